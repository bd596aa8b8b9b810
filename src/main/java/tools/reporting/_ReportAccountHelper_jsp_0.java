/*
 * Produces the script and markup for an account-selection helper. _jspService writes fixed text
 * chunks, loaded once from a serialized classpath resource, and puts two locale messages between
 * them. _jspx_init loads the shared chunk array on the first request. generateAccounts builds an
 * HTML form string with an empty multi-select list of accounts.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Every field is static and shared by all request threads. Requests run through _jspService,
 * inherited from HttpJspBase.
 */
public class _ReportAccountHelper_jsp_0
        extends org.apache.jasper.runtime.HttpJspBase {

    // HTML output for an AccountHelper tag.
    private String generateAccounts(String formName, Hashtable reportStrings, String accountsTitle) {
        // The title row is added only when accountsTitle is non-null. The title is looked up as a
        // bundle key, so a missing key shows as "null".
        String accountsTitleTR = "";
        if (accountsTitle != null) {
            accountsTitleTR = "   <TR>\n"
                    + "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n"
                    + reportStrings.get(accountsTitle)
                    + "</TD>\n"
                    + "   </TR>\n";
        }

        // The select box is sent empty, so client-side script must fill it. The formName goes into
        // the FORM tag unquoted.
        StringBuffer htmlTable = new StringBuffer();
        htmlTable.append("<FORM NAME=" + formName + ">\n")
                .append("   <TABLE CELLPADDING=0 CELLSPACING=0>\n")
                .append(accountsTitleTR)
                .append("      <TR>\n")
                .append("         <TD ALIGN=LEFT VALIGN=TOP>\n")
                .append("            <SELECT NAME=AccountHelperSelectBox TABINDEX=1 MULTIPLE width=80 SIZE=4>\n")
                .append("            </SELECT>\n")
                .append("         </TD>\n")
                .append("      <TR>\n")
                .append("   </TABLE>\n")
                .append("</FORM>\n");

        return htmlTable.toString();
    }

    /**
     * Set only after _jspx_init succeeds. volatile makes the write visible to other request
     * threads.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Loads the chunk array from the resource named after this class. A missing or unreadable
     * resource becomes a JasperException.
     */
    public final void _jspx_init()
            throws org.apache.jasper.JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int markerPos = 0;
        try {
            is = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ReportAccountHelper_jsp_0.dat");
            in = new ObjectInputStream(is);
            // Chunk indexes used in _jspService refer to this array and must match the resource's
            // layout.
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                }
            } else if (is != null) {
                try { is.close(); } catch (IOException ioe) {}
            }
        }
    }
    static char _jspx_html_data[][] = null;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        setBooleanIgnoreException();

        try {
            // A failed load leaves the flag false, so the next request retries.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


            // Chunks 0–6 are written before any locale lookup, so they do not depend on the
            // request.
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            out.print(_jspx_html_data[6]);

            // The locale comes from the request's CommandContext attribute.
            Hashtable reportStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext) request.getAttribute("CommandContext")).getLocale());
            out.print(_jspx_html_data[7]);

            out.print(_jspx_html_data[8]);
            // Both messages go into the helper's script through UIUtil.toJavaScript. A missing key
            // prints "null".
            out.print( UIUtil.toJavaScript(reportStrings.get("AccountHelperNoSelection")));
            // Each message sits between fixed chunks: the no-selection text between 8 and 9, the
            // one-only text between 9 and 10.
            out.print(_jspx_html_data[9]);
            out.print( UIUtil.toJavaScript(reportStrings.get("AccountHelperNoMoreThanOneSelection")));
            out.print(_jspx_html_data[10]);
        } catch (Exception e) {
            // Unsent buffered output is discarded before the page context handles the error.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // Non-Exception throwables are wrapped with their message and cause, as in the other
            // page.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            if (out != null) {
                out.flush();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Does its work only on the first call for the class. It sets throwException false when the
     * init parameter equals "true", ignoring case.
     */
    private void setBooleanIgnoreException() {
        if (!checkedAttributeIgnoreException) {
            checkedAttributeIgnoreException = true;
        } else {
            return;
        }
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
