/*
 * Renders a short fixed HTML page made of eleven text segments loaded once from a serialized
 * resource; no request data appears in the output. _jspService loads the shared text on first use,
 * sets a UTF-8 content type and no-cache headers between segments, and writes the segments in
 * index order. Errors clear buffered output and pass to the page context's error handling, and the
 * finally block flushes output and releases the page context.
 */
package tools.inventory;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _AddItemInterim_jsp_0 extends HttpJspBase {
    static char[][] _jspx_html_data = null;

    // The static page text is stored as serialized char arrays in the .dat resource
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream in = null;
        java.io.InputStream is = null;
        try {
            int len = 0;
            is = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_AddItemInterim_jsp_0.dat");
            in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception ex) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (java.io.IOException ex) {}
            } else if (is != null) {
                try { is.close(); } catch (java.io.IOException ex) {}
            }
        }
    }

    static final String fHeader = "";

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        PageContext _jspx_page_context = null;
        Object _jspx_repeatTagStack = null;
        setBooleanIgnoreException();

        try {
            // The flag is set only after the text loads, so a failed load is tried again on the
            // next request; because pageContext is still null, that failure surfaces as a
            // ServletException.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The 8192-character buffer with autoflush lets the catch block clear output that has
            // not been committed.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();

            out.write(_jspx_html_data[0]);
            out.write(_jspx_html_data[1]);
            out.write(_jspx_html_data[2]);
            out.write(_jspx_html_data[3]);

            // Replaces the Cp1252 type set above; it takes effect only while the response is not
            // yet committed.
            response.setContentType("text/html;charset=UTF-8");
            out.write(_jspx_html_data[4]);

	    // These three headers stop browsers and proxies from caching the page.
	    response.setHeader("Pragma","No-cache");

            out.write(_jspx_html_data[5]);

	    response.setDateHeader("Expires", 0);

            out.write(_jspx_html_data[6]);

	    response.setHeader("Cache-Control","no-cache");

            out.write(_jspx_html_data[7]);

    out.write(_jspx_html_data[8]);
    out.write(_jspx_html_data[9]);
    // fHeader is empty, so segments 9 and 10 appear back to back unless it is given a value.
    out.write(fHeader);
    out.write(_jspx_html_data[10]);

   }
  catch (Exception t) {
        // Clears partial output before the error is handled. Below, non-Exception throwables keep
        // their message and cause.
        if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(t);
  }
  catch (Throwable t) {
    if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException(new Exception(t.getMessage(), t));
  }
  finally {
     // Runs whether or not an error occurred; the factory check covers a failure that happens
     // before a page context was obtained.
     if (out != null) out.flush();
     if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
  }

  /**
   * Volatile, so a thread that sees it set also sees the text array assigned before it.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException = false;
  /**
   * This method is automatically called from the jsp's service method
   * to set the boolean to control the throwing of exceptions
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
        return;
    }
    // The flag is set before the read, so the parameter is consulted once per class; only the
    // value true, in any letter case, clears throwException.
    checkedAttributeIgnoreException = true;
    String value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null) {
        if (value.toLowerCase().equals("true")) {
            throwException = false;
        }
        return;
    }
  }
  private static boolean throwException = true;

}
