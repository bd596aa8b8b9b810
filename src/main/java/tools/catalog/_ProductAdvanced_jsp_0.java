/*
 * Renders an HTML page about one catalog entry's advanced settings by printing static markup
 * chunks in order and placing request-specific values between them. The chunks come from a
 * serialized char[][] resource beside the class, and _jspService loads them through _jspx_init on
 * the first request. Each request then sets no-cache headers and looks up localized text from the
 * catalog.ProductNLS table for the CommandContext locale. When a productrfnbr parameter is
 * present, it also reads that entry's URL through CatalogEntryAccessBean. Values are escaped with
 * UIUtil.toHTML for markup or UIUtil.toJavaScript for script before they are printed.
 */
package tools.catalog;

import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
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

public class _ProductAdvanced_jsp_0 extends HttpJspBase {


    /**
     * Static markup chunks, indexed in the order they are printed; stays null until _jspx_init
     * succeeds, and every request shares it.
     */
    static char[][]   _jspx_html_data = null;
    static final String fHeader = "" ;

    /**
     * Set only after _jspx_init returns normally, so a failed load is tried again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads the chunk array from the class path with Java serialization; a missing resource, an
     * unreadable stream or a wrong object type all end in the same JasperException with a fixed
     * message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream trueIn = null;
        java.io.InputStream in = null;
        int jsper_index = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductAdvanced_jsp_0.dat");
            trueIn = new ObjectInputStream(in);
            _jspx_html_data = (char[][])trueIn.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed separately only when wrapping it failed.
            if(trueIn != null) {
                try {
                    trueIn.close();
                } catch (IOException e) {}
            } else if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {}
            };
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config= null;
        JspWriter out = null;
        Object page = this;
        String _value = null;
        // Reads the servlet init parameter once per class rather than once per request.
        setBooleanIgnoreException();
        try {

            if (!_jspx_inited) {
                _jspx_init ();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Gets a page context with no error page URL, no session, an 8192-byte output buffer
            // and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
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

            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[14]);
            response.setHeader("Pragma","No-cache");
            out.print(_jspx_html_data[15]);
            response.setDateHeader("Expires",0);
            out.print(_jspx_html_data[16]);
            response.setHeader("Cache-Control","no-cache");
            out.print(_jspx_html_data[17]);
            out.print(_jspx_html_data[18]);
            out.print(_jspx_html_data[19]);

// Requires the CommandContext request attribute; if it is absent, the resulting
// NullPointerException reaches the outer catch rather than the inner ExceptionHandler one.
Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
// Maps message keys to text for this locale; the keys read below are Advanced, fieldSizeExceeded,
// aurlSpace and aurl.
Hashtable productARB = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);

            out.print(_jspx_html_data[20]);

try { 

    String catentryId = request.getParameter("productrfnbr");
    String languageId = request.getParameter("langId");
    String url = null;
    CatalogEntryAccessBean catEntryABean = new CatalogEntryAccessBean();
    // With no productrfnbr the lookup is skipped, url stays null and an empty string is printed in
    // its place.
    if (catentryId != null) {
        catEntryABean.setInitKey_catalogEntryReferenceNumber(catentryId);
        url = catEntryABean.getUrl();
    }

    // Escaped for a JavaScript string context because the value is printed inside script markup.
    url = (url != null) ? UIUtil.toJavaScript(url) : "";

            out.print(_jspx_html_data[21]);
            out.print( UIUtil.toHTML((String)productARB.get("Advanced")) );
            out.print(_jspx_html_data[22]);
            out.print( UIUtil.getCSSFile(locale) );
            out.print(_jspx_html_data[23]);
            out.print( url );
            out.print(_jspx_html_data[24]);
            out.print( UIUtil.toJavaScript((String)productARB.get("fieldSizeExceeded")) );
            out.print(_jspx_html_data[25]);
            out.print( UIUtil.toJavaScript((String)productARB.get("aurlSpace")) );
            out.print(_jspx_html_data[26]);
            out.print( UIUtil.toJavaScript((String)productARB.get("fieldSizeExceeded")) );
            out.print(_jspx_html_data[27]);
            out.print( UIUtil.toJavaScript((String)productARB.get("aurlSpace")) );
            out.print(_jspx_html_data[28]);
            out.print( UIUtil.toHTML((String)productARB.get("Advanced")) );
            out.print(_jspx_html_data[29]);
            out.print( UIUtil.toHTML((String)productARB.get("aurl")) );
            out.print(_jspx_html_data[30]);
 }  
 catch (Exception e) { 
    // Lookup errors are shown through ExceptionHandler, and the page still goes on to print the
    // closing chunk after this block.
    ExceptionHandler.displayJspException(request, response, e);
 }
            out.print(_jspx_html_data[31]);
        } catch (Exception exc) {
	   // Discards buffered output so partial HTML is not sent ahead of the error handling; a
	   // buffer size of 0 means nothing is held to discard.
	   if (out != null && out.getBufferSize() != 0) 
              out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(exc);
            else
                throw new ServletException(exc);
        } catch (Throwable exc) {
	   if (out != null && out.getBufferSize() != 0) 
              out.clearBuffer();
	    // Throwables that are not Exceptions are wrapped, keeping the message and cause, before
	    // being passed to handlePageException.
	    if (pageContext == null) throw new ServletException(exc);
	    pageContext.handlePageException(new Exception(exc.getMessage(), exc));
        } finally {
            // Flushing and releasing in finally returns the page context to the factory even when
            // an error occurred.
            if (out != null) 
                out.flush();
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
    /**
     * Sets throwException to false when the jsp.repeatTag.ignoreException init parameter equals
     * "true" in any letter case; the checked flag is set before the read, so the parameter is read
     * at most once for the class.
     */
    private void setBooleanIgnoreException()
    {
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (value != null && value.toLowerCase().equals("true"))
            throwException = false;
    }
}
