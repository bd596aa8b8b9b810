/*
 * Renders the detail page for creating an attribute under a product, with values placed into both
 * HTML and script fragments. Markup fragments are loaded once from a serialized resource into the
 * shared `_jspx_html_data` array, then printed in order on each request. When an `attributeId`
 * parameter is present, an `AttributeDataBean` is activated to supply a name and description for
 * prefilling. The product's items are looked up to produce a small count that is written into the
 * page. Localized messages come from a locale-specific table and are escaped for JavaScript or
 * HTML, depending on where they are printed.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.ItemAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.AttributeDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _NewAttributeDetail_jsp_0
extends HttpJspBase {


  public _NewAttributeDetail_jsp_0( ) {
  }

  /**
   * Set only after a successful `_jspx_init`, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
    Object exception = null;
    _NewAttributeDetail_jsp_0 _jspx_page = this;

  // Reads the init parameter before any output, at most once per class.
  setBooleanIgnoreException();
  try {

    if (!_jspx_inited) {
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

    out.print( _jspx_html_data[0] );
    out.print( _jspx_html_data[1] );
    out.print( _jspx_html_data[2] );
    out.print( _jspx_html_data[3] );
    out.print( _jspx_html_data[4] );
    out.print( _jspx_html_data[5] );
    // Replaces the earlier `Cp1252` charset, provided the response has not yet been committed.
    response.setContentType("text/html;charset=UTF-8");
    out.print( _jspx_html_data[6] );
    response.setHeader("Pragma","No-cache"); //HTTP 1.0
    out.print( _jspx_html_data[7] );
    response.setDateHeader ("Expires", 0); //Prevents caching at the proxy server
    out.print( _jspx_html_data[8] );
    response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1
    out.print( _jspx_html_data[9] );
    out.print( _jspx_html_data[10] );

    out.print( _jspx_html_data[11] );
    
// A missing `CommandContext` attribute throws here, outside the inner try, so the outer catch
// handles it.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale  locale = cmdContext.getLocale();
Hashtable  resTable = (Hashtable)ResourceDirectory.lookup("catalog.AttributeNLS", locale);

    
	
	
    out.print( _jspx_html_data[12] );

try {
	// If `productrfnbr` is absent or not numeric, `new Long(productId)` below throws
	// `NumberFormatException`. The inner catch then reports it through `ExceptionHandler`.
	String productId = request.getParameter("productrfnbr");
	String attributeId = request.getParameter("attributeId");

	//create AttributeDataBean java bean for this JSP to use
	AttributeDataBean aBean = new AttributeDataBean();
	String attributeName = null;
	String attributeDesc = null;

	// Without an `attributeId`, the bean is never activated, and both name and description end up
	// as empty strings.
	if (null != attributeId) {
	    // A non-numeric `attributeId` throws `NumberFormatException` before activation.
	    aBean.setAttributeId(new Long(attributeId));
	    //activate this bean to finish initialization
	    DataBeanManager.activate(aBean, request);
	    attributeName = aBean.getAttributeName();
	    attributeDesc = aBean.getAttributeDescription();
	}
	//make sure that JS can accept those special characters in the strings.
	if (null != attributeName)
	    attributeName = UIUtil.toJavaScript(attributeName);
	else
	    attributeName = "";

	if (null != attributeDesc)
	    attributeDesc = UIUtil.toJavaScript(attributeDesc);
	else
	    attributeDesc = "";

	// Always "STRING"; it is printed into the page as the initial attribute type.
	String attributeType = "STRING";

	//collect catalog entry reference numbers of the items under the product;
	//the loop stops after the first one
    	String whereClause = null;
    	// `ii` ends as 0 when the product has no items and 1 otherwise. For example, a product
    	// with three items yields `ii = 1` and one reference number in `refnbrs`.
    	int ii=0;
    	//use ItemAccessBean to find the items under the product
    	Enumeration items = (new ItemAccessBean()).findByProduct(new Long(productId));
    	Vector refnbrs = new Vector();

	if (items != null) {
	    while (items.hasMoreElements()) {
	    	ItemAccessBean cebean = (ItemAccessBean)items.nextElement();
	    	refnbrs.addElement(cebean.getCatalogEntryReferenceNumber());
	    	if (++ii > 0) break;
	    }//end while
	}//end if (items != null)


    out.print( _jspx_html_data[13] );
    out.print( UIUtil.toHTML((String)resTable.get("Description") )  );
    out.print( _jspx_html_data[14] );
    out.print(UIUtil.getCSSFile(locale));
    out.print( _jspx_html_data[15] );
    out.print( attributeName );
    out.print( _jspx_html_data[16] );
    out.print( attributeDesc );
    out.print( _jspx_html_data[17] );
    out.print( attributeType );
    out.print( _jspx_html_data[18] );
    // Messages placed inside script are escaped with `toJavaScript`. Labels placed in markup below
    // use `toHTML`.
    out.print( UIUtil.toJavaScript((String)resTable.get("attributeNameRequiredMessage") ) );
    out.print( _jspx_html_data[19] );
    out.print( UIUtil.toJavaScript((String)resTable.get("fieldSizeExceeded_attributeName")) );
    out.print( _jspx_html_data[20] );
    out.print( UIUtil.toJavaScript((String)resTable.get("fieldSizeExceeded_attributeDesc")) );
    out.print( _jspx_html_data[21] );
    // The 0-or-1 item count from the loop above is passed into the page's script.
    out.print( ii );
    out.print( _jspx_html_data[22] );
    out.print( UIUtil.toJavaScript((String)resTable.get("attributeCreateConfirm")) );
    out.print( _jspx_html_data[23] );
    out.print( UIUtil.toHTML((String)resTable.get("attrgeneralinfo"))  );
    out.print( _jspx_html_data[24] );
    out.print( UIUtil.toHTML((String)resTable.get("requiredAttrname")) );
    out.print( _jspx_html_data[25] );
    out.print( UIUtil.toHTML((String)resTable.get("attrdesc")) );
    out.print( _jspx_html_data[26] );
    out.print( UIUtil.toHTML((String)resTable.get("attrType"))  );
    out.print( _jspx_html_data[27] );
    out.print( UIUtil.toHTML((String)resTable.get("string")) );
    out.print( _jspx_html_data[28] );
    out.print( UIUtil.toHTML((String)resTable.get("integer")) );
    out.print( _jspx_html_data[29] );
    out.print( UIUtil.toHTML((String)resTable.get("float")) );
    out.print( _jspx_html_data[30] );

} catch( Exception e ) {
	// Reports the error and lets rendering continue, so fragment 31 still closes the page.
	ExceptionHandler.displayJspException(request, response, e);
}

    out.print( _jspx_html_data[31] );

  } catch( Exception ex ) {
    // Clears partial buffered output. If no page context exists yet, the error is wrapped in a
    // `ServletException`.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException( ex );
  } catch( Throwable ex ) {
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Throwables that are not Exceptions keep their message and cause.
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException( new Exception(ex.getMessage(), ex) );
  } finally {
    // Always flushes output. The page context is released only if the factory was obtained.
    if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
  }


  static char[][] _jspx_html_data = null;
  static final String fHeader="";

  /**
   * Checks the "jsp.repeatTag.ignoreException" init parameter once and sets `throwException` to
   * false only when it equals "true", ignoring case.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true; // test only once
    String paramValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (paramValue != null && paramValue.toLowerCase().equals("true")) throwException = false; // else retain the default value
  }

  /**
   * Loads the serialized `char[][]` of markup fragments for this page from the class path. Any
   * failure, including a missing resource, is reported as a `JasperException` with a fixed
   * message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream fis = null;
    InputStream is = null;
    int n = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/catalog/_NewAttributeDetail_jsp_0.dat");
    fis = new ObjectInputStream(is);
      _jspx_html_data = (char[][])fis.readObject();
    }
    catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
      // Closing the wrapper closes the raw stream too. The raw stream is closed directly only when
      // the wrapper could not be created.
      if (fis != null) {
        try { fis.close(); } catch (IOException ex) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ex) {}
      }
    }    }

}
