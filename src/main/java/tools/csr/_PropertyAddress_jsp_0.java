/*
 * Renders the address properties page for one user. On the first request it loads the static
 * markup fragments from a serialized resource, then prints them with no-cache headers. Between
 * fragments it inserts an address order string taken from a format table chosen by the locale
 * request parameter, localized labels chosen by the CommandContext locale, and the user's address
 * fields from a register data bean activated for the shrfnbr parameter. Any failure while building
 * the page is logged and rethrown, so the outer handler clears the buffer and passes it to page
 * error handling.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The _PropertyAddress_jsp_0 class handles the display of a user's address properties
 *
 */

public class _PropertyAddress_jsp_0 extends HttpJspBase {
    /**
     * Markup fragments, indexed 0 to 43 in print order; static and filled once by _jspx_init.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "" +
            "";

    /**
     * Volatile, so the table written by init is visible to any thread that reads true.
     */
    private static volatile boolean _jspx_inited = false;

    // initialize the JSP file from the data dat file
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream dis = null;

        int i = 0;
        try {
            // A missing resource leaves dis null, and the ObjectInputStream constructor then
            // throws into the catch below.
            dis = this.getClass().getClassLoader().getResourceAsStream("tools/csr/_PropertyAddress_jsp_0.dat");
            in = new ObjectInputStream(dis);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            // All load failures collapse into this one message, without the original exception
            // attached.
            throw new JasperException("Unable to open data file");
        } finally {
            // The wrapper's close also closes dis, which is closed by itself only when the wrapper
            // was never built.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
            else if (dis != null)
                try { dis.close(); } catch (IOException e) {}
        }
    }

    /**
     * Process the HTTP request to display the address properties page
     *
     * @param request  the		HttpServletRequest
     * @param response the		HttpServletResponse
     */

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        setBooleanIgnoreException();
        try {
            // Runs before any output. A failure here reaches the outer catch with pageContext null
            // and is rethrown as a ServletException.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments give no error page, no session, an 8192-character buffer and
            // autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;

            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);

            // These headers take effect only while the response is still uncommitted, that is,
            // while the output so far fits the buffer.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[5]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[6]);
            response.setDateHeader("Expires", 0);
            out.print(_jspx_html_data[7]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);

            String localeName = "";

            // The inner catch logs and rethrows, so every failure still reaches the outer
            // handling.
            try {
                String userShrfnbr = request.getParameter("shrfnbr");
                // When the parameter is absent, localeName is null and the lookup key below
                // becomes "nlsFormats.null", which normally has no entry and falls back to the
                // default.
                localeName = request.getParameter("locale");

                Hashtable nlsFormats = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
                // For example, locale "en_US" looks up the entry "nlsFormats.en_US".
                Hashtable addrConfig = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats." + localeName);
                // A locale with no format entry uses the shared default table.
                if(addrConfig == null){
                    addrConfig = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default");
                }

                CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
                // Requires the CommandContext request attribute. If it is absent, the exception is
                // passed on to the page error handling.
                java.util.Hashtable userNLS = (java.util.Hashtable)ResourceDirectory.lookup("csr.userNLS", cmdContext.getLocale());

                // The user id must be set before activation, because activation populates the bean
                // for that id.
                UserRegistrationDataBean prepopulateData = new OptoolsRegisterDataBean();
                prepopulateData.setUserId( userShrfnbr );

                DataBeanManager.activate(prepopulateData, request);

                OptoolsRegisterDataBean regUserData = null;
                // From here on, output is written inside the inner try. A failure part way is
                // logged by the catch below and passed on to the page error handling.
                out.print(_jspx_html_data[11]);
                // The stylesheet follows the CommandContext locale, while the address format
                // follows the locale request parameter; the two can differ.
                out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
                out.print(_jspx_html_data[12]);
                out.print(_jspx_html_data[13]);
                // The field order string from the chosen format table is inserted between
                // fragments 13 and 14.
                out.print((String)XMLUtil.get(addrConfig, "address.order"));
                out.print(_jspx_html_data[14]);
                // Each field gets two labels, a mandatory one and a plain one, in the order
                // street, city, state, country, zip.
                out.print( UIUtil.toJavaScript( (String)userNLS.get("streetMandatory") ) );
                out.print(_jspx_html_data[15]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("street") ) );
                out.print(_jspx_html_data[16]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("cityMandatory") ) );
                out.print(_jspx_html_data[17]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("city") ) );
                out.print(_jspx_html_data[18]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("stateMandatory") ) );
                out.print(_jspx_html_data[19]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("state") ) );
                out.print(_jspx_html_data[20]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("countryMandatory") ) );
                out.print(_jspx_html_data[21]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("country") ) );
                out.print(_jspx_html_data[22]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("zipMandatory") ) );
                out.print(_jspx_html_data[23]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("zip") ) );
                out.print(_jspx_html_data[24]);

                out.print(_jspx_html_data[25]);
                // The first placement of the user's values fills fragments 25 to 32: three street
                // lines, then city, state, zip and country.
                out.print( UIUtil.toJavaScript( prepopulateData.getAddress1() ) );
                out.print(_jspx_html_data[26]);
                out.print( UIUtil.toJavaScript( prepopulateData.getAddress2() ) );
                out.print(_jspx_html_data[27]);
                out.print( UIUtil.toJavaScript( prepopulateData.getAddress3() ) );
                out.print(_jspx_html_data[28]);
                out.print( UIUtil.toJavaScript( prepopulateData.getCity() ) );
                out.print(_jspx_html_data[29]);
                out.print( UIUtil.toJavaScript( prepopulateData.getState() ) );
                out.print(_jspx_html_data[30]);
                out.print( UIUtil.toJavaScript( prepopulateData.getZipCode() ) );
                out.print(_jspx_html_data[31]);
                out.print( UIUtil.toJavaScript( prepopulateData.getCountry() ) );
                out.print(_jspx_html_data[32]);
                // Localized texts for the missing-mandatory-data and field-length messages.
                out.print( UIUtil.toJavaScript( (String)userNLS.get("missingMandatoryData") ) );
                out.print(_jspx_html_data[33]);
                out.print( UIUtil.toJavaScript( (String)userNLS.get("inputFieldMax") ) );
                out.print(_jspx_html_data[34]);
                // The same seven values are printed again between fragments 34 and 41, so adding a
                // field means changing both sequences in step.
                out.print( UIUtil.toJavaScript( prepopulateData.getAddress1() ) );
                out.print(_jspx_html_data[35]);
                out.print( UIUtil.toJavaScript( prepopulateData.getAddress2() ) );
                out.print(_jspx_html_data[36]);
                out.print( UIUtil.toJavaScript( prepopulateData.getAddress3() ) );
                out.print(_jspx_html_data[37]);
                out.print( UIUtil.toJavaScript( prepopulateData.getCity() ) );
                out.print(_jspx_html_data[38]);
                out.print( UIUtil.toJavaScript( prepopulateData.getState() ) );
                out.print(_jspx_html_data[39]);
                out.print( UIUtil.toJavaScript( prepopulateData.getZipCode() ) );
                out.print(_jspx_html_data[40]);
                out.print( UIUtil.toJavaScript( prepopulateData.getCountry() ) );
                out.print(_jspx_html_data[41]);
                // The heading passes through toHTML, while the values and labels above pass
                // through toJavaScript.
                out.print( UIUtil.toHTML( (String)userNLS.get("Address") ) );
                out.print(_jspx_html_data[42]);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Rethrown after logging so that the outer catch clears the partial output.
                throw ex;
            }

            // The closing fragment is printed only when the whole inner block succeeds.
            out.print(_jspx_html_data[43]);
        } catch (Exception ex) {
            // Drops buffered partial page output before error handling takes over.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // With no page context, the container receives the exception directly.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable ex) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The message and cause survive the wrap.
            if (pageContext == null) throw new ServletException(ex);
            // handlePageException needs an Exception, so a Throwable that is not one is wrapped.
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
        } finally {
            // Always flushes the remaining output and releases the page context, whether rendering
            // succeeded or not.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Ensures the init parameter is read on the first request only.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;

        // The value is compared case-insensitively with "true"; a null or any other value keeps
        // throwException true.
        String ignoreException = getServletConfig().getInitParameter(
                "jsp.repeatTag.ignoreException");
        if (ignoreException != null
                && ignoreException.toLowerCase().equals("true"))
            throwException = false;
    }
}
