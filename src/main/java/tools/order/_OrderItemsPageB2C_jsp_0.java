/*
 * Renders an order-items page for up to two orders, with a subtotal, sortable headings, a paged
 * table of items and editable quantity fields. _jspService loads the static page fragments once
 * through _jspx_init. It then interleaves them with values from the request's CommandContext,
 * request parameters and activated data beans. Rows come from an OrderItemListDataBean, and each
 * row's name, price and quantity are formatted by getOrderItemName, getFormattedAmount and
 * getFormattedQuantity. The fragment array and the two config flags are static, so every instance
 * and request shares them.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.price.utils.MonetaryAmount;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.OrderItemListDataBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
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

/**
 * Servlet built on HttpJspBase; the container calls _jspService once per request.
 */
public class _OrderItemsPageB2C_jsp_0 extends HttpJspBase {

  public _OrderItemsPageB2C_jsp_0( ) {
  }

  /**
   * Set to true only after _jspx_init returns, so if loading fails it is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Together with throwException, filled by setBooleanIgnoreException: the first flag makes the
   * config lookup happen only once, and the second stays true unless the init parameter turns it
   * off.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Static text fragments, written by index 0 to 97 in _jspService; the order of the stored array
   * must match those indexes.
   */
  static char[][] _jspx_html_data = null;

  // loads the static page fragments from the data file next to the class
  public final void _jspx_init() throws JasperException {
    // Declared outside the try so the finally block can close whichever stream was opened.
    ObjectInputStream oi = null;
    InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderItemsPageB2C_jsp_0.dat");
      oi = new ObjectInputStream(in);
      // Any failure, including a missing resource (a null stream makes the ObjectInputStream
      // constructor throw), ends up as a JasperException.
      _jspx_html_data = (char[][]) oi.readObject();
      }
    catch (Exception ex) {
      throw new JasperException("Unable to open data file");
      }
    finally {
      // Closing the object stream also closes the underlying stream, so the raw stream is closed
      // directly only when wrapping it failed.
      if (oi != null) try {oi.close();} catch (IOException ex) {}
      else if (in != null) try { in.close(); } catch (IOException ex) {}
      }
    }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


  com.ibm.commerce.command.CommandContext commandContext = null;
  Integer langId = null;
  Integer storeId = null;
  Locale jLocale = null;
  Hashtable orderNLS = null;
  Hashtable orderLabels = null;
  String ActionXMLFile = null;
  String orderBy = null;
  String customerId = null;
  String firstOrderId = null;
  String secondOrderId = null;
  

    // Called outside the try, so a failure here is not passed to the page's error handling.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page, no session, an 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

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
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);
      // Replaces the Cp1252 content type set earlier on the same response.
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[26]);
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[27]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[28]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);
      out.write(_jspx_html_data[32]);
      out.write(_jspx_html_data[33]);
      // Writes the currency-format JavaScript objects straight into the page between two
      // fragments.
      out.write(_jspx_html_data[34]); out.print( CurrencyFormatGenerator.getJSObjects());
      out.write(_jspx_html_data[35]);
      out.write(_jspx_html_data[36]);
      out.write(_jspx_html_data[37]);
      out.write(_jspx_html_data[38]);
      out.write(_jspx_html_data[39]);
 
  // The request must carry this attribute; if it is missing, the getLocale call throws and the
  // outer catch hands the error to the page context.
  commandContext = 
    (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
     
  jLocale = commandContext.getLocale();
  langId = commandContext.getLanguageId ();
  // The returned currency is not kept; the page's currency comes from the item rows instead.
  commandContext.getCurrency();
  storeId = commandContext.getStoreId();
  
  //load the nls resources
  orderLabels = (Hashtable)ResourceDirectory.lookup("order.orderLabels",jLocale);
  orderNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS",jLocale);
  
  JSPHelper jsphelper = new JSPHelper(request);
  firstOrderId = jsphelper.getParameter("firstOrderId");
  secondOrderId = jsphelper.getParameter("secondOrderId");
  customerId = jsphelper.getParameter("customerId");
  ActionXMLFile = request.getParameter("ActionXMLFile");     

  int startIndex;
  int listSize;
  String value;

  value = jsphelper.getParameter("startindex");
  // If startindex or listsize is missing or not numeric, parseInt throws and the whole page goes
  // to the outer error handling.
  startIndex = Integer.parseInt(value);
  
  value = jsphelper.getParameter("listsize");
  listSize = Integer.parseInt(value);
  
  value = request.getParameter("orderby");
  // Exclusive end of the page's rows: startindex 10 with listsize 5 gives rows 10 to 14, before
  // clamping at the list size.
  int endIndex = startIndex + listSize;
  int rowStyle = 1;
  
  // An empty orderby means neither sortable heading is marked as the current sort.
  if(null == value)
  {
  	value = "";
  }
  
   orderBy = value;

  OrderDataBean order1 = new OrderDataBean();
	OrderDataBean order2 = new OrderDataBean();
  
  boolean firstOrder = false;
  boolean secondOrder = false;
   
  // Only a non-empty ID is activated; the flag becomes true only when the order has at least one
  // item.
  if (firstOrderId != null && !firstOrderId.equals(""))
  {
    order1.setOrderId(firstOrderId);
    
  	DataBeanManager.activate(order1,request);
  	
  	if (order1.getOrderItemDataBeans().length != 0)
	  	firstOrder = true;
  }
  
  if (secondOrderId != null && !secondOrderId.equals(""))
  {
    order2.setOrderId(secondOrderId);
   
  	DataBeanManager.activate(order2,request);
  	
  	if (order2.getOrderItemDataBeans().length != 0)
	  	secondOrder = true;
  }
  
  String orderIds[] = null;
  
  // The ID list is built only when the first order is given. Example: first "A" and second "B"
  // gives [A, B]; first "A" and an empty second gives [A]; an empty first leaves orderIds null
  // even if a second ID is present.
  if (firstOrderId != null && !firstOrderId.equals(""))  
  {
	  if (secondOrderId != null && !secondOrderId.equals(""))  
	  {
		  orderIds = new String[2];
		  orderIds[1] = secondOrderId;
		}
		else
		{
			orderIds = new String[1];
		}
		
		orderIds[0] = firstOrderId;
	}
	
  OrderItemListDataBean orderitemlist = new OrderItemListDataBean();
  orderitemlist.setLangId(langId.toString());
  orderitemlist.setLogonId("");	
  orderitemlist.setOrderBy( orderBy );
  orderitemlist.setOrders(orderIds);

  // If activation fails, only the message is printed and the page goes on with whatever state the
  // bean has.
  try{
  DataBeanManager.activate(orderitemlist, request);
  }
  catch(Exception e)
  {	
  	// the item list could not be activated; log the message and go on
    System.out.println(e.getMessage());
	}
      
  String totalString = "";
  String thisCurrency ="";
  BigDecimal subTotal = new BigDecimal(0.0);
	BigDecimal itemTotal;
	
	if(orderitemlist != null ){
		// Sums the totals of every row in the result set, not just the shown page; the currency is
		// taken from the first row that has a non-empty one, and amounts are added without
		// comparing currencies.
		for(int i = 0; i < orderitemlist.getResultSetSize(); i++) {
	  	
	  	itemTotal = orderitemlist.getOrderItemListData(i).getTotalProductInEJBType();
	  	
	   	subTotal = subTotal.add(itemTotal); 	

		if (thisCurrency.equals(""))
			thisCurrency = orderitemlist.getOrderItemListData(i).getCurrency();
	    }
	}
	// build the string  	    		
 	totalString = getFormattedAmount(subTotal, thisCurrency, new Integer(langId.toString()), storeId.toString());	
	
	// get the total pages
  int i = 0;
	// totalItems drives both the table loop and the empty-list message.
	int totalPages = 0;
	int totalItems = 0;
	
  if ( orderitemlist != null && orderitemlist.getResultSetSize() != 0 )
  {
  	totalItems = orderitemlist.getResultSetSize();
		// Integer division truncates: 23 items with listsize 10 gives 2. A listsize of 0 throws
		// ArithmeticException, which the outer catch handles.
		totalPages = (totalItems / listSize);
	}

      out.write(_jspx_html_data[40]);
      out.write(_jspx_html_data[41]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.write(_jspx_html_data[42]);
      out.print(orderNLS.get("productsPage"));
      out.write(_jspx_html_data[43]);
      out.print(totalItems);
      out.write(_jspx_html_data[44]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("itemsMustBeSelectedMsg")));
      out.write(_jspx_html_data[45]);
      out.print(firstOrder);
      out.write(_jspx_html_data[46]);
      out.print(secondOrder);
      out.write(_jspx_html_data[47]);
      // A missing parameter prints the literal text "null" into the page.
      out.print(firstOrderId == null ? null : UIUtil.toJavaScript(firstOrderId));
      out.write(_jspx_html_data[48]);
      out.print(secondOrderId == null ? null : UIUtil.toJavaScript(secondOrderId));
      out.write(_jspx_html_data[49]);
      out.print(customerId == null ? null : UIUtil.toJavaScript(customerId));
      out.write(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("addProductsTrail")));
      out.write(_jspx_html_data[51]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("addProductWizardChaining")));
      out.write(_jspx_html_data[52]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("addProductDialogRemoveConfirm")));
      out.write(_jspx_html_data[53]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("noItemsSelected")));
      out.write(_jspx_html_data[54]);
      out.print(langId);
      out.write(_jspx_html_data[55]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("noChange")));
      out.write(_jspx_html_data[56]);
      out.print(langId);
      out.write(_jspx_html_data[57]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("invalidQuantityMsg")));
      out.write(_jspx_html_data[58]);
      out.print(UIUtil.toJavaScript((String)orderNLS.get("quantityMustBeGreaterMsg")));
      out.write(_jspx_html_data[59]);
   	// Example: currency USD gives "[USD]"; with no currency the label stays empty.
   	String currencyStr = "";
    if (!thisCurrency.equals(""))
    	currencyStr = new StringBuffer().append("[").append(thisCurrency).append("]").toString();
      out.write(_jspx_html_data[60]);
      out.print(orderNLS.get("subTotal"));
      out.write(_jspx_html_data[61]);
      out.print(currencyStr);
      out.write(_jspx_html_data[62]);
      out.print(totalString);
      out.write(_jspx_html_data[63]);
      out.print( UIUtil.toHTML( orderNLS.get("updateQty").toString() ) );
      out.write(_jspx_html_data[64]);
      out.print( comm.startDlistTable((String)orderLabels.get("CSOrderListTableSummary")) );
      out.write(_jspx_html_data[65]);
      out.print( comm.startDlistRowHeading() );
      out.write(_jspx_html_data[66]);
      out.print( comm.addDlistCheckHeading() );
      out.write(_jspx_html_data[67]);
      // Only the name and ship-date columns carry a sort key, and each is marked when orderBy
      // equals that key.
      out.print(comm.addDlistColumnHeading((String)orderNLS.get("itemName"), "productName", orderBy.equals("productName")));
      out.write(_jspx_html_data[68]);
      out.print(comm.addDlistColumnHeading((String)orderNLS.get("itemNumber"), null, false));
      out.write(_jspx_html_data[69]);
      out.print(comm.addDlistColumnHeading((String)orderNLS.get("itemQuantity"), null, false));
      out.write(_jspx_html_data[70]);
      out.print(comm.addDlistColumnHeading((String)orderNLS.get("itemPrice"), null, false));
      out.write(_jspx_html_data[71]);
      out.print(comm.addDlistColumnHeading((String)orderNLS.get("itemShippingDate"), "shipDate", orderBy.equals("shipDate")));
      out.write(_jspx_html_data[72]);
      out.print( comm.endDlistRow() );
      out.write(_jspx_html_data[73]);

int realEndIndex = 0;

if ( totalItems != 0 ){

	// Clamps the page to the list: 23 items, startindex 20 and listsize 5 give an end of 25, cut
	// to 23, so rows 20 to 22 are shown.
	realEndIndex = Math.min(endIndex, orderitemlist.getResultSetSize());

	for (i = startIndex; i < realEndIndex; i++){

      out.write(_jspx_html_data[74]);
      out.print( comm.startDlistRow(rowStyle));
      out.write(_jspx_html_data[75]);
      // The checkbox value is the order item ID, so selected rows are identified by item.
      out.print( comm.addDlistCheck(orderitemlist.getOrderItemListData(i).getOrderItemId(), "none"));
      out.write(_jspx_html_data[76]);
      out.print( comm.addDlistColumn(getOrderItemName(orderitemlist.getOrderItemListData(i).getCatalogEntryId(),request), "none") );
      out.write(_jspx_html_data[77]);
      out.print( comm.addDlistColumn(orderitemlist.getOrderItemListData(i).getSKU(), "none"));
      out.write(_jspx_html_data[78]);
      out.print( UIUtil.toHTML(orderitemlist.getOrderItemListData(i).getOrderItemId()));
      out.write(_jspx_html_data[79]);
      out.print( UIUtil.toHTML(orderitemlist.getOrderItemListData(i).getSKU()));
      out.write(_jspx_html_data[80]);
      // Each quantity field is named Quantity_ plus the item ID and holds the quantity formatted
      // for the page locale, limited to 10 characters.
      out.print( comm.addDlistColumn("<input type='text' maxlength='10' name='Quantity_" + orderitemlist.getOrderItemListData(i).getOrderItemId() + "' size='3' align='right' onChange='setAnyChange();' onKeyUp='enableUpdate();' value='" + getFormattedQuantity(orderitemlist.getOrderItemListData(i).getQuantityInEJBType().doubleValue(),jLocale)+ "' >", "none") );
      out.write(_jspx_html_data[81]);
      out.print( orderitemlist.getOrderItemListData(i).getOrderItemId());
      out.write(_jspx_html_data[82]);
      // Prints the raw quantity string, unlike the locale-formatted value in the input field
      // above.
      out.print( orderitemlist.getOrderItemListData(i).getQuantity());
      out.write(_jspx_html_data[83]);
      out.print( orderitemlist.getOrderItemListData(i).getOrderItemId());
      out.write(_jspx_html_data[84]);
      out.print( orderitemlist.getOrderItemListData(i).getOrderId());
      out.write(_jspx_html_data[85]);
      // Each row's price is formatted with thisCurrency, the single currency found in the subtotal
      // loop, not the row's own currency.
      out.print( comm.addDlistColumn(getFormattedAmount(orderitemlist.getOrderItemListData(i).getPriceInEJBType(), thisCurrency, new Integer(langId.toString()), storeId.toString()), "none"));
      out.write(_jspx_html_data[86]);

						// When there is no estimated time, an empty column is written so the row
						// keeps the same number of cells.
						if (orderitemlist.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType() != null)
							{
							String datestr =  TimestampHelper.getDateFromTimestamp(orderitemlist.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType(), jLocale);
						
      out.write(_jspx_html_data[87]);
      out.print( comm.addDlistColumn(datestr, "none"));
      out.write(_jspx_html_data[88]);
} else {
      out.write(_jspx_html_data[89]);
      out.print( comm.addDlistColumn("", "none"));
      out.write(_jspx_html_data[90]);
}
      out.write(_jspx_html_data[91]);
      out.print( comm.endDlistRow() );
      out.write(_jspx_html_data[92]);
	
	// Alternates row styles 1 and 2 so neighbouring rows look different.
	if(rowStyle == 1){
		rowStyle = 2;
	}
	else{
		rowStyle = 1;
	}

}
}  //end of if(totalItems != 0)

      out.write(_jspx_html_data[93]);
      out.print( comm.endDlistTable()  );
      out.write(_jspx_html_data[94]);
 // With no items, the table above has only its heading and this message follows it.
 if ( totalItems == 0 ) { 
      out.write(_jspx_html_data[95]);
      out.print(orderNLS.get("noItemToList"));
      out.write(_jspx_html_data[96]);
 } 
      out.write(_jspx_html_data[97]);


    }
	    catch(Exception __ex)
      {
      // Throws away the buffered partial page before the error is handled; a buffer size of 0
      // means nothing is held back to clear.
      if (out != null && out.getBufferSize() != 0) {
       out.clearBuffer();
      }
      // A null page context means the failure happened before it was created, for example while
      // loading the fragments.
      if (pageContext == null) throw new ServletException(__ex);
      pageContext.handlePageException(__ex);
    }
  catch(Throwable __e) {
    if (out != null && out.getBufferSize() != 0) {
    out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(__e);
      // Any other Throwable is wrapped in an Exception that keeps its message and cause before it
      // is passed on.
      pageContext.handlePageException(new Exception(__e.getMessage(), __e));
    }
    finally { 
      // Runs on success and on failure, so output is flushed and the page context is always
      // returned to the factory.
      if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  // reads the ignore-exception switch of repeat tags once from the servlet config
  private void setBooleanIgnoreException() {
    // Only the first call reads the config; later calls return at once.
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String initParamIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // Case-insensitive, so "TRUE" or "True" also clears throwException.
    if ((initParamIgnoreException != null) && (initParamIgnoreException.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }

/*
	Returns the name of the item
	based on its catalog entry
	
	String catalogEntryId - the catalog entry's id
	
*/
public String getOrderItemName(String catalogEntryId, HttpServletRequest request) 
{
	// Returns the catalog entry's description name, or "" when the name is null or any step
	// throws, such as an unknown ID or a missing description.
	String itemName = "";
  try {
      CatalogEntryDataBean catalogentry = new CatalogEntryDataBean();
      catalogentry.setCatalogEntryID(catalogEntryId);
      DataBeanManager.activate(catalogentry,request);
      String name = catalogentry.getDescription().getName();
      if ( name == null ) {
		itemName = "";
      } else {
        itemName = name;
      }
  } catch ( Exception ex ) {
	itemName = "";
  }
  return itemName;
}

/*
Retrieves the formatted amount (price for example) from the input
*/
public String getFormattedAmount(BigDecimal amt, String cur, Integer lang, String storeId)
{
	
	String formattedAmt = ""; 
	 
	 try
	 {
		// Formats through a store bean with the given ID and a MonetaryAmount in currency cur,
		// returning the primary formatted price; any failure gives "", which the page prints as a
		// blank amount.
		StoreDataBean store = new StoreDataBean();
		store.setStoreId(storeId);
		MonetaryAmount mAmt = new MonetaryAmount(amt,cur);
		MonetaryAmountDataBean FmAmtdb = new FormattedMonetaryAmountDataBean(mAmt, store, lang);
 		formattedAmt = FmAmtdb.getPrimaryFormattedPrice().getFormattedValue().toString();
		}
	catch (Exception ex)
		{
		formattedAmt = "";
		}
	
	return formattedAmt;
	
}

public String getFormattedQuantity(double quantity, Locale locale)
{
  // Uses the locale's default number format: in Locale.US, 3.0 gives "3" and 1234.5 gives
  // "1,234.5", and at most three fraction digits are kept by default.
  NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
  return numberFormat.format(quantity);
}

  static final String fHeader = "";

}
