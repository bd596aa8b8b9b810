/*
 * Renders the tax rates page by printing 58 template character chunks loaded from a serialized
 * classpath resource, with request-specific values placed between them. Those values are the
 * locale's CSS file, currency-format script objects, localized script strings from the
 * devtools.taxNLS bundle, the language id and the current time. The first request runs _jspx_init
 * to fill the shared chunk array, and the volatile flag skips that step afterwards. Failures clear
 * any buffered output and go to the page context's exception handling, and the finally block
 * flushes and releases the page context.
 */
package tools.tax;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _TaxRates_jsp_0 extends HttpJspBase {

	/**
	 * Chunks are printed by index, so the loaded array needs at least 58 entries (0 to 57). A
	 * shorter array makes _jspService throw an index exception, which is handled like any other
	 * page exception.
	 */
	static char[][] _jspx_html_data = null;

	static final String fHeader = "";

	/**
	 * Because this flag is volatile, a thread that reads true also sees the array assigned before
	 * it. Two first requests may both run _jspx_init, and each simply reassigns the array.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Makes setBooleanIgnoreException read the init parameter only on its first call for this
	 * class.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Deserializes one char[][] from the resource. Any failure, including a missing resource that
	 * yields a null stream, becomes a JasperException carrying only a fixed message.
	 */
	public final void _jspx_init() throws org.apache.jasper.JasperException {

		ObjectInputStream in = null;
		InputStream is = null;

		try {
			int counter = 0;
			is = this.getClass().getClassLoader()
					.getResourceAsStream("tools/tax/_TaxRates_jsp_0.dat");
			in = new ObjectInputStream(is);
			_jspx_html_data = (char[][]) in.readObject();
		} catch (Exception e) {
			throw new org.apache.jasper.JasperException(
					"Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream it wraps. The raw stream is
			// closed directly only when the wrapper was never built, for example when its header
			// read failed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			} else if (is != null) {
				try { is.close(); } catch (IOException e) {}
			}
		}
	}

	// jspService()
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response)
					throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		_TaxRates_jsp_0 thisJsp = this;
		Object pageNLS = null;

		setBooleanIgnoreException();

		try {

			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}

			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Passes no error page URL and false so no session is joined, plus an 8192-character
			// buffer with autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();

			out.print(_jspx_html_data[0]);

			/**
			 * logic to set up the locale for the user.
			 */

			CommandContext commandContext = (CommandContext) request
					.getAttribute("CommandContext");
			Locale jLocale = commandContext.getLocale();
			Integer jLanguageId = commandContext.getLanguageId();
			ResourceBundleProperties jRbp = (ResourceBundleProperties) ResourceDirectory
					.lookup("devtools.taxNLS", jLocale);

			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);
			out.print(_jspx_html_data[4]);
			// Replaces the Cp1252 type set earlier. Under servlet rules this has no effect once
			// the response is committed.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[5]);
			response.setHeader("Pragma", "No-cache");
			out.print(_jspx_html_data[6]);
			response.setDateHeader("Expires", 0);
			out.print(_jspx_html_data[7]);
			response.setHeader("Cache-Control", "no-cache");
			out.print(_jspx_html_data[8]);
			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.print(_jspx_html_data[11]);
			out.print(_jspx_html_data[12]);
			out.print(_jspx_html_data[13]);
			out.print(_jspx_html_data[14]);
			out.print(CurrencyFormatGenerator.getJSObjects());
			out.print(_jspx_html_data[15]);
			out.print(_jspx_html_data[16]);
			out.print(_jspx_html_data[17]);
			// Bundle values are written straight into the page's script text as getJSProperty
			// returns them.
			out.print(jRbp.getJSProperty("NoJurisdictionsDefined"));
			out.print(_jspx_html_data[18]);
			out.print(jRbp.getJSProperty("NoCategoriesDefined"));
			out.print(_jspx_html_data[19]);
			out.print(_jspx_html_data[20]);
			out.print(_jspx_html_data[21]);
			out.print(_jspx_html_data[22]);
			out.print(_jspx_html_data[23]);
			out.print(jRbp.getJSProperty("defaultJurisdiction"));
			out.print(_jspx_html_data[24]);
			out.print(_jspx_html_data[25]);
			out.print(jRbp.getJSProperty("taxWizardJurisdictionsTab"));
			out.print(_jspx_html_data[26]);
			out.print(_jspx_html_data[27]);
			out.print(_jspx_html_data[28]);
			out.print(_jspx_html_data[29]);
			out.print(_jspx_html_data[30]);
			out.print(_jspx_html_data[31]);
			out.print(_jspx_html_data[32]);
			out.print(_jspx_html_data[33]);
			out.print(_jspx_html_data[34]);
			out.print(_jspx_html_data[35]);
			out.print(_jspx_html_data[36]);
			out.print(_jspx_html_data[37]);
			out.print(_jspx_html_data[38]);
			out.print(_jspx_html_data[39]);
			out.print(_jspx_html_data[40]);
			out.print(_jspx_html_data[41]);
			out.print(_jspx_html_data[42]);
			out.print(_jspx_html_data[43]);
			out.print(_jspx_html_data[44]);
			out.print(_jspx_html_data[45]);
			// A null language id prints as the text "null".
			out.print(jLanguageId);
			out.print(_jspx_html_data[46]);
			out.print(_jspx_html_data[47]);
			out.print(jLanguageId);
			out.print(_jspx_html_data[48]);
			out.print(jLanguageId);
			out.print(_jspx_html_data[49]);
			out.print(jRbp.getJSProperty("InvalidRateMsg"));
			out.print(_jspx_html_data[50]);
			out.print(jLanguageId);
			out.print(_jspx_html_data[51]);
			out.print(jLanguageId);
			out.print(_jspx_html_data[52]);
			out.print(_jspx_html_data[53]);
			out.print(jLanguageId);
			out.print(_jspx_html_data[54]);
			out.print(jLanguageId);
			out.print(_jspx_html_data[55]);
			out.print(jRbp.getJSProperty("InvalidRateMsg"));
			out.print(_jspx_html_data[56]);
			// The millisecond timestamp makes this output differ between requests made at
			// different times.
			out.print(System.currentTimeMillis());
			out.print(_jspx_html_data[57]);
		} catch (Exception e) {
			// Discards partial page output before error handling. A buffer size of 0 means nothing
			// is buffered to clear.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// With no page context, for example when _jspx_init failed, the error is wrapped in a
			// ServletException.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch (Throwable e) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Other throwables are wrapped in an Exception that keeps the message and cause.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(new Exception(e.getMessage(), e));
		} finally {
			if (out != null)
				out.flush();
			// Releases the context only if a factory was obtained, which happens after
			// initialization succeeds.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	private void setBooleanIgnoreException() {
		if (!checkedAttributeIgnoreException) {
			checkedAttributeIgnoreException = true;
		} else {
			return;
		}
		String ie = getServletConfig().getInitParameter(
				"jsp.repeatTag.ignoreException");
		// Lower-casing first makes the match case-insensitive, so "TRUE" and "True" also turn
		// throwException off.
		if (ie != null && ie.toLowerCase().equals("true")) {
			throwException = false;
		}
	}
}
