/*
 * Serves the tools main page by writing fixed markup fragments, loaded once from a serialized
 * resource, and inserting the locale's stylesheet reference twice. _jspService loads the fragments
 * on first use, sets no-cache headers, and reads the locale from the CommandContext request
 * attribute. Failures clear buffered output and pass to the page context's exception handling, and
 * the finally block flushes and releases what was obtained.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 *
 *   Generated Servlet Class
 *   for JSP File
 *
 *     ToolsUIMain.jsp
 *
 */
public class _ToolsUIMain_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
	/**
	 * Fragments 0 to 16 are printed by index, so the resource needs at least 17 entries.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";

	// Loads the serialized static page fragments
	public final void _jspx_init() throws org.apache.jasper.JasperException 
	{
		java.io.ObjectInputStream in = null;
		java.io.InputStream is = null;
		int index = 0;
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/common/_ToolsUIMain_jsp_0.dat");
			in = new java.io.ObjectInputStream(is);
			// Deserializes the whole table in one read; a missing resource yields a null stream
			// and ends in the catch.
			_jspx_html_data = (char[][])in.readObject();
		} catch (Exception ex) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		} finally {
			// The object stream closes the resource stream with it; the raw stream is closed
			// directly only when wrapping failed.
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ex) {
				}
			} else if (is != null) {
				try {
					is.close();
				} catch (java.io.IOException ex) {
				}
			}
		}
	}

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    	throws java.io.IOException, ServletException
    {
		JspFactory		_jspxFactory	= null;
		PageContext		pageContext	= null;
		ServletContext		application	= null;
		ServletConfig		config		= null;
		JspWriter		out		= null;
		Object			page		= this;
		JspWriter		_jspx_out		= null;


		setBooleanIgnoreException();
    	try {
    		// Because the flag is set after the load succeeds, a failed load is tried again by the
    		// next request.
    		if (!_jspx_inited) {
    			_jspx_init();
    			_jspx_inited = true;
    		}
    		_jspxFactory = JspFactory.getDefaultFactory();
    		response.setContentType("text/html;charset=Cp1252");
    		// Buffers up to 8192 chars with auto-flush, asks for no session and gives no error
    		// page.
    		pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

    		application = pageContext.getServletContext();
    		config  = pageContext.getServletConfig();
    		out     = pageContext.getOut();
    		_jspx_out = out;



out.print( _jspx_html_data[0]);
out.print( _jspx_html_data[1]);
out.print( _jspx_html_data[2]);
out.print( _jspx_html_data[3]);
out.print( _jspx_html_data[4]);
out.print( _jspx_html_data[5]);
out.print( _jspx_html_data[6]);

// Requests UTF-8 after the earlier Cp1252 content type.
response.setContentType("text/html;charset=UTF-8");
            out.print( _jspx_html_data[7]);
// With Expires 0 and Cache-Control, tells clients not to keep this page.
response.setHeader("Pragma", "No-cache");
            out.print( _jspx_html_data[8]);
response.setDateHeader("Expires", 0);
            out.print( _jspx_html_data[9]);
response.setHeader("Cache-Control", "no-cache");
            out.print( _jspx_html_data[10]);
            out.print( _jspx_html_data[11]);
            out.print( _jspx_html_data[12]);
            out.print( _jspx_html_data[13]);
            
// An absent CommandContext attribute raises an exception that the catch block handles.
Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();

                out.print( _jspx_html_data[14]);
                // Printed once here and once more after fragment 15, so both places get the same
                // stylesheet for the locale.
                out.print(UIUtil.getCSSFile(locale));
                out.print( _jspx_html_data[15]);
                out.print(UIUtil.getCSSFile(locale));
                out.print( _jspx_html_data[16]);
    	} catch (Exception ex) {
    		// Drops buffered output before error handling; without a page context the error is
    		// wrapped in a ServletException.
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
    		// Flushes, then releases the page context only if the factory was obtained.
    		if (out != null)
    			out.flush();
    		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    	}
    }

	private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false, throwException = true;
	/**
	 * Checks the init parameter once per class and compares it against "true" without regard to
	 * case.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;
		String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (s != null && s.toLowerCase().equals("true")) throwException = false;
	}
}
