/*
 * Writes the common head section of eCoupon pages. It prints static fragments loaded once from a
 * serialized classpath resource into a shared static array, and sets UTF-8 and no-cache response
 * headers. When the request carries a CommandContext, it looks up the eCoupon NLS table and
 * stylesheet for that context's locale and then prints the final fragment. _jspx_init must succeed
 * before anything is printed. On errors the buffer is cleared and the page context handles the
 * exception, and the finally block flushes and releases the context.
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

public class _eCouponCommon_jsp_0 extends HttpJspBase {

  public _eCouponCommon_jsp_0( ) {
  }

  /**
   * Becomes true only after a successful load, so a failed load is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the page's static HTML fragments from the serialized data file
  public final void _jspx_init() throws JasperException {
    // Any exception while opening or reading the resource is rethrown as a JasperException and is
    // handled by the catch blocks in _jspService.
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponCommon_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the wrapper also closes the stream it wraps, so fin is closed on its own only when
      // the wrapper was never created.
      if (oin != null) {
        try {
          oin.close();
        } catch (IOException ignore) {}
      } else if (fin != null) {
        try { fin.close(); } catch (IOException ignore) {}
      }
    }
  }

  /**
   * _jspService prints indexes 0 to 22, so the loaded array must hold at least 23 fragments.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Guards setBooleanIgnoreException so the init parameter is read once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  static final String fHeader = "";

 public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

JspFactory _jspxFactory = null;
PageContext pageContext = null;
JspWriter out = null;

  setBooleanIgnoreException();
  try {
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // The page context gets an 8192-character buffer with auto-flush and no session; header
    // changes below apply only until the response is committed.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();

    out.print(_jspx_html_data[0]);
    out.print(_jspx_html_data[1]);
      // Stays null unless a CommandContext is present.
      Hashtable nls = null; 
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
      // Switches to UTF-8 and disables caching; Expires 0 marks the response as already expired.
      response.setContentType("text/html;charset=UTF-8");
    out.print(_jspx_html_data[16]);
      response.setHeader("Pragma", "No-cache");
    out.print(_jspx_html_data[17]);
      response.setDateHeader("Expires", 0);
    out.print(_jspx_html_data[18]);
      response.setHeader("Cache-Control", "no-cache");
    out.print(_jspx_html_data[19]);
    out.print(_jspx_html_data[20]);
    out.print(_jspx_html_data[21]);
    CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
      // Without a CommandContext no lookup happens and fragment 22 is never printed, so the output
      // ends after fragment 21 without an error.
      if(cmdContext != null) {
	java.lang.String languageID = cmdContext.getLanguageId().toString();
	java.lang.Integer storeID = cmdContext.getStoreId();
	Locale jLocale             = cmdContext.getLocale();
	   // The cast throws a ClassCastException if the lookup returns something other than a
	   // Hashtable, and that exception goes to handlePageException.
	   nls = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", jLocale);
	    String strCSS = UIUtil.getCSSFile(jLocale);
	    StringBuffer output = new StringBuffer();
	    output.append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>");
	    output.append("<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>");
	    output.append("<LINK rel='stylesheet' href='");
	    output.append(strCSS);
	    output.append("'type='text/css'>");

    out.print(_jspx_html_data[22]);
      }
  } catch (Exception e) {
      // Clears partial output before the error is handled; a writer with no buffer has nothing to
      // clear.
      if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
  } catch (Throwable e) {
          if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // Non-Exception throwables keep their message and cause.
          if (pageContext == null) throw new ServletException(e);
          // Throwables that are not Exceptions are wrapped in an Exception so that
          // handlePageException can receive them.
          pageContext.handlePageException(new Exception(e.getMessage(), e));
  } finally {
		if( out != null )
			out.flush();
    // Releases the page context only when the factory was obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
 }



 /**
  * Runs before the try block on each request, but after the first call it returns immediately;
  * only a case-insensitive "true" sets throwException to false.
  */
 private void setBooleanIgnoreException() {
  if (checkedAttributeIgnoreException) return;
  checkedAttributeIgnoreException = true;
  String attrIgnoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
  if (attrIgnoreException != null && attrIgnoreException.toLowerCase().equals("true")) throwException = false;
 }

}
