/*
 * Renders a catalog tool page that shows a product's full image path and thumbnail path. On the
 * first request, _jspx_init loads the page's static text fragments into _jspx_html_data. Each call
 * of _jspService then prints those fragments in order, indexes 0 to 29, with dynamic values placed
 * between them: labels from the locale's catalog.ProductNLS table and the two paths looked up for
 * the productrfnbr and langId parameters. Lookup errors are shown inside the page through
 * ExceptionHandler, while earlier failures go to the page-context exception handling.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CatalogEntryDescriptionDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;

import java.util.Hashtable;
import java.util.Locale;

import org.apache.jasper.runtime.HttpJspBase;

public class _ProductImage_jsp_0 extends HttpJspBase {


  // static page text fragments, read from the .dat resource on first request
  static char[][] _jspx_html_data = null;

    static final java.lang.String fHeader = 
"";
    /**
     * Volatile, so a thread that reads true also sees the array assigned before it; it turns true
     * only after a load succeeds.
     */
    private static volatile boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.JasperException {
    // in wraps is; the finally block closes in when it exists, which also closes is, and closes is
    // alone only when the wrapper was never built.
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int i = 0;try
 {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductImage_jsp_0.dat");
        in = new java.io.ObjectInputStream(is);
        // A missing resource, a bad stream or a wrong type all fail here or earlier and are turned
        // into a JasperException with a fixed message.
        _jspx_html_data = (char[][])in.readObject();
      }
    
      catch( java.lang.Exception ex )
      { throw new org.apache.jasper.JasperException("Unable to open data file"); }
    
      finally
      { if( in != null )
          try { in.close(); } catch( java.io.IOException ex ) {}
        else if( is != null )
          try { is.close(); } catch( java.io.IOException ex ) {}
      }
    

  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

     javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.jsp.tagext.BodyContent out = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;
        _ProductImage_jsp_0 page = this;

    // Runs before the page context exists, so it reads the servlet config directly.
    setBooleanIgnoreException();


    try {
    // If _jspx_init throws, pageContext is still null, so the outer catch rethrows a
    // ServletException and the flag stays false; the next request then retries the load.
    if( !_jspx_inited )
      { _jspx_init();
        _jspx_inited = true;
      }

      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // needsSession is false, so session stays null; the 8192-character buffer with autoflush
      // lets the outer catch discard output that has not been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
     		"", false, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
     
 _jspx_out = pageContext.getOut();

_jspx_out.print(_jspx_html_data[0]);
_jspx_out.print(_jspx_html_data[1]);
_jspx_out.print(_jspx_html_data[2]);
_jspx_out.print(_jspx_html_data[3]);
_jspx_out.print(_jspx_html_data[4]);
_jspx_out.print(_jspx_html_data[5]);

	// Replaces the content type given to the page context before any dynamic text is written.
	response.setContentType("text/html;charset=UTF-8");

_jspx_out.print(_jspx_html_data[6]);
	response.setHeader("Pragma", "No-cache");

_jspx_out.print(_jspx_html_data[7]);
	response.setDateHeader("Expires", 0);

_jspx_out.print(_jspx_html_data[8]);
	response.setHeader("Cache-Control", "no-cache");

_jspx_out.print(_jspx_html_data[9]);
_jspx_out.print(_jspx_html_data[10]);
_jspx_out.print(_jspx_html_data[11]);
	
	// The caller must set a CommandContext request attribute; without it getLocale throws a
	// NullPointerException outside the inner try, so the error reaches handlePageException rather
	// than ExceptionHandler.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale locale = cmdContext.getLocale();

	Hashtable bundle = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);	

_jspx_out.print(_jspx_html_data[12]);
	// Errors from here through fragment 28 are shown by ExceptionHandler, and output then resumes
	// with fragment 29.
	try
    {
		String parentProductReferenceNumber = 
            request.getParameter("productrfnbr");
        String langId = request.getParameter("langId");

		// DataBeanManager.activate fills the bean from the reference number and language keys set
		// on it, after which the image getters are read.
		CatalogEntryDescriptionAccessBean bigImgBn = new CatalogEntryDescriptionDataBean();
        String bigImagePath = null;
        String thumbImagePath = null;
        // Without productrfnbr no lookup runs and both paths stay null; a request carrying only
        // langId prints empty strings after fragments 15 and 16.
        if(parentProductReferenceNumber != null)
        {
            bigImgBn.setInitKey_catalogEntryReferenceNumber(parentProductReferenceNumber);
            bigImgBn.setInitKey_language_id(langId);
            DataBeanManager.activate(bigImgBn, request);
            bigImagePath = bigImgBn.getFullImage();
            thumbImagePath = bigImgBn.getThumbNail();
        }    
		    	
		// Null paths become empty strings, and non-null paths are printed in their
		// UIUtil.toJavaScript form.
		String bigImage = bigImagePath !=null?com.ibm.commerce.tools.util.UIUtil.toJavaScript(bigImagePath):"";
		String thumbnail = thumbImagePath !=null?com.ibm.commerce.tools.util.UIUtil.toJavaScript(thumbImagePath):"";

_jspx_out.print(_jspx_html_data[13]);
	// Labels pass through UIUtil.toHTML and alert texts through UIUtil.toJavaScript; the same key
	// is printed more than once where several fragments need it.
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("image")));
_jspx_out.print(_jspx_html_data[14]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.getCSSFile(locale));
_jspx_out.print(_jspx_html_data[15]);
	_jspx_out.print(bigImage);
_jspx_out.print(_jspx_html_data[16]);
	_jspx_out.print(thumbnail);
_jspx_out.print(_jspx_html_data[17]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[18]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[19]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("noSpaceForImageLocation")));
_jspx_out.print(_jspx_html_data[20]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("noSpaceForImageLocation")));
_jspx_out.print(_jspx_html_data[21]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[22]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[23]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("noSpaceForImageLocation")));
_jspx_out.print(_jspx_html_data[24]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("noSpaceForImageLocation")));
_jspx_out.print(_jspx_html_data[25]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("image")));
_jspx_out.print(_jspx_html_data[26]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("fullimage")));
_jspx_out.print(_jspx_html_data[27]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("thumbnail")));
_jspx_out.print(_jspx_html_data[28]);
	
     }
	catch (Exception ex)
    { 
	  	// Reports the error in the response, and processing then continues with the closing
	  	// fragment.
	  	ExceptionHandler.displayJspException(request, response, ex); 
	}
// Printed on both the normal path and the inner-error path.
_jspx_out.print(_jspx_html_data[29]);
	
    }
    catch( java.lang.Exception e )
      {
        // Clears unflushed output so the error handling does not follow partial page content;
        // without a page context the error is rethrown as a ServletException.
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (pageContext == null) throw new javax.servlet.ServletException(e);
        pageContext.handlePageException(e);
      }
    catch( java.lang.Throwable t )
      {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        // Non-Exception throwables are wrapped, keeping their message and cause.
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        pageContext.handlePageException(new java.lang.Exception(t.getMessage(), t));
      }
    finally
      {
        // Flushes on every path, including after handlePageException.
        if (_jspx_out != null)
          _jspx_out.flush();
        // Runs on every path so the page context is returned to the factory whenever one was
        // obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
  }

	/**
	 * Static, so the init-parameter check runs once for the class rather than once per request.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static  boolean throwException = true;

  //Get the servlet init parameter and check whether it'is true or false.

		private void setBooleanIgnoreException(){

	if ( checkedAttributeIgnoreException ) return;

		checkedAttributeIgnoreException = true;
		// Any casing of true, such as TRUE, sets throwException to false; a missing or other value
		// leaves it true.
		String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (value != null && value.toLowerCase().equals("true"))
			throwException = false;

		}
 }
