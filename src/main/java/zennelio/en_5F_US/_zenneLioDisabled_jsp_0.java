/*
 * Serves a fixed page: on the first request _jspx_init loads a chunk table from a serialized
 * resource beside the class, and each request then prints chunk 0 alone. Unlike the admin dialogs
 * it asks the page context for a session.
 */
package zennelio.en_5F_US;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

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

public class _zenneLioDisabled_jsp_0
extends HttpJspBase
{
	/**
	 * Holds the page text; only index 0 is printed, and it stays null until _jspx_init succeeds.
	 */
	static char _jspx_html_data[][] = null;

/**
 * Set after a successful load only, so a failed load is retried on the next request.
 */
private static volatile boolean _jspx_inited = false;
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

public final void _jspx_init()
throws JasperException
{
	ObjectInputStream is = null;
	InputStream in = null;
	int[] temp = null;

	try
	{
		// The resource is looked up through this class's loader, so it must sit on the same
		// classpath; a missing resource makes the ObjectInputStream constructor throw, which
		// becomes a JasperException.
		ClassLoader loader = this.getClass().getClassLoader();
		in = loader.getResourceAsStream("zennelio/en_5F_US/_zenneLioDisabled_jsp_0.dat");
		is = new ObjectInputStream(in);
		_jspx_html_data = (char[][])is.readObject();
	}
	catch (Exception e)
	{
		throw new JasperException("Unable to open data file");
	}
	finally
	{
		if (is != null)
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
			}
		}
		else if (in != null)
		{
			try { in.close(); } catch (IOException e) {}
		}
	}
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
throws IOException, ServletException
{
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	Object _jspx_page_exception = null;

 setBooleanIgnoreException ();
	try
	{
		if (_jspx_inited == false)
		{
			_jspx_init();
			_jspx_inited = true;
		}
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=Cp1252");
		// Passing true makes the page context join the request's session, creating one if none
		// exists.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);

		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();
		session = pageContext.getSession();
		
		out = pageContext.getOut();

		// The whole response body is this one chunk; no request data is read.
		out.print(_jspx_html_data[0]);

	}
	catch (Exception e)
	{
		if (out != null && out.getBufferSize() != 0)
		{
			out.clearBuffer();
		}
		// Exceptions raised before the page context exists leave wrapped in ServletException.
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(e);
	}
	catch (Throwable e)
	{
		if (out != null && out.getBufferSize() != 0)
		{
			out.clearBuffer();
		}
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(new Exception(e.getMessage(), e));
	}
	finally
	{
        // Flushes the buffer and releases the page context whether or not the page failed.
        if (out != null)
		{
			out.flush();
		}
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}

/**
 * Reads jsp.repeatTag.ignoreException once per class; "true" in any case clears throwException.
 */
private void setBooleanIgnoreException()
{
 if(checkedAttributeIgnoreException) return;
 checkedAttributeIgnoreException = true;
 Object objIgnoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
 if(objIgnoreException != null) {
  String strIgnoreException = objIgnoreException.toString().toLowerCase();
  if (strIgnoreException.equals("true")) { throwException = false; }
 }
}

}
