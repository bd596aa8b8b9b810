/*
 * Serves a fixed page. On the first request it loads a serialized array of text blocks from a
 * class-path resource into a static field. On every request it gets a page context from the
 * default JSP factory, writes block 0 and releases the context. The array and its loaded flag are
 * shared by all requests, and the flag is set only after a load succeeds, so a failed load is
 * tried again on the next request. Errors clear any buffered output and go to the page context's
 * error handling, or become a ServletException when no context exists yet.
 */
package tools.segmentation;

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

public class _RemoveUserRedirect_jsp_0 extends HttpJspBase {


  public _RemoveUserRedirect_jsp_0( ) {
  }

  /**
   * Becomes true only after _jspx_init returns without throwing, so two first requests that arrive
   * together may both run the load.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the page's static template text from the serialized data file
  public final void _jspx_init() throws JasperException {

		// Closing the object stream also closes the resource stream it wraps, so the raw stream is
		// closed directly only when wrapping it failed.
		ObjectInputStream ois = null;
		InputStream is = null;
		try {
			is = getClass().getClassLoader()
					.getResourceAsStream(
							"tools/segmentation/_RemoveUserRedirect_jsp_0.dat");
			ois = new ObjectInputStream(is);
			// The resource must hold a serialized char[][]. A missing resource (null stream), a
			// read error or a wrong type all end in the catch below and surface as a
			// JasperException with a fixed message.
			_jspx_html_data = (char[][]) ois.readObject();
		} catch (Exception ex) {
			throw new JasperException("Unable to open data file");
		} finally {
			if (ois != null)
				try {
					ois.close();
				} catch (IOException ex2) {
				}
			else if (is != null)
				try { is.close(); } catch (IOException ex2) {}
		}

  }

  /**
   * Text blocks indexed in the order the service method prints them; null until the first
   * successful load.
   */
  static char[][] _jspx_html_data = null;


  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * The check runs once per class. Only a value equal to "true" in any case, such as "TRUE", sets
   * throwException to false; an absent or different value leaves it true.
   */
  private void setBooleanIgnoreException( ) {
    if ( checkedAttributeIgnoreException ) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreExceptionStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ( ignoreExceptionStr != null && ignoreExceptionStr.toLowerCase().equals("true")) {
      throwException = false;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();


    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, a session is needed, an 8192-character buffer, and
      // autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

out.print( _jspx_html_data[0]);
 
	} catch (Exception ex) {
		// Drops buffered, unsent output so error handling does not follow partial content; a
		// zero-size buffer has nothing to clear.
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
		// Non-Exception throwables, such as Errors, are wrapped in an Exception that keeps their
		// message and has the original as its cause.
		pageContext.handlePageException(new Exception(t.getMessage(), t));
	} finally {
		if (out != null) {
			out.flush();
		}
		// Runs on every path, including errors, so the context is released after the final flush.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
  }
}
