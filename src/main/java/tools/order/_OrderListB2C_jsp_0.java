/*
 * Renders the order-list page of an administration tool: a table of orders matching the request's
 * search parameters, with paging and a control panel for acting on the selected orders. Static
 * markup is read once from a serialized data file into a shared array, and _jspService prints its
 * pieces in index order, mixed with values taken from the command context, request parameters and
 * an OrderListBean. The bean is configured from the parameters, activated, and then read for the
 * result count, the script arrays and the table rows. Order totals go through getFormattedAmount
 * and payment statuses through getPaymentStatusString, both of which look values up in the
 * locale's label table. Any failure while rendering is passed to the page context's error
 * handling.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.price.utils.MonetaryAmount;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.OrderListBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/*
 The OrderListB2C page lists the orders matching the search criteria, with a control panel
 for the actions that can be taken with the selected orders.
 */
public class _OrderListB2C_jsp_0 extends HttpJspBase {
  
  /**
   * Maps a payment status to its display label; a null or empty status uses the "payment_unknown"
   * label instead. Hashtable.get returns null for a key that isn't in the table, so an unlisted
   * status yields null rather than a fallback.
   */
  public  String getPaymentStatusString(Hashtable labels, String status)
  {
  String ret = "";
  if (status != null && status.length() != 0)
    ret = (String) labels.get(status);
  else
    ret = (String) labels.get("payment_unknown");
    
    
  return ret;
  }
 /* 
  * Returns the amount formatted with the language specific currency symbol and format rules,
  * or an empty string if formatting fails.
  * @param totalPrice is the total amount of an order
  * @param salesCurrency is the currency code used for the amount
  * @param langId is the language id user is using
  * @param storeId is used to locate the store whose formatting rules apply
*/
  public  String getFormattedAmount(BigDecimal totalPrice, String salesCurrency, Integer langId, String storeId)
  {
      try {
      
          // The store bean only has its id set here; the formatting bean gets the store's
          // formatting rules through it.
          StoreDataBean sDB = new StoreDataBean();
          sDB.setStoreId(storeId);
          FormattedMonetaryAmountDataBean fAmount = new FormattedMonetaryAmountDataBean(new MonetaryAmount(totalPrice, salesCurrency), sDB, langId);
          // The primary formatted price is used; any exception from lookup or formatting falls
          // through to the catch, and the caller then shows an empty amount.
          String formattedAmount = fAmount.getPrimaryFormattedPrice().getFormattedValue().toString();
          return formattedAmount;
          
      } catch (Exception ex) {
          
          //eat and return empty string
          return "";
    
      }
  }

  /**
   * Static markup fragments shared by every request; each index is printed at a fixed place in
   * _jspService, so the data file and the print order must stay in step.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Set only after _jspx_init succeeds, so a failed load is retried on the next request. Two first
   * requests may both load the file; the later assignment just replaces the array.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Guards setBooleanIgnoreException so the servlet init parameter is read at most once per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the init parameter is the string "true" in any case.
   */
  private static boolean throwException = true;

 /**
  *  Loads the static page content from the serialized data file.
  **/
  public final void _jspx_init() throws JasperException {
    // in is tracked apart from is so the finally block can tell which stream got opened.
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    
    int i = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderListB2C_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      
      
      
      // The file holds a serialized char[][] whose entries are the page fragments.
      _jspx_html_data = (char[][])in.readObject();
 
    }
    catch (Exception e) {
        // A missing resource leaves is null, and constructing the stream then fails, which also
        // ends up here.
        throw new JasperException("Unable to open data file");
    }
    finally {
        // Closing the object stream closes the stream it wraps; is is closed directly only when
        // the object stream was never built.
        if (in != null) try {in.close();} catch (java.io.IOException ex) {}
        else if (is != null) try { is.close(); } catch (java.io.IOException ex) {}
    }
  }

  /**
   * Writes the whole page for one request; the request must carry a CommandContext attribute and
   * numeric startindex and listsize parameters, or the exception path takes over.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        Object page = this;
        JspWriter out = null ;
        _OrderListB2C_jsp_0 _jspx_page = this;
        JspWriter resOut = null;
        // This call runs before the try, so a failure inside it does not reach the page exception
        // handler.
        this.setBooleanIgnoreException();try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The page takes no session and uses an 8192-character buffer with auto-flush, so
            // output is held until the buffer fills or the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            
            out = pageContext.getOut();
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
            // The content type and the no-cache headers are set after some fragments were printed;
            // they still apply because that output is only buffered and the response is not yet
            // committed.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[22]);
            response.setHeader("Pragma","No-cache");
            out.print(_jspx_html_data[23]);
            // Expires 0 is the epoch, so the page counts as already expired.
            response.setDateHeader("Expires",0);
            out.print(_jspx_html_data[24]);
            response.setHeader("Cache-Control","no-cache");
            out.print(_jspx_html_data[25]);
            out.print(_jspx_html_data[26]);
            out.print(_jspx_html_data[27]);
            out.print(_jspx_html_data[28]);
            out.print(_jspx_html_data[29]);
            out.print(_jspx_html_data[30]);
            // Inserts script objects for currency formatting into the page.
            out.print(com.ibm.commerce.tools.util.CurrencyFormatGenerator.getJSObjects());
            out.print(_jspx_html_data[31]);
            out.print(_jspx_html_data[32]);
            out.print(_jspx_html_data[33]);
            out.print(_jspx_html_data[34]);
            out.print(_jspx_html_data[35]);
 
    /**
     * General declarations used throughout
     */
        CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
        // A missing CommandContext attribute makes this line throw NullPointerException, which
        // goes to the page exception handler.
        Locale locale = commandContext.getLocale();
    Integer langId = commandContext.getLanguageId();
    Integer storeId = commandContext.getStoreId();
    String salesCurrency = commandContext.getCurrency();    
    // Locale-specific label table; every label and status lookup below reads from it.
    Hashtable labels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", locale);
    JSPHelper JSPHelp = new JSPHelper(request);
    String orderby = JSPHelp.getParameter("orderby");
    String orderType = JSPHelp.getParameter("orderType");
    JSPHelp.getParameter("orderId");
    String personID = JSPHelp.getParameter("customerId");
    String orderId = JSPHelp.getParameter("orderId");
    String userLogon = JSPHelp.getParameter("userLogon");
    //Paging information
    int endIndex;
    int numPages;
    
    // With no customerId, the customer is derived from the orderId parameter by loading that order
    // and taking its member id; if the lookup fails, personID stays empty.
    if (personID == null || personID.length() == 0) {
        personID = "";
        if (orderId != null && orderId.length() != 0) {
            try {
                OrderDataBean orderdb = new OrderDataBean();
                orderdb.setOrderId(orderId);
                DataBeanManager.activate(orderdb, request);
                personID = ((OrderAccessBean)orderdb).getMemberId();
            } catch (Exception e) {
            }
        }
    }
    String xmlfile = JSPHelp.getParameter("ActionXMLFile");
    // A missing or non-numeric startindex or listsize throws NumberFormatException and goes to the
    // page exception handler.
    int startindex = Integer.parseInt(JSPHelp.getParameter("startindex"));
    int listsize = Integer.parseInt(JSPHelp.getParameter("listsize"));
    // Upper bound for the row loop, later capped at the list size: startindex 0 and listsize 20
    // give 20.
    int maxSpot = startindex + listsize;
    int rowSelect = 1;
    /**
     * Beans that are needed for the order information
     */
    OrderListBean oListb = new OrderListBean();
    oListb.setOrderBy(orderby);
    oListb.setOrderType(orderType);
    oListb.setStartIndex(new Integer(startindex).toString());
    oListb.setMaxLength(new Integer(listsize).toString());
    oListb.setOrderId(orderId);
    // The search goes by logon when a logon or order id is given, or when orderType is present and
    // not "all"; otherwise it goes by member id. Example: with no logon, no orderId and no
    // orderType, setUserId(personID) is used.
    if ((userLogon != null && userLogon.length() != 0) || (orderId != null && orderId.length() != 0) || (orderType != null && !orderType.equals("all"))) {
        oListb.setUserLogon(userLogon);     
        }else{
        oListb.setUserId(personID);
    }
    // Activation runs the query; every size and row read below comes from this call.
    DataBeanManager.activate(oListb, request);
    /**
     * Determines how many pages of information there are for the user to scroll through
     */
    int totalOrders = oListb.getResultSetSize();
    // The division rounds up to include the last, partial page: 45 orders with listsize 20 gives 3.
    // A listsize of 0 throws ArithmeticException here, and the page exception handler takes over.
    numPages = (totalOrders + listsize - 1) / listsize;
    // endIndex is the smaller of the total and the page size: 45 orders with listsize 20 give 20,
    // 7 orders give 7.
    if (totalOrders < listsize) endIndex = totalOrders;
    else
        endIndex = listsize;


  // Actual Content
    out.print(_jspx_html_data[36]);
    // The stylesheet is chosen by locale.
    out.print(UIUtil.getCSSFile(locale));
    out.print(_jspx_html_data[37]);
    out.print( labels.get("title") );
    out.print(_jspx_html_data[38]);
    out.print( oListb.getResultSetSize() );
    out.print(_jspx_html_data[39]);
    // personID is escaped for JavaScript each of the three times it goes into script text.
    out.print( UIUtil.toJavaScript(personID) );
    out.print(_jspx_html_data[40]);
    out.print( UIUtil.toJavaScript(personID) );
    out.print(_jspx_html_data[41]);
    out.print( UIUtil.toJavaScript(personID) );
    out.print(_jspx_html_data[42]);
    // The list size printed here is the length of the arrays the loop below fills.
    out.print( oListb.getListSize() );
    out.print(_jspx_html_data[43]);
 // Each order in the list adds its position, id and status to script data, which the selection
 // checks printed after the loop can use.
 for (int i = 0; i < oListb.getListSize(); i++ ) { 
    out.print(_jspx_html_data[44]);
    out.print( i);
    out.print(_jspx_html_data[45]);
    out.print( oListb.getOrderListData(i).getOrderId() );
    out.print(_jspx_html_data[46]);
    out.print( oListb.getOrderListData(i).getOrderStatus() );
    out.print(_jspx_html_data[47]);
 } 
    out.print(_jspx_html_data[48]);
    // Each message is escaped for JavaScript before it is embedded.
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelection")) );
    out.print(_jspx_html_data[49]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelectionLocked")) );
    out.print(_jspx_html_data[50]);
    out.print( UIUtil.toJavaScript((String) labels.get("editStateWarning")) );
    out.print(_jspx_html_data[51]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelectionForPaymentProceed")) );
    out.print(_jspx_html_data[52]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelection")) );
    out.print(_jspx_html_data[53]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelectionForReturn")) );
    out.print(_jspx_html_data[54]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelectionForReturn")) );
    out.print(_jspx_html_data[55]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelectionForInvoice")) );
    out.print(_jspx_html_data[56]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelectionLocked")) );
    out.print(_jspx_html_data[57]);
    out.print( UIUtil.toJavaScript((String) labels.get("invalidSelectionLocked")) );
    out.print(_jspx_html_data[58]);
    out.print( UIUtil.toJavaScript((String) labels.get("newBCT")) );
    out.print(_jspx_html_data[59]);
    out.print( UIUtil.toJavaScript((String) labels.get("quickviewBCT")) );
    out.print(_jspx_html_data[60]);
    out.print( UIUtil.toJavaScript((String) labels.get("editOrder1BCT")) );
    out.print(_jspx_html_data[61]);
    out.print( UIUtil.toJavaScript((String) labels.get("editOrder2BCT")) );
    out.print(_jspx_html_data[62]);
    out.print( UIUtil.toJavaScript((String) labels.get("changeBillingAddress")) );
    out.print(_jspx_html_data[63]);
    out.print( UIUtil.toJavaScript((String) labels.get("changePayment")) );
    out.print(_jspx_html_data[64]);
    out.print( UIUtil.toJavaScript((String) labels.get("commentBCT")) );
    out.print(_jspx_html_data[65]);
    out.print( UIUtil.toJavaScript((String) labels.get("cancelBCT")) );
    out.print(_jspx_html_data[66]);
    out.print( UIUtil.toJavaScript((String) labels.get("allOrderTitle")) );
    out.print(_jspx_html_data[67]);
    out.print( UIUtil.toJavaScript((String) labels.get("newlOrderTitle")) );
    out.print(_jspx_html_data[68]);
    out.print( UIUtil.toJavaScript((String) labels.get("canceledOrderTitle")) );
    out.print(_jspx_html_data[69]);
    out.print( UIUtil.toJavaScript((String) labels.get("shippedOrderTitle")) );
    out.print(_jspx_html_data[70]);
    out.print( UIUtil.toJavaScript((String) labels.get("editBCT")) );
    out.print(_jspx_html_data[71]);
    out.print( UIUtil.toJavaScript((String) labels.get("completedOrderTitle")) );
    out.print(_jspx_html_data[72]);
    out.print( UIUtil.toJavaScript((String) labels.get("releasedOrderTitle")) );
    out.print(_jspx_html_data[73]);
    out.print( UIUtil.toJavaScript((String) labels.get("submittedOrderTitle")) );
    out.print(_jspx_html_data[74]);
    out.print( UIUtil.toJavaScript((String) labels.get("pApprovalOrderTitle")) );
    out.print(_jspx_html_data[75]);
    out.print( UIUtil.toJavaScript((String) labels.get("backorderedOrderTitle")) );
    out.print(_jspx_html_data[76]);
    out.print( UIUtil.toJavaScript((String) labels.get("noInventoryOrderTitle")) );
    out.print(_jspx_html_data[77]);
    out.print( UIUtil.toJavaScript((String) labels.get("createReturnBCT")) );
    out.print(_jspx_html_data[78]);
    out.print( UIUtil.toJavaScript((String) labels.get("findBCT")) );
    out.print(_jspx_html_data[79]);
    out.print( UIUtil.toJavaScript((String) labels.get("captureBCT")) );
    out.print(_jspx_html_data[80]);
    out.print( UIUtil.toJavaScript((String) labels.get("paymentProceedBCT")) );
    out.print(_jspx_html_data[81]);
    // The control panel gets the action definition file, the page count and the total order count.
    out.print( comm.addControlPanel( xmlfile, numPages, totalOrders, locale) );
    out.print(_jspx_html_data[82]);
    out.print( comm.startDlistTable((String) labels.get("CSOrderListTableSummary")) );
    out.print(_jspx_html_data[83]);
    out.print( comm.startDlistRowHeading() );
    out.print(_jspx_html_data[84]);
    out.print( comm.addDlistCheckHeading() );
    out.print(_jspx_html_data[85]);
    // The third argument marks the current sort column; a null orderby throws here and goes to the
    // page exception handler.
    out.print( comm.addDlistColumnHeading((String) labels.get("orderNumber"), "orderId", orderby.equals("orderId")) );
    out.print(_jspx_html_data[86]);
    out.print( comm.addDlistColumnHeading((String) labels.get("customerName"), "logonId", orderby.equals("logonId")) );
    out.print(_jspx_html_data[87]);
    // The payment status and order status headings pass no sort key and no sort mark.
    out.print( comm.addDlistColumnHeading((String) labels.get("paymentStatus"), null, false) );
    out.print(_jspx_html_data[88]);
    out.print( comm.addDlistColumnHeading((String) labels.get("orderStatus"), null, false) );
    out.print(_jspx_html_data[89]);
    out.print( comm.addDlistColumnHeading((String) labels.get("orderDate"), "ordate", orderby.equals("ordate") ) );
    out.print(_jspx_html_data[90]);
    out.print( comm.addDlistColumnHeading((String) labels.get("orderUpdatedDate"), "updateDate", orderby.equals("updateDate") ) );
    out.print(_jspx_html_data[91]);
    out.print( comm.addDlistColumnHeading((String) labels.get("total"), "ortotal", orderby.equals("ortotal") )); 
    out.print(_jspx_html_data[92]);
    out.print( comm.endDlistRow() );
    out.print(_jspx_html_data[93]);
 
 /**
  * Start the final loop thru the information and display the data that was retrieved from the 
  * database 
  */

    if (maxSpot > oListb.getListSize()) maxSpot = oListb.getListSize();
		    // The loop runs to the smaller of startindex + listsize and the list size: startindex
		    // 0, listsize 20 and 15 listed orders give 15 rows.
		    for (int i = 0; i < maxSpot; i++ ) { 
    out.print(_jspx_html_data[94]);
    out.print( comm.startDlistRow(rowSelect) );
    out.print(_jspx_html_data[95]);
    // Each row's checkbox carries its order id, which the control panel actions use.
    out.print( comm.addDlistCheck(oListb.getOrderListData(i).getOrderId().toString(), "none") );
    out.print(_jspx_html_data[96]);
    // Clicking the order number calls quickviewAction with that order's id.
    out.print( comm.addDlistColumn(oListb.getOrderListData(i).getOrderId().toString(), "javascript:quickviewAction('" + oListb.getOrderListData(i).getOrderId() + "')" )); 
    out.print(_jspx_html_data[97]);
    // The member name is HTML-escaped before it goes into the cell.
    out.print( comm.addDlistColumn(UIUtil.toHTML(oListb.getOrderListData(i).getMemberName()), "none") );
    out.print(_jspx_html_data[98]);
    // A null or empty payment status shows the "payment_unknown" label.
    out.print( comm.addDlistColumn(getPaymentStatusString(labels, oListb.getOrderListData(i).getPaymentStatus()), "none"));
    out.print(_jspx_html_data[99]);
    // The status is trimmed before the lookup; a null status throws here, and a status missing
    // from the table yields a null label.
    out.print( comm.addDlistColumn((String) labels.get(oListb.getOrderListData(i).getOrderStatus().trim()), "none"));
    out.print(_jspx_html_data[100]);
    // Placed and updated timestamps are shown as dates in the request's locale.
    out.print( comm.addDlistColumn(TimestampHelper.getDateFromTimestamp(oListb.getOrderListData(i).getOrderPlacedAt(), locale), "none") );
    out.print(_jspx_html_data[101]);
    out.print( comm.addDlistColumn(TimestampHelper.getDateFromTimestamp(oListb.getOrderListData(i).getOrderUpdatedAt(), locale), "none") );
    out.print(_jspx_html_data[102]);
    // The amount is formatted in the order's own currency. The value in parentheses is the
    // order's own currency. If formatting fails, only the parenthesized currency appears.
    out.print( comm.addDlistColumn(getFormattedAmount(oListb.getOrderListData(i).getOrderTotal(), oListb.getOrderListData(i).getOrderCurrency(), langId, storeId.toString())+"("+oListb.getOrderListData(i).getOrderCurrency()+")", "none") );
    out.print(_jspx_html_data[103]);
    out.print( comm.endDlistRow() );
    out.print(_jspx_html_data[104]);
 
	// rowSelect alternates 1, 2, 1, 2 so that successive rows get alternating row styles.
	if (rowSelect == 1) rowSelect = 2;
	else rowSelect = 1;
   
 } 
    out.print(_jspx_html_data[105]);
    out.print( comm.endDlistTable() );
    out.print(_jspx_html_data[106]);
  // An empty result shows the no-orders message below the empty table.
  if ( oListb.getListSize() == 0 ) {
    out.print(_jspx_html_data[107]);
    out.print( labels.get("noOrdersToList") );
    out.print(_jspx_html_data[108]);
  }
    out.print(_jspx_html_data[109]);
        }  catch( Exception _ex )  {
            // Clearing the buffer drops partial page output before the error handling writes its
            // own.
            if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
            // Without a page context there is no error handling to pass to, so the exception is
            // wrapped and rethrown.
            if (pageContext == null) throw new ServletException(_ex);
            pageContext.handlePageException(_ex);
        }  catch( Throwable _ex )  {
            if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
            // Non-Exception throwables are rewrapped as a plain Exception. The message and cause
            // survive.
            if (pageContext == null) throw new ServletException(_ex);
            pageContext.handlePageException(new Exception( _ex.getMessage(), _ex)); 
        } finally {
            // Flushes remaining output, then releases the page context; both also run on the error
            // paths.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        } 
    }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter at most once, on the first request,
     * and keeps the result in the static flags.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) return;
            checkedAttributeIgnoreException = true;
            String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
            // Only a case-insensitive "true" changes the flag; any other value or a missing
            // parameter keeps throwException true.
            if (value != null && value.toLowerCase().equals("true")) {
                throwException = false;
            }
        }
}
