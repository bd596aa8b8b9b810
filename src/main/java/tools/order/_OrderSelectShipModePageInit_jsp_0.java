/*
 * Writes a short page for starting ship-mode selection: preloaded text blocks 0 to 15, with the
 * orderItemId request parameter, escaped for JavaScript, placed between the last two. The blocks
 * are deserialized once from a classpath resource into a static array shared by all requests.
 * Unlike the other order pages, this one asks its page context for an HTTP session. Rendering
 * errors clear the buffer and are handed to the page context, and the writer is then flushed and
 * the context released.
 */
package tools.order;

import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderSelectShipModePageInit_jsp_0 extends HttpJspBase
{
  /**
   * Blocks 0 to 15 of page text; null until _jspx_init loads them.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Deserializes the class-named resource into the block array; a missing resource or an
   * unreadable one is reported as a JasperException.
   */
  public final void _jspx_init()
    throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int lineNumber = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderSelectShipModePageInit_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // The raw stream is closed separately only when the object stream around it was never built.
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
    HttpSession session = null;
    Object exception = null;
    // Called before the try, so a failure reading the servlet config skips the page error
    // handling.
    this.setBooleanIgnoreException();
    try
    {
      // The flag becomes true only after a successful load, so a failure leads to another attempt
      // on the next request.
      if (!this._jspx_inited) {
        _jspx_init();
        this._jspx_inited = true;
      }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Passing true makes the page context join or create an HTTP session; the 8192-character
      // buffer autoflushes when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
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
      out.print(_jspx_html_data[6]);
      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);


  JSPHelper jsphelp = new JSPHelper(request);
  // Read through JSPHelper and placed into script text by way of UIUtil.toJavaScript below.
  String orderItemId = jsphelp.getParameter("orderItemId");

      out.print(_jspx_html_data[14]);
      out.print(UIUtil.toJavaScript(orderItemId));
      out.print(_jspx_html_data[15]);
    }
    catch (Exception e)
    {
      // Removes buffered partial output before the error is handled; an unbuffered writer is left
      // alone.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable e) {
      // Errors and other throwables that are not Exceptions arrive here and are wrapped before
      // being handed on.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // The message and cause are kept.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      if (out != null) {
        out.flush();
      }
      // Releases the page context on every path once the factory was obtained, including failures.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Visible to all threads once set, because it is volatile.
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

    // Recorded as checked first, so even a missing parameter is looked up only once.
    checkedAttributeIgnoreException = true;
    String attValue = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (attValue == null) {
      return;
    }

    // Case-insensitive comparison; any value other than "true" leaves throwException true.
    if (attValue.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
