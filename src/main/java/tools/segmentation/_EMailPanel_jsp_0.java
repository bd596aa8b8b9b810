/*
 * Renders the e-mail condition panel of the segmentation tools, where a user picks whether and how
 * e-mail addresses restrict a segment and edits the list of addresses. The static chunks load once
 * through `_jspx_init`, as in the other pages of this package, and each request prints them in
 * order. Between them it prints localized labels, the control names "EMailOp", "EMails" and
 * "EMailsInput", the operator values "doNotUse", "oneOf" and "notOneOf", and a list-editing
 * control built by `generateStringValuesControl`. Unlike the search dialog, this page asks for an
 * HTTP session. The chunk array and flags are static and shared by all requests.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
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

import org.apache.jasper.runtime.HttpJspBase;

/*
  
  Specifies the e-mail addresses.
  
  
*/
public class _EMailPanel_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
    /**
     * Holds chunks 0 through 47 in print order; null until `_jspx_init` succeeds.
     */
    static char[][] _jspx_html_data = null;


/**
 * Builds a text input, an Add button, a five-row multi-select list and a Delete button, wiring
 * them to the page's script functions by control id. For example, id "EMails" yields elements
 * named "EMailsInput", "EMailsAddButton", "EMails" and "EMailsDeleteButton". Resource values are
 * concatenated unescaped, and a missing key appears as the text "null".
 */
private String generateStringValuesControl(Hashtable resources, String promptRsrc, String stringControlId, String selectPromptRsrc){
	StringBuffer html = new StringBuffer();

	// Pressing Enter (keyCode 13) in the input runs the same add as the button; `MAXLENGTH` limits
	// each typed entry to 32 characters.
	html.append( "<P>" 					+ resources.get(promptRsrc) + "<BR>\n" +
	  "<INPUT NAME=\"" + stringControlId + "Input\" STYLE=\"width:300\" MAXLENGTH=\"32\" ONKEYPRESS=\"if (event.keyCode == 13)  addStringToSelect(" + stringControlId + "," + stringControlId + "Input" + "); " + stringControlId + "\"></INPUT>\n" 
	+ "<INPUT NAME=\"" + stringControlId + "AddButton\" TYPE=\"BUTTON\"\n" + 
	"       VALUE=\"" + resources.get("stringsControlAddButton") + "\"\n" +
	"       ONCLICK=\"addStringToSelect(" + stringControlId + "," + stringControlId + "Input" + ")\">\n" 
	+ "</INPUT><BR>\n"	  
	+ resources.get(selectPromptRsrc) + "<BR>\n"
	+ "<SELECT NAME=\"" + stringControlId + "" + "\" SIZE=\"5\" STYLE=\"width:300; font-family: Arial\" ALIGN=\"TOP\" MULTIPLE ONCHANGE=\"shadowSelect(" + stringControlId + "," + stringControlId + "Input" + ")\"></SELECT>\n" 
	+ "<INPUT NAME=\"" + stringControlId + "DeleteButton\" TYPE=\"BUTTON\"\n" +
	"       VALUE=\"" + resources.get("stringsControlDeleteButton") + "\"\n" +
	"       ONCLICK=\"deleteStringFromSelect(" + stringControlId + "," + stringControlId + "Input" + ")\">\n"
	+ "</INPUT>\n");

	return html.toString();
}


/**
 * Volatile so a true written after a successful load is visible to other request threads.
 */
private static volatile boolean _jspx_inited = false;
/**
 * Set on the first call so the init parameter is read only once per class.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;


/**
 * A missing resource, a corrupt stream or a wrong cast all surface as the same `JasperException`,
 * with no cause attached.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream _jspx_in = null;
    InputStream _jspx_in_stream = null;
    int _jspx_datacount = 0;
    try {
	Class _jspx_cls = getClass();
	_jspx_in_stream =
	_jspx_cls.getClassLoader().getResourceAsStream(
	"tools/segmentation/_EMailPanel_jsp_0.dat");
        _jspx_in = new ObjectInputStream(_jspx_in_stream);
        _jspx_html_data = (char[][]) _jspx_in.readObject();
    } catch (Exception e) {
	throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
	// The raw stream is closed directly only when the object stream was never constructed.
	if (_jspx_in != null) {
	    try {
		_jspx_in.close();
	    } catch (IOException e) {
	    }
	} else if (_jspx_in_stream != null) {
	    try { _jspx_in_stream.close(); } catch (IOException e) {}
	}
    }
}

public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    setBooleanIgnoreException();
    
    try {
	// The flag is set only after a successful load, so a failure is retried on the next request.
	if (!_jspx_inited) {
	    _jspx_init();
	    _jspx_inited = true;
	}
	_jspxFactory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
	// A session is created or joined here, an 8192-character buffer is used and auto-flush is on.
	pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
	pageContext.getServletContext();
	pageContext.getServletConfig();
	pageContext.getSession();
	out = pageContext.getOut();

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
      // Replaces the Cp1252 content type set above.
      response.setContentType("text/html;charset=UTF-8");
	// A missing `CommandContext` attribute causes a `NullPointerException` on `getLocale`, which
	// is handled as a page exception below.
	CommandContext cmdContext = (CommandContext) (request.getAttribute("CommandContext"));
	Locale jLocale = cmdContext.getLocale();
	Hashtable segmentationNLS = (Hashtable) ResourceDirectory.lookup("segmentation.resources", jLocale);

      out.print(_jspx_html_data[11]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print(_jspx_html_data[12]);
      out.print( segmentationNLS.get("eMailPanelTitle") );
      out.print(_jspx_html_data[13]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[14]);
      out.print( "EMails" );
      out.print(_jspx_html_data[15]);
      out.print( "doNotUse" );
      out.print(_jspx_html_data[16]);
      out.print( "EMails" );
      out.print(_jspx_html_data[17]);
      out.print( "doNotUse" );
      out.print(_jspx_html_data[18]);
      out.print( "EMails" );
      out.print(_jspx_html_data[19]);
      out.print( "doNotUse" );
      out.print(_jspx_html_data[20]);
      out.print( "EMails" );
      out.print(_jspx_html_data[21]);
      out.print( "doNotUse" );
      out.print(_jspx_html_data[22]);
      out.print( "segmentDetails" );
      out.print(_jspx_html_data[23]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[24]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[25]);
      out.print( "EMails" );
      out.print(_jspx_html_data[26]);
      out.print( "EMails" );
      out.print(_jspx_html_data[27]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[28]);
      out.print( "EMails" );
      out.print(_jspx_html_data[29]);
      out.print( "EMailsInput" );
      out.print(_jspx_html_data[30]);
      out.print( "segmentDetails" );
      out.print(_jspx_html_data[31]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[32]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[33]);
      out.print( "EMails" );
      out.print(_jspx_html_data[34]);
      out.print( "EMails" );
      out.print(_jspx_html_data[35]);
      out.print( segmentationNLS.get("eMailPanelTitle") );
      out.print(_jspx_html_data[36]);
      out.print( segmentationNLS.get("eMailPanelPrompt") );
      out.print(_jspx_html_data[37]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[38]);
      out.print( "doNotUse" );
      out.print(_jspx_html_data[39]);
      out.print( segmentationNLS.get("doNotUseEMail") );
      out.print(_jspx_html_data[40]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[41]);
      out.print( "oneOf" );
      out.print(_jspx_html_data[42]);
      out.print( segmentationNLS.get("eMailOneOf") );
      out.print(_jspx_html_data[43]);
      out.print( "EMailOp" );
      out.print(_jspx_html_data[44]);
      out.print( "notOneOf" );
      out.print(_jspx_html_data[45]);
      out.print( segmentationNLS.get("eMailNotOneOf") );
      out.print(_jspx_html_data[46]);
      // The control id matches the "EMails" name printed earlier, and the two prompt arguments are
      // resource keys looked up in `segmentationNLS`.
      out.print( generateStringValuesControl(segmentationNLS, "eMailsPrompt", "EMails", "specifiedEMails") );
      out.print(_jspx_html_data[47]);
    } catch (Exception ex) {
        // Clear the output buffer.
	if (out != null && out.getBufferSize() != 0) {
	    out.clearBuffer();
        }
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(ex);
    } catch (Throwable ex) {
        // Clear the output buffer.
		if (out != null && out.getBufferSize() != 0) {
		    out.clearBuffer();
        }
	// The message and cause of a non-Exception throwable are passed on.
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(new Exception(ex.getMessage(), ex));
	return;
    } finally {
	// Flushes the remaining output and releases the page context, whether the page succeeded or
	// failed.
	if (out != null) {
	    out.flush();
        }
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once and
     * clears throwException when it is set to true.
     */
    private void setBooleanIgnoreException() {

	// Unsynchronized one-time check; concurrent first calls may each read the parameter, with the
	// same result.
	if (checkedAttributeIgnoreException) return;
	else checkedAttributeIgnoreException = true;

	String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	// The match ignores case, so "True" also clears `throwException`; any other value keeps it
	// true.
	if (str != null && str.toLowerCase().equals("true")) throwException = false;
	
    }


}
