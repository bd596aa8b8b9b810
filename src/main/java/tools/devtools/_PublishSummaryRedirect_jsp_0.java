/*
 * Writes one fixed block of text read from a serialized char[][] resource, with no per-request
 * values. On the first request, _jspService loads the resource through _jspx_init into a static
 * field, then opens a buffered page context that also obtains a session. Errors clear any output
 * still in the buffer and go to the page context's handler, or to the container if there is no
 * page context yet.
 */
package tools.devtools;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/*******************************************************************************
 * 
 * Redirect page of the Publish Summary view; writes the page's static content.
 * 
 *******************************************************************************/
public class _PublishSummaryRedirect_jsp_0 extends HttpJspBase {


	//
	// Data members
	//
	private static volatile boolean _jspx_inited = false;
	/**
	 * The page prints only index 0, so the resource needs at least one segment.
	 */
	static char _jspx_html_data[][];

	//
	// Initialization
	//
	public final void _jspx_init() throws JasperException {
		ObjectInputStream _jspx_in = null;
		InputStream _jspx_is = null;
		try {
			// A missing .dat file makes this null, so the ObjectInputStream constructor fails and
			// the JasperException below is thrown.
			_jspx_is = this.getClass().getClassLoader().getResourceAsStream("tools/devtools/_PublishSummaryRedirect_jsp_0.dat");
			_jspx_in = new ObjectInputStream(_jspx_is);
			_jspx_html_data = (char[][]) _jspx_in.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// The wrapper's close also closes the raw stream, which is closed directly only if the
			// wrapper was never built.
			if (_jspx_in != null)
				try {_jspx_in.close();} catch (IOException _e) {}
			else if (_jspx_is != null)
				try { _jspx_is.close(); } catch (IOException _e) {}
		}
	}

	//
	// _jspService
	//
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		HttpSession session = null;
		Object page = null;
		JspWriter out = null;
		Object exception = null;
		_PublishSummaryRedirect_jsp_0 page_ = this;
		
		setBooleanIgnoreException();
		try {
			//
			// Init
			//
			if (!_jspx_inited) {
				_jspx_init();
				// Set only after a successful load, so a failure is tried again on the next
				// request.
				_jspx_inited = true;
			}

			//
			// Setup variables, request & response
			//
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// needsSession is true here, so an HttpSession is joined or created before any output.
			pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();

			// The whole body; with autoFlush on and an 8192-character buffer, larger text is sent
			// in pieces.
			out.print( _jspx_html_data[0] );


			
			///////////////////////////////////////////////////////////////////

			//
			// CleanUp
			//
		} catch (Exception ex) {
                if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                // Without a page context, the error goes to the container wrapped in a
                // ServletException.
                if (pageContext == null) throw new ServletException(ex);
                pageContext.handlePageException(ex);
		} catch (Throwable ex) {
                if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                if (pageContext == null) throw new ServletException(ex);
                pageContext.handlePageException(new Exception(ex.getMessage(), ex));
		} finally {
			if (out != null)
				out.flush();
			// Releases the page context even after an error, unless no factory was obtained.
			if (factory != null) factory.releasePageContext(pageContext);
		}
	}

	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;

		String ignoreBad = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		// Only the value true, in any letter case, clears throwException, and the check runs once
		// for the class.
		if (ignoreBad != null && ignoreBad.toLowerCase().equals("true")) throwException = false;
	}
}
