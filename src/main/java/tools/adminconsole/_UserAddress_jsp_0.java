/*
 * Renders a user address page. On its first request it loads the page's static text chunks from a
 * serialized resource. On each request it resolves an address-format table for the request locale,
 * falling back to the default entry, and looks up general and user message tables. When a
 * non-blank memberId parameter is present, it loads that member's registration data into a
 * UserRegistrationDataBean. It then writes the chunks interleaved with labels, the address field
 * order, the member id, the bean's address fields and fixed field names. An inner catch prints the
 * stack trace and rethrows to the outer handler, which clears the buffer and delegates to the page
 * context.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _UserAddress_jsp_0 extends HttpJspBase {

  // Class fields

  static char[][] _jspx_html_data = null;

  // JSP methods

  public final void _jspx_init()
    throws JasperException {

    ObjectInputStream in = null;
    InputStream in0 = null;
    int i = 0;

    try {
      // The resource must be on the classpath under this path. A missing resource or content that
      // is not a char[][] becomes a JasperException.
      in0 = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_UserAddress_jsp_0.dat");
      in = new ObjectInputStream(in0);
      _jspx_html_data = (char [][]) in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the wrapping stream closes the underlying one too. The else branch handles a
      // resource that opened but could not be wrapped. Close errors are ignored.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      } else if (in0 != null) {
        try {
          in0.close();
        } catch (IOException e) {}
      }
    }
 }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Object exception = null;

    // Only the first call per class reads the init parameter.
    setBooleanIgnoreException();

    try {
      // The static flag makes the chunk load happen once per class. It is unsynchronized, so
      // concurrent first requests may each run _jspx_init and assign the same array.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments mean no error page URL, no session, an 8192-char buffer and autoflush
      // enabled.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      // HTML // begin [header]
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // Replaces the Cp1252 content type set before the header chunks.
      response.setContentType("text/html;charset=UTF-8");
      // HTML // begin [nocachefromheader]
      out.print(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      
      out.print(_jspx_html_data[6]);
       // A date of 0 is the epoch, so the page is treated as already expired.
       response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      
        try {
          // Get MessageResource object
          
           CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

              // Locale.toString gives values such as "en_US", which here forms the key
              // "nlsFormats.en_US".
              String locale = commandContext.getLocale().toString();

          Hashtable formatTable = (Hashtable) ResourceDirectory.lookup("adminconsole.nlsFormats");

          Hashtable nlsFormatsTable = (Hashtable) XMLUtil.get(formatTable, "nlsFormats." + locale);

                        // Locales with no entry of their own use the format table stored under
                        // "nlsFormats.default".
                        if (nlsFormatsTable == null) {
                          nlsFormatsTable = (Hashtable) XMLUtil.get(formatTable, "nlsFormats.default");
                      }

          Hashtable msgGeneral = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", commandContext.getLocale());
                  // Escaped once here and reused for all seven max-length messages written near
                  // the end.
                  String maxLengthError = UIUtil.toJavaScript((String)msgGeneral.get("AdminConsoleExceedMaxLength"));

                Hashtable userResource = (Hashtable)ResourceDirectory.lookup("csr.userNLS", commandContext.getLocale());

          String memberId = null;
                // Get input parameters
          // Instantiate user registration bean
          UserRegistrationDataBean userregbean = new UserRegistrationDataBean();

          // Activate bean to retrieve current value
          memberId = request.getParameter("memberId");
          // A missing or whitespace-only memberId skips activation, so the bean's getters return
          // whatever an unactivated bean holds. The page still renders.
          if(memberId != null && memberId.trim().length()!=0)
          {
                  // The key must be set before activation, because activate loads the data for
                  // that member id.
                  userregbean.setDataBeanKeyMemberId(memberId);
                  DataBeanManager.activate(userregbean, request);
          }
          FileInputStream fis = null;


        
      out.print(_jspx_html_data[11]);
      out.print(UIUtil.toHTML((String)msgGeneral.get("userGeneralAddress")));
      out.print(_jspx_html_data[12]);
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.print(_jspx_html_data[13]);
      // The address order comes straight from the format table without escaping. It is written
      // twice, here and after chunk 24.
      out.print((String)XMLUtil.get(nlsFormatsTable, "address.order"));
      out.print(_jspx_html_data[14]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("street")));
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toJavaScript((String)userResource.get("street")));
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("city")));
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.toJavaScript((String)userResource.get("city")));
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("state")));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript((String)userResource.get("state")));
      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("country")));
      out.print(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript((String)userResource.get("country")));
      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("zip")));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript((String)userResource.get("zip")));
      out.print(_jspx_html_data[24]);
      out.print((String)XMLUtil.get(nlsFormatsTable, "address.order"));
      out.print(_jspx_html_data[25]);
      // The same missing-data message is written five times, once after each of chunks 25 to 29.
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("missingMandatoryData")));
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("missingMandatoryData")));
      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("missingMandatoryData")));
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("missingMandatoryData")));
      out.print(_jspx_html_data[29]);
      out.print(UIUtil.toJavaScript((String)msgGeneral.get("missingMandatoryData")));
      out.print(_jspx_html_data[30]);
      // When memberId is null the ternary passes null on unescaped, and JspWriter.print writes the
      // text "null". Non-null values are escaped for JavaScript. The bean fields below follow the
      // same pattern.
      out.print(memberId == null ? memberId : UIUtil.toJavaScript(memberId));
      out.print(_jspx_html_data[31]);
      out.print(memberId == null ? memberId : UIUtil.toJavaScript(memberId));
      out.print(_jspx_html_data[32]);
      out.print(userregbean.getAddress1() == null ? userregbean.getAddress1() : UIUtil.toJavaScript(userregbean.getAddress1()));
      out.print(_jspx_html_data[33]);
      out.print(userregbean.getAddress2() == null ? userregbean.getAddress2() : UIUtil.toJavaScript(userregbean.getAddress2()));
      out.print(_jspx_html_data[34]);
      out.print(userregbean.getAddress3() == null ? userregbean.getAddress3() : UIUtil.toJavaScript(userregbean.getAddress3()));
      out.print(_jspx_html_data[35]);
      out.print(userregbean.getCity() == null ? userregbean.getCity() : UIUtil.toJavaScript(userregbean.getCity()));
      out.print(_jspx_html_data[36]);
      out.print(userregbean.getState() == null ? userregbean.getState() : UIUtil.toJavaScript(userregbean.getState()));
      out.print(_jspx_html_data[37]);
      out.print(userregbean.getZipCode() == null ? userregbean.getZipCode() : UIUtil.toJavaScript(userregbean.getZipCode()));
      out.print(_jspx_html_data[38]);
      out.print(userregbean.getCountry() == null ? userregbean.getCountry() : UIUtil.toJavaScript(userregbean.getCountry()));
      out.print(_jspx_html_data[39]);
      // Each fixed field name is written twice, between consecutive chunks, in the order address1,
      // address2, address3, city, state, zipCode and country.
      out.print( "address1" );
      out.print(_jspx_html_data[40]);
      out.print( "address1" );
      out.print(_jspx_html_data[41]);
      out.print( "address2" );
      out.print(_jspx_html_data[42]);
      out.print( "address2" );
      out.print(_jspx_html_data[43]);
      out.print( "address3" );
      out.print(_jspx_html_data[44]);
      out.print( "address3" );
      out.print(_jspx_html_data[45]);
      out.print( "city" );
      out.print(_jspx_html_data[46]);
      out.print( "city" );
      out.print(_jspx_html_data[47]);
      out.print( "state" );
      out.print(_jspx_html_data[48]);
      out.print( "state" );
      out.print(_jspx_html_data[49]);
      out.print( "zipCode" );
      out.print(_jspx_html_data[50]);
      out.print( "zipCode" );
      out.print(_jspx_html_data[51]);
      out.print( "country" );
      out.print(_jspx_html_data[52]);
      out.print( "country" );
      out.print(_jspx_html_data[53]);
      out.print( maxLengthError );
      out.print(_jspx_html_data[54]);
      out.print(maxLengthError);
      out.print(_jspx_html_data[55]);
      out.print( maxLengthError );
      out.print(_jspx_html_data[56]);
      out.print(maxLengthError);
      out.print(_jspx_html_data[57]);
      out.print( maxLengthError );
      out.print(_jspx_html_data[58]);
      out.print(maxLengthError);
      out.print(_jspx_html_data[59]);
      out.print( maxLengthError );
      out.print(_jspx_html_data[60]);
      out.print(UIUtil.toHTML((String)msgGeneral.get("userGeneralAddress")));
      out.print(_jspx_html_data[61]);
      }
        catch( Exception e)
        {
            
            // The stack trace is printed here, and the rethrow hands the same exception to the
            // outer catch for buffer clearing and page-context handling.
            e.printStackTrace();
            throw e;
        }
      out.print(_jspx_html_data[62]);
      // HTML // end [footer]
      
    } catch (Exception ex) {
        // Discards partial output before the error is handled. Without a page context, the error
        // is wrapped in a ServletException that keeps its message.
        if ((out != null) && (out.getBufferSize() != 0))
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
        pageContext.handlePageException(ex);
    } catch (Throwable ex) {
        if ((out != null) && (out.getBufferSize() != 0))
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex.getMessage(), ex);
        // A Throwable that is not an Exception is wrapped so handlePageException can take it.
        pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
        if (out != null) out.flush();
        // The page context is released only when one was obtained, and the writer is flushed
        // whenever it exists.
        if (pageContext != null) factory.releasePageContext(pageContext);
    }
  }

  // Support methods

  private void setBooleanIgnoreException() {
    // Runs once per class. Only an init parameter equal to "true", in any case, clears
    // throwException.
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;

    String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((ignoreException != null) && (ignoreException.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }

  // Class fields

  static final String fHeader = "";
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

}
