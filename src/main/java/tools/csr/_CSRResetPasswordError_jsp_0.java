/*
 * Renders a password reset error page. On the first request it loads the page's static markup
 * fragments from a serialized class-path resource into a shared table. It then prints the
 * fragments in a fixed order, setting no-cache headers and inserting a locale-specific stylesheet
 * and one message string between them. The message starts as a localized generic text. It is then
 * replaced by a localized text chosen by the error code in an ErrorDataBean filled from the
 * request, or else built from the bean's own message.
 */
package tools.csr;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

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
 * The _CSRResetPasswordError_jsp_0 class handles the display for a password reset page with the error code and message
 *
 */

public class _CSRResetPasswordError_jsp_0 extends HttpJspBase {
    /**
     * Markup fragments, indexed 0 to 25 in the order _jspService prints them. The table is null
     * until _jspx_init runs and, being static, is shared by every instance.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "" +
            "";

    /**
     * Volatile, so a thread that reads true also sees the table written before it. Two first
     * requests may both run init; each just replaces the table with a fresh read.
     */
    private static volatile boolean _jspx_inited = false;

    // initialize the JSP file from the data dat file
    public final void _jspx_init() throws JasperException {
        ObjectInputStream in = null;
        InputStream dis = null;

        int i = 0;
        try {
            // The path is resolved from the class loader root. If the resource is absent, the
            // stream is null and the ObjectInputStream constructor throws, which lands in the
            // catch below.
            dis = this.getClass().getClassLoader().getResourceAsStream("tools/csr/_CSRResetPasswordError_jsp_0.dat");
            in = new ObjectInputStream(dis);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            // Every failure, whether a missing resource, a corrupt stream or a wrong cast, becomes
            // this one exception; the original exception is not attached to it.
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream under it, so dis is closed
            // directly only when the wrapper was never built.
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
     * Process the HTTP request to display the Reset Password Error Summary page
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
            // The one-time load runs before anything is printed. If it fails, pageContext is still
            // null, so the outer catch rethrows it as a ServletException.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments give no error page URL, no session (so session stays null), an
            // 8192-character buffer and autoflush.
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

            // Headers are set between fragments. They reach the client only while the response is
            // uncommitted, which holds as long as the output so far fits the 8192-character
            // buffer.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[17]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[18]);
            // An Expires date of 0 is the epoch, so the page counts as already expired.
            response.setDateHeader("Expires", 0);
            out.print(_jspx_html_data[19]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[20]);
            out.print(_jspx_html_data[21]);
            out.print(_jspx_html_data[22]);

            // Get User locale
            CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            // A missing CommandContext attribute fails here, outside the inner try, so the page
            // error handling takes over.
            Locale jLocale = cmdContext.getLocale();

            // A localized string table keyed by message name, chosen for the user's locale.
            java.util.Hashtable userNLS = (java.util.Hashtable)ResourceDirectory.lookup("csr.userNLS", jLocale);

            // Set up the error message to be displayed
            String msg = "";	// Text message displayed

            // Any failure inside is printed and swallowed, and the page still renders with msg as
            // last set: the generic text if the bean fails early.
            try {
                // Generic message
                msg = (String)userNLS.get("ERR_INVALID_LOGONID");

                // Get status information
                ErrorDataBean statusDataBean = new ErrorDataBean();
                DataBeanManager.activate(statusDataBean, request);
                String sMessageKey = statusDataBean.getMessageKey();
                // Error code taken from the exception data
                String sErrCode = statusDataBean.getExceptionData().getString("ErrorCode","");
                String sOpName = statusDataBean.getOriginatingCommand();


                // Set default values to any null values
                if ( sMessageKey == null )
                    sMessageKey = "";
                if ( sErrCode == null )
                    sErrCode = "";
                if ( sOpName == null )
                    sOpName = "";

                // Codes are compared as strings, and each listed code picks one userNLS key; for
                // example, "2100" gives the ERR_MISSING_EMAIL text. Any other code, say "9999",
                // takes the bean's system or ordinary message, or the first message parameter for
                // _ERR_GENERIC, and then gets "<BR>(ErrorCode = 9999)" appended. An empty code
                // appends nothing.
                if ( sErrCode.equals("2030")) {
                    //	the password specified is not valid
                    msg = (String)userNLS.get("ERR_INVALID_PASSWORD");
                }
                else if ( sErrCode.equals("2100")) {
                    msg = (String)userNLS.get("ERR_MISSING_EMAIL");
                }
                else if ( sErrCode.equals("2090")) {
                    msg = (String)userNLS.get("ERR_MISSING_ADMINPASSWORD");
                }
                else if ( sErrCode.equals("1040")) {
                    msg = (String)userNLS.get("ERR_INVALID_ADMINOPERATION");
                }
                else if ( sErrCode.equals("1030")) {
                    msg = (String)userNLS.get("ERR_INVALID_USERTYPE");
                }
                else if ( sErrCode.equals("2010")) {
                    // This is the same key as the initial default, so this code ends with the
                    // generic text.
                    msg = (String)userNLS.get("ERR_INVALID_LOGONID");
                }
                else {
                    // Catch all. Use the overall message from the bean (type 2 is a system message)
                    if ( statusDataBean.getECMessage().getType() == 2 )
                        msg = statusDataBean.getSystemMessage();
                    else
                        msg = statusDataBean.getMessage();

                    // Use the message parameter instead of the message
                    if ( sMessageKey.equals("_ERR_GENERIC") )
                        msg = ((String [])statusDataBean.getMessageParam())[0];
                    // Append the error code to the message
                    if ( sErrCode.length() > 0 )
                        msg = msg + "<BR>(ErrorCode = " + sErrCode +")";
                }
            } catch (Exception ex) {
                // The trace goes to the standard error stream, and rendering continues.
                ex.printStackTrace();
            }

            out.print(_jspx_html_data[23]);
            out.print( UIUtil.getCSSFile(jLocale) );
            out.print(_jspx_html_data[24]);
            // The message passes through UIUtil.toJavaScript before it is placed between fragments
            // 24 and 25.
            out.print( UIUtil.toJavaScript(msg) );
            out.print(_jspx_html_data[25]);
        } catch (Exception ex) {
            // Discards buffered partial output so that the error handling does not append to half
            // a page.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Without a page context (a failed init or getPageContext) there is no error page
            // handling, so the exception goes to the container.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable ex) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The message and cause survive the wrap.
            if (pageContext == null) throw new ServletException(ex);
            // handlePageException is given an Exception, so an Error or other Throwable is wrapped
            // first.
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
        } finally {
            // Runs on success and failure alike: flushes what remains and returns the page context
            // to the factory.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Set on the first request so that the init parameter is read only once for the class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;

        // Matching is case-insensitive, so "TRUE" also clears throwException; a null or any other
        // value leaves it true.
        String ignoreException = getServletConfig().getInitParameter(
                "jsp.repeatTag.ignoreException");
        if (ignoreException != null
                && ignoreException.toLowerCase().equals("true"))
            throwException = false;
    }
}
