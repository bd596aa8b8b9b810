/*
 * Renders an order-adjustment page for up to two orders, named by the firstOrderId and
 * secondOrderId request parameters. _jspService prints static text chunks and, between them,
 * values computed by the helper methods. Some helpers return plain numbers or strings for display.
 * Others build script statements that create total, discount and coupon objects and store them
 * with updateEntry. The chunks sit in the static _jspx_html_data array, which _jspx_init must fill
 * from a serialized resource before any chunk is printed; the _jspx_inited flag ensures that
 * happens on the first request. Most helpers catch their own exceptions and return a fallback such
 * as "", "0" or 0.0, so one failed lookup does not abort the whole page.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.contract.objects.ContractAccessBean;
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

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Page servlet whose instance helpers are called from _jspService and from each other; static
 * fields hold the text chunks and the flags shared by every instance.
 */
public class _OrderAdjustmentContentB2B_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
   
	/**
	 * Static text chunks printed by index in _jspService, from 0 up to 151. It stays null until
	 * _jspx_init assigns the deserialized array.
	 */
	static char[][] _jspx_html_data = null;

/**
 * Fallback returned by getOrderItemName and getContractName when a name can't be looked up.
 */
static final String fHeader = "";
/**
 * Activates a catalog entry bean for the id against this request and returns its description name.
 * Any exception, such as a bad id or a missing description, yields fHeader, so an item row still
 * renders.
 */
public String getOrderItemName(String catentryId, HttpServletRequest request) {
	try {
		CatalogEntryDataBean catentryBean = new CatalogEntryDataBean();
		catentryBean.setCatalogEntryID(catentryId);
		DataBeanManager.activate(catentryBean, request);
		String sPartName = catentryBean.getDescription().getName();
		// A description that exists but has no name also falls back to fHeader rather than
		// returning null.
		if(sPartName == null) return fHeader;
		else return sPartName;
	}catch(Exception e) {	
		return fHeader;
	}	
}

	
	/**
	 * Builds one script string that creates five objects: TotalAdjustment, Discount, TotalTax,
	 * ShippingCharge and ShippingTax. Each gets a value and is stored under orderRef with
	 * updateEntry. orderRef is inserted without quotes, so it must be a script identifier, as in
	 * "firstOrderTotals". If any getter throws, the whole string is dropped and "" is returned.
	 */
	public String initOrderTotals(CommandContext commandContext,  OrderDataBean orderDataBean, String orderRef, Integer storeID) {	
		try {
			// The sign flip happens in the script. For example, a menu adjustment of 5.00 emits
			// "totalAdjustment.value = -1 * 5.00;", which evaluates to -5 on the client.
			String resultString = " totalAdjustment = new TotalAdjustment(); " +
			" totalAdjustment.value = -1 * " + getOrderLevelMenuAdjustment(commandContext, orderDataBean, storeID) + ";"; 

			resultString += " updateEntry("+orderRef+", \"totalAdjustment\", totalAdjustment);";	
			resultString += "orderLevelDiscount = new Discount();";
			// No flip is applied here, because getOrderLevelDiscountForDisplay already returns the
			// negated amount.
			resultString += "orderLevelDiscount.value = " +  getOrderLevelDiscountForDisplay(orderDataBean) +";";	
			resultString += " updateEntry("+orderRef+", \"orderLevelDiscount\", orderLevelDiscount);";

			resultString += " totalTax = new TotalTax();";
			// The cast to OrderAccessBean exposes the total getters. An exception from this or any
			// later getter discards the statements already built.
			resultString += " totalTax.value = " +  ((OrderAccessBean)orderDataBean).getTotalTax() +";";	
			resultString += " updateEntry("+orderRef+", \"totalTax\", totalTax);";

			resultString += " totalShipping = new ShippingCharge();";
			resultString += " totalShipping.value = " +  ((OrderAccessBean)orderDataBean).getTotalShippingCharge() +";";	
			resultString += " updateEntry("+orderRef+", \"totalShipping\", totalShipping);";

			resultString += " totalShippingTax = new ShippingTax();";
			resultString += " totalShippingTax.value = " +  ((OrderAccessBean)orderDataBean).getTotalShippingTax()+";";	
			resultString += " updateEntry("+orderRef+", \"totalShippingTax\", totalShippingTax);";
			
			return resultString;
			
		} catch (Exception ex) { 		
			return "";
		}	
	}
	
	/**
	 * Returns the order's total adjustment at display level 1 with its sign flipped, so a stored
	 * discount of -12.50 shows as 12.5. A null result or an exception from the getter gives zero.
	 */
	public double getOrderLevelDiscountForDisplay(OrderDataBean orderDataBean) {
		double orderLevelDiscount = 0.0;
		BigDecimal  bigAdjustment  = new BigDecimal (0.0);

	   try { 
	   	// If this call throws, bigAdjustment keeps its zero initial value.
	   	bigAdjustment = ((OrderAccessBean)orderDataBean).getTotalAdjustmentByDisplayLevel(new Integer(1));
	   } catch(Exception e)  {}
	   
	   if(bigAdjustment != null) orderLevelDiscount = bigAdjustment.doubleValue() * -1; 
		
		return orderLevelDiscount;	
	}
		
	/**
	 * Item counterpart of getOrderLevelDiscountForDisplay, using display level 0 on the item bean.
	 * getOrderItemSubTotal subtracts this value, and the item rows print it.
	 */
	public double getOrderItemLevelDiscountForDisplay(OrderItemDataBean orderDataBean) {
		double orderLevelDiscount = 0.0;
		BigDecimal  bigAdjustment  = new BigDecimal (0.0);

	   try { 
	   	bigAdjustment = ((OrderItemAccessBean)orderDataBean).getTotalAdjustmentByDisplayLevel(new Integer(0));
	   } catch(Exception e)  {}
	   
	   if(bigAdjustment != null) orderLevelDiscount = bigAdjustment.doubleValue() * -1; 
		
		return orderLevelDiscount;	
	}	
	

	/**
	 * Joins the ids from ViewAppliedCouponDataBean.getBcIds with commas; for example, ids 101 and
	 * 205 give "101,205", and no ids give "". The order id is parsed outside the try, so a
	 * non-numeric id throws NumberFormatException to the caller. Failures inside the try are
	 * logged, and whatever text was appended so far is returned.
	 */
	public String getCouponsForDisplay(OrderDataBean order_bean, Integer storeId, HttpServletRequest request) {
		Long bcId = null;
		String couponsText = "";
		String strOrderId = order_bean.getOrderId();
		Long orderId = new Long(Long.parseLong(strOrderId));
		ViewAppliedCouponDataBean viewCoupondb = new ViewAppliedCouponDataBean();
		Vector bcIds = new Vector();

		try {			
			viewCoupondb.setOrderId(orderId);
			DataBeanManager.activate(viewCoupondb, request);
			bcIds = viewCoupondb.getBcIds();
			couponsText = "";
			// The comma is appended only when another element follows, so there is no trailing
			// separator.
			for(Enumeration e = bcIds.elements(); e.hasMoreElements() ; ) {
				bcId = (Long) e.nextElement();
				couponsText += bcId.toString();
				if(e.hasMoreElements()) couponsText += ",";
			}
		}
		catch (Exception ex) 
		{
			System.out.println("an exception was thrown when coupon bean was populated - in OrderAdjustmentContent page");	
			ex.printStackTrace();
		}
		return couponsText;			
	}

	/**
	 * Builds script statements for the values a user can override: the total adjustment, the
	 * shipping charge and the coupon ids, all stored under orderRef. The page calls it twice per
	 * order, once under a working name and once under an "orig" name, so both objects start with
	 * the same values. Any exception returns "".
	 */
	public String initOrderOverrides(CommandContext commandContext,  OrderDataBean orderDataBean, String orderRef, Integer storeID, HttpServletRequest request) {

		String resultString = "";
		String couponDisplayText = "";
		
		try {
				
			resultString = " totalAdjustment = new TotalAdjustment(); " +
				" totalAdjustment.value = -1 * " + getOrderLevelMenuAdjustment(commandContext, orderDataBean, storeID) + ";"; 

			resultString += " updateEntry("+orderRef+", \"totalAdjustment\", totalAdjustment);";	

			resultString += " totalShipping = new ShippingCharge();";
			resultString += " totalShipping.value = " +  ((OrderAccessBean)orderDataBean).getTotalShippingCharge() +";";	
			resultString += " updateEntry("+orderRef+", \"totalShipping\", totalShipping);";

			// now coupons
			couponDisplayText = getCouponsForDisplay(orderDataBean, storeID, request);
			// Both branches create couponIds and store it, so the client object always exists. A
			// non-empty list goes through addEntry as a quoted string; otherwise the value is set
			// to an empty literal.
			if(couponDisplayText.length() > 0) {
				resultString += " couponIds = new Object();";
				// couponDisplayText holds only digits, minus signs and commas from Long.toString,
				// so placing it inside double quotes needs no escaping.
				resultString += " addEntry(couponIds, \"value\", \""+couponDisplayText+"\");";
				resultString += " updateEntry("+orderRef+", \"couponIds\", couponIds);";		
			} else	{
				resultString += " couponIds = new Object();";
				resultString += " couponIds.value = \'\';";
				resultString += " updateEntry("+orderRef+", \"couponIds\", couponIds);";			
			}
										
			return resultString;	
			
		} catch (Exception ex) { 					
			return "";
		}
	}
	
	/**
	 * Runs GetOrderLevelParameterCmd for the store with the discount usage over all the order's
	 * items and returns the amount as plain text. "0" is returned when the factory gives no
	 * command, the amount is null or anything throws, so the script expression that embeds the
	 * result always receives numeric text.
	 */
	public  String getOrderLevelMenuAdjustment(CommandContext commandContext, OrderDataBean displayOrder, Integer storeId) {
		BigDecimal amount = null;

	   try {   
	     GetOrderLevelParameterCmd getCmd =
	       (GetOrderLevelParameterCmd)CommandFactory.createCommand(
	         "com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd", storeId);
	
	     if(getCmd != null) {
	       // The context, order, items and usage id are all set before execute, because the
	       // command reads them during execution.
	       getCmd.setCommandContext(commandContext);
	       getCmd.setOrder(displayOrder);
	       getCmd.setOrderItems(displayOrder.getOrderItems());
	       getCmd.setUsageId(CalculationConstants.USAGE_DISCOUNT);
	       getCmd.execute();
	       amount = getCmd.getAmount();
	     }
	   }
	
	   catch(Exception e) {
	     return "0";
	   }
	
	   if (null != amount)
	   		return amount.toString();
	   else	return "0";
	   
	}

	/**
	 * Returns the estimated ship date formatted for the locale. It returns "" when the order has
	 * no date or a getter throws.
	 */
	public String getEstimatedShipDate(OrderDataBean orderDataBean, Locale locale) {
		String returnDate = "";
		
		try { 
		  if (null != ((OrderAccessBean)orderDataBean).getEstimatedShipDate())
			returnDate  = TimestampHelper.getDateTimeFromTimestamp(((OrderAccessBean)orderDataBean).getEstimatedShipDate(), locale);
		} catch(Exception e) {}
		
		return 	returnDate;
	}							

	/**
	 * Looks up a contract's name by its key reference number. A null or empty id returns fHeader
	 * without activating a bean, and any activation or lookup failure also returns fHeader.
	 */
	public String getContractName(String contractId, HttpServletRequest request)
	{
		try
		{
			if(contractId == null || contractId.equals(""))
				return fHeader;
			ContractDataBean contractdb = new ContractDataBean();
			contractdb.setDataBeanKeyReferenceNumber(contractId);
			DataBeanManager.activate(contractdb, request);
			
			return  ((ContractAccessBean)contractdb).getName();
			
		}catch(Exception e)
		{	
			return fHeader;
		}
     }


	/**
	 * Grand total amount as text for escaping into the script. If the total or its amount can't be
	 * read, "0" is returned.
	 */
	public String getOrderGrandTotal(OrderDataBean orderDataBean) {
		try {
			return orderDataBean.getGrandTotal().getAmount().toString();
		
		} catch (Exception ex) { 		
			return "0";
		}	
	
	}
	
	/**
	 * Item subtotal equals the item's product total minus its item-level display discount. For
	 * example, a product total of 100.00 with a stored adjustment of -15.00 gives a discount of
	 * 15.0 and a subtotal of 85.0. If the product total can't be read, the error is logged and 0.0
	 * is returned.
	 */
	public double getOrderItemSubTotal(OrderItemDataBean orderItemDataBean){
		
		double subTotal = 0.0;
		try {
			subTotal = orderItemDataBean.getFormattedTotalProduct().getAmount().doubleValue();
			// Subtract out item level discounts
			subTotal = subTotal - getOrderItemLevelDiscountForDisplay(orderItemDataBean);
		
		} catch (Exception ex) { 
			System.out.println("Exception in OrderAdjustmentContentB2C.jsp (getOrderItemSubTotal)");		
			ex.printStackTrace();
		}
		
		return subTotal;
	}
	
	/**
	 * Order subtotal equals the total product price plus the level-0 adjustments, added as stored,
	 * so discounts, being negative, reduce it. For example, 200.00 plus -20.00 gives 180.0. This
	 * agrees with getOrderItemSubTotal, which subtracts the negated value.
	 */
	public double getOrderSubTotal(OrderDataBean orderDataBean){
		double subTotal = 0.0;
		double itemDiscounts = 0;
		try {
			// A null adjustment throws here and counts as zero adjustment rather than failing the
			// subtotal.
			itemDiscounts = ((OrderAccessBean)orderDataBean).getTotalAdjustmentByDisplayLevel(new Integer(0)).doubleValue();		
		} catch (Exception ex) { 		
			itemDiscounts = 0;
		}
		
		try {
			// If the product price can't be read, subTotal stays 0.0 even when itemDiscounts was
			// found.
			subTotal = (((OrderAccessBean)orderDataBean).getTotalProductPriceInEJBType ()).doubleValue() + itemDiscounts;		
		
		} catch (Exception ex) { 
			System.out.println("Exception in OrderAdjustmentContentB2C.jsp (getOrderSubTotal)");		
			ex.printStackTrace();
		}
		
		return subTotal;
	}
	
	/**
	 * Formats with the locale's grouping and decimal symbols; for example, 1234.5 under Locale.US
	 * gives "1,234.5".
	 */
	public String getFormattedQuantity(double quant, Locale locale){
		NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);	
		return numberFormat.format(quant);
	}

    /**
     * Deserializes one char[][] from a classpath resource beside this class into _jspx_html_data.
     * Any failure, including a missing resource, becomes a JasperException that propagates to
     * _jspService.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
      ObjectInputStream in = null;
      InputStream is = null;
      try {
        // Read the serialized page text chunks
        is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderAdjustmentContentB2B_jsp_0.dat");
        in = new ObjectInputStream(is);
        _jspx_html_data = (char[][]) in.readObject ();
     
      } catch (Exception ex) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
        // Closing the ObjectInputStream also closes the underlying stream, so is is closed
        // directly only when the wrapper was never created.
        if (in != null) {
          try {
            in.close ();
          } catch (java.io.IOException ex) { }
        } else if (is != null) {
          try { is.close(); } catch (java.io.IOException ex) {}
        }
      }
    }

 	/**
 	 * Set after the first successful _jspx_init so that later requests skip reloading; volatile
 	 * makes the write visible to other request threads.
 	 */
 	private static volatile boolean _jspx_inited = false;
 	/**
 	 * Makes setBooleanIgnoreException read the init parameter only once per class load.
 	 */
 	private static boolean checkedAttributeIgnoreException = false;
 	/**
 	 * Turned false by setBooleanIgnoreException when jsp.repeatTag.ignoreException is "true" in
 	 * any letter case.
 	 */
 	private static boolean throwException = true;

	 /**
	  * Loads the text chunks if needed, then opens a page context and prints chunks interleaved
	  * with values. It picks which order to show from the displayAdjustmentForOrder parameter,
	  * emits script objects for each valid order, and renders an item table for the selected order
	  * only. Errors are passed to the page context's handler.
	  */
	 public void _jspService(HttpServletRequest request, HttpServletResponse response)
	 	throws java.io.IOException, ServletException
	 {
	 	JspFactory _jspxFactory = null;
	 	PageContext pageContext = null;
	 	JspWriter out = null;
		
	 	// Runs before the try, so a failure reading the servlet config is not routed to
	 	// handlePageException.
	 	setBooleanIgnoreException();
	 	try {
			// If _jspx_init throws, the flag stays false and the next request tries the load
			// again.
			if (_jspx_inited == false) {
			  _jspx_init();
			  _jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
      // Replaced by the later UTF-8 setContentType call as long as the response has not been
      // committed by then.
      response.setContentType("text/html;charset=Cp1252");
   		// Creates the page context without a session, with an 8192-byte buffer and auto-flush on.
   		pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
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
 		out.print(_jspx_html_data[22]);
 		out.print(_jspx_html_data[23]);
 		out.print(_jspx_html_data[24]);
 		out.print(_jspx_html_data[25]);
 		out.print(_jspx_html_data[26]);
 		out.print(_jspx_html_data[27]);
 		out.print(_jspx_html_data[28]);
 response.setContentType("text/html;charset=UTF-8");
 		out.print(_jspx_html_data[29]);
 // These three headers stop the browser from caching, so each visit fetches current adjustment
 // values.
 response.setHeader("Pragma","No-cache");
 		out.print(_jspx_html_data[30]);
 response.setDateHeader("Expires",0);
 		out.print(_jspx_html_data[31]);
 response.setHeader("Cache-Control","no-cache");
 		out.print(_jspx_html_data[32]);
 		out.print(_jspx_html_data[33]);
 		out.print(_jspx_html_data[34]);
 		out.print(_jspx_html_data[35]);
 		out.print(_jspx_html_data[36]);
   
   // The calling command must place the CommandContext in the request. Without it, the next line
   // throws and the exception handler below takes over.
   CommandContext bCommandContext = (CommandContext)request.getAttribute("CommandContext");
   Locale jLocale = bCommandContext.getLocale();
     
   // figure out the resource bundle 
   Hashtable orderMgmtNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
   Hashtable orderLabelsNLS = (Hashtable)ResourceDirectory.lookup("order.orderLabels", jLocale);
   Hashtable NLS = (Hashtable)ResourceDirectory.lookup("csr.userNLS", jLocale);

   Integer storeID = bCommandContext.getStoreId();  
   String strLanguageId = bCommandContext.getLanguageId().toString();
   String strJLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale().toString();

   TypedProperty requestProperties = (TypedProperty) request.getAttribute("RequestProperties");
     
   JSPHelper helper = new JSPHelper(request);
   // Either id may be absent; the checks below treat null and empty the same way.
   String firstOrderId = helper.getParameter("firstOrderId");
   String secondOrderId = helper.getParameter("secondOrderId");
   String paramName = "displayAdjustmentForOrder"; // selects which order's adjustments are shown
   String FIRSTORDERINDEX = "firstOrder";
   String SECONDORDERINDEX = "secondOrder";

   // Both beans are constructed even when no id was given, because the first order's bean is later
   // passed to helpers unconditionally.
   OrderDataBean firstOrderDataBean = new OrderDataBean();
   OrderDataBean secondOrderDataBean = new OrderDataBean();
   OrderItemDataBean[] firstOrderItemDataBeans=null;
   OrderItemDataBean[] secondOrderItemDataBeans=null;
   boolean firstOrderIsValid = false; // true when the first order has items
   boolean secondOrderIsValid = false; // true when the second order has items

   if (firstOrderId != null && !firstOrderId.equals("")) { 
	   firstOrderDataBean.setSecurityCheck(false);
	   firstOrderDataBean.setOrderId(firstOrderId);
	   DataBeanManager.activate(firstOrderDataBean, request);
	   firstOrderItemDataBeans = firstOrderDataBean.getOrderItemDataBeans();
	
	   // An order counts as valid only when it has at least one item.
	   if(firstOrderItemDataBeans.length != 0) firstOrderIsValid=true;
   }

   if (secondOrderId != null && !secondOrderId.equals("")) { 
	   secondOrderDataBean.setSecurityCheck(false);
	   secondOrderDataBean.setOrderId(secondOrderId);
	   DataBeanManager.activate(secondOrderDataBean, request);
	   secondOrderItemDataBeans = secondOrderDataBean.getOrderItemDataBeans();
	
	   if(secondOrderItemDataBeans.length != 0) secondOrderIsValid=true;
   }

	// Selection rule: the parameter value is used when it is present. When it is missing or the
	// lookup throws, the choice is "firstOrder" if that order has items and "secondOrder"
	// otherwise. For example, with no parameter and only the second order holding items, orderRef
	// becomes "secondOrder".
	String orderRef = "";
	try {
   	orderRef = helper.getParameter(paramName);
	} catch (Exception e) {
   	if(!firstOrderIsValid) orderRef = SECONDORDERINDEX;
   	else orderRef = FIRSTORDERINDEX;

	}

   if(null == orderRef) {
   	if(!firstOrderIsValid) orderRef = SECONDORDERINDEX;
   	else orderRef = FIRSTORDERINDEX;
	}

 		out.print(_jspx_html_data[37]);
 		out.print( UIUtil.getCSSFile(jLocale));
 		out.print(_jspx_html_data[38]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("wizardConfirmTitle").toString()));
 		out.print(_jspx_html_data[39]);
 		out.print( UIUtil.toJavaScript(strLanguageId));
 		out.print(_jspx_html_data[40]);
 		// The working and original override objects for the first order are emitted whether or not
 		// it is valid.
 		out.print( initOrderOverrides(bCommandContext, firstOrderDataBean, "firstOrder", storeID, request));
 		out.print(_jspx_html_data[41]);
 		out.print( initOrderOverrides(bCommandContext, firstOrderDataBean, "origFirstOrder", storeID, request));
 		out.print(_jspx_html_data[42]);
 		// The subtotal is printed as a raw double into the script, while the grand total below is
 		// script-escaped text.
 		out.print( getOrderSubTotal(firstOrderDataBean));
 		out.print(_jspx_html_data[43]);
 		out.print( UIUtil.toJavaScript(getOrderGrandTotal(firstOrderDataBean)));
 		out.print(_jspx_html_data[44]);
 		out.print( initOrderTotals(bCommandContext, firstOrderDataBean, "firstOrderTotals", storeID));
 		out.print(_jspx_html_data[45]);
 
		// The second order's script objects and totals are emitted only when it has items.
		if(secondOrderIsValid) {
 		out.print(_jspx_html_data[46]);
 		out.print( initOrderOverrides(bCommandContext, secondOrderDataBean, "secondOrder", storeID, request));
 		out.print(_jspx_html_data[47]);
 		out.print( initOrderOverrides(bCommandContext, secondOrderDataBean, "origSecondOrder", storeID, request));
 		out.print(_jspx_html_data[48]);
 		}
 		out.print(_jspx_html_data[49]);
 
		if(secondOrderIsValid) {
 		out.print(_jspx_html_data[50]);
 		out.print( getOrderSubTotal(secondOrderDataBean));
 		out.print(_jspx_html_data[51]);
 		out.print( UIUtil.toJavaScript(getOrderGrandTotal(secondOrderDataBean)));
 		out.print(_jspx_html_data[52]);
 		out.print( initOrderTotals(bCommandContext, secondOrderDataBean, "secondOrderTotals", storeID));
 		out.print(_jspx_html_data[53]);
 		}
 		out.print(_jspx_html_data[54]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("adjustmentSubTotal")));
 		out.print(_jspx_html_data[55]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("orderLevelDiscount")));
 		out.print(_jspx_html_data[56]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("minusOrderLevelAdjustment")));
 		out.print(_jspx_html_data[57]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("totalShippingCharge")));
 		out.print(_jspx_html_data[58]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("totalTax")));
 		out.print(_jspx_html_data[59]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("grandTotal")));
 		out.print(_jspx_html_data[60]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("invalidOrderTotal")));
 		out.print(_jspx_html_data[61]);
 
		// This extra chunk is added only when the second order is selected.
		if (null != orderRef && orderRef.equals(SECONDORDERINDEX)){
 		out.print(_jspx_html_data[62]);
 		}
 		out.print(_jspx_html_data[63]);
 		// The validity flags are printed as the literals true or false.
 		out.print(firstOrderIsValid);
 		out.print(_jspx_html_data[64]);
 		out.print(secondOrderIsValid);
 		out.print(_jspx_html_data[65]);
 		out.print("firstOrderId");
 		out.print(_jspx_html_data[66]);
 		out.print(UIUtil.toJavaScript(firstOrderId));
 		out.print(_jspx_html_data[67]);
 		out.print("secondOrderId");
 		out.print(_jspx_html_data[68]);
 		out.print(UIUtil.toJavaScript(secondOrderId));
 		out.print(_jspx_html_data[69]);
 		out.print(firstOrderIsValid);
 		out.print(_jspx_html_data[70]);
 		out.print("firstOrderId");
 		out.print(_jspx_html_data[71]);
 		out.print(UIUtil.toJavaScript(firstOrderId));
 		out.print(_jspx_html_data[72]);
 		out.print("secondOrderId");
 		out.print(_jspx_html_data[73]);
 		out.print(UIUtil.toJavaScript(secondOrderId));
 		out.print(_jspx_html_data[74]);
 // Exactly one of these two chunks is printed, depending on whether the second order is selected.
 if(null != orderRef && orderRef.equals(SECONDORDERINDEX)){
 		out.print(_jspx_html_data[75]);
}else{
 		out.print(_jspx_html_data[76]);
}
 		out.print(_jspx_html_data[77]);
 		out.print("firstOrderId");
 		out.print(_jspx_html_data[78]);
 		out.print(UIUtil.toJavaScript(firstOrderId));
 		out.print(_jspx_html_data[79]);
 		out.print("secondOrderId");
 		out.print(_jspx_html_data[80]);
 		out.print(UIUtil.toJavaScript(secondOrderId));
 		out.print(_jspx_html_data[81]);
 		// The parameter name is printed into the page, matching the name read at the orderRef
 		// lookup above.
 		out.print(paramName);
 		out.print(_jspx_html_data[82]);
 // The chooser between orders appears only when both orders have items. FIRSTORDERINDEX and
 // SECONDORDERINDEX, printed beside their labels, are the same strings orderRef is compared
 // against.
 if(firstOrderIsValid && secondOrderIsValid){
 		out.print(_jspx_html_data[83]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("showAdjustmentForTheFollowing").toString()));
 		out.print(_jspx_html_data[84]);
 		out.print(FIRSTORDERINDEX);
 		out.print(_jspx_html_data[85]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("showAdjustmentForCurrentOrder1").toString()));
 		out.print(_jspx_html_data[86]);
 		out.print(UIUtil.toHTML(firstOrderId));
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("showAdjustmentForCurrentOrder2").toString()));
 		out.print(_jspx_html_data[87]);
 		out.print(SECONDORDERINDEX);
 		out.print(_jspx_html_data[88]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("showAdjustmentForOtherOrder1").toString()));
 		out.print(_jspx_html_data[89]);
 		out.print(UIUtil.toHTML(secondOrderId));
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("showAdjustmentForOtherOrder2").toString()));
 		out.print(_jspx_html_data[90]);
 }
 		out.print(_jspx_html_data[91]);
	// The first order's table is shown only when it is valid and selected. An orderRef matching
	// neither index shows no table.
	if(firstOrderIsValid && null != orderRef && orderRef.equals(FIRSTORDERINDEX))
	{
 		out.print(_jspx_html_data[92]);
 		out.print( UIUtil.toHTML((String)orderMgmtNLS.get("estimatedShipDate")));
 		out.print(UIUtil.toHTML((String)orderMgmtNLS.get("labelTextSeparator")));
 		out.print(_jspx_html_data[93]);
 		out.print( getEstimatedShipDate(firstOrderDataBean, jLocale));
 		out.print(_jspx_html_data[94]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("orderInfo").toString()));
 		out.print(_jspx_html_data[95]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemName").toString()));
 		out.print(_jspx_html_data[96]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemNumber").toString()));
 		out.print(_jspx_html_data[97]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemQuantity").toString()));
 		out.print(_jspx_html_data[98]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("AdjustmentPageContractName").toString()));
 		out.print(_jspx_html_data[99]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemPrice").toString()));
 		out.print(_jspx_html_data[100]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("orderItemLevelDiscount").toString()));
 		out.print(_jspx_html_data[101]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemTotal").toString()));
 		out.print(_jspx_html_data[102]);

	// one row per order item, alternating row styles
	String styleClass = "list_row2";
	// Items with an empty catalog entry id produce no row and don't toggle the row style.
	for (int i = 0; firstOrderItemDataBeans != null && i < firstOrderItemDataBeans.length; i++) { if (((OrderItemAccessBean)firstOrderItemDataBeans[i]).getCatalogEntryId().length()==0) continue;
 		out.print(_jspx_html_data[103]);
 		out.print(UIUtil.toHTML(styleClass));
 		out.print(_jspx_html_data[104]);
 		out.print( UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean)firstOrderItemDataBeans[i]).getCatalogEntryId(), request)));
 		out.print(_jspx_html_data[105]);
 		out.print(UIUtil.toHTML(((OrderItemAccessBean)firstOrderItemDataBeans[i]).getPartNumber()));
 		out.print(_jspx_html_data[106]);
 		// The quantity is converted to double and then formatted for the request locale before
 		// escaping.
 		out.print(UIUtil.toHTML(getFormattedQuantity((((OrderItemAccessBean)firstOrderItemDataBeans[i]).getQuantityInEJBType()).doubleValue(), jLocale)));
 		out.print(_jspx_html_data[107]);
 		out.print(UIUtil.toHTML(getContractName(((OrderItemAccessBean)firstOrderItemDataBeans[i]).getContractId(), request)));
 		out.print(_jspx_html_data[108]);
 		// The price is printed unformatted, followed by the order's currency.
 		out.print(((OrderItemAccessBean)firstOrderItemDataBeans[i]).getPrice());
 		out.print(_jspx_html_data[109]);
 		out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[110]);
 		out.print(getOrderItemLevelDiscountForDisplay(firstOrderItemDataBeans[i]));
 		out.print(_jspx_html_data[111]);
 		out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[112]);
 		// The printed subtotal equals the item total minus the discount printed just before it.
 		out.print( getOrderItemSubTotal(firstOrderItemDataBeans[i]));
 		out.print(_jspx_html_data[113]);
 		out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[114]);
		// Rows alternate styles, starting with list_row2 for the first printed item.
		if (styleClass.equals("list_row2"))	{
				styleClass = "list_row1";
		} else {
			styleClass = "list_row2";
		}
	}
 		out.print(_jspx_html_data[115]);
 		out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[116]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("AdjustmentPageCoupon")));
 		out.print(_jspx_html_data[117]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("restoreValueButton").toString()));
 		out.print(_jspx_html_data[118]);
 		out.print( ((OrderAccessBean)firstOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[119]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("recalculateButton").toString()));
 		out.print(_jspx_html_data[120]);
 	}
 		out.print(_jspx_html_data[121]);
 // if the second order is selected, display that one instead
	if(secondOrderIsValid && null != orderRef && orderRef.equals(SECONDORDERINDEX))
	{
 		out.print(_jspx_html_data[122]);
 		out.print( UIUtil.toHTML((String)orderMgmtNLS.get("estimatedShipDate")));
 		out.print(UIUtil.toHTML((String)orderMgmtNLS.get("labelTextSeparator")));
 		out.print(_jspx_html_data[123]);
 		out.print( getEstimatedShipDate(secondOrderDataBean, jLocale));
 		out.print(_jspx_html_data[124]);
 		out.print( UIUtil.toHTML((String)orderMgmtNLS.get("orderInfo")));
 		out.print(_jspx_html_data[125]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemName").toString()));
 		out.print(_jspx_html_data[126]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemNumber").toString()));
 		out.print(_jspx_html_data[127]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemQuantity").toString()));
 		out.print(_jspx_html_data[128]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("AdjustmentPageContractName").toString()));
 		out.print(_jspx_html_data[129]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemPrice").toString()));
 		out.print(_jspx_html_data[130]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("orderItemLevelDiscount").toString()));
 		out.print(_jspx_html_data[131]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("itemTotal").toString()));
 		out.print(_jspx_html_data[132]);

	// one row per order item, alternating row styles
	String styleClass = "list_row2";
	// Same rule as the first order's loop: items with an empty catalog entry id are skipped
	// without toggling the style.
	for (int i = 0; secondOrderItemDataBeans != null && i < secondOrderItemDataBeans.length; i++) { if (((OrderItemAccessBean)secondOrderItemDataBeans[i]).getCatalogEntryId().length()==0) continue;
 		out.print(_jspx_html_data[133]);
 		// styleClass only ever holds one of two fixed literals.
 		out.print(styleClass);
 		out.print(_jspx_html_data[134]);
 		out.print( UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean)secondOrderItemDataBeans[i]).getCatalogEntryId(), request)));
 		out.print(_jspx_html_data[135]);
 		out.print(UIUtil.toHTML(((OrderItemAccessBean)secondOrderItemDataBeans[i]).getPartNumber()));
 		out.print(_jspx_html_data[136]);
 		out.print(UIUtil.toHTML(getFormattedQuantity((((OrderItemAccessBean)secondOrderItemDataBeans[i]).getQuantityInEJBType()).doubleValue(), jLocale)));
 		out.print(_jspx_html_data[137]);
 		out.print(UIUtil.toHTML(getContractName(((OrderItemAccessBean)secondOrderItemDataBeans[i]).getContractId(), request))); 
 		out.print(_jspx_html_data[138]);
 		out.print(((OrderItemAccessBean)secondOrderItemDataBeans[i]).getPrice());
 		out.print(_jspx_html_data[139]);
 		out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[140]);
 		out.print(getOrderItemLevelDiscountForDisplay(secondOrderItemDataBeans[i]));
 		out.print(_jspx_html_data[141]);
 		out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[142]);
 		out.print( getOrderItemSubTotal(secondOrderItemDataBeans[i]));
 		out.print(_jspx_html_data[143]);
 		out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[144]);
		// This alternation mirrors the first order's table.
		if (styleClass.equals("list_row2"))	{
				styleClass = "list_row1";
		} else {
			styleClass = "list_row2";
		}
	}
 		out.print(_jspx_html_data[145]);
 		out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[146]);
 		out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("AdjustmentPageCoupon")));
 		out.print(_jspx_html_data[147]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("restoreValueButton").toString()));
 		out.print(_jspx_html_data[148]);
 		out.print( ((OrderAccessBean)secondOrderDataBean).getCurrency());
 		out.print(_jspx_html_data[149]);
 		out.print( UIUtil.toHTML(orderMgmtNLS.get("recalculateButton").toString()));
 		out.print(_jspx_html_data[150]);
 	}
 		out.print(_jspx_html_data[151]);
 	} catch (Exception _ex) {
 		if (out != null) {
 			if (out.getBufferSize() != 0)
 				out.clearBuffer();
 		}
 		if (pageContext == null) throw new ServletException(_ex);
 		pageContext.handlePageException(_ex);
 		return;
 	} catch (Throwable _th) {
 		if (out != null) {
 			if (out.getBufferSize() != 0)
 				out.clearBuffer();
 		}
 		if (pageContext == null) throw new ServletException(_th);
 		// Non-Exception throwables are wrapped in an Exception that keeps their message and cause,
 		// because handlePageException is given an Exception here.
 		pageContext.handlePageException(new Exception(_th.getMessage (), _th));
 		return;
 	} finally {
 		// Runs on success and on error alike, flushing any output left and releasing the page
 		// context to the factory.
 		if (out != null)			
 			out.flush();

		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
 	}
 }

	 /**
	  * Reads the jsp.repeatTag.ignoreException init parameter once per class load and clears
	  * throwException when it equals "true", ignoring case. Any other value, or no value, leaves
	  * throwException true.
	  */
	 private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;

		checkedAttributeIgnoreException = true;
		String value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (value != null && value.toLowerCase().equals("true"))
			throwException = false;
	}
	
}
