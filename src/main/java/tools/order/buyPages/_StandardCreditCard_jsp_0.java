/*
 * Serves a credit-card entry fragment built from chunks 0 to 36, written in index order. The
 * values between them are labels from a resource table on the request, the card type from another
 * request attribute, fixed literal strings, twelve month names and eleven year entries. The chunks
 * are deserialized once from a class-path resource on the first request, and each request reads
 * the repeat-tag init parameter once per class and gets a page context with a session. Failures
 * clear buffered output and go to the page context's error handling.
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

public class _StandardCreditCard_jsp_0 extends HttpJspBase
	{
	  public _StandardCreditCard_jsp_0( )
	  {
	  }
	  /**
	   * Set only after a successful load, so a failed load is repeated by the next request.
	   */
	  private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false; 
	private static boolean throwException = true;
	  /**
	   * Thirty-seven chunks, indexes 0 to 36, null until loaded.
	   */
	  static char[][] _jspx_html_data = null;
	  /**
	   * Any failure to locate, read or cast the resource surfaces as one JasperException without
	   * its cause. Closing the object stream also closes the resource stream underneath, so the
	   * raw stream is closed directly only when the object stream was never created.
	   */
	  public final void _jspx_init()
	    throws org.apache.jasper.JasperException
	  {
	ObjectInputStream oin=null;
	InputStream is=null;
	try
	{
	is = getClass().getClassLoader().getResourceAsStream("tools/order/buyPages/_StandardCreditCard_jsp_0.dat");	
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
      
	// A Hashtable must be stored under resourceBundle; if it is absent, the first get throws and
	// the catch blocks below take over.
	Hashtable resourceBundle = (Hashtable) request.getAttribute("resourceBundle");
	// Written between chunks 6 and 7 through print(String), so a missing attribute prints the text
	// "null".
	String cardType = (String) request.getAttribute("cardType");
     
		  out.print(_jspx_html_data[4]);
		  // These literal strings sit between chunks 4–5, 10–11, 11–12 and 24–25, so they are set
		  // here in code rather than in the data file.
		  out.print("cardBrand");
		  out.print(_jspx_html_data[5]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("cardType")));
		  out.print(_jspx_html_data[6]);
		  out.print(cardType);
		  out.print(_jspx_html_data[7]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("cardNumber")));
		  out.print(_jspx_html_data[8]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("cardExpireMonth")));
		  out.print(_jspx_html_data[9]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("cardExpiryYear")));
		  out.print(_jspx_html_data[10]);
		  out.print("cardNumber");
		  out.print(_jspx_html_data[11]);
		  out.print("cardExpiryMonth");
		  out.print(_jspx_html_data[12]);
		  // The month names january to december go between chunks 12 and 24 in calendar order,
		  // each HTML-escaped.
		  out.print(UIUtil.toHTML((String) resourceBundle.get("january")));
		  out.print(_jspx_html_data[13]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("february")));
		  out.print(_jspx_html_data[14]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("march")));
		  out.print(_jspx_html_data[15]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("april")));
		  out.print(_jspx_html_data[16]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("may")));
		  out.print(_jspx_html_data[17]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("june")));
		  out.print(_jspx_html_data[18]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("july")));
		  out.print(_jspx_html_data[19]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("august")));
		  out.print(_jspx_html_data[20]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("september")));
		  out.print(_jspx_html_data[21]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("october")));
		  out.print(_jspx_html_data[22]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("november")));
		  out.print(_jspx_html_data[23]);
		  out.print(UIUtil.toHTML((String) resourceBundle.get("december")));
		  out.print(_jspx_html_data[24]);
		  out.print("cardExpiryYear");
		  out.print(_jspx_html_data[25]);
		  // The year entries y2002 to y2012 go between chunks 25 and 36 through print(Object), so
		  // each value's string form is written and a missing key prints "null".
		  out.print( resourceBundle.get("y2002") );
		  out.print(_jspx_html_data[26]);
		  out.print( resourceBundle.get("y2003") );
		  out.print(_jspx_html_data[27]);
		  out.print( resourceBundle.get("y2004") );
		  out.print(_jspx_html_data[28]);
		  out.print( resourceBundle.get("y2005") );
		  out.print(_jspx_html_data[29]);
		  out.print( resourceBundle.get("y2006") );
		  out.print(_jspx_html_data[30]);
		  out.print( resourceBundle.get("y2007") );
		  out.print(_jspx_html_data[31]);
		  out.print( resourceBundle.get("y2008") );
		  out.print(_jspx_html_data[32]);
		  out.print( resourceBundle.get("y2009") );
		  out.print(_jspx_html_data[33]);
		  out.print( resourceBundle.get("y2010") );
		  out.print(_jspx_html_data[34]);
		  out.print( resourceBundle.get("y2011") );
		  out.print(_jspx_html_data[35]);
		  out.print( resourceBundle.get("y2012") );
		  out.print(_jspx_html_data[36]);
	
    }
    finally
    {
    }

		}
		catch (Exception ex)
	{
		    // Drops partial output before the exception reaches the page context, or rethrows it
		    // as a ServletException if the context was never created.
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
		    // Runs on every path, including the error returns, to flush output and release the
		    // page context.
		    if(out!=null)
		 	 out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	/**
	 * Reads jsp.repeatTag.ignoreException only on the first call per class; throwException ends
	 * false only when the value is "true" in any letter case.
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
