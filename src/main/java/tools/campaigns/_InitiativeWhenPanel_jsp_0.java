/*
 * Renders the initiative scheduling panel page from static fragments in a serialized data file, a
 * no-cache and stylesheet header, the localized title and a frameset produced by a
 * CampaignDynamicListBean bound to the current request. _jspService runs setBooleanIgnoreException
 * first and, on the first request, _jspx_init to load the shared fragment array. It then writes
 * fragments 0 through 13 in order with the dynamic values between them.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.marketingcenter.campaign.beans.CampaignDynamicListBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _InitiativeWhenPanel_jsp_0 extends HttpJspBase {


    public _InitiativeWhenPanel_jsp_0( ) {
    }

    /**
     * Set only after a successful load; concurrent first requests may each load and replace the
     * array.
     */
    private static volatile boolean _jspx_inited = false;

    // loads the static page fragments from the accompanying data file
    public final void _jspx_init() throws JasperException {
        ObjectInputStream str = null;
        InputStream in = null;
        try {
            in = getClass().getClassLoader().getResourceAsStream( "tools/campaigns/_InitiativeWhenPanel_jsp_0.dat");
            str = new ObjectInputStream(in);
            _jspx_html_data = (char[][])str.readObject();
        } catch(Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the wrapper closes the underlying stream too; the else branch handles a
            // wrapper that was never created.
            if( str != null ) { try { str.close( ); } catch(IOException e) {} }
            else if( in != null ) { try { in.close( ); } catch(IOException e) {} }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        setBooleanIgnoreException();

        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Empty error page URL, session required, 8192-character buffer, auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();

            out.write(_jspx_html_data[0]);
            out.write(_jspx_html_data[1]);
            out.write(_jspx_html_data[2]);
            out.write(_jspx_html_data[3]);
            out.write(_jspx_html_data[4]);
            out.write(_jspx_html_data[5]);
            out.write(_jspx_html_data[6]);

            // Switches the charset to UTF-8 after fragments 0 to 6, effective only while the
            // response is uncommitted.
            response.setContentType("text/html;charset=UTF-8");

            out.write(_jspx_html_data[7]);

            // declare variables
            CommandContext commandContext = null;
            Hashtable campaignsRB = null;
            String resourcePath = "campaigns.";  // resource path to include(s)

            // get the command context...
            commandContext = (CommandContext) request.getAttribute("CommandContext");
            // Returning here still runs the finally block, which flushes fragments 0 to 7 and
            // releases the page context.
            if(commandContext == null) {
                System.out.println("commandContext is null");
                return;
            }
            campaignsRB = (Hashtable) ResourceDirectory.lookup( "campaigns.campaignsRB", commandContext.getLocale());
            // Only logged; with a null bundle the title lookup below throws NullPointerException,
            // and the catch clears the buffered output.
            if(campaignsRB == null) {
                System.out.println("Campaigns resouces bundle is null");
            }

            // construct header data...
	    String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>";
	    header += "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(commandContext.getLocale()) + "'>";

            out.write(_jspx_html_data[8]);

            out.write(_jspx_html_data[9]);

	// A new bean is created on every request and handed the request before getFrameset is called
	// below.
	CampaignDynamicListBean listBean=new CampaignDynamicListBean(); 
	listBean.setRequest(request); 

            out.write(_jspx_html_data[10]);

	    out.print(header );

            out.write(_jspx_html_data[11]);

	    // set the title for the browser...
	    out.print(campaignsRB.get("initiativeWhenPanelTitle"));

            out.write(_jspx_html_data[12]);

	    // The frameset markup sits between fragments 12 and 13, the last fragment written, so the
	    // array needs at least 14 entries.
	    out.print( listBean.getFrameset() );

            out.write(_jspx_html_data[13]);

        } catch (Exception ex) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Checks for a page context first; without one the exception is wrapped and rethrown
            // to the container.
            if (pageContext != null) pageContext.handlePageException(ex);
            else throw new ServletException(ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A non-Exception throwable is wrapped, keeping its message and cause.
            if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
            else throw new ServletException(t.getMessage(), t);
        } finally {
            // Flushes even after the early return, then hands the page context back to the
            // factory.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /** To support repeat of tag handlers.  Set to true to throw
     *	exceptions generated by repeated tag handling methods. */
    private static boolean throwException =	true;
    private static boolean checkedAttributeIgnoreException = false;
    private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;

	String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

	// Case-insensitive match, so "true" in any case clears throwException; the check runs once per
	// class.
	if (s != null && s.toLowerCase().equals("true")) {
	    throwException = false;
	}
    }

    /**
     * Class-wide fragment store, null until _jspx_init loads it.
     */
    static char[][] _jspx_html_data = null;
}
