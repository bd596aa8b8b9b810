/*
 * Renders the item list for one or two orders as an HTML page. On the first request it reads the
 * page's static fragments from a serialized classpath resource; after that, each request writes
 * those fragments mixed with values drawn from the command context and request parameters.
 * _jspService activates order beans for firstOrderId and secondOrderId and builds an item list
 * bean over the same ids. It then sums the item totals into a formatted subtotal and writes one
 * table row per item inside the requested window. The helpers getOrderItemName, getFormattedAmount
 * and getContractName each activate a bean and return "" on an exception, so a bad lookup leaves a
 * blank cell. The static fields _jspx_html_data and _jspx_inited are shared by all requests, and
 * _jspx_init must run before any fragment is written.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.contract.objects.ContractAccessBean;
import com.ibm.commerce.order.beans.OrderDataBean;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

@SuppressWarnings({"unchecked", "unused"})
public class _OrderItemsPageB2B_jsp_0 extends HttpJspBase{

  // Holds the static page fragments in output order. It stays null until _jspx_init reads them,
  // and _jspService writes entries 0 through 101 by fixed index, so the resource must supply at
  // least 102 entries.
  static char[][] _jspx_html_data = null;

  final static String fHeader = "";

  // The caller passes the item's catalog entry id, not its order item id; the result is that
  // entry's description name. An activation failure, a null name, or any other exception (such as
  // a null description) yields "".
  public String getOrderItemName(String oiId, HttpServletRequest httpReq) {
    try {
      com.ibm.commerce.catalog.beans.CatalogEntryDataBean ecBean = new com.ibm.commerce.catalog.beans.CatalogEntryDataBean();
      ecBean.setCatalogEntryID(oiId);
      try {
        // Returning at once on activation failure keeps getDescription from being called on a bean
        // that was never populated.
        DataBeanManager.activate(ecBean, httpReq);
      } catch (Exception de) {
        return "";
      }
      String orderItemName = ecBean.getDescription().getName();

      if (orderItemName == null) {
        return "";
      }

      return orderItemName;
    } catch (Exception ex) {
      return "";
    }
  }

  // Wraps value and currency in a monetary amount, formats it for the store and language, and
  // returns the primary formatted price text; any exception yields "". The page calls it for the
  // subtotal and for each row's price, in both cases with the currency code taken from the first
  // listed item.
  public String getFormattedAmount(BigDecimal value, String currency, Integer langId, String storeId) {
    String pprice = "";
    try {
      //create the proper form of amount and currency:
      com.ibm.commerce.common.beans.StoreDataBean oStore = new com.ibm.commerce.common.beans.StoreDataBean();
      oStore.setStoreId(storeId);
      com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean fmadb = new com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean(new com.ibm.commerce.price.utils.MonetaryAmount(value, currency), oStore, langId);
      // The cast is what exposes getPrimaryFormattedPrice on the formatted bean.
      pprice = ((com.ibm.commerce.price.utils.MonetaryAmountDataBean) fmadb).getPrimaryFormattedPrice().getFormattedValue().toString();
    } catch (Exception ex) {
      return "";
    }
    return pprice;
  }

  // Uses the locale's grouping and decimal rules, so 1234.5 in an English locale becomes
  // "1,234.5". A default number instance keeps at most three fraction digits, so longer values are
  // rounded.
  public String getFormattedQuantity(double quantity, Locale locale) {
    //create the proper form of amount:
    NumberFormat nf = NumberFormat.getNumberInstance(locale);

    return nf.format(quantity);
  }

  // Returns the name of the contract with the given reference number. It returns "" when the id is
  // null or empty, when activation fails, or on any other exception.
  public String getContractName(String contractId, HttpServletRequest httpReq) {
    try {
      ContractAccessBean contractAccessBean = null;
      String contractName = "";
      // Rows without a contract return here, before any bean is created or activated.
      if (contractId == null || contractId.equals(""))
        return "";
      com.ibm.commerce.contract.beans.ContractDataBean contract = new com.ibm.commerce.contract.beans.ContractDataBean();
      contract.setDataBeanKeyReferenceNumber(contractId);
      try {		
        DataBeanManager.activate(contract, httpReq);
        contractAccessBean = contract;
        contractName = contractAccessBean.getName();
        return contractName;
      } catch (Exception de) {
        return "";
      }
    } catch (Exception ex) {
      return "";
    }
  }


  // Set after the first successful _jspx_init so later requests skip reading the resource. It is
  // volatile so a value written by one request thread is visible to others.
  private static volatile boolean _jspx_inited = false;
  // Makes setBooleanIgnoreException read the servlet init parameter only once per loaded class.
  private static boolean checkedAttributeIgnoreException = false;
  // Becomes false when the init parameter jsp.repeatTag.ignoreException equals "true" in any
  // letter case.
  private static boolean throwException = true;

  // Deserializes the fragment array from tools/order/_OrderItemsPageB2B_jsp_0.dat. Any failure,
  // including a missing resource, becomes a JasperException, which reaches _jspService's exception
  // handler instead of leaving the array null.
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int lastSize = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderItemsPageB2B_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream beneath it. The raw stream is closed
      // on its own only when the ObjectInputStream could not be built, for example when its header
      // was unreadable.
      if (in != null) {
        try {
          in.close();
        } catch (IOException ioe) {
        }
      } else if (is != null) {
        try { is.close(); } catch (IOException ioe) {}
      }
    }
  }

  // For each request this writes the leading fragments, then reads the context and parameters,
  // activates the beans, and computes the subtotal and row window before writing headings,
  // localized messages and item rows. Any throwable discards what is still buffered and goes to
  // the page's error handling.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;
    _OrderItemsPageB2B_jsp_0 _jspx_page = this;
    ServletContext application = null;
    ServletConfig config = null;

    // Runs before the try, so the ignore-exception setting is fixed before any page work begins.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments give no error page URL, no session, an 8192-character buffer and automatic
      // flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
          "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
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
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
      out.write(_jspx_html_data[25]);
      // This replaces the content type set before the page context was created.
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
      out.write(_jspx_html_data[34]);
      out.print( CurrencyFormatGenerator.getJSObjects());
      out.write(_jspx_html_data[35]);
      out.write(_jspx_html_data[36]);
      out.write(_jspx_html_data[37]);
      out.write(_jspx_html_data[38]);
      out.write(_jspx_html_data[39]);

    // The command context must be present as a request attribute. Its locale drives the label
    // tables, number formats and dates below, and its language id goes to the list bean as a
    // string and to amount formatting as an Integer.
    CommandContext context = (CommandContext)request.getAttribute("CommandContext");
    Hashtable cLabels;
    Hashtable orderMgmtNLS;
    Locale locale = context.getLocale();
    String langId = context.getLanguageId().toString();
    context.getCurrency();
    Integer storeId = context.getStoreId();
    // Both lookups return locale-specific tables of display strings, keyed by names such as
    // "productsPage" and "subTotal".
    cLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", locale);
    orderMgmtNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);

    JSPHelper jhelper = new JSPHelper(request);

    String oId1 = jhelper.getParameter("firstOrderId");
    String oId2 = jhelper.getParameter("secondOrderId");
    String customerId = jhelper.getParameter("customerId");
    String actionXMLFile = request.getParameter("ActionXMLFile");
    // startindex and listsize must be present and numeric. Together they set the row window:
    // startindex 20 with listsize 10 gives end 30, so rows 20 through 29 are written.
    int begin = Integer.parseInt(jhelper.getParameter("startindex"));
    int pSize = Integer.parseInt(jhelper.getParameter("listsize"));

    // A missing orderby becomes "", so the equals checks on the sortable column headings never see
    // null.
    String orderBy = request.getParameter("orderby");
    int end = begin + pSize;
    int style =1;
    if(null==orderBy)
      orderBy="";

    String oPrice = "";


    OrderDataBean orderDataBean1 = new OrderDataBean();
    OrderDataBean orderDataBean2 = new OrderDataBean();
    OrderDataBean orderDataBean = null;

    // Each flag becomes true only when its order id is given and that order has at least one item;
    // both flags are printed into the page script.
    boolean firstOrderFlag = false;
    boolean secondOrderFlag = false;

    if (oId1 != null && !oId1.equals("")){
      orderDataBean1.setOrderId(oId1);
      DataBeanManager.activate(orderDataBean1, request);
      if(orderDataBean1.getOrderItemDataBeans().length != 0){
        firstOrderFlag = true;
      }
    }

    if (oId2 != null && !oId2.equals("")){
      orderDataBean2.setOrderId(oId2);
      DataBeanManager.activate(orderDataBean2, request);
      if(orderDataBean2.getOrderItemDataBeans().length != 0){
        secondOrderFlag = true;
      }
    }

    // Holds the order ids for the list bean. It stays null when no first id is given, even if a
    // second one is, and the second id is included only together with a first.
    String[] orderIdArray = null;

    if (oId1 != null && !oId1.equals("")) {
      if (oId2 != null && !oId2.equals("")) {
        orderIdArray = new String[2];
        orderIdArray[1] = oId2;
      } else {
        orderIdArray = new String[1];
      }
      orderIdArray[0] = oId1;
    }

    OrderItemListDataBean orderItemListBean = new OrderItemListDataBean();
    orderItemListBean.setLangId(langId);
    orderItemListBean.setLogonId("");
    orderItemListBean.setOrderBy(orderBy);
    orderItemListBean.setOrders(orderIdArray);
    try {
      // A failed activation is only printed to standard output, and the page carries on with the
      // bean as it stands.
      DataBeanManager.activate(orderItemListBean, request);
    } catch (Exception ex){
      System.out.println(ex.getMessage());
    }
    // Sums the total product amount of every listed item, not only those on the current page, and
    // takes its currency from the first item. For example, totals of 10.00 and 5.50 give 15.50,
    // which is shown in that first currency.
    BigDecimal totalPrice = new BigDecimal(0);
    String currencyCode = "";
    if(orderItemListBean != null){
      for(int i = 0; i < orderItemListBean.getResultSetSize(); i++){
        totalPrice = totalPrice.add(orderItemListBean.getOrderItemListData(i).getTotalProductInEJBType());
        if(currencyCode.equals("")){
          currencyCode = orderItemListBean.getOrderItemListData(i).getCurrency();
        }
      }
    }

    oPrice = getFormattedAmount(totalPrice, currencyCode, new Integer(langId), storeId.toString());
    
    int sizeOfOrderItems = 0;
    int lastPageNum = 0;

    if(orderItemListBean != null){
      if(orderItemListBean.getResultSetSize() != 0){
        sizeOfOrderItems = orderItemListBean.getResultSetSize();
        //calculate total of pages
        lastPageNum = sizeOfOrderItems / pSize;
      }
    }

      out.write(_jspx_html_data[40]);

	// The title and the item count go into the page heading and script; the count stays 0 when
	// there are no items.
	String title = (String)orderMgmtNLS.get("productsPage");
	String displayCurrency = "";
	int listsize = 0;
	if (sizeOfOrderItems != 0)
	listsize = sizeOfOrderItems;

    out.write(_jspx_html_data[41]);
    out.print( UIUtil.getCSSFile(locale) );
    out.write(_jspx_html_data[42]);
    out.print(title);
    out.write(_jspx_html_data[43]);
    out.print(listsize);
    out.write(_jspx_html_data[44]);
    // Localized messages and the order and customer ids pass through toJavaScript before they go
    // into the script. A null id prints as the text "null".
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("itemsMustBeSelectedMsg")));
    out.write(_jspx_html_data[45]);
    out.print(firstOrderFlag);
    out.write(_jspx_html_data[46]);
    out.print(secondOrderFlag);
    out.write(_jspx_html_data[47]);
    out.print(oId1 == null ? null : UIUtil.toJavaScript(oId1));
    out.write(_jspx_html_data[48]);
    out.print(oId2 == null ? null : UIUtil.toJavaScript(oId2));
    out.write(_jspx_html_data[49]);
    out.print( customerId == null ? null : UIUtil.toJavaScript(customerId) );
    out.write(_jspx_html_data[50]);
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("addProductsTrail")));
    out.write(_jspx_html_data[51]);
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("addProductWizardChaining")));
    out.write(_jspx_html_data[52]);
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("addProductDialogRemoveConfirm")));
    out.write(_jspx_html_data[53]);
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("noItemsSelected")));
    out.write(_jspx_html_data[54]);
    out.print(langId);
    out.write(_jspx_html_data[55]);
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("noChange")));
    out.write(_jspx_html_data[56]);
    out.print(langId);
    out.write(_jspx_html_data[57]);
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("invalidQuantityMsg")));
    out.write(_jspx_html_data[58]);
    out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("quantityMustBeGreaterMsg")));
    out.write(_jspx_html_data[59]);
	// currency code in brackets
	displayCurrency = "";
	// A currency of "USD" shows as "[USD]". With no items the currency code stays "", so nothing
	// is shown.
	if (!currencyCode.equals(""))
	displayCurrency = "[" + currencyCode + "]";

    out.write(_jspx_html_data[60]);
    out.print(orderMgmtNLS.get("subTotal"));
    out.write(_jspx_html_data[61]);
    out.print(displayCurrency);
    out.write(_jspx_html_data[62]);
    out.print(oPrice);
    out.write(_jspx_html_data[63]);
    out.print( UIUtil.toHTML(orderMgmtNLS.get("updateQty").toString()) );
    out.write(_jspx_html_data[64]);
    out.print( comm.startDlistTable((String) cLabels.get("CSOrderListTableSummary")) );
    out.write(_jspx_html_data[65]);
    out.print( comm.startDlistRowHeading() );
    out.write(_jspx_html_data[66]);
    out.print( comm.addDlistCheckHeading() );
    out.write(_jspx_html_data[67]);
    // Only the item name and shipping date columns are sortable. The third argument marks the
    // heading that matches the current orderby value.
    out.print( comm.addDlistColumnHeading((String) orderMgmtNLS.get("itemName"), "productName", orderBy.equals("productName")) );
    out.write(_jspx_html_data[68]);
    out.print( comm.addDlistColumnHeading((String) orderMgmtNLS.get("itemNumber"), null, false) );
    out.write(_jspx_html_data[69]);
    out.print( comm.addDlistColumnHeading((String) orderMgmtNLS.get("itemQuantity"), null, false) );
    out.write(_jspx_html_data[70]);
    out.print( comm.addDlistColumnHeading((String) orderMgmtNLS.get("itemContractName"), null, false) );
    out.write(_jspx_html_data[71]);
    out.print( comm.addDlistColumnHeading((String) orderMgmtNLS.get("itemPrice"), null, false) );
    out.write(_jspx_html_data[72]);
    out.print( comm.addDlistColumnHeading((String) orderMgmtNLS.get("itemShippingDate"), "shipDate", orderBy.equals("shipDate")) );
    out.write(_jspx_html_data[73]);
    out.print( comm.endDlistRow() );
    out.write(_jspx_html_data[74]);

    int iMax = 0;

    // iMax stays 0 when there are no items, so the loop below writes no rows.
    if(sizeOfOrderItems != 0){
      iMax = orderItemListBean.getResultSetSize();
    }

    // Writes items from index begin up to the smaller of end and the result size, so a begin at or
    // past the size writes no rows.
    for(int i = begin; i < iMax && i < end; i++){

      out.write(_jspx_html_data[75]);
      out.print( comm.startDlistRow(style) );
      out.write(_jspx_html_data[76]);
      // Each row's checkbox carries that row's order item id as its value.
      out.print( comm.addDlistCheck(orderItemListBean.getOrderItemListData(i).getOrderItemId(), "none") );
      out.write(_jspx_html_data[77]);
      out.print( comm.addDlistColumn( getOrderItemName(orderItemListBean.getOrderItemListData(i).getCatalogEntryId(), request), "none") );
      out.write(_jspx_html_data[78]);
      out.print( comm.addDlistColumn(orderItemListBean.getOrderItemListData(i).getSKU(), "none") );
      out.write(_jspx_html_data[79]);
      out.print( UIUtil.toHTML(orderItemListBean.getOrderItemListData(i).getOrderItemId()) );
      out.write(_jspx_html_data[80]);
      out.print( UIUtil.toHTML(orderItemListBean.getOrderItemListData(i).getSKU()) );
      out.write(_jspx_html_data[81]);
      // The quantity field is named Quantity_ followed by the order item id, which lets a
      // submitted form tie each value back to its item. Its value is the locale-formatted
      // quantity; the raw quantity string is written separately after it.
      out.print( comm.addDlistColumn("<input type='text' maxlength='10' name='Quantity_" +
							       orderItemListBean.getOrderItemListData(i).getOrderItemId()  +

							       "' size='3' align='right' onChange='setAnyChange();' onKeyUp='enableUpdate();' value='" +			     getFormattedQuantity(orderItemListBean.getOrderItemListData(i).getQuantityInEJBType().doubleValue(), locale) +
							       "' >", "none") );
      out.write(_jspx_html_data[82]);
      out.print( orderItemListBean.getOrderItemListData(i).getOrderItemId());
      out.write(_jspx_html_data[83]);
      out.print( orderItemListBean.getOrderItemListData(i).getQuantity()) ;
      out.write(_jspx_html_data[84]);
      out.print( orderItemListBean.getOrderItemListData(i).getOrderItemId());
      out.write(_jspx_html_data[85]);
      out.print( orderItemListBean.getOrderItemListData(i).getOrderId() );
      out.write(_jspx_html_data[86]);
      // Shows the contract name; the contract id itself is written out raw next to the order item
      // id.
      out.print( comm.addDlistColumn(getContractName(orderItemListBean.getOrderItemListData(i).getContractId(), request), "none") );
      out.write(_jspx_html_data[87]);
      out.print( orderItemListBean.getOrderItemListData(i).getOrderItemId() );
      out.write(_jspx_html_data[88]);
      out.print( orderItemListBean.getOrderItemListData(i).getContractId() );
      out.write(_jspx_html_data[89]);
      // The unit price is formatted with the currency code from the first listed item, not with
      // this row's own currency.
      out.print( comm.addDlistColumn(getFormattedAmount(orderItemListBean.getOrderItemListData(i).getPriceInEJBType(), currencyCode, new Integer(langId), storeId.toString()), "none") );
      out.write(_jspx_html_data[90]);

      // Items with no estimated available time get an empty cell, so every row keeps the same
      // number of columns.
      if (orderItemListBean.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType() != null) {
	String itemShippingDate = TimestampHelper.getDateFromTimestamp(orderItemListBean.getOrderItemListData(i).getEstimatedAvailableTimeInEJBType(), locale);

      out.write(_jspx_html_data[91]);
      out.print( comm.addDlistColumn(itemShippingDate, "none") );
      out.write(_jspx_html_data[92]);
 } else { 
      out.write(_jspx_html_data[93]);
      out.print( comm.addDlistColumn("", "none") );
      out.write(_jspx_html_data[94]);
 } 
      out.write(_jspx_html_data[95]);
      out.print( comm.endDlistRow() );
      out.write(_jspx_html_data[96]);
      // alternate the row style
      if(style==1){
	style = 2;
      } else {
	style =1;
      }
    }

    out.write(_jspx_html_data[97]);
    out.print( comm.endDlistTable() );
    out.write(_jspx_html_data[98]);
    // When there are no items, a localized "no items" message follows the empty table.
    if(sizeOfOrderItems == 0){
    
      out.write(_jspx_html_data[99]);
      out.print(orderMgmtNLS.get("noItemToList"));
      out.write(_jspx_html_data[100]);
    }
    out.write(_jspx_html_data[101]);

} catch (Exception ex){
	/* cleanup */
	if ((out != null) && (out.getBufferSize() != 0))
		out.clearBuffer();
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(ex);
} catch (Throwable ex){
	/* cleanup */
	if ((out != null) && (out.getBufferSize() != 0))
		out.clearBuffer();
	// Non-Exception throwables are wrapped in an Exception that carries the message and cause.
	if (pageContext == null) throw new ServletException(ex);
	pageContext.handlePageException(new Exception(ex.getMessage(), ex));
} finally {
	/* cleanup */
	if (out != null)
		out.flush();
	// Runs on success and failure alike. The page context is released only when a factory was
	// obtained.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
  }

  // Reads jsp.repeatTag.ignoreException once per loaded class. The comparison ignores letter case,
  // so "TRUE" also sets throwException to false.
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String stringIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (stringIgnoreException != null && stringIgnoreException.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
