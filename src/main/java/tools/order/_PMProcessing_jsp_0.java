/*
 * Serves the page that opens the payment server UI for the current store. Markup chunks are loaded
 * once from a serialized class-path resource into _jspx_html_data and written in a fixed index
 * order, with dynamic values placed between them. The dynamic values are the CommandContext's
 * locale and store id, the static settings and availability of QueryPMBean, and a localized
 * message table. Each request reads the repeat-tag init parameter (once per class) and loads the
 * chunks on first use before it gets a page context without a session. Any failure clears buffered
 * output and goes to the page context's error handling.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.optools.order.beans.QueryPMBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _PMProcessing_jsp_0 extends HttpJspBase
	{
	  public _PMProcessing_jsp_0( )
	  {
	  }
	  /**
	   * Set only after _jspx_init returns normally, so a failed load leaves it false and the next
	   * request tries again.
	   */
	  private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false; 
	private static boolean throwException = true;
	  /**
	   * Markup chunks, indexes 0 to 29 in write order; null until the first successful load.
	   */
	  static char[][] _jspx_html_data = null;
	  /**
	   * A missing resource, a read error or a wrong type all end in the same JasperException, and
	   * the cause is dropped. Closing the object stream also closes the resource stream, so the
	   * raw stream is closed directly only when the object stream was never built.
	   */
	  public final void _jspx_init()
	    throws org.apache.jasper.JasperException
	  {
	ObjectInputStream oin=null;
	InputStream is=null;
	try
	{
	is = getClass().getClassLoader().getResourceAsStream("tools/order/_PMProcessing_jsp_0.dat");	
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
	
	  static final String fHeader="";
	  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws java.io.IOException, ServletException
	  {
	    JspFactory _jspxFactory = null;
	    javax.servlet.jsp.PageContext pageContext = null;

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
			pageContext = _jspxFactory.getPageContext(this, request, response,
	"", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;
			out.print(_jspx_html_data[0]);
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);
			out.print(_jspx_html_data[4]);
			out.print(_jspx_html_data[5]);
			out.print(_jspx_html_data[6]);
			out.print(_jspx_html_data[7]);
			out.print(_jspx_html_data[8]);
			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);

    try
    {
      response.setContentType("text/html;charset=UTF-8");
      
		  out.print(_jspx_html_data[11]);
			
	response.setHeader("Pragma","No-cache");
		  out.print(_jspx_html_data[12]);
		
	response.setDateHeader ("Expires", 0);
		  out.print(_jspx_html_data[13]);
		
	response.setHeader("Cache-Control","no-cache");
		  out.print(_jspx_html_data[14]);
		  out.print(_jspx_html_data[15]);
		  out.print(_jspx_html_data[16]);
		
	// The request must carry a CommandContext attribute; without it the next line throws and the
	// page takes the exception path.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	Locale         jLocale = commandContext.getLocale();
	Hashtable nls = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
	
		  out.print(_jspx_html_data[17]);
		  out.print(UIUtil.getCSSFile(jLocale));
		  out.print(_jspx_html_data[18]);
		  out.print(QueryPMBean.getPaymentManagerURL());
		  out.print(_jspx_html_data[19]);
	
	    String paymentManagerWindowName = "";
	
	    // Build the Payment Manager UI URL for the current locale and store.
	    String strPMUrl = QueryPMBean.getPaymentManagerWebPath() +
	                      "/PaymentServerUI/" + encodePathSegment(request.getParameter("ProcOption"));
	    // For example, web path /pm, ProcOption "Order List", locale en_US and store 10001 give
	    // /pm/PaymentServerUI/Order%20List?lang=en_US&merchant=10001.
	    String strPMFullUrl = strPMUrl + "?lang=" + jLocale.toString() + 
	                      "&merchant=" + commandContext.getStoreId();
	
	
		        out.print(_jspx_html_data[20]);
		        out.print(strPMFullUrl.toString());
		        out.print(_jspx_html_data[21]);
	
		// Chunks 22 and 24 are written only when the payment server is not external; chunks 23 and
		// 25 are always written.
		if (!QueryPMBean.getUseExternalPM())
		{
		    
		        out.print(_jspx_html_data[22]);
		
		}
		    
		        out.print(_jspx_html_data[23]);
		
		if (!QueryPMBean.getUseExternalPM())
		{
		    
		        out.print(_jspx_html_data[24]);
		
		}
		    
		        out.print(_jspx_html_data[25]);
		
		// When the server is down, the HTML-escaped WPMNotAvailable text goes between chunks 26
		// and 27; otherwise only chunk 28 is written.
		if ( false == QueryPMBean.isPMOperational() )
		{
		    
		        out.print(_jspx_html_data[26]);
		        out.print(UIUtil.toHTML((String)nls.get("WPMNotAvailable")));
		        out.print(_jspx_html_data[27]);
		
		} 
		else 
		{
		    
		        out.print(_jspx_html_data[28]);
		
		}
		    
		        out.print(_jspx_html_data[29]);
	
    }
    finally
    {
    }

		}
		catch (Exception ex)
	{
		    // Drops partial output before the error page is shown; with no page context yet, the
		    // failure is rethrown as a ServletException.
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
			// The message and cause are carried over.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(new Exception(e.getMessage(), e));
			return;
	}
		finally
		{
		    // Runs on every path, including the error returns, so output is flushed and the page
		    // context goes back to the factory.
		    if(out!=null)
		 	 out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
	/**
	 * Encodes as UTF-8, turns "+" into "%20" and restores encoded slashes, so "a b/c" becomes
	 * "a%20b/c". A null value becomes the text "null".
	 */
	private static String encodePathSegment(String value) throws UnsupportedEncodingException
	{
	  return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20").replace("%2F", "/");
	}
	/**
	 * Reads jsp.repeatTag.ignoreException once per class; throwException becomes false only when
	 * the value is "true" in any letter case.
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
