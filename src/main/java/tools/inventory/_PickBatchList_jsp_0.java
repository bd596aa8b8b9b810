/*
 * Renders a paged HTML list of pick batches for the fulfillment center chosen in the current
 * request. _jspx_init loads static markup pieces once from a serialized class-path resource, and
 * _jspService interleaves them with dynamic values. In _jspService, a request-scoped list bean is
 * found or created and is filled through DataBeanManager when a fulfillment center id is present.
 * The rows between the startindex and listsize parameters are then written as a table. Script
 * variables and alert calls come from the pickbatchId and MoreOrderReleases parameters, and the
 * static flags at the bottom are shared by every instance.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.PickBatchDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.sql.Timestamp;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

public class _PickBatchList_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  /**
   * Static markup pieces in output order; it stays null until _jspx_init succeeds, and every index
   * printed in _jspService must exist in the loaded array.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Reads the markup array from the .dat resource beside this class through an ObjectInputStream.
   * Any failure, including a missing resource (getResourceAsStream then returns null and the
   * stream constructor fails), becomes a JasperException with a fixed message. The finally block
   * closes the object stream when one was built, which also closes the underlying stream;
   * otherwise it closes the raw stream alone, ignoring close errors.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream deserializer = null;
    java.io.InputStream in = null;
    long _jspx_idleTimeout = 0;
    try{
      in= this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_PickBatchList_jsp_0.dat");
      deserializer = new java.io.ObjectInputStream(in);
      _jspx_html_data = (char[][])deserializer.readObject();
    } catch(java.lang.Exception e){
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally{
      if(deserializer != null){
        try{
          deserializer.close();
        } catch( java.io.IOException ioe){ }
      } else if(in != null) {
        try { in.close(); } catch (java.io.IOException ioe) {}
      }
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    java.lang.Object page = this;
    java.lang.Object _jspx_page = null;
    // Runs before the try block, so an error while reading the init parameter does not go through
    // the page error handling below.
    setBooleanIgnoreException();
    try {
      // The load happens on the first request; if _jspx_init throws, the flag stays false and a
      // later request tries again.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested, output is buffered in 8192 characters with autoflush on, and no
      // error page URL is given.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );      out.print( _jspx_html_data[1] );      out.print( _jspx_html_data[2] );      out.print( _jspx_html_data[3] );      out.print( _jspx_html_data[4] );      out.print( _jspx_html_data[5] );      out.print( _jspx_html_data[6] );      out.print( _jspx_html_data[7] );      out.print( _jspx_html_data[8] );      out.print( _jspx_html_data[9] );      out.print( _jspx_html_data[10] );      out.print( _jspx_html_data[11] );      out.print( _jspx_html_data[12] );      out.print( _jspx_html_data[13] );      out.print( _jspx_html_data[14] );      out.print( _jspx_html_data[15] );      out.print( _jspx_html_data[16] );      out.print( _jspx_html_data[17] );      out.print( _jspx_html_data[18] );      out.print( _jspx_html_data[19] );      out.print( _jspx_html_data[20] );      out.print( _jspx_html_data[21] );      out.print( _jspx_html_data[22] );      out.print( _jspx_html_data[23] );      out.print( _jspx_html_data[24] );      out.print( _jspx_html_data[25] );      out.print( _jspx_html_data[26] );      out.print( _jspx_html_data[27] );      out.print( _jspx_html_data[28] );      
	String no_cache = "";
	
	// Declares UTF-8 in place of the Cp1252 content type set earlier; the change takes hold only
	// if the response has not been committed by then.
	response.setContentType("text/html;charset=UTF-8");
	
      out.print( _jspx_html_data[29] );      
	// Together with the Expires and Cache-Control headers below, this tells browsers and proxies
	// not to cache the page, so each visit shows current batches.
	response.setHeader("Pragma", "No-cache");
	
      out.print( _jspx_html_data[30] );      
	response.setDateHeader("Expires", 0);
	
      out.print( _jspx_html_data[31] );      
	response.setHeader("Cache-Control", "no-cache");
	
      out.print( _jspx_html_data[32] );      out.print( _jspx_html_data[33] );      out.print( _jspx_html_data[34] );      
  	com.ibm.commerce.inventory.beans.PickBatchListDataBean pickBatchList=null;
  	boolean pickBatchListCreated = false;
  	// Looks up the list bean in request scope under pickBatchList and creates and stores it only
  	// if absent, with the request lock held so lookup and store act as one step; a bean already
  	// placed there in the same request is reused.
  	synchronized (request) {
  		pickBatchList = (com.ibm.commerce.inventory.beans.PickBatchListDataBean)
  		  pageContext.getAttribute("pickBatchList", PageContext.REQUEST_SCOPE);
    	if (pickBatchList == null) {
    	  pickBatchListCreated = true;
    	  try {
              pickBatchList = (com.ibm.commerce.inventory.beans.PickBatchListDataBean)java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.PickBatchListDataBean");
          }
          catch (Exception ex) {
             throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.PickBatchListDataBean");
          }
  		  pageContext.setAttribute("pickBatchList", pickBatchList, PageContext.REQUEST_SCOPE);
      	}
  	}
  						
      // Markup piece 35 is written only when the bean was created above, not when it was found in
      // request scope.
      if (pickBatchListCreated) {
      out.print( _jspx_html_data[35] );      }
      out.print( _jspx_html_data[36] );      
	PickBatchDataBean pickBatchs[] = null;

	int numRows = 0;
		
    // The CommandContext request attribute must be set before this page runs; the user id, locale,
    // store id and store are all read from it.
    CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	Long userId = cmdContext.getUserId();
	
	java.util.Locale jLocale = cmdContext.getLocale();
	// Label table for the current locale; each label below is fetched from it by key and cast to
	// String.
	Hashtable lblLabels = (Hashtable) ResourceDirectory.lookup("inventory.FulfillmentNLS",jLocale);
	
	String pickbatchId = request.getParameter("pickbatchId");
	String moreOrderReleases =  request.getParameter("MoreOrderReleases");

	// The store id and fulfillment center id must be set before DataBeanManager.activate, which
	// fills the bean from them; getPickBatchList is read only after activation.
	pickBatchList.setStoreentId(cmdContext.getStoreId().toString());
	
	String myStoreType =cmdContext.getStore().getStoreType();
	String empty = "";
	// A missing store type is replaced before trim, so the later case-insensitive B2C test does
	// not meet null.
	if (myStoreType == null) myStoreType = no_cache;
	myStoreType = myStoreType.trim();

	// fulfillment center id
	String fulfillmentCenterId;
	
	String fCenterID = UIUtil.getFulfillmentCenterId(request);
	// The text null, in any case, counts as no fulfillment center; then no query runs, numRows
	// stays 0, and the page ends with the empty-list message.
	if (fCenterID.equalsIgnoreCase("null")){
		fulfillmentCenterId = no_cache;
	}
	else{
		fulfillmentCenterId = fCenterID.trim();
	}	
	if (fulfillmentCenterId.length() != 0)
	{
		pickBatchList.setFfmcenterId(fulfillmentCenterId);
		DataBeanManager.activate(pickBatchList, request);
	
		pickBatchs = pickBatchList.getPickBatchList();
		
		// A null result leaves numRows at 0.
		if (pickBatchs != null)
			numRows = pickBatchs.length;
	}		
 	
 	
      // Label values placed inside script go through toJavaScript, so quotes in translated text do
      // not end the script strings.
      out.print( _jspx_html_data[37] );      out.print( no_cache );      out.print( _jspx_html_data[38] );      out.print( UIUtil.getCSSFile(jLocale));      out.print( _jspx_html_data[39] );      out.print( UIUtil.toJavaScript((String)lblLabels.get("createBatchRemain")));      out.print( _jspx_html_data[40] );      out.print( UIUtil.toJavaScript((String)lblLabels.get("createBatchNoRemain")));      out.print( _jspx_html_data[41] );      out.print( UIUtil.toJavaScript((String)lblLabels.get("noPickBatch")));      out.print( _jspx_html_data[42] );      
	// With a pickbatchId parameter, the page emits script that alerts the batch id joined with
	// more or noMore, choosing more only for the exact, case-sensitive value Yes. Without that
	// parameter, the noNew alert is emitted only for the exact value No.
	if (pickbatchId != null)
	{
		out.println("var pickbatchId = \"" + UIUtil.toJavaScript(pickbatchId) + "\";");
		// For a missing parameter, the null is concatenated as text, so the script variable holds
		// the string null rather than an empty value.
		out.println("var moreOrderReleases = \"" + (moreOrderReleases == null ? null : UIUtil.toJavaScript(moreOrderReleases)) + "\";");

		if (moreOrderReleases != null && moreOrderReleases.equals("Yes"))
			out.println("alertDialog(pickbatchId + '-' + more);");
		else
			out.println("alertDialog(pickbatchId  + '-' + noMore);");
	}
	else  
	{
		out.println("var moreOrderReleases = \"" + (moreOrderReleases == null ? null : UIUtil.toJavaScript(moreOrderReleases)) + "\";");
		if (moreOrderReleases != null && moreOrderReleases.equals("No"))
			out.println("alertDialog(noNew);");
	}
      // Markup piece 50 is chosen for a store type equal to B2C ignoring case, and piece 51 for
      // any other type.
      out.print( _jspx_html_data[43] );      out.print( UIUtil.toJavaScript(fulfillmentCenterId));      out.print( _jspx_html_data[44] );      out.print( UIUtil.toJavaScript((String)lblLabels.get("FFCnone")));      out.print( _jspx_html_data[45] );      out.print( "/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.PickBatchList&cmd=PickBatchListView");      out.print( _jspx_html_data[46] );      out.print( UIUtil.toJavaScript(fulfillmentCenterId));      out.print( _jspx_html_data[47] );      out.print( UIUtil.toJavaScript((String)lblLabels.get("PickTicketPanel")));      out.print( _jspx_html_data[48] );      out.print( UIUtil.toJavaScript((String)lblLabels.get("PackslipListPanel")));      out.print( _jspx_html_data[49] );      if(myStoreType.equalsIgnoreCase("B2C")){
      out.print( _jspx_html_data[50] );      }
      else{
      out.print( _jspx_html_data[51] );      }
      out.print( _jspx_html_data[52] );      out.print( UIUtil.toJavaScript((String)lblLabels.get("viewReportsButton")));      out.print( _jspx_html_data[53] );      out.print( numRows );      out.print( _jspx_html_data[54] );      
	// startindex and listsize must be present integers; a missing or non-numeric value throws
	// NumberFormatException, which the catch block below passes to the page exception handling.
	int controlStartIdx = Integer.parseInt(request.getParameter("startindex"));
	int controlListSize = Integer.parseInt(request.getParameter("listsize"));
	int controlEndIdx = controlStartIdx + controlListSize;
	int oddEven = 1;
	int totalRecords = numRows;
	// Ceiling division: 25 records with a list size of 10 gives (25 + 9) / 10 = 3 pages.
	int totalPages = (totalRecords + controlListSize - 1) / controlListSize;		
      // The line ends by clamping the end index to numRows: start 20 and size 10 on 25 rows gives
      // end 30, cut to 25, so rows 20 to 24 are shown.
      out.print( _jspx_html_data[55] );      out.print( comm.addControlPanel("inventory.PickBatchList", totalPages, totalRecords, jLocale) );      out.print( _jspx_html_data[56] );      out.print( comm.startDlistTable((String)lblLabels.get("PickBatchList")) );      out.print( _jspx_html_data[57] );      out.print( comm.startDlistRowHeading() );      out.print( _jspx_html_data[58] );      out.print( comm.addDlistCheckHeading() );      out.print( _jspx_html_data[59] );      out.print( _jspx_html_data[60] );      out.print( _jspx_html_data[61] );      out.print( comm.addDlistColumnHeading((String)lblLabels.get("PBLPickBatchNumber"), null, false) );      out.print( _jspx_html_data[62] );      out.print( comm.addDlistColumnHeading((String)lblLabels.get("PBLDateCreated"), null, false) );      out.print( _jspx_html_data[63] );      out.print( comm.addDlistColumnHeading((String)lblLabels.get("PBLCreatedBy"), null, false) );      out.print( _jspx_html_data[64] );      out.print( comm.endDlistRow() );       out.print( _jspx_html_data[65] );      	if (controlEndIdx > numRows) controlEndIdx = numRows;
	
	// With numRows 0 and a nonnegative start index, the loop body does not run, so a null array is
	// never indexed.
	for (int i = controlStartIdx; i < controlEndIdx; i++)
	{
		PickBatchDataBean pickBatch = pickBatchs[i];
		
		String batchId = pickBatch.getPickBatchId();
		// A missing batch id or logon id prints as empty text.
		if (batchId == null) batchId = no_cache;
		String logonId = pickBatch.getLogOnId();
		if (logonId == null) logonId = no_cache;
		String dateCreated = pickBatch.getLastUpdate();
		if (dateCreated == null) dateCreated = "";
		else
		{
			// Timestamp.valueOf needs the JDBC form yyyy-mm-dd hh:mm:ss[.f...]; other text throws
			// IllegalArgumentException and ends the page through the catch block, while valid
			// values are reformatted as a date for the locale.
			Timestamp aTimestamp = Timestamp.valueOf(dateCreated);
			dateCreated = TimestampHelper.getDateFromTimestamp(aTimestamp, jLocale);
		}

      // One table row per batch: a check box and an id column keyed by batchId, then the formatted
      // date and the HTML-escaped logon id.
      out.print( _jspx_html_data[66] );      out.print( comm.startDlistRow(oddEven) );      out.print( _jspx_html_data[67] );      out.print( comm.addDlistCheck(batchId,"none") );      out.print( _jspx_html_data[68] );      out.print( comm.addDlistColumn(batchId,"none") );      out.print( _jspx_html_data[69] );      out.print( comm.addDlistColumn(dateCreated,"none") );      out.print( _jspx_html_data[70] );      out.print( comm.addDlistColumn(UIUtil.toHTML(logonId),"none") );      out.print( _jspx_html_data[71] );      out.print( comm.endDlistRow() );      out.print( _jspx_html_data[72] );   
		// Alternates the style number passed to startDlistRow as 1, 2, 1, 2 and so on.
		if (oddEven == 1)
			oddEven = 2;
		else
			oddEven = 1;
      out.print( _jspx_html_data[73] );
	}
	
      // The PBLNoRows message follows the closed table only when no batches were found at all, not
      // merely when the current page is empty.
      out.print( _jspx_html_data[74] );      out.print( comm.endDlistTable() );      out.print( _jspx_html_data[75] );       if (numRows == 0) { 
      out.print( _jspx_html_data[76] );      out.print( UIUtil.toHTML((String)lblLabels.get("PBLNoRows")) );      out.print( _jspx_html_data[77] );      } 
      out.print( _jspx_html_data[78] );    }
    catch (java.lang.Exception ex) {
        // Drops buffered, unflushed output before the error page renders; if no page context
        // exists yet, the exception is wrapped in a ServletException and rethrown instead.
        if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } 
    catch (java.lang.Throwable t) {
        if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new ServletException(t);
        // handlePageException takes an Exception here, so other throwables are wrapped with their
        // message and cause kept.
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } 
    finally {
         // Flushes remaining output and returns the page context to the factory whether or not an
         // error occurred.
         if (out != null)
              out.flush();
         if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once per class, since the static
     * check flag makes later calls return at once; only the value true, in any case, clears
     * _throwException.
     */
    private void setBooleanIgnoreException() {
        if (_checkedAttributeIgnoreException)
            return;

        _checkedAttributeIgnoreException = true;

        String booleanStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((booleanStr != null) && (booleanStr.toLowerCase().equals("true")))
            _throwException = false;
    }

  /**
   * Shared by all instances and set only after _jspx_init has succeeded.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean _checkedAttributeIgnoreException = false;
  private static boolean _throwException = true;
  static final String fHeader = "";
}
