/*
 * Renders a static HTML page whose fixed markup is read once from a serialized char[][] resource
 * and whose localized text comes from the "common.mccNLS" resource table for the request's locale.
 * On the first request, _jspService loads the fragments through _jspx_init. It then writes
 * fragments 0 to 20 in order, interleaving no-cache headers, a locale-specific stylesheet
 * reference and three paragraphs from the table. The fragment array and the flags are static, so
 * all requests share them, and every index printed here must exist in the loaded data. On any
 * failure the buffered output is discarded and the error is handed to the page context.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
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

import org.apache.jasper.runtime.HttpJspBase;

public class _AcceleratorHome_jsp_0 extends HttpJspBase {

  /**
   * Starts true and is set false at most once, by setBooleanIgnoreException, when the servlet init
   * parameter asks for it.
   */
  private static boolean throwException = true;

  /**
   * Lets setBooleanIgnoreException read the init parameter only on its first call.
   */
  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Set after the fragment data has loaded; volatile so that a request thread sees the value
   * written by another thread.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Loads the static HTML fragments of the page from the serialized data file.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int i = 0;
    // A missing resource makes the ObjectInputStream constructor throw, and a payload that is not
    // a char[][] fails the cast; both end in the same JasperException with one fixed message.
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_AcceleratorHome_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the resource stream it wraps, so the raw stream is
      // closed directly only when wrapping it failed.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      } else if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }
  }

  static final String fHeader = 
    "";
  /**
   * Filled by _jspx_init; each element is one static fragment that _jspService prints by fixed
   * index.
   */
  static char[][] _jspx_html_data = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    _AcceleratorHome_jsp_0 _jspx_page = this;
    String _value = null;
    setBooleanIgnoreException();
    try {
      // Loading is deferred to the first request; if it throws, the flag stays false and the next
      // request tries again.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, no session, an 8192-character buffer and auto-flush enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      // HTML // begin 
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
      // This content type and the cache headers below only take effect while the response is
      // uncommitted, which the 8192-character buffer allows as long as the earlier fragments still
      // fit in it.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[10]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[11]);
      // An Expires date of 0, the epoch, marks the page as already expired.
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[12]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);

      // The request must carry a CommandContext attribute; without it getLocale throws
      // NullPointerException, which the catch below passes to the page's error handling.
      CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
      Locale locale = commandContext.getLocale();
      Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("common.mccNLS", locale);

      out.print(_jspx_html_data[16]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[17]);
      // Hashtable.get returns null for a missing key, and print then writes the text "null".
      out.print(rbTable.get("paragraph1"));
      out.print(_jspx_html_data[18]);
      out.print(rbTable.get("paragraph2"));
      out.print(_jspx_html_data[19]);
      out.print(rbTable.get("paragraph3"));
      out.print(_jspx_html_data[20]);

    } catch (Exception ex) {
      // Output that is buffered but not yet flushed is discarded so the error handling starts from
      // an empty buffer; with no buffer there is nothing to clear.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null) {
        out.flush();
      }
      // Runs on every path after the remaining buffer is flushed, returning the page context to
      // the factory that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * The first call reads the init parameter case-insensitively, so "TRUE" or "True" clears
   * throwException; every later call returns at once.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String val = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (val != null && val.toLowerCase().equals("true"))
      throwException = false;
  }

}
