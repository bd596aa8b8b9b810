/*
 * Renders the eCoupon product-find panel as HTML. On the first request it loads the page's static
 * text chunks from a serialized class-path resource. Each request then writes those chunks in
 * order, mixed with localized labels for the command context's locale, the store id and the values
 * 0 and 1. The chunk array and the flags are static, so every request to this class shares them.
 * If the request has no CommandContext attribute, only the leading chunks are written. Failures
 * clear the buffer and go to the page's exception handling, and the writer is always flushed and
 * the page context released.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _eCouponProductFindPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Set only after _jspx_init returns normally, so a failed load is tried again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read the init parameter once per class rather than once per
     * request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Chunks are printed by fixed index up to 46, so the loaded array must have at least 47
     * entries or printing fails with an index error.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Reads the resource named after this class and deserializes one char[][]. A missing resource
     * gives a null stream, and the ObjectInputStream constructor then throws. That failure, and
     * any read or cast failure, all surface as the same JasperException message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream _jspx_in = null;
        java.io.InputStream is = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponProductFindPanel_jsp_0.dat");
            _jspx_in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][]) _jspx_in.readObject();
        }
        catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the stream under it; the raw stream is closed
            // directly only when the wrapper was never built.
            if (_jspx_in != null) {
                try {
                    _jspx_in.close();
                }
                catch (java.io.IOException e) {}
            } else if (is != null) {
                try { is.close(); } catch (java.io.IOException e) {}
            }
        }
    }

    static final String  fHeader = "";

    public void _jspService(HttpServletRequest  request,
                            HttpServletResponse  response)
      throws java.io.IOException, ServletException {

        JspFactory                _jspxFactory = null;
        javax.servlet.jsp.PageContext                pageContext = null;
        JspWriter                 out = null;

        // Called before the try block, so the parameter check runs even if page setup later fails.
        setBooleanIgnoreException();

        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error-page URL, no session, an 8192-character buffer and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                                                        "", false, 8192, true);

            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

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

//-------------------------------------------------------------------------
// Page Directives
//-------------------------------------------------------------------------

    response.setContentType("text/html;charset=UTF-8");


out.print(_jspx_html_data[18]);
    /*
     * We will not support proxy cache servers
     */
    response.setHeader("Pragma","No-cache");


out.print(_jspx_html_data[19]);
    response.setDateHeader ("Expires", 0);


out.print(_jspx_html_data[20]);
    response.setHeader("Cache-Control", "no-cache");


out.print(_jspx_html_data[21]);

    /* -------------------------------------------------------------------- */
    /*                                                                      */
    /*  html begins here                                                    */
    /*                                                                      */
    /* -------------------------------------------------------------------- */


out.print(_jspx_html_data[22]);
out.print(_jspx_html_data[23]);

    /*
     * Get the commands context
     */
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

    // Without a context the output stops after the chunks already written, and no localized text
    // appears.
    if (commandContext != null)
    {
        String languageId = commandContext.getLanguageId().toString();
        // storeId is printed later via toString, so a null store id throws there and is handled by
        // the catch below.
        Integer storeId = commandContext.getStoreId();

        /* Use the locale from the command context
         */
        Locale locale = commandContext.getLocale();

        /*
         * get the resource bundle for the locale
         */
        Hashtable eCouponNLS = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", locale);

    // Built on each request because the stylesheet path depends on the locale.
    final String META_CACHE = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='"
        + UIUtil.getCSSFile( locale )
        + "'"
        + "type='text/css'>";


out.print(_jspx_html_data[24]);
out.print(_jspx_html_data[25]);
out.print(META_CACHE);
out.print(_jspx_html_data[26]);
// Hashtable.get returns null for an absent key, and printing null writes the text "null" into the
// page.
out.print(eCouponNLS.get("eCouponProductFind"));
out.print(_jspx_html_data[27]);
// The cast means a non-String value under this key throws ClassCastException, and the page goes to
// the exception handler.
out.print(UIUtil.toJavaScript((String) eCouponNLS.get("eCouponProductSearchEmpty")));
out.print(_jspx_html_data[28]);
out.print(storeId.toString());
out.print(_jspx_html_data[29]);
out.print(eCouponNLS.get("eCouponProductFindPrompt"));
out.print(_jspx_html_data[30]);
out.print(eCouponNLS.get("eCouponProductFindDescription"));
out.print(_jspx_html_data[31]);
out.print(eCouponNLS.get("eCouponProductFindSkuSearchString"));
out.print(_jspx_html_data[32]);
// 0 comes just before the matches-containing label and 1 before the exact-phrase label; the same
// pairing repeats for the name and short-description fields.
out.print(0);
out.print(_jspx_html_data[33]);
out.print(eCouponNLS.get("eCouponProductFindMatchesContaining"));
out.print(_jspx_html_data[34]);
out.print(1);
out.print(_jspx_html_data[35]);
out.print(eCouponNLS.get("eCouponProductFindExactPhrase"));
out.print(_jspx_html_data[36]);
out.print(eCouponNLS.get("eCouponProductFindName"));
out.print(_jspx_html_data[37]);
out.print(0);
out.print(_jspx_html_data[38]);
out.print(eCouponNLS.get("eCouponProductFindMatchesContaining"));
out.print(_jspx_html_data[39]);
out.print(1);
out.print(_jspx_html_data[40]);
out.print(eCouponNLS.get("eCouponProductFindExactPhrase"));
out.print(_jspx_html_data[41]);
out.print(eCouponNLS.get("eCouponProductFindShortDesc"));
out.print(_jspx_html_data[42]);
out.print(0);
out.print(_jspx_html_data[43]);
out.print(eCouponNLS.get("eCouponProductFindMatchesContaining"));
out.print(_jspx_html_data[44]);
out.print(1);
out.print(_jspx_html_data[45]);
out.print(eCouponNLS.get("eCouponProductFindExactPhrase"));
out.print(_jspx_html_data[46]);

    }
        } catch (Exception e) {
            // Drops buffered, unflushed output so error output does not follow half a page; a
            // buffer size of 0 means there is nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A null page context means the failure came before setup, such as a failed chunk
            // load, so there is no page handler to use.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The message and cause of a non-Exception throwable are kept.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on success and on failure, flushing first and then handing the page context
            // back to the factory.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    private void setBooleanIgnoreException(){
        if(checkedAttributeIgnoreException){
            return;
        }
        checkedAttributeIgnoreException = true;
        String sTmp = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // The check is case-insensitive, so "TRUE" and "True" also set throwException to false; an
        // absent or other value leaves it true.
        if( sTmp != null && sTmp.toLowerCase().equals("true")){
                throwException = false;
        }
    }
}
