/*
 * Builds a form page for publishing a store, with localized script messages and labels. On the
 * first request, _jspx_init reads a serialized char[][] resource into a static field; _jspService
 * then prints those segments in order. Between the segments it prints the locale's stylesheet
 * path, the server's path separator and strings from the devtools.userNLS2 bundle. Strings placed
 * among the page's script text come from getJSProperty, and titles and labels come from
 * getProperty. The CommandContext request attribute must be set before this page runs, and its own
 * locale picks the bundle.
 */
package tools.devtools;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/*******************************************************************************
 * Publishing Dialog
 *******************************************************************************/
public class _PublishDialogForm_jsp_0 extends HttpJspBase {


	//
	// Page information
	//
	static final String fHeader =
		"";

	//
	// Data members
	//
	private static volatile boolean _jspx_inited = false;
	/**
	 * Text segments indexed in print order, 0 through 51, so the resource must hold at least 52
	 * entries, or printing stops partway with ArrayIndexOutOfBoundsException.
	 */
	static char _jspx_html_data[][];

	//
	// Initialization
	//
	public final void _jspx_init() throws JasperException {
		ObjectInputStream _jspx_in = null;
		InputStream _jspx_is = null;
		try {
			// When the .dat file is not on the class path, this returns null and the
			// ObjectInputStream constructor then fails, which ends in the JasperException below.
			_jspx_is = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_PublishDialogForm_jsp_0.dat");
			_jspx_in = new ObjectInputStream(_jspx_is);
			_jspx_html_data = (char[][]) _jspx_in.readObject();
		} catch (Exception e) {
			// A missing resource, a bad header and a failed cast all end in this one message.
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
			// closed on its own only when the wrapper was never built.
			if (_jspx_in != null)
				try {_jspx_in.close();} catch (IOException _e) {}
			else if (_jspx_is != null)
				try { _jspx_is.close(); } catch (IOException _e) {}
		}
	}

	//
	// _jspService
	//
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		Object page = null;
		JspWriter out = null;
		Object exception = null;
		_PublishDialogForm_jsp_0 page_ = this;
		
		// Reads the ignore-exception init parameter once per class, before any other page work.
		setBooleanIgnoreException();
		try {
			//
			// Init
			//
			if (!_jspx_inited) {
				_jspx_init();
				// Set only after the load succeeds, so a failed load is tried again on the next
				// request; concurrent first requests may each load the same resource.
				_jspx_inited = true;
			}

			//
			// Setup variables, request & response
			//
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Passes no error page, no session, an 8192-character buffer and autoFlush on;
			// buffering keeps the response uncommitted while the headers below are set.
			pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();

			//module contents
			///////////////////////////////////////////////////////////////////
			out.print( _jspx_html_data[0] );


			//draw
			out.print( _jspx_html_data[1] );
			out.print( _jspx_html_data[2] );
			out.print( _jspx_html_data[3] );
			
			// This and the cache headers after it come after some output, and take effect only if
			// that output is still buffered.
			response.setContentType("text/html;charset=UTF-8");
			
			out.print( _jspx_html_data[4] );
			
			response.setHeader("Pragma","No-cache");
			
			out.print( _jspx_html_data[5] );
			
			response.setDateHeader("Expires", 0);
			
			out.print( _jspx_html_data[6] );
			
			response.setHeader("Cache-Control","no-cache");
			
			out.print( _jspx_html_data[7] );
			
			out.print( _jspx_html_data[8] );
			out.print( _jspx_html_data[9] );
			out.print( _jspx_html_data[10] );
			out.print( _jspx_html_data[11] );
			out.print( _jspx_html_data[12] );
			out.print( _jspx_html_data[13] );
			out.print( _jspx_html_data[14] );
			out.print( _jspx_html_data[15] );
			out.print( _jspx_html_data[16] );
			ResourceBundleProperties rbundle0;

			//Get the current values of some commonly used fields,
			//ResourceDirectory object, and the current locale.
			CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
			// Uses the command context's own locale, not one derived from a preferred language; a
			// missing CommandContext attribute throws NullPointerException here.
			Locale locale = commandContext.getLocale(); 
			rbundle0 = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.userNLS2", locale);

			out.print( _jspx_html_data[17] );
			out.print( UIUtil.getCSSFile(locale) );
			out.print( _jspx_html_data[18] );
			// Puts the server's path separator into the page: / on Unix-like systems, \ on
			// Windows.
			out.print( UIUtil.toJavaScript(File.separator) );
			out.print( _jspx_html_data[19] );
			// Each of three directory fields (store directory, document root, resource-bundle
			// directory) gets four strings in turn: its length message, the shared alertmaxlength
			// text, its empty message and its invalid-character message.
			out.print( rbundle0.getJSProperty("alertDeployStoreDirectoryLength") );
			out.print( _jspx_html_data[20] );
			out.print( rbundle0.getJSProperty("alertmaxlength") );
			out.print( _jspx_html_data[21] );
			out.print( rbundle0.getJSProperty("alertDeployStoreDirectoryEmpty") );
			out.print( _jspx_html_data[22] );
			out.print( rbundle0.getJSProperty("alertDeployStoreDirectoryInvalidChar") );
			out.print( _jspx_html_data[23] );
			out.print( rbundle0.getJSProperty("alertDeployStoreDocRootDirectoryLength") );
			out.print( _jspx_html_data[24] );
			out.print( rbundle0.getJSProperty("alertmaxlength") );
			out.print( _jspx_html_data[25] );
			out.print( rbundle0.getJSProperty("alertDeployStoreDocRootDirectoryEmpty") );
			out.print( _jspx_html_data[26] );
			out.print( rbundle0.getJSProperty("alertDeployStoreDocRootDirectoryInvalidChar") );
			out.print( _jspx_html_data[27] );
			out.print( rbundle0.getJSProperty("alertDeployRBDirectoryLength") );
			out.print( _jspx_html_data[28] );
			out.print( rbundle0.getJSProperty("alertmaxlength") );
			out.print( _jspx_html_data[29] );
			out.print( rbundle0.getJSProperty("alertDeployRBDirectoryEmpty") );
			out.print( _jspx_html_data[30] );
			out.print( rbundle0.getJSProperty("alertDeployRBDirectoryInvalidChar") );
			out.print( _jspx_html_data[31] );
			out.print( rbundle0.getJSProperty("alertDeploySelectAnOption") );
			out.print( _jspx_html_data[32] );
			// This key is printed four times, after segments 32, 34, 35 and 36, so each of those
			// places gets its own copy of the text.
			out.print( rbundle0.getJSProperty("confirmStoreDistinguishNameExists") );
			out.print( _jspx_html_data[33] );
			out.print( rbundle0.getJSProperty("alertDeployStoreDirectoryExists") );
			out.print( _jspx_html_data[34] );
			out.print( rbundle0.getJSProperty("confirmStoreDistinguishNameExists") );
			out.print( _jspx_html_data[35] );
			out.print( rbundle0.getJSProperty("confirmStoreDistinguishNameExists") );
			out.print( _jspx_html_data[36] );
			out.print( rbundle0.getJSProperty("confirmStoreDistinguishNameExists") );
			out.print( _jspx_html_data[37] );
			out.print( rbundle0.getJSProperty("promptStoreDirectoryExists") );
			out.print( _jspx_html_data[38] );
			// From here on, plain getProperty is used for the title, instructions and checkbox and
			// field labels.
			out.print( rbundle0.getProperty("deploy.title") );
			out.print( _jspx_html_data[39] );
			out.print( rbundle0.getProperty("deployInstr1") );
			out.print( _jspx_html_data[40] );
			out.print( rbundle0.getProperty("deployStoreDirectory") );
			out.print( _jspx_html_data[41] );
			out.print( rbundle0.getProperty("deployInstr3") );
			out.print( _jspx_html_data[42] );
			out.print( rbundle0.getProperty("cbDeployDBAssets") );
			out.print( _jspx_html_data[43] );
			out.print( rbundle0.getProperty("cbDeployCatalog") );
			out.print( _jspx_html_data[44] );
			out.print( rbundle0.getProperty("cbDeployDiscrepency") );
			out.print( _jspx_html_data[45] );
			out.print( rbundle0.getProperty("cbDeployFileAssets") );
			out.print( _jspx_html_data[46] );
			out.print( rbundle0.getProperty("storeDocRoot") );
			out.print( _jspx_html_data[47] );
			out.print( rbundle0.getProperty("deployAssetPublishedTo") );
			out.print( _jspx_html_data[48] );
			out.print( rbundle0.getProperty("cbDeployResourceBundles") );
			out.print( _jspx_html_data[49] );
			out.print( rbundle0.getProperty("deployResourceBundlesRoot") );
			out.print( _jspx_html_data[50] );
			out.print( rbundle0.getProperty("deployResourceBundlesPath") );
			// The last segment closes the page; no per-request value follows it.
			out.print( _jspx_html_data[51] );
			
			///////////////////////////////////////////////////////////////////

			//
			// CleanUp
			//
		} catch (Exception ex) {
                // Discards output not yet sent; anything autoFlush already sent stays sent.
                if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                if (pageContext == null) throw new ServletException(ex);
                // With no page context (a failed init or getPageContext), the error goes to the
                // container wrapped in a ServletException.
                pageContext.handlePageException(ex);
		} catch (Throwable ex) {
                if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                // The message and cause of the Throwable carry over to the wrapping Exception.
                if (pageContext == null) throw new ServletException(ex);
                pageContext.handlePageException(new Exception(ex.getMessage(), ex));
		} finally {
			if (out != null)
				out.flush();
			// Runs after success or failure; the page context is released only if a factory was
			// obtained.
			if (factory != null) factory.releasePageContext(pageContext);
		}
	}

	/**
	 * Static, so the first request to this class reads the init parameter and the result is shared
	 * from then on.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;

		String ignoreBad = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		// Only the value true, in any letter case, clears throwException; a missing parameter or
		// any other value leaves it true.
		if (ignoreBad != null && ignoreBad.toLowerCase().equals("true")) throwException = false;
	}
}
