/*
 * Renders the Image page for a catalog category as HTML by printing static chunks from a
 * serialized data table, with per-request values between them. In update mode it reads the
 * category's full image and thumbnail for the request's language and escapes them for JavaScript.
 * It prints each of them twice, alongside localized captions and messages from
 * catalog.CategoryNLS. Create mode leaves both images empty, and _jspx_init must load the table
 * before _jspService prints any chunk.
 */
package tools.catalog;

import com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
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

public class _CategoryImage_jsp_0 extends HttpJspBase {
	/**
	 * Markup chunks printed by index; null until _jspx_init fills the table, and static, so all
	 * instances share it.
	 */
	static char[][]	_jspx_html_data	= null;

	final static String fHeader = "";

	/**
	 * Set only after a successful load; volatile so request threads see the change.
	 */
	private static volatile boolean _jspx_inited = false;

	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Deserializes the char[][] table from this page's class-path resource. A missing resource, a
	 * bad stream or a wrong type all become JasperException.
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
					"tools/catalog/_CategoryImage_jsp_0.dat");
			ois = new ObjectInputStream(in);
			_jspx_html_data = (char[][]) ois.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the wrapper closes the underlying stream too; the else branch closes the raw
			// stream when wrapping it failed.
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
			// First request loads the table; a failed load is retried on later requests because
			// the flag stays false.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// An 8192-character buffer keeps the response uncommitted while it holds the output,
			// so the header calls below can still take effect.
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
			// Overrides the earlier Cp1252 charset, which works only while the response is
			// uncommitted.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[5]);
			// These headers stop browsers and proxies from caching the page.
			response.setHeader("Pragma", "No-cache");
			out.print(_jspx_html_data[6]);
			response.setDateHeader("Expires", 0);
			out.print(_jspx_html_data[7]);
			response.setHeader("Cache-Control", "no-cache");
			out.print(_jspx_html_data[8]);
			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);

			/**
			 * 
			 * Display Category Image page
			 * 
			 */

			//
			// get the command context and all it's kiddies
			CommandContext cmdContext = (CommandContext) request
					.getAttribute("CommandContext");

			//
			// get some command context thingies
			Locale jLocale = cmdContext.getLocale();
			cmdContext.getCurrency();
			// Localized captions and messages; each key read below passes through toHTML or
			// toJavaScript before printing.
			Hashtable rB = (Hashtable) ResourceDirectory.lookup(
					"catalog.CategoryNLS", jLocale);

			cmdContext.getStoreId();
			// Printed before the inner try, so this chunk appears even when the category lookup
			// fails.
			out.print(_jspx_html_data[11]);
			try {

				//
				// determine mode of operation (create/update/delete)
				String sCatGroupId = request.getParameter("categoryId"); //$NON-NLS-02$
				String langId = cmdContext.getLanguageId().toString();

				String sParam = request.getParameter("bCreate"); //$NON-NLS-02$
				Boolean bCreate = null;
				// Only the exact string true selects create mode; anything else, including a
				// missing parameter, means update mode.
				if (sParam != null && sParam.equals("true")) { //$NON-NLS-02$
					bCreate = new Boolean(true);
				} else {
					bCreate = new Boolean(false);
				}

				// These stay empty in create mode and are reset to empty after a failed lookup.
				String sFullImage = "";
				String sThumbNail = "";

				if (bCreate.booleanValue()) {

					//
					// creating a new category, use blank defaults

				} else {

					//
					// get the category full image and thumbnail

					CatalogGroupDescriptionAccessBean agCategoryDesc = null;
					try {
						agCategoryDesc = new CatalogGroupDescriptionAccessBean();
						agCategoryDesc
								.setInitKey_catalogGroupReferenceNumber(sCatGroupId);
						agCategoryDesc.setInitKey_language_id(langId);
						// Any failure loading the description row blanks both images, even one
						// already read; if getThumbNail throws, sFullImage is also reset to empty.
						agCategoryDesc.refreshCopyHelper();

						sFullImage = agCategoryDesc.getFullIImage();
						sThumbNail = agCategoryDesc.getThumbNail();

					} catch (Exception e) {
						sFullImage = "";
						sThumbNail = "";
					}
				}

				//
				// convert to display strings for JavaScript
				//

				sFullImage = sFullImage != null ? UIUtil
						.toJavaScript(sFullImage) : ""; //$NON-NLS-02$
				sThumbNail = sThumbNail != null ? UIUtil
						.toJavaScript(sThumbNail) : ""; //$NON-NLS-02$

				out.print(_jspx_html_data[12]);
				out.print(UIUtil.toHTML((String) (rB
						.get("categoryImageTitle"))));
				out.print(_jspx_html_data[13]);
				out.print(_jspx_html_data[14]);
				out.print(UIUtil.getCSSFile(jLocale));
				out.print(_jspx_html_data[15]);
				// Each image path is printed twice, in chunks 15 to 19, so both uses must stay in
				// step if the table changes.
				out.print(sFullImage);
				out.print(_jspx_html_data[16]);
				out.print(sThumbNail);
				out.print(_jspx_html_data[17]);
				out.print(sFullImage);
				out.print(_jspx_html_data[18]);
				out.print(sThumbNail);
				out.print(_jspx_html_data[19]);
				out.print(UIUtil.toJavaScript((String) (rB
						.get("noSpaceForImageLocation"))));
				out.print(_jspx_html_data[20]);
				out.print(UIUtil.toJavaScript((String) (rB
						.get("fieldSizeExceeded"))));
				out.print(_jspx_html_data[21]);
				out.print(UIUtil.toJavaScript((String) (rB
						.get("noSpaceForImageLocation"))));
				out.print(_jspx_html_data[22]);
				out.print(UIUtil.toHTML((String) (rB
						.get("categoryImageTitle"))));
				out.print(_jspx_html_data[23]);
				out.print(UIUtil.toHTML((String) (rB
						.get("categoryThumbnail"))));
				out.print(_jspx_html_data[24]);
				out.print(UIUtil.toHTML((String) (rB
						.get("categoryFullImage"))));
				out.print(_jspx_html_data[25]);

			} catch (Exception e) {
				ExceptionHandler.displayJspException(request, response, e);
			}
			out.print(_jspx_html_data[26]);
		} catch (Exception e) {
			// Buffered output is discarded before the page context's error handling; without a
			// page context the exception is wrapped in ServletException.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
			return;
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// The message and cause of the Throwable survive the wrapping.
			Exception e = new Exception(t.getMessage(), t);
			// Throwables that are not Exceptions are wrapped and handled the same way.
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(e);
			return;
		} finally {
			// Runs on every path so the writer is flushed and the page context is released.
			if (out != null)
				out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Reads the init parameter only on the first call; a case-insensitive true sets throwException
	 * to false.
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
