/*
 * Renders a page for choosing which days an initiative applies to, interleaving stored static
 * fragments with literal identifiers such as "everyday", "daysOfTheWeek" and the seven upper-case
 * weekday names, and with strings from the locale's campaigns resource bundle. On each call
 * _jspService first runs setBooleanIgnoreException, which reads an init parameter once into static
 * flags. On the first request it also runs _jspx_init, which fills the static _jspx_html_data
 * array from a serialized resource. Each request then writes fragments 0 through 58 in a fixed
 * order, so the array must be loaded before any write and every print sits between two specific
 * fragment indices.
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

public class _InitiativeWhenDayPanel_jsp_0 extends HttpJspBase {


    public _InitiativeWhenDayPanel_jsp_0( ) {
    }

    /**
     * Static and volatile, so the load is shared by every instance of the class. Two requests
     * arriving before it is set can both run _jspx_init, and each replaces the whole array with a
     * freshly read one.
     */
    private static volatile boolean _jspx_inited = false;

    // loads the static page fragments from the accompanying data file
    public final void _jspx_init() throws JasperException {
        ObjectInputStream str = null;
        InputStream in = null;
        try {
            in = getClass().getClassLoader().getResourceAsStream( "tools/campaigns/_InitiativeWhenDayPanel_jsp_0.dat");
            str = new ObjectInputStream(in);
            // The stream must hold a single serialized char[][]; any other type fails the cast and
            // also ends in the JasperException below.
            _jspx_html_data = (char[][])str.readObject();
        } catch(Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps; the else branch
            // covers the case where the wrapper was never built.
            if( str != null ) { try { str.close( ); } catch(IOException e) {} }
            else if( in != null ) { try { in.close( ); } catch(IOException e) {} }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        // Runs before the try, so an exception raised while reading the servlet config is not
        // handled by the catch blocks below.
        setBooleanIgnoreException();

        try {
            // The flag is set only after a successful load, so if _jspx_init throws, the next
            // request tries again.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: empty error page URL, session required, 8192-character buffer, auto-flush
            // on.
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

            // Replaces the Cp1252 type with UTF-8 after fragments 0 to 5; a servlet container
            // applies the change only while the response is uncommitted.
            response.setContentType("text/html;charset=UTF-8");

            out.write(_jspx_html_data[6]);

            // declare variables
            CommandContext commandContext = null;
            Hashtable campaignsRB = null;
            String resourcePath = "campaigns.";  // resource path to include(s)

            // get the command context...
            commandContext = (CommandContext) request.getAttribute("CommandContext");
            // On a missing attribute the method returns early, yet the finally block still flushes
            // fragments 0 to 6 already written and releases the page context.
            if(commandContext == null) {
                System.out.println("commandContext is null");
                return;
            }
            campaignsRB = (Hashtable) ResourceDirectory.lookup( "campaigns.campaignsRB", commandContext.getLocale());
            // A null bundle is only logged. The first campaignsRB.get below then throws
            // NullPointerException, and the catch clears buffered output.
            if(campaignsRB == null) {
                System.out.println("Campaigns resouces bundle is null");
            }

            // construct header data...
	    String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>";
	    // The stylesheet is chosen per locale; header is printed later, between fragments 8 and 9.
	    header += "<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(commandContext.getLocale()) + "'>";

            out.write(_jspx_html_data[7]);

            out.write(_jspx_html_data[8]);

	    out.print(header );

            out.write(_jspx_html_data[9]);

	    // set the title for the browser...
	    out.print(campaignsRB.get("initiativeWhenDayPanelTitle"));

            out.write(_jspx_html_data[10]);

	    out.print("everyday");

            out.write(_jspx_html_data[11]);

	    out.print("initiative");

            out.write(_jspx_html_data[12]);

	    out.print("everyday");

            out.write(_jspx_html_data[13]);

	    out.print("everyday");

            out.write(_jspx_html_data[14]);

	    out.print("everyday");

            out.write(_jspx_html_data[15]);

	    out.print("everyday");

            out.write(_jspx_html_data[16]);

	    out.print("everyday");

            out.write(_jspx_html_data[17]);

	    out.print("everyday");

            out.write(_jspx_html_data[18]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[19]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[20]);

	    out.print("dayOfTheWeekRequired");

            out.write(_jspx_html_data[21]);

	    out.print("dayOfTheWeekRequired");

            out.write(_jspx_html_data[22]);

	    // toJavaScript escapes the bundle text so it can sit inside script; the same message is
	    // printed again before fragment 32.
	    out.print(UIUtil.toJavaScript((String) campaignsRB.get("pleaseSelectAtLeastOneDay")));

            out.write(_jspx_html_data[23]);

	    out.print("initiative");

            out.write(_jspx_html_data[24]);

	    out.print("everyday");

            out.write(_jspx_html_data[25]);

	    out.print("everyday");

            out.write(_jspx_html_data[26]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[27]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[28]);

	    out.print("everyday");

            out.write(_jspx_html_data[29]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[30]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[31]);

	    out.print(UIUtil.toJavaScript((String) campaignsRB.get("pleaseSelectAtLeastOneDay")));

            out.write(_jspx_html_data[32]);

	    out.print(campaignsRB.get("initiativeWhenDayPrompt"));

            out.write(_jspx_html_data[33]);

	    out.print("everyday");

            out.write(_jspx_html_data[34]);

	    out.print(campaignsRB.get("whenListEveryday"));

            out.write(_jspx_html_data[35]);

	    out.print("everyday");

            out.write(_jspx_html_data[36]);

	    out.print(campaignsRB.get("whenListNotEveryday"));

            out.write(_jspx_html_data[37]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[38]);

	    // Each weekday repeats one pattern of three prints: "daysOfTheWeek", the day constant and
	    // its bundle label. Monday, for example, is printed between fragments 37 to 40, and its
	    // label comes from key whenListMonday. Adding a day means new fragments in the data file
	    // and shifting every later index.
	    out.print("MONDAY");

            out.write(_jspx_html_data[39]);

	    out.print(campaignsRB.get("whenListMonday"));

            out.write(_jspx_html_data[40]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[41]);

	    out.print("TUESDAY");

            out.write(_jspx_html_data[42]);

	    out.print(campaignsRB.get("whenListTuesday"));

            out.write(_jspx_html_data[43]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[44]);

	    out.print("WEDNESDAY");

            out.write(_jspx_html_data[45]);

	    out.print(campaignsRB.get("whenListWednesday"));

            out.write(_jspx_html_data[46]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[47]);

	    out.print("THURSDAY");

            out.write(_jspx_html_data[48]);

	    out.print(campaignsRB.get("whenListThursday"));

            out.write(_jspx_html_data[49]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[50]);

	    out.print("FRIDAY");

            out.write(_jspx_html_data[51]);

	    out.print(campaignsRB.get("whenListFriday"));

            out.write(_jspx_html_data[52]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[53]);

	    out.print("SATURDAY");

            out.write(_jspx_html_data[54]);

	    out.print(campaignsRB.get("whenListSaturday"));

            out.write(_jspx_html_data[55]);

	    out.print("daysOfTheWeek");

            out.write(_jspx_html_data[56]);

	    out.print("SUNDAY");

            out.write(_jspx_html_data[57]);

	    out.print(campaignsRB.get("whenListSunday"));

            // Fragment 58 is the last one read, so the array needs at least 59 entries; a shorter
            // one throws ArrayIndexOutOfBoundsException, which the catch below handles.
            out.write(_jspx_html_data[58]);

        } catch (Exception ex) {
            // Clearing discards buffered page output so the error handling that follows does not
            // append to a half-written page.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Without a page context there is nowhere to forward the error, so it is rethrown to
            // the container wrapped in a ServletException.
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Throwables that are not Exceptions are wrapped, keeping the message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Also runs after the early return, so buffered output still reaches the client.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /** To support repeat of tag handlers.  Set to true to throw
     *	exceptions generated by repeated tag handling methods. */
    private static boolean throwException =	true;
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Reads the init parameter on the first call only; after that checkedAttributeIgnoreException
     * stays true for the whole class.
     */
    private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;

	String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

	// The comparison ignores case, so "TRUE" or "True" also turn throwException off; any other
	// value or an absent parameter leaves it true.
	if (s != null && s.toLowerCase().equals("true")) {
	    throwException = false;
	}
    }

    /**
     * Shared by all requests; null until _jspx_init fills it.
     */
    static char[][] _jspx_html_data = null;
}
