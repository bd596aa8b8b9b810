/*
 * Renders the interests panel of the segmentation tool as an HTML page. On each request
 * _jspService first makes sure the static markup chunks have been loaded by _jspx_init from a
 * serialized resource on the classpath. It then prints those chunks in index order, splicing in
 * between them a stylesheet link, localized strings from the segmentation resource bundle, fixed
 * field names and operator values, and the string-list control built by
 * generateStringValuesControl. The chunk table and the loaded flag are static, so all instances
 * and requests share them. The servlet init parameter is read once per class through
 * setBooleanIgnoreException.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _InterestsPanel_jsp_0 extends HttpJspBase {


    //*
    //* Generate the String and "add" the value to the corresponding select list
    //*
    private String generateStringValuesControl(Hashtable resources, String titleKey,
            String selectName, String valuesKey) {
        // Builds an editable list of strings: a title, a text box limited to 32 characters, an Add
        // button, a label, a five-row multi-select list and a Delete button. Every derived name
        // hangs off selectName, so for "interests" the fields are interests, interestsInput,
        // interestsAddButton and interestsDeleteButton, and addStringToSelect, shadowSelect and
        // deleteStringFromSelect each receive the list and its text box. Pressing Enter (key code
        // 13) in the box calls addStringToSelect, as the Add button does. A key missing from
        // resources gives null, which StringBuffer.append prints as the text null.
        return new StringBuffer().append("<P>")
                .append(resources.get(titleKey)).append("<BR>\n")
                .append("<INPUT NAME=\"").append(selectName).append("Input").append("\" STYLE=\"width:300\" ")
                .append("MAXLENGTH=\"32\" ")
                .append("ONKEYPRESS=\"if (event.keyCode == 13)")
                .append("  addStringToSelect(").append(selectName).append(",")
                .append(selectName).append("Input").append("); ")
                .append(selectName).append("\"></INPUT>\n"

                        + "<INPUT NAME=\"").append(selectName).append("AddButton").append("\" TYPE=\"BUTTON\"\n")
                .append("       VALUE=\"").append(resources.get("stringsControlAddButton"))
                .append("\"\n")
                .append("       ONCLICK=\"addStringToSelect(")
                .append(selectName).append(",").append(selectName).append("Input").append(")\">\n")
                .append("</INPUT><BR>\n")
                .append(resources.get(valuesKey)).append("<BR>\n")

                .append("<SELECT NAME=\"").append(selectName)
                .append("\" SIZE=\"5\" STYLE=\"width:300; font-family: Arial\" ")
                .append("ALIGN=\"TOP\" MULTIPLE ")
                .append("ONCHANGE=\"shadowSelect(")
                .append(selectName).append(",").append(selectName).append("Input").append(")\"")
                .append("></SELECT>\n"

                        + "<INPUT NAME=\"")
                .append(selectName).append("DeleteButton").append("\" TYPE=\"BUTTON\"\n")
                .append("       VALUE=\"").append(resources.get("stringsControlDeleteButton"))
                .append("\"\n")
                .append("       ONCLICK=\"deleteStringFromSelect(")
                .append(selectName).append(",").append(selectName).append("Input").append(")\">\n")
                .append("</INPUT>\n")
                .toString();
    }

    /**
     * Fixed page chunks, one char array per stretch of markup, indexed in the order _jspService
     * prints them. Null until _jspx_init succeeds, then shared by every instance and request.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Reads the whole chunk table as one serialized char[][] from a resource that sits beside this
     * class. A missing resource makes the ObjectInputStream constructor throw on the null stream,
     * and that, a read error or a wrong type all surface as a JasperException with a fixed message
     * and without the original exception attached.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream in = null;
        java.io.InputStream is = null;
        int ndx = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/segmentation/_InterestsPanel_jsp_0.dat");
            in = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the stream beneath it, so the raw stream is
            // closed directly only when wrapping it failed.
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

    /**
     * Writes the whole page for one request into an 8192-character buffer, so an error raised
     * before the buffer fills can still have its partial output cleared by the handlers below.
     */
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
            // The flag is set only after _jspx_init returns, so a failed load leaves it false and
            // the next request tries again.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, a session is required, an 8192-character buffer and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                                "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Chunks 0 to 10 are printed before the request's locale is looked up, so they cannot
            // depend on it.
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

	    // This replaces the Cp1252 type set above with UTF-8 only if the response is not yet
	    // committed; the earlier chunks are still held in the page buffer.
	    response.setContentType("text/html;charset=UTF-8");


            // The locale comes from the CommandContext request attribute. If that attribute is
            // absent, the cast yields null and getLocale throws a NullPointerException, which the
            // first catch hands to the page context.
            Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
            // The same localized table feeds every label printed below and the control built by
            // generateStringValuesControl.
            Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);


            out.print(_jspx_html_data[11]);
            out.print( UIUtil.getCSSFile(locale) );
            out.print(_jspx_html_data[12]);
            out.print( resources.get("interestsPanelTitle") );
            out.print(_jspx_html_data[13]);
            // From here on, fixed chunks alternate with literal field names and values. Each
            // literal sits between two particular chunks, so dropping or reordering one shifts
            // every later value to the wrong place in the page.
            out.print( "interestsOp" );
            out.print(_jspx_html_data[14]);
            out.print( "interests" );
            out.print(_jspx_html_data[15]);
            out.print( "doNotUse" );
            out.print(_jspx_html_data[16]);
            out.print( "interests" );
            out.print(_jspx_html_data[17]);
            out.print( "doNotUse" );
            out.print(_jspx_html_data[18]);
            out.print( "interests" );
            out.print(_jspx_html_data[19]);
            out.print( "doNotUse" );
            out.print(_jspx_html_data[20]);
            out.print( "interests" );
            out.print(_jspx_html_data[21]);
            out.print( "doNotUse" );
            out.print(_jspx_html_data[22]);
            out.print( "segmentDetails" );
            out.print(_jspx_html_data[23]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[24]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[25]);
            out.print( "interests" );
            out.print(_jspx_html_data[26]);
            out.print( "interests" );
            out.print(_jspx_html_data[27]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[28]);
            out.print( "interests" );
            out.print(_jspx_html_data[29]);
            // interestsInput matches the text box name that generateStringValuesControl derives
            // from interests.
            out.print( "interestsInput" );
            out.print(_jspx_html_data[30]);
            out.print( "segmentDetails" );
            out.print(_jspx_html_data[31]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[32]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[33]);
            out.print( "interests" );
            out.print(_jspx_html_data[34]);
            out.print( "interests" );
            out.print(_jspx_html_data[35]);
            out.print( resources.get("interestsPanelTitle") );
            out.print(_jspx_html_data[36]);
            out.print( resources.get("interestsPanelPrompt") );
            out.print(_jspx_html_data[37]);
            // Each operator option prints the shared group name interestsOp, then its value
            // (doNotUse, oneOf, allOf or notOneOf), then its localized label.
            out.print( "interestsOp" );
            out.print(_jspx_html_data[38]);
            out.print( "doNotUse" );
            out.print(_jspx_html_data[39]);
            out.print( resources.get("doNotUseInterests") );
            out.print(_jspx_html_data[40]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[41]);
            out.print( "oneOf" );
            out.print(_jspx_html_data[42]);
            out.print( resources.get("interestsOneOf") );
            out.print(_jspx_html_data[43]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[44]);
            out.print( "allOf" );
            out.print(_jspx_html_data[45]);
            out.print( resources.get("interestsAllOf") );
            out.print(_jspx_html_data[46]);
            out.print( "interestsOp" );
            out.print(_jspx_html_data[47]);
            out.print( "notOneOf" );
            out.print(_jspx_html_data[48]);
            out.print( resources.get("interestsNotOneOf") );
            out.print(_jspx_html_data[49]);
            // The string-list control is named interests, titled by the interestsPrompt resource
            // and labelled by specifiedInterests.
            out.print( generateStringValuesControl(resources, "interestsPrompt",
                                                     "interests",
                                                     "specifiedInterests") );
            out.print(_jspx_html_data[50]);
        } catch (Exception ex) {
            // Buffered output is discarded so that a half-written page does not precede the error
            // response. Without a page context nothing can handle the error, so it is wrapped in a
            // ServletException instead.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException((Throwable)ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Errors that are not Exceptions are rewrapped with their message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException((Throwable)(new Exception(t.getMessage(), t))); 
        } finally {
            // Runs on success and on failure alike. Both calls are guarded because a failure
            // before the page context was obtained leaves these null.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Volatile, so a thread that reads true also sees the chunk table written before the flag was
     * set.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Set on the first call to setBooleanIgnoreException so the init parameter is read only once
     * per class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and becomes false only when the init parameter is true.
     */
    private static boolean throwException = true;

    /**
     * The parameter is lowercased before the comparison, so TRUE or True also count. A missing
     * parameter or any other value leaves throwException true.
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
