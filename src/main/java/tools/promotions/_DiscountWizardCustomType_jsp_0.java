/*
 * Serves an HTML page built from pre-built text chunks, no-cache headers, a locale-specific
 * stylesheet link and localized labels for per-item and order-total percent and amount discounts.
 * On the first request, _jspService calls _jspx_init to load the chunk table from a class-path
 * resource, then prints the chunks in index order. Each label is looked up by key in a discount
 * wizard table chosen by the request's locale. The request must carry a CommandContext attribute,
 * or only the leading chunks are sent. Any failure is passed to the page context's exception
 * handler.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The chunk table and both configuration flags are static, so they are shared by every instance
 * and loaded or checked once per class.
 */
public class _DiscountWizardCustomType_jsp_0 extends HttpJspBase {

    /**
     * Filled by _jspx_init; _jspService reads indexes 0 through 31, so the stored array needs at
     * least 32 entries or the request ends in the page exception handler.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";

    public _DiscountWizardCustomType_jsp_0() {
    }

    /**
     * Set only after _jspx_init returns, so a failed load leaves it false and the next request
     * tries the load again.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the whole chunk table from the serialized resource beside the class. A missing
     * resource makes getResourceAsStream return null and the stream constructor fail; that, and
     * any read or cast error, becomes a JasperException carrying only a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        java.io.ObjectInputStream i = null;
        java.io.InputStream is = null;
        try {
            ClassLoader cl = getClass().getClassLoader();
            is = cl.getResourceAsStream("tools/promotions/_DiscountWizardCustomType_jsp_0.dat");
            i = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][]) i.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (i != null) {
                try {
                    i.close();
                } catch (java.io.IOException ioe) {
                }
            } else if (is != null) {
                try { is.close(); } catch (java.io.IOException ioe) {}
            }
        }
    }

    /**
     * Static, so the init parameter is read by the first request to reach any instance and never
     * again.
     */
    static private boolean checkedAttributeIgnoreException = false;
    static private boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;

        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Empty error page URL, no session, an 8192-character buffer and auto-flush turned on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();

            // Chunks are written strictly in index order; the header calls placed between them
            // keep their positions in that sequence.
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
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[17]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[18]);
            response.setDateHeader("Expires", 0);
            out.print(_jspx_html_data[19]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[20]);
            out.print(_jspx_html_data[21]);
            out.print(_jspx_html_data[22]);

            CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
            // The early return still passes through finally, so the client receives only chunks 0
            // to 22 and none of the localized part.
            if (cmdContext == null) {
                return;
            }

            Integer languageId = cmdContext.getLanguageId();
            String languageIdString = languageId.toString();
            Integer storeId = cmdContext.getStoreId();
            Locale jLocale = cmdContext.getLocale();
            // A missing key makes get return null, which print writes as the text null; a null
            // table makes the first get throw and routes the request to the page exception
            // handler.
            Hashtable discountWizardNLS = (Hashtable) ResourceDirectory.lookup("discount.discountWizardNLS", jLocale);

            // Rebuilt on each request because the stylesheet path depends on the request's locale.
            String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" + "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'>" + "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(jLocale) + "' type='text/css'>";

            out.print(_jspx_html_data[23]);
            out.print(discountWizardNLS.get("discountWizardCustomType_title"));
            out.print(_jspx_html_data[24]);
            out.print(header);
            out.print(_jspx_html_data[25]);
            out.print(discountWizardNLS.get("discCustomType"));
            out.print(_jspx_html_data[26]);
            out.print(discountWizardNLS.get("discPercentOffPerItem"));
            out.print(_jspx_html_data[27]);
            out.print(discountWizardNLS.get("discAmountOffPerItem"));
            out.print(_jspx_html_data[28]);
            out.print(discountWizardNLS.get("discAmtOffQualProducts"));
            out.print(_jspx_html_data[29]);
            out.print(discountWizardNLS.get("discPercentOffTotal"));
            out.print(_jspx_html_data[30]);
            out.print(discountWizardNLS.get("discAmountOffTotal"));
            out.print(_jspx_html_data[31]);
        } catch (Exception ex) {
            // Discards buffered output that has not been sent, so the error page does not follow a
            // half-written page.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // A failure before the page context exists, such as a failed chunk load, has no
            // handler to reach and is rethrown as a ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // Throwables that are not Exceptions keep their message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Also runs after the early return, sending whatever was printed and handing the page
            // context back to the factory.
            if (out != null) {
                out.flush();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * The check flag is set before the parameter is read, so the first call settles it; only a
     * case-insensitive "true" for jsp.repeatTag.ignoreException clears throwException.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        } else {
            checkedAttributeIgnoreException = true;
        }
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
