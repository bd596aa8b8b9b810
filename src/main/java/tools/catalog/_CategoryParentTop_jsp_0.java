/*
 * Renders the static Parent page for a catalog category. It prints header chunks from a serialized
 * data table, sets no-cache headers, then writes the localized title, the locale's stylesheet and
 * an instruction text from catalog.CategoryNLS. Only the locale is taken from the request's
 * CommandContext, and no catalog data is read, so the output varies only by locale. Any failure
 * goes to the outer catch, and _jspx_init must load the table before any chunk is printed.
 */
package tools.catalog;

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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CategoryParentTop_jsp_0 extends HttpJspBase {
	/**
	 * Markup chunks printed by index; null until _jspx_init loads them, and static, so all
	 * instances share them.
	 */
	static char[][]	_jspx_html_data	= null;

	final static String fHeader = "";

	/**
	 * Set only after a successful load, so later requests skip it; volatile so request threads see
	 * the change.
	 */
	private static volatile boolean _jspx_inited = false;

	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Deserializes the char[][] table from this page's class-path resource; a missing resource or
	 * any read or cast failure becomes JasperException.
	 */
	public final void _jspx_init() throws JasperException {
		InputStream in = null;
		ObjectInputStream ois = null;

		/*
		 * read the data table
		 */

		int imax = 0;

		try {
			in = getClass().getClassLoader().getResourceAsStream(
					"tools/catalog/_CategoryParentTop_jsp_0.dat");
			ois = new ObjectInputStream(in);
			_jspx_html_data = (char[][]) ois.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// The wrapper's close also closes the raw stream; the else branch handles a failure
			// while wrapping.
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					/* ignore */
				}
			} else if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					/* ignore */
				}
			}
		}
	}

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		Object session = null;
		Object application = null;
		JspWriter out = null;
		Object page = this;
		Object _jspx_out = null;

		setBooleanIgnoreException();

		try {
			// A failed load leaves the flag false, so the next request tries again.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The 8192-character buffer keeps the response uncommitted while it holds the output,
			// so the headers set below can still take effect.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					"", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();

			out.print(_jspx_html_data[0]);

			/**
			 * 
			 * Display Category Parent page.
			 * 
			 *         Begin by setting up the page.
			 */
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);
			out.print(_jspx_html_data[4]);
			// Replaces the Cp1252 charset, which the servlet API allows only before the response
			// is committed.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[5]);
			// These three headers tell browsers and proxies not to cache the page.
			response.setHeader("Pragma", "No-cache"); //$NON-NLS-02$
			out.print(_jspx_html_data[6]);
			response.setDateHeader("Expires", 0); //$NON-NLS-02$
			out.print(_jspx_html_data[7]);
			response.setHeader("Cache-Control", "no-cache"); //$NON-NLS-02$
			out.print(_jspx_html_data[8]);
			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);

			//
			// get the command context and all it's kiddies
			CommandContext cmdContext = (CommandContext) request
					.getAttribute("CommandContext");

			//
			// get some command context thingies
			Locale jLocale = cmdContext.getLocale();
			// A missing CommandContext attribute makes the getLocale call above throw before this
			// lookup.
			Hashtable rB = (Hashtable) ResourceDirectory.lookup(
					"catalog.CategoryNLS", jLocale);

			// There is no inner try here, so any failure, including a missing resource table, goes
			// straight to the outer catch, which discards buffered output.
			out.print(_jspx_html_data[11]);
			out.print(UIUtil.toHTML((String) (rB.get("categoryParentTitle"))));
			out.print(_jspx_html_data[12]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.print(_jspx_html_data[13]);
			out.print(UIUtil.toHTML((String) (rB
					.get("categoryParentTitle"))));
			out.print(_jspx_html_data[14]);
			out.print(UIUtil
					.toHTML((String) (rB.get("parentPageInstruction"))));
			out.print(_jspx_html_data[15]);
		} catch (Exception e) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
			return;
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// The wrapped Exception keeps the message and cause of the Throwable.
			Exception e = new Exception(t.getMessage(), t);
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(e);
			return;
		} finally {
			if (out != null)
				out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Reads jsp.repeatTag.ignoreException once per class; a case-insensitive true clears
	 * throwException.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String val = getServletConfig().getInitParameter(
				"jsp.repeatTag.ignoreException");
		if (val != null && val.toLowerCase().equals("true"))
			throwException = false;
	}
}
