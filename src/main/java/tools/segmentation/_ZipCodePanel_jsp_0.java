/*
 * Renders the segmentation tool's zip-code panel as HTML. Each request writes fixed markup chunks,
 * interleaved with locale-specific text and the literal field names of the zip-code operator and
 * list. The chunk array and the init flag are static, so every instance and request shares them.
 * The first request loads the chunks before anything is written. The locale comes from the
 * CommandContext request attribute, so that attribute must be set before the page runs. A helper
 * method builds the input, buttons and select list used to edit the zip codes.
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ZipCodePanel_jsp_0 extends HttpJspBase {
	
	
	  /**
	   * Builds the markup for editing a list of strings: an input named fieldName plus "Input", an
	   * add button, a caption, a five-row multi-select named fieldName, and a delete button. The
	   * browser functions addStringToSelect, shadowSelect and deleteStringFromSelect each receive
	   * the select and its input, so the page markup must define them. For example, "zipCodes"
	   * yields zipCodesInput, zipCodesAddButton and zipCodesDeleteButton. A key missing from
	   * resources returns null, and StringBuffer.append writes it as the text "null".
	   */
	  private String generateStringValuesControl(Hashtable resources,String promptKey, String fieldName, String memoryKey) {
	    StringBuffer html = new StringBuffer();
	    html.append("<P>").append(resources.get(promptKey)).append("<BR>\n");
	    // Pressing Enter (key code 13) in the input calls the same add function as the button. The
	    // input is limited to 32 characters.
	    html.append("<INPUT NAME=\"").append(fieldName).append("Input").append("\" STYLE=\"width:300\" MAXLENGTH=\"32\" ONKEYPRESS=\"if (event.keyCode == 13)  addStringToSelect(")
	      .append(fieldName).append(",").append(fieldName).append("Input").append("); ").append(fieldName).append("\"></INPUT>\n");
	    html.append("<INPUT NAME=\"").append(fieldName).append("AddButton").append("\" TYPE=\"BUTTON\"\n");
	    html.append("       VALUE=\"").append(resources.get("stringsControlAddButton")).append("\"\n");
	    html.append("       ONCLICK=\"addStringToSelect(").append(fieldName).append(",").append(fieldName).append("Input").append(")\">\n");
	    html.append("</INPUT><BR>\n");
	    html.append(resources.get(memoryKey)).append("<BR>\n");
	    // MULTIPLE lets several entries be selected at once, so the delete button can act on more
	    // than one.
	    html.append("<SELECT NAME=\"").append(fieldName).append("\" SIZE=\"5\" STYLE=\"width:300; font-family: Arial\" ALIGN=\"TOP\" MULTIPLE ONCHANGE=\"shadowSelect(")
	      .append(fieldName).append(",").append(fieldName).append("Input").append(")\"></SELECT>\n");
	    html.append("<INPUT NAME=\"").append(fieldName).append("DeleteButton").append("\" TYPE=\"BUTTON\"\n");
	    html.append("       VALUE=\"").append(resources.get("stringsControlDeleteButton")).append("\"\n");
	    html.append("       ONCLICK=\"deleteStringFromSelect(").append(fieldName).append(",").append(fieldName).append("Input").append(")\">\n");
	    html.append("</INPUT>\n");
	    return html.toString();
	  }
	  
	/**
	 * Markup chunks indexed by position; _jspService prints indexes 0 to 47 in order, so the
	 * loaded array must hold at least 48 entries.
	 */
	static char[][] _jspx_html_data = null;
	 /**
	  * Reads the chunk array from the class-path resource by Java deserialization. Any failure,
	  * such as a missing resource (null stream) or an object of another type, surfaces as a
	  * JasperException without the cause. Closing the object stream also closes the underlying
	  * stream, so the raw stream is closed directly only when the object stream was never built.
	  */
	 public final void _jspx_init() throws JasperException {
		ObjectInputStream in = null;
		InputStream is = null;
		int size;
		try
		{
			is = getClass().getClassLoader().getResourceAsStream("tools/segmentation/_ZipCodePanel_jsp_0.dat");
			in = new ObjectInputStream(is);
			_jspx_html_data = (char[][])in.readObject();
		}
		catch(Exception e)
		{
			throw new JasperException("Unable to open data file");
		}
		finally
		{
			if( in != null )
			{
				try { in.close(); }
				catch(IOException ioe) {}
			}
			else if( is != null )
			{
				try { is.close(); } catch (IOException ioe) {}
			}
		}
	}

	/**
	 * Set only after a successful load, so a failed load is tried again on the next request.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Guards setBooleanIgnoreException so the init parameter is read only once per class;
	 * throwException becomes false when that parameter equals "true" in any case.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	  
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
	
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		_ZipCodePanel_jsp_0 _jspx_page = this;
		Object page = this;
		setBooleanIgnoreException();
		
		HttpSession mySession;
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Arguments: this servlet, the request and response, an empty error page URL, session
			// required, an 8192-character buffer and autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			mySession = pageContext.getSession();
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
 
  response.setContentType("text/html;charset=UTF-8");
  // A missing CommandContext attribute makes getLocale throw NullPointerException, which the catch
  // below hands to the page context.
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
  Locale locale = commandContext.getLocale();
    	// Labels and prompts are looked up by key in this locale's table; a missing key prints
    	// "null".
    	Hashtable resources = (Hashtable)ResourceDirectory.lookup("segmentation.resources",locale);
	
			out.print(_jspx_html_data[11]);
			out.print(UIUtil.getCSSFile(locale));
			out.print(_jspx_html_data[12]);
			out.print(resources.get("zipCodePanelTitle"));
			out.print(_jspx_html_data[13]);
			// These literal names are written into the markup between chunks, so they must match
			// the names the chunks and the helper's output rely on.
			out.print("zipCodeOp");
			out.print(_jspx_html_data[14]);
			out.print("zipCodes");
			out.print(_jspx_html_data[15]);
			out.print("doNotUse");
			out.print(_jspx_html_data[16]);
			out.print("zipCodes");
			out.print(_jspx_html_data[17]);
			out.print("doNotUse");
			out.print(_jspx_html_data[18]);
			out.print("zipCodes");
			out.print(_jspx_html_data[19]);
			out.print("doNotUse");
			out.print(_jspx_html_data[20]);
			out.print("zipCodes");
			out.print(_jspx_html_data[21]);
			out.print("doNotUse");
			out.print(_jspx_html_data[22]);
			out.print("segmentDetails");
			out.print(_jspx_html_data[23]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[24]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[25]);
			out.print("zipCodes");
			out.print(_jspx_html_data[26]);
			out.print("zipCodes");
			out.print(_jspx_html_data[27]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[28]);
			out.print("zipCodes");
			out.print(_jspx_html_data[29]);
			// Equals the input name the helper derives from "zipCodes" plus "Input", tying the
			// chunk's script to that field.
			out.print("zipCodesInput");
			out.print(_jspx_html_data[30]);
			out.print("segmentDetails");
			out.print(_jspx_html_data[31]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[32]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[33]);
			out.print("zipCodes");
			out.print(_jspx_html_data[34]);
			out.print("zipCodes");
			out.print(_jspx_html_data[35]);
			out.print(resources.get("zipCodePanelTitle"));
			out.print(_jspx_html_data[36]);
			out.print(resources.get("zipCodePanelPrompt"));
			out.print(_jspx_html_data[37]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[38]);
			out.print("doNotUse");
			out.print(_jspx_html_data[39]);
			out.print(resources.get("doNotUseZipCode"));
			out.print(_jspx_html_data[40]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[41]);
			out.print("oneOf");
			out.print(_jspx_html_data[42]);
			out.print(resources.get("zipCodeOneOf"));
			out.print(_jspx_html_data[43]);
			out.print("zipCodeOp");
			out.print(_jspx_html_data[44]);
			out.print("notOneOf");
			out.print(_jspx_html_data[45]);
			out.print(resources.get("zipCodeNotOneOf"));
			out.print(_jspx_html_data[46]);
			// The field name passed here must equal the "zipCodes" literal written above, so that
			// scripts and the form address the same select.
			out.print(generateStringValuesControl(resources,"zipCodesPrompt", "zipCodes", "specifiedZipCodes"));
			out.print(_jspx_html_data[47]);
		} catch (Exception ex) {
			// Clears unflushed output so an error page is not appended to a half-written panel.
			// Without a page context there is no handler, so the error is wrapped in
			// ServletException.
			if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		} catch (Throwable t) {
		if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
		// The message and cause are carried over.
		if (pageContext == null) throw new ServletException(t);
		pageContext.handlePageException(new Exception(t.getMessage(), t));
		} finally {
			// Runs on every path so buffered output reaches the client and the page context goes
			// back to the factory.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	/**
	 * Reads the ignore-exception init parameter once; any value other than "true", ignoring case,
	 * leaves throwException true.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;

		String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (s == null)
			return;
		else if (s.toLowerCase().equals("true"))
			throwException = false;
	}
}
