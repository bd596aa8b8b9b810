/*
 * Sends a fixed page built only from chunks in a serialized resource, with no request data spliced
 * in, and sets no-cache headers partway through the output. _jspx_init loads the chunks on the
 * first request, and _jspService prints indices 0 to 9 in order. setBooleanIgnoreException reads
 * one init parameter once per class. Errors clear buffered output before the page context or the
 * container handles them.
 */
package tools.returns;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ReturnItemCommentsRedirect_jsp_0 extends HttpJspBase {
  static char _jsp_html [][] = null; 
  final static String fHeader = "";


  static private volatile boolean  _jspx_inited = false;
  static private boolean checkedAttributeIgnoreException = false;
  static private boolean throwException = true;

  public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/returns/_ReturnItemCommentsRedirect_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jsp_html = (char[][]) in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed
      // directly only when the wrapper was never built, and errors on close are ignored.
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
      response.setContentType("text/html;charset=UTF-8");
      		  out.print(_jsp_html[4]);
      response.setHeader("Pragma", "No-cache");
      		  out.print(_jsp_html[5]);
      // A date of 0 is the epoch, so the page counts as already expired.
      response.setDateHeader("Expires", 0);
      		  out.print(_jsp_html[6]);
      response.setHeader("Cache-Control", "no-cache");
      		  out.print(_jsp_html[7]);
      out.print(_jsp_html[8]);
      out.print(_jsp_html[9]);
      return;
    } catch (Exception ex) {
        // Dropping buffered output keeps a half-written page from going out ahead of the error
        // handling. Chunks that auto-flush has already sent cannot be recalled.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        // Runs after the normal return as well, so output is flushed and the page context released
        // on every path once they exist.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

private void setBooleanIgnoreException() {
	String ignoreExc;
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;
	ignoreExc = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (ignoreExc != null && ignoreExc.toLowerCase().equals("true")) throwException = false;
}
}
