/*
 * Renders a catalog tool page that shows a product's manufacturer part number and manufacturer
 * name. On the first request, _jspx_init loads the page's static text fragments into
 * _jspx_html_data. Each call of _jspService prints fragments 0 to 30 in order, placing between
 * them texts from the locale's catalog.ProductNLS table and the two manufacturer values read for
 * the productrfnbr parameter. Lookup errors are reported inside the page through ExceptionHandler,
 * and other failures go to the page-context exception handling.
 */
package tools.catalog;

import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;

import java.util.Hashtable;
import java.util.Locale;

import org.apache.jasper.runtime.HttpJspBase;

public class _ProductManufacturer_jsp_0 extends HttpJspBase {


  // static page text fragments, read from the .dat resource on first request
  static char[][] _jspx_html_data = null;

    static final java.lang.String fHeader = 
"";
    /**
     * Set only after _jspx_init returns normally; being volatile, a true value also publishes the
     * loaded array to other threads.
     */
    private static volatile boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.JasperException {
    // The finally block closes in, which also closes is, and closes is directly only when in was
    // never created.
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int i = 0;try
 {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ProductManufacturer_jsp_0.dat");
        in = new java.io.ObjectInputStream(is);
        // Any failure to find, read or cast the resource surfaces as a JasperException with a
        // fixed message.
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
        _ProductManufacturer_jsp_0 page = this;

    setBooleanIgnoreException();


    try {
    // A failed load leaves pageContext null, so the outer catch throws a ServletException and the
    // next request tries the load again.
    if( !_jspx_inited )
      { _jspx_init();
        _jspx_inited = true;
      }

      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested, and output is buffered in 8192 characters with autoflush.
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
_jspx_out.print(_jspx_html_data[6]);
_jspx_out.print(_jspx_html_data[7]);
_jspx_out.print(_jspx_html_data[8]);
_jspx_out.print(_jspx_html_data[9]);
_jspx_out.print(_jspx_html_data[10]);

	// Replaces the earlier content type before any dynamic text is written.
	response.setContentType("text/html;charset=UTF-8");

_jspx_out.print(_jspx_html_data[11]);
	response.setHeader("Pragma", "No-cache");

_jspx_out.print(_jspx_html_data[12]);
	// A zero Expires date marks the page as already expired.
	response.setDateHeader("Expires", 0);

_jspx_out.print(_jspx_html_data[13]);
	response.setHeader("Cache-Control", "no-cache");

_jspx_out.print(_jspx_html_data[14]);
_jspx_out.print(_jspx_html_data[15]);
_jspx_out.print(_jspx_html_data[16]);
	
	// Without the CommandContext attribute, getLocale throws outside the inner try, so
	// ExceptionHandler is skipped and the outer catch handles it.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale locale = cmdContext.getLocale();

	Hashtable bundle = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);

_jspx_out.print(_jspx_html_data[17]);
	// Failures from here through fragment 29 are shown by ExceptionHandler, and rendering then
	// continues with fragment 30.
	try{
		String parentProductReferenceNumber = 
            request.getParameter("productrfnbr");
        String langId = request.getParameter("langId");		
		String manufacturerPartNumber=null;
		String manufacturerName=null;
		CatalogEntryAccessBean catEntBn = new CatalogEntryAccessBean();
		// The getters are read directly after the reference number key is set; langId is read but
		// never passed to this bean.
		if(parentProductReferenceNumber != null){
			catEntBn.setInitKey_catalogEntryReferenceNumber(parentProductReferenceNumber);
			manufacturerPartNumber=catEntBn.getManufacturerPartNumber();
			manufacturerName=catEntBn.getManufacturerName();
		}
		// Null values become empty strings, so a request without productrfnbr prints empty strings
		// after fragments 20 and 21.
		manufacturerPartNumber = manufacturerPartNumber !=null ? com.ibm.commerce.tools.util.UIUtil.toJavaScript(manufacturerPartNumber):"";
		manufacturerName = manufacturerName!=null ? com.ibm.commerce.tools.util.UIUtil.toJavaScript(manufacturerName):"";

_jspx_out.print(_jspx_html_data[18]);
	// Labels go through UIUtil.toHTML and alert texts through UIUtil.toJavaScript.
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("manufacturer")));
_jspx_out.print(_jspx_html_data[19]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.getCSSFile(locale));
_jspx_out.print(_jspx_html_data[20]);
	_jspx_out.print(manufacturerPartNumber);
_jspx_out.print(_jspx_html_data[21]);
	_jspx_out.print(manufacturerName);
_jspx_out.print(_jspx_html_data[22]);
	// fieldSizeExceeded is printed four times, once after each of fragments 22 to 25.
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[23]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[24]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[25]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)bundle.get("fieldSizeExceeded")));
_jspx_out.print(_jspx_html_data[26]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("manufacturerinfo")));
_jspx_out.print(_jspx_html_data[27]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("manufacturerPartNumber")));
_jspx_out.print(_jspx_html_data[28]);
	_jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toHTML((String)bundle.get("manufacturerName")));
_jspx_out.print(_jspx_html_data[29]);
	
  }
	catch (Exception ex) { 
	  	// Writes the error into the response, after which the closing fragment is still printed.
	  	ExceptionHandler.displayJspException(request, response, ex); 
	}
_jspx_out.print(_jspx_html_data[30]);
	
    }
    catch( java.lang.Exception e )
      {
        // Discards unflushed output before handlePageException, or throws a ServletException when
        // no page context was created.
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
        // Flushes remaining output on both the normal and the error path.
        if (_jspx_out != null)
          _jspx_out.flush();
        // Runs on every path so the page context goes back to the factory whenever one was
        // obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
  }

	/**
	 * Static, so the check in setBooleanIgnoreException runs once for the class.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static  boolean throwException = true;

  //Get the servlet init parameter and check whether it'is true or false.

		private void setBooleanIgnoreException(){

	if ( checkedAttributeIgnoreException ) return;

		checkedAttributeIgnoreException = true;
		// The value is lower-cased before comparison, so TRUE or True also sets throwException to
		// false.
		String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (value != null && value.toLowerCase().equals("true"))
			throwException = false;

		}
 }
