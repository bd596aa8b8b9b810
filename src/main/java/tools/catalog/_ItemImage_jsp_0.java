/*
 * Renders the image page for one catalog entry. It prefers the itemrfnbr parameter over
 * productrfnbr, fills a CatalogEntryDescriptionDataBean for that entry and langId, and reads the
 * full image and thumbnail paths from it. Fixed page text comes from _jspx_html_data, which is
 * loaded once from a serialized resource. Between the chunks it prints the JavaScript-escaped
 * image paths, JavaScript-escaped validation messages and HTML-escaped labels, all looked up for
 * the locale in the CommandContext request attribute.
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

public class _ItemImage_jsp_0 extends HttpJspBase {


			/**
			 * Fixed page text as ordered chunks, filled by _jspx_init and printed by index in
			 * _jspService.
			 */
			static char[][] _jspx_html_data = null;

  static final String fHeader = "";

	private static volatile boolean _jspx_inited = false;
	/**
	 * Any read failure, a missing resource included, is rethrown as a JasperException without the
	 * original cause.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream __ois = null;
		InputStream __is = null;
		int __count = 0;
		try {
			__is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemImage_jsp_0.dat");
			__ois = new ObjectInputStream( __is );
			_jspx_html_data	= (char[][])__ois.readObject();	
		} catch (Exception __e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// The raw stream is closed only when the ObjectInputStream around it was never
			// created; otherwise closing the wrapper closes both.
			if( __ois != null ) {
				try {
					__ois.close();
				} catch (IOException e) {}
			} else if( __is != null ) {
				try {
					__is.close();
				} catch (IOException e) {}
			}
		}
	}
			private static boolean checkedAttributeIgnoreException = false;
			private static boolean throwException = true;    
		

public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
  JspFactory factory = null;
  PageContext pageContext = null;
  JspWriter out = null;
  Object page = this;
  Object pageIn = null;
	setBooleanIgnoreException();  
  try {
		// Concurrent first requests may each load the resource; the volatile flag makes later
		// requests skip the load.
		if( !_jspx_inited ) {
			_jspx_init();
			_jspx_inited = true;
		} 
	factory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
	pageContext = factory.getPageContext(this, request, response,
			"", false, 8192, true);
	pageContext.getServletContext();
	pageContext.getServletConfig();
	out = pageContext.getOut();
 
		out.print(_jspx_html_data[0]);
		out.print(_jspx_html_data[1]);
		out.print(_jspx_html_data[2]);
		out.print(_jspx_html_data[3]);
		out.print(_jspx_html_data[4]);
		out.print(_jspx_html_data[5]);
		// This header and the cache headers below take effect only while the response is still
		// uncommitted in the 8192-char buffer.
		response.setContentType("text/html;charset=UTF-8"); 
		out.print(_jspx_html_data[6]);
		response.setHeader("Pragma", "No-cache"); out.print(_jspx_html_data[7]);
		response.setDateHeader("Expires", 0); out.print(_jspx_html_data[8]);
		response.setHeader("Cache-Control", "no-cache"); out.print(_jspx_html_data[9]);
		out.print(_jspx_html_data[10]);
		out.print(_jspx_html_data[11]);
		// A missing CommandContext attribute causes a NullPointerException here, handled by the
		// outer catch.
		Locale		 	jLocale          	= ((CommandContext)request.getAttribute("CommandContext")).getLocale();
		Hashtable  		jNLS 	          	= (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
		out.print(_jspx_html_data[12]);
		// Failures inside this block go to ExceptionHandler.displayJspException, and the closing
		// chunk is still printed afterwards.
		try {
			String	productId		= request.getParameter("productrfnbr");
			String	langId			= request.getParameter("langId");
			String	itemId			= request.getParameter("itemrfnbr");

			String	sId;

			CatalogEntryDescriptionAccessBean  jDataBean	= null;

			// For example, itemrfnbr=5 with productrfnbr=3 uses 5. If neither parameter is
			// present, sId is null.
			if (itemId != null) {
				sId = itemId;
			} else {
				sId = productId;
			}
			jDataBean = new CatalogEntryDescriptionDataBean();

			jDataBean.setInitKey_catalogEntryReferenceNumber(sId);  
			jDataBean.setInitKey_language_id(langId);
			// The key and language must be set before activate, which fills the bean for this
			// request before any getter is called.
			DataBeanManager.activate(jDataBean, request);

			String fullImage		= null;
			String thumbNail		= null;
			String fullJsImage		= "";
			String thumbJsNail		= "";

			fullImage = jDataBean.getFullImage();
			thumbNail = jDataBean.getThumbNail();

			// The empty-string defaults keep a missing path printing as nothing instead of the
			// text "null".
			if (fullImage != null) {
				fullJsImage =   UIUtil.toJavaScript(fullImage);
			};
			if (thumbNail != null) {
				thumbJsNail =   UIUtil.toJavaScript(thumbNail);
			};

		out.print(_jspx_html_data[13]);
		out.print( UIUtil.toHTML((String)jNLS.get("image")) );
		out.print(_jspx_html_data[14]);
		out.print( UIUtil.getCSSFile(jLocale) );
		out.print(_jspx_html_data[15]);
		// The image paths go through toJavaScript because they are printed into script. Labels
		// printed as page text use toHTML instead.
		out.print(fullJsImage);
		out.print(_jspx_html_data[16]);
		out.print(thumbJsNail);
		out.print(_jspx_html_data[17]);
		// Each message is printed once for each place in the script that needs it.
		out.print( UIUtil.toJavaScript((String)jNLS.get("fieldSizeExceeded")) );
		out.print(_jspx_html_data[18]);
		out.print( UIUtil.toJavaScript((String)jNLS.get("fieldSizeExceeded")) );
		out.print(_jspx_html_data[19]);
		out.print( UIUtil.toJavaScript((String)jNLS.get("noSpaceForImageLocation")) );
		out.print(_jspx_html_data[20]);
		out.print( UIUtil.toJavaScript((String)jNLS.get("noSpaceForImageLocation")) );
		out.print(_jspx_html_data[21]);
		out.print( UIUtil.toJavaScript((String)jNLS.get("fieldSizeExceeded")) );
		out.print(_jspx_html_data[22]);
		out.print( UIUtil.toJavaScript((String)jNLS.get("fieldSizeExceeded")) );
		out.print(_jspx_html_data[23]);
		out.print( UIUtil.toJavaScript((String)jNLS.get("noSpaceForImageLocation")) );
		out.print(_jspx_html_data[24]);
		out.print( UIUtil.toJavaScript((String)jNLS.get("noSpaceForImageLocation")) );
		out.print(_jspx_html_data[25]);
		out.print( UIUtil.toHTML((String)jNLS.get("image")) );
		out.print(_jspx_html_data[26]);
		out.print( UIUtil.toHTML((String)jNLS.get("fullimage")) );
		out.print(_jspx_html_data[27]);
		out.print( UIUtil.toHTML((String)jNLS.get("thumbnail")) );
		out.print(_jspx_html_data[28]);
} 
  catch (Exception e) {
    ExceptionHandler.displayJspException(request, response, e);
  }
		out.print(_jspx_html_data[29]);
 } catch( Exception e) {
			// Clears partial output, then passes the error to the page context, or wraps it in a
			// ServletException when no context exists.
			if (out != null && out.getBufferSize() != 0) 
				out.clearBuffer();
			if (pageContext == null)
				throw new ServletException(e);
			pageContext.handlePageException(e);
		}
  catch( Throwable e) {
			if (out != null && out.getBufferSize() != 0) 
				out.clearBuffer();
			// A throwable that is not an Exception is passed on with its message and cause.
			if (pageContext == null)
				throw new ServletException(e);
			pageContext.handlePageException(new Exception(e.getMessage(), e));
		}
		 finally {
			// Always flushes buffered output and releases the page context, whether or not an
			// error occurred.
			if( out != null ) 
				out.flush(); 
			if( factory != null )
				factory.releasePageContext(pageContext);
		}
 
 	}
 	
 	/**
 	 * Checked once per class. throwException becomes false only for a case-insensitive "true"
 	 * value.
 	 */
 	private void setBooleanIgnoreException(){
 		if (checkedAttributeIgnoreException)
 			return;
 		checkedAttributeIgnoreException = true;
 		String booleanIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
 		if (booleanIgnoreException != null) {
 			if (booleanIgnoreException.toLowerCase().equals("true")) {
 				throwException=false;
 			}
 		}
 	}
 	
 }
