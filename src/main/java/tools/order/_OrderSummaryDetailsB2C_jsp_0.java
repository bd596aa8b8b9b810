/*
 * Renders a read-only order summary page: it loads one order with its items, applied coupons,
 * comments, addresses and payment details through data beans, and writes them between fixed text
 * chunks loaded from a serialized resource. _jspService drives everything. On the first request it
 * calls _jspx_init to fill _jspx_html_data. It then reads the CommandContext and two label tables,
 * activates the beans, and writes the chunks in index order, inserting values from the helper
 * methods between them. Most helpers catch their own exceptions and fall back to "", "0", zero,
 * null or a label, so one failed lookup blanks a single field instead of aborting the page. The
 * chunk array and the init flags are static, so every request shares them.
 */
package tools.order;

import com.ibm.commerce.base.objects.WCSStringConverter;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.command.ECCommand;
import com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.beans.OrderPaymentInfoDataBean;
import com.ibm.commerce.order.calculation.CalculationConstants;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.payment.beans.PayStatusPMDataBean;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentTCInfo;
import com.ibm.commerce.payment.beans.UsablePaymentTCListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.optools.order.beans.OrderCommentDataBean;
import com.ibm.commerce.tools.optools.order.objects.OrderCommentAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Each request runs _jspService on this one servlet instance. The helper methods keep no
 * per-request fields, so they only work with the arguments passed in.
 */
public class _OrderSummaryDetailsB2C_jsp_0 extends HttpJspBase {


/**
 * Holds the page's fixed text pieces, indexed in the order _jspService writes them. It is null
 * until _jspx_init runs, then it is assigned once and read by every later request.
 */
static char[][] _jspx_html_data = null;
  static final String fHeader = "";

 
	
  /**
   * Activates a CatalogEntryDataBean for the given catalog entry id and returns the name from its
   * description. It returns "" when the name is null or when anything fails, including a missing
   * description, so callers can print the result without a null check.
   */
  public String getOrderItemName(String id, HttpServletRequest request){
  	try {
	    	CatalogEntryDataBean catalogItem = new CatalogEntryDataBean();
    		catalogItem.setCatalogEntryID(id);
    		DataBeanManager.activate(catalogItem, request);
    		String name  = catalogItem.getDescription().getName();
			
    		if (name == null) return "";
    		else return name;
  	} catch (Exception e) {
		System.out.println("Exception in OrderSummaryDetails.jsp");
		e.printStackTrace();
		return "";
	}
  }

  
  /**
   * Asks the store's implementation of GetOrderLevelParameterCmd, created by CommandFactory for
   * storeId, for an order-level amount over all of the order's items. It returns the amount as a
   * BigDecimal string. It returns "0" when no command is created, when the amount is null or when
   * any step throws.
   */
  public String getOrderLevelMenuAdjustment(CommandContext commandContext, OrderDataBean order, Integer storeId )
  {
		GetOrderLevelParameterCmd menuDiscount;
		BigDecimal m = null;
		String menuAdjustment = "0";
		try {
			// The command needs its context, the order, the order's items and a usage id before
			// execute. The amount is only read after execute has run.
			if ((menuDiscount = (GetOrderLevelParameterCmd)CommandFactory.createCommand("com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd", storeId)) != null) {
				((ECCommand)menuDiscount).setCommandContext(commandContext);
				menuDiscount.setOrder(order);
				menuDiscount.setOrderItems(order.getOrderItems());
				// The usage id selects which kind of order-level amount the command computes; here
				// it is the discount usage.
				menuDiscount.setUsageId(CalculationConstants.USAGE_DISCOUNT);
				((ECCommand)menuDiscount).execute();
				m = menuDiscount.getAmount();
			}
		}
		catch (Exception e) {
			// Any failure while creating or running the command gives the "0" default rather than
			// a partial value.
			return menuAdjustment;
		}
		// BigDecimal.toString keeps the scale, so an amount of 5.50 is returned as "5.50", not
		// "5.5".
		if (null != m) menuAdjustment = m.toString();
		return menuAdjustment;
  }

  /**
   * Returns null for a null or empty id, and also when activation throws. Callers test for null to
   * choose between writing the address fields and writing a not-provided label.
   */
  public AddressDataBean getAddress(String addressId, HttpServletRequest request){
	try{
		if (addressId == null || addressId.equals("")) return null;
		AddressDataBean adbean = new AddressDataBean();
		adbean.setAddressId(addressId);
		DataBeanManager.activate(adbean, request);
		return adbean;
	}
	catch(Exception e){
		System.out.println("DEBUG: Exception in getAddress()");
		e.printStackTrace();
		return null;
	}

  }

  /**
   * Looks up the shipping mode and returns its description in the requested language. It returns
   * "" for a blank id or on any failure. This includes a strLanguageId that is not a number,
   * because new Integer throws and the catch handles it.
   */
  public String getShipMode(String shipModeId, Integer iStoreId, String strLanguageId, HttpServletRequest request) {
	
	try{
		if (shipModeId == null || shipModeId.equals("")) return "";
		// The data bean is handled through its access bean type. Setting the init key and then
		// activating fills it from the shipping mode id.
		ShippingModeAccessBean sbean = (ShippingModeAccessBean) new ShippingModeDataBean(); 		
		sbean.setInitKey_shippingModeId(shipModeId);	
		DataBeanManager.activate(sbean, request);
		// The description is chosen by two integer keys: the language id parsed from its string
		// form and the shipping mode's own id.
		return sbean.getDescription(new Integer (strLanguageId), new Integer(sbean.getShippingModeId())).getDescription();
	}
	catch(Exception e){
		return "";
	}
  }

  /**
   * Activates a PayStatusPMDataBean from the request and uses its payment state string directly as
   * the key into orderLabels. A state with no matching label therefore yields null.
   */
  public String getPaymentStatus(String orderId, Integer storeId, Hashtable orderLabels, HttpServletRequest request){
	String pyStatus = null;
	PayStatusPMDataBean psBean = new PayStatusPMDataBean();
	try{
		DataBeanManager.activate(psBean, request);
		pyStatus = psBean.getPaymentState();
	}
	catch(Exception e){
		System.out.println("Exception in OrderSummaryDetails.jsp");
    		e.printStackTrace();
	}
	// A null state, which includes the case where activation threw, maps to the not-applicable
	// label instead of a state label.
	if (pyStatus == null) return (String) orderLabels.get("orderSummaryDetPaymentStateNotApplicable");
	else return (String) orderLabels.get(pyStatus);
  }

  /**
   * Scans the order's payment name/value pairs for description, tcId and policyId. When no
   * description is stored but a tcId is, it looks the description up in the order's usable payment
   * terms. If the normal path finds nothing it returns the unknown-payment label. If an exception
   * is thrown it returns whatever was found before the failure, which may be null.
   */
  public String getPaymentMethodDescription(String orderId, Hashtable orderLabels, HttpServletRequest request){
  	
	Enumeration opis;
	String policyId = null;
	String tcId = null;
	String pyMDescription = null;
	
  	OrderPaymentInfoAccessBean opi = new OrderPaymentInfoDataBean();
  	try{
  		opis = opi.findByOrder(new Long(orderId));
  		while (opis.hasMoreElements()){
  			OrderPaymentInfoAccessBean temppi = (OrderPaymentInfoAccessBean) opis.nextElement();
  			// The pairs are not unique by name in this loop; if a name repeats, the last value
  			// read replaces earlier ones.
  			if (temppi.getPaymentPairName().equals("description")) pyMDescription = temppi.getPaymentPairValue();
  			else if (temppi.getPaymentPairName().equals("tcId")) tcId = temppi.getPaymentPairValue();
  			else if (temppi.getPaymentPairName().equals("policyId")) policyId = temppi.getPaymentPairValue();
  		}
  		
		if (pyMDescription == null && tcId != null && !tcId.equals("")){	// online payment method rather than offline payment method
			// search into UsablePaymentTCListDataBean to look for description
			UsablePaymentTCListDataBean uPaymentTCList = new UsablePaymentTCListDataBean();
			uPaymentTCList.setOrderId(new Long(orderId));
			DataBeanManager.activate(uPaymentTCList, request);

			// Each entry is also cast to PaymentPolicyInfo below; an entry that is not of that
			// type throws ClassCastException, which ends in the catch.
			PaymentTCInfo payTerms[] = uPaymentTCList.getPaymentTCInfo();
				
			for (int xx = 0; xx < payTerms.length; xx++) {
											
				// An entry matches only when both its policy id and its terms id equal the stored
				// pair values. If several entries match, the last one's long description is kept.
				if( (((PaymentPolicyInfo) payTerms[xx]).getPolicyId()).equals(policyId) ) {
					if( (payTerms[xx].getTCId()).equals(tcId)) {
						pyMDescription = ((PaymentPolicyInfo) payTerms[xx]).getLongDescription();
					} 
				}
			}
		}
		// This label fallback is reached only on the normal path, when neither the stored pairs
		// nor the payment terms supplied a description.
		if (pyMDescription == null) pyMDescription = (String) orderLabels.get("orderSummaryDetPaymentUnknown");
  		
		return pyMDescription;
  	}
  	catch(Exception e){
  		System.out.println("Exception in OrderSummaryDetails.jsp");
   		e.printStackTrace();
  	}
	// Reached only after an exception, with the description found so far or null.
	return pyMDescription;
  }

  /**
   * Returns the value of the last "cardBrand" payment pair for the order, or "" when there is none
   * or the finder fails. The page calls it twice, once to test and once to print, and each call
   * runs the finder again.
   */
  public String getPaymentCreditCardBrand(String orderId){

	String temp = "";
	Enumeration opis;
	
	OrderPaymentInfoAccessBean opi = new OrderPaymentInfoDataBean();
	try{
		opis = opi.findByOrder(new Long(orderId));
		while (opis.hasMoreElements()){
			OrderPaymentInfoAccessBean temppi = (OrderPaymentInfoAccessBean) opis.nextElement();
			if (temppi.getPaymentPairName().equals("cardBrand")) temp = temppi.getPaymentPairValue();
		}
	}
	catch(Exception e){
		System.out.println("Exception in OrderSummaryDetails.jsp");
		e.printStackTrace();
	}

	return temp;
  }

  /**
   * Same scan as the card brand lookup, keyed on the "$METHOD" pair. It returns "" when the pair
   * is absent, and an empty result makes the page leave out the offline method row.
   */
  public String getPaymentOfflineMethod(String orderId){

	String temp = "";
	Enumeration opis;
	
	OrderPaymentInfoAccessBean opi = new OrderPaymentInfoDataBean();
	try{
		opis = opi.findByOrder(new Long(orderId));
		while (opis.hasMoreElements()){
			OrderPaymentInfoAccessBean temppi = (OrderPaymentInfoAccessBean) opis.nextElement();
			if (temppi.getPaymentPairName().equals("$METHOD")) temp = temppi.getPaymentPairValue();
		}
	}
	catch(Exception e){
		System.out.println("Exception in OrderSummaryDetails.jsp");
		e.printStackTrace();
	}

	return temp;
  }

  /**
   * Returns the raw "cardNumber" pair value, or "" if absent or on failure. The caller masks it
   * before output.
   */
  public String getPaymentCreditCardNumber(String orderId){
	String temp = "";
	Enumeration opis;

  	OrderPaymentInfoAccessBean opi = new OrderPaymentInfoAccessBean();
	try{
		opis = opi.findByOrder(new Long(orderId));
		while (opis.hasMoreElements()){
			OrderPaymentInfoAccessBean temppi = (OrderPaymentInfoAccessBean) opis.nextElement();
			if (temppi.getPaymentPairName().equals("cardNumber")) temp = temppi.getPaymentPairValue();
		}
		return temp;
	}
	catch(Exception e){
		System.out.println("Exception in OrderSummaryDetails.jsp");
		e.printStackTrace();
	}
	return temp;
  }


  /**
   * Formats the order's estimated ship timestamp for the locale. Any exception is swallowed
   * without logging, and the method then returns "".
   */
  public String getEstimatedShipDate(OrderDataBean order, Locale locale) {
	String edd = "";
	try {
		edd = TimestampHelper.getDateTimeFromTimestamp(((OrderAccessBean)order).getEstimatedShipDate(), locale);
	}
	catch(Exception e) {}

	return edd;
  }

  /**
   * Formats the item's shipped timestamp for the locale, giving "" if it cannot be read or
   * formatted.
   */
  public String getOrderItemActualShipDate(OrderItemDataBean oi, Locale locale) {

	String actualShipDate = "";
	try {
		actualShipDate = TimestampHelper.getDateTimeFromTimestamp(((OrderItemAccessBean)oi).getTimeShippedInEJBType(), locale);
	}
	catch(Exception e){
		System.out.println("Exception in OrderSummaryDetails.jsp");
		e.printStackTrace();
	}
	return actualShipDate;
  }


  /**
   * Returns true as soon as any order item with a non-empty catalog entry id has a non-blank
   * shipped time. It returns false for a null or empty item array, when no listed item has
   * shipped, or after an exception.
   */
  public boolean ifActualShipDateExist(OrderDataBean order) {
	boolean result = false;
	OrderItemDataBean ois[] = null;
	try {
		ois = order.getOrderItemDataBeans();
		// Items whose catalog entry id is empty are skipped here, matching the filter used by both
		// item tables on the page. An item that is not displayed cannot turn the result to true.
		for(int i=0; ois != null && i<ois.length; i++){ if (((OrderItemAccessBean)ois[i]).getCatalogEntryId().length()==0) continue;
			String asd = ((OrderItemAccessBean)ois[i]).getTimeShipped();
			if (null != asd && !(asd.trim().equals(""))) return true;
		}
	} 
	catch(Exception e){
		System.out.println("Exception in OrderSummaryDetails.jsp");
		e.printStackTrace();
	}

	return result;
  }

  /**
   * Reads the order's total adjustment for display level 1 and returns it with the sign flipped,
   * so a stored discount of -12.50 becomes 12.5 for display.
   */
  public double getOrderLevelDiscountForDisplay(OrderDataBean order){
  	double temp = 0;

  	// If the lookup throws, this initial zero is what gets negated below.
  	BigDecimal bd = new BigDecimal(0);
  	try{
  		bd = ((OrderAccessBean)order).getTotalAdjustmentByDisplayLevel(new Integer(1));

	}
  	catch(Exception e){;}
	
	// A null total leaves temp at 0.
	if (null != bd) temp = (-1)*(bd.doubleValue());
  	
  	return temp;
  }

  /*
   *  Get item display level discount only
   */
  public double getOrderItemLevelDiscountForDisplay(OrderItemDataBean oi){
  	double temp = 0;

  	BigDecimal bd = new BigDecimal(0);
  	try{
  		// Display level 0 selects the item's own adjustments, while the order-level method above
  		// uses level 1.
  		bd = ((OrderItemAccessBean)oi).getTotalAdjustmentByDisplayLevel(new Integer(0));

	}
  	catch(Exception e){;}
	
	// The sign is flipped as at order level: an item adjustment of -3.00 returns 3.0.
	if (null != bd) temp = (-1)*(bd.doubleValue());
	
  	return temp;
  }
  
  /**
   * Activates a UserRegistrationDataBean for the given user id and returns its logon id. The page
   * passes the order's member id. It returns "" if activation fails.
   */
  public String getLogonID(String userId, HttpServletRequest request){
  	try {
  		UserRegistrationDataBean urdb = new com.ibm.commerce.user.beans.UserRegistrationDataBean();
  		urdb.setUserId(userId);
  		DataBeanManager.activate(urdb, request);
  		return urdb.getLogonId();
  	}
  	catch (Exception e) {
    	System.out.println("Exception in OrderSummaryDetails.jsp");
    	e.printStackTrace();
  	    return "";
  	}
  }

  /**
   * Reads the common address verification code from PayStatusPMDataBean and replaces codes "0" to
   * "4" with their labels. Any other code is returned unchanged. It returns null when there is no
   * code or on any exception, and the caller then writes an alternative chunk instead of the row.
   */
  public String getAVSCodeMsg(Hashtable orderLabels, HttpServletRequest request){
  
	String code = null;
	PayStatusPMDataBean psBean = new PayStatusPMDataBean();
	try{
		DataBeanManager.activate(psBean, request);
		code = psBean.getCommonAVSCode();

		// Example: code "2" becomes orderLabels' POSTALCODE_MATCH text, and code "7" passes
		// through as "7".
		if (code != null){				
			if (code.equals("0")) code = (String) orderLabels.get("COMPLETE_MATCH");
			else if (code.equals("1")) code = (String) orderLabels.get("STREETADDRESS_MATCH");
			else if (code.equals("2")) code = (String) orderLabels.get("POSTALCODE_MATCH");
			else if (code.equals("3")) code = (String) orderLabels.get("NO_MATCH");
			else if (code.equals("4")) code = (String) orderLabels.get("AVS_OTHER_RESPONSE");
		}
	}
	catch(Exception e){
    	System.out.println("Exception in OrderSummaryDetails.jsp (getAVSCodeMsg)");
		e.printStackTrace();
		code = null;
	}

	return code;
  }


  /**
   * Returns the grand total amount as its BigDecimal string, or "0" if any part of the chain is
   * null or throws.
   */
  public String getOrderGrandTotal(OrderDataBean order) {
  	String temp = "0";
  	try {
  		temp = order.getGrandTotal().getAmount().toString();
  	}
  	catch (Exception e) {
  	    System.out.println("Exception in OrderSummaryDetailsB2C.jsp (getOrderGrandTotal)");
  	    e.printStackTrace();
  	}
  	return temp;
  } 
  
  /**
   * Item subtotal for display is the item's total product amount minus its display discount.
   * Because that discount is already sign-flipped, a 100.00 total with an item adjustment of
   * -10.00 gives 100.0 - 10.0 = 90.0.
   */
  public double getOrderItemSubTotal(OrderItemDataBean oi){
  		double temp = 0;
  		try {
  			temp = oi.getFormattedTotalProduct().getAmount().doubleValue();
  			// If the discount lookup fails inside its own method it counts as a zero discount. If
  			// reading the total product throws, temp stays 0.
  			temp = temp - getOrderItemLevelDiscountForDisplay(oi);
  		}
  		catch(Exception e){
    		System.out.println("Exception in OrderSummaryDetailsB2C.jsp (getOrderItemSubTotal)");
    		e.printStackTrace();
  		}
	
		return temp;
  }

  /**
   * Uses the locale's default number format, so a quantity of 2.0 prints as "2" and 1234.5 prints
   * as "1,234.5" under an English US locale.
   */
  public String getFormattedQuantity(double d, Locale loc){
  	return NumberFormat.getNumberInstance(loc).format(d);  
  }

  /**
   * Set only after _jspx_init returns without throwing, so a failed load is tried again on the
   * next request. It is volatile so other request threads see the update.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the servlet init parameter only once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is set to false only when the ignore-exception init parameter is "true".
   */
  private static boolean throwException = true;

  /**
   * Loads the chunk array from a resource named after this class, found through the class loader
   * and read as one serialized char[][]. Any failure, including a missing resource, becomes a
   * JasperException. That leaves _jspx_inited false, and the page errors out for that request.
   */
  public final void _jspx_init() throws JasperException {
ObjectInputStream in = null;
InputStream is = null;
    
try {
        is = this.getClass().getClassLoader().getResourceAsStream(
            "tools/order/_OrderSummaryDetailsB2C_jsp_0.dat");
        in = new ObjectInputStream(is);
        _jspx_html_data = (char[][])in.readObject();
      } catch (Exception e) {
        throw new JasperException("Unable to open data file");
      } finally {
        // Closing the object stream also closes the stream it wraps, so the raw stream is closed
        // on its own only when wrapping it failed.
        if (in != null) {
          try { in.close(); } catch (IOException e2) {};
        } else if (is != null) {
          try { is.close(); } catch (IOException e2) {}
        }
      }
}


  /**
   * Writes the whole page for one request. It writes chunks 0 to 194 in order, with data values
   * inserted between them. Any exception clears the buffered output and is handed to the page
   * context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    _OrderSummaryDetailsB2C_jsp_0 page = this;
    Object result = null;

	// Runs before the try block, on every request, but does its work only on the first call.
	setBooleanIgnoreException();

    try {
      // Lazy one-time load of the chunk array; every write below indexes into it.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Initial content type before the page context is created; a later call switches the charset
      // to UTF-8.
      response.setContentType("text/html;charset=Cp1252");
      // No session is bound to the page context, output is buffered in 8192 characters and flushed
      // automatically when the buffer fills.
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
        out.write(_jspx_html_data[26]);
        out.write(_jspx_html_data[27]);
        out.write(_jspx_html_data[28]);
        out.write(_jspx_html_data[29]);
        out.write(_jspx_html_data[30]);
        out.write(_jspx_html_data[31]);
        out.write(_jspx_html_data[32]);
        out.write(_jspx_html_data[33]);
        // Changing the content type after chunks were written only takes effect while the response
        // is not yet committed, which depends on the buffered output above.
        response.setContentType("text/html;charset=UTF-8");
        out.write(_jspx_html_data[34]);
        // This and the next two headers ask clients and proxies not to cache the page. Expires is
        // set to time 0, the epoch, which is already in the past.
        response.setHeader("Pragma", "No-cache");
        out.write(_jspx_html_data[35]);
        response.setDateHeader("Expires", 0);
        out.write(_jspx_html_data[36]);
        response.setHeader("Cache-Control", "no-cache");
        out.write(_jspx_html_data[37]);
        out.write(_jspx_html_data[38]);
        out.write(_jspx_html_data[39]);
        out.write(_jspx_html_data[40]);
        out.write(_jspx_html_data[41]);
 

	String PropertyFileName="order.orderMgmtNLS";
	// Both attributes must be placed on the request before this page runs. A missing
	// CommandContext throws a NullPointerException at the getLocale call, which is handled by the
	// outer catch.
	CommandContext commandContext =
		(CommandContext)request.getAttribute("CommandContext");
	TypedProperty requestProperties = 
		(TypedProperty)request.getAttribute("RequestProperties");
	Locale jLocale = commandContext.getLocale();

	// Short date and short time formatter in the user's locale, used only for the comment
	// timestamps.
	DateFormat dateFormatter = DateFormat.
		getDateTimeInstance
		(DateFormat.SHORT,
		 DateFormat.SHORT,
		 jLocale);
	
	Integer storeId = commandContext.getStoreId();
	String langId = commandContext.getLanguageId().toString();
	
    // orderMgmtNLS supplies column headings and totals labels, while orderLabels supplies field
    // labels and also maps status codes to text.
    Hashtable orderMgmtNLS = (Hashtable)ResourceDirectory.lookup(PropertyFileName, jLocale);
	Hashtable orderLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", jLocale);

  	JSPHelper	jHelper = new JSPHelper(request);

	String orderId = jHelper.getParameter("orderId");

	// Get OrderDataBean and OrderItemDataBean
  	OrderDataBean order = new OrderDataBean();
	OrderItemDataBean ois[] = null;
	// The order bean is activated only when an orderId parameter is present, with its security
	// check turned off before activation. ois stays null otherwise, and the item loops then do
	// nothing.
	if (orderId != null && !orderId.equals("")) {
		order.setSecurityCheck(false);
		order.setOrderId(orderId);
		DataBeanManager.activate(order, request);
		ois = order.getOrderItemDataBeans();
	}

	//get list of coupons that were applied at the order level
	Long orderIdLong = new Long(Long.parseLong(order.getOrderId()));
	System.out.println("orderId is " + orderIdLong.toString());
	
	// If the coupon bean fails to activate, couponIds stays an empty Vector, and the coupon list
	// is written as "".
	ViewAppliedCouponDataBean viewAppliedCouponDataBean = new com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean();	
	Vector couponIds = new Vector();
	
    try{
		viewAppliedCouponDataBean.setOrderId(orderIdLong);
		DataBeanManager.activate(viewAppliedCouponDataBean, request);
		couponIds = viewAppliedCouponDataBean.getBcIds();		
	}
	catch(Exception e){
		System.out.println("an exception was thrown when coupon bean was populated");
		e.printStackTrace();				
	}

	String formattedName = "";
	
	// Picks the address layout for the full locale string, for example "en_US", and falls back to
	// the "default" layout when that locale has none.
	Hashtable addressFormats = (Hashtable) ResourceDirectory.lookup("order.addressFormats");
	Hashtable formatHashTable = (Hashtable) XMLUtil.get(addressFormats, "addressFormats." + jLocale.toString());
	
	if (formatHashTable == null) {
		formatHashTable = (Hashtable) XMLUtil.get(addressFormats, "addressFormats.default");
	}
	
	//Get Order Comments
	OrderCommentDataBean orderComments = new OrderCommentDataBean();
	orderComments.setOrderId(orderId);
	
	OrderCommentAccessBean comments[] = null;

	try {
		DataBeanManager.activate(orderComments, request);
		comments = orderComments.getOrderComments();
	}
	catch (Exception e) {
      	System.out.println("Exception in OrderSummaryDetails.jsp");
      	e.printStackTrace();
 	}

        out.write(_jspx_html_data[42]);
        out.print( UIUtil.getCSSFile(jLocale) );
        out.write(_jspx_html_data[43]);
        out.print( UIUtil.toJavaScript(orderLabels.get("orderSummaryDetDialogTitle").toString()) );
        out.write(_jspx_html_data[44]);
        out.print( UIUtil.toJavaScript(langId) );
        out.write(_jspx_html_data[45]);
        out.print( UIUtil.toJavaScript(((OrderAccessBean)order).getCurrency()) );
        out.write(_jspx_html_data[46]);
// Walks address format entries "line2.elements" through "line(size-1).elements". With five entries
// in the table it reads line2, line3 and line4. Each entry is a comma-separated list of field
// names written into the surrounding chunks.
for(int i=2; i<formatHashTable.size(); i++){
	formattedName = "line" + i + ".elements";
	formattedName = (String)XMLUtil.get(formatHashTable, formattedName);
	String[] tempArray = Util.tokenize(formattedName, ",");
	for(int j=0; j<tempArray.length; j++){
        out.write(_jspx_html_data[47]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[48]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[49]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[50]);
// next is the nearest field after position j on the same format line, skipping the "space" and
// "comma" separator tokens.
String next = "";
		for(int k=j+1; k<tempArray.length; k++){
			if (null == tempArray[k] ||	tempArray[k].trim().equals("space") || tempArray[k].trim().equals("comma") ) continue;
			else {
				next = tempArray[k].trim();
				break;
			}
		}
// previous is found the same way, searching backwards from position j.
String previous = "";
		for(int ii=j-1; ii>=0; ii--){
			if (null == tempArray[ii] || tempArray[ii].trim().equals("space") || tempArray[ii].trim().equals("comma")) continue;
			else {
				previous = tempArray[ii].trim();
				break;
			}
		}
    
		// The extra chunk is written only for a field that has real fields on both sides. For
		// tokens city, comma, state, space, zipCode, state gets next zipCode and previous city,
		// while city and zipCode get nothing here.
		if (!next.equals("") && !previous.equals("")){
        out.write(_jspx_html_data[51]);
        out.print( next);
        out.write(_jspx_html_data[52]);
        out.print( previous);
        out.write(_jspx_html_data[53]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[54]);
		}
	    
        out.write(_jspx_html_data[55]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[56]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[57]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[58]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[59]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[60]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[61]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[62]);
        out.print( tempArray[j]);
        out.write(_jspx_html_data[63]);
        out.print( UIUtil.toHTML((String)orderMgmtNLS.get("bPhone")) );
        out.write(_jspx_html_data[64]);
}
        out.write(_jspx_html_data[65]);
}
        out.write(_jspx_html_data[66]);
        out.print( UIUtil.toHTML((String)orderMgmtNLS.get("bEmail")) );
        out.write(_jspx_html_data[67]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderDetailsTitle")) );
        out.write(_jspx_html_data[68]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderInformation")) );
        out.write(_jspx_html_data[69]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderNumber")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[70]);
        out.print( UIUtil.toHTML(order.getOrderId()) );
        out.write(_jspx_html_data[71]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLastUpdate")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[72]);
// Shows the formatted last-update time, or the not-available label when the order has no
// last-update timestamp.
String tempFormattedDate;

		if (((OrderAccessBean)order).getLastUpdateInEJBType() != null) {
			tempFormattedDate = TimestampHelper.getDateTimeFromTimestamp(((OrderAccessBean)order).getLastUpdateInEJBType(), jLocale);
		}
		else { tempFormattedDate = (String)orderLabels.get("orderSummaryDetNotAvailable"); }
        out.write(_jspx_html_data[73]);
        out.print( UIUtil.toHTML(tempFormattedDate) );
        out.write(_jspx_html_data[74]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetProductOrderState")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[75]);
        // The raw order status code is used as the label key, so a status with no entry prints as
        // a null lookup passed to toHTML.
        out.print( UIUtil.toHTML((String)orderLabels.get(((OrderAccessBean)order).getStatus())) );
        out.write(_jspx_html_data[76]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOrderOriginatorLogon")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[77]);
        // The order's member id is passed as the user id for the logon id lookup.
        out.print( UIUtil.toHTML(getLogonID(((OrderAccessBean)order).getMemberId(), request)) );
        out.write(_jspx_html_data[78]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("orderInfo")).toString()) );
        out.write(_jspx_html_data[79]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("itemName")).toString()) );
        out.write(_jspx_html_data[80]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("itemNumber")).toString()) );
        out.write(_jspx_html_data[81]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("itemQuantity")).toString()) );
        out.write(_jspx_html_data[82]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("itemPrice")).toString()) );
        out.write(_jspx_html_data[83]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("orderItemLevelDiscount")).toString()) );
        out.write(_jspx_html_data[84]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("itemTotal")).toString()) );
        out.write(_jspx_html_data[85]);
// Row styles alternate starting with list_row2. Items with an empty catalog entry id are skipped
// before any output and do not flip the style.
String rowclass="list_row2"; 
for(int i=0; ois != null && i<ois.length; i++){ if (((OrderItemAccessBean)ois[i]).getCatalogEntryId().length()==0) continue;
        out.write(_jspx_html_data[86]);
        out.print( UIUtil.toHTML(rowclass));
        out.write(_jspx_html_data[87]);
        out.print( getOrderItemName(((OrderItemAccessBean)ois[i]).getCatalogEntryId(), request) );
        out.write(_jspx_html_data[88]);
        out.print( ((OrderItemAccessBean)ois[i]).getPartNumber());
        out.write(_jspx_html_data[89]);
        out.print( getFormattedQuantity(((OrderItemAccessBean)ois[i]).getQuantityInEJBType().doubleValue(), jLocale) );
        out.write(_jspx_html_data[90]);
        out.print( ((OrderItemAccessBean)ois[i]).getPrice());
        out.write(_jspx_html_data[91]);
        out.print( getOrderItemLevelDiscountForDisplay(ois[i]));
        out.write(_jspx_html_data[92]);
        out.print( getOrderItemSubTotal(ois[i]));
        out.write(_jspx_html_data[93]);
// The flip happens after each written row, so the second shown item gets list_row1, the third gets
// list_row2 and so on.
if (rowclass.equals("list_row2")) rowclass = "list_row1";
		else	rowclass = "list_row2";
}
        out.write(_jspx_html_data[94]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("orderLevelDiscount")) );
        out.write(_jspx_html_data[95]);
        out.print( getOrderLevelDiscountForDisplay(order) );
        out.write(_jspx_html_data[96]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("minusAdjustment")) );
        out.write(_jspx_html_data[97]);
        out.print( UIUtil.toJavaScript(getOrderLevelMenuAdjustment(commandContext, order, storeId)) );
        out.write(_jspx_html_data[98]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("totalShippingCharge")) );
        out.write(_jspx_html_data[99]);
        out.print( UIUtil.toJavaScript(((OrderAccessBean)order).getTotalShippingCharge()) );
        out.write(_jspx_html_data[100]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("totalTax")) );
        out.write(_jspx_html_data[101]);
        out.print( UIUtil.toJavaScript(((OrderAccessBean)order).getTotalTax()) );
        out.write(_jspx_html_data[102]);
        out.print( UIUtil.toJavaScript(((OrderAccessBean)order).getTotalShippingTax()) );
        out.write(_jspx_html_data[103]);
        out.print( UIUtil.toJavaScript((String)orderLabels.get("couponLabel")) );
        out.write(_jspx_html_data[104]);
// Joins the applied coupon ids with commas and no spaces. Ids 101 and 205 give "101,205", and an
// empty Vector gives "".
String couponIdsString = "";
			
			//build list couponIds	
			Enumeration couponEnum = couponIds.elements();
			while(couponEnum.hasMoreElements()){
					Long thisCouponId = (Long) couponEnum.nextElement();
					couponIdsString = couponIdsString + thisCouponId.toString();
			    	// A comma is added only when another id follows, so there is no trailing
			    	// comma.
			    	if(couponEnum.hasMoreElements()) couponIdsString += ',';			    					 				
			}			
			
        out.write(_jspx_html_data[105]);
        out.print( couponIdsString );
        out.write(_jspx_html_data[106]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("grandTotal")) );
        out.write(_jspx_html_data[107]);
        out.print( ((OrderAccessBean)order).getCurrency());
        out.write(_jspx_html_data[108]);
        out.print( UIUtil.toJavaScript(getOrderGrandTotal(order)) );
        out.write(_jspx_html_data[109]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetShippingInfo")) );
        out.write(_jspx_html_data[110]);
// The estimated date row is shown only if no displayed item has shipped. If none shipped and there
// is no estimate, a not-available row is shown instead. If any item shipped, neither row appears.
String estimatedShipDate = getEstimatedShipDate(order, jLocale);
    		if (!ifActualShipDateExist(order) && estimatedShipDate !=null && !estimatedShipDate.trim().equals("")){
        out.write(_jspx_html_data[111]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetEstimatedShipDate")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[112]);
        out.print( UIUtil.toHTML(estimatedShipDate) );
        out.write(_jspx_html_data[113]);
}
        else if (!ifActualShipDateExist(order)){
        out.write(_jspx_html_data[114]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetEstimatedShipDate")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[115]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNotAvailable")) );
        out.write(_jspx_html_data[116]);
}
        out.write(_jspx_html_data[117]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("orderInfo")).toString()) );
        out.write(_jspx_html_data[118]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("itemName")).toString()) );
        out.write(_jspx_html_data[119]);
        out.print( UIUtil.toHTML((orderMgmtNLS.get("itemNumber")).toString()) );
        out.write(_jspx_html_data[120]);
        out.print( UIUtil.toHTML((orderLabels.get("orderSummaryDetActualShipDate")).toString()) );
        out.write(_jspx_html_data[121]);
        out.print( UIUtil.toHTML((orderLabels.get("orderSummaryDetShipmentTrackingId")).toString()) );
        out.write(_jspx_html_data[122]);
        out.print( UIUtil.toHTML((orderLabels.get("orderSummaryDetShippingMethod")).toString()) );
        out.write(_jspx_html_data[123]);
        out.print( UIUtil.toHTML((orderLabels.get("orderSummaryDetShippingAddress")).toString()) );
        out.write(_jspx_html_data[124]);
String shrowclass="list_row2";
			AddressDataBean tempAddress = null;
		
for(int i=0; ois != null && i<ois.length; i++){ if (((OrderItemAccessBean)ois[i]).getCatalogEntryId().length()==0) continue;
        out.write(_jspx_html_data[125]);
        out.print( UIUtil.toHTML(shrowclass));
        out.write(_jspx_html_data[126]);
        out.print( UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean)ois[i]).getCatalogEntryId(), request)) );
        out.write(_jspx_html_data[127]);
        out.print( UIUtil.toHTML(((OrderItemAccessBean)ois[i]).getPartNumber()) );
        out.write(_jspx_html_data[128]);
        out.print( UIUtil.toHTML(getOrderItemActualShipDate(ois[i], jLocale)) );
        out.write(_jspx_html_data[129]);
// Tracking ids are listed per item with blank entries skipped. If reading the ids throws, trIds
// stays null and nothing is written for them, including the closing chunk.
String[] trIds = null;
					
					try{
						trIds = ((OrderItemAccessBean)ois[i]).getTrackingIds();
					}
					catch(Exception e){
    						System.out.println("Exception in OrderSummaryDetails.jsp (obtain tracking ids)");
    						e.printStackTrace();
					}
					if (trIds != null) {
						for(int j2=0; j2<trIds.length; j2++){
							if (null == trIds[j2] || trIds[j2].trim().equals("")) continue;
							else {
        out.write(_jspx_html_data[130]);
        out.print( UIUtil.toHTML(trIds[j2]) );
        out.write(_jspx_html_data[131]);
}
						}
        out.write(_jspx_html_data[132]);
}
        out.write(_jspx_html_data[133]);
        out.print( UIUtil.toHTML(getShipMode(((OrderItemAccessBean)ois[i]).getShippingModeId(), storeId, langId, request)) );
        out.write(_jspx_html_data[134]);
// Each item's shipping address is looked up by its own address id. Its fields are written with
// toJavaScript escaping, and if the lookup returns null the address fields are left out.
tempAddress = getAddress(((OrderItemAccessBean)ois[i]).getAddressId(), request);
			if (null != tempAddress) {
        out.write(_jspx_html_data[135]);
        out.print( UIUtil.toJavaScript(tempAddress.getFirstName()) );
        out.write(_jspx_html_data[136]);
        out.print( UIUtil.toJavaScript(tempAddress.getLastName()) );
        out.write(_jspx_html_data[137]);
        out.print( UIUtil.toJavaScript(tempAddress.getAddress1()) );
        out.write(_jspx_html_data[138]);
        out.print( UIUtil.toJavaScript(tempAddress.getAddress2()) );
        out.write(_jspx_html_data[139]);
        out.print( UIUtil.toJavaScript(tempAddress.getAddress3()) );
        out.write(_jspx_html_data[140]);
        out.print( UIUtil.toJavaScript(tempAddress.getCity()) );
        out.write(_jspx_html_data[141]);
        out.print( UIUtil.toJavaScript(tempAddress.getState()) );
        out.write(_jspx_html_data[142]);
        out.print( UIUtil.toJavaScript(tempAddress.getCountry()) );
        out.write(_jspx_html_data[143]);
        out.print( UIUtil.toJavaScript(tempAddress.getZipCode()) );
        out.write(_jspx_html_data[144]);
        out.print( UIUtil.toJavaScript(tempAddress.getPhone1()) );
        out.write(_jspx_html_data[145]);
}
        out.write(_jspx_html_data[146]);
if (shrowclass.equals("list_row2")) shrowclass = "list_row1";
			else	shrowclass = "list_row2";
}
        out.write(_jspx_html_data[147]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetBillingAddress")) );
        out.write(_jspx_html_data[148]);
// The billing address comes from the order's address id. When it is missing or fails to load, the
// not-provided label is written in its place.
AddressDataBean billAddress = getAddress(((OrderAccessBean)order).getAddressId(), request);
		if (null != billAddress) {
        out.write(_jspx_html_data[149]);
        out.print( UIUtil.toJavaScript(billAddress.getFirstName()) );
        out.write(_jspx_html_data[150]);
        out.print( UIUtil.toJavaScript(billAddress.getLastName()) );
        out.write(_jspx_html_data[151]);
        out.print( UIUtil.toJavaScript(billAddress.getAddress1()) );
        out.write(_jspx_html_data[152]);
        out.print( UIUtil.toJavaScript(billAddress.getAddress2()) );
        out.write(_jspx_html_data[153]);
        out.print( UIUtil.toJavaScript(billAddress.getAddress3()) );
        out.write(_jspx_html_data[154]);
        out.print( UIUtil.toJavaScript(billAddress.getCity()) );
        out.write(_jspx_html_data[155]);
        out.print( UIUtil.toJavaScript(billAddress.getState()) );
        out.write(_jspx_html_data[156]);
        out.print( UIUtil.toJavaScript(billAddress.getCountry()) );
        out.write(_jspx_html_data[157]);
        out.print( UIUtil.toJavaScript(billAddress.getZipCode()) );
        out.write(_jspx_html_data[158]);
        out.print( UIUtil.toJavaScript(billAddress.getPhone1()) );
        out.write(_jspx_html_data[159]);
        out.print( UIUtil.toJavaScript(billAddress.getEmail1()) );
        out.write(_jspx_html_data[160]);
}
		else {
        out.write(_jspx_html_data[161]);
        out.print( UIUtil.toJavaScript((String)orderLabels.get("orderSummaryDetNotProvided")) );
        out.write(_jspx_html_data[162]);
}
        out.write(_jspx_html_data[163]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentInformation")) );
        out.write(_jspx_html_data[164]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentStatus")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[165]);
        out.print( UIUtil.toHTML(getPaymentStatus(orderId, storeId, orderLabels, request)) );
        out.write(_jspx_html_data[166]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetPaymentMethod")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[167]);
        out.print( UIUtil.toHTML(getPaymentMethodDescription(orderId, orderLabels, request)) );
        out.write(_jspx_html_data[168]);
// The brand row appears only for a non-empty brand. The payment info finder then runs a second
// time to print the value.
if(!getPaymentCreditCardBrand(orderId).equals("")){
        out.write(_jspx_html_data[169]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetCreditCardType")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[170]);
        out.print( UIUtil.toHTML(getPaymentCreditCardBrand(orderId)) );
        out.write(_jspx_html_data[171]);
}
        out.write(_jspx_html_data[172]);
if(!getPaymentOfflineMethod(orderId).equals("")){
        out.write(_jspx_html_data[173]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetOfflineMethod")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[174]);
        out.print( UIUtil.toHTML(getPaymentOfflineMethod(orderId)) );
        out.write(_jspx_html_data[175]);
}
        out.write(_jspx_html_data[176]);
// Masks the stored number: each character before the last four becomes '*', except dashes and
// spaces, which are dropped. The last four are kept as they are. "4111-1111-1111-1234" gives
// twelve '*' followed by "1234".
String displayedCreditCardNo = getPaymentCreditCardNumber(orderId);
		if (!displayedCreditCardNo.equals("")){
			
			String displayedCCNo = "";
			// The loop stops four characters before the end, so the last four characters are not
			// masked here.
			for(int i=0; i<displayedCreditCardNo.length()-4; i++){ // displayed version of CCN, mask with * except the last 4 digits
				if (displayedCreditCardNo.charAt(i) == '-' || displayedCreditCardNo.charAt(i) == ' ') continue;
				displayedCCNo = displayedCCNo + "*";
			}
			// Appends the last four characters unchanged after the stars.
			displayedCCNo = displayedCCNo + displayedCreditCardNo.substring(displayedCreditCardNo.length()-4);
        out.write(_jspx_html_data[177]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetCreditCardNumber")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[178]);
        out.print( UIUtil.toHTML(displayedCCNo) );
        out.write(_jspx_html_data[179]);
}
        out.write(_jspx_html_data[180]);
// A null message, meaning no code or a failed lookup, writes the alternative chunk instead of the
// verification row.
String AVSCodeMsg = getAVSCodeMsg(orderLabels, request);
		if (AVSCodeMsg != null ){
        out.write(_jspx_html_data[181]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetAVSCode")) );
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetLabelTextSeparator")) );
        out.write(_jspx_html_data[182]);
        out.print( UIUtil.toHTML(AVSCodeMsg) );
        out.write(_jspx_html_data[183]);
}
		else {
        out.write(_jspx_html_data[184]);
}
        out.write(_jspx_html_data[185]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetComments")) );
        out.write(_jspx_html_data[186]);
// A null or empty comment array shows the no-comments label. Otherwise each comment gets one row.
if( null == comments || comments.length == 0 ){
        out.write(_jspx_html_data[187]);
        out.print( UIUtil.toHTML((String)orderLabels.get("orderSummaryDetNoCommentsEntered")) );
        out.write(_jspx_html_data[188]);
}
else {
for(int i=0; i<comments.length; i++){
        out.write(_jspx_html_data[189]);

 		String dateString = null;
 		String commentString = null;
 		try{
			// The stored last-update string is converted to a Timestamp and then formatted short.
			// A comment whose date or text cannot be read writes the fallback chunk instead of its
			// row.
			dateString = dateFormatter.format(WCSStringConverter.StringToTimestamp(comments[i].getLastupdate()));
			commentString = comments[i].getComment();
		} catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp (Obtain Order comments)");
			e.printStackTrace();
		}
        if (null != dateString && null != commentString) {
        out.write(_jspx_html_data[190]);
        out.print( UIUtil.toHTML(dateString) );
        out.write(_jspx_html_data[191]);
        out.print( UIUtil.toHTML(commentString) );
        out.write(_jspx_html_data[192]);
}
        else {
        out.write(_jspx_html_data[193]);
}
}
}
        out.write(_jspx_html_data[194]);
    } catch (Exception e) {
    // Clears buffered output so a partial page is not sent before error handling runs. Without a
    // page context, the error is rethrown as a ServletException.
    if (out != null && out.getBufferSize() != 0) { out.clearBuffer(); }
    if (pageContext == null) throw new ServletException(e);
    pageContext.handlePageException(e);
    } catch (Throwable e) {
    if (out != null && out.getBufferSize() != 0) { out.clearBuffer(); }
    if (pageContext == null) throw new ServletException(e);
    pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
    // Always flushes whatever remains and returns the page context to the factory, including after
    // an error.
    if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

	/**
	 * On the first call it reads the jsp.repeatTag.ignoreException init parameter; the value
	 * "true", in any letter case, sets throwException to false. Later calls return at once because
	 * of the checked flag.
	 */
	private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;

    // Init parameters come from the servlet configuration, and a missing parameter leaves
    // throwException true.
    String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    if (s != null && s.toLowerCase().equals("true"))
      throwException = false;
  }


}
