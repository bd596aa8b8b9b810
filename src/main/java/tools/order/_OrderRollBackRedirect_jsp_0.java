/*
 * Builds the order rollback-handling page from a fixed run of preloaded text blocks, adding the
 * locale stylesheet and title. When the request properties carry a non-empty cancelFinishMessage,
 * it inserts that message, escaped for script, between two extra blocks. The blocks are
 * deserialized once from a classpath resource into a static array that every request reads. Errors
 * during rendering clear the buffer and go to the page context, after which the writer is flushed
 * and the context released.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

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

public class _OrderRollBackRedirect_jsp_0 extends HttpJspBase
{
  static final String fHeader = "";
  /**
   * Text blocks indexed 0 to 22; null until the first successful _jspx_init.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Reads the serialized block array; any failure, including a missing resource, surfaces as a
   * JasperException with no cause attached.
   */
  public final void _jspx_init()
    throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int lineNumber = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderRollBackRedirect_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // The object stream closes the raw stream it wraps; the raw stream is closed on its own only
      // when the wrapper could not be created.
      if (in != null) try { in.close(); } catch (IOException ex) { }
      else if (is != null) try { is.close(); } catch (IOException ex) {}
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspWriter out = null;
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    Object page = this;
    ServletConfig config = null;
    Object exception = null;
    this.setBooleanIgnoreException();
    try
    {
      // Sets the flag after loading, so an exception in _jspx_init leaves it false and a later
      // request retries the load.
      if (!this._jspx_inited) {
        _jspx_init();
        this._jspx_inited = true;
      }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The session flag is false and the buffer holds 8192 characters with autoflush, which keeps
      // headers open for change until the buffer first fills.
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
      out.print(_jspx_html_data[10]);


      // Overrides the earlier Cp1252 value, and works only while blocks 0 to 10 are still buffered
      // and the response is uncommitted.
      response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[11]);

response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html_data[12]);

response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[13]);

response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);

String cancelFinishMessage = "";
// May be null if the attribute was not set; the lookup below then throws inside its own try and
// counts as no message.
TypedProperty requestProperties =
(TypedProperty) request.getAttribute("RequestProperties");
final String myResource = "order.orderMgmtNLS";
// Without this attribute, getLocale throws NullPointerException, which is routed through the outer
// catch.
CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
Locale jLocale = commandContext.getLocale();
Hashtable ResTable = null;

// Keys missing from the table print as "null".
ResTable = (Hashtable)ResourceDirectory.lookup(myResource, jLocale);

      out.print(_jspx_html_data[17]);
      out.print(UIUtil.getCSSFile( jLocale ));
      out.print(_jspx_html_data[18]);
      out.print(ResTable.get("orderRollBackHandlingTitle"));
      out.print(_jspx_html_data[19]);

// Any exception from the lookup resets the message to empty, so the page still renders without the
// message blocks.
try {
cancelFinishMessage = requestProperties.getString("cancelFinishMessage");
  } catch (Exception e) {
cancelFinishMessage = "";
  }
// Null and empty both mean no message. For example, a message "Order cancelled" prints block 20,
// the escaped text, then block 21, while an empty message skips straight to block 22.
if (null != cancelFinishMessage && !cancelFinishMessage.equals("")) {

      out.print(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript(cancelFinishMessage));
      out.print(_jspx_html_data[21]);

} // end if

      out.print(_jspx_html_data[22]);
    }
    catch (Exception e)
    {
      // Clears partial output before the error is handled; skipped for an unbuffered writer.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable e) {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // The message and cause survive the wrapping.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      if (out != null) {
        out.flush();
      }
      // Returns the page context on every path once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static and volatile so that every thread sees the load once it has finished.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  // Reads the repeat tag exception setting from the servlet config once.
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException == true) {
      return;
    }

    // Set before reading the parameter, so the lookup happens once even when the parameter is
    // absent.
    checkedAttributeIgnoreException = true;
    String attValue = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (attValue == null) {
      return;
    }

    // Matches "true" in any letter case; any other value keeps throwException true.
    if (attValue.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
