/*
 * Renders an HTML page that lists the current store's expected inventory records one page at a
 * time, with a check box and links on each row. Static markup fragments are read once from a
 * serialized class-path resource into a shared static array and printed in index order, mixed with
 * localized strings, store data and table markup from the comm helpers. The record bean is taken
 * from request scope, or created there, then given the store id, activated and read. The
 * startindex and listsize request parameters pick the slice shown, and any failure clears buffered
 * output and goes to the page context.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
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

public class _VendorPurchase_jsp_0 extends HttpJspBase {

    public _VendorPurchase_jsp_0( ) {
    }

    /**
     * Volatile, so a thread that reads true also sees the fragment array assigned before the flag
     * was set; threads racing past the check each load the same resource, and the later assignment
     * wins.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Becomes false only when the servlet init parameter jsp.repeatTag.ignoreException equals
     * true, ignoring case.
     */
    private static boolean throwException = true;

    // Loads the static HTML fragments of the page from the companion data file.
    public final void _jspx_init() throws JasperException {
	// Closing the object stream also closes the resource stream under it, so the raw stream is
	// closed on its own only when the object stream was never built.
	ObjectInputStream dis = null;
	InputStream is = null;
	try {
	    is = getClass().getClassLoader().getResourceAsStream("tools/inventory/_VendorPurchase_jsp_0.dat");
	    dis = new ObjectInputStream(is);
	    _jspx_html_data = (char[][])dis.readObject();
	} catch (Exception e) {
	    // A missing resource gives a null stream, which makes the ObjectInputStream constructor
	    // throw; that case and content of the wrong type both end here with the same message.
	    throw new JasperException("Unable to open data file");
	} finally {
	    if (dis != null) {
		try {
		    dis.close();
		} catch (IOException ioe) {}
	    } else if (is != null) {
		try { is.close(); } catch (IOException ioe) {}
	    }
	}
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory      _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter       out = null;
        Object page = this;

    // Runs before the try block, so a failure here is not handled by the page's catch blocks.
    setBooleanIgnoreException();
        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page, no session, an 8192-char buffer and auto-flush; headers set further
            // down take effect only while nothing has been flushed to the client.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            out.print( _jspx_html_data[0]);
out.print( _jspx_html_data[1]);
out.print( _jspx_html_data[2]);
out.print( _jspx_html_data[3]);
out.print( _jspx_html_data[4]);
out.print( _jspx_html_data[5]);
out.print( _jspx_html_data[6]);
out.print( _jspx_html_data[7]);
out.print( _jspx_html_data[8]);
out.print( _jspx_html_data[9]);
out.print( _jspx_html_data[10]);
out.print( _jspx_html_data[11]);
out.print( _jspx_html_data[12]);
out.print( _jspx_html_data[13]);
out.print( _jspx_html_data[14]);
out.print( _jspx_html_data[15]);
// Replaces the content type set above; like the headers that follow, it relies on the buffer not
// having been committed yet.
response.setContentType("text/html;charset=UTF-8");



out.print( _jspx_html_data[16]);
// These three headers keep browsers and proxies from caching the list, so each visit fetches the
// current records.
response.setHeader("Pragma", "No-cache");

out.print( _jspx_html_data[17]);
response.setDateHeader("Expires",0);

out.print( _jspx_html_data[18]);
response.setHeader("Cache-Control","no-cache");

out.print( _jspx_html_data[19]);
out.print( _jspx_html_data[20]);
out.print( _jspx_html_data[21]);


	com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean vendorPOList = null;
	boolean vendorPOListCreated = false;
	// Lookup and creation happen under the request's lock, so a bean already stored in request
	// scope under vendorPOList is reused and only one is created per request.
	synchronized (request) {
		vendorPOList = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean)pageContext.getAttribute("vendorPOList", PageContext.REQUEST_SCOPE);
		if (vendorPOList == null){			
			vendorPOListCreated = true;
			try {
				vendorPOList = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean");
            	}
			catch (Exception exc) {
				throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean");
			}
				
			pageContext.setAttribute("vendorPOList", vendorPOList, PageContext.REQUEST_SCOPE);         	         	        
		}
		
	}

	// extra markup only when the bean was newly created
	if (vendorPOListCreated) {
out.print( _jspx_html_data[22]);
	}


out.print( _jspx_html_data[23]);

	   com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDataBean[] expectedInventoryRecordList = null;
    int totalCount = 0 ;
	// The request must carry a CommandContext attribute; without it the next call throws
	// NullPointerException, which the catch block below hands to the page context.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	cmdContext.getUserId();

    Locale jLocale=cmdContext.getLocale();    
	Hashtable nls = (Hashtable) ResourceDirectory.lookup("inventory.VendorPurchaseNLS",jLocale);
	// The store id is set before activate is called, so the activated bean works with the current
	// store.
	vendorPOList.setStoreentId(cmdContext.getStoreId().toString());

	DataBeanManager.activate(vendorPOList,request);

        expectedInventoryRecordList = vendorPOList.getExpectedInventoryRecordList();


		// A null array leaves totalCount at 0, which gives zero pages, an empty table and the
		// no-rows message.
		if (expectedInventoryRecordList != null)
        	totalCount = expectedInventoryRecordList.length ;	
	String strStoreType = cmdContext.getStore().getStoreType();
	if ( strStoreType == null ) {
				strStoreType = "";
			}    


out.print( _jspx_html_data[24]);
out.print( fHeader);
out.print( _jspx_html_data[25]);
out.print( UIUtil.getCSSFile(jLocale));
out.print( _jspx_html_data[26]);
out.print( strStoreType);
out.print( _jspx_html_data[27]);
out.print( totalCount);
out.print( _jspx_html_data[28]);
// Localized texts pass through toJavaScript before being placed in the page's script; a key
// missing from the table reaches it as null.
out.print( UIUtil.toJavaScript((String) nls.get("vendorGeneralScreenTitleNew")));
out.print( _jspx_html_data[29]);
out.print( UIUtil.toJavaScript((String) nls.get("vendorChangeScreenTitleChange")));
out.print( _jspx_html_data[30]);
out.print( UIUtil.toJavaScript((String) nls.get("poDetailList")));
out.print( _jspx_html_data[31]);
out.print( UIUtil.toJavaScript((String) nls.get("closeConfirms")));
out.print( _jspx_html_data[32]);
out.print( UIUtil.toJavaScript((String) nls.get("closeConfirm")));
out.print( _jspx_html_data[33]);
out.print( UIUtil.toJavaScript((String) nls.get("externalID2")));
out.print( _jspx_html_data[34]);
out.print( "/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.VendorPurchase&cmd=VendorPurchaseView");
out.print( _jspx_html_data[35]);
out.print( UIUtil.toJavaScript((String) nls.get("cannotDelete1")));
out.print( _jspx_html_data[36]);
out.print( UIUtil.toJavaScript((String) nls.get("externalID2")));
out.print( _jspx_html_data[37]);
out.print( UIUtil.toJavaScript((String) nls.get("deleteRows")));
out.print( _jspx_html_data[38]);
out.print( UIUtil.toJavaScript((String) nls.get("deleteRow")));
out.print( _jspx_html_data[39]);
out.print( UIUtil.toJavaScript((String) nls.get("externalID2")));
out.print( _jspx_html_data[40]);
out.print( "/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.VendorPurchase&cmd=VendorPurchaseView");
out.print( _jspx_html_data[41]);
out.print( UIUtil.toJavaScript((String) nls.get("reportsButton")));
out.print( _jspx_html_data[42]);

    	// Both parameters are required: a missing or non-numeric value throws
    	// NumberFormatException, and a listsize of 0 makes the page-count division below throw
    	// ArithmeticException, each ending in the catch block.
    	int startIndex = Integer.parseInt(request.getParameter("startindex")) ;
	 	int listSize = Integer.parseInt(request.getParameter("listsize")) ;
	 	int stopIndex = startIndex  + listSize ;

		int rowStyle = 1;
        // Rounds up to include the last, partial page, so 25 records with listsize 10 gives 3.
        int totalPages;

        // The totalCount is taken from the data bean
        totalPages = (totalCount + listSize - 1) / listSize;

out.print( _jspx_html_data[43]);

    out.print(comm.addControlPanel("inventory.VendorPurchase",totalPages,totalCount,jLocale));

out.print( _jspx_html_data[44]);
out.print( comm.startDlistTable((String)nls.get("vendorPurchaseTableSum")));
out.print( _jspx_html_data[45]);
out.print( comm.startDlistRowHeading());
out.print( _jspx_html_data[46]);
out.print( comm.addDlistCheckHeading());
out.print( _jspx_html_data[47]);
out.print( _jspx_html_data[48]);
out.print( _jspx_html_data[49]);
out.print( comm.addDlistColumnHeading((String)nls.get("vendorPurchaseVendorName"), null, false));
out.print( _jspx_html_data[50]);
out.print( comm.addDlistColumnHeading((String)nls.get("externalID"), null, false));
out.print( _jspx_html_data[51]);
out.print( comm.addDlistColumnHeading((String)nls.get("vendorPurchaseOrderDateColumn"), null, false));
out.print( _jspx_html_data[52]);
out.print( comm.endDlistRow());
out.print( _jspx_html_data[53]);

    // Do not read past the end of the record list
    if (stopIndex > totalCount) {
        stopIndex = totalCount ;
    }

    // With startindex 20, listsize 10 and 25 records, stopIndex is clamped from 30 to 25 and rows
    // 20 to 24 are shown; a start at or past the total shows no rows.
    for (int i=startIndex; i < stopIndex; i++) {
     		com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDataBean row = expectedInventoryRecordList[i];
        
        //formatting the order date
        String temp = row.getOrderDate();
        String orderDate = "";
        if (temp == null) {
        	orderDate = "";
        } else 	{
        	// Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form and throws
        	// IllegalArgumentException otherwise, which aborts the page.
        	orderDate = TimestampHelper.getDateFromTimestamp(Timestamp.valueOf(temp),jLocale);
        }
		// A record whose quantity has been received is marked no, meaning nothing more is
		// expected.
		String stillExpected = row.isQtyReceived() ? "no" : "yes" ;
		String externalID = row.getExternalId() ;

		if (externalID == null)
		 	externalID = "";

		
out.print( _jspx_html_data[54]);
out.print( comm.startDlistRow(rowStyle));
out.print( _jspx_html_data[55]);
                                          
        // The checkbox value joins the record id, vendor id, yes/no flag and external id with commas,
        // so script reading the selection depends on this order.
        out.print(comm.addDlistCheck(row.getExpectedInventoryRecordId()
         + "," + row.getVendorId() + "," + stillExpected + "," + externalID, "none"));
	              
        
     
out.print( _jspx_html_data[56]);
// The vendor name and external id are HTML-escaped; the name links to the script function
// changeVendorPO with the record id.
out.print( comm.addDlistColumn(UIUtil.toHTML(row.getVendorName()), "javascript:changeVendorPO('"+row.getExpectedInventoryRecordId()+"');"));
out.print( _jspx_html_data[57]);
out.print( comm.addDlistColumn(UIUtil.toHTML(externalID), "none"));
out.print( _jspx_html_data[58]);
out.print( comm.addDlistColumn(orderDate, "none"));
out.print( _jspx_html_data[59]);
out.print( comm.endDlistRow());
out.print( _jspx_html_data[60]);


		// alternate the row style between 1 and 2
		rowStyle = rowStyle == 1 ? 2 : 1;
		
out.print( _jspx_html_data[61]);

    } // end for
    

out.print( _jspx_html_data[62]);
out.print( comm.endDlistTable());
out.print( _jspx_html_data[63]);
 
    // Shown only when there are no records at all, not when the chosen slice is empty.
    if(totalCount == 0) { 

out.print( _jspx_html_data[64]);
out.print( UIUtil.toJavaScript(nls.get("vendorPurchaseNoRows")));
out.print( _jspx_html_data[65]);
    } 

out.print( _jspx_html_data[66]);
    
       	
    } catch (Exception e) {
        // Discards output still in the buffer so error handling does not follow a half-written
        // page; content already flushed stays sent.
        if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext == null) throw new ServletException(e);
	pageContext.handlePageException(e);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	// The message and cause of a non-Exception throwable survive the wrapping.
	if (pageContext == null) throw new ServletException(t);
	pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        // Runs on success and failure alike, so the page context goes back to the factory whenever
        // a factory was obtained.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
    }
    /**
     * Checks and sets the flag without locking, so concurrent first requests may both read the
     * init parameter, each writing the same result.
     */
    private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException) return;
	checkedAttributeIgnoreException = true;
        String temp = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(temp != null  && temp.toLowerCase().equals("true"))
	    throwException = false;
    }
    /**
     * Filled by _jspx_init; the resource must hold at least 67 fragments, indexes 0 to 66, or
     * printing throws ArrayIndexOutOfBoundsException.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader =
	""; 
}
