/*
 * Builds the add-product search page for an order by writing a fixed run of preloaded text blocks,
 * with locale text, a stylesheet reference and the customerId parameter placed between them. The
 * blocks come from a serialized char[][] resource. That resource is read on the first request into
 * a static array shared by every request. _jspService prints indexes 0 to 22 in order, so the
 * resource must hold at least 23 blocks. If rendering fails, buffered output is discarded and the
 * error goes to the page context. The finally step flushes the writer and releases the context.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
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

public class _OrderProductSearchB2C_jsp_0 extends HttpJspBase
{
  static final String fHeader = "";
  /**
   * One text block per index; null until _jspx_init succeeds, and every print below depends on
   * that load.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Deserializes the classpath resource named after this class. A missing resource gives a null
   * stream, which ObjectInputStream rejects, so that case also ends as a JasperException.
   */
  public final void _jspx_init()
    throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int lineNumber = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderProductSearchB2C_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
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
    // Runs outside the try, so a failure here goes straight to the container rather than through
    // handlePageException.
    this.setBooleanIgnoreException();
    try
    {
      // The flag is set only after _jspx_init returns, so a failed load is tried again on the next
      // request.
      if (!this._jspx_inited) {
        _jspx_init();
        this._jspx_inited = true;
      }

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested, and output is buffered in 8192 characters with autoflush, so
      // headers can still change until that buffer first fills.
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


      // Replaces the Cp1252 type set earlier; this only takes effect while the response is still
      // uncommitted, that is, while blocks 0 to 7 still sit in the buffer.
      response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[8]);

response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html_data[9]);

response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[10]);

response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
      out.print(_jspx_html_data[13]);

  final String myResource = "order.orderMgmtNLS";
  // Needs a CommandContext request attribute; without it getLocale throws NullPointerException,
  // which the catch below hands to the page context.
  CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
  Locale jLocale = commandContext.getLocale();
  Hashtable ResTable = null;

  // A key missing from this table prints as the text null, because print of a null object writes
  // "null".
  ResTable = (Hashtable)ResourceDirectory.lookup(myResource, jLocale);
  JSPHelper jHelp = new JSPHelper(request);
  String customerID = jHelp.getParameter("customerId");

      out.print(_jspx_html_data[14]);
      out.print(UIUtil.getCSSFile( jLocale ));
      out.print(_jspx_html_data[15]);
      out.print(ResTable.get("addProductTitle"));
      out.print(_jspx_html_data[16]);
      out.print(ResTable.get("addProductTitle"));
      out.print(_jspx_html_data[17]);
      out.print(ResTable.get("findProductInst"));
      out.print(_jspx_html_data[18]);
      // These two values end up inside script text, so they go through UIUtil.toJavaScript; the
      // label strings are printed as stored.
      out.print(UIUtil.toJavaScript((String)ResTable.get("productSearchNoCriteria")));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript(customerID));
      out.print(_jspx_html_data[20]);
      out.print(ResTable.get("searchForProductName"));
      out.print(_jspx_html_data[21]);
      out.print(ResTable.get("searchForSKUNumber"));
      out.print(_jspx_html_data[22]);
    }
    catch (Exception e)
    {
      // Drops the partial page so the error output does not follow half-written HTML; an
      // unbuffered writer has nothing to clear.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable e) {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // The message and cause are carried over.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      if (out != null) {
        out.flush();
      }
      // Runs for every request that reached the factory, including failed ones, so each page
      // context is returned.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Shared by all threads; volatile so that once the load finishes, other threads see it.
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

    // Marked as checked before the lookup, so an absent parameter is not looked up again.
    checkedAttributeIgnoreException = true;
    String attValue = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (attValue == null) {
      return;
    }

    // Case-insensitive, so "TRUE" counts too; any other value leaves throwException at true.
    if (attValue.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
