/*
 * Renders the address-editing page for an organizational entity. It writes static text chunks,
 * read from a serialized resource, interleaved with localized labels, locale-specific format data
 * and the entity's current address attributes. The first request loads the chunks through
 * _jspx_init into a static array that later requests share. _jspService then builds the page
 * context, takes the locale from the request's CommandContext attribute, loads two resource tables
 * and, when an orgEntityId parameter is present, activates an OrgEntityDataBean whose address
 * attributes are written into script values. Any exception clears the buffered output and goes to
 * the page context's error handling; the finally block flushes and releases the context.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _BuyOrgEntityAddress_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {


  /**
   * Static page text indexed in output order; _jspx_init fills it and later requests only read it,
   * so every index printed below (0 through 63) must exist in the resource.
   */
  static char[][]  _jspx_html_data = null;


  static final String fHeader = "";
  /**
   * Loads the chunk array from a class-path resource named after this class; any failure,
   * including a resource that does not hold a serialized char[][], becomes a JasperException with
   * a fixed message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int count = 0;
    try { 
      is = this.getClass().getClassLoader().
                                  getResourceAsStream("tools/buyerconsole/_BuyOrgEntityAddress_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    }
    catch(Exception ex) {
       throw new org.apache.jasper.JasperException("Unable to open data file");
    } 
    finally{
      // Closing the ObjectInputStream also closes the stream it wraps, so is is closed directly
      // only when the wrapper was never built.
      if (in!=null){ try{in.close();}catch(IOException ex){} in = null; }
      else if (is!=null){ try{is.close();}catch(IOException ex){} is = null; }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Hashtable state = null;
    Object page = this;
    JspWriter out = null; 


    // Reads the jsp.repeatTag.ignoreException init parameter once.
    setBooleanIgnoreException();

    try {
      // The flag is static and volatile, so the load normally runs once per class; two concurrent
      // first requests may both load, and each assigns a complete array.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, no session, an 8192-character buffer and autoflush; the buffer lets the
      // catch blocks discard output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // Chunk indices run consecutively; inserting or removing a print shifts every later chunk,
      // so this sequence and the resource must change together.
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
 response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[5]);
 response.setHeader("Pragma","No-cache"); // HTTP 1.0 
      out.print(_jspx_html_data[6]);
 response.setDateHeader ("Expires", 0);   // Prevents caching at the proxy server
      out.print(_jspx_html_data[7]);
 response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
 // HTTP 1.1 
      out.print(_jspx_html_data[9]);

      out.print(_jspx_html_data[10]);

try {
    // The CommandContext attribute must be set before this page runs; without it getLocale throws,
    // and the error reaches the catch blocks below.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
        String locstr = commandContext.getLocale().toString();
Hashtable buyerNlsFormats = (Hashtable) ResourceDirectory.lookup("buyerconsole.nlsFormats");
// The format table is chosen by locale string: locale en_US looks up "nlsFormats.en_US", and when
// that entry is absent the "nlsFormats.default" entry is used instead.
Hashtable dateTimeFormats = (Hashtable) XMLUtil.get(buyerNlsFormats, "nlsFormats." + locstr);
if (dateTimeFormats == null) {
    dateTimeFormats = (Hashtable) XMLUtil.get(buyerNlsFormats, "nlsFormats." + "default");
}
Hashtable buyOrgEntityNLS = (Hashtable) ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", commandContext.getLocale());
Hashtable acrs = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", commandContext.getLocale());
// Escaped once here and reused for the length-limit messages written near the end.
String inputFieldMax = UIUtil.toJavaScript((String) buyOrgEntityNLS.get("inputFieldMax"));
	String orgEntityId = request.getParameter("orgEntityId");
	OrgEntityDataBean orgEntityBean = new OrgEntityDataBean();

	// With a missing or blank orgEntityId the bean is never activated. Each attribute below passes
	// through String.valueOf, so a null attribute is written as the text null.
	if (orgEntityId != null && orgEntityId.trim().length()!=0){
		orgEntityBean.setOrgEntityId(orgEntityId);
		DataBeanManager.activate(orgEntityBean, request);
	}

      out.print(_jspx_html_data[11]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("OrgEntityAddress")));
      out.print(_jspx_html_data[12]);
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.print(_jspx_html_data[13]);
      // Address field order taken from the locale's format table selected above.
      out.print((String) XMLUtil.get(dateTimeFormats, "address.order"));
      out.print(_jspx_html_data[14]);
      // Each label is written twice, around different chunks, and escaped for a JavaScript string
      // literal; the country label comes from the admin-console table, not the buyer table.
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("street")));
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("street")));
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("city")));
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("city")));
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("state")));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("state")));
      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript((String) acrs.get("country")));
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript((String) acrs.get("country")));
      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("zip")));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("zip")));
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("missingMandatoryData")));
      out.print(_jspx_html_data[25]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("inputFieldMax")));
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript(orgEntityId));
      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toJavaScript(orgEntityId));
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript(String.valueOf(orgEntityBean.getAttribute("address1"))));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript(String.valueOf(orgEntityBean.getAttribute("address2"))));
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript(String.valueOf(orgEntityBean.getAttribute("address3"))));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript(String.valueOf(orgEntityBean.getAttribute("city"))));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript(String.valueOf(orgEntityBean.getAttribute("state"))));
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toJavaScript(String.valueOf(orgEntityBean.getAttribute("zipCode"))));
      out.print(_jspx_html_data[34]);
      out.print(UIUtil.toJavaScript(String.valueOf(orgEntityBean.getAttribute("country"))));
      out.print(_jspx_html_data[35]);
      // The field names are written as literals and match the attribute keys read from the bean
      // above, so renaming a field means changing both places.
      out.print("address1");
      out.print(_jspx_html_data[36]);
      out.print("address1");
      out.print(_jspx_html_data[37]);
      out.print("address2");
      out.print(_jspx_html_data[38]);
      out.print("address2");
      out.print(_jspx_html_data[39]);
      out.print("address3");
      out.print(_jspx_html_data[40]);
      out.print("address3");
      out.print(_jspx_html_data[41]);
      out.print("city");
      out.print(_jspx_html_data[42]);
      out.print("city");
      out.print(_jspx_html_data[43]);
      out.print("state");
      out.print(_jspx_html_data[44]);
      out.print("state");
      out.print(_jspx_html_data[45]);
      out.print("zipCode");
      out.print(_jspx_html_data[46]);
      out.print("zipCode");
      out.print(_jspx_html_data[47]);
      out.print("country");
      out.print(_jspx_html_data[48]);
      out.print("country");
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("missingMandatoryData")));
      out.print(_jspx_html_data[50]);
      out.print(inputFieldMax);
      out.print(_jspx_html_data[51]);
      out.print(inputFieldMax);
      out.print(_jspx_html_data[52]);
      out.print(inputFieldMax);
      out.print(_jspx_html_data[53]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("missingMandatoryData")));
      out.print(_jspx_html_data[54]);
      out.print(inputFieldMax);
      out.print(_jspx_html_data[55]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("missingMandatoryData")));
      out.print(_jspx_html_data[56]);
      out.print(inputFieldMax);
      out.print(_jspx_html_data[57]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("missingMandatoryData")));
      out.print(_jspx_html_data[58]);
      out.print(inputFieldMax);
      out.print(_jspx_html_data[59]);
      out.print(UIUtil.toJavaScript((String) buyOrgEntityNLS.get("missingMandatoryData")));
      out.print(_jspx_html_data[60]);
      out.print(inputFieldMax);
      out.print(_jspx_html_data[61]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("OrgEntityAddress")));
      out.print(_jspx_html_data[62]);
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }

      out.print(_jspx_html_data[63]);
    } catch (Exception ex) {
      // Only unflushed buffered output is discarded; text already sent stays in the response.
      if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
      // Without a page context the failure goes back to the container as a ServletException.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
      catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      // A non-Exception throwable is wrapped, keeping its message and cause, so the same
      // Exception-based handling applies.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on success and after error handling; releasePageContext returns the context to the
      // factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static, so these flags are shared by every instance of this class.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Only the first call does any work, because the flag is set before the parameter is read; the
   * value matches without regard to case, so TRUE or True also clears throwException.
   */
  private void setBooleanIgnoreException(){
    if (checkedAttributeIgnoreException)
      return;
    else
      checkedAttributeIgnoreException = true;

    String ignoreExceptionValue = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

   	if ( ignoreExceptionValue!=null && ignoreExceptionValue.toLowerCase().equals("true")  ){
		throwException = false;
	}

  }


}
