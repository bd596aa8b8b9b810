/*
 * Renders a store tools page that lists orders. It reads search and paging parameters, runs an
 * OrderListBean query and writes the results as an HTML table with sort headings, a control panel
 * and script data. The static markup is a serialized table of char arrays. _jspx_init loads it
 * once, on the first request, and _jspService writes it piece by piece between the dynamic values.
 * Two helpers turn each row's payment status into a localized label and its total into a formatted
 * price. Labels come from the locale's order.orderLabels table, and errors during rendering go to
 * the page context's exception handling.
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
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Request data lives only in _jspService locals. The markup table and the init flags are static,
 * so every request and instance shares them.
 */
public class _OrderListB2B_jsp_0 extends HttpJspBase {


	 /**
	  * Maps a payment status code to its localized label. A null or empty code uses the
	  * "payment_unknown" key. Any other code is used as the key directly, so a code with no entry
	  * in ordLabels yields null.
	  */
	 public String getPaymentStatusString(Hashtable ordLabels, String paymentStatus){

		String ps = "";
    		if (paymentStatus != null && paymentStatus.length() != 0)
           		ps = (String)ordLabels.get(paymentStatus);
               	else
	            ps = (String)ordLabels.get("payment_unknown");
                return ps;		
	}
	   
	/**
	 * Formats an amount in the given currency for the given store and language, using the primary
	 * formatted price of FormattedMonetaryAmountDataBean.
	 */
	public String getFormattedAmount(BigDecimal amount,String currency, Integer langId,String storeId){
			
		// Stays empty if any step below throws, so the caller gets an empty string instead of an
		// exception.
		String prtPrcStr = "";
			
		try{
			// Only the store id is set on the store bean before it is handed to the formatter.
			StoreDataBean stb = new StoreDataBean();
     		stb.setStoreId(storeId);
			FormattedMonetaryAmountDataBean fmadb = new FormattedMonetaryAmountDataBean(new MonetaryAmount(amount,currency),stb,langId);
			prtPrcStr = fmadb.getPrimaryFormattedPrice().getFormattedValue().toString();
		}catch(Exception ex){
		}
		return prtPrcStr;

	}

   /**
    * Static markup fragments, indexed in the order _jspService writes them. Filled once by
    * _jspx_init.
    */
   static char[][] _jspx_html_data = null;

   final static String fHeader = "";

   // Loads the static HTML fragments of the page
   public final void _jspx_init() throws JasperException
   {
      // The object stream wraps the raw resource stream. Both are kept so the finally block can
      // close whichever one was opened.
      ObjectInputStream _jspx_in = null;
      java.io.InputStream is = null;
      try
      {
         is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderListB2B_jsp_0.dat");
         _jspx_in = new ObjectInputStream(is);
         _jspx_html_data = (char[][]) _jspx_in.readObject();
      }
      catch (Exception ex)
      {
         // Any failure to find, read or cast the data is reported as this one JasperException, and
         // the cause is not kept.
         throw new JasperException("Unable to open data file");
      }
      finally
      {
         // Closing the object stream also closes the stream it wraps. The raw stream is closed on
         // its own only when the wrapper was never created.
         if (_jspx_in != null)
         {
            try
            {
               _jspx_in.close();
            }
            catch (IOException ex) { }
         }
         else if (is != null)
         {
            try { is.close(); } catch (IOException ex) {}
         }
      }
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws java.io.IOException, ServletException
   {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out = null;

      // Reads the servlet init parameter once before any request work.
      setBooleanIgnoreException();

      try {
         // The markup table must be loaded before the first write below. The flag is set only
         // after loading succeeds, so a failed load is tried again on the next request.
         if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
         }
         _jspxFactory = JspFactory.getDefaultFactory();
         // Passing false for session means this page neither creates nor joins an HTTP session.
         // The output buffer is 8192 characters with autoflush on.
         response.setContentType("text/html;charset=Cp1252");
         pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         out = pageContext.getOut();
         out.write(_jspx_html_data[0]);
         out.write(_jspx_html_data[1]);
         out.write(_jspx_html_data[2]);
         out.write(_jspx_html_data[3]);
         out.write(_jspx_html_data[4]);
         out.write(_jspx_html_data[5]);
         out.write(_jspx_html_data[6]);
         out.write(_jspx_html_data[7]);
         out.write(_jspx_html_data[8]);
         out.write(_jspx_html_data[9]);
         out.write(_jspx_html_data[10]);
         out.write(_jspx_html_data[11]);
         out.write(_jspx_html_data[12]);
         out.write(_jspx_html_data[13]);
         out.write(_jspx_html_data[14]);
         out.write(_jspx_html_data[15]);
         out.write(_jspx_html_data[16]);
         out.write(_jspx_html_data[17]);
         out.write(_jspx_html_data[18]);
         out.write(_jspx_html_data[19]);
         out.write(_jspx_html_data[20]);
         out.write(_jspx_html_data[21]);
         // Replaces the earlier content type. Under the servlet rules this takes effect only while
         // the response is not yet committed.
         response.setContentType("text/html;charset=UTF-8");
         out.write(_jspx_html_data[22]);
         response.setHeader("Pragma", "No-cache");
         out.write(_jspx_html_data[23]);
         response.setDateHeader("Expires", 0);
         out.write(_jspx_html_data[24]);
         response.setHeader("Cache-Control", "no-cache");
         out.write(_jspx_html_data[25]);
 
// Tools JSP page for displaying a list of orders based on the specified search criteria
        
      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);
      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      // Writes the script objects from CurrencyFormatGenerator into the page markup.
      out.print( CurrencyFormatGenerator.getJSObjects() );
      out.write(_jspx_html_data[31]);
      out.write(_jspx_html_data[32]);
      out.write(_jspx_html_data[33]);
      out.write(_jspx_html_data[34]);
      out.write(_jspx_html_data[35]);
 

	// The request must carry a CommandContext attribute. Without one the next line throws, and the
	// catch block handles the error.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	java.util.Locale jLocale  = commandContext.getLocale();
	// Every label below is looked up by key in this locale-specific table.
	Hashtable ordLabels = (Hashtable)ResourceDirectory.lookup("order.orderLabels",jLocale);
	
	Integer langId = commandContext.getLanguageId();
	Integer storeId = commandContext.getStoreId();
	String currency = commandContext.getCurrency();

		// get parameters
		JSPHelper helper = new JSPHelper(request);
	String orderBy     = helper.getParameter("orderby");
	String orderType   = helper.getParameter("orderType");
	String userLogon   = helper.getParameter("orderId");
	String customerId  = helper.getParameter("customerId");
	String accountId   = helper.getParameter("accountId");
	String orderId   = helper.getParameter("orderId");
	
	// From here on userLogon holds the userLogon request parameter.
	userLogon       = helper.getParameter("userLogon");
	 
	// Normalizes a missing account id to an empty string so later checks and setAccountId never
	// see null.
	if(accountId==null || accountId.length()==0)
	{
		accountId = "";
	}
	
	// With no customer id given, the customer is taken from the order named by orderId, if there
	// is one.
	if(customerId==null || customerId.length()==0)
	{
		customerId = "";
		
		if( orderId!=null && orderId.length()!=0){
		try{
			OrderDataBean order = new OrderDataBean();
			order.setOrderId(orderId);
			
			// Activation loads the order through DataBeanManager for this request. The member id
			// is then read through the OrderAccessBean view.
			DataBeanManager.activate(order,request);
			customerId = ((OrderAccessBean) order).getMemberId();
			}catch (Exception ex){
				// A failed lookup leaves the customer id empty, so the list is not filtered to a
				// wrong customer.
				customerId = "";
			}
		}			
	}

	String actionXMLFile     = helper.getParameter("ActionXMLFile");
	// Get data from request params
	int startIndex     = Integer.parseInt(helper.getParameter("startindex") );
	int listSize     = Integer.parseInt(helper.getParameter("listsize"));
	int maxSize = startIndex + listSize;

   	// Row style index. It alternates 1, 2, 1, … for each table row rendered below.
   	int color = 1;   
	  // Get the order list 
  	OrderListBean beanOrderList = new OrderListBean();
  	beanOrderList.setOrderBy(orderBy);
  	beanOrderList.setOrderType(orderType);
  	// The bean takes its paging values as strings, so the ints are converted back.
  	beanOrderList.setStartIndex(new Integer(startIndex).toString());
  	beanOrderList.setMaxLength(new Integer(listSize).toString());
  	beanOrderList.setOrderId(orderId);
  	
  	// Chooses between two search modes. If any of userLogon, orderId, an orderType other than
  	// "all", or accountId is given, the search goes by logon. Otherwise it goes by customer id.
  	// Example: orderType "all" with all the other fields empty sends only customerId.
  	if( (userLogon!=null && userLogon.length()!=0)	||
			(orderId!=null && orderId.length()!=0) 	||
			(orderType!=null && !orderType.equals("all")) ||
				(accountId!=null && accountId.length()!=0)){
		beanOrderList.setUserLogon(userLogon);
		}
	else{
		beanOrderList.setUserId(customerId);

		}
		
	// Always set. After the normalization above it is an empty string when no account was
	// requested.
	beanOrderList.setAccountId(accountId);			
  	// Runs the query. The result set size and list data are read from the bean only after this
  	// call.
  	DataBeanManager.activate(beanOrderList,request );
  	
  	int size = beanOrderList.getResultSetSize();
   // Ceiling division for the page count. Example: 45 results with a list size of 20 gives (45 +
   // 19) / 20 = 3 pages.
   int numPages = (size + listSize - 1) / listSize;
  	int orderListSize = listSize;
  	if(size < listSize)
  		orderListSize = size ;
   
      out.write(_jspx_html_data[36]);
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write(_jspx_html_data[37]);
      out.print( ordLabels.get("title") );
      out.write(_jspx_html_data[38]);
      out.print( beanOrderList.getResultSetSize());
      out.write(_jspx_html_data[39]);
      // The customer id is escaped for JavaScript before it goes into script code, here and in the
      // next two prints.
      out.print(UIUtil.toJavaScript(customerId) );
      out.write(_jspx_html_data[40]);
      out.print(UIUtil.toJavaScript(customerId) );
      out.write(_jspx_html_data[41]);
      out.print(UIUtil.toJavaScript(customerId) );
      out.write(_jspx_html_data[42]);
      out.print(beanOrderList.getListSize() );
      out.write(_jspx_html_data[43]);
  
	// Emits script data for each returned order: its index, id and status. The page scripts use
	// these to check a selection against order state.
	for (int i=0; i<beanOrderList.getListSize(); i++){ 
   
      out.write(_jspx_html_data[44]);
      out.print( i );
      out.write(_jspx_html_data[45]);
      out.print(beanOrderList.getOrderListData(i).getOrderId() );
      out.write(_jspx_html_data[46]);
      out.print( beanOrderList.getOrderListData(i).getOrderStatus() );
      out.write(_jspx_html_data[47]);
 } 
      out.write(_jspx_html_data[48]);
      // Each message and breadcrumb label is escaped for JavaScript because it is placed inside
      // script code.
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelection")) );
      out.write(_jspx_html_data[49]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelectionLocked")) );
      out.write(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("editStateWarning")) );
      out.write(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelectionForPaymentProceed")) );
      out.write(_jspx_html_data[52]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelection")) );
      out.write(_jspx_html_data[53]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelectionForReturn")) );
      out.write(_jspx_html_data[54]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelectionForReturn")) );
      out.write(_jspx_html_data[55]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelectionForInvoice")) );
      out.write(_jspx_html_data[56]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelectionLocked")) );
      out.write(_jspx_html_data[57]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("invalidSelectionLocked")) );
      out.write(_jspx_html_data[58]);
      out.print(UIUtil.toJavaScript( (String)ordLabels.get("newBCT")) );
      out.write(_jspx_html_data[59]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("quickviewBCT")) );
      out.write(_jspx_html_data[60]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("editOrder1BCT")) );
      out.write(_jspx_html_data[61]);
      out.print(UIUtil.toJavaScript( (String)ordLabels.get("editOrder2BCT")) );
      out.write(_jspx_html_data[62]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("changeBillingAddress")) );
      out.write(_jspx_html_data[63]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("changePayment")) );
      out.write(_jspx_html_data[64]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("commentBCT")) );
      out.write(_jspx_html_data[65]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("cancelBCT")) );
      out.write(_jspx_html_data[66]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("allOrderTitle")) );
      out.write(_jspx_html_data[67]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("newlOrderTitle") ));
      out.write(_jspx_html_data[68]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("canceledOrderTitle") ));
      out.write(_jspx_html_data[69]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("shippedOrderTitle")) );
      out.write(_jspx_html_data[70]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("editBCT") ));
      out.write(_jspx_html_data[71]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("completedOrderTitle") ));
      out.write(_jspx_html_data[72]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("releasedOrderTitle")) );
      out.write(_jspx_html_data[73]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("submittedOrderTitle")) );
      out.write(_jspx_html_data[74]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("pApprovalOrderTitle") ));
      out.write(_jspx_html_data[75]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("backorderedOrderTitle") ));
      out.write(_jspx_html_data[76]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("noInventoryOrderTitle")) );
      out.write(_jspx_html_data[77]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("createReturnBCT")) );
      out.write(_jspx_html_data[78]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("findBCT")) );
      out.write(_jspx_html_data[79]);
      out.print(   UIUtil.toJavaScript((String)ordLabels.get("captureBCT")) );
      out.write(_jspx_html_data[80]);
      out.print(UIUtil.toJavaScript((String)ordLabels.get("paymentProceedBCT")) );
      out.write(_jspx_html_data[81]);
      out.print( UIUtil.toJavaScript((String)ordLabels.get("invoiceBCT")) );
      out.write(_jspx_html_data[82]);
      // The control panel gets the page count and the total result size for its paging controls.
      out.print(comm.addControlPanel(actionXMLFile,numPages,size,jLocale));
      out.write(_jspx_html_data[83]);
      out.print(comm.startDlistTable((String)ordLabels.get("CSOrderListTableSummary")) );
      out.write(_jspx_html_data[84]);
      out.print(comm.startDlistRowHeading() );
      out.write(_jspx_html_data[85]);
      out.print(comm.addDlistCheckHeading() );
      out.write(_jspx_html_data[86]);
      // The third argument marks the column that matches the current sort key. Columns given a
      // null key, such as account name, payment status and order status, are not sortable.
      out.print(comm.addDlistColumnHeading((String)ordLabels.get("orderNumber"),"orderId", orderBy.equals("orderId")) );
      out.write(_jspx_html_data[87]);
      out.print(comm.addDlistColumnHeading((String)ordLabels.get("customerName"),"logonId", orderBy.equals("logonId")) );
      out.write(_jspx_html_data[88]);
        
      out.print(comm.addDlistColumnHeading((String)ordLabels.get("accountName"),null, false) );
      out.write(_jspx_html_data[89]);
      out.print(comm.addDlistColumnHeading((String)ordLabels.get("paymentStatus"),null, false) );
      out.write(_jspx_html_data[90]);
      out.print(comm.addDlistColumnHeading((String)ordLabels.get("orderStatus"),null, false) );
      out.write(_jspx_html_data[91]);
      out.print(comm.addDlistColumnHeading((String)ordLabels.get("orderDate"),"ordate", orderBy.equals("ordate")) );
      out.write(_jspx_html_data[92]);
      out.print(comm.addDlistColumnHeading((String)ordLabels.get("orderUpdatedDate"),"updateDate", orderBy.equals("updateDate")) );
      out.write(_jspx_html_data[93]);
 
        out.print(comm.addDlistColumnHeading((String)ordLabels.get("total"),"ortotal",orderBy.equals("ortotal")) );
      out.write(_jspx_html_data[94]);
         
        out.print(comm.endDlistRow() );
      out.write(_jspx_html_data[95]);
 
        // Caps the rendered rows at the number of entries the bean returned. Example: startIndex 0
        // and listSize 20 with 12 entries render 12 rows.
        if(maxSize > beanOrderList.getListSize())
        	maxSize  = beanOrderList.getListSize();   
         for(int i=0; i < maxSize; i++){
      out.write(_jspx_html_data[96]);
        out.print(comm.startDlistRow(color) );
      out.write(_jspx_html_data[97]);
    
         // Each row's checkbox value is the order id. Script actions use it to find the selected
         // order.
         out.print(comm.addDlistCheck( beanOrderList.getOrderListData(i).getOrderId().toString(),"none"));
      out.write(_jspx_html_data[98]);
 
        
        // The order number links to quickviewAction with that order's id.
        out.print(comm.addDlistColumn( beanOrderList.getOrderListData(i).getOrderId().toString(),"javascript:quickviewAction('"+beanOrderList.getOrderListData(i).getOrderId()+"')") );
      out.write(_jspx_html_data[99]);
   
        
        // Member and account names are HTML-escaped because they are free text.
        out.print(comm.addDlistColumn(UIUtil.toHTML(beanOrderList.getOrderListData(i).getMemberName()),"none"));
      out.write(_jspx_html_data[100]);
  
        
        out.print(comm.addDlistColumn(UIUtil.toHTML(beanOrderList.getOrderListData(i).getAccountName()),"none"));
      out.write(_jspx_html_data[101]);

        
        out.print(comm.addDlistColumn(getPaymentStatusString(ordLabels,beanOrderList.getOrderListData(i).getPaymentStatus()),"none"));
      out.write(_jspx_html_data[102]);
	            
        // The status code is trimmed before lookup because the label keys have no padding. An
        // unknown status yields null.
        out.print(comm.addDlistColumn((String)ordLabels.get(beanOrderList.getOrderListData(i).getOrderStatus().trim()),"none"));
      out.write(_jspx_html_data[103]);
   
	// Placement and update timestamps are shown as dates in the request locale.
	out.print(comm.addDlistColumn(TimestampHelper.getDateFromTimestamp(beanOrderList.getOrderListData(i).getOrderPlacedAt(), jLocale), "none"));
      out.write(_jspx_html_data[104]);
    
	
	out.print(comm.addDlistColumn(TimestampHelper.getDateFromTimestamp(beanOrderList.getOrderListData(i).getOrderUpdatedAt(), jLocale), "none"));
      out.write(_jspx_html_data[105]);

	
	// Formats the total in the order's own currency, not the session currency, and appends the
	// currency code in parentheses. If formatting fails, the cell shows only the code, such as
	// "(USD)".
	out.print(comm.addDlistColumn(getFormattedAmount(beanOrderList.getOrderListData(i).getOrderTotal(),beanOrderList.getOrderListData(i).getOrderCurrency(),langId,storeId.toString())+"("+beanOrderList.getOrderListData(i).getOrderCurrency()+")", "none"));
      out.write(_jspx_html_data[106]);
 			
	out.print(comm.endDlistRow() );
      out.write(_jspx_html_data[107]);
 
        // Flips the style index so adjacent rows get different styles.
        if (color==1)
        		color = 2;
        	else 
        		color = 1;
        } 
      out.write(_jspx_html_data[108]);
     out.print( comm.endDlistTable());
      out.write(_jspx_html_data[109]);
 
        // Shows the localized "no orders" message when the query returned no entries.
        if (beanOrderList.getListSize() == 0) {
      out.write(_jspx_html_data[110]);
      out.print(ordLabels.get("noOrdersToList") );
      out.write(_jspx_html_data[111]);
 
        }  
      out.write(_jspx_html_data[112]);
    } catch (Exception e) {
        // Drops any buffered partial output so the error page is not mixed with table markup. If
        // there is no page context, the error is rethrown as a ServletException.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(t);
        // Other throwables are wrapped in an Exception that keeps the message and cause, so the
        // page context's exception handler can take them.
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, so buffered output is sent and the page context goes back to the
      // factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

   /**
    * Volatile, so other threads see the flag once the first request's load has finished.
    */
   private static volatile boolean _jspx_inited = false;
   private static boolean checkedAttributeIgnoreException = false;
   private static boolean throwException = true;

   /**
    * Runs its check only once per class. throwException becomes false when the
    * jsp.repeatTag.ignoreException init parameter equals "true", ignoring case.
    */
   private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException)
         return;
      checkedAttributeIgnoreException = true;

      String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (value != null && value.toLowerCase().equals("true")) {
         throwException = false;
      }
   }
}
