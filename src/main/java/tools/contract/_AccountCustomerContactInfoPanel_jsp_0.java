/*
 * Renders an HTML panel of prompts for a customer's contact information and outside-purchase
 * setting, all taken from the contract resource bundle for the request's locale. Template text is
 * loaded once from a serialized char[][] resource by _jspx_init and printed by _jspService in
 * fixed index order, with bundle strings placed between fragments. The page needs a CommandContext
 * request attribute; without one it prints only a message after the first thirteen fragments.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AccountCustomerContactInfoPanel_jsp_0 extends HttpJspBase {

    /**
     * Set only after _jspx_init completes, so a failed resource load is attempted again on the
     * next request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Any failure to read the .dat resource, including its absence, surfaces as JasperException
     * with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream fin = null;
        try {
            fin = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_AccountCustomerContactInfoPanel_jsp_0.dat");
            oin = new ObjectInputStream(fin);
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing oin closes fin too; fin is closed on its own only when wrapping it failed.
            if (oin != null)
                try { oin.close(); } catch (IOException ignore) { }
            else if (fin != null)
                try { fin.close(); } catch (IOException ignore) { }
        }
    }

    /**
     * Set to false when jsp.repeatTag.ignoreException is "true", ignoring case.
     */
    private static boolean throwException = true;
      static char[][] _jspx_html_data = null;
      static final String fHeader = "";

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        
        
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;


        // Reads the init parameter once per class, guarded by checkedAttributeIgnoreException.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }

            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page, no session, an 8192-character buffer and autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            javax.servlet.ServletContext application = pageContext.getServletContext();
            javax.servlet.ServletConfig config = pageContext.getServletConfig();
              
          out = pageContext.getOut();
          out.print(_jspx_html_data[0]);
          out.print(_jspx_html_data[1]);
          out.print(_jspx_html_data[2]);
          out.print(_jspx_html_data[3]);
          out.print(_jspx_html_data[4]);
          response.setContentType("text/html;charset=UTF-8");
          out.print(_jspx_html_data[5]);
          response.setHeader("Pragma", "No-cache");
          out.print(_jspx_html_data[6]);
          // Expires 0 is the epoch, so the page is stale on arrival, matching the no-cache
          // headers.
          response.setDateHeader("Expires", 0);
          out.print(_jspx_html_data[7]);
          response.setHeader("Cache-Control", "no-cache");
          out.print(_jspx_html_data[8]);
          out.print(_jspx_html_data[9]);
          out.print(_jspx_html_data[10]);
          out.print(_jspx_html_data[11]);
          out.print(_jspx_html_data[12]);

// A missing command context ends the page after fragment 12 with a plain message.
CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");

if (cmdContext == null) {
    //no command context found
    out.println("CommandContext is null");
} else {

    String lang = cmdContext.getLanguageId().toString();
    Integer jStoreId = cmdContext.getStoreId();
    java.util.Locale jLocale = cmdContext.getLocale();
    Long jUserId = cmdContext.getUserId();

    StoreEntityDataBean jStore = new StoreEntityDataBean();
    jStore.setDataBeanKeyStoreEntityId(jStoreId.toString());
    DataBeanManager.activate(jStore, request);
    String ownerId = jStore.getMemberId().toString();
    String storeIdentifier = jStore.getIdentifier().toString();

    //get the resource bundle
    Hashtable contractsNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
    if(contractsNLS==null)out.println("Contracts resources bundle is null");
   
    // Each flag turns true only for a non-empty contractId or accountId property; an exception
    // during lookup leaves it false.
    boolean fromContractForm = false;        // If it is true then the desired visit from contract detail form
    boolean fromAccountForm = false;         // If it is true then the desired visit from account detail form
  
    try {
        
        String localKey = cmdContext.getRequestProperties().getString("contractId");

        if (localKey != null) {
            if (localKey.length() > 0) {
                
                fromContractForm = true;
            }

       }
    }
    catch (Exception e) {
        fromContractForm = false;
    }
    try {
        String localKey = cmdContext.getRequestProperties().getString("accountId");
        if (localKey != null) {
            if (localKey.length() > 0) {
                
                fromAccountForm = true;
            }
        }
    }
    catch (Exception e) {
        fromAccountForm = false;
    }
            
            
            
          out.print(_jspx_html_data[13]);
          out.print(_jspx_html_data[14]);
                out.print(fHeader);
                out.print(_jspx_html_data[15]);
                out.print(UIUtil.getCSSFile(jLocale)); 
                out.print(_jspx_html_data[16]);
          out.print( contractsNLS.get("accountCustomerContactInfoPrompt"));
          out.print(_jspx_html_data[17]);
          // The too-long message passes through UIUtil.toJavaScript, unlike the other bundle
          // strings, which are printed unchanged.
          out.print( UIUtil.toJavaScript( (String)contractsNLS.get(("accountCustomerContactInfoTooLong"))));
                out.print(_jspx_html_data[18]);
          out.print( contractsNLS.get("accountCustomerContactInfoPrompt"));
          out.print(_jspx_html_data[19]);
          out.print( contractsNLS.get("accountCustomerAllowOutsidePurchasePrompt"));
              out.print(_jspx_html_data[20]);
}
           
            
        } catch (Exception e) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Without a page context there is nowhere to forward the error, so it is wrapped in
            // ServletException.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(t);
            // Non-Exception throwables are wrapped in an Exception keeping their message and
            // cause.
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            if (out != null) out.flush();
            // Releases the page context on every path once the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Only the first call reads the servlet config, because the checked flag is set before the
     * lookup.
     */
    private void setBooleanIgnoreException(){
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (value != null && value.toLowerCase().equals("true"))
            throwException = false;
    }

}
