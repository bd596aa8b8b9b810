/*
 * Renders a paged HTML table of the detail lines of one expected-inventory record, using static
 * page fragments that _jspx_init reads once from a serialized resource into htmlData. Each request
 * then prints those fragments in index order, filling the gaps with dynamic values. The
 * request-scoped bean is reused or created, given the language id and raId, and activated through
 * DataBeanManager. Its detail array feeds the rows from startindex to startindex plus listsize,
 * clipped to the record count, with labels from the inventory.VendorPurchaseNLS table for the
 * command context locale. Exceptions go to pageContext.handlePageException, and the page context
 * is always released in finally.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;

public class _PODetailList_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
    /**
     * Fragments are indexed in output order; the array is null until _jspx_init succeeds and is
     * shared by every request to this class.
     */
    static char[][] htmlData = null;
    
final static String fHeader = "";
	
	/**
	 * Read and set in _jspService without a lock, so several early requests may each load the
	 * fragments, each replacing htmlData with a freshly read array.
	 */
	private static volatile boolean initialized = false;
	/**
	 * Makes setBooleanIgnoreException read the servlet init parameter only once per class.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	/**
	 * Starts true and turns false only when the init parameter jsp.repeatTag.ignoreException
	 * equals "true" in any letter case.
	 */
	private static boolean throwException = true;
	
	// Loads the static page fragments from the serialized data file.
	public final void _jspx_init() throws JasperException {
		ObjectInputStream ois = null;
		InputStream is = null;
		int bufferNumber = 0;
		
		try {
		    is = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_PODetailList_jsp_0.dat");
		    ois = new ObjectInputStream(is);
		    htmlData = (char[][])ois.readObject();
		} catch (Exception ex) {
		    // Every failure (missing resource, bad stream, failed cast) gives this same message
		    // without the cause.
		    throw new JasperException("Unable to open data file");
		} finally {
		    // Closing the object stream also closes the underlying stream, so the raw stream is
		    // closed directly only when the wrapper was never built.
		    if (ois != null) {
			try {
			    ois.close();
			} catch (java.io.IOException ioe) {}
		    } else if (is != null) {
			try { is.close(); } catch (java.io.IOException ioe) {}
		    }
		}
	}
	
	
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
	
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	
	
	// Runs before the try block, so a failure here is not routed through handlePageException.
	setBooleanIgnoreException();
	
	try {
	    if (!initialized) {
		_jspx_init();
		initialized = true;
	    }
	    
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=Cp1252");
	    
	    // Requests no error page (fHeader is empty), no session, an 8192-byte buffer and
	    // autoflush.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
	    	fHeader, false, 8192, true);
	    pageContext.getServletContext();
	    pageContext.getServletConfig();
	    out = pageContext.getOut();
	    
	    
	
	out.print(htmlData[0]);
      out.print(htmlData[1]);
      out.print(htmlData[2]);
      out.print(htmlData[3]);
      out.print(htmlData[4]);
      out.print(htmlData[5]);
      out.print(htmlData[6]);
      out.print(htmlData[7]);
      out.print(htmlData[8]);
      out.print(htmlData[9]);
      out.print(htmlData[10]);
      out.print(htmlData[11]);
      out.print(htmlData[12]);
      out.print(htmlData[13]);
      out.print(htmlData[14]);
 // The charset is set again here, after fragments 0 to 14 have gone into the buffer.
 response.setContentType("text/html;charset=UTF-8");
      	
		out.print(htmlData[15]);
		
		response.setHeader("Pragma", "No-cache");
		
	out.print(htmlData[16]);
		
		response.setDateHeader("Expires", 0);
		
	out.print(htmlData[17]);
		
		response.setHeader("Cache-Control", "no-cache");
		
	out.print(htmlData[18]);
out.print(htmlData[19]);
out.print(htmlData[20]);
 		
		com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean vendorDetailList = null;
		boolean bean_vendorDetailList_isNew = false;
		// Locking on the request makes the lookup-or-create of the "vendorDetailList" attribute
		// one step, so a bean already stored in request scope is reused rather than replaced.
		synchronized (request) {
		vendorDetailList = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean) pageContext.getAttribute("vendorDetailList", PageContext.REQUEST_SCOPE);
		if (vendorDetailList == null){
			bean_vendorDetailList_isNew = true;
			try {
				vendorDetailList = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean");
			} catch (Exception exs) {
				throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean");
			}
			pageContext.setAttribute("vendorDetailList", vendorDetailList , PageContext.REQUEST_SCOPE);
		}
		}
 // Fragment 21 is printed only when this request created the bean.
 if (bean_vendorDetailList_isNew) { 
out.print(htmlData[21]);
}
out.print(htmlData[22]);
 
	com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailDataBean[] details = null;
		
	int total = 0;
	
	int beginIndex = 0;
	String startIdx = null;
	
	int endIndex = 0;
	
	int listSize = 0;
	String listSiz = null;
	
	
	String raId = null;
	String vendorId = null;
	// A CommandContext request attribute must be present; without it the following calls throw and
	// the error path handles the failure.
	com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	cmdContext.getUserId();
	Locale localeObj = cmdContext.getLocale();
	// Labels are fetched from this table by key; a missing key yields null for the helpers that
	// receive it.
	Hashtable vendorResource = (Hashtable) ResourceDirectory.lookup( "inventory.VendorPurchaseNLS", localeObj);
	String stLangId = cmdContext.getLanguageId().toString();
	vendorId = request.getParameter("vendorId");	
	raId = request.getParameter("raId");
	// Language id and raId must be set before activate, which fills the detail list the next line
	// reads.
	vendorDetailList.setLanguageId(stLangId);
	vendorDetailList.setRaId(raId);
	
	
DataBeanManager.activate(vendorDetailList, request);
	details = vendorDetailList.getExpectedInventoryRecordDetailList();
	
	// A null detail list counts as zero records, which later selects the no-rows message.
	if (details != null){
		total = details.length;  
	}

	
out.print(htmlData[23]);
	
out.print("");
out.print(htmlData[24]);
	out.print(com.ibm.commerce.tools.util.UIUtil.getCSSFile(localeObj));
	out.print(htmlData[25]);
	out.print(total);
	out.print(htmlData[26]);
	out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) vendorResource.get("receivedInventory")));
	out.print(htmlData[27]);
	out.print(vendorId == null ? null : com.ibm.commerce.tools.util.UIUtil.toJavaScript(vendorId));
	out.print(htmlData[28]);
	out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) vendorResource.get("receiveInventory")));
	out.print(htmlData[29]);

	startIdx = request.getParameter("startindex");
	// The startindex and listsize parameters are required; a missing or non-numeric value makes
	// parseInt throw NumberFormatException. For example, startindex 20 with listsize 10 gives
	// endIndex 30.
	beginIndex = Integer.parseInt(startIdx);
	listSiz =request.getParameter("listsize"); 
	listSize = Integer.parseInt(listSiz);
	endIndex = beginIndex + listSize;
	int i;
	
	int rowselect = 1;		
    	
   	com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailDataBean	aDetail = null;
	
	
	int count = total;
	int totalPage = 0; 
	// listsize must not be zero, or this division throws. It rounds up to include the last, partial
	// page: 25 records with a list size of 10 gives 3.
	totalPage = (count + listSize - 1) / listSize; 
	
	 
	
out.print(htmlData[30]);
	out.print(htmlData[31]);
       	out.print(comm.addControlPanel("inventory.VendorPurchase", totalPage, count, localeObj));
	out.print(htmlData[32]);

	out.print(comm.startDlistTable( (String) vendorResource.get("expectedInventoryDetails")));
	out.print(htmlData[33]);
	out.print(comm.startDlistRowHeading());
	out.print(htmlData[34]);
	out.print(comm.addDlistCheckHeading());
	out.print(htmlData[35]);
	
out.print(htmlData[36]);
	
        
out.print(htmlData[37]);
	out.print(comm.addDlistColumnHeading( ((String) vendorResource.get("sku")),   null, false));
	out.print(htmlData[38]);
	out.print(comm.addDlistColumnHeading( ((String) vendorResource.get("pofulfillmentCenter")), null, false));
	out.print(htmlData[39]);
	out.print(comm.addDlistColumnHeading( ((String) vendorResource.get("itemDescription")),  null, false));
	out.print(htmlData[40]);
 	out.print(comm.addDlistColumnHeading( ((String) vendorResource.get("unitofmeasure")),    null, false));
	out.print(htmlData[41]);
	out.print(comm.addDlistColumnHeading( ((String) vendorResource.get("qtyOrdered")),    null, false));
	out.print(htmlData[42]);
	out.print(comm.addDlistColumnHeading( ((String) vendorResource.get("qtyReceived")),    null, false));
	out.print(htmlData[43]);
	out.print(comm.addDlistColumnHeading( ((String) vendorResource.get("qtyRemaining")),    null, false));
	out.print(htmlData[44]);
	out.print(comm.endDlistRow());
	out.print(htmlData[45]);
	
	// Clips the page to the data: with 25 records, startindex 20 and listsize 10, endIndex becomes
	// 25 and rows 20 to 24 are printed. If beginIndex is at or past total, the loop prints
	// nothing.
	if (endIndex > total) {
			endIndex = total;
	}
		for (i = beginIndex; i < endIndex; i++){
			aDetail       = details[i];
	
		
out.print(htmlData[46]);
	out.print(comm.startDlistRow(rowselect));
	out.print(htmlData[47]);
     	// The checkbox value joins five fields with commas in this order: detail id, quantity
     	// description, fulfillment center id, item spec id, quantity received.
     	out.print(comm.addDlistCheck( aDetail.getRaDetailId() + "," + aDetail.getQtyDescription() + "," + aDetail.getFfmCenterId() + "," + aDetail.getItemSpcId() + "," + aDetail.getQtyReceived(), "none"));
	out.print(htmlData[48]);
	// The part number links to receiveInventoryDialog with one quoted argument that joins the same
	// five fields in a different order: item spec id, fulfillment center id, detail id, quantity
	// description, quantity received. The quantity description is escaped for JavaScript first and
	// then for HTML.
	out.print(comm.addDlistColumn(com.ibm.commerce.tools.util.UIUtil.toHTML(aDetail.getPartNumber()), 	 "javascript:receiveInventoryDialog('" + aDetail.getItemSpcId() + "," + aDetail.getFfmCenterId() + "," + aDetail.getRaDetailId() + "," +com.ibm.commerce.tools.util.UIUtil.toHTML(com.ibm.commerce.tools.util.UIUtil.toJavaScript(aDetail.getQtyDescription())) + "," + aDetail.getQtyReceived()+"');"));
	out.print(htmlData[49]);
	out.print(comm.addDlistColumn(com.ibm.commerce.tools.util.UIUtil.toHTML(aDetail.getDisplayName()), "none"));
	out.print(htmlData[50]);
	out.print(comm.addDlistColumn(com.ibm.commerce.tools.util.UIUtil.toHTML(aDetail.getShortDescription()), "none"));
	out.print(htmlData[51]);
	out.print(comm.addDlistColumn(com.ibm.commerce.tools.util.UIUtil.toHTML(aDetail.getQtyDescription()), "none"));
	out.print(htmlData[52]);
	out.print(comm.addDlistColumn(com.ibm.commerce.tools.util.UIUtil.toHTML(aDetail.getQtyOrdered()), "none"));
	out.print(htmlData[53]);
	out.print(comm.addDlistColumn(com.ibm.commerce.tools.util.UIUtil.toHTML(aDetail.getQtyReceived()), "none"));
	out.print(htmlData[54]);
	out.print(comm.addDlistColumn(com.ibm.commerce.tools.util.UIUtil.toHTML(aDetail.getQtyRemaining()), "none"));
	out.print(htmlData[55]);
	out.print(comm.endDlistRow());
	out.print(htmlData[56]);
	
		 // alternate row style between 1 and 2
		 if(rowselect == 1) {
		 	rowselect = 2;
		 }else {
		 	rowselect = 1;
		 }  
		
			  		  
 
out.print(htmlData[57]);
}

out.print(htmlData[58]);
	
	out.print(comm.endDlistTable());
	
out.print(htmlData[59]);
	// The no-rows message depends on the total record count, not on whether the current page
	// printed any rows.
	if(total==0){
out.print(htmlData[60]);
     out.print(com.ibm.commerce.tools.util.UIUtil.toHTML( (String) vendorResource.get("vendorPurchaseDetailsNoRows")) );
	out.print(htmlData[61]);
	}
out.print(htmlData[62]);
			
      } catch (Exception _ex) {
        // Any buffered page output is discarded before error handling. Without a page context, the
        // exception is rethrown wrapped in ServletException.
        if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
        if (pageContext == null) throw new ServletException(_ex);
        pageContext.handlePageException(_ex);
      } catch ( Throwable t ) {
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	 // Errors are passed on as a new Exception that keeps the message and cause.
	 if (pageContext == null) throw new ServletException(t);
	 pageContext.handlePageException(new Exception(t.getMessage(), t));
      } finally {
        // Flushing and releasing happen on both the normal and error paths, so the factory always
        // gets the page context back.
        if (out != null)
             out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }

}
	
	/**
	 * Looks up the init parameter through getServletConfig on the first call only; later calls
	 * return at once because the flag is static.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) {
			return;
		}
		checkedAttributeIgnoreException = true;
		ServletConfig config = this.getServletConfig();
		String str = config.getInitParameter("jsp.repeatTag.ignoreException");
		if (str != null && str.toLowerCase().equals("true")) {
			throwException = false;
		}
	}
	
}
