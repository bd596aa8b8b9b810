/*
 * Renders a calendar page whose fixed markup comes from a serialized char[][] resource loaded
 * once. Its labels, messages, month names and weekday names come from the "common.calendarNLS"
 * table for the request's locale. On the first request, _jspService loads the fragments through
 * _jspx_init and then resolves a locale with fallbacks. It writes fragments 0 to 54 in order,
 * choosing some of them by the locale's first day of the week and by whether Util treats the
 * locale as double-byte. The fragment array and the flags are static and shared across requests,
 * and failures clear the buffer and go to the page context's error handling.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Calendar;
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

public class _Calendar_jsp_0 extends HttpJspBase {

  /**
   * Starts true and is set false at most once, by setBooleanIgnoreException, when the init
   * parameter asks for it.
   */
  private static boolean throwException = true;

  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Volatile so that a request thread sees the loaded state written by another thread.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Loads the static HTML fragments of the page from the serialized data file.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int i = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_Calendar_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // The object stream closes the resource stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed.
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
  static char[][] _jspx_html_data = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    _Calendar_jsp_0 _jspx_page = this;
    String _value = null;
    setBooleanIgnoreException();
    try {
      // If loading throws, the flag stays false and the next request tries again.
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
      out.print(_jspx_html_data[10]);
      // Header changes here only apply while the response is uncommitted, which the 8192-character
      // buffer allows as long as the earlier fragments fit in it.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[11]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[12]);
      // An Expires date of 0, the epoch, marks the page as already expired.
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[13]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);

      // A missing CommandContext falls back to the JVM default locale, and a null locale falls
      // back to Locale.US, so Calendar.getInstance always receives a non-null locale.
      CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
      Locale locale = null;
      if (commandContext != null) {
        locale = commandContext.getLocale();
      } else {
        locale = Locale.getDefault();
      }

      if (locale == null) {
        locale = Locale.US;
      }

      // The first day of the week follows the locale, e.g. Calendar.SUNDAY (1) for Locale.US and
      // Calendar.MONDAY (2) for Locale.FRANCE.
      Calendar cal = Calendar.getInstance(locale);
      int firstDayOfWeek = cal.getFirstDayOfWeek();
      boolean isDoubleByteLocale = false; 
      if (Util.isDoubleByteLocale(locale)) {
        isDoubleByteLocale = true;
      }

      // A missing key makes get return null, which print writes as the text "null".
      Hashtable rbTable = (Hashtable) ResourceDirectory.lookup("common.calendarNLS", locale);

      out.print(_jspx_html_data[17]);
      out.print(rbTable.get("calendarTitle"));
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.getCSSFile(locale));
      out.print(_jspx_html_data[19]);
      out.print(rbTable.get("yearErrorMsg"));
      out.print(_jspx_html_data[20]);
      out.print(rbTable.get("dateErrorMsg"));
      out.print(_jspx_html_data[21]);
      out.print(rbTable.get("year4digitMsg"));
      out.print(_jspx_html_data[22]);

      // Fragments 23 and 24 are alternatives, and exactly one of them is written.
      if (firstDayOfWeek == Calendar.SUNDAY) {
        out.print(_jspx_html_data[23]);
      } else {
        out.print(_jspx_html_data[24]);
      }
      out.print(_jspx_html_data[25]);

      // Fragment 26 is written only for double-byte locales; fragment 40 below is written only
      // under the opposite condition.
      if (isDoubleByteLocale) {
        out.print(_jspx_html_data[26]);
      }
      out.print(_jspx_html_data[27]);
      out.print(rbTable.get("January"));
      out.print(_jspx_html_data[28]);
      out.print(rbTable.get("February"));
      out.print(_jspx_html_data[29]);
      out.print(rbTable.get("March"));
      out.print(_jspx_html_data[30]);
      out.print(rbTable.get("April"));
      out.print(_jspx_html_data[31]);
      out.print(rbTable.get("May"));
      out.print(_jspx_html_data[32]);
      out.print(rbTable.get("June"));
      out.print(_jspx_html_data[33]);
      out.print(rbTable.get("July"));
      out.print(_jspx_html_data[34]);
      out.print(rbTable.get("August"));
      out.print(_jspx_html_data[35]);
      out.print(rbTable.get("September"));
      out.print(_jspx_html_data[36]);
      out.print(rbTable.get("October"));
      out.print(_jspx_html_data[37]);
      out.print(rbTable.get("November"));
      out.print(_jspx_html_data[38]);
      out.print(rbTable.get("December"));
      out.print(_jspx_html_data[39]);

      if (!isDoubleByteLocale) {
        out.print(_jspx_html_data[40]);
      }

      out.print(_jspx_html_data[41]);
      out.print(rbTable.get("Today"));
      out.print(_jspx_html_data[42]);

      // Sunday's column goes either before Monday here or after Saturday below, never both. For
      // Locale.US the row reads Sunday to Saturday, and for a Monday-first locale it reads Monday
      // to Sunday.
      if (firstDayOfWeek == Calendar.SUNDAY)  {
        out.print(_jspx_html_data[43]);
        out.print(rbTable.get("Sunday"));
        out.print(_jspx_html_data[44]);
      }
      out.print(_jspx_html_data[45]);
      out.print(rbTable.get("Monday"));
      out.print(_jspx_html_data[46]);
      out.print(rbTable.get("Tuesday"));
      out.print(_jspx_html_data[47]);
      out.print(rbTable.get("Wednesday"));
      out.print(_jspx_html_data[48]);
      out.print(rbTable.get("Thursday"));
      out.print(_jspx_html_data[49]);
      out.print(rbTable.get("Friday"));
      out.print(_jspx_html_data[50]);
      out.print(rbTable.get("Saturday"));
      out.print(_jspx_html_data[51]);

      // This is the negation of the earlier test, so fragments 52 and 53 appear exactly when 43
      // and 44 were skipped.
      if (firstDayOfWeek != Calendar.SUNDAY) {
        out.print(_jspx_html_data[52]);
        out.print(rbTable.get("Sunday"));
        out.print(_jspx_html_data[53]);
      }
      out.print(_jspx_html_data[54]);

    } catch (Exception ex) {
      // Output that is buffered but not yet flushed is discarded before the page context handles
      // the error.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // For a throwable that is not an Exception, its message and cause are passed on.
      if (pageContext == null) throw new ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null) {
        out.flush();
      }
      // Runs on every path after the final flush, returning the page context to the factory that
      // issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Reads the init parameter case-insensitively on the first call only; later calls return at
   * once.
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
