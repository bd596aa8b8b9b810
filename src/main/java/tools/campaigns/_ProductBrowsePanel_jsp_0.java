/*
 * Renders the product browse panel page. On each request, _jspService first makes sure the static
 * markup fragments are loaded through _jspx_init, then writes those fragments in index order and
 * puts dynamic values between them. The dynamic values are a stylesheet link, titles from the
 * campaigns resource bundle and one fixed servlet path, all chosen by the locale of the
 * CommandContext request attribute. The fragment array and the load flag are static, so every
 * request to the class shares them.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ProductBrowsePanel_jsp_0 extends HttpJspBase {
    /**
     * Fragment table filled by _jspx_init and read by fixed index in _jspService, so the
     * serialized array must hold at least indexes 0 to 11.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Volatile, so a thread that reads true also sees the array that _jspx_init assigned before
     * the flag was set.
     */
    private static volatile boolean _jspx_inited = false;


    // Loads the static page fragments from the serialized data file.
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream in = null;
	    int c = 0;

	    try {
            in = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_ProductBrowsePanel_jsp_0.dat");
		    oin = new ObjectInputStream(in);
		    _jspx_html_data = (char [][])oin.readObject();
	    } catch (Exception ex) {
	        // Every load failure ends here without its cause, so _jspx_inited stays false and the
	        // next request tries the load again.
	        throw new JasperException("Unable to open data file");
	    } finally {
		    // Closing the object stream also closes the stream it wraps, so the raw stream is
		    // closed by itself only when the wrapper was never built.
		    if (oin!=null) {
		        try {
                    oin.close();
                } catch (IOException exc) {}
            } else if (in!=null) {
		        try {
                    in.close();
                } catch (IOException exc) {}
            }
        }
    }

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    private void setBooleanIgnoreException()
    {
        // The static guard means the init parameter is read on the first request only.
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String ignoreVal = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // Any case of "true" counts: "TRUE" lowercases to "true" and clears throwException, while
        // "yes" leaves it true.
        if (ignoreVal != null && ignoreVal.toLowerCase().equals("true")) {
            throwException = false;
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {


        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        _ProductBrowsePanel_jsp_0 page = this;
        ServletContext application = null;
        ServletConfig config = null;
        javax.servlet.http.HttpSession session = null;
        JspWriter out = null;

        setBooleanIgnoreException();

        try {
            // Two first requests at once may both run _jspx_init; each assigns the array read from
            // the same resource.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // The UTF-8 type set after fragment 3 replaces this Cp1252 type, as long as the
            // response is not yet committed.
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, a session is required, the buffer is 8192 characters and it
            // flushes itself when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();

            out.print( _jspx_html_data[0] );

            out.print( _jspx_html_data[1] );

            java.util.Hashtable rBundle = null;

            out.print( _jspx_html_data[2] );

            out.print( _jspx_html_data[3] );

            // Declare Content Type: UTF-8

            response.setContentType("text/html;charset=UTF-8");

        out.print( _jspx_html_data[4] );

            // Without this attribute the page logs and returns after fragment 4; the finally block
            // still flushes and releases the page context.
            CommandContext ec = (CommandContext)request.getAttribute("CommandContext");

            if (ec == null) {
                System.out.println("commandContext is null");
                return;
            }

            rBundle = (java.util.Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", ec.getLocale());

            if (rBundle == null) {
                System.out.println("Campaigns resouces bundle is null");
            }

        // No-cache meta tag plus a stylesheet link for the request's locale, printed after
        // fragment 6.
        String sCssHtml = "<META HTTP-EQUIV='Cache-Control' " +
                "CONTENT='no-cache'><LINK rel='stylesheet' href='" +
                UIUtil.getCSSFile(ec.getLocale())+"'>";
        String rbCampaigns = "campaigns.";


        /*
        * HTML Initialization
        */

        out.print( _jspx_html_data[5] );

        out.print( _jspx_html_data[6] );

        out.print(sCssHtml);

        out.print( _jspx_html_data[7] );

        out.print(rBundle.get("ProductBrowsePanelTitle"));

        out.print( _jspx_html_data[8] );

        // A fixed path that is the same for every request.
        out.print("/webapp/wcs/tools/servlet/CampaignProductBrowseTreeContentView");

        out.print( _jspx_html_data[9] );

        out.print(rBundle.get("ProductBrowseContentPanelTitle"));

        out.print( _jspx_html_data[10] );

        out.print(rBundle.get("ProductBrowseTreePanelTitle"));

        out.print( _jspx_html_data[11] );

        } catch( Exception _ex ) {
            // Output still in the buffer is dropped so error handling does not follow half-written
            // markup; content already flushed stays sent.
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(_ex);
            else throw new ServletException(_ex);
        } catch( Throwable _t ) {
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            // Throwables that are not Exceptions are rewrapped with their message and cause.
            if (pageContext != null) pageContext.handlePageException(new Exception(_t.getMessage(), _t));
            else throw new ServletException(_t.getMessage(), _t);
        } finally {
            // Runs on every exit, including the early return when the CommandContext is missing.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }

    }
}
