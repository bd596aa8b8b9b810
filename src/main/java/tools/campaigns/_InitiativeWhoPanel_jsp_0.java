/*
 * Renders the campaign initiative targeting panel as an HTML page. On the first request it loads
 * an ordered table of static page fragments from a serialized resource stored next to the class.
 * Each request then interleaves those fragments with locale-specific resource-bundle text and
 * fixed element names. The fragment table and its loaded flag are static, so every request to this
 * class shares them. The request must carry a CommandContext attribute, whose locale picks both
 * the campaigns resource bundle and the stylesheet. Failures go to the page context's error
 * handling after any buffered output is discarded.
 */
package tools.campaigns;

import com.ibm.commerce.command.CommandContext;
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

public class _InitiativeWhoPanel_jsp_0 extends HttpJspBase {
    /**
     * Ordered static text pieces. Fragment n is printed just before the nth dynamic value, so the
     * resource must hold exactly as many pieces, in the same order, as the indices used below (0
     * through 59).
     */
    static char[][] _jspx_html_data = null;

    /**
     * Set only after the table is assigned; being volatile, a thread that reads true also sees the
     * loaded table. Two threads arriving before the first load finishes may both load it, and each
     * replaces the table with a freshly read copy.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads the init parameter once per class, guarded by the checked flag. Only a value equal to
     * "true" in any letter case (for example "TRUE") sets throwException to false; any other
     * value, or none, leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String ignoreExceptionStr = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreExceptionStr != null && ignoreExceptionStr.toLowerCase().equals("true"))
            throwException = false;
    }


    /**
     * Reads one serialized char[][] through the class loader. A missing resource makes
     * getResourceAsStream return null, so the ObjectInputStream constructor fails. That failure,
     * like any read or cast failure, becomes a JasperException with a fixed message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        ObjectInputStream is = null;
        InputStream in = null;
        int length = 0;
        try {
            ClassLoader cl = getClass().getClassLoader();
            in = cl.getResourceAsStream( "tools/campaigns/_InitiativeWhoPanel_jsp_0.dat" );
            is = new ObjectInputStream( in );
            _jspx_html_data = (char[][])is.readObject();
        } catch (Exception e) { throw new JasperException( "Unable to open data file" );
        } finally {
            // Closing the object stream also closes the stream beneath it, so the raw stream is
            // closed directly only when the wrapper was never built. Close errors are ignored so
            // they cannot mask the load result.
            if (is != null) {
                try { is.close(); }
                catch (IOException e) { }
            } else if (in != null) {
                try { in.close(); }
                catch (IOException e) { }
            }
        }
    }

    /**
     * Writes the page for one request: it loads the fragments lazily, obtains a page context and
     * writer, prints the fragments and values in a fixed order, and releases the context in every
     * path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        JspFactory factory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;

        setBooleanIgnoreException();
        try {
            // The fragments must be loaded before index 0 is printed. A load failure is thrown
            // into the catch below before any page context exists.
            if (_jspx_inited == false) {
            	_jspx_init();
            	_jspx_inited = true;
            }
            factory = JspFactory.getDefaultFactory();
            response.setContentType( "text/html;charset=Cp1252");
            // Arguments, in order: no error page URL, a session is needed, an 8192-character
            // buffer, and auto-flush when the buffer fills.
            pageContext = factory.getPageContext(this, request, response,
            			"", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();

                // These first eight fragments are written before the CommandContext check, so a
                // request without a context still receives this partial output when the writer is
                // flushed.
                out.print(_jspx_html_data[0]);
                out.print(_jspx_html_data[1]);
                out.print(_jspx_html_data[2]);
                out.print(_jspx_html_data[3]);
                out.print(_jspx_html_data[4]);
                out.print(_jspx_html_data[5]);
                out.print(_jspx_html_data[6]);
                response.setContentType("text/html;charset=UTF-8");
                out.print(_jspx_html_data[7]);

                CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

                // Without a context, the method logs and returns early. The finally block still
                // flushes what was written and releases the page context.
                if (commandContext == null )
                { System.out.println ("commandContext is null"); return; }


                // The bundle is a Hashtable of display strings keyed by message name, chosen by
                // the context's locale.
                Hashtable rBundle = (Hashtable) ResourceDirectory.lookup ("campaigns.campaignsRB", commandContext.getLocale ());
                if (rBundle == null)
                    System.out.println ("Campaigns resouces bundle is null");

                String cssFile = UIUtil.getCSSFile (commandContext.getLocale ());
                // Combines a no-cache meta tag with a stylesheet link to the locale's CSS path,
                // and prints the result into the page head.
                String css = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + cssFile + "'>";
                String RB_PREFIX = "campaigns.";

                out.print(_jspx_html_data[8]);
                out.print(_jspx_html_data[9]);
                out.print(css);
                out.print(_jspx_html_data[10]);
                // Bundle text placed in HTML is printed as stored. Text placed inside script
                // string literals goes through UIUtil.toJavaScript first, as for the two prompts
                // below.
                out.print(rBundle.get("initiativeWhoPanelTitle"));
                out.print(_jspx_html_data[11]);
                // These fixed names (targetAllShoppers, selectedSegments, availableSegments,
                // profileRequired, initiative) are spliced between fragments many times. A rename
                // must therefore be applied to every occurrence, so that each use stays consistent
                // with the others.
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[12]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[13]);
                out.print("availableSegments");
                out.print(_jspx_html_data[14]);
                out.print(UIUtil.toJavaScript((String)rBundle.get("pleaseCreateCustomerProfileFirst")));
                out.print(_jspx_html_data[15]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[16]);
                out.print("initiative");
                out.print(_jspx_html_data[17]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[18]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[19]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[20]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[21]);
                out.print("availableSegments");
                out.print(_jspx_html_data[22]);
                out.print("availableSegments");
                out.print(_jspx_html_data[23]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[24]);
                out.print("availableSegments");
                out.print(_jspx_html_data[25]);
                out.print("profileRequired");
                out.print(_jspx_html_data[26]);
                out.print("profileRequired");
                out.print(_jspx_html_data[27]);
                out.print(UIUtil.toJavaScript((String)rBundle.get("pleaseSelectAtLeastOneProfile")));
                out.print(_jspx_html_data[28]);
                out.print("initiative");
                out.print(_jspx_html_data[29]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[30]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[31]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[32]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[33]);
                out.print("availableSegments");
                out.print(_jspx_html_data[34]);
                out.print("availableSegments");
                out.print(_jspx_html_data[35]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[36]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[37]);
                // The same message printed earlier is printed again here for a second script
                // location, and is again converted by UIUtil.toJavaScript.
                out.print(UIUtil.toJavaScript((String)rBundle.get("pleaseSelectAtLeastOneProfile")));
                out.print(_jspx_html_data[38]);
                out.print("availableSegments");
                out.print(_jspx_html_data[39]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[40]);
                out.print("availableSegments");
                out.print(_jspx_html_data[41]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[42]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[43]);
                out.print("availableSegments");
                out.print(_jspx_html_data[44]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[45]);
                out.print("availableSegments");
                out.print(_jspx_html_data[46]);
                out.print(rBundle.get("initiativeWhoPanelPrompt"));
                out.print(_jspx_html_data[47]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[48]);
                out.print(rBundle.get("initiativeWhoAllShoppers"));
                out.print(_jspx_html_data[49]);
                out.print("targetAllShoppers");
                out.print(_jspx_html_data[50]);
                out.print(rBundle.get("initiativeWhoTargetSegments"));
                out.print(_jspx_html_data[51]);
                out.print(rBundle.get("initiativeWhoSegmentsSelectedPrompt"));
                out.print(_jspx_html_data[52]);
                out.print("selectedSegments");
                out.print(_jspx_html_data[53]);
                out.print("availableSegments");
                out.print(_jspx_html_data[54]);
                // The add and remove button labels sit between the selected and available segment
                // names in the output order.
                out.print(rBundle.get("initiativeWhoAddButton"));
                out.print(_jspx_html_data[55]);
                out.print(rBundle.get("initiativeWhoRemoveButton"));
                out.print(_jspx_html_data[56]);
                out.print(rBundle.get("initiativeWhoSegmentsAvailablePrompt"));
                out.print(_jspx_html_data[57]);
                out.print("availableSegments");
                out.print(_jspx_html_data[58]);
                out.print("selectedSegments");
                // Last fragment; index 59 is the highest the resource must provide.
                out.print(_jspx_html_data[59]);
        } catch (Exception e) {
            // Discards unflushed output so that the error page does not follow a half-written
            // page. Without a page context, the exception is wrapped in a ServletException
            // instead.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(e);
            else throw new ServletException(e);
        } catch (Throwable t) {
            // non-Exception throwables reach the error page wrapped in an Exception
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The message and cause are carried over.
            if (pageContext != null) pageContext.handlePageException(new Exception(t.getMessage(), t));
            else throw new ServletException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on every exit path, including the early return: it sends the buffered output
            // and returns the page context to the factory.
            if (out != null) out.flush();
            if (factory != null) factory.releasePageContext(pageContext);
        }
    }


}
