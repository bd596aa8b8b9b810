/*
 * Serves a page made of a single text segment, read once from a serialized class-path resource and
 * written for each request. Unlike the neighbouring pages it requests an HTTP session from the
 * page context; it sets no headers and looks up no labels. Failures clear the buffer and go to the
 * page context's error handling, and every exit flushes and releases the context.
 */
package tools.devtools.flexflow;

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

public class _flexflow_jsp_0 extends HttpJspBase {


    public _flexflow_jsp_0( ) {
    }

    /**
     * Set only after a successful load, so until then each request attempts the load.
     */
    private static volatile boolean _jspx_inited = false;

  // Loads the static page text from the precompiled data file
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream fin = null;
    try {
      // A missing resource gives a null stream, making the ObjectInputStream constructor throw;
      // the catch reports it as JasperException.
      fin = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/flexflow/_flexflow_jsp_0.dat");
      oin = new ObjectInputStream(fin);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream closes the wrapped stream too, so fin is closed directly only
      // when wrapping failed.
      if (oin != null)
        try { oin.close(); } catch (IOException ignore) { }
      else if (fin != null)
        try { fin.close(); } catch (IOException ignore) {}
    }
  }

    static char[][]  _jspx_html_data = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    java.lang.Throwable exception = null;

  setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();


      // Only segment 0 is written, so the resource needs at least one segment.
      out.print(_jspx_html_data[0]);

} catch (Exception ex) {
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // A null pageContext means the failure happened before it was created, for example while
          // loading the data file.
          if (pageContext == null) throw new ServletException(ex);
          pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          // The message and cause of a non-Exception Throwable are kept.
          if (pageContext == null) throw new ServletException(t);
          pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
      // Flushing then releasing happens on every exit, including after handlePageException.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException ) {
            return ;
      }
      checkedAttributeIgnoreException = true;
      // Read once per class because the checked flag is static; only "true" in any case clears
      // throwException.
      String initParam = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (initParam != null && initParam.toLowerCase().equals("true"))
        throwException = false;
    }
}
