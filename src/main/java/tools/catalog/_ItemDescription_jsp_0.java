/*
 * Renders a page with one catalog entry's short, long and two auxiliary descriptions in the
 * requested language. The descriptions are escaped for JavaScript and written together with
 * localized labels and size-limit messages. The page's fixed markup chunks are loaded once by
 * _jspx_init from a serialized classpath resource into a static array that all instances share.
 * _jspService does the per-request work: it picks the entry reference, activates a
 * CatalogEntryDescriptionDataBean keyed by reference and language, and writes the chunks in index
 * order with the values between them. setBooleanIgnoreException reads one servlet init parameter
 * into static flags once per class.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CatalogEntryDescriptionDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ItemDescription_jsp_0 extends HttpJspBase {
  /**
   * Written by fixed index in _jspService, so the array order read from the resource must match
   * the write order.
   */
  static	char[][]	_jspx_html_data = null;
  static		final	String	fHeader = "";
  /**
   * Set only after a successful load, so a failed load is retried by the next request.
   */
  private	static		volatile boolean	_jspx_inited = false;
  private static		boolean	checkedAttributeIgnoreException = false;
	private static		boolean	throwException = true;
	/**
	 * A missing resource, an unreadable stream or a wrong object type each surface as a
	 * JasperException.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream	in = null;
		InputStream is = null;
		{
			try {
				is = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemDescription_jsp_0.dat");
				in = new ObjectInputStream( is );
				_jspx_html_data = (char [][])in.readObject();
			} catch( Exception e ) {
				throw new JasperException( "Unable to open data file" );
			} finally {
				if( in != null )
					try { in.close(); } catch(IOException e) {}
				else if( is != null )
					try { is.close(); } catch(IOException e) {}
			}
		}
	}
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
setBooleanIgnoreException();
    try {
      // The resource is loaded on the first request rather than when the instance is created.
      if( _jspx_inited == false ) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
 response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[6]);
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[7]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[8]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.write(_jspx_html_data[11]);
 
	// A missing CommandContext attribute throws here, outside the inner handler, so it reaches the
	// outer page exception handling.
	Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale(); 
  Hashtable nls = (Hashtable)ResourceDirectory.lookup( "catalog.ItemNLS", locale );
     
      out.write(_jspx_html_data[12]);
 
  
  // Errors from bean activation or rendering are shown by ExceptionHandler, after which the
  // closing chunk is still written.
  try {
	  String langId = request.getParameter("langId");

          String productRfnbr = null;

          String itemRfnbr    = request.getParameter("itemrfnbr");
	  productRfnbr = request.getParameter("productrfnbr");
	  
	  String catentryID = null;
	  // itemrfnbr wins when both are given; with only productrfnbr, the product is used; with
	  // neither, a null key is passed to the bean.
	  if (itemRfnbr != null)
	  {
	  	catentryID = itemRfnbr;
	  }
	  else
	  {
	  	catentryID = productRfnbr;
	  }

	  // The reference number and language are passed as unparsed strings and must be set before
	  // activation fills the bean.
	  CatalogEntryDescriptionAccessBean cBean = new CatalogEntryDescriptionDataBean();
	  cBean.setInitKey_catalogEntryReferenceNumber(catentryID);
	  cBean.setInitKey_language_id(langId);
	  DataBeanManager.activate(cBean,request);

	  String shortDesc = cBean.getShortDescription();
	  String longDesc = cBean.getLongDescription();
	  String auxDesc1 = cBean.getAuxDescription1();
	  String auxDesc2 = cBean.getAuxDescription2();
	
	  // Null descriptions become "", because printing a null String through JspWriter would output
	  // the text "null".
	  shortDesc = (shortDesc != null) ?  UIUtil.toJavaScript(shortDesc) : "";
	  longDesc  = (longDesc  != null) ?  UIUtil.toJavaScript(longDesc)  : "";
	  auxDesc1  = (auxDesc1  != null) ?  UIUtil.toJavaScript(auxDesc1)  : "";  
	  auxDesc2  = (auxDesc2  != null) ?  UIUtil.toJavaScript(auxDesc2)  : ""; 
	
      out.write(_jspx_html_data[13]);
      out.print( UIUtil.toHTML((String)nls.get("Description")));
      out.write(_jspx_html_data[14]);
      out.print(UIUtil.getCSSFile(locale));
      out.write(_jspx_html_data[15]);
      out.print(shortDesc);
      out.write(_jspx_html_data[16]);
      out.print(longDesc);
      out.write(_jspx_html_data[17]);
      out.print(auxDesc1);
      out.write(_jspx_html_data[18]);
      out.print(auxDesc2);
      out.write(_jspx_html_data[19]);
      // The same localized message is printed eight times, one per fragment, each escaped for
      // JavaScript.
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[20]);
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[21]);
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[22]);
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[23]);
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[24]);
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[25]);
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[26]);
      out.print(UIUtil.toJavaScript((String)nls.get("fieldSizeExceeded")));
      out.write(_jspx_html_data[27]);
      out.print( UIUtil.toHTML((String)nls.get("Description")));
      out.write(_jspx_html_data[28]);
      out.print( UIUtil.toHTML((String)nls.get("shortDesc")));
      out.write(_jspx_html_data[29]);
      out.print( UIUtil.toHTML((String)nls.get("longDesc")));
      out.write(_jspx_html_data[30]);
      out.print( UIUtil.toHTML((String)nls.get("auxDesc1")));
      out.write(_jspx_html_data[31]);
      out.print( UIUtil.toHTML((String)nls.get("auxDesc2"))); 
      out.write(_jspx_html_data[32]);
                
   } catch(Exception ex) { ExceptionHandler.displayJspException(request, response, ex); }  
  
      // Written whether or not the inner handler caught an error.
      out.write(_jspx_html_data[33]);
    } catch( Exception _ex ) {
      if( out != null && out.getBufferSize() != 0 )
	out.clearBuffer();
      // Without a page context, the exception is rethrown wrapped in a ServletException.
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException( _ex );
	} catch( Throwable _ex ) {
	  if( out != null && out.getBufferSize() != 0 )
		out.clearBuffer();
	  if (pageContext == null) throw new ServletException(_ex);
	  // Throwables that are not Exceptions are wrapped in an Exception that keeps their message
	  // and cause.
	  pageContext.handlePageException( new Exception( _ex.getMessage(), _ex ) );
	} finally {
	  if( out != null )
	    out.flush();
	  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
  }
	/**
	 * Reads the init parameter at most once; only "true", in any case, sets throwException to
	 * false.
	 */
	private void setBooleanIgnoreException() {
		if( checkedAttributeIgnoreException )
			return;
		checkedAttributeIgnoreException = true;
		String ignore_param = null;
		ignore_param = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
		if( ignore_param != null )
			if( ignore_param.toLowerCase().equals( "true" ) )
				throwException = false;
	}
}
