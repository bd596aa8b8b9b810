/*
 * Renders a dynamic list page by printing fixed text chunks, which are loaded once from a
 * serialized resource into _jspx_html_data, in between the markup produced by a request-scoped
 * NewDynamicListBean. On each request _jspService loads the chunks if they are not yet loaded,
 * sets no-cache headers, and finds or creates the bean. It then passes the request to the bean and
 * prints the bean's script functions, variables, buttons, control panel, form and frameset between
 * the chunks. Failures are cleared from the buffer and passed to the page context's exception
 * handling, and the page context is released in the finally block.
 */
package tools.common;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.NewDynamicListBean;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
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

public class _NewDynamicList_jsp_0 extends HttpJspBase {

	static {
	}
	public _NewDynamicList_jsp_0( ) {
	}

	/**
	 * This is set to true only after _jspx_init returns, so a failed load is tried again on the
	 * next request. Two concurrent first requests may both run the load.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * These are the text chunks printed by index from 0 to 23. Their order in the resource must
	 * match the order of the indexes used in _jspService.
	 */
	static char[][] _jspx_html_data;
	static final String fHeader = "";
/**
 * Reads a single serialized char[][] from the .dat resource stored next to this class. A missing
 * resource makes the ObjectInputStream constructor throw NullPointerException, and that failure,
 * like any other, becomes a JasperException with a fixed message and no cause.
 */
public final void _jspx_init() throws JasperException {
	ObjectInputStream s = null;
	InputStream dataStream = null;
	int count = 0;
	try {
		dataStream = getClass().getClassLoader().getResourceAsStream("tools/common/_NewDynamicList_jsp_0.dat");
		s = new ObjectInputStream(dataStream);
		_jspx_html_data = (char[][])s.readObject();
	} catch (Exception e) {
		throw new JasperException("Unable to open data file");
	} finally {
		// Closing the ObjectInputStream also closes the stream it wraps. The raw stream is closed
		// directly only when the wrapper was never built, for example when reading the stream
		// header failed.
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		} else if (dataStream != null) {
			try {
				dataStream.close();
			} catch (IOException e) {
			}
		}
	}
}
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	/**
	 * Reads the init parameter once per class, because the static flag is set before the read.
	 * Only a value equal to "true" in lower case turns throwException off.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;

		String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if ((str!=null) && (str.toLowerCase().equals("true"))) throwException = false;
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
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The arguments mean no error page URL, no session, an 8192-character buffer and
			// autoflush.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      
 response.setContentType("text/html;charset=UTF-8"); 
      out.print( _jspx_html_data[8] );
      
	response.setHeader("Pragma","No-cache"); 
      out.print( _jspx_html_data[9] );
      
	response.setDateHeader ("Expires", 0); 
      out.print( _jspx_html_data[10] );
      
	response.setHeader("Cache-Control","no-cache"); 
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      
NewDynamicListBean list;
// Locking on the request makes the lookup and the creation a single step, so a bean already stored
// under "list" in request scope is reused rather than replaced.
synchronized (request) {
	list = (NewDynamicListBean) pageContext.getAttribute("list", PageContext.REQUEST_SCOPE);
	if (list == null){
			try {
				list = (NewDynamicListBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.common.ui.NewDynamicListBean");
			}
			catch(Exception ex) {
				// The instantiation failure is not attached as the cause, so only the class name
				// reaches the error.
				throw new ServletException (" Cannot create bean of class " + "com.ibm.commerce.tools.common.ui.NewDynamicListBean");
			}

		pageContext.setAttribute("list", list, PageContext.REQUEST_SCOPE);
	}
} // end of synchronized
      out.print( _jspx_html_data[14] );
      list.setRequest(request); list.setParameters(request);
  // If the "CommandContext" attribute is missing, this throws NullPointerException, which the
  // catch below hands to page exception handling.
  Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale(); 
      out.print( _jspx_html_data[15] );
      out.print( list.getUserJSfnc() );
      out.print( _jspx_html_data[16] );
      out.print( list.getJSvars() );
      out.print( _jspx_html_data[17] );
      out.print( list.getButtons() );
      out.print( _jspx_html_data[18] );
      out.print( list.getControlPanel() );
      out.print( _jspx_html_data[19] );
      out.print( UIUtil.getCSSFile(locale) );
      out.print( _jspx_html_data[20] );
      out.print( list.getGeneralForm() );
      out.print( _jspx_html_data[21] );
      out.print( list.getFrameset() );
      out.print( _jspx_html_data[22] );
      out.print( list.setJSvars() );
      out.print( _jspx_html_data[23] );

		}
		catch (Exception ex) {
			// clearBuffer drops only the output that has not been sent yet. Content that was
			// already flushed stays with the client.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// A null pageContext means the failure came before the page context was obtained, for
			// example while loading the chunks, so the exception is wrapped and rethrown.
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
		}
		catch (Throwable tx) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// A non-Exception throwable is passed on with its message and cause.
			if (pageContext == null) throw new ServletException(tx);
			pageContext.handlePageException(new Exception(tx.getMessage(), tx));
		}
		finally {
			// Flushing and releasing happen on success and on failure alike, and the release is
			// skipped only when no factory was obtained.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
