/*
 * Renders a response page that reports an error message when the request carries one. It streams
 * text fragments read from a serialized class-path resource and sets UTF-8 and no-cache headers
 * between them. _jspService loads the fragments on first use through _jspx_init, activates an
 * ErrorDataBean from the request, and prints one of two fragment sequences depending on whether
 * the bean holds a non-empty message.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _MsgMessagingSystemResponse_jsp_0 extends HttpJspBase {

	static final String fHeader;

	static {
		fHeader = "";
	}

	/**
	 * Set after the fragment table is loaded; volatile, so a thread that sees true also sees the
	 * stored array.
	 */
	private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException;

	public _MsgMessagingSystemResponse_jsp_0() {
	}

	/**
	 * Deserializes this page's char-array fragment table from its own resource. Any failure
	 * becomes a JasperException, which _jspService rethrows as a ServletException because no page
	 * context exists yet.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream objectinputstream = null;
		java.io.InputStream in = null;
		int i = 0;
		try {
			in = getClass().getClassLoader().getResourceAsStream(
					"tools/adminconsole/_MsgMessagingSystemResponse_jsp_0.dat");
			objectinputstream = new ObjectInputStream(in);
			_jspx_html_data = (char[][]) objectinputstream.readObject();
		} catch (Exception exception) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the wrapper also closes the resource stream; the raw stream is closed
			// directly only when the wrapper was never built.
			if (objectinputstream != null)
				try {
					objectinputstream.close();
				} catch (IOException ignore) {
				}
			else if (in != null)
				try {
					in.close();
				} catch (IOException ignore) {
				}
		}
	}

	public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
			throws IOException, ServletException {
		JspFactory jspfactory = null;
		PageContext pagecontext = null;
		JspWriter jspwriter = null;
		_MsgMessagingSystemResponse_jsp_0 _jspx_page = this;
		Object obj = null;
		setBooleanIgnoreException();
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			jspfactory = JspFactory.getDefaultFactory();
			httpservletresponse.setContentType("text/html;charset=Cp1252");
			pagecontext = jspfactory.getPageContext(this, httpservletrequest, httpservletresponse, "", false, 8192,
					true);
			pagecontext.getServletContext();
			pagecontext.getServletConfig();
			jspwriter = pagecontext.getOut();
			jspwriter.print(_jspx_html_data[0]);
			jspwriter.print(_jspx_html_data[1]);
			jspwriter.print(_jspx_html_data[2]);
			jspwriter.print(_jspx_html_data[3]);
			jspwriter.print(_jspx_html_data[4]);
			jspwriter.print(_jspx_html_data[5]);
			jspwriter.print(_jspx_html_data[6]);
			jspwriter.print(_jspx_html_data[7]);
			httpservletresponse.setContentType("text/html;charset=UTF-8");
			jspwriter.print(_jspx_html_data[8]);
			httpservletresponse.setHeader("Pragma", "No-cache");
			jspwriter.print(_jspx_html_data[9]);
			httpservletresponse.setDateHeader("Expires", 0L);
			jspwriter.print(_jspx_html_data[10]);
			httpservletresponse.setHeader("Cache-Control", "no-cache");
			jspwriter.print(_jspx_html_data[11]);
			jspwriter.print(_jspx_html_data[12]);
			jspwriter.print(_jspx_html_data[13]);
			// Repeats the content type and the three no-cache headers with the same values set
			// just above.
			httpservletresponse.setContentType("text/html;charset=UTF-8");
			jspwriter.print(_jspx_html_data[14]);
			httpservletresponse.setHeader("Pragma", "No-cache");
			jspwriter.print(_jspx_html_data[15]);
			httpservletresponse.setDateHeader("Expires", 0L);
			jspwriter.print(_jspx_html_data[16]);
			httpservletresponse.setHeader("Cache-Control", "no-cache");
			jspwriter.print(_jspx_html_data[17]);
			JSPHelper con = new JSPHelper(httpservletrequest);
			// A new bean for each request; activate fills it from the current request.
			ErrorDataBean errObj = new ErrorDataBean();
			DataBeanManager.activate(errObj, httpservletrequest);
			jspwriter.print(_jspx_html_data[18]);
			// A null or empty message selects fragment 21. Otherwise the message is escaped with
			// toJavaScript, since it is written into script text between fragments 19 and 20.
			if (errObj.getMessage() != null && errObj.getMessage().length() > 0) {
				jspwriter.print(_jspx_html_data[19]);
				jspwriter.print(UIUtil.toJavaScript(errObj.getMessage()));
				jspwriter.print(_jspx_html_data[20]);
			} else {
				jspwriter.print(_jspx_html_data[21]);
			}
			jspwriter.print(_jspx_html_data[22]);
		} catch (Exception throwable) {
			// Drops unflushed output, then passes the exception to handlePageException, or wraps
			// it in a ServletException when no page context exists.
			if (jspwriter != null && jspwriter.getBufferSize() != 0)
				jspwriter.clearBuffer();
			if (pagecontext == null) throw new ServletException(throwable);
			pagecontext.handlePageException(throwable);
		} catch (Throwable throwable1) {
			if (jspwriter != null && jspwriter.getBufferSize() != 0)
				jspwriter.clearBuffer();
			if (pagecontext == null) throw new ServletException(throwable1);
			pagecontext.handlePageException(new Exception(throwable1.getMessage(), throwable1));
		} finally {
			if (jspwriter != null)
				jspwriter.flush();
			if (jspfactory != null) jspfactory.releasePageContext(pagecontext);
		}
	}

	/**
	 * Reads the jsp.repeatTag.ignoreException init parameter once per class and clears
	 * throwException when it is "true" in any letter case.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
			throwException = false;
	}

	/**
	 * Shared fragment table, read by position in _jspService.
	 */
	static char _jspx_html_data[][];

	static {
		throwException = true;
	}

}
