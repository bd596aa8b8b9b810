/*
 * Renders a page that writes a customer ID and an address ID from the request between stored page
 * segments, together with a stylesheet chosen for the request's locale. _jspx_init reads the
 * segment array once per class from a serialized resource, and _jspService loads it before first
 * printing it. Both IDs are read through JSPHelper and printed through toHTML. Errors clear
 * buffered output and are passed to the page context's exception handling.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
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

public class _OrderNewBillingAddressRedirect_jsp_0 extends HttpJspBase  {
    /**
     * Indexed 0 to 20 below, so the stored array needs at least 21 entries; it stays null until
     * _jspx_init succeeds.
     */
    static char[][] _jspx_html_data = null;
	static final String fHeader = "";

    /**
     * A missing resource or a stored object of the wrong type ends in a JasperException. The raw
     * stream is closed directly only when wrapping it in an ObjectInputStream failed.
     */
    public final void _jspx_init() throws JasperException {
        java.io.ObjectInputStream input = null;
        java.io.InputStream is = null;
        int index = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderNewBillingAddressRedirect_jsp_0.dat");
            input = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][])input.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (java.io.IOException e) {
                }
            } else if (is != null) {
                try { is.close(); } catch (java.io.IOException e) {}
            }
        }
    }

    /**
     * Set only after a successful load, so a failed load is tried again on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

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
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments are an empty error page URL, no session, an 8192-character buffer and
            // auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;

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

	response.setContentType("text/html;charset=UTF-8");	

            out.print( _jspx_html_data[11] );
            // These three headers ask browsers and proxies not to cache the page; Expires 0 is the
            // epoch, already past.
            response.setHeader("Pragma","No-cache");
            out.print( _jspx_html_data[12] );
            response.setDateHeader ("Expires", 0);
            out.print( _jspx_html_data[13] );
            response.setHeader("Cache-Control","no-cache");
            out.print( _jspx_html_data[14] );
            out.print( _jspx_html_data[15] );
            out.print( _jspx_html_data[16] );

	// Requires a CommandContext request attribute; here its locale is used only to pick the
	// stylesheet.
	Locale jLocale   = ((CommandContext) request.getAttribute("CommandContext")).getLocale();

	String errorView = "";

	//start of user-defined custom functionality

	JSPHelper my_jsph = new JSPHelper( request );
	// Both IDs are taken as given, with no check here that they are present or belong together.
	String customerId = my_jsph.getParameter("customerId");
	String addressId = my_jsph.getParameter("addressId");

	//end of user-defined custom functionality


            out.print( _jspx_html_data[17] );
            out.print(UIUtil.getCSSFile(jLocale));
            out.print( _jspx_html_data[18] );
            // Each ID is printed between its own pair of segments, customerId before addressId, so
            // segment order must match this sequence.
            out.print(UIUtil.toHTML(customerId));
            out.print( _jspx_html_data[19] );
            out.print(UIUtil.toHTML(addressId));
            out.print( _jspx_html_data[20] );
        } catch (Exception ex) {
            // Discards partly written output before the error is handled; with no buffer there is
            // nothing to clear.
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException( ex );
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            // Throwables that are not Exceptions are passed on with their message and cause kept.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException( new Exception (t.getMessage(), t) );
        } finally {
            // Runs on success and on error, flushing the writer and returning the page context to
            // the factory.
            if (out != null) out.flush();
           if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Checks the init parameter only on the first request. A case-insensitive "true" clears
     * throwException, and anything else leaves it true.
     */
    private void setBooleanIgnoreException() {
        if ( checkedAttributeIgnoreException ) 
            return;
        checkedAttributeIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
        if ( ignoreException != null && ignoreException.toLowerCase().equals( "true" ) ) {
            throwException = false;
        }
    }

}
