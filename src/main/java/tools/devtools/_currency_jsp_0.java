/*
 * Serves a currency settings page by streaming fixed text blocks, read once from a serialized
 * class-path resource into a shared static array, with values computed per request written between
 * them. Each request runs the lazy load, builds a page context, fetches or creates a
 * request-scoped CurrencyBean, and looks up a locale-specific string table through the
 * CommandContext stored on the request. Localized labels, alert texts and one pair of JavaScript
 * array entries per currency are written between the blocks in a fixed index order that must stay
 * aligned with the resource contents. Any exception or error drops the unflushed output and is
 * routed through the page context's error handling.
 */
package tools.devtools;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Handles each request in _jspService; every field is static, so all instances and request threads
 * share the loaded text blocks and the two configuration flags.
 */
public class _currency_jsp_0 extends HttpJspBase {
    /**
     * Text blocks printed by _jspService in index order, 0 through 50 here; null until _jspx_init
     * succeeds, so indexing it earlier would throw NullPointerException.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set only after a successful load, so a failed load is retried on the next request; volatile
     * makes the write visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Lets later requests skip re-reading the init parameter once setBooleanIgnoreException has
     * run.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true; setBooleanIgnoreException is the only code here that changes it, and only to
     * false.
     */
    private static boolean throwException = true;

    /**
     * Loads every text block in one read. Any failure, including a missing resource (the null
     * stream makes the ObjectInputStream constructor throw) or a stored object that is not a
     * char[][], ends in the same JasperException.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream
                in = null;
        java.io.InputStream is = null;
        int ln = 0;
        try {
            is = getClass().getClassLoader().getResourceAsStream(
                    "tools/devtools/_currency_jsp_0.dat");
            in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (in != null)
                try {
                    in.close();
                } catch (java.io.IOException ioe) {
                }
            else if (is != null)
                try { is.close(); } catch (java.io.IOException ioe) {}
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        // Runs before the try block, so a failure here reaches the container directly instead of
        // going through the page error handling below.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The false argument requests no session, which is why session is never assigned;
            // output is buffered in 8192 characters and flushed automatically when the buffer
            // fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;
            // Printing a char[] writes the whole array; the indices must follow the resource's
            // order, so adding or removing a block means renumbering every later index.
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            // Content type and headers set in this stretch take effect only while the response is
            // uncommitted, which holds as long as the blocks printed so far fit in the
            // 8192-character buffer.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[4]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[5]);
            response.setDateHeader("Expires", 0);
            out.print(_jspx_html_data[6]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[7]);
            out.print(_jspx_html_data[8]);
            /** 
             * 
             ***********************************************************************************************
             *   Beans
             ***********************************************************************************************
             * 
             */
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);
            out.print(_jspx_html_data[13]);
            out.print(_jspx_html_data[14]);
            out.print(_jspx_html_data[15]);
            com.ibm.commerce.tools.devtools.databeans.CurrencyBean oCurrBean = null;
            boolean _jspx_specialCurrencyBean = false;
            // Locking the request makes the lookup and the store one step for any other code that
            // also locks the request, so it cannot slip in between them.
            synchronized (request) {
                oCurrBean = (com.ibm.commerce.tools.devtools.databeans.CurrencyBean) pageContext.getAttribute(
                        "CurrencyBean", PageContext.REQUEST_SCOPE);
                // A bean already in request scope, such as one stored by code that ran earlier on
                // this request, is reused as it is; only a newly created bean is flagged for
                // activation below.
                if (oCurrBean == null) {
                    _jspx_specialCurrencyBean = true;
                    try {
                        oCurrBean = (com.ibm.commerce.tools.devtools.databeans.CurrencyBean) java.beans.Beans.instantiate(
                                getClass().getClassLoader(),
                                "com.ibm.commerce.tools.devtools.databeans.CurrencyBean");
                    } catch (Exception exc) {
                        // Thrown inside the try, so it reaches the catch blocks below and the page
                        // error handling.
                        throw new ServletException(" Cannot create bean of class "
                                + "com.ibm.commerce.tools.devtools.databeans.CurrencyBean");
                    }
                    pageContext.setAttribute("CurrencyBean", oCurrBean,
                            PageContext.REQUEST_SCOPE);
                }
            }
            // Only a bean created here is activated with the request; a reused bean keeps whatever
            // state it already had.
            if (_jspx_specialCurrencyBean == true) {
                out.print(_jspx_html_data[16]);
                DataBeanManager.activate(
                        oCurrBean, request);
            }
            out.print(_jspx_html_data[17]);
            // Initialize resource bundle and get strings
            Locale commandContextLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
            // The table is keyed by message name; a missing key gives null, which JspWriter.print
            // writes as the text null.
            Hashtable NLS = (Hashtable) ResourceDirectory.lookup(
                    "devtools.userNLS2", commandContextLocale);
            out.print(_jspx_html_data[18]);
            out.print(UIUtil.getCSSFile(commandContextLocale));
            out.print(_jspx_html_data[19]);
            // These labels are printed unescaped, while the alert texts that follow pass through
            // UIUtil.toJavaScript first.
            out.print((String) NLS.get("addDefaultCurrString"));
            out.print(_jspx_html_data[20]);
            out.print((String) NLS.get("addDefaultCurrString"));
            out.print(_jspx_html_data[21]);
            out.print((String) NLS.get("addDefaultCurrString"));
            out.print(_jspx_html_data[22]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertMissingStoreentid")));
            out.print(_jspx_html_data[23]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertNoCurrencies")));
            out.print(_jspx_html_data[24]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertNodefaultCur")));
            out.print(_jspx_html_data[25]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertEditorBean")));
            out.print(_jspx_html_data[26]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertCurrencyEditBean")));
            out.print(_jspx_html_data[27]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertMissingStoreLang")));
            out.print(_jspx_html_data[28]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertMissingStoreEnt")));
            out.print(_jspx_html_data[29]);
            //** Write the currency codes and descriptions as JavaScript arrays
            Hashtable currDescrip = oCurrBean.getCurrencyDescrip();
            // With no table, no assignments are written and the page goes on with the next block.
            if (currDescrip != null) {
                Enumeration keys = currDescrip.keys();
                int n = 0;
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    // Only the description is escaped with UIUtil.toJavaScript; the key goes
                    // between the quotes unchanged. Example: a table with two entries emits
                    // indices 0 and 1 and leaves n at 2.
                    String objValue = (String) currDescrip.get(key);
                    out.println("AllCurrList[" + n + "] ='" + key
                            + "';");
                    out.println("AllCurrDescripList[" + n + "] ='"
                            + UIUtil.toJavaScript(objValue) + "';");
                    n++;
                }
            }
            out.print(_jspx_html_data[30]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertNoAvailCur")));
            out.print(_jspx_html_data[31]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertEditorBean")));
            out.print(_jspx_html_data[32]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertCurrencyEditBean")));
            out.print(_jspx_html_data[33]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertOKflag")));
            out.print(_jspx_html_data[34]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertcurradd")));
            out.print(_jspx_html_data[35]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertcurradd")));
            out.print(_jspx_html_data[36]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertcurrremove4")));
            out.print(_jspx_html_data[37]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertcurrremove1")));
            out.print(_jspx_html_data[38]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertcurrremove3")));
            out.print(_jspx_html_data[39]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertcur")));
            out.print(_jspx_html_data[40]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertcurrremove2")));
            out.print(_jspx_html_data[41]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertdefset1")));
            out.print(_jspx_html_data[42]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertdefset2")));
            out.print(_jspx_html_data[43]);
            out.print((String) NLS.get("currencyInfo"));
            out.print(_jspx_html_data[44]);
            out.print((String) NLS.get("curtext"));
            out.print(_jspx_html_data[45]);
            out.print((String) NLS.get("supportedCurrency"));
            out.print(_jspx_html_data[46]);
            out.print((String) NLS.get("availableCurrency"));
            out.print(_jspx_html_data[47]);
            out.print((String) NLS.get("buttonAdd"));
            out.print(_jspx_html_data[48]);
            out.print((String) NLS.get("buttonRemove"));
            out.print(_jspx_html_data[49]);
            out.print((String) NLS.get("buttonDefaultCurr"));
            out.print(_jspx_html_data[50]);
        } catch (Exception ex) {
            // Unflushed output is dropped so the error response is not mixed with a half-written
            // page; the size check skips clearing when output is unbuffered.
            if (out != null) {
                if (out.getBufferSize() != 0)
                    out.clearBuffer();
            }
            // A failure before the page context existed, such as in _jspx_init or getPageContext,
            // cannot use the page error handling and is rethrown as a ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable ex) {
            if (out != null) {
                if (out.getBufferSize() != 0)
                    out.clearBuffer();
            }
            // The message and cause survive this wrapping.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(new Exception(ex.getMessage(), ex));
        } finally {
            // Runs on success and on failure: flushes what is still buffered, then returns the
            // page context to the factory; the null check covers a failure before the factory was
            // fetched.
            if (out != null) {
                out.flush();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter: only the value true, in any letter
     * case, turns throwException off, while absence or any other value leaves it true. The guard
     * flag is set before the read, so the read is not repeated by this request's later calls.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;

        checkedAttributeIgnoreException = true;
        String temp = getServletConfig().getInitParameter(
                "jsp.repeatTag.ignoreException");
        if (temp != null && temp.toLowerCase().equals("true"))
            throwException = false;
    }
}
