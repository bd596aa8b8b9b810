/*
 * Renders a fixed page from serialized text chunks and inserts the locale's stylesheet path and a
 * localized dialog title, escaped for JavaScript. _jspService loads the chunks through _jspx_init
 * on the first request and prints indices 0 to 15 in order, adding no-cache headers between them.
 * The locale comes from the CommandContext request attribute and drives both the property lookup
 * and the stylesheet choice. Errors clear buffered output and go to the page context's error
 * handling.
 */
package tools.returns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ReturnItemKitDetailsRedirect_jsp_0 extends HttpJspBase {
  /**
   * The resource must deserialize to a char[][] with at least 16 entries for the indices printed
   * below.
   */
  static char _jsp_html [][] = null; 
  final static String fHeader = "";


  static private volatile boolean  _jspx_inited = false;
  static private boolean checkedAttributeIgnoreException = false;
  static private boolean throwException = true;

  public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/returns/_ReturnItemKitDetailsRedirect_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      // Any other serialized type fails this cast, and the failure becomes the JasperException
      // below.
      _jsp_html = (char[][]) in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (in != null) try {in.close();} catch (java.io.IOException iox) {}
      else if (is != null) try { is.close(); } catch (java.io.IOException iox) {}
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests no error page URL, no session, an 8192-char buffer and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print(_jsp_html[0]);
      out.print(_jsp_html[1]);
      out.print(_jsp_html[2]);
      out.print(_jsp_html[3]);
      out.print(_jsp_html[4]);
      out.print(_jsp_html[5]);
      out.print(_jsp_html[6]);
      response.setContentType("text/html;charset=UTF-8");
      		  out.print(_jsp_html[7]);
      response.setHeader("Pragma", "No-cache");
      		  out.print(_jsp_html[8]);
      response.setDateHeader("Expires", 0);
      		  out.print(_jsp_html[9]);
      response.setHeader("Cache-Control", "no-cache");
      		  out.print(_jsp_html[10]);
      out.print(_jsp_html[11]);
      out.print(_jsp_html[12]);

	// No local try surrounds this work, so a missing attribute or a failed lookup is handled by
	// the outer catch after the buffer is cleared.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = commandContext.getLocale();
	// The property table is chosen by the request's locale, so the title text below follows that
	// locale.
	Hashtable returnsProperties = (Hashtable)ResourceDirectory.lookup("returns.ReturnsNLS", jLocale);

	String cssFile = UIUtil.getCSSFile(jLocale);

      out.print(_jsp_html[13]);
      out.print(cssFile);
      out.print(_jsp_html[14]);
      // Escaped for JavaScript because the title is placed inside script text.
      out.print(UIUtil.toJavaScript((String)returnsProperties.get("reasonForReturnDialogTitle")) );
      out.print(_jsp_html[15]);
      return;
    } catch (Exception ex) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        // Passes the exception to the page context's page-exception handling, which deals with the
        // error from here.
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The message and cause of a non-Exception throwable are kept.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

/**
 * Only the first call reads the parameter, because the flag is set before the read. A
 * case-insensitive "true" sets throwException to false; anything else, including no value, leaves
 * it true.
 */
private void setBooleanIgnoreException() {
	String ignoreExc;
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;
	ignoreExc = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (ignoreExc != null && ignoreExc.toLowerCase().equals("true")) throwException = false;
}
}
