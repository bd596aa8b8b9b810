/*
 * Renders the session timeout page. Static HTML fragments are loaded once from a serialized
 * resource and printed in order. The page sets a UTF-8 content type and no-cache headers, then
 * prints the stylesheet for the command context's locale and the localized "timeout" message from
 * the common.mccNLS bundle.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _TimeOut_jsp_0 extends HttpJspBase {

    public _TimeOut_jsp_0( ) {
    }

    /**
     * Set only after a successful load, so a failed load is tried again on the next request;
     * volatile makes the flag visible across threads.
     */
    private static volatile boolean _jspx_inited = false;

    // Loads the static HTML fragments of the page from the serialized data file
    public final void _jspx_init() throws JasperException {
        // A missing resource makes the ObjectInputStream constructor throw, and every failure
        // becomes a JasperException with a fixed message.
        ObjectInputStream in = null;
        InputStream is = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/common/_TimeOut_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the wrapper closes the raw stream too, so the raw stream is closed on its
            // own only when the wrapper was never built.
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {}
            } else if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {}
            }
        }
    }

    static final String fHeader = "";
    /**
     * Index order must match the serialized array; the page prints indices 0 to 19.
     */
    static char[][] _jspx_html_data = null;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        setBooleanIgnoreException();
        try {

            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();



            out.print( _jspx_html_data[0] );
            out.print( _jspx_html_data[1] );
            out.print( _jspx_html_data[2] );
            out.print( _jspx_html_data[3] );
            out.print( _jspx_html_data[4] );
            out.print( _jspx_html_data[5] );
            out.print( _jspx_html_data[6] );
            out.print( _jspx_html_data[7] );
            out.print( _jspx_html_data[8] );
            out.print( _jspx_html_data[9] );
            out.print( _jspx_html_data[10] );

//
// The Pragma, Expires and Cache-Control headers keep the browser from caching this page
//

response.setContentType( "text/html;charset=UTF-8" );

            out.print( _jspx_html_data[11] );

response.setHeader( "Pragma", "No-cache" );

            out.print( _jspx_html_data[12] );

// A date of 0 milliseconds after the epoch is in the past, so the page is stale at once.
response.setDateHeader( "Expires", 0 );

            out.print( _jspx_html_data[13] );

response.setHeader( "Cache-Control", "no-cache" );

            out.print( _jspx_html_data[14] );
            out.print( _jspx_html_data[15] );
            out.print( _jspx_html_data[16] );

		// A missing CommandContext attribute throws NullPointerException here, which the outer
		// handler passes to handlePageException.
		CommandContext cmdctx = (CommandContext) request.getAttribute( "CommandContext" );
		Locale jLocale = cmdctx.getLocale();
		// Lookup localized strings
		Hashtable errors = ( Hashtable ) ResourceDirectory.lookup( "common.mccNLS", jLocale );
	

            out.print( _jspx_html_data[17] );
            out.print( UIUtil.getCSSFile(jLocale) );
            out.print( _jspx_html_data[18] );
            // A missing "timeout" key prints the text "null".
            out.print( errors.get( "timeout" ) );
            out.print( _jspx_html_data[19] );

        } catch (Exception e) {
            // Output buffered so far is discarded so the error handling starts with an empty
            // buffer.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
            // Runs on every path, so output is flushed and the page context released.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads "jsp.repeatTag.ignoreException" once per class; a case-insensitive "true" clears
     * throwException.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String jsp_repeatTag_ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (jsp_repeatTag_ignoreException != null && jsp_repeatTag_ignoreException.toLowerCase().equals("true"))
            throwException = false;
    }


    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
}
