/*
 * Renders the order-approval panel of a contract page as HTML and script. Static text chunks, read
 * once from a serialized classpath resource into a shared static array, are written in a fixed
 * index order, with request-specific values printed between them. _jspService triggers _jspx_init
 * on first use and reads the CommandContext request attribute for language, store and locale. It
 * loads the contract resource bundle for headings and labels and, when a non-empty contractId
 * request property is present, emits script assignments that describe the contract's existing
 * order-approval term.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.OrderApprovalTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractOrderApprovalPanel_jsp_0 extends HttpJspBase
{

    public _ContractOrderApprovalPanel_jsp_0()
    {
    }

    /**
     * Deserializes the resource named after this class into a two-dimensional char array of static
     * page text. Any failure, including a missing resource (a null stream passed to
     * ObjectInputStream throws), is reported only as a JasperException with a fixed message.
     */
    public final void _jspx_init()
        throws JasperException
    {
        java.io.ObjectInputStream in = null;
        InputStream is = null;
        try
        {
            is = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractOrderApprovalPanel_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][])in.readObject();
        }
        catch(Exception e)
        {
            throw new JasperException("Unable to open data file");
        }
        finally
        {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if(in != null)
                try
                {
                    in.close();
                }
                catch(IOException e) { }
            else if(is != null)
                try
                {
                    is.close();
                }
                catch(IOException e) { }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        Object page = this;
        JspWriter out = null;
        Object exception = null;
        setBooleanIgnoreException();
        try
        {
            // Loading happens once per class, on the first request, and each later call reuses the
            // shared array.
            if(!_jspx_inited)
            {
                _jspx_init();
                _jspx_inited = true;
            }
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error-page URL, no session required, an 8192-character output buffer,
            // and automatic flushing when that buffer fills.
            pageContext = jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            
 out.print(_jspx_html_data[0]);
 out.print(_jspx_html_data[1]);
 out.print(_jspx_html_data[2]);
 out.print(_jspx_html_data[3]);
 out.print(_jspx_html_data[4]);
 // This replaces the Cp1252 type set above, but only if the response has not yet been committed;
 // the output buffer normally still holds the first five chunks at this point.
 response.setContentType("text/html;charset=UTF-8"); 

            {
		String languageId = null;
		Integer jStoreId = null;
		boolean hasContractId = false;
		boolean hasAccountId = false;
		
		// the following are just for establishing context
                CommandContext elCommandContext = null;
                Locale elLocale = null;

 out.print(_jspx_html_data[5]);
 
response.setHeader("Pragma","No-cache");

 out.print(_jspx_html_data[6]);
 
response.setDateHeader("Expires",0);

 out.print(_jspx_html_data[7]);
 
response.setHeader("Cache-Control","no-cache");

 out.print(_jspx_html_data[8]);
 out.print(_jspx_html_data[9]);
 out.print(_jspx_html_data[10]);
 out.print(_jspx_html_data[11]);
 out.print(_jspx_html_data[12]);
 
	elCommandContext = (CommandContext) request.getAttribute("CommandContext");
	// Without a command context the page prints a plain message and stops, and the finally block
	// still flushes and releases the page context.
	if(elCommandContext == null)
	{
		out.println("CommandContext is null");
		return;
	}
	// store off page-specific info
	languageId = elCommandContext.getLanguageId().toString();
	jStoreId = elCommandContext.getStoreId();
	elLocale = elCommandContext.getLocale();
	elCommandContext.getUserId();

	// The store entity bean is keyed by the context's store id and filled by
	// DataBeanManager.activate before its member id and identifier are read.
	StoreEntityDataBean seDB = new StoreEntityDataBean();
	seDB.setDataBeanKeyStoreEntityId(jStoreId.toString());
	DataBeanManager.activate(seDB, request);
	String storeMemberId = seDB.getMemberId().toString();
	String storeIdentifier = seDB.getIdentifier().toString();

        // load the Resource Bundle
        Hashtable contractsNLS = (Hashtable) ResourceDirectory.lookup("contract.contractRB", elLocale);
        if(contractsNLS == null)
	{
		out.println("Contracts resources bundle is null");
	}
	String contractId = null;
	String accountId = null;
	try
	{
	    // A request property that is absent, empty, or whose lookup throws leaves hasContractId
	    // false; for example, contractId "" gives false and "10001" gives true.
	    contractId = elCommandContext.getRequestProperties().getString("contractId");
	    if(contractId != null && contractId.length() > 0)
	    {
		hasContractId = true;
	    }
	}
	catch(Exception exp) {}
	
	try
	{
	    accountId = elCommandContext.getRequestProperties().getString("accountId");
	    if(accountId != null && accountId.length() > 0)
	    {
		hasAccountId = true;
	    }
	}
	catch(Exception exp) {}

 out.print(_jspx_html_data[13]);
 out.print(_jspx_html_data[14]);
 out.print("");
 out.print(_jspx_html_data[15]);
 out.print(UIUtil.getCSSFile(elLocale));
 out.print(_jspx_html_data[16]);
 out.print(contractsNLS.get("contractOrderApprovalHeading"));
 out.print(_jspx_html_data[17]);
 // Prints the literal true or false between two static chunks.
 out.print(hasContractId);
 out.print(_jspx_html_data[18]);


	    if(hasContractId == true)
	    {
		// The contract id and language id strings are converted to numbers here, so a non-numeric
		// contractId throws NumberFormatException, which reaches the page's exception handling.
		OrderApprovalTCDataBean oaTcDB = new OrderApprovalTCDataBean(new Long(contractId), new Integer(languageId));
		DataBeanManager.activate(oaTcDB, request);
		// The bean's single value and currency fill both the contract and the order-approval
		// minimum fields, so the two start out equal.
		if(oaTcDB.getHasOrderApproval() == true)
		{
		    out.println("coam.contractHasOrderApproval = true;");
		    out.println("coam.orderApprovalRequiredSwitch = true;");
		    out.println("coam.referenceNumber = '" + oaTcDB.getReferenceNumber() + "';");
		    out.println("coam.contractMinimumAmountValue = '" + oaTcDB.getValue() + "';");
		    out.println("coam.orderApprovalMinimumAmountValue = '" + oaTcDB.getValue() + "';");
		    out.println("coam.contractMinimumAmountCurrency = '" + oaTcDB.getCurrency() + "';");
		    out.println("coam.orderApprovalMinimumAmountCurrency = '" + oaTcDB.getCurrency() + "';");
		}
	   }

 out.print(_jspx_html_data[19]);
 // These two messages go through UIUtil.toJavaScript before being written into the script, unlike
 // the other bundle strings printed on this page.
 out.print(UIUtil.toJavaScript((String)contractsNLS.get("contractOrderApprovalSpecifyCurrency")));
 out.print(_jspx_html_data[20]);
 out.print(UIUtil.toJavaScript((String)contractsNLS.get("contractOrderApprovalSpecifyCurrencyValue")));
 out.print(_jspx_html_data[21]);
 out.print(languageId);
 out.print(_jspx_html_data[22]);
 out.print(contractsNLS.get("contractOrderApprovalHeading"));
 out.print(_jspx_html_data[23]);
 out.print(contractsNLS.get("orderApprovalRequiredSwitchLabel"));
 out.print(_jspx_html_data[24]);
 out.print(contractsNLS.get("orderApprovalAmountLabel"));
 out.print(_jspx_html_data[25]);
 }
        }
        catch(Exception e)
        {
            // Discarding buffered output before handlePageException keeps a half-built page from
            // being sent along with the error handling; a Throwable is first wrapped in an
            // Exception because that method is called here with an Exception.
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        }
        catch(Throwable t)
        {
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally
        {
            // Runs on every exit path, including the early return, so the writer is flushed and
            // the page context is always handed back to the factory that supplied it.
            if(out != null)
                out.flush();
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the init parameter only once per class, guarded by a static flag; the value is
     * compared case-insensitively, so "TRUE" also clears throwException.
     */
    private void setBooleanIgnoreException()
    {
        if(checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        java.lang.String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(str != null && str.toLowerCase().equals("true"))
            throwException = false;
    }

    /**
     * Filled by _jspx_init; the page prints entries 0 through 25, so the resource must hold at
     * least 26 chunks.
     */
    static char _jspx_html_data[][];
    static final String fHeader = "";
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

}
