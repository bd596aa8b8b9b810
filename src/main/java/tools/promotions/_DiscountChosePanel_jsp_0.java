/*
 * Renders the frame page that surrounds the discount list. After the fragment sequence and
 * no-cache headers, it looks up the discount.discountWizardNLS resources for the caller's locale
 * and fetches the DynamicListBean stored under "list" in request scope, creating and storing one
 * if it is absent. It then hands the bean the request and writes two JavaScript-escaped messages,
 * the bean's form and its scroll-control frameset between fixed fragments. _jspx_init must load
 * the char[][] fragments first, which the first request triggers.
 */
package tools.promotions;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.DynamicListBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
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

public class _DiscountChosePanel_jsp_0 extends HttpJspBase {

	private static volatile boolean _jspx_inited = false;

	/**
	 * Makes setBooleanIgnoreException read its init parameter only on the first request.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	static char []_jspx_html_data[];
	static final String fHeader = "";
	public _DiscountChosePanel_jsp_0() {
	}

	/**
	 * The check flag is set before the lookup, so later calls return immediately.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException == true) {
			return;
		}
		else {
			checkedAttributeIgnoreException = true;
		}
		String attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (attrValue != null && attrValue.toLowerCase().equals("true")) {
			throwException=false;
		}
	}

	/**
	 * Reads the fragment array from the .dat resource beside this class; any failure, a missing
	 * resource included, becomes JasperException.
	 */
	public final void _jspx_init()
		throws org.apache.jasper.JasperException {

		ObjectInputStream oin =null;
		InputStream in =null;
		int index=0;

		try {
			in = this.getClass().getClassLoader().getResourceAsStream("tools/promotions/_DiscountChosePanel_jsp_0.dat");
			oin = new ObjectInputStream(in);
			_jspx_html_data =  (char [][])(oin.readObject());
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		}
		finally {
			// Closing the wrapper closes the inner stream, so the raw stream is closed alone only
			// when no wrapper was made.
			if (oin!=null) {
				try {
					oin.close();
				} catch (IOException ioe) {
				}
			} else if (in!=null) {
				try { in.close(); } catch (IOException ioe) {}
			}
		}
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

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
			// Arguments: no error page, no session, an 8192-byte buffer, auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jspx_html_data[0]);
			out.write(_jspx_html_data[1]);
			out.write(_jspx_html_data[2]);
			out.write(_jspx_html_data[3]);
			out.write(_jspx_html_data[4]);
			out.write(_jspx_html_data[5]);
			out.write(_jspx_html_data[6]);
			out.write(_jspx_html_data[7]);
			out.write(_jspx_html_data[8]);
			out.write(_jspx_html_data[9]);
			out.write(_jspx_html_data[10]);
			out.write(_jspx_html_data[11]);
			out.write(_jspx_html_data[12]);
			out.write(_jspx_html_data[13]);
			out.write(_jspx_html_data[14]);
			out.write(_jspx_html_data[15]);
			out.write(_jspx_html_data[16]);

response.setContentType("text/html;charset=UTF-8");

			out.write(_jspx_html_data[17]);
// The three headers together ask clients and proxies not to cache the page.
response.setHeader("Pragma","No-cache");
			out.write(_jspx_html_data[18]);
response.setDateHeader ("Expires", 0);
			out.write(_jspx_html_data[19]);
response.setHeader("Cache-Control","no-cache");
			out.write(_jspx_html_data[20]);

DynamicListBean ls = null;


			out.write(_jspx_html_data[21]);
			out.write(_jspx_html_data[22]);


//checking validity of commandContext
CommandContext  commCon = (CommandContext)request.getAttribute("CommandContext");
// With no command context the page stops after fragment 22; the finally block still flushes output
// and releases the page context.
if (commCon == null) {
	return;
}

String langId = commCon.getLanguageId().toString();
Integer storeId =commCon.getStoreId();

// Load the resource bundle.


Locale locale = commCon.getLocale();
Hashtable resources = (Hashtable)ResourceDirectory.lookup("discount.discountWizardNLS" ,locale);

String headerInfo = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"+
"<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'>"+
"<LINK rel='stylesheet' href='" + UIUtil.getCSSFile(locale) +
"' type='text/css'>";


			out.write(_jspx_html_data[23]);
//
// Get the list bean from request scope, creating it if it is not there yet.
//

		Object list = null;
		// Locking on the request makes the lookup and creation happen as one step, so threads
		// sharing this request store a single bean under "list".
		synchronized (request) {
			ls = (DynamicListBean) pageContext.getAttribute("list", PageContext.REQUEST_SCOPE);
			if (ls == null){
				try {
					// Beans.instantiate loads the class through this class's loader; a failure
					// becomes a ServletException naming the class, handled by the outer catch.
					ls = (DynamicListBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.DynamicListBean");
				} catch (Exception e) {
					throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.DynamicListBean");
				}
				pageContext.setAttribute("list", ls, PageContext.REQUEST_SCOPE);
			}
		}

			out.write(_jspx_html_data[24]);
	ls.setRequest(request);

			out.write(_jspx_html_data[25]);
			out.print("calcodeId");
			out.write(_jspx_html_data[26]);
			out.print("categoryId");
			out.write(_jspx_html_data[27]);
			// toString throws if either message key is missing from the bundle; the outer handler
			// then clears the buffer and reports the error.
			out.print(UIUtil.toJavaScript(resources.get("discountMissMsg").toString()));
			out.write(_jspx_html_data[28]);
			out.print(UIUtil.toJavaScript(resources.get("discountMoreMsg").toString()));
			out.write(_jspx_html_data[29]);
			out.print( ls.getForm() );
			out.write(_jspx_html_data[30]);
			out.print( ls.getScrollControlFrameset() );
			out.write(_jspx_html_data[31]);
		} catch (Exception __e) {
		// Discards buffered output before the page context handles the error; without a page
		// context the error is wrapped in ServletException.
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(__e);
		pageContext.handlePageException(__e);
	} catch (Throwable t) {
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(t);
		pageContext.handlePageException(new Exception(t.getMessage(), t));
	} finally {
		if (out != null)
			out.flush();

		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}
}
