/*
 * Creates a new guest customer for the current store on every request and renders a page showing
 * that customer's id with a localized label. The static page text is a serialized char[][]
 * resource that _jspx_init loads once into a static table. _jspService prints those fragments in
 * index order and places the CSS reference, the customer id and the label between them. The
 * command needs the request's CommandContext, which also supplies the store id, language and
 * locale.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.tools.optools.order.commands.CSRGuestCustomerAddCmd;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class _OrderPlaceGuestOrderInit_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  final static String fHeader = "";

  public _OrderPlaceGuestOrderInit_jsp_0( ) {
  }

  /**
   * This flag is set only after a successful load; while it is false, every request tries the load
   * again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Holds the static text fragments, indexed by print order, and stays null until _jspx_init has
   * run.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Deserializes the fragment table from the class-path resource named after this class. Any
   * failure, including a missing resource, is reported as a JasperException.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream oin = null;
    java.io.InputStream in = null;
    int __charArrayIdx = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPlaceGuestOrderInit_jsp_0.dat");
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
   * This flag is static, so the init parameter is checked once for all instances.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * throwException is cleared only when jsp.repeatTag.ignoreException equals "true", compared
   * without regard to case.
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
   * Handles one request: it loads the fragments if needed, runs the guest-customer command, then
   * prints the page around the result.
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
      // This content type is replaced by the UTF-8 one a few steps later.
      response.setContentType("text/html;charset=Cp1252");
      // The page asks for no session and an 8192-character buffer that flushes automatically.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      out.print(_jspx_html_data[6]);
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[11]);
      // This header and the two that follow it ask clients not to cache the page, so a reload
      // renders again and adds another guest.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[12]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[13]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      

    Locale       arg_Locale;
    
    
    
    // retrieve CommandContext, language, Locale and store
    CommandContext arg_CommandContext = (CommandContext)request.getAttribute("CommandContext");
    // The language id is passed to the command, and the locale selects the label bundle and the
    // CSS file.
    Integer languageId = arg_CommandContext.getLanguageId();
    arg_Locale      = arg_CommandContext.getLocale();
    Integer storeId = arg_CommandContext.getStoreId();

    // retrieve resource bundle
    Hashtable bundle = (Hashtable)ResourceDirectory.lookup("order.orderLabels",arg_Locale);
    
// create CSRGuestCustomerAddCmd command to add a guest customer

    CSRGuestCustomerAddCmd cmd;
    // The command is created for the context's store id. Its context and language must be set
    // before execute runs.
    cmd = (CSRGuestCustomerAddCmd) CommandFactory.createCommand("com.ibm.commerce.tools.optools.order.commands.CSRGuestCustomerAddCmd", storeId);
    cmd.setCommandContext(arg_CommandContext);
    cmd.setLangId(languageId);
    // The command runs on each render, so each request, reloads included, adds a separate guest
    // customer.
    cmd.execute();
    String customerId  = cmd.getCustomerId(); // returns customerId

      out.print(_jspx_html_data[17]);
      out.print(UIUtil.getCSSFile(arg_Locale));
      out.print(_jspx_html_data[18]);
      out.print(customerId);
      out.print(_jspx_html_data[19]);
      // The bundle value is printed as an Object, so a missing key shows up as the text "null".
      out.print(bundle.get("newGuest"));
      out.print(_jspx_html_data[20]);
    } catch( Exception e ) {
      // Buffered output that has not been sent is dropped before the error is passed to the page
      // context. Without a page context, the exception is rethrown as a ServletException.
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
    // The buffer is flushed and the page context released whether rendering succeeded or failed.
    if( out != null )
      out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }

  }
}
