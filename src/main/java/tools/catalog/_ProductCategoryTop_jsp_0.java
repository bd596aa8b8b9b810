/*
 * Renders a short HTML page whose only dynamic content is the localized Category heading, printed
 * twice and HTML-escaped, and the stylesheet reference for the request's locale, placed between
 * static markup chunks. _jspService loads the chunks once from a serialized char[][] resource
 * through _jspx_init, then sets no-cache headers and reads the locale from the CommandContext
 * request attribute. Any failure goes to the page context's exception handling after buffered
 * output is discarded.
 */
package tools.catalog;

import com.ibm.commerce.command.CommandContext;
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

public class _ProductCategoryTop_jsp_0 extends HttpJspBase {


    /**
     * Markup chunks in print order, shared by all requests; null until the first successful
     * _jspx_init.
     */
    static char[][]   _jspx_html_data = null;
    static final String fHeader = "" ;

    /**
     * Set only after loading succeeds, so a failed load is retried on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Deserializes the chunk array from the class path; any failure, including a missing resource,
     * becomes a JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream trueIn = null;
        java.io.InputStream in = null;
        int jsper_index = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductCategoryTop_jsp_0.dat");
            trueIn = new ObjectInputStream(in);
            _jspx_html_data = (char[][])trueIn.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // The wrapping stream closes the underlying one, so the raw stream is closed on its
            // own only when the wrapper was never created.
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
        setBooleanIgnoreException();
        try {

            if (!_jspx_inited) {
                _jspx_init ();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Page context with no error page URL, no session, an 8192-byte buffer and autoflush
            // on.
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

            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[5]);
            // These three headers together ask HTTP/1.0 and HTTP/1.1 clients and caches not to
            // keep the page; an Expires date of 0 is already in the past.
            response.setHeader("Pragma","No-cache");
            out.print(_jspx_html_data[6]);
            response.setDateHeader("Expires",0);
            out.print(_jspx_html_data[7]);
            response.setHeader("Cache-Control","no-cache");
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);

// A missing CommandContext attribute fails here with a NullPointerException, which is handled by
// the catch below.
Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
Hashtable productARB = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);

            out.print(_jspx_html_data[11]);
            // Escaped for HTML because the heading text is placed in markup.
            out.print( UIUtil.toHTML((String)productARB.get("Category")) );
            out.print(_jspx_html_data[12]);
            out.print( UIUtil.getCSSFile(locale) );
            out.print(_jspx_html_data[13]);
            out.print( UIUtil.toHTML((String)productARB.get("Category")) );
            out.print(_jspx_html_data[14]);
        } catch (Exception exc) {
	   // Clears any buffered partial page before handing the error on; a buffer size of 0 means
	   // nothing is buffered.
	   if (out != null && out.getBufferSize() != 0) 
              out.clearBuffer();
            // Without a page context there is no handler to delegate to, so the error is rethrown
            // wrapped in a ServletException.
            if (pageContext == null) throw new ServletException(exc);
            pageContext.handlePageException(exc);
        } catch (Throwable exc) {
	   if (out != null && out.getBufferSize() != 0) 
              out.clearBuffer();
	    // Non-Exception throwables are wrapped with their message and cause for
	    // handlePageException.
	    if (pageContext == null) throw new ServletException(exc);
	    pageContext.handlePageException(new Exception(exc.getMessage(), exc));
        } finally {
            // Runs on success and failure alike, so output is flushed and the page context is
            // always returned to the factory that supplied it.
            if (out != null) 
                out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once per class; "true" in any letter
     * case sets throwException to false.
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
