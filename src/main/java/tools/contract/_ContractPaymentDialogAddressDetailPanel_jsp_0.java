/*
 * Renders a read-only detail panel for one address within a contract payment dialog. Static page
 * text comes from a serialized classpath resource loaded once into a shared static array and
 * written in index order, with localized labels and address fields printed between the chunks. The
 * request's CommandContext supplies language, store and locale, and the AddressId request property
 * selects which address an AddressDataBean loads. The locale then decides the order in which the
 * address fields appear, and every field value passes through htmlEncode before it is written.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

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

public class _ContractPaymentDialogAddressDetailPanel_jsp_0 extends HttpJspBase
{

    public _ContractPaymentDialogAddressDetailPanel_jsp_0()
    {
    }

    /**
     * Any failure to find or read the resource, including a missing file, is turned into a
     * JasperException with a fixed message.
     */
    public final void _jspx_init()
        throws JasperException
    {
        java.io.ObjectInputStream in = null;
        InputStream is = null;
        try
        {
            is = getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPaymentDialogAddressDetailPanel_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][])in.readObject();
        }
        catch(Exception e)
        {
            throw new JasperException("Unable to open data file");
        }
        finally
        {
            // Closing the wrapper closes the underlying stream too, so the raw stream is closed
            // only if the wrapper was never created.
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
            // The first request loads the shared text array, and later requests skip this step.
            if(!_jspx_inited)
            {
                _jspx_init();
                _jspx_inited = true;
            }
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            pageContext = jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            
 out.print(_jspx_html_data[0]);
 out.print(_jspx_html_data[1]);
 out.print(_jspx_html_data[2]);
 out.print(_jspx_html_data[3]);
 out.print(_jspx_html_data[4]);
 // This overrides the earlier Cp1252 content type only while the response is still uncommitted.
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
 
// These three headers keep the panel from being cached, so each request shows the current address.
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
	// If the command context is missing, a message is printed and the method returns; the finally
	// block still flushes and releases the page context.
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
	int postion = 0;
	String contractId = null;
	String accountId = null;
	try
	{
	    // Lookup exceptions are swallowed, so a missing or empty value just leaves the flag false.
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

// load the address to display, if one was requested
String addressId = "";
// With no RequestProperties attribute the id stays "", and it is taken from the property map when
// one is present.
TypedProperty reqProps = (TypedProperty)request.getAttribute("RequestProperties");
if ( reqProps!= null){
   addressId = reqProps.getString("AddressId");
}
AddressDataBean aDB = new AddressDataBean();
// If populate fails, the exception is dropped and the page carries on with whatever state the bean
// was left in.
try{
  aDB.setAddressId(addressId);
  aDB.setCommandContext(elCommandContext);
  aDB.populate();
}catch(Exception exp){}

 out.print(_jspx_html_data[15]);
 out.print("");
 out.print(_jspx_html_data[16]);
 out.print(UIUtil.getCSSFile(elLocale));
 out.print(_jspx_html_data[17]);
 out.print(contractsNLS.get("contractPaymentFormAddressDetailPanelTitle"));
 out.print(_jspx_html_data[18]);
 out.print(contractsNLS.get("generalLoadingMessage"));
 out.print(_jspx_html_data[19]);
 out.print(contractsNLS.get("contractPaymentAddressDetailPrompt"));
 out.print(_jspx_html_data[20]);
 // An address whose first line is exactly "-" is treated as having no details, and only the
 // surrounding chunks are printed.
 if (!aDB.getAddress1().equals("-")) { 

	String address1 = aDB.getAddress1();
	String address2 = aDB.getAddress2();
	String address3 = aDB.getAddress3();
	String city = aDB.getCity();
	String state= aDB.getState();
	String country = aDB.getCountry();
	String zipcode = aDB.getZipCode();
	// The optional second and third lines and the state are blanked, so they render empty instead
	// of as the text "null".
	if (address2 == null) address2= "";
	if (address3 == null) address3= "";
	if (state== null) state = "";
out.print(_jspx_html_data[21]);
// The match is on the exact locale string, so "ja_JP" takes this branch while "ja" or "fr_CA" fall
// to the default. This branch writes country, postal code, state, city, then the three address
// lines.
if (elLocale.toString().equals("ja_JP") || elLocale.toString().equals("ko_KR") || elLocale.toString().equals("zh_CN") || elLocale.toString().equals("zh_TW")) { 
out.print(_jspx_html_data[22]);
out.print(htmlEncode(country));
out.print(_jspx_html_data[23]);
out.print(htmlEncode(zipcode));
out.print(_jspx_html_data[24]);
out.print(htmlEncode(state));
out.print(_jspx_html_data[25]);
out.print(htmlEncode(city));
out.print(_jspx_html_data[26]);
out.print(htmlEncode(address1));
out.print(_jspx_html_data[27]);
out.print(htmlEncode(address2));
out.print(_jspx_html_data[28]);
out.print(htmlEncode(address3));
out.print(_jspx_html_data[29]);
} else if (elLocale.toString().equals("fr_FR") || elLocale.toString().equals("de_DE")) {  
out.print(_jspx_html_data[30]);
out.print(htmlEncode(address1));
out.print(_jspx_html_data[31]);
out.print(htmlEncode(address2));
out.print(_jspx_html_data[32]);
out.print(htmlEncode(address3));
out.print(_jspx_html_data[33]);
out.print(htmlEncode(zipcode));
out.print(_jspx_html_data[34]);
out.print(htmlEncode(city));
out.print(_jspx_html_data[35]);
if (elLocale.toString().equals("de_DE")) { 
out.print(_jspx_html_data[36]);
out.print(htmlEncode(state));
out.print(_jspx_html_data[37]);
} 
out.print(_jspx_html_data[38]);
out.print(htmlEncode(country));
out.print(_jspx_html_data[39]);
} else { 
out.print(_jspx_html_data[40]);
out.print(htmlEncode(address1));
out.print(_jspx_html_data[41]);
out.print(htmlEncode(address2));
out.print(_jspx_html_data[42]);
out.print(htmlEncode(address3));
out.print(_jspx_html_data[43]);
out.print(htmlEncode(city));
out.print(_jspx_html_data[44]);
out.print(htmlEncode(state));
out.print(_jspx_html_data[45]);
out.print(htmlEncode(zipcode));
out.print(_jspx_html_data[46]);
out.print(htmlEncode(country));
out.print(_jspx_html_data[47]);
} 
out.print(_jspx_html_data[48]);
}
out.print(_jspx_html_data[49]);
 }
        }
        catch(Exception e)
        {
            // Buffered output is cleared before error handling so the partial panel is not sent; a
            // Throwable is wrapped in an Exception that keeps its message and cause.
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
            // Runs on every exit, including the early return, so output is flushed and the page
            // context is released.
            if(out != null)
                out.flush();
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the init parameter only once per class, and a case-insensitive "true" sets
     * throwException to false.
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
     * Replaces &, <, >, double quote and single quote with HTML entities and copies every other
     * character unchanged; for example "A&B <x>" becomes "A&amp;B &lt;x&gt;". A null input returns
     * the four-character string "null".
     */
    private static String htmlEncode(String s)
    {
        if(s == null)
            return String.valueOf(s);
        StringBuffer sb = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The resource must hold at least 50 chunks, because the page indexes entries up to 49.
     */
    static char _jspx_html_data[][];
    static final String fHeader = "";
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

}
