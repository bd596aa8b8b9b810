/*
 * Serves a language settings page by streaming fixed text blocks, loaded once from a serialized
 * class-path resource into a shared static array, with per-request values written between them.
 * Each request runs the lazy load, builds a page context, looks up a locale-specific string table
 * through the request's CommandContext, then fetches or creates a request-scoped LangBean. The
 * bean's two tables become three parallel JavaScript arrays of language id, locale and
 * description, surrounded by localized labels and alert texts in a fixed block order that must
 * match the resource. Any exception or error drops the unflushed output and goes through the page
 * context's error handling.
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
 * Handles each request in _jspService; all fields are static, so every instance and request thread
 * shares the text blocks and the configuration flags.
 */
public class _language_jsp_0 extends HttpJspBase {
    /**
     * Text blocks indexed 0 through 45 in the order _jspService prints them; null until _jspx_init
     * has succeeded.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Becomes true only after a successful load, so a failed load is retried on a later request;
     * volatile publishes the write to other threads.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Once set, later requests return from setBooleanIgnoreException at once.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads all blocks from one resource; a missing resource, a read error or an object that is
     * not a char[][] all end in the same JasperException.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream
                in = null;
        java.io.InputStream is = null;
        int ln = 0;
        try {
            is = getClass().getClassLoader().getResourceAsStream(
                    "tools/devtools/_language_jsp_0.dat");
            in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // The object stream closes the stream it wraps, so the raw stream is closed by itself
            // only if the wrapper was never created.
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
        // Called outside the try, so its failures skip the page error handling below.
        setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No session is requested, so session stays null; output goes through an
            // 8192-character buffer with auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;
            // Each block is printed whole; its index ties it to a position in the resource, so
            // every later index shifts if a block is added or removed.
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            // This content type and the no-cache headers below apply only while the response is
            // uncommitted, which the 8192-character buffer allows as long as the blocks before
            // them fit.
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
            // Initialize resource bundle and get strings
            Locale commandContextLocale = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
            // Missing keys in this table give null, which JspWriter.print writes as the text null.
            Hashtable NLS = (Hashtable) ResourceDirectory.lookup(
                    "devtools.userNLS2", commandContextLocale);
            out.print(_jspx_html_data[16]);
            out.print(UIUtil.getCSSFile(commandContextLocale));
            out.print(_jspx_html_data[17]);
            com.ibm.commerce.tools.devtools.databeans.LangBean langBean = null;
            boolean _jspx_specialLangBean = false;
            // Holding the request's lock joins the lookup and the store into one step for any
            // other code that locks the request too.
            synchronized (request) {
                langBean = (com.ibm.commerce.tools.devtools.databeans.LangBean) pageContext.getAttribute(
                        "LangBean", PageContext.REQUEST_SCOPE);
                // Only when no LangBean is in request scope is one created, stored and flagged; an
                // existing bean is reused without activation.
                if (langBean == null) {
                    _jspx_specialLangBean = true;
                    try {
                        langBean = (com.ibm.commerce.tools.devtools.databeans.LangBean) java.beans.Beans.instantiate(
                                getClass().getClassLoader(),
                                "com.ibm.commerce.tools.devtools.databeans.LangBean");
                    } catch (Exception exc) {
                        throw new ServletException(" Cannot create bean of class "
                                + "com.ibm.commerce.tools.devtools.databeans.LangBean");
                    }
                    pageContext.setAttribute("LangBean", langBean,
                            PageContext.REQUEST_SCOPE);
                }
            }
            // Activation with the request happens only for a bean created above, and it comes
            // before the getLangPairing and getLangDescrip calls.
            if (_jspx_specialLangBean == true) {
                out.print(_jspx_html_data[18]);
                DataBeanManager.activate(
                        langBean, request);
            }
            out.print(_jspx_html_data[19]);
            out.print((String) NLS.get("addDefaultLangString"));
            out.print(_jspx_html_data[20]);
            out.print((String) NLS.get("addDefaultLangString"));
            out.print(_jspx_html_data[21]);
            out.print((String) NLS.get("addDefaultLangString"));
            out.print(_jspx_html_data[22]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertEditorBean")));
            out.print(_jspx_html_data[23]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertEditorBean")));
            out.print(_jspx_html_data[24]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertMissingStoreentid")));
            out.print(_jspx_html_data[25]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertNoCurrencies")));
            out.print(_jspx_html_data[26]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertEditorBean")));
            out.print(_jspx_html_data[27]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertMissingStoreLang")));
            out.print(_jspx_html_data[28]);
            //** Set the language combo box
            Hashtable langPairing = langBean.getLangPairing();
            Hashtable langDescription = langBean.getLangDescrip();
            // Only the pairing table is checked for null; with none, no array entries are written.
            if (langPairing != null) {
                Enumeration keys = langPairing.keys();
                int n = 0;
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    String objValue = (String) langPairing.get(key);
                    // A key missing from the description table gives a null description for that
                    // index.
                    String langDescrValue = (String) langDescription.get(key);
                    // Key and pairing value are written between the quotes unchanged; only the
                    // description goes through UIUtil.toJavaScript. Example: a pairing table with
                    // three entries writes indices 0, 1 and 2 to each array and leaves n at 3, in
                    // Hashtable enumeration order rather than sorted.
                    out.println("AllLangIDList[" + n + "] ='" + key
                            + "';");
                    out.println("AllLangLocaleList[" + n + "] ='"
                            + objValue + "';");
                    out.println("AllLangDescripList[" + n + "] ='"
                            + UIUtil.toJavaScript(langDescrValue) + "';");
                    n++;
                }
            }
            out.print(_jspx_html_data[29]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertNoAvailLang")));
            out.print(_jspx_html_data[30]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertOKlangflag")));
            out.print(_jspx_html_data[31]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertlangadd1")));
            out.print(_jspx_html_data[32]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertlangremove3")));
            out.print(_jspx_html_data[33]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertlangremove1")));
            out.print(_jspx_html_data[34]);
            out.print((String) NLS.get("alertlangremove2"));
            out.print(_jspx_html_data[35]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertlangremove4")));
            out.print(_jspx_html_data[36]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertdeflangset1")));
            out.print(_jspx_html_data[37]);
            out.print(UIUtil.toJavaScript((String) NLS.get("alertdeflangset2")));
            out.print(_jspx_html_data[38]);
            out.print((String) NLS.get("languageInfo"));
            out.print(_jspx_html_data[39]);
            out.print((String) NLS.get("langtext"));
            out.print(_jspx_html_data[40]);
            out.print((String) NLS.get("supportlang"));
            out.print(_jspx_html_data[41]);
            out.print((String) NLS.get("availlang"));
            out.print(_jspx_html_data[42]);
            out.print((String) NLS.get("buttonAdd"));
            out.print(_jspx_html_data[43]);
            out.print((String) NLS.get("buttonRemove"));
            out.print(_jspx_html_data[44]);
            out.print((String) NLS.get("buttonDefaultLang"));
            out.print(_jspx_html_data[45]);
        } catch (Exception ex) {
            // Drops whatever is still buffered so a half-written page is not sent with the error;
            // the size check skips this for unbuffered output.
            if (out != null) {
                if (out.getBufferSize() != 0)
                    out.clearBuffer();
            }
            // Without a page context, as when _jspx_init or getPageContext fails, the exception is
            // rethrown as a ServletException.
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
            // Runs in every case: flushes any remaining output, then releases the page context,
            // skipping the release when the factory was never fetched.
            if (out != null) {
                out.flush();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Checks the jsp.repeatTag.ignoreException init parameter: only the value true, in any letter
     * case, sets throwException to false, and any other value or none keeps it true. The guard is
     * set before the read, so later requests skip it.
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
