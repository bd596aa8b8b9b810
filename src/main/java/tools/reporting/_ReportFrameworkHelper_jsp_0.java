/*
 * Serves a page that prints fixed text blocks, loaded once from a serialized class-path resource,
 * with the language id and store id of the request's CommandContext inserted between them. On each
 * request it reads an init parameter once per class, loads the blocks on first use, opens a page
 * context and writer, and prints blocks 0 to 6 with the two ids between blocks 4 and 5 and between
 * 5 and 6. On any failure the buffered output is cleared and the error goes to the page context.
 * The text array and flags are static and shared across requests.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;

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

public class _ReportFrameworkHelper_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
    
    /**
     * Becomes true only after _jspx_init succeeds, so a failed load is retried on the next
     * request; volatile so other request threads see the change.
     */
    private static volatile boolean _jspx_inited = false;
    static char[][] _jspx_html_data = null;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    
    /**
     * Deserializes the char[][] from the resource beside this class; a missing resource, read
     * error or wrong type all end in a JasperException. The object stream is closed when it
     * exists, which also closes the raw stream; otherwise the raw stream alone is closed.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream _jspx_ois = null;
        InputStream is = null;
        int _jspx_nc = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReportFrameworkHelper_jsp_0.dat");
            _jspx_ois = new ObjectInputStream(is);
            _jspx_html_data = (char[][])_jspx_ois.readObject();
        } catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            if (_jspx_ois != null)
                try {_jspx_ois.close();}
                catch (java.io.IOException e) {/*ignore*/}
            else if (is != null)
                try { is.close(); } catch (java.io.IOException e) {}
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

	JspFactory factory = null;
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
	    factory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=Cp1252");
	    pageContext = factory.getPageContext(this, request, response,
				"", true, 8192, true);
	    application = pageContext.getServletContext();
	    config  = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);

  // If the attribute is missing or either id is null, the toString calls below throw, and the
  // catch clears the partial page.
  CommandContext jspCommandContext = (CommandContext)request.getAttribute("CommandContext");

      out.print(_jspx_html_data[4]);
      out.print(jspCommandContext.getLanguageId().toString());
      out.print(_jspx_html_data[5]);
      out.print(jspCommandContext.getStoreId().toString());
      out.print(_jspx_html_data[6]);
	} catch (Exception ex) {
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (pageContext == null) throw new ServletException(ex);
		pageContext.handlePageException(ex);
	} catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(t);
            // A Throwable that is not an Exception is wrapped in one, keeping its message and
            // cause, so it can go through the same error handling as an Exception.
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Flushes what is left in the buffer and releases the page context on both the normal
            // and the failure path.
            if (out != null)
                out.flush();
            if (factory != null) factory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads jsp.repeatTag.ignoreException once per class; only a value equal to "true" regardless
     * of case sets throwException to false.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (value != null && value.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
