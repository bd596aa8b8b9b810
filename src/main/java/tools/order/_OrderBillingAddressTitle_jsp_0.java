/*
 * Renders the title block of an order's billing address page. On the first request it loads an
 * array of static HTML blocks from a serialized classpath resource. On every request it writes
 * those blocks in a fixed order, adding a locale-specific stylesheet reference and HTML-escaped
 * labels from the order management resource bundle. The displayInfo request parameter chooses
 * which of two labels is shown, and the response headers turn off caching. Errors go to the page
 * context's exception handling, and the page context is released on every path.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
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

public class _OrderBillingAddressTitle_jsp_0 extends HttpJspBase {

    /**
     * Set to true only after _jspx_init returns, so a failed load is tried again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;
    
    /**
     * Static, so the init-parameter lookup in setBooleanIgnoreException happens once for the
     * class, not once per instance.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Becomes false only when the jsp.repeatTag.ignoreException init parameter equals "true",
     * ignoring case.
     */
    private static boolean throwException = true;
    
    /**
     * Filled by _jspx_init, where each entry is one static block written in index order by
     * _jspService; indices 0 to 21 are read, so the resource must hold at least 22 entries.
     */
    static char[][] _jspx_html_data = null;

    /**
     * JSP Page's initializing.
     */
    public final void _jspx_init() throws JasperException {
        int num = 0;
        ObjectInputStream oistr = null;
        InputStream _jspx_istr = null;
        try {
            // If the resource is missing the stream is null, the ObjectInputStream constructor
            // then throws, and the catch below reports it.
            _jspx_istr = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderBillingAddressTitle_jsp_0.dat");
            oistr = new ObjectInputStream(_jspx_istr);
            // Read in the 2D html data char array...
            _jspx_html_data = (char[][])oistr.readObject();
        }
        catch (Exception ioe) {
            // An I/O error, an unknown class or a failed cast all end up as this same
            // JasperException, which stops the request.
            throw new JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the stream under it, so the raw stream is
            // closed directly only when the wrapper was never built; errors on close are ignored.
            try {
                if (oistr != null) {
                    oistr.close();
                } else if (_jspx_istr != null) {
                    _jspx_istr.close();
                }
            }
            catch (IOException ioe) {
            }
        }
    }

    final static String fHeader = "";
    
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
        // Initialize local variables.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;

        // Runs before anything else on each request, but it only does work on the first call.
        setBooleanIgnoreException();

        try {

            // Loads the static HTML on first use; the flag is set after the load succeeds.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, no session, an 8192-character buffer and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            out.print( _jspx_html_data[0]  );

out.print( _jspx_html_data[1]  );

out.print( _jspx_html_data[2]  );

out.print( _jspx_html_data[3]  );

out.print( _jspx_html_data[4]  );

out.print( _jspx_html_data[5]  );

out.print( _jspx_html_data[6]  );

out.print( _jspx_html_data[7]  );

// Replaces the Cp1252 content type set above with UTF-8.
response.setContentType("text/html;charset=UTF-8"); 
out.print( _jspx_html_data[8]  );

// This header, together with Expires set to the epoch (0) and Cache-Control no-cache, tells
// browsers and proxies not to reuse the page.
response.setHeader("Pragma", "No-cache"); 
out.print( _jspx_html_data[9]  );

response.setDateHeader("Expires", 0); 
out.print( _jspx_html_data[10]  );

 response.setHeader("Cache-Control", "no-cache"); 
out.print( _jspx_html_data[11]  );

Locale locale = null;
out.print( _jspx_html_data[12]  );

out.print( _jspx_html_data[13]  );

// The caller must have put a CommandContext request attribute in place; its locale drives both the
// resource bundle lookup and the stylesheet choice.
CommandContext commandContext =  (CommandContext) request.getAttribute("CommandContext");
	locale     = commandContext.getLocale();
	Hashtable orderNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", locale); 
JSPHelper jspHelper = new JSPHelper(request);
   	String displayInfo = jspHelper.getParameter("displayInfo");
out.print( _jspx_html_data[14]  );

out.print( UIUtil.getCSSFile(locale) );
out.print( _jspx_html_data[15]  );

out.print( UIUtil.toHTML((String)orderNLS.get("wizardConfirmTitle")) );
out.print( _jspx_html_data[16]  );

   		// A displayInfo value of exactly "no" shows the billingAddressPage label; any other value
   		// shows billingAddressInfo.
   		if (displayInfo.equals("no")) {
out.print( _jspx_html_data[17]  );

out.print( UIUtil.toHTML((String)orderNLS.get("billingAddressPage")) );
out.print( _jspx_html_data[18]  );

    	} else {
out.print( _jspx_html_data[19]  );

out.print( UIUtil.toHTML((String)orderNLS.get("billingAddressInfo")) );
out.print( _jspx_html_data[20]  );

        }
out.print( _jspx_html_data[21]  );

        
                // end the try block
                }
                catch( Exception ex ) {
                    // Drops any half-written output so the error page is not mixed with it; the
                    // clear is skipped for an unbuffered writer.
                    if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
                    // With no page context yet there is nowhere to forward the error, so it is
                    // wrapped and thrown to the container.
                    if (pageContext == null) throw new ServletException(ex);
                    pageContext.handlePageException(ex);
                    return;
                }
                catch( Throwable ex ) {
                    if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
                    if (pageContext == null) throw new ServletException(ex);
                    // Non-Exception throwables are wrapped in an Exception that keeps the message
                    // and cause, so they fit handlePageException's parameter.
                    pageContext.handlePageException( new Exception( ex.getMessage(), ex ) );
                    return;
                }finally {
                    // Runs on both the success path and the error paths: output is flushed, then
                    // the page context goes back to the factory.
                    if(out != null ) out.flush();
                    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
                }
    }

    /**
     * Configure throwException by checking if there is the init-param
     * jsp.repeatTag.ignoreException not set to true
     */
    private void setBooleanIgnoreException(){
        // The check-and-set makes every call after the first return at once.
        if (checkedAttributeIgnoreException) return;
        else checkedAttributeIgnoreException = true;
        
        String initParam = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        
        if (initParam != null && initParam.toLowerCase().equals("true")){
            throwException = false;
        }
    }

 
}
