/*
 * Serves the admin console home page by streaming 34 stored text fragments in a fixed order.
 * Localized titles and descriptions from the "adminconsole.AdminConsoleNLS" bundle are placed
 * between the fragments. The fragments are read once from a serialized class-path resource into a
 * static array that every later request reuses. Each request obtains a buffered page context,
 * marks the response as not cacheable, writes the fragments and HTML-escaped messages, and on
 * failure clears unsent output before handing the error to the page context. The locale comes from
 * the "CommandContext" request attribute, which must be set.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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

public class _adminhome_jsp_0 extends HttpJspBase {

	public _adminhome_jsp_0( ) {
	}

	/**
	 * Becomes true only after a successful _jspx_init, so a failed load is retried on the next
	 * request.
	 */
	private static volatile boolean _jspx_inited = false;

    static char[][] _jspx_html_data = null;

  static final String fHeader = "";

  private static boolean throwException = true;

  private static boolean checkedAttributeIgnoreException = false;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    // Checked once per class. An init value of "true" in any letter case clears throwException,
    // and any other value or no value keeps it true.
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((s != null) && s.toLowerCase().equals("true")) throwException = false;
  }

  // Loads the static page fragments from the serialized data file.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream dataStream = null;
    try {
      int count = 0;
      // A missing resource gives a null stream, which makes the ObjectInputStream constructor
      // throw. Like a bad stream or an object of the wrong type, this becomes the single
      // JasperException below.
      dataStream = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_adminhome_jsp_0.dat");
      in = new ObjectInputStream(dataStream);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (java.lang.Exception ex) {
      throw new JasperException("Unable to open data file");
    }
    finally {
      // Closing the wrapper closes the underlying stream too. The raw stream is closed directly
      // only if the wrapper's constructor failed.
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException ex) {}
      } else if (dataStream != null) {
        try {
          dataStream.close();
        }
        catch (IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory           _jspxFactory = null;
    PageContext          pageContext = null;
    ServletContext       application = null;
    ServletConfig        config = null;
    JspWriter            out = null;
    Object               page = this;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        // This runs before getPageContext, so a load failure reaches the catch with pageContext
        // null and leaves as a ServletException wrapping the JasperException.
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passes no error page, no session, an 8192-character buffer and autoflush enabled, so large
      // output is flushed as the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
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
// The switch to UTF-8 happens after fragments 0 to 9 have been written to the buffer.
response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[10]);
response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[11]);
response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[12]);
response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[13]);
out.print(_jspx_html_data[14]);
out.print(_jspx_html_data[15]);

      // A missing attribute makes adhCommandContext null, so getLocale throws and the error path
      // clears the buffer and calls handlePageException.
      CommandContext adhCommandContext = (CommandContext)request.getAttribute("CommandContext");
	Hashtable rbList = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", adhCommandContext.getLocale());

	// Holds an empty string, so fragments 16 and 17 are written with nothing between them.
	String hiddenFormFields = "";

out.print(_jspx_html_data[16]);
out.print( hiddenFormFields );
out.print(_jspx_html_data[17]);
// Every message on this page passes through UIUtil.toHTML. messagingDesc and paymentDesc are each
// written twice, once in the run after SiteAdminConsoleDesc and once in the run after
// StoreAdminConsoleDesc.
out.print( UIUtil.toHTML((String)rbList.get("AdminConsoleTitle")) );
out.print(_jspx_html_data[18]);
out.print( UIUtil.toHTML((String)rbList.get("AdminConsoleDesc")) );
out.print(_jspx_html_data[19]);
out.print( UIUtil.toHTML((String)rbList.get("SiteAdminConsoleDesc")) );
out.print(_jspx_html_data[20]);
out.print( UIUtil.toHTML((String)rbList.get("accessDesc")) );
out.print(_jspx_html_data[21]);
out.print( UIUtil.toHTML((String)rbList.get("performanceDesc")) );
out.print(_jspx_html_data[22]);
out.print( UIUtil.toHTML((String)rbList.get("messagingDesc")) );
out.print(_jspx_html_data[23]);
out.print( UIUtil.toHTML((String)rbList.get("paymentDesc")) );
out.print(_jspx_html_data[24]);
out.print( UIUtil.toHTML((String)rbList.get("approvalsDesc")) );
out.print(_jspx_html_data[25]);
out.print( UIUtil.toHTML((String)rbList.get("loggingTracingDesc")) );
out.print(_jspx_html_data[26]);
out.print( UIUtil.toHTML((String)rbList.get("wcComponentsDesc")) );
out.print(_jspx_html_data[27]);
out.print( UIUtil.toHTML((String)rbList.get("securityPolicyDesc")) );
out.print(_jspx_html_data[28]);
out.print( UIUtil.toHTML((String)rbList.get("StoreAdminConsoleDesc")) );
out.print(_jspx_html_data[29]);
out.print( UIUtil.toHTML((String)rbList.get("messagingDesc")) );
out.print(_jspx_html_data[30]);
out.print( UIUtil.toHTML((String)rbList.get("rulesDesc")) );
out.print(_jspx_html_data[31]);
out.print( UIUtil.toHTML((String)rbList.get("paymentDesc")) );
out.print(_jspx_html_data[32]);
out.print( UIUtil.toHTML((String)rbList.get("AdminConsoleCopyright")) );
out.print(_jspx_html_data[33]);
}
    catch( Exception e ) {
      // Drops whatever is still buffered so that the error output is not mixed with partial page
      // content. Output that autoflush has already sent cannot be recalled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is null only when the failure happened before or inside getPageContext, as
      // with a failed fragment load.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    }
    catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
      	out.clearBuffer();
      // Wraps non-Exception throwables, keeping their message and cause.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException( new Exception(e.getMessage(), e) );
    }
    finally {
      if (out != null) out.flush();
      // Always runs, even when the page failed, so the context is returned to the factory once one
      // was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
