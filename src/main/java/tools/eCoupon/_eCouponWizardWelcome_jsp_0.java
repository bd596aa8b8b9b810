/*
 * Renders the eCoupon wizard welcome page by mixing fixed markup blocks with locale-specific
 * strings. The markup blocks are loaded once from a serialized resource into a shared static
 * array. On the first request, _jspService triggers that load, then writes blocks 0–22 with
 * no-cache headers set between them. It then resolves the locale from the request's command
 * context, looks up the wizard's message table and emits blocks 23–53 around translated titles,
 * labels and JavaScript-escaped validation messages. Any exception during rendering discards
 * buffered output and is handed to the page's error handling.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _eCouponWizardWelcome_jsp_0
  extends HttpJspBase
{
  /**
   * Filled by _jspx_init with the fixed markup segments. _jspService prints indexes 0 to 53 in
   * order, so the resource must hold at least 54 entries, or an index exception is routed to the
   * error handler.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Guards the one-time load; being volatile, a thread that reads true also sees the array that
   * was assigned before the flag was set.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Set on the first call to setBooleanIgnoreException, so the init parameter is read only once
   * for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts as true and is cleared only when the init parameter equals "true".
   */
  private static boolean throwException = true;
  /**
   * Reads the serialized char[][] from the class-path resource next to this class. Any failure
   * becomes a JasperException with a fixed message, including a missing resource, where the null
   * stream makes the ObjectInputStream constructor throw.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream in = null;
    InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponWizardWelcome_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception e)
    {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built; errors while closing are ignored.
      if (in != null)
        try { in.close(); } catch (IOException e) {  }
      else if (is != null)
        try { is.close(); } catch (IOException e) {}
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out = null;

      setBooleanIgnoreException();
      try
      {
        // If _jspx_init throws, the flag stays false and the next request tries the load again.
        if (!_jspx_inited) {
          _jspx_init();
          _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Requests no session, an 8192-character buffer and auto-flush.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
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
        out.print(_jspx_html_data[14]);
        out.print(_jspx_html_data[15]);
        out.print(_jspx_html_data[16]);
        // The UTF-8 content type and the no-cache headers that follow reach the client only if the
        // buffer has not yet been flushed.
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[17]);
        response.setHeader("Pragma", "No-cache");
        out.print(_jspx_html_data[18]);
        // An Expires value of 0 ms is the epoch, so the response counts as already expired.
        response.setDateHeader("Expires", 0L);
        out.print(_jspx_html_data[19]);
        response.setHeader("Cache-Control", "no-cache");
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
        out.print(_jspx_html_data[22]);

         // Without a CommandContext request attribute, output stops after block 22; the finally
         // block still flushes it and releases the page context.
         CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
               if (commandContext == null) return;
               java.util.Locale jLocale = null;
               commandContext.getLanguageId().toString();
               commandContext.getStoreId();
               jLocale = commandContext.getLocale();
               // A key missing from this table makes the later .toString() calls throw
               // NullPointerException, which the catch turns into an error page after clearing the
               // buffer.
               Hashtable couponNLS = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", jLocale);

	// Builds cache-control meta tags plus a link to the locale's stylesheet; this text is printed
	// in the head markup right after the title.
	String strCSS = UIUtil.getCSSFile(jLocale);
      	String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>";
      	header = header + "<LINK rel='stylesheet' href='"+ strCSS +"'type='text/css'>";

        out.print(_jspx_html_data[23]);
        out.print(_jspx_html_data[24]);
        out.print(_jspx_html_data[25]);
        out.print(_jspx_html_data[26]);
        out.print(_jspx_html_data[27]);
        out.print(couponNLS.get("eCouponWizardWelcome_title"));
        out.print(_jspx_html_data[28]);
        out.print(header);
        out.print(_jspx_html_data[29]);
        // Messages pass through UIUtil.toJavaScript before going into script blocks; a key used in
        // two places, such as eCouponFieldTooLong, is printed twice.
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponNameBlankMsg").toString()));
        out.print(_jspx_html_data[30]);
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponFieldTooLong").toString()));
        out.print(_jspx_html_data[31]);
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponFieldTooLong").toString()));
        out.print(_jspx_html_data[32]);
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponInvalidStartDateMsg").toString()));
        out.print(_jspx_html_data[33]);
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponInvalidStartDateMsg").toString()));
        out.print(_jspx_html_data[34]);
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponInvalidEndDateMsg").toString()));
        out.print(_jspx_html_data[35]);
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponInvalidEndDateMsg").toString()));
        out.print(_jspx_html_data[36]);
        out.print(UIUtil.toJavaScript(couponNLS.get("eCouponNotOrderedMsg").toString()));
        out.print(_jspx_html_data[37]);
        // Casting instead of calling toString means a missing colonZeroZero entry reaches
        // toJavaScript as null rather than failing here.
        out.print(UIUtil.toJavaScript((String)couponNLS.get("colonZeroZero")));
        out.print(_jspx_html_data[38]);
        out.print(UIUtil.toJavaScript((String)couponNLS.get("colonZeroZero")));
        out.print(_jspx_html_data[39]);
        out.print(UIUtil.toJavaScript((String)couponNLS.get("colonZeroZero")));
        out.print(_jspx_html_data[40]);
        out.print(UIUtil.toJavaScript((String)couponNLS.get("colonZeroZero")));
        out.print(_jspx_html_data[41]);
        // Labels are printed raw through print(Object), so a missing key shows up as the text
        // "null".
        out.print(couponNLS.get("welcome"));
        out.print(_jspx_html_data[42]);
        out.print(couponNLS.get("eCouponNameLabel"));
        out.print(_jspx_html_data[43]);
        out.print(couponNLS.get("eCouponDescLabel"));
        out.print(_jspx_html_data[44]);
        out.print(couponNLS.get("eCouponAlways"));
        out.print(_jspx_html_data[45]);
        out.print(couponNLS.get("eCouponHasDateTime"));
        out.print(_jspx_html_data[46]);
        out.print(couponNLS.get("eCouponYear"));
        out.print(_jspx_html_data[47]);
        out.print(couponNLS.get("eCouponMonth"));
        out.print(_jspx_html_data[48]);
        out.print(couponNLS.get("eCouponDay"));
        out.print(_jspx_html_data[49]);
        out.print(couponNLS.get("startDateLabel"));
        out.print(_jspx_html_data[50]);
        out.print(couponNLS.get("startTimeLabel"));
        out.print(_jspx_html_data[51]);
        out.print(couponNLS.get("endDateLabel"));
        out.print(_jspx_html_data[52]);
        out.print(couponNLS.get("endTimeLabel"));
        out.print(_jspx_html_data[53]);
      } catch (Exception e) {
        // Clears partial output so the error page starts on an empty buffer; a buffer size of zero
        // means output was unbuffered and nothing can be cleared.
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        // When the failure comes before the page context exists, the exception goes to the
        // container wrapped in a ServletException.
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
      } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        // Errors are reported to the error page wrapped in a plain Exception
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
      }
      finally
      {
        // Runs on every path, including the early return, flushing the remaining output and giving
        // the page context back to the factory.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }

  /**
   * Any value other than a case-insensitive "true", or no value at all, leaves throwException
   * true.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String attr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((attr != null) && 
      (attr.toLowerCase().equals("true")))
      throwException = false;
  }
}
