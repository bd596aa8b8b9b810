/*
 * Serves a page made of just two static fragments, which `_jspx_init` reads once from a serialized
 * class-path resource and `_jspService` prints in order. It follows the same pattern as the other
 * panels: an init parameter is checked once, the fragments are loaded on the first request, a page
 * context with an 8192-character buffer is obtained, and `finally` flushes and releases it. The
 * class also defines a helper that builds an integer SELECT.
 */
package tools.segmentation;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _IntegerSelect_jsp_0 extends HttpJspBase {
	public _IntegerSelect_jsp_0( ) {
	}

	/**
	 * Emits one OPTION per integer from `from` to `to` inclusive, with the number as value and
	 * label. For example, from 1 to 20 gives twenty options, and a start greater than the end
	 * gives an empty SELECT.
	 */
	private String generateIntegerSelect(String name, int from, int to) {
		String q = "<SELECT NAME=\"" + name + "\">\n";
		for (int i = from; i <= to; i++) {
			q += "<OPTION VALUE=\"" + i + "\">" + i + "</OPTION>\n";
		}
		q += "</SELECT>";
		return q;
	}

  /**
   * Static and null until loaded; only indexes 0 and 1 are read, so the resource must hold at
   * least two fragments.
   */
  static char[][] _jspx_html_data = null;

  // Loads the static page fragments serialized next to this class.
  public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int __i = 0;
        try {
          is = getClass().
              getClassLoader().getResourceAsStream(
              "tools/segmentation/_IntegerSelect_jsp_0.dat");
          in = new ObjectInputStream(is);
          _jspx_html_data = (char[][]) in.readObject();
        }
        catch (Exception e) {
          // A missing resource, a bad stream or a non-char[][] object all produce this one message
          // without a cause.
          throw new JasperException(
              "Unable to open data file");
        }
        finally {
          // The object stream closes the stream it wraps; `is` is closed directly only if wrapping
          // failed.
          if (in != null) {
            try {
              in.close();
            }
            catch (IOException ie) {
            }
          } else if (is != null) {
            try { is.close(); } catch (IOException ie) {}
          }
        }
  }

  /**
   * Set after a successful load only, so a failure is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

private void setBooleanIgnoreException() {
    // Check if a parameter to ignore exception has been set on any repeatTags
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    
    ServletConfig sconfig = getServletConfig();

    String ignoreExceptions = sconfig.getInitParameter("jsp.repeatTag.ignoreException");
    // The match ignores case; an absent parameter leaves `throwException` true.
    if ( ignoreExceptions != null && ignoreExceptions.toLowerCase().equals("true")){
	    throwException = false;
	}
}
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory        factory = null;
    PageContext       pageContext = null;
    JspWriter         out = null;
    Object page = this;
    
  
      setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page, session required, 8192-character buffer, automatic flushing.
      pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
            out = pageContext.getOut();
out.print(_jspx_html_data[0]);
out.print(_jspx_html_data[1]);
        } catch (Exception ex) {
            // Drops buffered output before the error is handled, unless the writer is unbuffered.
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // With no page context yet, for example after a load failure, the error is rethrown as
            // ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        	 return;
        } catch (Throwable ex) {
            if (out != null && out.getBufferSize() != 0)
               out.clearBuffer();
            // The message and cause survive the rewrap.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
           return;
        } finally {
          // Flushes and returns the page context on every path, including after an error.
          if (out != null) out.flush();	  
          if (factory != null) factory.releasePageContext(pageContext);
        }
    }
}
