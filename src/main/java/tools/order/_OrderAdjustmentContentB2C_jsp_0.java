/*
 * Renders an order-adjustment page for up to two orders, named by the firstOrderId and
 * secondOrderId request parameters. _jspService loads each order that has an ID and treats it as
 * valid only when it has at least one item. It then chooses which order's detail section to show
 * from the displayAdjustmentForOrder parameter, defaulting to the first order when it is valid and
 * to the second otherwise. Static markup chunks, read once from a serialized resource into
 * htmlData, are printed in a fixed order with values from the helper methods between them. The
 * helpers build script statements that place adjustments, totals, tax, shipping and coupon IDs
 * into named client-side entries, and they compute subtotals with discounts negated for display.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.command.ECCommand;
import com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.calculation.CalculationConstants;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _OrderAdjustmentContentB2C_jsp_0 extends HttpJspBase {

  /**
   * Static markup chunks shared by all requests. They stay null until _jspx_init loads them, and
   * _jspService prints indexes 0 to 147 in order, so the resource must hold at least 148 entries
   * in that exact sequence.
   */
  static char[][] htmlData = null;
  static final java.lang.String fHeader = "";

  /**
   * Method to retrieve orderItem name
   *
   * @return java.lang.String
   * @param request javax.servlet.http.HttpServletRequest
   * @param catalogEntryId java.lang.String
   */
  public String getOrderItemName(String catalogEntryId, HttpServletRequest request) {
    // Any exception, whether from activation or from a missing description, yields an empty
    // string, as does a null name. Callers can therefore pass the result straight to UIUtil.toHTML
    // without a null check.
    try {
      CatalogEntryDataBean itemBean = new CatalogEntryDataBean();
      itemBean.setCatalogEntryID(catalogEntryId);
      DataBeanManager.activate(itemBean, request);
      String itemname = itemBean.getDescription().getName();
      // dont allow item name to be null
      if (itemname == null) {
        return "";
      } else {
        return itemname;
      }
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Method to initialize the values of Order Totals
   *
   * @return java.lang.String
   * @param entryName java.lang.String
   * @param order com.ibm.commerce.order.beans.OrderDataBean
   */
  public String initOrderTotals(CommandContext commandContext, OrderDataBean order, String entryName, Integer storeId) {
    // Returns script text rather than values. Each block creates a client object, assigns its
    // value and attaches it to the entry named by entryName. For example, a menu adjustment of
    // "5.00" produces "totalAdjustment.value = -1 * 5.00;". On any exception the partly built text
    // is dropped and an empty string is returned, so the page gets either all five blocks or none.
    String myCode = "";
    String menuAdjustment = "0";

    try {
      // getOrderLevelMenuAdjustment catches its own failures and returns "0", so this call never
      // reaches the catch below.
      menuAdjustment = getOrderLevelMenuAdjustment(commandContext, order, storeId);

      myCode += " totalAdjustment = new TotalAdjustment(); ";
      // negated so the client side shows a positive value
      myCode += " totalAdjustment.value = -1 * " + menuAdjustment + ";";
      myCode += " updateEntry(" + entryName + ", \"totalAdjustment\", totalAdjustment);";

      myCode += "orderLevelDiscount = new Discount();";
      // The discount is a double that is already negated and is concatenated in Java's string
      // form. An adjustment of -2.50, for example, becomes "orderLevelDiscount.value = 2.5;".
      myCode += "orderLevelDiscount.value = " + getOrderLevelDiscountForDisplay(order) + ";";
      myCode += " updateEntry(" + entryName + ", \"orderLevelDiscount\", orderLevelDiscount);";

      myCode += " totalTax = new TotalTax();";
      // The data bean is cast to OrderAccessBean to reach the total getters, and each value is
      // spliced in through its toString form. A failing cast or getter sends control to the catch,
      // which empties the whole result.
      myCode += " totalTax.value = " + ((OrderAccessBean) order).getTotalTax() + ";";
      myCode += " updateEntry(" + entryName + ", \"totalTax\", totalTax);";

      myCode += " totalShipping = new ShippingCharge();";
      myCode += " totalShipping.value = " + ((OrderAccessBean) order).getTotalShippingCharge() + ";";
      myCode += " updateEntry(" + entryName + ", \"totalShipping\", totalShipping);";

      myCode += " totalShippingTax = new ShippingTax();";
      myCode += " totalShippingTax.value = " + ((OrderAccessBean) order).getTotalShippingTax() + ";";
      myCode += " updateEntry(" + entryName + ", \"totalShippingTax\", totalShippingTax);";

    } catch (Exception e) {
      return "";
    }
    return myCode;
  }

  /**
   * get order level discount for display 
   *
   * @return double in order currency amount
   * @order com.ibm.commerce.order.beans.OrderDataBean
   */
  public double getOrderLevelDiscountForDisplay(OrderDataBean order) {
    // Reads the adjustment total at display level 1, where the item-level variant below uses level
    // 0. It flips the sign so that a stored adjustment of -3.00 is shown as 3.0.
    double discount = 0.0d;
    BigDecimal adjustStr = new BigDecimal(0);
    try {
      // An exception leaves adjustStr at zero, giving 0.0. A null return skips the block below and
      // also gives 0.0.
      adjustStr = ((OrderAccessBean) order).getTotalAdjustmentByDisplayLevel(new Integer(1));
    } catch (Exception e) {
    }

    if (adjustStr != null) {
      discount = adjustStr.doubleValue();
      // negated for display on the client side
      discount = -1* discount;
    }
    return discount;
  }

  /**
   * get order item level discount for display 
   *
   * @return double in order currency amount
   * @orderItem com.ibm.commerce.order.beans.OrderItemDataBean
   */
  public double getOrderItemLevelDiscountForDisplay(OrderItemDataBean orderItem) {
    // Same pattern as the order-level method, but it reads the item's adjustment at display level
    // 0. An item adjustment of -4.00 returns 4.0, and a failure or null returns 0.0.
    double discount = 0.0d;
    BigDecimal adjustStr = new BigDecimal(0);
    try {
      adjustStr = ((OrderItemAccessBean) orderItem).getTotalAdjustmentByDisplayLevel(new Integer(0));
    } catch (Exception e) {
    }

    if (adjustStr != null) {
      discount = adjustStr.doubleValue();
      // negated for display on the client side
      discount = -1* discount;
    }
    return discount;
  }

  /**
   * Method to calculate the coupon code which applied on the specified order
   *
   * @param order com.ibm.commerce.order.beans.OrderDataBean
   * @param storeId java.lang.Integer
   * @request javax.servlet.http.HttpServletRequest
   * @return java.lang.String
   */
  public String getCouponsForDisplay(OrderDataBean order, Integer storeId, HttpServletRequest request) {
    // The order ID is parsed before the try, so a null or non-numeric ID throws
    // NumberFormatException out of this method. initOrderOverrides calls it inside its own try and
    // turns that into an empty result.
    String orderId = order.getOrderId();
    Long orderIdLong = new Long(Long.parseLong(orderId));
    ViewAppliedCouponDataBean couponBean = new ViewAppliedCouponDataBean();
    Vector bcIdsVector = new Vector();
    String coupon = "";
    try {
      couponBean.setOrderId(orderIdLong);
      DataBeanManager.activate(couponBean, request);
      bcIdsVector = couponBean.getBcIds();
      Enumeration bcIdEnum = bcIdsVector.elements();
      coupon = "";
      // Joins the IDs with commas and adds no trailing comma: IDs 101 and 205 give "101,205", and
      // an empty vector gives "".
      while (bcIdEnum.hasMoreElements()) {
        Long bcId = (Long) bcIdEnum.nextElement();
        coupon += bcId.toString();
        if (bcIdEnum.hasMoreElements())
          coupon += ",";
      }
      return coupon;
    } catch (Exception e) {
      // After logging, the method returns whatever was joined before the failure. That may be a
      // partial list or an empty string.
      System.out.println("an exception was thrown when coupon bean was populated - in OrderAdjustmentContent page");
      e.printStackTrace();
    }
    return coupon;
  }

  /**
   * Method to initialize the values of Order ovveride fields
   *
   * @param entryName java.lang.String
   * @param order com.ibm.commerce.order.beans.OrderDataBean
   * @return java.lang.String
   * @request javax.servlet.http.HttpServletRequest
   */
  public String initOrderOverrides(CommandContext commandContext, OrderDataBean order, String entryName, Integer storeId, HttpServletRequest request) {

    // Builds the editable override values for one client entry: the negated menu adjustment, the
    // shipping charge and the applied coupon IDs. Any exception discards everything built so far
    // and returns an empty string. _jspService calls it twice per order with different entry
    // names, which gives the client two separate copies of the same starting values.
    Object param = null;
    String couponsForDisplay = "";
    String myCode = "";
    String menuAdjustment = "0";

    try {
      menuAdjustment = getOrderLevelMenuAdjustment(commandContext, order, storeId);

      myCode += " totalAdjustment = new TotalAdjustment(); ";
      // negated so the client side shows a positive value
      myCode += " totalAdjustment.value = -1 * " + menuAdjustment + ";";
      myCode += " updateEntry(" + entryName + ", \"totalAdjustment\", totalAdjustment);";

      myCode += " totalShipping = new ShippingCharge();";
      myCode += " totalShipping.value = " + ((OrderAccessBean) order).getTotalShippingCharge() + ";";
      myCode += " updateEntry(" + entryName + ", \"totalShipping\", totalShipping);";

      // Get the coupons for display
      couponsForDisplay = getCouponsForDisplay(order, storeId, request);

      // A non-empty list is set through addEntry as a double-quoted string. An empty list sets
      // value to an empty string literal directly. Both branches attach couponIds to the entry, so
      // the client object always exists.
      if (couponsForDisplay.length() > 0) {
        myCode += " couponIds = new Object();";
        myCode += " addEntry(couponIds, \"value\", \"" + couponsForDisplay + "\");";
        myCode += " updateEntry(" + entryName + ", \"couponIds\", couponIds);";
      } else {
        myCode += " couponIds = new Object();";
        myCode += " couponIds.value = '';";
        myCode += " updateEntry(" + entryName + ", \"couponIds\", couponIds);";
      }
      return myCode;
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * Method to get order level menu discount amount
   *
   * @return java.lang.String
   * @commandContext CommandContext
   * @order com.ibm.commerce.order.beans.OrderDataBean
   * @storeId java.lang.Integer
   */
  public String getOrderLevelMenuAdjustment(CommandContext commandContext, OrderDataBean order, Integer storeId) {
    // Creates the calculation command for the store, gives it the context, the order, the order's
    // items and the discount usage, runs it and reads its amount. It returns "0" when the factory
    // returns null, when any step throws, or when the amount is null. Otherwise it returns the
    // BigDecimal text, such as "12.50", which callers splice into script as a number.
    BigDecimal orderLevelMenuDiscount = null;
    try {
      // get the order level menu discount 
      GetOrderLevelParameterCmd getCalcParamCmd = 
        (GetOrderLevelParameterCmd) CommandFactory.createCommand("com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd",storeId);
      if (getCalcParamCmd != null) {
        ((ECCommand) getCalcParamCmd).setCommandContext(commandContext);
        getCalcParamCmd.setOrder(order);
        getCalcParamCmd.setOrderItems(order.getOrderItems());
        getCalcParamCmd.setUsageId(CalculationConstants.USAGE_DISCOUNT);
        ((ECCommand) getCalcParamCmd).execute();
        orderLevelMenuDiscount = getCalcParamCmd.getAmount();
      }
    } catch (Exception e) {
      return "0";
    }
    if (null!=orderLevelMenuDiscount) {
      return orderLevelMenuDiscount.toString();
    }
    else return "0";
  }

  /**
   * Returns a String of the estimated ship date of this order
   * @param order This order.
   * @param locale The Locale of this order.
   * @return A String of the estimated ship date.
   */
  public String getEstimatedShipDate(OrderDataBean order, Locale locale) {
    // Returns an empty string when the order has no estimated ship date or when reading or
    // formatting it throws. Otherwise the timestamp is formatted for the given locale.
    String estShipDate = "";
    try {
      if (null != ((OrderAccessBean) order).getEstimatedShipDate()) {
        estShipDate = TimestampHelper.getDateTimeFromTimestamp(((OrderAccessBean) order).getEstimatedShipDate(), locale);
      }
    } catch (Exception ex) {
    }
    return estShipDate;
  }

  /**
   * Returns The grand total of this order as a String.
   * @return The grand total of this order.
   */
  public String getOrderGrandTotal(OrderDataBean order) {
    try {
      // Any failure along this chain, including a null grand total or amount, returns "0". The
      // page therefore always gets a numeric string to embed in script.
      return order.getGrandTotal().getAmount().toString();
    } catch (Exception e) {
      return "0";
    }
  }

  /**
   * Returns the sub total of this order item, after order item level discount is set.
   * @param order item dataBean.
   * @return Returns the sub total of this order item, after order item level discount is applied.
   */
  public double getOrderItemSubTotal(OrderItemDataBean orderItem) {
    // Subtracts the displayed discount, which is the negated adjustment, so the raw adjustment is
    // effectively added back. A product total of 100.00 with an adjustment of -10.00 gives a
    // displayed discount of 10.0 and a subtotal of 90.0. If the product total cannot be read, the
    // method logs and returns 0.0.
    double subTotalAmount=0.0d;

    try{
      subTotalAmount = orderItem.getFormattedTotalProduct().getAmount().doubleValue();
      // subtract the displayed order item level discount from the item total
      subTotalAmount = subTotalAmount - getOrderItemLevelDiscountForDisplay(orderItem);
    } catch(Exception ex) {
      System.out.println("Exception in OrderAdjustmentContentB2C.jsp (getOrderItemSubTotal)");
      ex.printStackTrace();
    }

    return subTotalAmount;
  }

  /**
   * Returns the order level sub total of this order, after order item level discount is set.
   * @param order DataBean.
   * @return Returns the order level sub total of this order, after order item level discount is applied.
   */
  public double getOrderSubTotal(OrderDataBean order) {
    // Adds the raw, un-negated level-0 adjustment total to the product total. Products of 200.00
    // with an adjustment of -15.00 give 185.0. If the adjustment lookup throws or returns null,
    // that term stays 0.0 and the result is the plain product total. If the product total fails,
    // the method logs and returns 0.0.
    double subTotalAmount=0.0d;
    double orderSubTotalDisc=0.0d;

    try {
      orderSubTotalDisc = ((OrderAccessBean) order).getTotalAdjustmentByDisplayLevel(new Integer(0)).doubleValue();
    } catch (Exception e) {
    }

    try{
      subTotalAmount = ((OrderAccessBean) order).getTotalProductPriceInEJBType().doubleValue();
      // add the order item level adjustment total to the product total
      subTotalAmount = orderSubTotalDisc + subTotalAmount;
    } catch(Exception ex) {
      System.out.println("Exception in OrderAdjustmentContentB2C.jsp (getOrderSubTotal)");
      ex.printStackTrace();
    }

    return subTotalAmount;
  }

  /**
   * Returns a String of the display quantity.
   */
  public String getFormattedQuantity(double quantity, Locale locale) {
    // Formats with the locale's grouping and decimal symbols. For example, 1234.5 becomes
    // "1,234.5" in an English US locale, and a whole quantity like 2.0 prints as "2".
    NumberFormat nf = NumberFormat.getNumberInstance(locale);

    return nf.format(quantity);
  }

  /**
   * The volatile flag is checked without a lock, so two simultaneous first requests may each load
   * the data. Each load replaces htmlData as a whole array.
   */
  private static volatile boolean jspxInited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter only once per class. throwException is
   * set to false only when that parameter says "true".
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from a resource stored beside this class. Any failure is
   * rethrown as a JasperException, and a missing resource fails here because the ObjectInputStream
   * constructor gets a null stream.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {

    ObjectInputStream ois = null;
    InputStream is = null;
    int htmlIndex = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderAdjustmentContentB2C_jsp_0.dat");
      ois = new ObjectInputStream(is);
      htmlData = (char[][]) ois.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping it failed.
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException ioex) {
        }
      } else if (is != null) {
        try { is.close(); } catch (IOException ioex) {}
      }
    }

  }

  public void _jspService(HttpServletRequest req, HttpServletResponse resp)
                              throws java.io.IOException, javax.servlet.ServletException {


    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;


    // Runs before the try, so the init parameter is read even if loading the page data fails.
    setBooleanIgnoreException();
    try {
      // The flag is set only after a successful load, so a failed load is retried on the next
      // request instead of leaving htmlData null for good.
      if (!jspxInited) {
        _jspx_init();
        jspxInited = true;
      }
      factory = JspFactory.getDefaultFactory();
      resp.setContentType("text/html;charset=Cp1252");
      // Gets a page context with no error page URL, no session, an 8192-character buffer and
      // autoflush on.
      pageContext = factory.getPageContext(this, req, resp, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

	out.print( htmlData[0] );
	out.print( htmlData[1] );
	out.print( htmlData[2] );
	out.print( htmlData[3] );
	out.print( htmlData[4] );
	out.print( htmlData[5] );
	out.print( htmlData[6] );
	out.print( htmlData[7] );
	out.print( htmlData[8] );
	out.print( htmlData[9] );
	out.print( htmlData[10] );
	out.print( htmlData[11] );
	out.print( htmlData[12] );
	out.print( htmlData[13] );
	out.print( htmlData[14] );
	out.print( htmlData[15] );
	out.print( htmlData[16] );
	out.print( htmlData[17] );
	out.print( htmlData[18] );
	out.print( htmlData[19] );
	out.print( htmlData[20] );
	out.print( htmlData[21] );
	out.print( htmlData[22] );
	out.print( htmlData[23] );
	out.print( htmlData[24] );
	out.print( htmlData[25] );
	out.print( htmlData[26] );
	out.print( htmlData[27] );
	out.print( htmlData[28] );

// The content type changes after chunks 0 to 28 have been printed. This takes effect only while
// the buffered output has not yet been committed to the client.
resp.setContentType("text/html;charset=UTF-8");

	out.print( htmlData[29] );

resp.setHeader("Pragma", "No-cache");

	out.print( htmlData[30] );

// An Expires date of 0 is the epoch, so with the two no-cache headers the page is always treated
// as stale.
resp.setDateHeader("Expires", 0);

	out.print( htmlData[31] );

resp.setHeader("Cache-Control", "no-cache");

	out.print( htmlData[32] );
	out.print( htmlData[33] );
	out.print( htmlData[34] );
	out.print( htmlData[35] );
	out.print( htmlData[36] );

	// The request must carry a CommandContext attribute. Without it the next line throws, and the
	// catch at the end hands the exception to the page context.
	CommandContext commandContext = (CommandContext) req.getAttribute("CommandContext");
	Locale locale = commandContext.getLocale();
	
	// Values looked up with get(...).toString() further down throw on a missing key and abort the
	// page. Values fetched with a (String) cast pass null on to the UIUtil encoders instead.
	Hashtable messages = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS",locale);
	Hashtable orderLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels",locale);
	Hashtable userNls = (Hashtable) ResourceDirectory.lookup("csr.userNLS", locale);
	Integer storeId = commandContext.getStoreId();	
	String langId = commandContext.getLanguageId().toString();
	((CommandContext) req.getAttribute("CommandContext")).getLocale().toString();
	TypedProperty requestProperties = (TypedProperty) req.getAttribute("RequestProperties");

	//Creating JSPHelper Object.
	JSPHelper jsphelper = new JSPHelper(req);

	String firstOrderId = jsphelper.getParameter("firstOrderId");
	String secondOrderId = jsphelper.getParameter("secondOrderId");

	String adjustmentOrderParam = "displayAdjustmentForOrder";
	String firstOrderAdjust = "firstOrder";
	String secondOrderAdjust = "secondOrder";

	OrderDataBean firstOrderDataBean = new OrderDataBean();
	OrderDataBean secondOrderDataBean = new OrderDataBean();
	OrderItemDataBean[] firstOrderItemDataBeans = null;
	OrderItemDataBean[] secondOrderItemDataBeans = null;
	boolean firstOrderIsValid = false;
	boolean secondOrderIsValid = false;

	// An order is loaded only when its ID is non-empty, and it counts as valid only when it has at
	// least one item. The first order's helpers run below even when it was never loaded, and their
	// catch blocks turn any failure into an empty string or zero.
	if ((firstOrderId != null) && !firstOrderId.equals("")) {
         firstOrderDataBean.setSecurityCheck(false);
	  firstOrderDataBean.setOrderId(firstOrderId);
         DataBeanManager.activate(firstOrderDataBean, req);
         firstOrderItemDataBeans = firstOrderDataBean.getOrderItemDataBeans();
	  if (firstOrderItemDataBeans.length != 0)
	  	firstOrderIsValid = true;
  	}

	if ((secondOrderId != null) && !secondOrderId.equals("")) {
         secondOrderDataBean.setSecurityCheck(false);
	  secondOrderDataBean.setOrderId(secondOrderId);
         DataBeanManager.activate(secondOrderDataBean, req);
         secondOrderItemDataBeans = secondOrderDataBean.getOrderItemDataBeans();
	  if (secondOrderItemDataBeans.length != 0)
	  	secondOrderIsValid = true;
  	}

	// default adjustment for second order only when first order !isvalid
	String defaultAdjustmentOrder;
	// A thrown lookup and a null result both fall back to the same default. With the parameter
	// absent and the first order valid, the choice is "firstOrder". If the first order is invalid,
	// the choice is "secondOrder" even when the second is also invalid, and in that case neither
	// detail section prints.
	try {
		defaultAdjustmentOrder = jsphelper.getParameter(adjustmentOrderParam);
	}catch (Exception ex){
		if (!firstOrderIsValid) {
			defaultAdjustmentOrder = secondOrderAdjust;
		} else {
			defaultAdjustmentOrder = firstOrderAdjust;
		}
	}
	if (null==defaultAdjustmentOrder) {
		// default adjustment for second order only when first order !isvalid
		if (!firstOrderIsValid) {
			defaultAdjustmentOrder = secondOrderAdjust;
		} else {
			defaultAdjustmentOrder = firstOrderAdjust;
		}
	}
	
	out.print( htmlData[37] );
	out.print( UIUtil.getCSSFile(locale) );
	out.print( htmlData[38] );
	out.print( UIUtil.toHTML(messages.get("wizardConfirmTitle").toString()) );
	out.print( htmlData[39] );
	out.print( UIUtil.toJavaScript(langId) );
	out.print( htmlData[40] );
	// The same override statements are emitted under two entry names, which gives the client an
	// editable copy and an original copy of the same values.
	out.print( initOrderOverrides(commandContext,firstOrderDataBean,"firstOrder", storeId, req) );
	out.print( htmlData[41] );
	out.print( initOrderOverrides(commandContext,firstOrderDataBean,"origFirstOrder", storeId, req) );
	out.print( htmlData[42] );
	// The subtotal is printed as a raw Java double, and the grand total is escaped for a script
	// string.
	out.print( getOrderSubTotal(firstOrderDataBean) );
	out.print( htmlData[43] );
	out.print( UIUtil.toJavaScript(getOrderGrandTotal(firstOrderDataBean)) );
	out.print( htmlData[44] );
	out.print( initOrderTotals(commandContext,firstOrderDataBean,"firstOrderTotals", storeId) );
	out.print( htmlData[45] );
	// The second order's script entries are written only when it loaded with items. Its totals
	// block below has the same guard.
	if (secondOrderIsValid) {
out.print( htmlData[46] );
	out.print( initOrderOverrides(commandContext,secondOrderDataBean,"secondOrder", storeId, req) );
	out.print( htmlData[47] );
	out.print( initOrderOverrides(commandContext,secondOrderDataBean,"origSecondOrder", storeId, req) );
	out.print( htmlData[48] );
}
	out.print( htmlData[49] );
	if (secondOrderIsValid) {
out.print( htmlData[50] );
	out.print( getOrderSubTotal(secondOrderDataBean) );
	out.print( htmlData[51] );
	out.print( UIUtil.toJavaScript(getOrderGrandTotal(secondOrderDataBean)) );
	out.print( htmlData[52] );
	out.print( initOrderTotals(commandContext,secondOrderDataBean,"secondOrderTotals", storeId) );
	out.print( htmlData[53] );
}
	out.print( htmlData[54] );
	out.print( UIUtil.toJavaScript((String) messages.get("adjustmentSubTotal")) );
	out.print( htmlData[55] );
	out.print( UIUtil.toJavaScript((String) messages.get("orderLevelDiscount")) );
	out.print( htmlData[56] );
	out.print( UIUtil.toJavaScript((String) messages.get("minusOrderLevelAdjustment")) );
	out.print( htmlData[57] );
	out.print( UIUtil.toJavaScript((String) messages.get("totalShippingCharge")) );
	out.print( htmlData[58] );
	out.print( UIUtil.toJavaScript((String) messages.get("totalTax")) );
	out.print( htmlData[59] );
	out.print( UIUtil.toJavaScript((String) messages.get("grandTotal")) );
	out.print( htmlData[60] );
	out.print( UIUtil.toJavaScript((String) messages.get("invalidOrderTotal")) );
	out.print( htmlData[61] );
	// An extra chunk is printed when the second order is the chosen one.
	if ((null!=defaultAdjustmentOrder)&&(defaultAdjustmentOrder.equals(secondOrderAdjust))) {
out.print( htmlData[62] );
}
	out.print( htmlData[63] );
	// The validity flags print as the literals true or false into the surrounding markup.
	out.print( firstOrderIsValid );
	out.print( htmlData[64] );
	out.print( secondOrderIsValid );
	out.print( htmlData[65] );
	out.print( "firstOrderId" );
	out.print( htmlData[66] );
	out.print( UIUtil.toJavaScript(firstOrderId) );
	out.print( htmlData[67] );
	out.print( "secondOrderId" );
	out.print( htmlData[68] );
	out.print( UIUtil.toJavaScript(secondOrderId) );
	out.print( htmlData[69] );
	out.print( firstOrderIsValid );
	out.print( htmlData[70] );
	out.print( "firstOrderId" );
	out.print( htmlData[71] );
	out.print( UIUtil.toJavaScript(firstOrderId) );
	out.print( htmlData[72] );
	out.print( "secondOrderId" );
	out.print( htmlData[73] );
	out.print( UIUtil.toJavaScript(secondOrderId) );
	out.print( htmlData[74] );
	// Exactly one of the two alternative chunks is printed, depending on whether the second order
	// is chosen.
	if ((null!=defaultAdjustmentOrder)&&(defaultAdjustmentOrder.equals(secondOrderAdjust))) {
out.print( htmlData[75] );
} else {
out.print( htmlData[76] );
}
	out.print( htmlData[77] );
	out.print( "firstOrderId" );
	out.print( htmlData[78] );
	out.print( UIUtil.toJavaScript(firstOrderId) );
	out.print( htmlData[79] );
	out.print( "secondOrderId" );
	out.print( htmlData[80] );
	out.print( UIUtil.toJavaScript(secondOrderId) );
	out.print( htmlData[81] );
	out.print( adjustmentOrderParam );
	out.print( htmlData[82] );
	// The choice between the two orders is offered only when both are valid.
	if (firstOrderIsValid && secondOrderIsValid) {
out.print( htmlData[83] );
	out.print( UIUtil.toHTML( messages.get("showAdjustmentForTheFollowing").toString()) );
	out.print( htmlData[84] );
	out.print( firstOrderAdjust);
	out.print( htmlData[85] );
	out.print( UIUtil.toHTML( messages.get("showAdjustmentForCurrentOrder1").toString()) );
	out.print( htmlData[86] );
	out.print( UIUtil.toHTML(firstOrderId) );
	out.print( UIUtil.toHTML( messages.get("showAdjustmentForCurrentOrder2").toString()) );
	out.print( htmlData[87] );
	out.print( secondOrderAdjust);
	out.print( htmlData[88] );
	out.print( UIUtil.toHTML( messages.get("showAdjustmentForOtherOrder1").toString()) );
	out.print( htmlData[89] );
	out.print( UIUtil.toHTML(secondOrderId) );
	out.print( UIUtil.toHTML( messages.get("showAdjustmentForOtherOrder2").toString()) );
	out.print( htmlData[90] );
}
	out.print( htmlData[91] );

	// The first order's detail section needs the order to be valid and chosen. Because the default
	// logic picks only one value, at most one of the two detail sections appears.
	if (firstOrderIsValid && (null!=defaultAdjustmentOrder)&&(defaultAdjustmentOrder.equals(firstOrderAdjust))) {
out.print( htmlData[92] );
	out.print( UIUtil.toHTML((String) messages.get("estimatedShipDate")) );
	out.print( UIUtil.toHTML((String) messages.get("labelTextSeparator")) );
	out.print( htmlData[93] );
	out.print( getEstimatedShipDate(firstOrderDataBean, locale) );
	out.print( htmlData[94] );
	out.print( UIUtil.toHTML(messages.get("orderInfo").toString()) );
	out.print( htmlData[95] );
	out.print( UIUtil.toHTML(messages.get("itemName").toString()) );
	out.print( htmlData[96] );
	out.print( UIUtil.toHTML(messages.get("itemNumber").toString()) );
	out.print( htmlData[97] );
	out.print( UIUtil.toHTML(messages.get("itemQuantity").toString()) );
	out.print( htmlData[98] );
	out.print( UIUtil.toHTML(messages.get("itemPrice").toString()) );
	out.print( htmlData[99] );
	out.print( UIUtil.toHTML(messages.get("orderItemLevelDiscount").toString()) );
	out.print( htmlData[100] );
	out.print( UIUtil.toHTML(messages.get("itemTotal").toString()) );
	out.print( htmlData[101] );

			// Items with an empty catalog entry ID are skipped. The row colour alternates only
			// across printed rows, starting at list_row2. For items A, one with an empty ID, and
			// then B, A gets list_row2 and B gets list_row1.
			int count=0;
			String rowColor = "list_row2";
			while (firstOrderItemDataBeans!=null && count<firstOrderItemDataBeans.length) { 
				if (((OrderItemAccessBean)firstOrderItemDataBeans[count]).getCatalogEntryId().length()==0) { count++; continue; }
	out.print( htmlData[102] );
	out.print( UIUtil.toHTML(rowColor) );
	out.print( htmlData[103] );
	out.print( UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean)firstOrderItemDataBeans[count]).getCatalogEntryId(),req)) );
	out.print( htmlData[104] );
	out.print( UIUtil.toHTML(((OrderItemAccessBean)firstOrderItemDataBeans[count]).getPartNumber()) );
	out.print( htmlData[105] );
	// The quantity is formatted for the request locale before HTML escaping.
	out.print( UIUtil.toHTML(getFormattedQuantity(((OrderItemAccessBean)firstOrderItemDataBeans[count]).getQuantityInEJBType().doubleValue(), locale)) );
	out.print( htmlData[106] );
	out.print( ((OrderItemAccessBean)firstOrderItemDataBeans[count]).getPrice() );
	out.print( htmlData[107] );
	out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency() );
	out.print( htmlData[108] );
	// The discount is the negated item adjustment, and the subtotal is the item total minus that
	// discount, both printed as raw doubles followed by the order currency.
	out.print( getOrderItemLevelDiscountForDisplay(firstOrderItemDataBeans[count]) );
	out.print( htmlData[109] );
	out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency() );
	out.print( htmlData[110] );
	out.print( getOrderItemSubTotal(firstOrderItemDataBeans[count]) );
	out.print( htmlData[111] );
	out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency() );
	out.print( htmlData[112] );

				if (rowColor.equals("list_row2")) rowColor = "list_row1";
				else rowColor = "list_row2";
				count++;
			}

	out.print( htmlData[113] );
	out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency() );
	out.print( htmlData[114] );
	out.print( UIUtil.toJavaScript((String) messages.get("AdjustmentPageCoupon")) );
	out.print( htmlData[115] );
	out.print( UIUtil.toHTML(messages.get("restoreValueButton").toString()) );
	out.print( htmlData[116] );
	out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency() );
	out.print( htmlData[117] );
	out.print( UIUtil.toHTML(messages.get("recalculateButton").toString()) );
	out.print( htmlData[118] );
}
	out.print( htmlData[119] );

	// Same detail section for the second order, printed only when it is valid and chosen.
	if (secondOrderIsValid && (null!=defaultAdjustmentOrder)&&(defaultAdjustmentOrder.equals(secondOrderAdjust))) {
out.print( htmlData[120] );
	out.print( UIUtil.toHTML((String) messages.get("estimatedShipDate")) );
	out.print( UIUtil.toHTML((String) messages.get("labelTextSeparator")) );
	out.print( htmlData[121] );
	out.print( getEstimatedShipDate(secondOrderDataBean, locale) );
	out.print( htmlData[122] );
	out.print( UIUtil.toHTML((String) messages.get("orderInfo")) );
	out.print( htmlData[123] );
	out.print( UIUtil.toHTML(messages.get("itemName").toString()) );
	out.print( htmlData[124] );
	out.print( UIUtil.toHTML(messages.get("itemNumber").toString()) );
	out.print( htmlData[125] );
	out.print( UIUtil.toHTML(messages.get("itemQuantity").toString()) );
	out.print( htmlData[126] );
	out.print( UIUtil.toHTML(messages.get("itemPrice").toString()) );
	out.print( htmlData[127] );
	out.print( UIUtil.toHTML(messages.get("orderItemLevelDiscount").toString()) );
	out.print( htmlData[128] );
	out.print( UIUtil.toHTML(messages.get("itemTotal").toString()) );
	out.print( htmlData[129] );

			// Same skip rule and row colour alternation as the first order's loop, applied to the
			// second order's items.
			int count=0;
			String rowColor = "list_row2";
			while (secondOrderItemDataBeans!=null && count<secondOrderItemDataBeans.length) { 
				if (((OrderItemAccessBean)secondOrderItemDataBeans[count]).getCatalogEntryId().length()==0) { count++; continue; }
	out.print( htmlData[130] );
	out.print( rowColor );
	out.print( htmlData[131] );
	out.print( UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean)secondOrderItemDataBeans[count]).getCatalogEntryId(),req)) );
	out.print( htmlData[132] );
	out.print( UIUtil.toHTML(((OrderItemAccessBean)secondOrderItemDataBeans[count]).getPartNumber()) );
	out.print( htmlData[133] );
	out.print( UIUtil.toHTML(getFormattedQuantity(((OrderItemAccessBean)secondOrderItemDataBeans[count]).getQuantityInEJBType().doubleValue(), locale)) );
	out.print( htmlData[134] );
	out.print( ((OrderItemAccessBean)secondOrderItemDataBeans[count]).getPrice() );
	out.print( htmlData[135] );
	out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency() );
	out.print( htmlData[136] );
	out.print( getOrderItemLevelDiscountForDisplay(secondOrderItemDataBeans[count]) );
	out.print( htmlData[137] );
	out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency() );
	out.print( htmlData[138] );
	out.print( getOrderItemSubTotal(secondOrderItemDataBeans[count]) );
	out.print( htmlData[139] );
	out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency() );
	out.print( htmlData[140] );

				if (rowColor.equals("list_row2")) rowColor = "list_row1";
				else rowColor = "list_row2";
				count++;
			}

	out.print( htmlData[141] );
	out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency() );
	out.print( htmlData[142] );
	out.print( UIUtil.toJavaScript((String) messages.get("AdjustmentPageCoupon")) );
	out.print( htmlData[143] );
	out.print( UIUtil.toHTML(messages.get("restoreValueButton").toString()) );
	out.print( htmlData[144] );
	out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency() );
	out.print( htmlData[145] );
	out.print( UIUtil.toHTML(messages.get("recalculateButton").toString()) );
	out.print( htmlData[146] );
}
	out.print( htmlData[147] );
    } catch (Exception ex) {
      // Buffered output is discarded before the page context handles the error. If the page
      // context was never created, the exception is wrapped in a ServletException instead.
      if (out != null && out.getBufferSize() != 0)
	   out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable ex) {
      if (out != null && out.getBufferSize() != 0)
	   out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(ex);
      // Errors that are not Exceptions are wrapped in an Exception that keeps the original message
      // and cause, because handlePageException is given an Exception here.
      pageContext.handlePageException(new Exception(ex.getMessage(), ex));
    } finally {
	// The writer is flushed and the page context released even after an error. Release is skipped
	// only when the factory was never obtained.
	if (out != null ) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }

  /**
   * The comparison ignores case, so "TRUE" also clears throwException. The static guard keeps the
   * parameter from being read again on later requests.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String tmpIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((tmpIgnoreException != null) && tmpIgnoreException.toLowerCase().equals("true"))
      throwException = false;
  }

}
