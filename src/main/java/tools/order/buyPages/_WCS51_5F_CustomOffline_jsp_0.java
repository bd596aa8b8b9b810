/*
 * Serves a short fixed HTML page as a JSP servlet: four text chunks, read once from a serialized
 * class-path resource into a shared array, are printed in order with no values filled in. Loading,
 * buffering and error routing follow the same pattern as the other pages in this package.
 */
package tools.order.buyPages;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _WCS51_5F_CustomOffline_jsp_0 extends HttpJspBase {
	/**
	 * Must hold at least four chunks, indexes 0 to 3; a shorter array makes _jspService fail
	 * inside its try block.
	 */
	static char[][] _jspx_html_data = null;

	/**
	 * Wraps any read or cast failure in a JasperException with a fixed message, dropping the
	 * original cause.
	 */
	public final void _jspx_init() throws org.apache.jasper.JasperException {
		ObjectInputStream oin = null;
		InputStream in = null;
		int i = 0;
		try {
			in = this.getClass().getClassLoader().getResourceAsStream("tools/order/buyPages/_WCS51_5F_CustomOffline_jsp_0.dat");
			oin = new ObjectInputStream(in);
			_jspx_html_data = (char[][])oin.readObject();
		}
		catch(Exception e) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		}
		finally {
			// Closing the object stream also closes in, so in is closed on its own only if the
			// wrapper could not be created.
			if (oin != null) {
				try {
					oin.close();
				}
				catch (java.io.IOException e) {}
			} else if (in != null) {
				try { in.close(); } catch (java.io.IOException e) {}
			}
		}
	}

	/**
	 * Stays false after a failed load, so each later request retries _jspx_init.
	 */
	private static volatile boolean _jspx_inited = false;

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		Throwable exception = null;
		setBooleanIgnoreException();
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.print(_jspx_html_data[0]);
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			// rb is fetched but never dereferenced, so a missing resourceBundle attribute causes
			// no failure here; only a value that is not a Hashtable fails, at the cast.
			Hashtable rb = (Hashtable)request.getAttribute("resourceBundle");
			out.print(_jspx_html_data[3]);
		}
		catch(Exception ex) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// With no page context yet, as when the data file cannot be read, the error leaves as
			// a ServletException instead of going to the page's error handling.
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		}
		catch(Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		}
		finally {
			if (out != null )
				out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
//  ************************************************************
//	START REPEATABLE CODE
//  ************************************************************    

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        // Recorded before the lookup, so the init parameter is read only on the first request to
        // this class.
        checkedAttributeIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }

    
//  ************************************************************
//	END REPEATABLE CODE
//  ************************************************************    

}
