/*
 * Renders the result page shown after initiatives are deleted. The request supplies
 * comma-separated identifiers of initiatives that were deleted and that were not, plus an
 * invalid-identifier flag. The page shows a section for each non-empty list, an invalid-identifier
 * message when the flag is set, and a "none deleted" message only when none of these appear.
 * Static fragments come from a serialized resource loaded on the first request and shared by all
 * requests. The request's CommandContext locale selects the bundle text and stylesheet.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _InitiativesDeletedPanel_jsp_0 extends HttpJspBase {
    /**
     * Ordered static text pieces printed between dynamic values at indices 0 through 28. The
     * resource's count and order must match these print calls.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Set only after the table is assigned. Concurrent first requests may each load the table, and
     * the last load to finish replaces the others.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String ignoreExceptionStr = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreExceptionStr != null && ignoreExceptionStr.toLowerCase().equals("true"))
            throwException = false;
    }

    // Escapes request-supplied text before it is written into the page
    private static String escapeHtml(Object value) {
        // String.valueOf turns null into the text "null". For example, a<b & "c" becomes a&lt;b
        // &amp; &quot;c&quot;.
        String text = String.valueOf(value);
        // Capacity starts at the input length, and each escaped character grows the buffer beyond
        // it.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only these five characters are replaced; every other character, including non-ASCII
            // text, is copied unchanged.
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }


    /**
     * Loads the fragment table through the class loader. A missing resource, an unreadable stream
     * or a wrong type each becomes a JasperException with a fixed message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream is = null;
        InputStream in = null;
        int length = 0;
        try {
            ClassLoader cl = getClass().getClassLoader();
            in = cl.getResourceAsStream( "tools/campaigns/_InitiativesDeletedPanel_jsp_0.dat" );
            is = new ObjectInputStream( in );
            _jspx_html_data = (char[][])is.readObject();
        } catch (Exception e) { throw new JasperException( "Unable to open data file" );
        } finally {
            // Closing the object stream closes the raw stream too, so the raw stream is closed
            // directly only when the wrapper was never created.
            if (is != null) {
                try { is.close(); }
                catch (IOException e) { }
            } else if (in != null) {
                try { in.close(); }
                catch (IOException e) { }
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        JspFactory factory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;

        setBooleanIgnoreException();
        try {
            if (_jspx_inited == false) {
            	_jspx_init();
            	_jspx_inited = true;
            }
            factory = JspFactory.getDefaultFactory();
            response.setContentType( "text/html;charset=Cp1252");
            pageContext = factory.getPageContext(this, request, response,
            			"", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();

                out.print(_jspx_html_data[0]);
                out.print(_jspx_html_data[1]);
                out.print(_jspx_html_data[2]);
                out.print(_jspx_html_data[3]);
                // Switches the declared charset from Cp1252 to UTF-8 after the first four
                // fragments.
                response.setContentType("text/html;charset=UTF-8");
                out.print(_jspx_html_data[4]);

                CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

                // Without a context the page stops here. The fragments already written are still
                // flushed by the finally block.
                if (commandContext == null )
                { System.out.println ("commandContext is null"); return; }


                Hashtable rBundle = (Hashtable) ResourceDirectory.lookup ("campaigns.campaignsRB", commandContext.getLocale ());
                if (rBundle == null)
                    System.out.println ("Campaigns resouces bundle is null");

                String cssFile = UIUtil.getCSSFile (commandContext.getLocale ());
                String css = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + cssFile + "'>";
                String RB_PREFIX = "campaigns.";

                out.print(_jspx_html_data[5]);
                out.print(_jspx_html_data[6]);

                // Both lists hold the identifier tokens as Strings, in request order.
                Vector initiativesDeleted = new Vector ();
                Vector initiativesNotDeleted = new Vector ();
                boolean initiativeIdInvalid = false;

                String deleted = request.getParameter ("initiativesDeleted");
                if (deleted != null)
                {
                    // StringTokenizer skips empty tokens, so "7,,9," yields [7, 9]. An empty
                    // parameter yields an empty list, which renders the same as a missing one.
                    StringTokenizer st = new StringTokenizer (deleted, ",");
                    while (st.hasMoreTokens ())
                        initiativesDeleted.addElement (st.nextToken ());
                }

                String notDeleted = request.getParameter ("initiativesNotDeleted");
                if (notDeleted != null)
                {
                    StringTokenizer st = new StringTokenizer (notDeleted, ",");
                    while (st.hasMoreTokens ())
                        initiativesNotDeleted.addElement (st.nextToken ());
                }

                String idInvalid = request.getParameter ("initiativeIdInvalid");
                if (idInvalid != null)
                {
                    // The flag stays false when the parameter is absent; otherwise
                    // CampaignUtil.toBoolean decides it.
                    initiativeIdInvalid = CampaignUtil.toBoolean (idInvalid);
                }

                out.print(_jspx_html_data[7]);
                out.print(css);
                out.print(_jspx_html_data[8]);
                out.print(rBundle.get("initiativesDeletedDialogTitle"));
                out.print(_jspx_html_data[9]);
                // Fixed link to the initiative list view, showing all initiatives ordered by name.
                out.print("/webapp/wcs/tools/servlet/CampaignInitiativesView?ActionXMLFile=campaigns.InitiativeList&cmd=CampaignInitiativeListView&state=AllList&orderby=name");
                out.print(_jspx_html_data[10]);
		// stays true while no section has been shown
		boolean bothEmpty = true;

                // For example, initiativesDeleted="7,9" prints the deleted heading and then one
                // entry each for 7 and 9.
                if (initiativesDeleted != null && initiativesDeleted.size () > 0)
                {
		    bothEmpty = false;
                out.print(_jspx_html_data[11]);
                out.print(rBundle.get("initiativesDeleted"));
                out.print(_jspx_html_data[12]);
 			for (int i=0; i < initiativesDeleted.size (); i++)
                        { 
                out.print(_jspx_html_data[13]);
                // Identifiers come straight from the request, so each one is HTML-escaped before
                // it is written.
                out.print(escapeHtml(initiativesDeleted.elementAt (i)));
                out.print(_jspx_html_data[14]);
 } 
                out.print(_jspx_html_data[15]);
 } 
                out.print(_jspx_html_data[16]);
 
                if (initiativesNotDeleted != null && initiativesNotDeleted.size () > 0)
                {
		    bothEmpty = false;
                out.print(_jspx_html_data[17]);
                out.print(rBundle.get("initiativesNotDeleted"));
                out.print(_jspx_html_data[18]);
 			for (int i=0; i < initiativesNotDeleted.size (); i++)
                        { 
                out.print(_jspx_html_data[19]);
                out.print(escapeHtml(initiativesNotDeleted.elementAt (i)));
                out.print(_jspx_html_data[20]);
 } 
                out.print(_jspx_html_data[21]);
 } 
                out.print(_jspx_html_data[22]);
 // The invalid-identifier message also counts as a shown section. When only the flag is set, the
 // "none deleted" message is suppressed.
 if (initiativeIdInvalid) { 
		bothEmpty = false;
                out.print(_jspx_html_data[23]);
                out.print(rBundle.get("deleteInitiativeIdInvalid"));
                out.print(_jspx_html_data[24]);
 } 
                out.print(_jspx_html_data[25]);
 // Reached with true only when both lists are empty and the flag is false, for example when all
 // three parameters are absent.
 if (bothEmpty) { 
                out.print(_jspx_html_data[26]);
                out.print(rBundle.get("noInitiativesDeleted"));
                out.print(_jspx_html_data[27]);
 } 
                out.print(_jspx_html_data[28]);
        } catch (Exception e) {
            // Drops unflushed output before the error page is shown. Without a page context, the
            // exception is wrapped in a ServletException.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(e);
            else throw new ServletException(e);
        } catch (Throwable t) {
            // non-Exception throwables reach the error page wrapped in an Exception
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
            else throw new ServletException(t);
        } finally {
            // Runs on every exit, including the early return, to send the buffered output and
            // release the page context.
            if (out != null) out.flush();
            if (factory != null) factory.releasePageContext(pageContext);
        }
    }


}
