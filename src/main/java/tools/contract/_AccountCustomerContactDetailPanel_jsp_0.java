/*
 * Renders an HTML panel that shows a contact member's id and distinguished name and, when exactly
 * one address is on file, that address with its fields ordered by locale. _jspx_init loads the
 * static template text once from a serialized char[][] resource. _jspService then prints those
 * fragments in ascending index order, interleaving them with request data. The page needs a
 * CommandContext request attribute; without one it prints only a message. The ContactId request
 * property drives the address lookup and the user-bean population, and encodeHtml escapes the
 * member id, the name and each address field before output.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.contract.beans.AddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserDataBean;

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

public class _AccountCustomerContactDetailPanel_jsp_0 extends HttpJspBase {

    /**
     * Set only after _jspx_init returns normally, so a failed load is tried again on the next
     * request; volatile so other request threads see the update.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read the servlet init parameter on its first call only.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Reads the template fragments from the .dat resource on this class's class path; any failure,
     * including a missing resource (ObjectInputStream rejects a null stream), is rethrown as
     * JasperException.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream fin = null;
        try {
            fin = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_AccountCustomerContactDetailPanel_jsp_0.dat");
            oin = new ObjectInputStream(fin);
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream under it, so fin is closed
            // directly only when oin was never built.
            if (oin != null)
                try { oin.close(); } catch (IOException ignore) { }
            else if (fin != null)
                try { fin.close(); } catch (IOException ignore) { }
        }
    }

    /**
     * Cleared to false when the init parameter jsp.repeatTag.ignoreException equals "true" in any
     * letter case.
     */
    private static boolean throwException = true;
      /**
       * Each entry is one template fragment; _jspService prints entries by fixed index along
       * whichever branches the request takes.
       */
      static char[][] _jspx_html_data = null;
      static final String fHeader = "";

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        
        
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;


        // Runs before the try block, so it reads the servlet config whether or not the page
        // context is later obtained.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }

            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments mean no error page URL, no session, an 8192-character output buffer and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            javax.servlet.ServletContext application = pageContext.getServletContext();
            javax.servlet.ServletConfig config = pageContext.getServletConfig();
              
          out = pageContext.getOut();
          out.print(_jspx_html_data[0]);
          out.print(_jspx_html_data[1]);
          out.print(_jspx_html_data[2]);
          out.print(_jspx_html_data[3]);
          out.print(_jspx_html_data[4]);
          // Headers and content type set between prints still apply while the buffered output has
          // not been committed to the client.
          response.setContentType("text/html;charset=UTF-8");
          out.print(_jspx_html_data[5]);
          response.setHeader("Pragma", "No-cache");
          out.print(_jspx_html_data[6]);
          // An Expires value of 0 is the epoch, a date already past, so clients treat the page as
          // stale at once.
          response.setDateHeader("Expires", 0);
          out.print(_jspx_html_data[7]);
          response.setHeader("Cache-Control", "no-cache");
          out.print(_jspx_html_data[8]);
          out.print(_jspx_html_data[9]);
          out.print(_jspx_html_data[10]);
          out.print(_jspx_html_data[11]);
          out.print(_jspx_html_data[12]);

// When this attribute is missing, only fragments 0 to 12 and a plain message are sent, and the
// rest of the page is skipped.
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
    // Activation fills the store bean from the store id in the command context, which getMemberId
    // and getIdentifier then read.
    DataBeanManager.activate(jStore, request);
    String ownerId = jStore.getMemberId().toString();
    String storeIdentifier = jStore.getIdentifier().toString();

    //get the resource bundle
    Hashtable contractsNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
    if(contractsNLS==null)out.println("Contracts resources bundle is null");
   
    // Each flag becomes true only when its request property is a non-empty string; a lookup that
    // throws leaves the flag false.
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
                String memberId		= "";

// The contact id comes from the RequestProperties attribute, not from the command context's
// properties, and stays "" when that attribute is absent.
TypedProperty requestProperties = (TypedProperty)request.getAttribute("RequestProperties");
if (requestProperties != null) {
	memberId = requestProperties.getString("ContactId");
}

AddressListDataBean addressList = new AddressListDataBean();
AddressDataBean[]	addresses = null;
// Starts as an empty bean and is replaced only when the list holds exactly one address; two or
// more addresses, or none, leave it empty.
AddressDataBean	contactAddress = new AddressDataBean();
int numOfAddresses = 0;
UserDataBean userBean;
String distinguishedName = "";

String address1, address2, address3, city, state, country, zipcode;

// Any failure here is printed, escaped, into the page and rendering goes on with defaults; for
// example a ContactId of "abc" makes new Long throw NumberFormatException, so the name stays "".
try {
	if (!memberId.equals("")) {
		addressList.setMemberId(new Long (memberId));
		DataBeanManager.activate(addressList, request);
		addresses = addressList.getAddressList();

		if (addresses != null)
			numOfAddresses =  addresses.length;

		if (numOfAddresses == 1)
			contactAddress = addresses[0];

		userBean = new UserDataBean();
		userBean.setDataBeanKeyMemberId(memberId);
		userBean.setCommandContext(cmdContext);
		userBean.populate();

		distinguishedName = userBean.getDistinguishedName().toString().trim();
	}
} catch (Exception e) {
	out.println(encodeHtml(String.valueOf(e)));
}

                out.print(_jspx_html_data[15]);
                out.print(fHeader);
                out.print(_jspx_html_data[16]);
                 out.print(UIUtil.getCSSFile(jLocale)); 
                out.print(_jspx_html_data[17]);
          out.print(encodeHtml(memberId));
          out.print(_jspx_html_data[18]);
          out.print(encodeHtml(distinguishedName));
          out.print(_jspx_html_data[19]);
          out.print( contractsNLS.get("accountCustomerContactDetailPrompt"));
          out.print(_jspx_html_data[20]);
          out.print( contractsNLS.get("generalLoadingMessage"));
          out.print(_jspx_html_data[21]);
// The address section is written only when a contact id was supplied.
if(!memberId.equals("")){out.print(_jspx_html_data[22]);
          out.print( contractsNLS.get("accountAddressDetailPrompt"));
          out.print(_jspx_html_data[23]);

	// An address1 of "-" suppresses the address block entirely.
	if (!contactAddress.getAddress1().equals("-")) {

		address1 = contactAddress.getAddress1();
		address2 = contactAddress.getAddress2();
		address3 = contactAddress.getAddress3();
		city = contactAddress.getCity();
		state  = contactAddress.getState();
		country = contactAddress.getCountry();
		zipcode = contactAddress.getZipCode();

		// JspWriter prints a null String as "null", so these optional fields are blanked first;
		// address1, city, country and zip code get no such default.
		if (address2 == null) address2 = "";
		if (address3 == null) address3 = "";
		if (state  == null) state = "";
                out.print(_jspx_html_data[24]);
                // the order of the address fields depends on the locale
                if (jLocale.toString().equals("ja_JP") || jLocale.toString().equals("ko_KR") || jLocale.toString().equals("zh_CN") || jLocale.toString().equals("zh_TW")) {
                         out.print(_jspx_html_data[25]);
          out.print(encodeHtml(country));
          out.print(_jspx_html_data[26]);
          out.print(encodeHtml(zipcode));
          out.print(_jspx_html_data[27]);
          out.print(encodeHtml(state));
          out.print(_jspx_html_data[28]);
          out.print(encodeHtml(city));
          out.print(_jspx_html_data[29]);
          out.print(encodeHtml(address1));
          out.print(_jspx_html_data[30]);
          out.print(encodeHtml(address2));
          out.print(_jspx_html_data[31]);
          out.print(encodeHtml(address3));
          out.print(_jspx_html_data[32]);
                } else if (jLocale.toString().equals("fr_FR") || jLocale.toString().equals("de_DE")) {
                         out.print(_jspx_html_data[33]);
          out.print(encodeHtml(address1));
          out.print(_jspx_html_data[34]);
          out.print(encodeHtml(address2));
          out.print(_jspx_html_data[35]);
          out.print(encodeHtml(address3));
          out.print(_jspx_html_data[36]);
          out.print(encodeHtml(zipcode));
          out.print(_jspx_html_data[37]);
          out.print(encodeHtml(city));
          out.print(_jspx_html_data[38]);
if(jLocale.toString().equals("de_DE")){out.print(_jspx_html_data[39]);
          out.print(encodeHtml(state));
          out.print(_jspx_html_data[40]);
 } out.print(_jspx_html_data[41]);
          out.print(encodeHtml(country));
          out.print(_jspx_html_data[42]);
                } else {
                         out.print(_jspx_html_data[43]);
          out.print(encodeHtml(address1));
          out.print(_jspx_html_data[44]);
          out.print(encodeHtml(address2));
          out.print(_jspx_html_data[45]);
          out.print(encodeHtml(address3));
          out.print(_jspx_html_data[46]);
          out.print(encodeHtml(city));
          out.print(_jspx_html_data[47]);
          out.print(encodeHtml(state));
          out.print(_jspx_html_data[48]);
          out.print(encodeHtml(zipcode));
          out.print(_jspx_html_data[49]);
          out.print(encodeHtml(country));
          out.print(_jspx_html_data[50]);
                }
                out.print(_jspx_html_data[51]);
	}
	out.print(_jspx_html_data[52]);
	}  
              out.print(_jspx_html_data[53]);
}

            
        } catch (Exception e) {
            // Discards buffered output so a partial page is not sent; without a page context the
            // error is wrapped in ServletException instead of forwarded.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null)
                throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Non-Exception throwables are wrapped, keeping their message and cause.
            if (pageContext == null)
                throw new ServletException(t.getMessage(), t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Every path flushes output and releases the page context obtained from the factory.
            if (out != null) out.flush();
            // Runs on every path, so a page context that was obtained is always released.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

    private void setBooleanIgnoreException(){
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (value != null && value.toLowerCase().equals("true"))
            throwException = false;
    }

    /**
     * Returns null for null. Escapes the five HTML-special characters, e.g. a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;.
     */
    private static String encodeHtml(String s) {
        if (s == null)
            return null;
        // The buffer starts at the input length and grows as five-character or longer entities
        // replace single characters.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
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

}
