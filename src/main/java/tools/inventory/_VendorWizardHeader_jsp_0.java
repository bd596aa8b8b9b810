/*
 * Renders the header page of a vendor purchase-order wizard. It interleaves static markup chunks,
 * loaded once from a serialized class-path resource, with values computed for each request. Each
 * request makes sure the chunk array is loaded, opens a page context and writer, sets no-cache
 * headers, and reuses or creates three request-scoped beans. The "status" parameter picks the data
 * source: for any value other than "change", the store's vendors fill parallel vectors that drive
 * a drop-down; for "change", one expected inventory record named by "raId" supplies the vendor and
 * an order date split into year, month and day. Any exception clears the buffer and goes to the
 * page context's error handling.
 */
package tools.inventory;

import com.ibm.commerce.inventory.beans.VendorDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * The servlet base calls _jspService once per request, and the static fields below are shared by
 * every instance and request.
 */
public class _VendorWizardHeader_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    public _VendorWizardHeader_jsp_0( ) {
    }

    /**
     * Two requests racing before this is set may both run _jspx_init; each one then assigns its
     * own freshly read array.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Set on the first call to setBooleanIgnoreException, so the init parameter is read at most
     * once per class unless calls race.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Stays true unless the init parameter "jsp.repeatTag.ignoreException" equals "true", ignoring
     * case.
     */
    private static boolean throwException = true;


    /**
     * Reads the two-dimensional char array from the resource stored beside this class. A missing
     * resource yields a null stream, which the ObjectInputStream constructor rejects, so every
     * failure ends as a JasperException with a fixed message and without the cause.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream in = null;
        java.io.InputStream is = null;
        int iter = 0;
        try{
	    is =
		this.getClass().getClassLoader().
		    getResourceAsStream("tools/inventory/_VendorWizardHeader_jsp_0.dat");
            in = new java.io.ObjectInputStream( is );
            _jspx_html_data = (char[][]) in.readObject( );
        }catch(Exception e){
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built; errors on close are ignored.
            if( in != null )
                try{ in.close( ); }catch(java.io.IOException io ){
                }
            else if( is != null )
                try { is.close(); } catch (java.io.IOException io) {}
        }
    }

  /**
   * Indexed from 0 to 66 by _jspService, so the resource must hold at least 67 chunks or printing
   * fails with an index error.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Writes the page in one fixed order, each static chunk followed by the dynamic value that
   * belongs between it and the next. The loaded beans and resource table decide the values, and
   * the catch blocks turn any failure into a page exception.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;

    // Runs outside the try, so a failure reading the servlet config skips the page error handling
    // below.
    setBooleanIgnoreException();
    try {

      // The flag is set only after a successful load, so a failed load is tried again on the next
      // request.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Replaced by UTF-8 once the first 23 chunks have been written.
      response.setContentType("text/html;charset=Cp1252"); 
      // No error page URL, no session, an 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out         = pageContext.getOut();
      

	{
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
 out.print(_jspx_html_data[15]);
 out.print(_jspx_html_data[16]);
 out.print(_jspx_html_data[17]);
 out.print(_jspx_html_data[18]);
 out.print(_jspx_html_data[19]);
 out.print(_jspx_html_data[20]);
 out.print(_jspx_html_data[21]);
 out.print(_jspx_html_data[22]);
 response.setContentType("text/html;charset=UTF-8"); 
	} out.print(_jspx_html_data[23]);
 // These three headers, together with an Expires date already in the past, ask browsers and
 // proxies not to cache the page.
 response.setHeader("Pragma","No-cache"); 
 out.print(_jspx_html_data[24]);
 response.setDateHeader("Expires",0); 
 out.print(_jspx_html_data[25]);
 response.setHeader("Cache-Control","no-cache"); 
 out.print(_jspx_html_data[26]);
 out.print(_jspx_html_data[27]);
 out.print(_jspx_html_data[28]);
 
com.ibm.commerce.inventory.beans.VendorListDataBean vendorList = null;
boolean vendorListCreated = false;

// Holding the request's lock makes the attribute lookup and the store of a new bean one step for
// threads that lock the same request, so only one bean is created per name.
synchronized(request){
 vendorList = (com.ibm.commerce.inventory.beans.VendorListDataBean) pageContext.getAttribute("vendorList",PageContext.REQUEST_SCOPE);

if (vendorList == null ){
	vendorListCreated = true;
	try
	{
		 // Loads the class by name through this class's loader and builds an instance; any failure
		 // becomes a ServletException without the cause.
		 vendorList = (com.ibm.commerce.inventory.beans.VendorListDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.VendorListDataBean"); 
	}
	catch (Exception e)
	{
		throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.VendorListDataBean");
	}
     pageContext.setAttribute("vendorList", vendorList, PageContext.REQUEST_SCOPE);
	}}

 // Chunk 29 is written only when this request created the bean, so a bean already in request scope
 // skips it.
 if (vendorListCreated) {
 out.print(_jspx_html_data[29]);
 }
 out.print(_jspx_html_data[30]);
 
// Same lookup-or-create pattern as above; this bean is activated only in "change" mode.
com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDataBean vendorPO = null;
boolean vendorPOCreated = false;

synchronized(request){
 vendorPO = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDataBean) pageContext.getAttribute("vendorPO",PageContext.REQUEST_SCOPE);

if (vendorPO == null ){
	vendorPOCreated = true;
	try
	{
		 vendorPO = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDataBean"); 
	}
	catch (Exception e)
	{
		throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDataBean");
	}
     pageContext.setAttribute("vendorPO", vendorPO, PageContext.REQUEST_SCOPE);
	}}

 if (vendorPOCreated) {
 out.print(_jspx_html_data[31]);
 }
 out.print(_jspx_html_data[32]);
 
// Same pattern again; no later step in this page uses this bean.
com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean vendorDetailList = null;
boolean vendorDetailListCreated = false;

synchronized(request){
 vendorDetailList = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean) pageContext.getAttribute("vendorDetailList",PageContext.REQUEST_SCOPE);

if (vendorDetailList == null ){
	vendorDetailListCreated = true;
	try
	{
		 vendorDetailList = (com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean"); 
	}
	catch (Exception e)
	{
		throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.ExpectedInventoryRecordListDataBean");
	}
     pageContext.setAttribute("vendorDetailList", vendorDetailList, PageContext.REQUEST_SCOPE);
	}}

 if (vendorDetailListCreated) {
 out.print(_jspx_html_data[33]);
 }
 out.print(_jspx_html_data[34]);

  
  // Must have been set as a request attribute before this page runs, since locale, store id and
  // language id all come from it.
  com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");
  java.util.Locale mylocale = commandContext.getLocale();
  
 out.print(_jspx_html_data[35]);
 
// Locale-specific message table; every user-visible label and error text below is read from it by
// key.
java.util.Hashtable rs = (java.util.Hashtable) ResourceDirectory.lookup("inventory.VendorPurchaseNLS" , mylocale);
if (rs == null)
{
	System.out.println("!!!! RS is null");
}
UIUtil.toJavaScript((String) rs.get("userGeneralAdminTypeUpdateFailed"));

// "status" must be present, because both branches call equalsIgnoreCase on it; "raId" is used only
// in "change" mode and is echoed back into the page.
String raId = request.getParameter("raId");
String status = request.getParameter("status");
 out.print(_jspx_html_data[36]);
 
String storeentId;
String languageId;
String vendorName = null;
String supInvId = null;
String selectedSupplierDispDocId = null;
String expectedDate = null;
String selectedYear = null;
String selectedDay = null;
String selectedMonth = null;
String externalId = "";


  // The three vectors run in parallel, so index j names the same vendor in each; count stays 0
  // when no vendor list comes back.
  int availableSupplierCount = 0;
  Vector vctSupInvId = new Vector();
  Vector vctSupInvDispName = new Vector();
  Vector vctSupInvDisplayDocId = new Vector();

  storeentId = commandContext.getStoreId().toString();
  languageId = commandContext.getLanguageId().toString();

  if ( !(status.equalsIgnoreCase("change")) ) {

	VendorDataBean[] vendorList1 = null;

  	vendorList.setLanguageId(languageId);
  	vendorList.setStoreentId(storeentId);

 	// Fills the bean from the store and language ids set just above, in the context of the current
 	// request.
 	com.ibm.commerce.beans.DataBeanManager.activate(vendorList,request);

	vendorList1 = vendorList.getVendorList();

    if(vendorList1 != null){
    	availableSupplierCount = vendorList1.length;
    }

	for(int i=0; i<availableSupplierCount; i++){
	    
	    VendorDataBean vendor = vendorList1[i];
	    supInvId = vendor.getVendorId();
	    vendorName = vendor.getVendorName();
	    
        // The label shown is the vendor name, or the vendor id when the name is null. It is
        // escaped and wrapped in double quotes, so a vendor with id 12 and no name is stored as
        // "12", quotes included.
        selectedSupplierDispDocId = vendor.getVendorName();
        if(selectedSupplierDispDocId == null){
            selectedSupplierDispDocId = supInvId;
        }
        selectedSupplierDispDocId = "\"" + UIUtil.toJavaScript(selectedSupplierDispDocId) + "\"";

	    vctSupInvId.addElement(supInvId);
	    vctSupInvDispName.addElement(vendorName);
	    vctSupInvDisplayDocId.addElement(selectedSupplierDispDocId);
    }
  }
  else
  {
  	// In change mode exactly one vendor exists, the one on the record, so count is fixed at 1 and
  	// the vectors stay empty.
  	availableSupplierCount = 1;
  	vendorPO.setLanguageId(languageId);
  	vendorPO.setExpectedInventoryRecordId(raId);
  	com.ibm.commerce.beans.DataBeanManager.activate(vendorPO,request);

	supInvId = vendorPO.getVendorId();
	expectedDate = vendorPO.getOrderDate();
	externalId = vendorPO.getExternalId();
	if ( externalId == null ) externalId = "";
	vendorName = vendorPO.getVendorName();
	// Timestamp.valueOf accepts only the JDBC timestamp format and throws IllegalArgumentException
	// otherwise, including on null; the catch below handles it.
	java.sql.Timestamp expectedDateTS = java.sql.Timestamp.valueOf(expectedDate);
	selectedYear = TimestampHelper.getYearFromTimestamp(expectedDateTS);
	selectedDay = TimestampHelper.getDayFromTimestamp(expectedDateTS);
	selectedMonth = TimestampHelper.getMonthFromTimestamp(expectedDateTS);
  }

  
 // Outside change mode, selectedYear, selectedMonth, selectedDay and supInvId may be null or hold
 // the last vendor's id; printing a null String writes the text "null".
 out.print(_jspx_html_data[37]);
 out.print(UIUtil.getCSSFile(mylocale));
 out.print(_jspx_html_data[38]);
 out.print(UIUtil.toJavaScript(status));
 out.print(_jspx_html_data[39]);
 out.print(selectedYear);
 out.print(_jspx_html_data[40]);
 out.print(selectedMonth);
 out.print(_jspx_html_data[41]);
 out.print(selectedDay);
 out.print(_jspx_html_data[42]);
 out.print(supInvId);
 out.print(_jspx_html_data[43]);
 out.print(UIUtil.toJavaScript(externalId));
 out.print(_jspx_html_data[44]);
 out.print(UIUtil.toJavaScript((String) rs.get("invalidDate")));
 out.print(_jspx_html_data[45]);
 out.print(UIUtil.toJavaScript((String) rs.get("externalIdExceedMaxLength")));
 out.print(_jspx_html_data[46]);
 out.print(availableSupplierCount);
 out.print(_jspx_html_data[47]);
 out.print(UIUtil.toJavaScript((String) rs.get("noVendors")));
 out.print(_jspx_html_data[48]);
 out.print(UIUtil.toJavaScript((String) rs.get("invalidDate")));
 out.print(_jspx_html_data[49]);
 out.print(UIUtil.toJavaScript((String) rs.get("invalidDate")));
 out.print(_jspx_html_data[50]);
 out.print(UIUtil.toJavaScript((String) rs.get("externalIdExceedMaxLength")));
 out.print(_jspx_html_data[51]);
 // A Vector prints as its elements in brackets, separated by commas. Ids 12 and 15 print as [12,
 // 15], and the quoted labels print as ["A", "B"], which reads as a script array literal.
 out.print(vctSupInvId);
 out.print(_jspx_html_data[52]);
 out.print(vctSupInvDisplayDocId);
 out.print(_jspx_html_data[53]);
 out.print(UIUtil.toJavaScript(raId));
 out.print(_jspx_html_data[54]);
 out.print(supInvId);
 out.print(_jspx_html_data[55]);
 out.print(UIUtil.toHTML((String) rs.get("VendorPOHeaderHeading")));
 out.print(_jspx_html_data[56]);
 out.print(UIUtil.toHTML((String)rs.get("PurchaseOrderTableSumWizardHeader")));
 out.print(_jspx_html_data[57]);
 out.print(UIUtil.getCSSFile(mylocale));
 out.print(_jspx_html_data[58]);
 out.print(UIUtil.toJavaScript(status));
 out.print(_jspx_html_data[59]);
  // This markup is written directly instead of from chunks. Outside change mode it builds a select
  // named vendorId with the first option preselected; in change mode it shows the fixed vendor
  // name in italics.
  if(!status.equalsIgnoreCase("change")) { 
         out.println("<TABLE border=0 cellspacing=0 cellpadding=0>");
         out.println("<TR>");
         out.println("<TD>");
         out.println(UIUtil.toHTML((String) rs.get("purchaseOrderVendor")));
         out.println("</TD>");
         out.println("</TR>");
         out.println("<TR>");
         out.println("<TD>");
         out.println("<SELECT NAME=vendorId ID='vendorlb' width='100%'>");
         
			boolean first = true;
         for (int j=0; j<availableSupplierCount; j++) {
             String currentVendor = (String)vctSupInvDispName.elementAt(j);
             // The option value is the index j, not the vendor id, so entry j of the printed
             // supplier-id array is the chosen vendor.
             out.println("<OPTION value="+j);
				if ( first == true )
				{
					out.println("SELECTED");
					first = false;
				}

			 out.println(">");
			 out.print(UIUtil.toHTML(currentVendor));
             out.println("</OPTION>"); 
         }
         out.println("</SELECT>");
         out.println("</TD>");
         out.println("</TR>");
         out.println("</TABLE>");
  } else{
		out.println("<TABLE border=0 cellspacing=0 cellpadding=0>");
         out.println("<TR>");
         out.println("<TD>");
         out.println(UIUtil.toHTML((String) rs.get("purchaseOrderVendor2")));
         out.println("<I>");
         out.println(UIUtil.toHTML(vendorName));
         out.println("</I>");
         out.println("</TD>");
         out.println("</TR>");
         out.println("</TABLE>");
  }
   
 out.print(_jspx_html_data[60]);
 out.print(UIUtil.toHTML((String) rs.get("externalID")));
 out.print(_jspx_html_data[61]);
 out.print(UIUtil.toHTML((String) rs.get("purchaseOrderDateRequired")));
 out.print(_jspx_html_data[62]);
 out.print(UIUtil.toHTML((String) rs.get("year")));
 out.print(_jspx_html_data[63]);
 out.print(UIUtil.toHTML((String) rs.get("month")));
 out.print(_jspx_html_data[64]);
 out.print(UIUtil.toHTML((String) rs.get("day")));
 out.print(_jspx_html_data[65]);
 // This value is printed as-is, without HTML escaping.
 out.print(rs.get("chooseDate"));
 out.print(_jspx_html_data[66]);
      } 
      
      catch( Exception e )
      {
        // Only still-buffered output can be discarded; content that autoflush has already sent
        // stays sent.
        if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();

        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
        
      } catch(Throwable e) {
        if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();

        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(new Exception(e.getMessage(), e));
      } finally {
        // Runs on success and on failure: the writer is flushed and the page context is handed
        // back to the factory.
        if ( out != null) 
           out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
	/**
	 * Reads the init parameter only on the first call and leaves throwException unchanged for any
	 * value other than "true".
	 */
	private void setBooleanIgnoreException () {
		if (!checkedAttributeIgnoreException) {
			checkedAttributeIgnoreException = true;
			String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
			if (null != ignoreException && ignoreException.toLowerCase().equals("true"))
				throwException = false;
		}
	}
}
