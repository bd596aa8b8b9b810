/*
 * Renders the manufacturer page for a catalog item or product. The static markup comes from a
 * serialized array of character fragments, loaded once from a classpath resource, and _jspService
 * writes those fragments in index order with dynamic values spliced between them. The manufacturer
 * part number and name come from an item data bean when itemrfnbr is sent, otherwise from a
 * product data bean, and are escaped for JavaScript before output. Labels come from the locale's
 * catalog.ItemNLS table. Errors in the lookup section are shown through ExceptionHandler, and
 * other failures go to the page context's error handling.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.ItemDataBean;
import com.ibm.commerce.tools.catalog.beans.ProductDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ItemManufacturer_jsp_0 extends HttpJspBase {

	
  /**
   * Filled by _jspx_init, with each index holding one static markup piece. _jspService writes
   * indices 0 through 25 in order, so the resource must hold at least 26 fragments laid out to
   * match.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = 
"";

  /**
   * Set only after _jspx_init returns without throwing, so a failed load is retried on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException = true;
  /**
   * Reads one serialized char[][] from the classpath resource named after this class. A missing
   * resource gives a null stream, which makes the ObjectInputStream constructor throw. That
   * failure, and any read or cast failure, surfaces as the same JasperException without its cause.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream ois = null;
    InputStream metaIn = null;
    int num_read=0;
    try { 
    metaIn = this.getClass().getClassLoader().getResourceAsStream("tools/catalog/_ItemManufacturer_jsp_0.dat");
    ois = new ObjectInputStream(metaIn);
        _jspx_html_data = (char[][])ois.readObject();
    } catch (Exception e) {
           throw new JasperException("Unable to open data file");   
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      try {
        if (ois != null) {
  	  ois.close();
        } else if (metaIn != null) {
  	  metaIn.close();
        }
      } catch (IOException ioe) {
      }
    }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;

    // Reads the servlet init parameter at most once per class, because its guard flag is static.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252"); 
      // The arguments request no session, an 8192-character buffer and auto-flush, so output is
      // held until the buffer fills or the finally block flushes it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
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
 	response.setDateHeader("Expires", 0);           // Prevents caching at the proxy server
	
      out.write(_jspx_html_data[8]);
	response.setHeader("Cache-Control", "no-cache");
	
      out.write(_jspx_html_data[9]);  

      out.write(_jspx_html_data[10]);

      out.write(_jspx_html_data[11]);
      // Parse argument
      String productID=null, itemID=null;
      String mfPartNumber=null, mfName=null;
      String partNumJs=null, mfNameJs=null;

      // The command context must be set as a request attribute before this page runs. If it is
      // absent, getLocale throws NullPointerException, which reaches the outer catch rather than
      // the inner error display.
      CommandContext cmdContext = (CommandContext) (request.getAttribute("CommandContext"));
     
      //get the locale from the command context and find the item NLS resources
      Locale jLocale      = cmdContext.getLocale();

      Hashtable  itemNLS  = (Hashtable) ResourceDirectory.lookup("catalog.ItemNLS", jLocale);

      out.write(_jspx_html_data[12]);
    

try {


    // Get the request parameters.
    productID = request.getParameter("productrfnbr");  
    request.getParameter("langId"); 
    itemID = request.getParameter("itemrfnbr");  
    // get the manufacturer attributes from the item or product
    ProductDataBean pS = new ProductDataBean();
    ItemDataBean iS = new ItemDataBean();

    // An item reference wins over a product one: with both parameters present, only the item bean
    // is activated. A product yields only a name, so the part number stays null and is written as
    // an empty string.
    if (itemID!= null) {
        iS.setItemRefNum(itemID);
        DataBeanManager.activate(iS, request);
        mfPartNumber=iS.getMfPartNumber();
        mfName=iS.getMfName();

    } else if (productID!= null) {
        pS.setProductRefNum(productID);
        DataBeanManager.activate(pS, request);
        mfName=pS.getMfName();
    }


    //the values are written into JavaScript, so quote characters have to be escaped
    if (mfPartNumber!=null){
    // A null value becomes an empty string, so the script never receives the literal text null.
    partNumJs = (mfPartNumber!= null) ? UIUtil.toJavaScript(mfPartNumber) :"";
    }else{
    partNumJs ="";
    }
    if (mfName!=null){
    mfNameJs = (mfName!= null) ? UIUtil.toJavaScript(mfName) : "";
    }else{
    mfNameJs ="";
    }

  

      out.write(_jspx_html_data[13]);
      // Label text is HTML-escaped, and the CSS file path written next is chosen by locale.
      out.print( UIUtil.toHTML((String)itemNLS.get("manufacturer")) );
      out.write(_jspx_html_data[14]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write(_jspx_html_data[15]);
      out.print( partNumJs );
      out.write(_jspx_html_data[16]);
      out.print( mfNameJs );
      out.write(_jspx_html_data[17]);
      // The same fieldSizeExceeded message is emitted four times, once in each slot between
      // fragments 17 and 21.
      out.print( UIUtil.toJavaScript((String)itemNLS.get("fieldSizeExceeded")) );
      out.write(_jspx_html_data[18]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("fieldSizeExceeded")) );
      out.write(_jspx_html_data[19]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("fieldSizeExceeded")) );
      out.write(_jspx_html_data[20]);
      out.print( UIUtil.toJavaScript((String)itemNLS.get("fieldSizeExceeded")) );
      out.write(_jspx_html_data[21]);
      out.print( UIUtil.toHTML((String)itemNLS.get("manufacturerinfo")) );
      out.write(_jspx_html_data[22]);
      out.print( UIUtil.toHTML((String)itemNLS.get("manufacturerPartNumber")) );
      out.write(_jspx_html_data[23]);
      out.print( UIUtil.toHTML((String)itemNLS.get("manufacturerName")) );
      out.write(_jspx_html_data[24]);
 
}
catch (Exception e){
      // Only reports the error. Execution continues, so fragment 25 is still written after the
      // message.
      com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);
}

      out.write(_jspx_html_data[25]);
    } 
	catch (Exception e) {
		// Discards buffered output that has not been flushed yet, so the error page does not
		// follow partial markup. An unbuffered writer has nothing to clear.
		if (out != null &&
			out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(e);
	} 
	catch (java.lang.Throwable e) {
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		// Non-Exception throwables are wrapped, keeping their message and cause.
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(new Exception(e.getMessage(), e));
	}
	finally {
		if (out != null) out.flush();
		// Returns the page context to the factory on every path, including after
		// handlePageException.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
  }
  /**
   * Records whether the init parameter jsp.repeatTag.ignoreException equals "true" in any letter
   * case. Only that value sets throwException to false, and every call after the first returns at
   * once.
   */
  private void setBooleanIgnoreException() {
	  if (checkedAttributeIgnoreException) return;
	  checkedAttributeIgnoreException = true;
	  String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	  if (value != null && value.toLowerCase().equals("true"))
		throwException = false;
  }

}
