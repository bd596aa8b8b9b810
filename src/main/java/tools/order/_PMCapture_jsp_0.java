/*
 * Renders a payment-capture page for an order, built from static fragments loaded once into
 * _jspx_html_data and dynamic values. _jspService writes the stylesheet, the payment manager URL
 * and web path, the orderId parameter and the store id. It picks fragments by two QueryPMBean
 * checks: whether an external payment manager is used, and whether it is operational. The
 * WCS_AUTHENTICATION_ID cookie value is read and written into the page only when no external
 * payment manager is used.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.SessionHelper;
import com.ibm.commerce.tools.optools.order.beans.QueryPMBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _PMCapture_jsp_0 extends HttpJspBase {
	public _PMCapture_jsp_0( ) {
	}

	/**
	 * Lets null pass through, which then prints as null. Other values are escaped for JavaScript.
	 */
	private static String toJavaScriptText(String value) {
		return (value == null) ? null : UIUtil.toJavaScript(value);
	}

	private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Loads the fragment table from the classpath resource named after this class. A missing
	 * resource or unreadable content is reported as a JasperException.
	 */
	public final void _jspx_init()
		throws org.apache.jasper.JasperException
	{
	
		java.io.ObjectInputStream oin = null;
		java.io.InputStream in = null;
		try {
			in = getClass().getClassLoader().getResourceAsStream("tools/order/_PMCapture_jsp_0.dat");
			oin = new java.io.ObjectInputStream(in);
			_jspx_html_data = (char[][])oin.readObject();
		} catch (Exception ex) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		} finally {
			if (oin != null) {
				try { oin.close(); } catch(java.io.IOException ioe) {}
			} else if (in != null) {
				try { in.close(); } catch (java.io.IOException ioe) {}
			}
		}
	}
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;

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
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();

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
			// Switches the content type to UTF-8 and sets no-cache headers while the output is
			// still held in the 8192-character buffer.
			response.setContentType("text/html;charset=UTF-8");
			out.write(_jspx_html_data[11]);
			response.setHeader("Pragma", "No-cache");
			out.write(_jspx_html_data[12]);
			response.setDateHeader("Expires", 0);
			out.write(_jspx_html_data[13]);
			response.setHeader("Cache-Control", "no-cache");
			out.write(_jspx_html_data[14]);
			out.write(_jspx_html_data[15]);
			out.write(_jspx_html_data[16]);

    // The locale chooses both the stylesheet and the message table.
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale jLocale = cmdContext.getLocale();

    Hashtable orderMgmtNLS = null;
    orderMgmtNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS",jLocale);

			out.write(_jspx_html_data[17]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.write(_jspx_html_data[18]);
			out.print(QueryPMBean.getPaymentManagerURL());
			out.write(_jspx_html_data[19]);

  // Both branches write the same web path; only the surrounding fragments differ between an
  // internal and an external payment manager.
  if (!QueryPMBean.getUseExternalPM()) {

			out.write(_jspx_html_data[20]);
			out.print(QueryPMBean.getPaymentManagerWebPath());
			out.write(_jspx_html_data[21]);

  }
  else {

			out.write(_jspx_html_data[22]);
			out.print(QueryPMBean.getPaymentManagerWebPath());
			out.write(_jspx_html_data[23]);

  }

			out.write(_jspx_html_data[24]);
			// orderId is escaped for JavaScript each time it is written, and an absent parameter
			// prints as null.
			out.print(toJavaScriptText(request.getParameter("orderId")));
			out.write(_jspx_html_data[25]);
			out.print( cmdContext.getStoreId());
			out.write(_jspx_html_data[26]);
			out.print(toJavaScriptText(request.getParameter("orderId")));
			out.write(_jspx_html_data[27]);
			out.print( cmdContext.getStoreId());
			out.write(_jspx_html_data[28]);

  if (!QueryPMBean.getUseExternalPM()) {
			out.write(_jspx_html_data[29]);
  }

			out.write(_jspx_html_data[30]);

  // This block uses the same external check as the fragment choices above, so the cookie is
  // written only for the internal payment manager.
  if (!QueryPMBean.getUseExternalPM()) {
	  String sessionCookie = SessionHelper.getCookieValue(request, "WCS_AUTHENTICATION_ID");
			out.write(_jspx_html_data[31]);
			out.print(toJavaScriptText(sessionCookie));
			out.write(_jspx_html_data[32]);
  }

			out.write(_jspx_html_data[33]);
  // When the payment manager is not operational, the HTML-escaped WPMNotAvailable message is
  // shown; otherwise a different fragment is written.
  if(!QueryPMBean.isPMOperational()) {

			out.write(_jspx_html_data[34]);
			out.print( UIUtil.toHTML((String)orderMgmtNLS.get("WPMNotAvailable")));
			out.write(_jspx_html_data[35]);
  }
  else {

			out.write(_jspx_html_data[36]);
  }

			out.write(_jspx_html_data[37]);
		} catch (Exception e) {
			// Partial buffered output is discarded before the exception is handled. Without a page
			// context, the exception is wrapped in ServletException.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		} finally {
			// Flushes output and releases the page context on every path.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Reads the jsp.repeatTag.ignoreException init parameter only on the first call. A value of
	 * true, ignoring case, clears throwException.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;  
		checkedAttributeIgnoreException = true;	 	
		String val = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if ((val != null) && (val.toLowerCase().equals("true"))) 
			throwException = false;
	}

}
