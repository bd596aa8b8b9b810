/*
 * Renders an HTML card form as a JSP servlet: 36 fixed text chunks are loaded once from a
 * serialized class-path resource into a class-wide array. They are printed in index order, with
 * card labels, month names and expiry years from the request's resourceBundle Hashtable between
 * them. _jspService triggers the load on first use and prints the page into an 8192-character
 * buffer. On failure it clears that buffer, then passes the error to the page context or, lacking
 * one, throws a ServletException.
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

public class _WCS51_5F_Default_jsp_0 extends HttpJspBase {
	/**
	 * Null until the first successful load; the highest index printed is 35, so the resource needs
	 * at least 36 chunks.
	 */
	static char[][] _jspx_html_data = null;

	public final void _jspx_init() throws org.apache.jasper.JasperException {
		ObjectInputStream oin = null;
		InputStream in = null;
		int i = 0;
		try {
			in = this.getClass().getClassLoader().getResourceAsStream("tools/order/buyPages/_WCS51_5F_Default_jsp_0.dat");
			oin = new ObjectInputStream(in);
			_jspx_html_data = (char[][])oin.readObject();
		}
		catch(Exception e) {
			// A missing resource, an unreadable stream and a wrong object type all end here with
			// the same message and no cause.
			throw new org.apache.jasper.JasperException("Unable to open data file");
		}
		finally {
			// The wrapper closes the stream beneath it; in is closed directly only when the
			// wrapper was never constructed.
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
	 * Only set once _jspx_init has returned, so an exception there keeps it false for the next
	 * request.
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
		// Called before the try block; an exception from it propagates without the buffer handling
		// below.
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
			// Without this attribute rb is null and the rb.get for cardNumber throws, which is
			// caught below; a missing key only prints null text, as each value goes through
			// print(Object) uncast.
			Hashtable rb = (Hashtable)request.getAttribute("resourceBundle");
			out.print(_jspx_html_data[3]);
			out.print("cardBrand");
			out.print(_jspx_html_data[4]);
			out.print(rb.get("cardNumber"));
			out.print(_jspx_html_data[5]);
			out.print(rb.get("cardExpireMonth"));
			out.print(_jspx_html_data[6]);
			out.print(rb.get("cardExpiryYear"));
			out.print(_jspx_html_data[7]);
			out.print("cardNumber");
			out.print(_jspx_html_data[8]);
			out.print("cardExpiryMonth");
			out.print(_jspx_html_data[9]);
			out.print(rb.get("january"));
			out.print(_jspx_html_data[10]);
			out.print(rb.get("february"));
			out.print(_jspx_html_data[11]);
			out.print(rb.get("march"));
			out.print(_jspx_html_data[12]);
			out.print(rb.get("april"));
			out.print(_jspx_html_data[13]);
			out.print(rb.get("may"));
			out.print(_jspx_html_data[14]);
			out.print(rb.get("june"));
			out.print(_jspx_html_data[15]);
			out.print(rb.get("july"));
			out.print(_jspx_html_data[16]);
			out.print(rb.get("august"));
			out.print(_jspx_html_data[17]);
			out.print(rb.get("september"));
			out.print(_jspx_html_data[18]);
			out.print(rb.get("october"));
			out.print(_jspx_html_data[19]);
			out.print(rb.get("november"));
			out.print(_jspx_html_data[20]);
			out.print(rb.get("december"));
			out.print(_jspx_html_data[21]);
			out.print("cardExpiryYear");
			out.print(_jspx_html_data[22]);
			// y2000 through y2012 are thirteen keys between chunks 22 and 35; each year key needs
			// a chunk after it in the resource.
			out.print(rb.get("y2000"));
			out.print(_jspx_html_data[23]);
			out.print(rb.get("y2001"));
			out.print(_jspx_html_data[24]);
			out.print(rb.get("y2002"));
			out.print(_jspx_html_data[25]);
			out.print(rb.get("y2003"));
			out.print(_jspx_html_data[26]);
			out.print(rb.get("y2004"));
			out.print(_jspx_html_data[27]);
			out.print(rb.get("y2005"));
			out.print(_jspx_html_data[28]);
			out.print(rb.get("y2006"));
			out.print(_jspx_html_data[29]);
			out.print(rb.get("y2007"));
			out.print(_jspx_html_data[30]);
			out.print(rb.get("y2008"));
			out.print(_jspx_html_data[31]);
			out.print(rb.get("y2009"));
			out.print(_jspx_html_data[32]);
			out.print(rb.get("y2010"));
			out.print(_jspx_html_data[33]);
			out.print(rb.get("y2011"));
			out.print(_jspx_html_data[34]);
			out.print(rb.get("y2012"));
			out.print(_jspx_html_data[35]);
		}
		catch(Exception ex) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Reached with no page context when loading the chunks or creating the page context
			// failed.
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		}
		catch(Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// The message and cause are kept.
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		}
		finally {
			if (out != null )
				out.flush();
			// pageContext may still be null here if getPageContext failed after the factory was
			// obtained.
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
        // Set before the parameter is read, so the servlet config is queried only on the first
        // request per class.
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
