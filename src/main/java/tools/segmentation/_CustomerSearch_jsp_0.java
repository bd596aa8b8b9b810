/*
 * Renders the customer search dialog used to add customers to a segment. On the first request
 * `_jspx_init` loads a serialized array of static HTML chunks from a class-path resource, and
 * every request then prints those chunks in a fixed order. Between the chunks it prints
 * locale-specific labels, fixed form field names, the locale's CSS file, a name-order format value
 * and the escaped `segmentId` request parameter. The locale and resource bundles come from the
 * `CommandContext` request attribute. The chunk array, the init flag and the ignore-exception
 * flags are static, so every instance and request thread shares them.
 */
package tools.segmentation;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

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
    
        Customer search dialog for the Segmentation Add Customer Dialog.

*/
public class _CustomerSearch_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
    /**
     * Static chunks indexed in print order, 0 through 61 here; null until `_jspx_init` succeeds,
     * so the data file must hold at least every index `_jspService` prints.
     */
    static char[][] _jspx_html_data = null;


/**
 * Printed between chunks 18 and 19.
 */
final static String	fHeader			= "";



/**
 * Volatile so other request threads see a true written after a successful load; two concurrent
 * first requests may both run `_jspx_init`, which only reloads the same array.
 */
private static volatile boolean _jspx_inited = false;
/**
 * Set once per class so the servlet init parameter is read only on the first request.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;


/**
 * Any failure, such as a missing resource (a null stream makes the `ObjectInputStream` constructor
 * throw), a corrupt stream or a wrong cast, becomes a `JasperException` with a fixed message and
 * no cause.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream _jspx_in = null;
    InputStream _jspx_in_stream = null;
    int _jspx_datacount = 0;
    try {
	Class _jspx_cls = getClass();
	_jspx_in_stream =
	_jspx_cls.getClassLoader().getResourceAsStream(
	"tools/segmentation/_CustomerSearch_jsp_0.dat");
        _jspx_in = new ObjectInputStream(_jspx_in_stream);
        _jspx_html_data = (char[][]) _jspx_in.readObject();
    } catch (Exception e) {
	throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
	// Closing the object stream also closes the stream it wraps; the raw stream is closed directly
	// only when the wrapper was never built.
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
    
    // Runs before the try block, so a failure here bypasses the page's error handling below.
    setBooleanIgnoreException();
    
    try {
	// The flag is set only after `_jspx_init` returns normally, so a failed load is retried on the
	// next request.
	if (!_jspx_inited) {
	    _jspx_init();
	    _jspx_inited = true;
	}
	_jspxFactory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
	// No session, an 8192-character buffer and auto-flush on.
	pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
	pageContext.getServletContext();
	pageContext.getServletConfig();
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
      out.print(_jspx_html_data[11]);
      // With the `Expires` date of 0 (the epoch, already past) and `Cache-Control` below, these
      // headers ask browsers and proxies not to cache the dialog.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[12]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[13]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[14]);
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);

    response.setContentType("text/html;charset=UTF-8");

	// If the attribute is absent, `getLocale` throws `NullPointerException`, which the generic
	// `Exception` handler turns into the container's error page.
	CommandContext cmdContext = (CommandContext) (request.getAttribute("CommandContext"));
	Hashtable segmentationNLS = (Hashtable) ResourceDirectory.lookup("segmentation.resources", cmdContext.getLocale());
	Locale jLocale = cmdContext.getLocale();

	// get the name order from the properties
	Hashtable nlsFormatsDirectory = (Hashtable) ResourceDirectory.lookup("csr.nlsFormats");

	// The key is built from `Locale.toString`, for example "nlsFormats.en_US"; when no entry
	// exists for the locale, the "default" entry is used.
	Hashtable nlsFormats = (Hashtable) XMLUtil.get(nlsFormatsDirectory, "nlsFormats." + jLocale.toString());
	if (nlsFormats == null) {
	  nlsFormats = (Hashtable) XMLUtil.get(nlsFormatsDirectory, "nlsFormats.default");
	}

	// Printed raw into the page at chunk 44; if the formats lack "name.order", the writer prints
	// the text "null".
	String nameOrder = (String)XMLUtil.get(nlsFormats, "name.order");
	String segmentId = request.getParameter("segmentId");

      out.print(_jspx_html_data[17]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print(_jspx_html_data[18]);
      out.print( fHeader);
      out.print(_jspx_html_data[19]);
      out.print(  segmentationNLS.get("customerSearchDialogTitle") );
      out.print(_jspx_html_data[20]);
      out.print( "logonId" );
      out.print(_jspx_html_data[21]);
      out.print( "XMLFile" );
      out.print(_jspx_html_data[22]);
      out.print( "segmentation.AddCustomersDialog" );
      out.print(_jspx_html_data[23]);
      out.print( "view" );
      out.print(_jspx_html_data[24]);
      out.print( "all" );
      out.print(_jspx_html_data[25]);
      out.print( "logonId" );
      out.print(_jspx_html_data[26]);
      out.print( "logonId" );
      out.print(_jspx_html_data[27]);
      out.print( "firstName" );
      out.print(_jspx_html_data[28]);
      out.print( "firstName" );
      out.print(_jspx_html_data[29]);
      out.print( "lastName" );
      out.print(_jspx_html_data[30]);
      out.print( "lastName" );
      out.print(_jspx_html_data[31]);
      out.print( "phone" );
      out.print(_jspx_html_data[32]);
      out.print( "phone" );
      out.print(_jspx_html_data[33]);
      out.print( "eMail" );
      out.print(_jspx_html_data[34]);
      out.print( "eMail" );
      out.print(_jspx_html_data[35]);
      out.print( "city" );
      out.print(_jspx_html_data[36]);
      out.print( "city" );
      out.print(_jspx_html_data[37]);
      out.print( "zipCode" );
      out.print(_jspx_html_data[38]);
      out.print( "zipCode" );
      out.print(_jspx_html_data[39]);
      out.print( "segmentId" );
      out.print(_jspx_html_data[40]);
      // Escaped because it comes straight from the request; a missing parameter gives null, which
      // `escapeHtml` returns unchanged and the writer prints as "null".
      out.print( escapeHtml(segmentId) );
      out.print(_jspx_html_data[41]);
      out.print( "search" );
      out.print(_jspx_html_data[42]);
      // Labels passed through `toJavaScript` are the ones placed in script text; the title and
      // prompts below are printed as returned from the bundle.
      out.print( UIUtil.toJavaScript((String)segmentationNLS.get("addCustomers")));
      out.print(_jspx_html_data[43]);
      out.print( "/webapp/wcs/tools/servlet/SegmentAddCustomersDialogView" );
      out.print(_jspx_html_data[44]);
      out.print( nameOrder );
      out.print(_jspx_html_data[45]);
      out.print(  UIUtil.toJavaScript((String)segmentationNLS.get("customerSearchLastNamePrompt")) );
      out.print(_jspx_html_data[46]);
      out.print( "lastName" );
      out.print(_jspx_html_data[47]);
      out.print(  UIUtil.toJavaScript((String)segmentationNLS.get("customerSearchFirstNamePrompt")) );
      out.print(_jspx_html_data[48]);
      out.print( "firstName" );
      out.print(_jspx_html_data[49]);
      out.print(  segmentationNLS.get("customerSearchDialogTitle") );
      out.print(_jspx_html_data[50]);
      out.print(  segmentationNLS.get("customerSearchDialogPrompt") );
      out.print(_jspx_html_data[51]);
      out.print(  segmentationNLS.get("customerSearchLogonIdPrompt") );
      out.print(_jspx_html_data[52]);
      out.print( "logonId" );
      out.print(_jspx_html_data[53]);
      out.print(  segmentationNLS.get("customerSearchPhonePrompt") );
      out.print(_jspx_html_data[54]);
      out.print( "phone" );
      out.print(_jspx_html_data[55]);
      out.print(  segmentationNLS.get("customerSearchEMailPrompt") );
      out.print(_jspx_html_data[56]);
      out.print( "eMail");
      out.print(_jspx_html_data[57]);
      out.print(  segmentationNLS.get("customerSearchCityPrompt") );
      out.print(_jspx_html_data[58]);
      out.print( "city" );
      out.print(_jspx_html_data[59]);
      out.print(  segmentationNLS.get("customerSearchZipCodePrompt") );
      out.print(_jspx_html_data[60]);
      out.print( "zipCode" );
      out.print(_jspx_html_data[61]);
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
	// Runs on success and failure alike, flushing what remains and returning the page context to
	// the factory.
	if (out != null) {
	    out.flush();
        }
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}

    /**
     * Escapes HTML special characters; a null value is returned unchanged.
     */
    private static String escapeHtml(String value) {
	// For example, "a<b&'c" becomes "a&lt;b&amp;&#39;c". Other characters pass through unchanged.
	if (value == null) return null;
	// The initial capacity is only the input length; each escaped character grows the buffer.
	StringBuffer escaped = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    // These five characters cover element text and both single- and double-quoted attribute
	    // values.
	    switch (c) {
	    case '&': escaped.append("&amp;"); break;
	    case '<': escaped.append("&lt;"); break;
	    case '>': escaped.append("&gt;"); break;
	    case '"': escaped.append("&quot;"); break;
	    case '\'': escaped.append("&#39;"); break;
	    default: escaped.append(c);
	    }
	}
	return escaped.toString();
    }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once and
     * clears throwException when it is set to true.
     */
    private void setBooleanIgnoreException() {

	// Not synchronized; concurrent first calls may each read the parameter, and both reach the
	// same result.
	if (checkedAttributeIgnoreException) return;
	else checkedAttributeIgnoreException = true;

	String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	// Case-insensitive, so "TRUE" or "True" also clears `throwException`; any other value or an
	// absent parameter leaves it true.
	if (str != null && str.toLowerCase().equals("true")) throwException = false;
	
    }


}
