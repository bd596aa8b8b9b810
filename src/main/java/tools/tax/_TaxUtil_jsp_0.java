/*
 * Writes a fixed 22-chunk template page read once from a serialized classpath resource, with no
 * request-dependent values. _jspService triggers _jspx_init on the first request via a volatile
 * flag, prints chunks 0 through 21 in order, and routes failures to the page context's exception
 * handling. Unlike the tax rates page, it obtains a session-enabled page context.
 */
package tools.tax;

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

import org.apache.jasper.runtime.HttpJspBase;

public class _TaxUtil_jsp_0 extends HttpJspBase {

    /**
     * The loaded array must have at least 22 entries, since indexes 0 to 21 are printed.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Being volatile means a thread that sees true also sees the loaded array. Concurrent first
     * requests may each reload it.
     */
    private static volatile boolean _jspx_inited = false;

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads one serialized char[][] from the resource. A missing resource or a bad format is
     * rethrown as a JasperException with a fixed message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {

        ObjectInputStream in = null;
        InputStream is = null;

        try {
            int counter = 0;
            is = this.getClass().getClassLoader()
                    .getResourceAsStream("tools/tax/_TaxUtil_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            throw new org.apache.jasper.JasperException(
                    "Unable to open data file");
        } finally {
            // Closing the object stream closes the underlying stream too. The raw stream is closed
            // alone only if the wrapper was never constructed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            } else if (is != null) {
                try { is.close(); } catch (IOException e) {}
            }
        }
    }

    // jspService()
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws java.io.IOException,
            ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        ServletContext application = null;
        ServletConfig config = null;
        HttpSession session = null;
        JspWriter out = null;
        _TaxUtil_jsp_0 thisJsp = this;
        Object pageNLS = null;

        setBooleanIgnoreException();

        try {

            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }

            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The true argument makes this page join or create an HTTP session, which getSession
            // then returns.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();

            // Every chunk is printed verbatim, so the output depends only on the resource
            // contents.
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
            out.print(_jspx_html_data[17]);
            out.print(_jspx_html_data[18]);
            out.print(_jspx_html_data[19]);
            out.print(_jspx_html_data[20]);
            out.print(_jspx_html_data[21]);
        } catch (Exception e) {
            // Clears partly written output so error handling starts from an empty buffer, and
            // skips this when unbuffered.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Errors thrown before the page context exists, such as a failed data load, surface as
            // a ServletException.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Non-Exception throwables keep their message and cause.
            if (pageContext == null) throw new ServletException(e);
            // A Throwable that is not an Exception is wrapped so handlePageException receives an
            // Exception.
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
            if (out != null)
                out.flush();
            // Flushing happens before release, and release is skipped when no factory was
            // obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    private void setBooleanIgnoreException() {
        // A static flag limits the init-parameter check to the first request for this class.
        if (!checkedAttributeIgnoreException) {
            checkedAttributeIgnoreException = true;
        } else {
            return;
        }
        String ie = getServletConfig().getInitParameter(
                "jsp.repeatTag.ignoreException");
        if (ie != null && ie.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
