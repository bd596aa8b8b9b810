/*
 * Renders a product description page by streaming fixed markup chunks from the static
 * _jspx_html_data array, mixed with localized labels and the four description texts of one catalog
 * entry. _jspx_init loads that array from a serialized class-path resource on the first request,
 * and _jspService must not index it until that load has succeeded. The entry is looked up by the
 * productrfnbr and langId request parameters. Label text comes from the catalog.ProductNLS
 * resource bundle for the locale of the request's CommandContext. Errors in the page body are
 * shown through ExceptionHandler, and errors outside it go to the page context's exception
 * handling.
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
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _ProductDescription_jsp_0 extends HttpJspBase
{
	/**
	 * Markup chunks indexed 0 to 33 by _jspService, so the serialized resource must hold at least
	 * 34 entries; the array stays null until _jspx_init reads it.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";

	/**
	 * Set only after a successful _jspx_init. It is volatile so that a value written by one
	 * request thread is seen by the others.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Makes setBooleanIgnoreException read its init parameter only once per class.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Reads all chunks as one serialized char[][] from the class path. Any failure, such as a
	 * missing resource (a null stream makes the ObjectInputStream constructor throw) or a wrong
	 * type, becomes a JasperException with a fixed message, so _jspx_inited stays false and the
	 * next request tries again.
	 */
	public final void _jspx_init() throws org.apache.jasper.JasperException  {
		java.io.ObjectInputStream in = null;
		java.io.InputStream is = null;
		int i = 0;
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductDescription_jsp_0.dat");
			in = new java.io.ObjectInputStream(is);
			_jspx_html_data = (char[][])in.readObject();
		} catch (java.lang.Exception e) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		}
		finally {
			// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
			// closed directly only when the wrapper was never built.
			if (in != null)
				try { in.close(); } catch (java.io.IOException e) {}
			else if (is != null)
				try { is.close(); } catch (java.io.IOException e) {}
		}
	};


	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		JspFactory factory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		java.lang.Object page = this;
		java.lang.Object config_lang = null;

		// Runs before the try, so a failure while reading the init parameter escapes without a
		// page context.
		setBooleanIgnoreException();
		
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The page context has no session, an 8192-character buffer and autoflush on. It
			// supplies out and must be released in the finally block.
			pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();

			out.print(_jspx_html_data[0]);

			out.print(_jspx_html_data[1]);

			out.print(_jspx_html_data[2]);

			out.print(_jspx_html_data[3]);

out.print(_jspx_html_data[4]);

			out.print(_jspx_html_data[5]);
			// Headers set between chunks take effect only while the response is uncommitted, that
			// is before the buffered output has been flushed.
			response.setContentType("text/html;charset=UTF-8");

			out.print( _jspx_html_data[6]  );
			response.setHeader("Pragma", "No-cache");

			out.print( _jspx_html_data[7]  );
			response.setDateHeader("Expires", 0L);

			out.print( _jspx_html_data[8]  );
			response.setHeader("Cache-Control", "no-cache");

			out.print(_jspx_html_data[9]);

			out.print(_jspx_html_data[10]);

			out.print(_jspx_html_data[11]);
			
         // A missing CommandContext attribute makes getLocale throw NullPointerException, which
         // reaches the outer catch and not the inner ExceptionHandler.
         Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
         Hashtable langProdLabels = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);

out.print(_jspx_html_data[12]);

         try
         {

            String productId = request.getParameter("productrfnbr");
            String lang = request.getParameter("langId");
            CatalogEntryDescriptionAccessBean catentdesc = new CatalogEntryDescriptionDataBean();

       
            String shortdescription = null, longdescription = null, auxdescription1 = null, auxdescription2 = null;
       
            // Without productrfnbr the bean is never activated, all four texts stay null, and the
            // page prints empty strings for them.
            if (productId != null)
            {
               catentdesc.setInitKey_catalogEntryReferenceNumber(productId);
               catentdesc.setInitKey_language_id(lang);
               // Loads the entry's description row for the two keys set just above; the getters
               // read only after this call.
               DataBeanManager.activate( catentdesc, request );

	       shortdescription = catentdesc.getShortDescription();
	       longdescription = catentdesc.getLongDescription();
	       auxdescription1 = catentdesc.getAuxDescription1();
	       auxdescription2 = catentdesc.getAuxDescription2();
            }
            
            String shortDescription = null; 
            String longDescription = null; 
            String auxDescription1 = null; 
            String auxDescription2 = null; 
            
	    // Escapes each text for a JavaScript string literal. Null maps to "" because printing a
	    // null String would write the word null.
	    shortDescription = shortdescription != null ? UIUtil.toJavaScript( shortdescription ) : "";
	    longDescription = longdescription != null ? UIUtil.toJavaScript( longdescription ) : "";
	    auxDescription1 = auxdescription1 != null ? UIUtil.toJavaScript( auxdescription1 ) : "";
	    auxDescription2 = auxdescription2 != null ? UIUtil.toJavaScript( auxdescription2 ) : "";
	    

out.print( _jspx_html_data[13]  );
	
	out.print( UIUtil.toHTML( 		 ((String)langProdLabels.get("Description")) 		 )  );
	out.print( _jspx_html_data[14]  );
	out.print( UIUtil.getCSSFile(			 locale		 )  );
	out.print( _jspx_html_data[15]  );
	out.print( shortDescription  );
	out.print( _jspx_html_data[16]  );
	out.print( longDescription  );
	out.print( _jspx_html_data[17]  );
	out.print( auxDescription1  );
	out.print( _jspx_html_data[18]  );
	out.print( auxDescription2  );
	out.print( _jspx_html_data[19]  );
	// The same fieldSizeExceeded message is escaped for script and written eight times, after
	// chunks 19 through 26.
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[20]  );
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[21]  );
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[22]  );
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[23]  );
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[24]  );
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[25]  );
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[26]  );
	out.print( UIUtil.toJavaScript( 		 ((String)langProdLabels.get("fieldSizeExceeded")) 		 )  );
	out.print( _jspx_html_data[27]  );
	
	out.print( UIUtil.toHTML( 			 ((String)langProdLabels.get("Description")) 		 )  );
	out.print( _jspx_html_data[28]  );
	out.print( UIUtil.toHTML( 				 ((String)langProdLabels.get("shortDesc")) 			 )  );
	out.print( _jspx_html_data[29]  );
	out.print( UIUtil.toHTML( 				 ((String)langProdLabels.get("longDesc")) 			 )  );
	out.print( _jspx_html_data[30]  );
	out.print( UIUtil.toHTML( 				 ((String)langProdLabels.get("auxDesc1")) 			 )  );
	out.print( _jspx_html_data[31]  );
	out.print( UIUtil.toHTML( 				 ((String)langProdLabels.get("auxDesc2")) 			 )  );
	out.print( _jspx_html_data[32]  );

         } catch (Exception e) {
            // Errors while loading the entry or writing the body are reported here, and the page
            // still prints its closing chunk 33.
            ExceptionHandler.displayJspException(request, response, e );
         }
      
out.print(_jspx_html_data[33]);
   } catch (Exception e) {
	  // Discards buffered output so the error handling does not follow partial markup. Without a
	  // page context the error is rethrown as a ServletException.
	  if (out != null && out.getBufferSize() != 0) {
 	     out.clearBuffer();
	  }
	  if (pageContext == null) throw new ServletException(e);
	  pageContext.handlePageException(e);
   } catch (Throwable th) {
	  if (out != null && out.getBufferSize() != 0) {
 	     out.clearBuffer();
	  }

   	  // The message and cause survive.
   	  if (pageContext == null) throw new ServletException(th);
   	  // Wraps a non-Exception Throwable, because handlePageException is given an Exception here.
   	  pageContext.handlePageException(new Exception(th.getMessage(), th));
   } finally {
	  // Flushes whatever is buffered and then releases the page context, on success and on
	  // failure.
	  if (out != null) {
         out.flush();
	  }
	  // Runs after the flush above once a factory was obtained, whether or not the page failed.
	  if (factory != null) factory.releasePageContext(pageContext);
   }
}

/**
 * Sets throwException from the jsp.repeatTag.ignoreException init parameter, compared
 * case-insensitively: "TRUE" or "true" gives false, and any other value or none gives true. The
 * check flag is set before the read, so later calls return at once.
 */
private void setBooleanIgnoreException() {

        if (checkedAttributeIgnoreException)
         return;

        checkedAttributeIgnoreException = true;

        String ignoreException;

        ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException == null || !ignoreException.toLowerCase().equals("true"))
                // If jsp.repeatTag.ignoreException is not specified as "true"
                // then an exception will be thrown.
                throwException = true;
        else
                throwException = false;
    }

}
