/*
 * Renders the vendor purchase order detail page, a form whose labels cover item, fulfillment
 * center, expected date, quantity, unit of measure and comments. Like the contact page, it loads a
 * serialized char[][] of fixed text once through _jspx_init and prints those chunks in order, with
 * dynamic values between them. It takes a FulfillmentCenterListDataBean from request scope, or
 * creates one, and activates it for the current store. It then copies each center's id, plain
 * display name, and escaped and quoted display name into three parallel Vectors. Those Vectors
 * feed both the script values and the option list, so their indices must stay aligned.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _VendorDetail_jsp_0 extends HttpJspBase {

    static final String fHeader = "";
    /**
     * Becomes true only after a successful load, so a failed load is attempted again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;

    private static boolean throwException = true;
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Checks the jsp.repeatTag.ignoreException init parameter on the first call only; a value of
     * true in any letter case clears throwException, and any other value, or none, sets it.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) 
            return;
        checkedAttributeIgnoreException = true;

        String v = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (v != null && v.toLowerCase().equals("true"))
            throwException = false;
        else 
            throwException = true;
    }

    /**
     * One char array per fixed chunk; indices 0 through 72 are printed, so the resource needs at
     * least 73 entries.
     */
    static char[][] _jspx_html_data_buf = null;

    public final void _jspx_init( ) throws JasperException
    {
	ObjectInputStream in = null;
	InputStream s = null;
        int index = 0;

	try {
	    ClassLoader loader = this.getClass().getClassLoader();
	    // Looked up beside this class on the class path; a null stream makes the ObjectInputStream
	    // constructor throw, and that becomes the JasperException below.
	    s = loader.getResourceAsStream("tools/inventory/_VendorDetail_jsp_0.dat");
	    in=new ObjectInputStream(s);
            _jspx_html_data_buf = (char[][])in.readObject();
	} catch(Exception e) {
          throw new JasperException("Unable to open data file");
	}
	finally {
	    // Closing the object stream also closes the stream it wraps, so the raw stream is closed
	    // on its own only when the wrapper was never created.
	    if (in != null) {
	    	try { in.close();} catch (IOException e) {}
	    } else if (s != null) {
	    	try { s.close(); } catch (IOException e) {}
	    }
	}
    }


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
    {
	javax.servlet.jsp.JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	javax.servlet.http.HttpSession session = null;
	javax.servlet.ServletContext _application = null;
	javax.servlet.ServletConfig _config = null;
	javax.servlet.jsp.JspWriter out = null;
	java.lang.Object page = this;

	_VendorDetail_jsp_0 _jspx_self = this;
	Throwable tempException = null;
	setBooleanIgnoreException();
      
	try {
	    if (!_jspx_inited) {
		_jspx_init();
		_jspx_inited = true;
	    }
	    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
	    // Arguments request no session, an 8192-char buffer and auto-flush.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
	    _application = pageContext.getServletContext();
	    _config = pageContext.getServletConfig();
	    out = pageContext.getOut();

	       out.print(_jspx_html_data_buf[0]);

	       out.print(_jspx_html_data_buf[1]);
	       out.print(_jspx_html_data_buf[2]);
	       out.print(_jspx_html_data_buf[3]);
	       out.print(_jspx_html_data_buf[4]);
	       out.print(_jspx_html_data_buf[5]);
	       out.print(_jspx_html_data_buf[6]);
	       out.print(_jspx_html_data_buf[7]);
	       out.print(_jspx_html_data_buf[8]);
	       out.print(_jspx_html_data_buf[9]);
	       out.print(_jspx_html_data_buf[10]);
	       out.print(_jspx_html_data_buf[11]);
	       out.print(_jspx_html_data_buf[12]);
	       out.print(_jspx_html_data_buf[13]);
	       out.print(_jspx_html_data_buf[14]);
	       out.print(_jspx_html_data_buf[15]);
	       out.print(_jspx_html_data_buf[16]);
	       out.print(_jspx_html_data_buf[17]);
	       out.print(_jspx_html_data_buf[18]);
	       out.print(_jspx_html_data_buf[19]);
	       out.print(_jspx_html_data_buf[20]);
	       out.print(_jspx_html_data_buf[21]);
 // These headers follow printed text and apply only while the response is uncommitted, which the
 // buffer allows until it first fills and flushes.
 response.setContentType("text/html;charset=UTF-8"); 
	       out.print(_jspx_html_data_buf[22]);
 response.setHeader("Pragma", "No-cache"); 
	       out.print(_jspx_html_data_buf[23]);
 response.setDateHeader("Expires", 0); 
	       out.print(_jspx_html_data_buf[24]);
 response.setHeader("Cache-Control", "no-cache"); 
	       out.print(_jspx_html_data_buf[25]);
	       out.print(_jspx_html_data_buf[26]);
	       out.print(_jspx_html_data_buf[27]);

	javax.servlet.jsp.tagext.TagData __Temp_TagData;
	com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean fulfillmentCenterList = null;
	boolean _jspx_exists_fulfillmentCenterList=false;
//* Use Bean: 1
synchronized (request) {
	fulfillmentCenterList = (com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean) pageContext.getAttribute("fulfillmentCenterList", PageContext.REQUEST_SCOPE);
	if (fulfillmentCenterList == null){
		_jspx_exists_fulfillmentCenterList=false;
		try {
			// The bean is created through this page's class loader; any failure becomes a
			// ServletException naming the class, and the outer catch passes it to the error page.
			fulfillmentCenterList = (com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean) java.beans.Beans.instantiate(_jspx_self.getClass().getClassLoader(),"com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean");
		} catch (Exception ex) {
			throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean");
		}
		pageContext.setAttribute("fulfillmentCenterList", fulfillmentCenterList, PageContext.REQUEST_SCOPE);
	}else 
		_jspx_exists_fulfillmentCenterList=true;
}
// Chunk 28 is printed only when no bean was found in request scope and one was created here.
if (!_jspx_exists_fulfillmentCenterList) {

	       out.print(_jspx_html_data_buf[28]);
}

	       out.print(_jspx_html_data_buf[29]);

  CommandContext context = (CommandContext) request.getAttribute ("CommandContext");
  Locale jLocale = context.getLocale();
  Hashtable RS;
  
  RS = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);

  if (RS ==null)
	System.out.println("!!!! RS is null");

  // The store id is passed as a string to the bean before activation.
  String storeId = context.getStoreId().toString();
  String language = context.getLanguageId().toString();
  
	//Retrieve the FulfillmentCenterListDataBean bean
  fulfillmentCenterList.setStoreentId(storeId);
  FulfillmentCenterDataBean fulfillmentCenter = null;
  int fulfillmentListLength = 0;
  
  // Activation comes after setStoreentId, so the store id is already in place when the bean is
  // populated.
  DataBeanManager.activate(fulfillmentCenterList, request);
  FulfillmentCenterDataBean[] fulfillmentCenterMap = fulfillmentCenterList.getFulfillmentCenterList();
  
  // A null list is handled as an empty one: the length stays 0, no Vector gets an element and the
  // option loop prints nothing.
  if (fulfillmentCenterMap!=null)
  {
    fulfillmentListLength = fulfillmentCenterMap.length;
  }
  
  Vector fcenterId = new Vector();
  Vector fcenterName = new Vector();
  Vector fcenterNameJS = new Vector();
  
  String tempId;
  
  for(int i=0; i<fulfillmentListLength; i++)
  {
    fulfillmentCenter = fulfillmentCenterMap[i];
    tempId = fulfillmentCenter.getFulfillmentCenterId();
    String tempName = fulfillmentCenter.getDisplayName();
    // The JavaScript-escaped name is then HTML-escaped and wrapped in double quotes; for example,
    // a display name Main becomes the seven characters "Main", quotes included.
    String tempNameJS = UIUtil.toJavaScript(fulfillmentCenter.getDisplayName());
    tempNameJS = UIUtil.toHTML(tempNameJS);
    String tempName2 = "\""+tempNameJS+"\"";

    if( tempName2 == null) tempName2 = tempId;
    // Each center adds exactly one element to each Vector, in list order, so index i names the
    // same center in all three.
    fcenterId.addElement(tempId);
    fcenterName.addElement(tempName);
    fcenterNameJS.addElement(tempName2);
  }

 //retrieve fulfillment center list end
 
  String status2 = request.getParameter("status2");
  String status = request.getParameter("status");
  // Both parameters are escaped for JavaScript strings when present; when absent, each stays null
  // and prints as the text null.
  if (status2 != null)
    status2 = UIUtil.toJavaScript(status2);
  if (status != null)
    status = UIUtil.toJavaScript(status);

	       out.print(_jspx_html_data_buf[30]);
	       out.print(UIUtil.getCSSFile(jLocale));
	       out.print(_jspx_html_data_buf[31]);
	       out.print(status);
	       out.print(_jspx_html_data_buf[32]);
	       out.print(status2);
	       out.print(_jspx_html_data_buf[33]);
	       // A Vector prints as its toString form; for example, ids 1 and 2 print as [1, 2], which
	       // is also valid array-literal syntax.
	       out.print(fcenterId);
	       out.print(_jspx_html_data_buf[34]);
	       out.print(fulfillmentListLength);
	       out.print(_jspx_html_data_buf[35]);
	       out.print(fcenterId);
	       out.print(_jspx_html_data_buf[36]);
	       out.print(fulfillmentListLength);
	       out.print(_jspx_html_data_buf[37]);
	       out.print(fulfillmentListLength);
	       out.print(_jspx_html_data_buf[38]);
	       out.print(UIUtil.toJavaScript((String)RS.get("noFulfillmentCenters") ));
	       out.print(_jspx_html_data_buf[39]);
	       out.print(UIUtil.toJavaScript((String)RS.get("noItemSelected") ));
	       out.print(_jspx_html_data_buf[40]);
	       out.print(UIUtil.toJavaScript((String)RS.get("invalidDate") ));
	       out.print(_jspx_html_data_buf[41]);
	       out.print(UIUtil.toJavaScript((String)RS.get("invalidDate") ));
	       out.print(_jspx_html_data_buf[42]);
	       out.print(UIUtil.toJavaScript((String)RS.get("invalidQuantity") ));
	       out.print(_jspx_html_data_buf[43]);
	       out.print(UIUtil.toJavaScript((String)RS.get("invalidQuantity") ));
	       out.print(_jspx_html_data_buf[44]);
	       out.print(UIUtil.toJavaScript((String)RS.get("quantityOrderedExceed") ));
	       out.print(_jspx_html_data_buf[45]);
	       out.print(UIUtil.toJavaScript((String)RS.get("commentExceedMaxLength") ));
	       out.print(_jspx_html_data_buf[46]);
	       out.print(UIUtil.toJavaScript((String)RS.get("duplicate") ));
	       out.print(_jspx_html_data_buf[47]);
	       out.print(fcenterId);
	       out.print(_jspx_html_data_buf[48]);
	       // Each element already carries its own quotes, so two centers named Main and East print
	       // as ["Main", "East"].
	       out.print(fcenterNameJS);
	       out.print(_jspx_html_data_buf[49]);
	       out.print(status);
	       out.print(_jspx_html_data_buf[50]);
	       out.print(status);
	       out.print(_jspx_html_data_buf[51]);
	       out.print(UIUtil.toJavaScript((String)RS.get("VendorPurchaseCancelConfirmation") ));
	       out.print(_jspx_html_data_buf[52]);
	       out.print(UIUtil.toHTML((String)RS.get("vendorPurchaseOrderDetailAdd") ));
	       out.print(_jspx_html_data_buf[53]);
	       out.print(UIUtil.toHTML((String)RS.get("vendorPurchaseOrderDetailChange") ));
	       out.print(_jspx_html_data_buf[54]);
	       out.print(UIUtil.getCSSFile(jLocale));
	       out.print(_jspx_html_data_buf[55]);
	       out.print(UIUtil.toHTML((String)RS.get("itemLabel") ));
	       out.print(_jspx_html_data_buf[56]);
	       out.print(UIUtil.toHTML((String)RS.get("findButton") ));
	       out.print(_jspx_html_data_buf[57]);
	       out.print(UIUtil.toHTML((String)RS.get("fulfillmentCenter") ));
	       out.print(_jspx_html_data_buf[58]);

  // Starts true and is cleared after the first option, so chunk 61 is printed for index 0 only,
  // and only when the list is not empty.
  boolean selected = true;
  String option;
  
  for(int i=0; i<fulfillmentListLength; i++)
  {
    option = (String)fcenterName.elementAt(i);
    String optionId = (String)fcenterId.elementAt(i);

	       out.print(_jspx_html_data_buf[59]);
	       // The option carries its index i, which matches that center's position in the id and
	       // name lists printed earlier.
	       out.print(i);
	       out.print(_jspx_html_data_buf[60]);
      if(selected == true)
      {

	       out.print(_jspx_html_data_buf[61]);

        selected  = false;
      }
  
	       out.print(_jspx_html_data_buf[62]);
	       out.print(UIUtil.toHTML(option));
	       out.print(_jspx_html_data_buf[63]);

  }
  
	       out.print(_jspx_html_data_buf[64]);
	       out.print(UIUtil.toHTML((String)RS.get("expectedDateRequired") ));
	       out.print(_jspx_html_data_buf[65]);
	       out.print(UIUtil.toHTML((String)RS.get("year") ));
	       out.print(_jspx_html_data_buf[66]);
	       out.print(UIUtil.toHTML((String)RS.get("month") ));
	       out.print(_jspx_html_data_buf[67]);
	       out.print(UIUtil.toHTML((String)RS.get("day") ));
	       out.print(_jspx_html_data_buf[68]);
	       out.print(RS.get("chooseDate"));
	       out.print(_jspx_html_data_buf[69]);


	       out.print(UIUtil.toHTML((String)RS.get("quantityRequired") ));
	       out.print(_jspx_html_data_buf[70]);
	       out.print(UIUtil.toHTML((String)RS.get("unitOfMeasure") ));
	       out.print(_jspx_html_data_buf[71]);
	       out.print(UIUtil.toHTML((String)RS.get("comments") ));
	       out.print(_jspx_html_data_buf[72]);

	

    }
    catch( Exception _ex )
    {
        // Buffered output is dropped before the error page is handled. A Throwable that is not an
        // Exception is wrapped, keeping its message and cause.
        if(out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(_ex);
    } 
    catch ( Throwable _t )
    {
        if(out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(_t);
        pageContext.handlePageException(new Exception(_t.getMessage(), _t));
    } 
    finally 
    {
        // Buffered text is flushed before the page context goes back to the factory, whether the
        // body finished normally or an error was handled.
        if(out != null)
            out.flush();
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
