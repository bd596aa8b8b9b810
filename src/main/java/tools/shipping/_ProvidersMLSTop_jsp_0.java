/*
 * Renders the top frame of the shipping providers multi-language page. It writes fixed markup
 * chunks loaded once into a static array, adds no-cache headers, then inserts locale-specific tab,
 * message and language-prompt text. The text comes from a properties bundle for the CommandContext
 * locale, so that request attribute must be present. The first request loads the chunks, and every
 * later request of any instance reuses them.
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
import java.util.Properties;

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

public class _ProvidersMLSTop_jsp_0 extends HttpJspBase {
	
	
	/**
	 * Markup chunks shared by all requests; _jspService prints indexes 0 to 14, so the loaded
	 * array needs at least 15 entries.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";
	 /**
	  * Deserializes the chunk array from the class path. Any failure becomes a JasperException,
	  * and the finally block closes whichever stream was opened.
	  */
	 public final void _jspx_init() throws JasperException {
		ObjectInputStream in = null;
		InputStream is = null;
		int size;
		try
		{
			is = getClass().getClassLoader().getResourceAsStream("tools/shipping/_ProvidersMLSTop_jsp_0.dat");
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
	 * Becomes true only after a successful load, so a failed load repeats on the next request.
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
		_ProvidersMLSTop_jsp_0 _jspx_page = this;
		Object page = this;
		setBooleanIgnoreException();
		
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();

			response.setContentType("text/html;charset=Cp1252");
			// Unlike a session-backed page, this one asks for no session; it uses an
			// 8192-character buffer with autoflush.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);

				application = pageContext.getServletContext();
				config = pageContext.getServletConfig();
				out = pageContext.getOut();
				out.print(_jspx_html_data[0]);
				
  CommandContext commandContext =
      (CommandContext) request.getAttribute("CommandContext");
  
  Locale jLocale = commandContext.getLocale();
  // The lookup result is cast to ResourceBundleProperties, so any other type stored under this
  // name throws ClassCastException.
  Properties NLS = (ResourceBundleProperties)ResourceDirectory.lookup("devtools.shippingNLS",jLocale);
	
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);
			out.print(_jspx_html_data[4]);
 response.setContentType("text/html;charset=UTF-8"); 
			out.print(_jspx_html_data[5]);
// These header calls come after some chunks are printed. They take effect only while fewer than
// 8192 characters have been buffered and the response is uncommitted.
response.setHeader("Pragma","No-cache"); 
			out.print(_jspx_html_data[6]);
response.setDateHeader("Expires",0); 
			out.print(_jspx_html_data[7]);
response.setHeader("Cache-Control", "no-cache"); 
			out.print(_jspx_html_data[8]);
			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.print(_jspx_html_data[11]);
			// getProperty returns null for a missing key, which prints as "null".
			out.print(NLS.getProperty("shippingWizardMLSTab"));
			out.print(_jspx_html_data[12]);
			out.print(NLS.getProperty("ProvidersLangMsg"));
			out.print(_jspx_html_data[13]);
			out.print(NLS.getProperty("SelectLanguage"));
			out.print(_jspx_html_data[14]);
		} catch (Exception ex) {
			// Drops buffered output before the error handler runs; without a page context the
			// error is wrapped in ServletException.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		} finally {
			// Flushes output and returns the page context on every path.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	/**
	 * Reads the ignore-exception init parameter once per class; only "true", in any case, clears
	 * throwException.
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
