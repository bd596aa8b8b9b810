/*
 * Renders the shipping providers multi-language page. It writes 57 fixed markup chunks from a
 * static array loaded on the first request, sets no-cache headers, and inserts locale text for the
 * no-providers message, table heading, provider label and length warning. It also adds the
 * stylesheet for the locale and the current time in milliseconds. The CommandContext request
 * attribute supplies the locale, so it must be set first. The chunk array and init flag are static
 * and shared by all requests.
 */
package tools.shipping;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ProvidersMLS_jsp_0 extends HttpJspBase {
	
	
	/**
	 * Chunks printed at indexes 0 to 56, so the loaded array must hold at least 57 entries.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";
	 /**
	  * Loads the chunk array by deserializing the class-path resource. A missing resource or a
	  * wrong type becomes a JasperException without its cause. The stream that was opened is
	  * closed in finally.
	  */
	 public final void _jspx_init() throws JasperException {
		ObjectInputStream in = null;
		InputStream is = null;
		int size;
		try
		{
			is = getClass().getClassLoader().getResourceAsStream("tools/shipping/_ProvidersMLS_jsp_0.dat");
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
	 * Set only after a successful load, so a failed load retries on the next request.
	 */
	private static volatile boolean _jspx_inited = false;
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
		_ProvidersMLS_jsp_0 _jspx_page = this;
		Object page = this;
		setBooleanIgnoreException();
		
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();

			response.setContentType("text/html;charset=Cp1252");
			// No session is requested; output goes through an 8192-character autoflush buffer.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);

				application = pageContext.getServletContext();
				config = pageContext.getServletConfig();
				out = pageContext.getOut();
				out.print(_jspx_html_data[0]);
				
		CommandContext commandContext =
		(CommandContext) request.getAttribute("CommandContext");
		
		Locale jLocale = commandContext.getLocale();
		// Declared as ResourceBundleProperties rather than Properties because getJSProperty is
		// called on it below. A lookup returning any other type fails the cast.
		ResourceBundleProperties NLS = (ResourceBundleProperties) ResourceDirectory.lookup("devtools.shippingNLS",jLocale);
		
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);
			out.print(_jspx_html_data[4]);
 response.setContentType("text/html;charset=UTF-8"); 
			out.print(_jspx_html_data[5]);
// The cache headers must be set while the response is uncommitted, that is before the
// 8192-character buffer first flushes.
response.setHeader("Pragma","No-cache"); 
			out.print(_jspx_html_data[6]);
response.setDateHeader("Expires",0); 
			out.print(_jspx_html_data[7]);
response.setHeader("Cache-Control", "no-cache"); 
			out.print(_jspx_html_data[8]);
			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);
			out.print(_jspx_html_data[11]);
			out.print(_jspx_html_data[12]);
			out.print(_jspx_html_data[13]);
			out.print(_jspx_html_data[14]);
			out.print(_jspx_html_data[15]);
			out.print(_jspx_html_data[16]);
			out.print(_jspx_html_data[17]);
			out.print(_jspx_html_data[18]);
			out.print(_jspx_html_data[19]);
			out.print(_jspx_html_data[20]);
			out.print(_jspx_html_data[21]);
			out.print(_jspx_html_data[22]);
			out.print(_jspx_html_data[23]);
			out.print(_jspx_html_data[24]);
			out.print(_jspx_html_data[25]);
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
			// Locale text is placed between chunks, so each value lands where the surrounding
			// markup expects it.
			out.print(NLS.getJSProperty("NoProvidersDefined"));
			out.print(_jspx_html_data[42]);
			out.print(_jspx_html_data[43]);
			out.print(_jspx_html_data[44]);
			out.print(_jspx_html_data[45]);
			out.print(_jspx_html_data[46]);
			out.print(NLS.getJSProperty("ProviderTableHead"));
			out.print(_jspx_html_data[47]);
			out.print(NLS.getJSProperty("transProvider"));
			out.print(_jspx_html_data[48]);
			out.print(_jspx_html_data[49]);
			out.print(_jspx_html_data[50]);
			out.print(_jspx_html_data[51]);
			out.print(_jspx_html_data[52]);
			out.print(NLS.getJSProperty("tooLong"));
			out.print(_jspx_html_data[53]);
			out.print(_jspx_html_data[54]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.print(_jspx_html_data[55]);
			// The time in milliseconds changes on every request, so no two responses carry the
			// same value at this point.
			out.print(System.currentTimeMillis());
			out.print(_jspx_html_data[56]);
		} catch (Exception ex) {
			// Unflushed output is cleared so the error page starts clean; without a page context
			// the error is rethrown as ServletException.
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
			// Runs on success and failure alike, flushing output and releasing the page context.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	/**
	 * Reads the ignore-exception init parameter once per class, clearing throwException only for
	 * "true" in any case.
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
