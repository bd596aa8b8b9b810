/*
 * Renders the product find page, a search form whose earlier field values come back from request
 * parameters. _jspService loads the serialized fragment table once through _jspx_init and checks
 * for the CommandContext request attribute. It then writes fragments 0 to 41 in order, with values
 * between them. Those values are six request parameters escaped by encodeForScript, messages from
 * the campaigns resource bundle (some passed through UIUtil.toJavaScript), the store id and some
 * integer literals. encodeForScript is a stateless helper that only _jspService uses, while the
 * fragment array and load flag are static and shared by every request.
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

public class _ProductFindPanel_jsp_0 extends HttpJspBase {
    /**
     * Fragment table read by fixed index; the serialized array needs at least 42 entries, indexes
     * 0 to 41.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Volatile, so a thread that sees true also sees the array that _jspx_init assigned before the
     * flag.
     */
    private static volatile boolean _jspx_inited = false;


    // Loads the static page fragments from the serialized data file.
    public final void _jspx_init() throws JasperException {
        ObjectInputStream oin = null;
        InputStream in = null;
	    int c = 0;

	    try {
            in = this.getClass().getClassLoader().getResourceAsStream("tools/campaigns/_ProductFindPanel_jsp_0.dat");
		    oin = new ObjectInputStream(in);
		    _jspx_html_data = (char [][])oin.readObject();
	    } catch (Exception ex) {
	        // Every failure ends here without its cause, and because the flag stays false, the
	        // next request retries the load.
	        throw new JasperException("Unable to open data file");
	    } finally {
		    // Closing the object stream closes the raw stream too, so the raw stream needs its own
		    // close only when wrapping failed.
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

    private static String encodeForScript(String value) {
        if (value == null) return null;
        // The capacity only sizes the first allocation; the buffer grows as escapes add six
        // characters in place of each one.
        StringBuffer buf = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch < 0x20 || ch == '<' || ch == '>' || ch == '&' || ch == '"'
                    || ch == '\'' || ch == '\\' || ch == '/' || ch == '\u2028' || ch == '\u2029') {
                // Characters in these classes are at most 0xFFFF, so the hex form has one to four
                // digits and the padding always brings it to exactly four.
                String hex = Integer.toHexString(ch);
                buf.append("\\u");
                for (int p = hex.length(); p < 4; p++) buf.append('0');
                buf.append(hex);
            } else {
                buf.append(ch);
            }
        }
        return buf.toString();
    }

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    private void setBooleanIgnoreException()
    {
        // The static guard means the init parameter is read on the first call only.
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String ignoreVal = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // "True" in any case sets throwException to false; any other value, or no parameter,
        // leaves it true.
        if (ignoreVal != null && ignoreVal.toLowerCase().equals("true")) {
            throwException = false;
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {


        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        _ProductFindPanel_jsp_0 page = this;
        ServletContext application = null;
        ServletConfig config = null;
        javax.servlet.http.HttpSession session = null;
        JspWriter out = null;

        setBooleanIgnoreException();

        try {
            // Concurrent first requests can both run _jspx_init, and each assigns the array read
            // from the same resource.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // The UTF-8 content type set after fragment 3 takes the place of this one if the
            // response has not been committed.
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, session required, an 8192-character buffer and automatic
            // flushing.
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

            // A missing CommandContext stops the page after fragment 4, and the finally block
            // still flushes that output.
            if (ec == null) {
                System.out.println("commandContext is null");
                return;
            }

            rBundle = (java.util.Hashtable) ResourceDirectory.lookup("campaigns.campaignsRB", ec.getLocale());

            if (rBundle == null) {
                System.out.println("Campaigns resouces bundle is null");
            }

        // Cache-control meta tag plus the locale's stylesheet link, printed after fragment 6.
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

        out.print(rBundle.get("productFindPanelTitle"));

        out.print( _jspx_html_data[8] );

        // The six search parameters between fragments 8 and 14 are request input printed back into
        // the page, and each passes through encodeForScript on the way.
        out.print(encodeForScript(request.getParameter("srSku")));

        out.print( _jspx_html_data[9] );

        out.print(encodeForScript(request.getParameter("srName")));

        out.print( _jspx_html_data[10] );

        out.print(encodeForScript(request.getParameter("srShort")));

        out.print( _jspx_html_data[11] );

        out.print(encodeForScript(request.getParameter("srSkuType")));

        out.print( _jspx_html_data[12] );

        out.print(encodeForScript(request.getParameter("srNameType")));

        out.print( _jspx_html_data[13] );

        out.print(encodeForScript(request.getParameter("srShortType")));

        out.print( _jspx_html_data[14] );

        // Bundle messages printed between script fragments go through toJavaScript; the same
        // invalidCharacter text appears three times, between fragments 15 and 18.
        out.print(UIUtil.toJavaScript((String)rBundle.get("skuSearchCannotBeEmpty")));

        out.print( _jspx_html_data[15] );

        out.print(UIUtil.toJavaScript((String)rBundle.get("invalidCharacter")));

        out.print( _jspx_html_data[16] );

        out.print(UIUtil.toJavaScript((String)rBundle.get("invalidCharacter")));

        out.print( _jspx_html_data[17] );

        out.print(UIUtil.toJavaScript((String)rBundle.get("invalidCharacter")));

        out.print( _jspx_html_data[18] );

        // The store id comes from the CommandContext, not from the request, so a request parameter
        // cannot change it.
        out.print(ec.getStoreId().toString());

        out.print( _jspx_html_data[19] );

        // These integer literals, and the ones printed between later fragments, are written
        // exactly as shown and are the same on every request.
        out.print(2);

        out.print( _jspx_html_data[20] );

        out.print(2);

        out.print( _jspx_html_data[21] );

        out.print(1);

        out.print( _jspx_html_data[22] );

        out.print(1);

        out.print( _jspx_html_data[23] );

        out.print(rBundle.get("ProductSearchBrowserTitle"));

        out.print( _jspx_html_data[24] );

        out.print(rBundle.get("productFindPrompt"));

        out.print( _jspx_html_data[25] );

        out.print(rBundle.get("productFindDescription"));

        out.print( _jspx_html_data[26] );

        out.print(rBundle.get("productFindSkuSearchString"));

        out.print( _jspx_html_data[27] );

        out.print(0);

        out.print( _jspx_html_data[28] );

        out.print(rBundle.get("productFindMatchesContaining"));

        out.print( _jspx_html_data[29] );

        out.print(1);

        out.print( _jspx_html_data[30] );

        out.print(rBundle.get("productFindExactPhrase"));

        out.print( _jspx_html_data[31] );

        out.print(rBundle.get("productFindName"));

        out.print( _jspx_html_data[32] );

        out.print(0);

        out.print( _jspx_html_data[33] );

        out.print(rBundle.get("productFindMatchesContaining"));

        out.print( _jspx_html_data[34] );

        out.print(1);

        out.print( _jspx_html_data[35] );

        out.print(rBundle.get("productFindExactPhrase"));

        out.print( _jspx_html_data[36] );

        out.print(rBundle.get("productFindShortDesc"));

        out.print( _jspx_html_data[37] );

        out.print(0);

        out.print( _jspx_html_data[38] );

        out.print(rBundle.get("productFindMatchesContaining"));

        out.print( _jspx_html_data[39] );

        out.print(1);

        out.print( _jspx_html_data[40] );

        out.print(rBundle.get("productFindExactPhrase"));

        out.print( _jspx_html_data[41] );

        } catch( Exception _ex ) {
            // Unflushed output is discarded, and only when the writer has a buffer; text already
            // flushed because of autoflush stays with the client.
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            // With a page context the exception goes to its error handling; without one it leaves
            // the method as a ServletException.
            if (pageContext == null) throw new ServletException(_ex);
            pageContext.handlePageException(_ex);
        } catch( Throwable _t ) {
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            // Rewrapping keeps the message and cause of a throwable that is not an Exception.
            if (pageContext == null) throw new ServletException(_t);
            pageContext.handlePageException(new Exception(_t.getMessage(), _t));
        } finally {
            // Runs on every exit, including the early return; release is skipped only if the
            // factory was never obtained.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }

    }
}
