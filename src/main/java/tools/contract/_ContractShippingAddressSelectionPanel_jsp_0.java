/*
 * Renders the frame of the contract shipping-address selection panel: fixed HTML fragments, loaded
 * once from a serialized resource, with a stylesheet reference and localized labels from the
 * contract resource bundle written between them. It emits no address data; the address panel in
 * this document writes the option lists. Fragment indexes 0 to 23 and the bundle keys printed
 * between them fix where each label lands. The command-context check, cache headers and error
 * handling follow the same order as the address panel.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractShippingAddressSelectionPanel_jsp_0 extends HttpJspBase {

    /**
     * Set only after a successful load, so a failed load is retried on the next request.
     */
    private static volatile boolean _jspx_inited = false;

    // Loads the static page fragments from the serialized data file next to this class
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream fin = null;
        try {
            fin = this.getClass().getClassLoader()
                    .getResourceAsStream("tools/contract/_ContractShippingAddressSelectionPanel_jsp_0.dat");
            // A missing resource leaves fin null; this constructor then throws and the catch
            // reports a JasperException.
            oin = new ObjectInputStream(fin);
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes fin, so fin is closed directly only when the
            // ObjectInputStream was never built.
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException ignore) {
                }
            } else if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

      /**
       * Fixed page text, indexed 0 to 23 in output order and shared by every request.
       */
      static char[][] _jspx_html_data = null;
      static final String fHeader = "";

      public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

   JspFactory _jspxFactory = null;
   javax.servlet.jsp.PageContext pageContext = null;
   JspWriter out = null;


  setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The 8192-byte buffer keeps the response uncommitted, so the content type and headers set
      // below still apply.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
            out.print( _jspx_html_data[0] );
    out.print( _jspx_html_data[1] );
    out.print( _jspx_html_data[2] );
    out.print( _jspx_html_data[3] );
    out.print( _jspx_html_data[4] );
   // Replaces the Cp1252 content type before any output is flushed.
   response.setContentType("text/html;charset=UTF-8");
    out.print( _jspx_html_data[5] );
    // These three headers keep the panel out of browser and proxy caches.
    response.setHeader("Pragma","No-cache");
    out.print( _jspx_html_data[6] );
    response.setDateHeader("Expires",0);
    out.print( _jspx_html_data[7] );
    response.setHeader("Cache-Control","no-cache");
    out.print( _jspx_html_data[8] );
            out.print( _jspx_html_data[9] );
    out.print( _jspx_html_data[10] );
    out.print( _jspx_html_data[11] );

    out.print( _jspx_html_data[12] );


	// Without a command context the page writes a short message and returns; the finally block
	// still flushes and releases the page context.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext == null)	{	// Can't show page without command context
		out.println("CommandContext is null");
                     return;
} 

	cmdContext.getLanguageId().toString(); 
	Integer  storeId   = cmdContext.getStoreId();
	Locale   jLocale   = cmdContext.getLocale();
	
	cmdContext.getUserId(); 

	StoreEntityDataBean store = new StoreEntityDataBean();
	store.setDataBeanKeyStoreEntityId(storeId.toString());
	DataBeanManager.activate(store, request);

	store.getMemberId().toString();
	store.getIdentifier().toString();

	// Get the resource bundles
    	Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
   	if (rbTable == null) out.println("Contracts resources bundle is null"); // for error tracing

   	String sAccountId = null;
   	String sContractId = null;
   	boolean bContractExists = false;
   	boolean bAccountExists = false;   

   	try
   	{
   	    // A missing property or a failed lookup leaves the flag false, because the exception is
   	    // swallowed.
   	    sContractId = cmdContext.getRequestProperties().getString("contractId");	   
   	    if (sContractId != null && sContractId.length() > 0)
   	    {
   		bContractExists = true;
   	    }
   	}
   	catch (Exception e)
   	{
   	}

	try
	{
	    sAccountId = cmdContext.getRequestProperties().getString("accountId");  
	    if (sAccountId != null && sAccountId.length() > 0) 
		bAccountExists = true;	    
	}
	catch (Exception e)
	{	   
	}	

    out.print( _jspx_html_data[13] );
    out.print( _jspx_html_data[14] );
    out.print( _jspx_html_data[15] );
      out.print("" ); 

    out.print( _jspx_html_data[16] );
     // Writes the locale-specific stylesheet reference into the page head fragment.
     out.print( UIUtil.getCSSFile(jLocale) );

    out.print( _jspx_html_data[17] );
      // The same prompt label is written twice, at fragments 17 to 18 and 18 to 19.
      out.print(rbTable.get("contractShippingAddressPanelPrompt"));
    out.print( _jspx_html_data[18] );
      out.print(rbTable.get("contractShippingAddressPanelPrompt"));
    out.print( _jspx_html_data[19] );
      out.print(rbTable.get("contractShippingAddressSelected"));
    out.print( _jspx_html_data[20] );
      // The add and remove labels sit between the selected and available labels, matching the
      // two-list layout in the fixed fragments.
      out.print(rbTable.get("GeneralSloshBucketAdd"));
    out.print( _jspx_html_data[21] );
      out.print(rbTable.get("GeneralSloshBucketRemove"));
    out.print( _jspx_html_data[22] );
      out.print(rbTable.get("contractShippingAddressAvailable"));
    out.print( _jspx_html_data[23] );
      }
      catch( Throwable th )
        {
          // Buffered output is discarded before the error page runs. A non-Exception throwable is
          // wrapped, keeping its message and cause.
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          // Without a page context no error page can run, so the throwable goes to the container
          // wrapped in a ServletException.
          if (pageContext == null) throw new ServletException(th);
          if (th instanceof Exception)
            pageContext.handlePageException((Exception) th);
          else
            pageContext.handlePageException(new Exception(th.getMessage(), th));
        }
        finally
	  {
          if (out != null)
            out.flush();
          // Returns the page context to the factory on every path, including the early return.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Makes setBooleanIgnoreException read the init parameter once per class rather than once per
     * request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    private void setBooleanIgnoreException() {
       if ( checkedAttributeIgnoreException == true )
         return;
       checkedAttributeIgnoreException = true;
       ServletConfig cfg = getServletConfig();
       String value = cfg.getInitParameter("jsp.repeatTag.ignoreException");
       // The match ignores case, so "TRUE" also clears throwException.
       if ( value != null && value.toLowerCase().equals("true") ) {
         throwException = false;
       }
    }
}
