/*
 * Serves a small page made of fixed markup chunks around one HTML-escaped account-number label.
 * The label is taken from a resource table that the request carries. The chunks come from a
 * serialized class-path resource that is loaded on the first request. Each request also reads the
 * repeat-tag init parameter once per class and gets a page context with a session, and any failure
 * clears buffered output and goes to the page context's error handling.
 */
package tools.order.buyPages;

import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _SimpleCreditLine_jsp_0 extends HttpJspBase
	{
	  public _SimpleCreditLine_jsp_0( )
	  {
	  }
	  /**
	   * Set only after a successful load, so a failed load is retried on the next request.
	   */
	  private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false; 
	private static boolean throwException = true;
	  /**
	   * Six chunks, indexes 0 to 5, null until loaded.
	   */
	  static char[][] _jspx_html_data = null;
	  /**
	   * Any failure to find, read or cast the resource becomes one JasperException without its
	   * cause. Closing the object stream also closes the resource stream underneath it.
	   */
	  public final void _jspx_init()
	    throws org.apache.jasper.JasperException
	  {
	ObjectInputStream oin=null;
	InputStream is=null;
	try
	{
	is = getClass().getClassLoader().getResourceAsStream("tools/order/buyPages/_SimpleCreditLine_jsp_0.dat");	
	oin = new ObjectInputStream( is );
	_jspx_html_data = (char[][])oin.readObject();
	}
	catch(Exception e)
	{	
		throw new JasperException("Unable to open data file");
	}
	finally
	{
	  	if (oin != null)
	  	{
	  	try{oin.close();}
		catch(IOException e){}
	  	}
	  	else if (is != null)
	  	{
	  	try { is.close(); } catch (IOException e) {}
	  	}
	}
	  }
	
	  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws java.io.IOException, ServletException
	  {
	    JspFactory _jspxFactory = null;
	    javax.servlet.jsp.PageContext pageContext = null;
	    HttpSession session = null;

	    javax.servlet.ServletContext application = null;
	    javax.servlet.ServletConfig config = null;
	    JspWriter out = null;
	    Object page = this;
	    JspWriter _jspx_out = null;

		setBooleanIgnoreException();
	    try
	    {
			if (_jspx_inited == false)
			{
		  		_jspx_init();
			_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Uses no error page, needs a session, and has an 8192-char buffer with auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
	"", true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.print(_jspx_html_data[0]);
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);

    try
    {
      
	// The resourceBundle attribute must hold a Hashtable; if it is absent, the get below throws
	// and the catch blocks handle it.
	Hashtable resourceBundle = (Hashtable) request.getAttribute("resourceBundle");
     
		  out.print(_jspx_html_data[4]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("accountNumber")));
		  out.print(_jspx_html_data[5]);
	
    }
    finally
    {
    }

		}
		catch (Exception ex)
	{
		    // Buffered output is discarded before the exception goes to the page context, or is
		    // wrapped in a ServletException if there is no context yet.
		    if (out != null && out.getBufferSize() != 0)
		    	out.clearBuffer();
			if (pageContext == null) throw new ServletException(ex);
			pageContext.handlePageException(ex);
			return;
	}
		catch (Throwable e)
	{
		     if (out != null && out.getBufferSize() != 0)
		    	out.clearBuffer();
			// The message and cause are kept.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(new Exception(e.getMessage(), e));
			return;
	}
		finally
		{
		    // Flushes output and releases the page context on every path, including the error
		    // returns.
		    if(out!=null)
		 	 out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	/**
	 * Caches once per class whether jsp.repeatTag.ignoreException is "true" in any case;
	 * throwException is false only then.
	 */
	private void setBooleanIgnoreException()
	{
	  if (checkedAttributeIgnoreException)
		 return;
	 
	  checkedAttributeIgnoreException=true;
	  String ignoreException = null;
	  ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	  if (ignoreException!=null && ignoreException.toLowerCase().equals("true"))
	  {	
			  throwException=false;
	  }else 
	  {
			  throwException=true;
	  }
	}	
	
	}
