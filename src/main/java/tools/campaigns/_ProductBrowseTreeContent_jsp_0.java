/*
 * Renders the product browse tree content page. It follows the same sequence as the other panels:
 * _jspService loads the serialized fragment table once through _jspx_init, takes the locale from
 * the CommandContext request attribute and writes fragments 0 to 14 in order. Between the
 * fragments it prints the locale's stylesheet, twice: once inside a cache-control header block and
 * once as a bare path. It also prints resource bundle messages, and those placed between script
 * fragments pass through UIUtil.toJavaScript first. The static array and the volatile flag are
 * shared by all requests to this class.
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

public class _ProductBrowseTreeContent_jsp_0 extends HttpJspBase {
    /**
     * Holds fragments 0 to 14 for _jspService; a shorter serialized array fails with an index
     * error during rendering.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Volatile, so the array assignment in _jspx_init is visible to any thread that reads true
     * here.
     */
    private static volatile boolean _jspx_inited = false;


    // Loads the static page fragments from the serialized data file.
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream in = null;
	    int c = 0;

	    try {
            in = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_ProductBrowseTreeContent_jsp_0.dat");
		    oin = new ObjectInputStream(in);
		    _jspx_html_data = (char [][])oin.readObject();
	    } catch (Exception ex) {
	        // The cause is not kept; because the flag is set only after a successful call, the
	        // next request retries the load.
	        throw new JasperException("Unable to open data file");
	    } finally {
		    // The object stream closes the raw stream with it; the else branch covers a raw stream
		    // that opened but could not be wrapped.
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
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        // Read once, guarded by the static flag; a case-insensitive "true" sets throwException to
        // false.
        String ignoreVal = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreVal != null && ignoreVal.toLowerCase().equals("true")) {
            throwException = false;
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {


        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        _ProductBrowseTreeContent_jsp_0 page = this;
        ServletContext application = null;
        ServletConfig config = null;
        javax.servlet.http.HttpSession session = null;
        JspWriter out = null;

        setBooleanIgnoreException();

        try {
            // The check and the set are not atomic, so concurrent first requests may each reload
            // the same resource.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Replaced later by the UTF-8 content type set after fragment 3, provided nothing has
            // been committed by then.
            response.setContentType("text/html;charset=Cp1252");
            // The arguments ask for no error page, a session, an 8192-character buffer and
            // automatic flushing.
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

            CommandContext ec = (CommandContext)request.getAttribute("CommandContext");

            // A missing CommandContext ends the page after fragment 4, with that partial output
            // still flushed in the finally block.
            if (ec == null) {
                System.out.println("commandContext is null");
                return;
            }

            // Hashtable of messages for the request's locale; each later get looks up one message
            // key.
            rBundle = (java.util.Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", ec.getLocale());

            if (rBundle == null) {
                System.out.println("Campaigns resouces bundle is null");
            }

        // Cache-control meta tag and stylesheet link, printed after fragment 6.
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

        // The same stylesheet path, this time without a tag around it, printed between fragments 7
        // and 8.
        out.print(UIUtil.getCSSFile(ec.getLocale()));

        out.print( _jspx_html_data[8] );

        out.print(rBundle.get("ProductBrowseContentPanelTitle"));

        out.print( _jspx_html_data[9] );

        // The four messages printed between fragments 9 and 13 go through toJavaScript because the
        // fragments around them place them in script.
        out.print(UIUtil.toJavaScript((String)rBundle.get("ProductBrowseItemNotSpecified")));

        out.print( _jspx_html_data[10] );

        out.print(UIUtil.toJavaScript((String)rBundle.get("ProductBrowseSelectionAlreadyExists")));

        out.print( _jspx_html_data[11] );

        out.print(UIUtil.toJavaScript((String)rBundle.get("ProductBrowseCategoryAdded")));

        out.print( _jspx_html_data[12] );

        out.print(UIUtil.toJavaScript((String)rBundle.get("ProductBrowseProductAdded")));

        out.print( _jspx_html_data[13] );

        out.print(rBundle.get("ProductBrowsePrompt"));

        out.print( _jspx_html_data[14] );

        } catch( Exception _ex ) {
            // Buffered output is cleared only when the writer has a buffer, so error handling
            // starts from an empty buffer.
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(_ex);
            else throw new ServletException(_ex);
        } catch( Throwable _t ) {
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            // When a throwable is not an Exception, its message and cause survive the rewrap.
            if (pageContext == null) throw new ServletException(_t);
            pageContext.handlePageException(new Exception(_t.getMessage(), _t));
        } finally {
            // Flush and release happen on every path; the release is skipped only when the factory
            // was never obtained.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }

    }
}
