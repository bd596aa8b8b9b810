/*
 * Renders a short page that echoes the customerId request parameter, HTML-escaped, along with the
 * locale's CSS file. The fragment table is deserialized once into a static array by _jspx_init.
 * _jspService prints the fragments in index order with the two dynamic values between them. Only
 * the CommandContext request attribute and the request parameters are read.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class _OrderPlaceOrderInitB2B_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  public _OrderPlaceOrderInitB2B_jsp_0( ) {
  }

  /**
   * This flag is set only after _jspx_init succeeds, so a failed load is attempted again on the
   * next request.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Holds the static text fragments, indexed by print order, and stays null until the first
   * successful load.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Reads the serialized char[][] from the class-path resource named after this class. Any failure
   * is rethrown as a JasperException.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream oin = null;
    java.io.InputStream in = null;
    int __charArrayIdx = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPlaceOrderInitB2B_jsp_0.dat");
      oin = new java.io.ObjectInputStream(in);
      _jspx_html_data = (char[][])oin.readObject();
    } catch(Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      if (oin != null) try { oin.close(); } catch(java.io.IOException ioe) {}
      else if (in != null) try { in.close(); } catch (java.io.IOException ioe) {}
    }
  }

  /**
   * This flag is static, so the init parameter is consulted only once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * throwException is cleared when the ignoreException init parameter reads "true" in any case.
   */
  private void setBooleanIgnoreException() {
    //only be run once per page
    if (checkedAttributeIgnoreException)
      return;

    checkedAttributeIgnoreException = true;

    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    
      if (value != null && value.toLowerCase().equals("true"))
        throwException = false;
  }

  /**
   * Handles one request: it loads the fragments if needed, obtains the page context with a
   * session, reads the context and parameters, then prints the page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page =this;
    String  _value = null;

    this.setBooleanIgnoreException();      
    try {

      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // This page passes true, so the page context joins or creates an HTTP session, which is then
      // fetched below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);

Locale locale;
String customerId;
Integer languageId;
JSPHelper jHelper;

    // The CommandContext must be present as a request attribute; its locale selects the CSS file.
    CommandContext arg_CommandContext = (CommandContext)request.getAttribute("CommandContext");
    locale = arg_CommandContext.getLocale();
    languageId = arg_CommandContext.getLanguageId();
    jHelper  = new JSPHelper(request);        
    customerId  = jHelper.getParameter("customerId");

      out.print(_jspx_html_data[6]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[7]);
      // The customer id comes straight from the request, so it is HTML-escaped before it is placed
      // in the page.
      out.print(UIUtil.toHTML(customerId));
      out.print(_jspx_html_data[8]);
    } catch( Exception e ) {
      // Output that has not been sent is cleared before the page context handles the error.
      // Without a page context, the exception is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }

  finally {
    // The buffer is flushed and the page context released on both the normal path and the error
    // path.
    if( out != null )
      out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }

  }
}
