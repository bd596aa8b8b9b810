/*
 * Renders the eCoupon product panel as HTML. On the first request it loads the page's static text
 * chunks from a serialized class-path resource. Each request then writes them in order. When a
 * CommandContext attribute is present, it also writes a localized nothing-defined message and the
 * form and frameset markup from an ECouponDynamicListBean given the current request. The chunk
 * array and the init flags are static and shared by all requests. Failures clear the buffer and
 * are passed to the page's exception handling, and the writer is flushed and the page context
 * released in every case.
 */
package tools.eCoupon;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.ecoupon.ECouponDynamicListBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class _eCouponProductPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Set only once loading succeeds, so a failed load is retried on a later request.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException check the init parameter once per class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Printed by fixed index up to 28, so the loaded array needs at least 29 entries.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Deserializes one char[][] from the resource named after this class. A missing resource, a
     * read error or a wrong type all end in the same JasperException message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream _jspx_in = null;
        java.io.InputStream is = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/eCoupon/_eCouponProductPanel_jsp_0.dat");
            _jspx_in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][]) _jspx_in.readObject();
        }
        catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream closes the stream under it; the raw stream is closed
            // directly only if wrapping it failed.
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

//-------------------------------------------------------------------------
// Page Directives
//-------------------------------------------------------------------------

    response.setContentType("text/html;charset=UTF-8");


out.print(_jspx_html_data[17]);
    /*
     * We will not support proxy cache servers
     */
    response.setHeader("Pragma","No-cache");


out.print(_jspx_html_data[18]);
    response.setDateHeader ("Expires", 0);


out.print(_jspx_html_data[19]);
    response.setHeader("Cache-Control", "no-cache");


out.print(_jspx_html_data[20]);

    /* -------------------------------------------------------------------- */
    /*                                                                      */
    /*  html begins here                                                    */
    /*                                                                      */
    /* -------------------------------------------------------------------- */


out.print(_jspx_html_data[21]);
out.print(_jspx_html_data[22]);

    /*
     * Get the commands context
     */
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

    // Without a context the output ends after the chunks written so far, and no bean is created.
    if (commandContext != null)
    {
        String languageId = commandContext.getLanguageId().toString();
        Integer storeId = commandContext.getStoreId();

        /* Use the locale from the command context
         */
        Locale locale = commandContext.getLocale();

        /*
         * get the resource bundle for the locale
         */
        Hashtable eCouponNLS = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", locale);

    final String META_CACHE = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='"
        + UIUtil.getCSSFile( locale )
        + "'"
        + "type='text/css'>";


out.print(_jspx_html_data[23]);
out.print(_jspx_html_data[24]);

    // A new bean is made on every request and given the request before its form and frameset
    // markup are printed.
    ECouponDynamicListBean eCouponDynamicListBean = new ECouponDynamicListBean();
    eCouponDynamicListBean.setRequest(request);


out.print(_jspx_html_data[25]);
// A non-String value under this key throws ClassCastException; an absent key passes null to
// toJavaScript.
out.print(UIUtil.toJavaScript((String) eCouponNLS.get("eCouponNothingDefined")));
out.print(_jspx_html_data[26]);
out.print(eCouponDynamicListBean.getForm());
out.print(_jspx_html_data[27]);
out.print(eCouponDynamicListBean.getFrameset());
out.print(_jspx_html_data[28]);

    }
        } catch (Exception e) {
            // Discards buffered output so exception handling does not start after partial markup;
            // an unbuffered writer has nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A null page context means setup itself failed, so the error is rethrown wrapped in a
            // ServletException.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A non-Exception throwable keeps its message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Always flushes, then releases the page context if a factory was obtained.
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
        // "true" in any letter case turns throwException off; any other value leaves it on.
        if( sTmp != null && sTmp.toLowerCase().equals("true")){
                throwException = false;
        }
    }
}
