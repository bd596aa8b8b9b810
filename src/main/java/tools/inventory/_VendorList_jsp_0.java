/*
 * Renders a paged list of the vendors for the store in the request's command context. _jspService
 * loads the page's static text once through _jspx_init into _jspx_html_data, then prints those
 * text chunks in order with dynamic values between them. It finds or creates a vendor list bean in
 * request scope, sets its store and language, activates it to load the vendors, and prints one
 * table row per vendor in the window given by the startindex and listsize request parameters. The
 * flags _jspx_inited and checkedAttributeIgnoreException are static, so the one-time work they
 * guard is shared by all requests to this class.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.VendorDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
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
import javax.servlet.jsp.PageContext;

public class _VendorList_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

/**
 * Static text segments of the page, indexed in output order; null until _jspx_init reads them from
 * the class-path resource.
 */
static char[][] _jspx_html_data = null;
static final String fHeader = "";
/**
 * Set after the first successful _jspx_init so later requests skip reading the data file; volatile
 * so a value written by one thread is seen by others.
 */
private static volatile boolean _jspx_inited = false;

/**
 * Reads one serialized char[][] from the .dat resource beside this class into _jspx_html_data. Any
 * failure, including a missing resource (a null stream makes the ObjectInputStream constructor
 * throw), becomes a JasperException with a fixed message, so the cause is not kept.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int length = 0;

    try {
	is = getClass().getClassLoader().getResourceAsStream("tools/inventory/_VendorList_jsp_0.dat");
	in = new ObjectInputStream(is);
	_jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
    	throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
	// Closing the object stream also closes the stream it wraps; the raw stream is closed directly
	// only when the object stream was never built.
	if (in != null)
	    try {
		in.close();
	    } catch (IOException e) {
	    }
	else if (is != null)
	    try { is.close(); } catch (IOException e) {}
    }
}

    /**
     * Set on the first call to setBooleanIgnoreException so the init parameter is read only once
     * for the class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    
    /**
     * Only a case-insensitive "true" in jsp.repeatTag.ignoreException clears throwException; an
     * absent parameter or any other value leaves it true.
     */
    private void setBooleanIgnoreException(){
        if(checkedAttributeIgnoreException) return;
        checkedAttributeIgnoreException = true;
        String str  = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(str != null && str.toLowerCase().equals("true")) throwException = false;
    }

public void _jspService(HttpServletRequest request, HttpServletResponse  response)
throws IOException, ServletException {

    javax.servlet.jsp.JspFactory  factory  = null;
    PageContext pageContext = null;
    ServletContext  application =  null;
    ServletConfig  config = null;
    javax.servlet.jsp.JspWriter  out = null;
    Object  page =  this;
    Throwable  exception = null;    

    setBooleanIgnoreException();

    try {
	// The text data must be loaded before any print of _jspx_html_data below, which would
	// otherwise index a null array.
	if (!_jspx_inited) {
	    _jspx_init();
	    _jspx_inited = true;
	}
	factory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
		
	// Arguments give no error page URL, no session, an 8192-character buffer and auto-flush; the
	// context is released in the finally block.
	pageContext = factory.getPageContext(
	    this, request, response, "", false, 8192, true);
	application = pageContext.getServletContext();
	config = pageContext.getServletConfig();
	out = pageContext.getOut();
// Region text (1)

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
	out.print(_jspx_html_data[11]);
	out.print(_jspx_html_data[12]);
	out.print(_jspx_html_data[13]);
	out.print(_jspx_html_data[14]);
// Region text (2)

	response.setContentType("text/html;charset=UTF-8");
	out.print(_jspx_html_data[15]);
	response.setHeader("Pragma","No-cache");
	out.print(_jspx_html_data[16]);
	response.setDateHeader("Expires",0);
	out.print(_jspx_html_data[17]);
	response.setHeader("Cache-Control","no-cache");
// Region text (3)

	out.print(_jspx_html_data[18]);
	out.print(_jspx_html_data[19]);
	out.print(_jspx_html_data[20]);
// Region java (4)

int vendorListCreated=0;
com.ibm.commerce.inventory.beans.VendorListDataBean vendorList = null;
// The bean is looked up in request scope and created only when absent. vendorListCreated is 1
// only when this page created it, and only then is the text after the lookup printed.
synchronized (request) {
  vendorList = (com.ibm.commerce.inventory.beans.VendorListDataBean)pageContext.getAttribute("vendorList", PageContext.REQUEST_SCOPE);
  if (vendorList == null){
    vendorListCreated++;
    try {
      vendorList = (com.ibm.commerce.inventory.beans.VendorListDataBean)java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.VendorListDataBean");
    }
    catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.VendorListDataBean");
    }
    pageContext.setAttribute("vendorList", vendorList, PageContext.REQUEST_SCOPE);
  }
}
if(vendorListCreated == 1){
// Region text (5)

	out.print(_jspx_html_data[21]);
}
	out.print(_jspx_html_data[22]);
// Region java (6)

              VendorDataBean[] vendorBeans = null;
              int total = 0;
	      // The CommandContext request attribute supplies locale, store and language, so it must
	      // be set before this page runs.
	      CommandContext commandContext =  (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	      commandContext.getUserId();
	      Locale jLocale = commandContext.getLocale();
	      Hashtable nls = 	(Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);
	      String storeId = commandContext.getStoreId().toString();
	      vendorList.setLanguageId(commandContext.getLanguageId().toString());
	      vendorList.setStoreentId(storeId);
	      // The store and language are set before activation so that the load uses them.
	      DataBeanManager.activate(vendorList,request); // load data
	      vendorBeans = vendorList.getVendorList();
	      // A null list leaves total at 0, which later selects the no-rows message.
	      if (vendorBeans != null) {
		 total = vendorBeans.length;
	      }
	      
// Region text (7)

out.print(_jspx_html_data[23]);
out.print("");
out.print(_jspx_html_data[24]);
out.print(UIUtil.getCSSFile(jLocale));
out.print(_jspx_html_data[25]);
 out.print(total); 
out.print(_jspx_html_data[26]);
 out.print(UIUtil.toJavaScript((String)nls.get("vendorNewGeneralScreenTitle")));
out.print(_jspx_html_data[27]);
 out.print(UIUtil.toJavaScript((String)nls.get("vendorChangeScreenTitle")));
out.print(_jspx_html_data[28]);
 out.print(UIUtil.toJavaScript((String)nls.get("deleteVendor")));
out.print(_jspx_html_data[29]);
out.print("/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.VendorList&cmd=VendorListView");
out.print(_jspx_html_data[30]);
// startindex is a zero-based position in vendorBeans and listsize the page length; both must be
// present integer parameters, or parseInt throws into the outer error handling.
int startIndex = Integer.parseInt(request.getParameter("startindex"));
	        int listSize = Integer.parseInt(request.getParameter("listsize"));
                int maxIndex = startIndex + listSize;
	        int row = 1;
	         int itemCount = total;
                 // This rounds up to include the last, partial set, so 23 vendors with listsize
                 // 10 give 3 sets. A listsize of 0 throws ArithmeticException here.
                 int sets = (itemCount + listSize - 1) / listSize;
out.print(_jspx_html_data[31]);
out.print(_jspx_html_data[32]);
out.print( comm.addControlPanel("inventory.VendorPurchase", sets , itemCount , jLocale) );
out.print(_jspx_html_data[33]);
out.print( comm.startDlistTable((String)nls.get("expectedInventoryDetails")) );
out.print(_jspx_html_data[34]);
out.print( comm.startDlistRowHeading() );
out.print(_jspx_html_data[35]);
out.print( comm.addDlistCheckHeading() );
out.print(_jspx_html_data[36]);
out.print(_jspx_html_data[37]);
out.print(_jspx_html_data[38]);
out.print( comm.addDlistColumnHeading((String)nls.get("name"), null, false) );
out.print(_jspx_html_data[39]);
out.print( comm.addDlistColumnHeading((String)nls.get("description"), null, false) );
out.print(_jspx_html_data[40]);
out.print( comm.endDlistRow() );
out.print(_jspx_html_data[41]);
// Clamping keeps the last page inside the array: startindex 20 and listsize 10 with 23 vendors
// give maxIndex 30, cut to 23, so indexes 20 to 22 print.
if (maxIndex > total) { maxIndex = total; }
           for (int index = startIndex; index < maxIndex; index++) { 
           VendorDataBean vb = null;
vb = vendorBeans[index];
out.print(_jspx_html_data[42]);
out.print( comm.startDlistRow(row) );
out.print(_jspx_html_data[43]);
// The checkbox carries the vendor id, and the name cell links to changeVendor with the same id, so
// selection and editing both refer to one vendor.
out.print( comm.addDlistCheck(vb.getVendorId(),"none") );
out.print(_jspx_html_data[44]);
// Name and description pass through UIUtil.toHTML before output; the id goes into the link text as
// the bean returns it.
out.print( comm.addDlistColumn(UIUtil.toHTML(vb.getVendorName()), "javascript:changeVendor('" + vb.getVendorId() + "');") );
out.print(_jspx_html_data[45]);
out.print( comm.addDlistColumn(UIUtil.toHTML(vb.getDescription()), "none") );
out.print(_jspx_html_data[46]);
out.print( comm.endDlistRow() );
out.print(_jspx_html_data[47]);
// row alternates between 1 and 2 and is passed to startDlistRow for the next vendor.
if (row == 1) { row = 2; } else { row = 1; }
           
out.print(_jspx_html_data[48]);
}
out.print(_jspx_html_data[49]);
out.print( comm.endDlistTable() );
out.print(_jspx_html_data[50]);
// The no-rows text prints only when total is 0; the table above is still opened and closed.
if (total == 0) {
out.print(_jspx_html_data[51]);
out.print((String)nls.get("vendorsNoRows"));
out.print(_jspx_html_data[52]);
 }
out.print(_jspx_html_data[53]);
// Region text (8)



    } catch (Exception ex) {
	// Buffered output is dropped before error handling; with no page context yet, the exception is
	// wrapped and thrown to the container.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(ex);
    } catch (Throwable t) {
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	// Throwables that are not exceptions are wrapped, and their message and cause are kept.
	if (pageContext == null) throw new ServletException(t);
	pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
	// Runs on success and failure alike, so buffered output is flushed and the page context is
	// always handed back to the factory.
	if (out != null)
	    out.flush();
	if (factory != null) factory.releasePageContext(pageContext);
    }
}
}
