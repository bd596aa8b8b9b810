/*
 * Renders the job function panel of the segmentation tool as an HTML page. _jspService loads the
 * static markup chunks once through _jspx_init and prints them in index order, splicing in
 * localized strings, fixed field names and operator values. It also reads the
 * segmentation.userRegistration bundle and passes one of its entries to generateValueCheckBoxes,
 * which turns it into a set of checkboxes. The chunk table and the loaded flag are static and
 * shared by all requests.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.segmentation.SegmentUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _JobFunctionPanel_jsp_0 extends HttpJspBase 
{

    /**
     * Builds one checkbox per option parsed from the userRegistration entry under valuesKey, all
     * named selectName so the form sends every checked value under that one name. Values and
     * display labels come from two parses of the same string and are paired by index; an entry
     * that yields values a, b and labels A, B gives two checkboxes with values a and b, each
     * followed by its label. Any exception while reading or parsing is caught, and the markup
     * built so far is returned, which may be the empty string.
     */
    private String generateValueCheckBoxes(Hashtable resources, Hashtable userRegistration, String selectName,
                                                   String valuesKey)
    {
        String strHtml = "";

	//
	// Parse the option values and their display values from the user registration resources.
	//
	try {
            String keyString = (String)userRegistration.get(valuesKey);

            Vector values        = SegmentUtil.parseUserRegistrationValues( keyString );
            Vector displayValues = SegmentUtil.parseUserRegistrationDisplayValues( keyString );


            // generate html
            for (int i=0; i < values.size(); i++) {
                // Pairs displayValues with values by index. If displayValues has fewer elements,
                // elementAt throws, the catch ends the loop and only the earlier checkboxes are
                // kept.
                strHtml = strHtml +
                        "<INPUT NAME=\"" + selectName + "\" " +
                        "TYPE=\"CHECKBOX\" " +
                        "VALUE=\"" + values.elementAt(i) + "\">\n" +
                        displayValues.elementAt(i) + "\n" +
                        "</INPUT><BR>\n";
            }
        } catch(Exception e) {
	}

        return strHtml;
    }
    /**
     * Fixed page chunks in print order, shared by every instance and null until _jspx_init
     * succeeds.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Deserializes the chunk table from a resource beside this class. Any failure, including a
     * missing resource, becomes a JasperException with a fixed message.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream in = null;
        java.io.InputStream is = null;
        int ndx = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_JobFunctionPanel_jsp_0.dat");
            in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
            // The object stream closes the stream beneath it; the raw stream is closed on its own
            // only when wrapping it failed.
            if (in != null) {
            try {
                in.close();
            }
            catch (java.io.IOException e) {
            }
            } else if (is != null) {
            try { is.close(); } catch (java.io.IOException e) {}
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        // Runs outside the try block, so anything thrown here bypasses the page error handling.
        setBooleanIgnoreException();
        try {
            // The flag is set only after a successful load, so a failed load is retried on the
            // next request.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, a session is required, an 8192-character buffer and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                                "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            out.print(_jspx_html_data[6]);
            out.print(_jspx_html_data[7]);
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);

	    // This switches the type to UTF-8 only if the response is not yet committed; chunks 0 to
	    // 12 are still buffered.
	    response.setContentType("text/html;charset=UTF-8");


            // A missing CommandContext attribute leads to a NullPointerException here, which the
            // first catch passes to the page context.
            Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
            Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);
            // This second bundle holds the registration option lists that generateValueCheckBoxes
            // parses.
            Hashtable userRegistration = (Hashtable)ResourceDirectory.lookup("segmentation.userRegistration", locale);


            out.print(_jspx_html_data[13]);
            out.print(UIUtil.getCSSFile(locale));
            out.print(_jspx_html_data[14]);
            out.print(resources.get("jobFunctionPanelTitle"));
            out.print(_jspx_html_data[15]);
            // Fixed chunks alternate with literal field names and values from here on, so each
            // literal must stay between the same two chunks.
            out.print("jobFunctionOp");
            out.print(_jspx_html_data[16]);
            out.print("doNotUse");
            out.print(_jspx_html_data[17]);
            out.print("jobFunctions");
            out.print(_jspx_html_data[18]);
            out.print("segmentDetails");
            out.print(_jspx_html_data[19]);
            out.print("jobFunctionOp");
            out.print(_jspx_html_data[20]);
            out.print("jobFunctionOp");
            out.print(_jspx_html_data[21]);
            out.print("jobFunctions");
            out.print(_jspx_html_data[22]);
            out.print("jobFunctions");
            out.print(_jspx_html_data[23]);
            out.print("jobFunctionOp");
            out.print(_jspx_html_data[24]);
            out.print("segmentDetails");
            out.print(_jspx_html_data[25]);
            out.print("jobFunctionOp");
            out.print(_jspx_html_data[26]);
            out.print("jobFunctionOp");
            out.print(_jspx_html_data[27]);
            out.print("jobFunctions");
            out.print(_jspx_html_data[28]);
            out.print("jobFunctions");
            out.print(_jspx_html_data[29]);
            out.print(resources.get("jobFunctionPanelTitle"));
            out.print(_jspx_html_data[30]);
            out.print( resources.get("jobFunctionPanelPrompt") );
            out.print(_jspx_html_data[31]);
            // The two operator options share the group name jobFunctionOp, with the values
            // doNotUse and oneOf, each followed by its localized label.
            out.print( "jobFunctionOp" );
            out.print(_jspx_html_data[32]);
            out.print( "doNotUse" );
            out.print(_jspx_html_data[33]);
            out.print( resources.get("doNotUseJobFunction") );
            out.print(_jspx_html_data[34]);
            out.print( "jobFunctionOp" );
            out.print(_jspx_html_data[35]);
            out.print( "oneOf" );
            out.print(_jspx_html_data[36]);
            out.print( resources.get("jobFunctionOneOf") );
            out.print(_jspx_html_data[37]);
            // The checkboxes are named jobFunctions and take their options from the 210.Options
            // entry of the registration bundle; the resources table is passed along but not read
            // by the method.
            out.print( generateValueCheckBoxes(resources, userRegistration, "jobFunctions", "210.Options") );
            out.print(_jspx_html_data[38]);
        } catch (Exception ex) {
            // Discards partial output before the error is handled; without a page context the
            // error is wrapped in a ServletException.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException((Throwable)ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Non-Exception errors keep their message and cause when rewrapped.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException((Throwable)(new Exception(t.getMessage(), t))); 
        } finally {
            // Both calls are guarded because a failure before the page context was obtained leaves
            // these null.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Volatile, so a thread that reads true also sees the chunk table stored before the flag was
     * set.
     */
    private static volatile boolean _jspx_inited = false;

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    /**
     * Reads jsp.repeatTag.ignoreException only once per class. Any casing of true sets
     * throwException false; a missing or other value leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String booleanIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

        if ( ( booleanIgnoreException!=null ) && ( booleanIgnoreException.toLowerCase().equals("true") ) ) {
            throwException = false;
        }
    }
}
