/*
 * Renders the item search form page: the same once-per-class load of static text chunks, no-cache
 * headers, then localized messages and labels from a locale message table taken from the request's
 * CommandContext. Messages printed into script are JavaScript-escaped and visible labels are
 * HTML-escaped. No request parameters are read and no data bean is used.
 */
package tools.inventory;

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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AddItemSearch_jsp_0 extends HttpJspBase { 
	static char[][] htmlData = null;
	static final String header = "";
	/**
	 * Set only after a successful _jspx_init, so a failed load is tried again on the next request.
	 */
	private static volatile boolean htmlDataLoaded = false;
	private static boolean checkedIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Missing resource, read error or wrong object type all end in a JasperException with no
	 * cause.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream dataIn = null;
		InputStream in = null;
		int bufferSize = 0;
		try {
			in = this.getClass().getClassLoader()
					.getResourceAsStream(
							"tools/inventory/_AddItemSearch_jsp_0.dat");
			dataIn = new ObjectInputStream(in);
			htmlData = (char[][]) dataIn.readObject();
			} catch (Exception e)  {
				throw new JasperException("Unable to open data file");
			} finally {
				// The object stream closes the stream it wraps; in is closed directly only if
				// wrapping failed.
				if (dataIn != null) {
					try {
						dataIn.close();
				    } catch (IOException e) {
						}
					} else if (in != null) {
					try { in.close(); } catch (IOException e) {}
					}
				}
		}
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		setBooleanIgnoreException();
		try {
			// Chunks are printed by fixed index up to 26, so the resource must hold at least 27
			// entries.
			if (!htmlDataLoaded) {
				this._jspx_init();
				htmlDataLoaded = true;
				}
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			pageContext = factory.getPageContext(this, request, response, "",
					false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			out.print(htmlData[0]);
			out.print(htmlData[1]);
			out.print(htmlData[2]);
			out.print(htmlData[3]);
			out.print(htmlData[4]);
			out.print(htmlData[5]);
			out.print(htmlData[6]);
			response.setContentType("text/html;charset=UTF-8");
			out.print(htmlData[7]);
			response.setHeader("Pragma", "No-cache");
			out.print(htmlData[8]);
			response.setDateHeader("Expires", 0);
			out.print(htmlData[9]);
			response.setHeader("Cache-Control", "no-cache");
			out.print(htmlData[10]);
			out.print(htmlData[11]);
			out.print(htmlData[12]);
			// A CommandContext attribute is required; if it is absent, getLocale throws
			// NullPointerException and the catch below handles it.
			CommandContext commCtx = (CommandContext) request
					.getAttribute("CommandContext");
			Locale jLocale = commCtx.getLocale();
			Hashtable vendorPurchaseNLS = (Hashtable) ResourceDirectory.lookup(
					"inventory.VendorPurchaseNLS", jLocale);
			out.print(htmlData[13]);
			out.print("");
			out.print(htmlData[14]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.print(htmlData[15]);
			// Each validation message for a disallowed character is escaped for JavaScript because
			// it is placed inside script text.
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS
					.get("noForwardSlash")));
			out.print(htmlData[16]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS
					.get("noDoubleQuote")));
			out.print(htmlData[17]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS
					.get("noPound")));
			out.print(htmlData[18]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS
					.get("noPercent")));
			out.print(htmlData[19]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS
					.get("noUnderScore")));
			out.print(htmlData[20]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS
					.get("noBackSlash")));
			out.print(htmlData[21]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS
					.get("noSingleQuote")));
			out.print(htmlData[22]);
			// Headings and field labels are HTML-escaped, while the instructions on the next print
			// are JavaScript-escaped.
			out.print(UIUtil.toHTML((String) vendorPurchaseNLS
					.get("vendorPOItemFind")));
			out.print(htmlData[23]);
			out.print(UIUtil.toJavaScript(vendorPurchaseNLS
					.get("findProductInst")));
			out.print(htmlData[24]);
			out.print(UIUtil.toHTML((String) vendorPurchaseNLS.get("itemName")));
			out.print(htmlData[25]);
			out.print(UIUtil.toHTML((String) vendorPurchaseNLS.get("sku")));
			out.print(htmlData[26]);
			}
		catch (Exception e) {
			// Discards partial buffered output before the error page; an unbuffered writer has
			// nothing to clear.
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
				}
			// Errors before the page context exists, such as a failed data load, are rethrown as
			// ServletException.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
			}
	 catch (Throwable e) {
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
				}
			// Throwables that are not Exceptions are rewrapped, keeping their message and cause.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(new Exception(e.getMessage(), e));
			}
		finally {
			if (out != null) {
				out.flush();
				}
			// Releases the page context on every path once a factory was obtained.
			if (factory != null) factory.releasePageContext(pageContext);
			}
		}
	/**
	 * Only the first call reads the init parameter; a case-insensitive "true" sets throwException
	 * to false.
	 */
	private void setBooleanIgnoreException() {
		if (checkedIgnoreException) {
			return;
			}
		checkedIgnoreException = true;
		String ignoreException = getServletConfig().getInitParameter(
				"jsp.repeatTag.ignoreException");
		if (ignoreException != null) {
			if (ignoreException.toLowerCase().equals("true")) {
				throwException = false;
				}
			}
		}
	}
