/*
 * Renders a read-only summary of one order for the buyer console as an HTML page. The page shows
 * order header data, item prices and discounts, shipping details per item, the billing address,
 * payment details and the buyer's profile. `_jspService` drives the whole request. It loads static
 * markup chunks once into the shared `_jspx_html_data` array, then writes those chunks in a fixed
 * order. Between chunks it writes values taken from the order data bean, resource-bundle labels
 * and the helper methods above it. Most helpers catch their own exceptions and return an empty
 * string, zero, "0" or null, so a single failed lookup leaves one blank cell instead of breaking
 * the page.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.beans.OrderPaymentInfoDataBean;
import com.ibm.commerce.order.beans.OrderPaymentMethodDataBean;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentMethodAccessBean;
import com.ibm.commerce.payment.beans.PayStatusPMDataBean;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentTCInfo;
import com.ibm.commerce.payment.beans.UsablePaymentTCListDataBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.utils.TimestampHelper;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * The helper methods are instance methods called only from `_jspService` while the page is
 * written. Each one builds and populates its own beans per call, so no state is shared between
 * calls except the static markup and the init flags.
 */
public class _BuyOrderApprovalSummary_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
/**
 * Holds the static markup pieces, indexed by position in output order. It is filled by
 * `_jspx_init` on the first request and only read afterwards.
 */
static char[][] _jspx_html_data = null;
static final String fHeader = "";
/**
 * Returns the text for the payment-method row. It reads the order's payment name/value pairs and
 * uses the stored description first. Failing that, it uses the matching policy's long description,
 * and failing that, the "payment unknown" label.
 */
public String getPaymentMethodDescription(String orderID, Hashtable orderLabels, HttpServletRequest req) {		

		String policyID = null;
		String tcID = null;
		String payment_description = null;

		OrderPaymentInfoAccessBean payInfoAB = new OrderPaymentInfoDataBean();
		try {
			// Each pair record carries one name and one value. When the same name appears more
			// than once, the last record read wins, because the variables are simply overwritten.
			Enumeration e_opi = payInfoAB.findByOrder(new Long(orderID));
			while (e_opi.hasMoreElements()) {
				OrderPaymentInfoAccessBean opi_ab = (OrderPaymentInfoAccessBean)e_opi.nextElement();
				if (opi_ab.getPaymentPairName().equals("description")) {
					payment_description = opi_ab.getPaymentPairValue();
				} else if (opi_ab.getPaymentPairName().equals("tcId")) {
					tcID = opi_ab.getPaymentPairValue();
				} else if (opi_ab.getPaymentPairName().equals("policyId")) {
					policyID = opi_ab.getPaymentPairValue();
				}
			}
			// without a stored description, use the long description of the matching payment policy
			if (payment_description == null && tcID != null && !tcID.equals("")) {
				UsablePaymentTCListDataBean listBean = new UsablePaymentTCListDataBean();
				listBean.setOrderId(new Long(orderID));
				DataBeanManager.activate(listBean, req);
				PaymentTCInfo[] tcInfo = listBean.getPaymentTCInfo();
				for (int i = 0; i < tcInfo.length; i++) {
					// An entry matches only when both its policy id and its terms-and-conditions
					// id equal the stored values. Every entry is cast to `PaymentPolicyInfo`. If
					// several entries match, the last one wins, since the loop does not stop.
					if (((PaymentPolicyInfo)tcInfo[i]).getPolicyId().equals(policyID) && tcInfo[i].getTCId().equals(tcID)) {
						payment_description = ((PaymentPolicyInfo)tcInfo[i]).getLongDescription();
					}
				}	
			}
			// This fallback runs after both earlier sources, so the unknown-payment label appears
			// only when neither the pairs nor the policy list yielded a description.
			if (payment_description == null) {
				payment_description = (String)orderLabels.get("orderSummaryDetPaymentUnknown");
			}
		} catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}

		return payment_description;
	}
	/**
	 * Activates a catalog entry bean for the given id and returns its description name. A null
	 * name, or any failure during activation or lookup, gives an empty string.
	 */
	public String getOrderItemName(String catalogEntryID, HttpServletRequest req) {
		try{
			CatalogEntryDataBean catalogDataBean = new CatalogEntryDataBean();
			catalogDataBean.setCatalogEntryID(catalogEntryID);
			DataBeanManager.activate(catalogDataBean, req);
			String name = catalogDataBean.getDescription().getName();

			if (name == null)
			{
				return "";
			}
			return name;
		}catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
			}
		return "";
	}


	/**
	 * Returns the order-level adjustment amount as a string. It creates the order-level parameter
	 * command for the store and hands it the order and its items. After execution it reads the
	 * amount back. A null command, a null amount or any exception all give "0".
	 */
	public String getOrderLevelMenuAdjustment(OrderDataBean orderDataBean, Integer storeID) {
		GetOrderLevelParameterCmd getOrderLevelParameterCmd;
		BigDecimal adjustment = null;
		
		String adjustmentValue = "0";
				
		try {
			getOrderLevelParameterCmd = (GetOrderLevelParameterCmd) CommandFactory.createCommand("com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd",
			                                                                                storeID);

			if (getOrderLevelParameterCmd != null) {
				getOrderLevelParameterCmd.setOrder(orderDataBean);

				OrderItemAccessBean [] orderItems = orderDataBean.getOrderItems();
 				getOrderLevelParameterCmd.setOrderItems(orderItems);
				// The order, its item access beans and a usage id of -1 are all set before
				// `execute()`, and the amount is read only afterwards. Reordering these calls
				// would read an amount that was never calculated.
				getOrderLevelParameterCmd.setUsageId(new Integer(-1));
				getOrderLevelParameterCmd.execute();
				
				adjustment = getOrderLevelParameterCmd.getAmount();
			}
		} catch (Exception e) {
			return "0";
		}
			
		if(null != adjustment)
		{
			return adjustment.toString();
		}

		return adjustmentValue;		
	}

	/**
	 * Returns a populated address bean for a non-empty id. It returns null for a null or empty id
	 * and on any failure. Callers print the address block only when the result is non-null.
	 */
	public AddressDataBean getAddress(String addressID, HttpServletRequest req) {
		try {
			if (addressID != null && !addressID.equals("")) {
				AddressDataBean addrDataBean = new AddressDataBean();
				addrDataBean.setAddressId(addressID);
				addrDataBean.populate();
				return addrDataBean;
			}
			return null;
		} catch (Exception e) {
			System.out.println("DEBUG: Exception in getAddress()");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the localized description of an item's shipping mode. It returns an empty string
	 * when the id is null or empty, and for any failure, including a language id that is not an
	 * integer.
	 */
	public String getShipMode(String shippingModeID, Integer storeID, String langID, HttpServletRequest req) {
		try {
			if (shippingModeID == null || shippingModeID.equals("")) {

				return "";
			}

			ShippingModeAccessBean smAB = new ShippingModeDataBean();

			smAB.setInitKey_shippingModeId(shippingModeID);
			DataBeanManager.activate(smAB, req);
			// The description lookup needs the mode id as an `Integer`. The id is read back from
			// the activated bean and passed together with the page's language id.
			String description = smAB.getDescription(new Integer(langID), new Integer(smAB.getShippingModeId())).getDescription();

			return description;

		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns the display text for the payment state. The state comes from a `PayStatusPMDataBean`
	 * activated against the current request, so the bean reads its input from that request.
	 */
	public String getPaymentStatus(String orderID, Integer storeID, Hashtable orderLabels, HttpServletRequest req)
	{
		String payment_state = null;
		PayStatusPMDataBean payStatusBean = new PayStatusPMDataBean();
		try {
			DataBeanManager.activate(payStatusBean, req);
			payment_state = payStatusBean.getPaymentState();
		} catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		String payment_state_msg;
		if(payment_state == null)
		{
			payment_state_msg = (String) orderLabels.get("orderSummaryDetPaymentStateNotApplicable");
		}
		else{
			// The raw state string itself is used as the label key. A state with no entry in
			// `orderLabels` therefore yields null. A null state, including one left by a failed
			// activation, selects the "not applicable" label instead.
			payment_state_msg = (String) orderLabels.get(payment_state);
		}
		
		
		return payment_state_msg;
	}
/**
 * Scans the order's payment pairs for the "cardBrand" name and returns the last value found. It
 * returns an empty string when there is none or on failure, and the caller hides the card-type row
 * on an empty result.
 */
public String getPaymentCreditCardBrand(String orderID ) {		

		String cardBrand = "";

		OrderPaymentInfoAccessBean payInfoAB = new OrderPaymentInfoDataBean();
		try {
			Enumeration e_opi = payInfoAB.findByOrder(new Long(orderID));
			while (e_opi.hasMoreElements()) {
				OrderPaymentInfoAccessBean opi_ab = (OrderPaymentInfoAccessBean)e_opi.nextElement();
				if (opi_ab.getPaymentPairName().equals("cardBrand")) {
					cardBrand = opi_ab.getPaymentPairValue();
				} 
			}
		} catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}

		return cardBrand;
	}
/**
 * Same scan as the card-brand helper, but for the "$METHOD" pair name. An empty result keeps the
 * offline-method row off the page.
 */
public String getPaymentOfflineMethod(String orderID) {		

		String method = "";

		OrderPaymentInfoAccessBean payInfoAB = new OrderPaymentInfoDataBean();
		try {
			Enumeration e_opi = payInfoAB.findByOrder(new Long(orderID));
			while (e_opi.hasMoreElements()) {
				OrderPaymentInfoAccessBean opi_ab = (OrderPaymentInfoAccessBean)e_opi.nextElement();
				if (opi_ab.getPaymentPairName().equals("$METHOD")) {
					method = opi_ab.getPaymentPairValue();
				} 
			}
		} catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}

		return method;
	}
/**
 * Returns the stored card number unmasked, or an empty string when none is stored or on failure.
 * The masking is done where the page prints the value, not here.
 */
public String getPaymentCreditCardNumber(String orderID ) {		

		String cardNumber = "";

		OrderPaymentInfoAccessBean payInfoAB = new OrderPaymentInfoAccessBean();
		try {
			Enumeration e_opi = payInfoAB.findByOrder(new Long(orderID));
			while (e_opi.hasMoreElements()) {
				OrderPaymentInfoAccessBean opi_ab = (OrderPaymentInfoAccessBean)e_opi.nextElement();
				if (opi_ab.getPaymentPairName().equals("cardNumber")) {
					cardNumber = opi_ab.getPaymentPairValue();
				} 
			}
		} catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}

		return cardNumber;
	}
	/**
	 * Formats the order's estimated ship date for the locale. Any failure, such as a missing
	 * timestamp, is swallowed without logging and gives an empty string, which the page treats as
	 * "not available".
	 */
	public String getEstimatedShipDate(OrderDataBean order, Locale locale) {
		String date = "";
		try{
			date = TimestampHelper.getDateTimeFromTimestamp(order.getEstimatedShipDate(),locale);		
		}catch (Exception e) {
		}
		return date; 
	}
	/**
	 * Formats one item's ship timestamp for the locale. It returns an empty string when formatting
	 * fails, and in that case logs the stack trace.
	 */
	public String getOrderItemActualShipDate(OrderItemDataBean orderItem, Locale locale) {
		String date = "";
		try{
			date = TimestampHelper.getDateTimeFromTimestamp(orderItem.getTimeShippedInEJBType(),locale);		
		}catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return date; 
	}

	/**
	 * Reports whether any displayed item already has a non-blank ship time. The page uses this to
	 * decide whether to show the estimated-ship-date row at all.
	 */
	public boolean ifActualShipDateExist(OrderDataBean orderDataBean) {
		boolean exist = false;
		try{
			String tempShipDate = null;
			OrderItemDataBean [] orderItems = orderDataBean.getOrderItemDataBeans();
			for (int i=0 ; orderItems != null && i<orderItems.length; i++)
			{ if (orderItems[i].getCatalogEntryId().length()==0) continue;
				tempShipDate = orderItems[i].getTimeShipped();
				if((null != tempShipDate) &&  !tempShipDate.trim().equals(""))
				{
					exist = true;
					break;
				}
			}
			
		}catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return exist; 		
	}

	/**
	 * Returns the order-level discount as a positive number by negating the total adjustment at
	 * display level 1. For example, an adjustment of -12.50 gives 12.5. A null adjustment gives 0.
	 */
	public double getOrderLevelDiscountForDisplay(OrderDataBean orderDataBean) {
		double discount = 0;
		BigDecimal totalAdjustment = new BigDecimal(0);

		try{
			// If this call throws, `totalAdjustment` keeps its initial zero value, so the result
			// is built from a zero adjustment.
			totalAdjustment = orderDataBean.getTotalAdjustmentByDisplayLevel(new Integer(1));
		}catch (Exception e) {

		}
		if( totalAdjustment != null)
		{
			discount = totalAdjustment.doubleValue() * -1;
		}
		return discount;
	}
/*
* Call by JSP to get the order item level discount amount for display
* Input: Order item Data bean
*/
	public double getOrderItemLevelDiscountForDisplay(OrderItemDataBean orderItemDataBean) {
		double discount = 0;
		BigDecimal totalAdjustment = new BigDecimal(0); 

		try{
			// Display level 0 selects item-level adjustments, while the order-level method uses 1.
			// The sign is flipped the same way: an adjustment of -3.00 shows as a discount of 3.0.
			totalAdjustment = orderItemDataBean.getTotalAdjustmentByDisplayLevel(new Integer(0));
		}catch (Exception e) {

		}
		if( totalAdjustment != null)
		{
			discount = totalAdjustment.doubleValue() * -1;
		}
		return discount;
	}
	/**
	 * Resolves a contract reference number to the contract name. An empty or null id gives an
	 * empty string without touching the database, and any failure also gives an empty string.
	 */
	public String getContractName(String contractID, HttpServletRequest req){
		String temp = "";

		try{
			if(contractID == null || contractID.equals("")){
				temp = "";
				return temp;
			}
			
			ContractDataBean contractDB = new ContractDataBean();
			contractDB.setDataBeanKeyReferenceNumber(contractID);
			contractDB.populate();
			temp = contractDB.getName(); 

			return temp;
		} catch(Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}

		return temp;
	}
	/**
	 * Populates a user registration bean for the member id and returns its logon id, or an empty
	 * string on any failure.
	 */
	public String getLogonID (String memberId, HttpServletRequest req) {
		try{
			UserRegistrationDataBean userRegDB = new UserRegistrationDataBean();

	        userRegDB.setUserId(memberId);
			userRegDB.populate();

			return userRegDB.getLogonId();
		}catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Returns the purchase order number from the order's payment-method records, or an empty
	 * string when no record exists or on failure.
	 */
	public String getPONumber (String orderId)
	{
		 String poNumber = "";
		 try
		 {
			 OrderPaymentMethodAccessBean opmAB = new OrderPaymentMethodDataBean();
			 Enumeration poAB = opmAB.findByOrder(new Long(orderId));
			 
			 // Only the first record the finder returns is read. Any further payment-method
			 // records for the order are ignored.
			 if (poAB.hasMoreElements())
			 {
				OrderPaymentMethodAccessBean poNumB = (OrderPaymentMethodAccessBean) poAB.nextElement();
				poNumber = poNumB.getPurchaseOrderNumber();
			 }
		 }
		 catch (Exception e)
		 {
			System.out.println("Exception in OrderSummaryDetails.jsp (getPONumber method)");
			e.printStackTrace();
		 }
		 return poNumber;
	}
	/**
	 * Follows the order's member id to the user's organization id, then to the organization
	 * entity's name. A blank member id, a blank organization id or any failure all give an empty
	 * string, which the page shows as "not available".
	 */
	public String getOrganizationName(OrderDataBean orderDataBean, HttpServletRequest req) {
		try {
			UserRegistrationDataBean userDB = new UserRegistrationDataBean();
			String memberId = orderDataBean.getMemberId();
			if(null != memberId && !memberId.trim().equals("")){
				userDB.setUserId(memberId);
				userDB.populate();
				String orgId = userDB.getOrganizationId();

				if(orgId != null && !orgId.trim().equals("")){
					OrgEntityDataBean orgDB = new OrgEntityDataBean();
			        orgDB.setOrgEntityId(orgId);
					orgDB.populate();
					return orgDB.getOrgEntityName();
				}
			}
		}catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Translates the address-verification code from the payment status bean into a label. A null
	 * result, from a missing code or a failure, makes the page print its alternative chunk instead
	 * of the verification row.
	 */
	public String getAVSCodeMsg(Hashtable orderLabels, HttpServletRequest req){
		CatalogEntryDataBean cedb = null;
		PayStatusPMDataBean payMB = new PayStatusPMDataBean();
		String temp = null;
		try{
			DataBeanManager.activate(payMB, req);
			temp = payMB.getCommonAVSCode();
			// Codes "0" to "4" map to the five match labels. Any other non-null code is returned
			// as the raw code text itself. For example, "2" becomes the postal-code-match label.
			if(temp != null){
				if(temp.equals("0")){
					temp = (String)orderLabels.get("COMPLETE_MATCH");
				}else if(temp.equals("1")){
					temp = (String)orderLabels.get("STREETADDRESS_MATCH");		
				}else if(temp.equals("2")){ 
					temp = (String)orderLabels.get("POSTALCODE_MATCH");		 
				}else if(temp.equals("3")){ 
					temp = (String)orderLabels.get("NO_MATCH");		 
				}else if(temp.equals("4")){ 
					temp = (String)orderLabels.get("AVS_OTHER_RESPONSE");		
				}
			}
		}catch(Exception e){
			System.out.println("Exception in OrderSummaryDetails.jsp (getAVSCodeMsg)");
			temp = null;
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * Returns the grand total amount as a plain decimal string, or "0" when the total or its
	 * amount cannot be read.
	 */
	public String getOrderGrandTotal(OrderDataBean orderDataBean) {
		String temp = "0";
		try {
			FormattedMonetaryAmountDataBean orderTotal = orderDataBean.getGrandTotal();
			temp = orderTotal.getAmount().toString();
			
		}catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetailsB2B.jsp (getOrderItemSubTotal)");
			e.printStackTrace();
		}
		return temp;	
	}
	
	/**
	 * Computes an item's displayed total as its product total minus its item-level discount. For
	 * example, a total of 100.00 with an adjustment of -10.00 gives 100.0 - 10.0 = 90.0. On
	 * failure it returns whatever had been computed so far.
	 */
	public double getOrderItemSubTotal(OrderItemDataBean orderItemDataBean) {
		double temp = 0;
		try {	
			temp = orderItemDataBean.getFormattedTotalProduct().getAmount().doubleValue();
			temp -= getOrderItemLevelDiscountForDisplay(orderItemDataBean);
		}catch (Exception e) {
			System.out.println("Exception in OrderSummaryDetailsB2B.jsp (getOrderItemSubTotal)");
			e.printStackTrace();
		}
		return temp;	
	}
/**
 * Set only after `_jspx_init` succeeds, so a failed load is retried on the next request. It is
 * `volatile` so other request threads see the update.
 */
private static volatile boolean _jspx_inited = false;
/**
 * Loads the serialized array of markup chunks from a classpath resource next to this class. Any
 * failure, including a missing resource or a wrong object type, is reported as a
 * `JasperException`, which fails the request.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
	final java.lang.String _jspx_html_file = "tools/buyerconsole/_BuyOrderApprovalSummary_jsp_0.dat";
	java.io.ObjectInputStream istream = null;
	java.io.InputStream istr = null;
	int bufferSize = 0;
	try{
		istr = this.getClass().getClassLoader().getResourceAsStream(_jspx_html_file);
		istream = new java.io.ObjectInputStream(istr);
		_jspx_html_data = (char[][])istream.readObject();
	}
	catch (java.lang.Exception ex) {
		throw new org.apache.jasper.JasperException("Unable to open data file");
	}
	finally {
		// Closing the object stream also closes the underlying stream. The raw stream is closed
		// directly only when the object stream was never created.
		if (istream != null)
			try {istream.close();} catch (java.io.IOException ex0) {}
		else if (istr != null)
			try {istr.close();} catch (java.io.IOException ex0) {}
	}
}
/**
 * Writes the full page for one request. It loads the order named by the "orderId" parameter and
 * reads the locale, store and language from the request's command context. It then alternates
 * between static markup chunks and dynamic values. The chunk indices must stay in step with the
 * markup data file.
 */
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException
{
	javax.servlet.jsp.JspFactory _jspxFactory = null;		
	javax.servlet.jsp.PageContext pageContext = null;
	javax.servlet.jsp.JspWriter out=null;
	Object page = this;
	javax.servlet.jsp.JspWriter _jspx_out = null;

	// Reads the ignore-exception init parameter once for the whole class before any page work
	// starts.
	setBooleanIgnoreException();
	
	try {
		// Lazy one-time load of the markup chunks. Every later `out.print(_jspx_html_data[n])`
		// depends on this having succeeded.
		if (!_jspx_inited) {
			_jspx_init();
			_jspx_inited = true;
		}		
		_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
		response.setContentType( "text/html;charset=Cp1252" );
		// Creates the page context without a session, with an 8192-byte output buffer and
		// auto-flush enabled. The page context supplies `out`, and the `finally` block releases
		// it.
		pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
		javax.servlet.ServletContext application = pageContext.getServletContext();
		javax.servlet.ServletConfig config = pageContext.getServletConfig();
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
		out.print(_jspx_html_data[29]);
		out.print(_jspx_html_data[30]);
		out.print(_jspx_html_data[31]);
		out.print(_jspx_html_data[32]);
		out.print(_jspx_html_data[33]);
		out.print(_jspx_html_data[34]);
		out.print(_jspx_html_data[35]);
		                	    // These four calls switch the content type to UTF-8 and send
		                	    // no-cache headers, so the browser always fetches a fresh copy of
		                	    // the order.
		                	    response.setContentType("text/html;charset=UTF-8");out.print(_jspx_html_data[36]);
                	    response.setHeader("Pragma", "No-cache");out.print(_jspx_html_data[37]);
                	    response.setDateHeader("Expires", 0L);out.print(_jspx_html_data[38]);
                	    response.setHeader("Cache-Control", "no-cache");out.print(_jspx_html_data[39]);
		out.print(_jspx_html_data[40]);
		out.print(_jspx_html_data[41]);
		out.print(_jspx_html_data[42]);
		out.print(_jspx_html_data[43]);

	// The request is expected to carry the "CommandContext" attribute. Locale, store and language
	// all come from it, and the page cannot render without it.
	TypedProperty requestProperties = (TypedProperty)request.getAttribute ("RequestProperties");
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

	Locale locale = cmdContext.getLocale();
	DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
	Integer storeID = cmdContext.getStoreId();
	String langID = cmdContext.getLanguageId().toString();
	// Four label tables are looked up for the request locale: order management, order labels,
	// buyer console and contract strings. Their keys are used throughout the rest of the page.
	Hashtable orderMgmtStrings = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS",locale);
	Hashtable orderLabels = (Hashtable)ResourceDirectory.lookup("order.orderLabels", locale);
            Hashtable buyAdminStrings= (Hashtable) ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", locale);
            Hashtable contractStrings = (Hashtable) ResourceDirectory.lookup ("contract.contractRB", locale);

	JSPHelper jsphelper = new JSPHelper (request);
	String orderId = jsphelper.getParameter("orderId");
	OrderDataBean orderDataBean = new OrderDataBean();
	OrderItemDataBean [] orderItems = null;
	// The order is activated only when a non-empty "orderId" parameter is present. Otherwise
	// `orderDataBean` stays unactivated and `orderItems` stays null, so both item loops produce no
	// rows.
	if(orderId != null && !(orderId.equals("")) )
	{
		// The data bean's security check is turned off before activation, so the order is loaded
		// without that check.
		orderDataBean.setSecurityCheck(false);
		orderDataBean.setOrderId(orderId);
		DataBeanManager.activate(orderDataBean, request);
		orderItems = orderDataBean.getOrderItemDataBeans();
	}
    
	// Address layouts are chosen by the full locale string, such as "en_US". When no layout exists
	// for that locale, the "default" layout is used.
	Hashtable allAddressFormats = (Hashtable)ResourceDirectory.lookup("order.addressFormats");
	Hashtable addressFormats = (Hashtable)XMLUtil.get(allAddressFormats, "addressFormats."+locale.toString());
	if(addressFormats == null)
	{
		addressFormats = (Hashtable)XMLUtil.get(allAddressFormats, "addressFormats.default");
	}

		out.print(_jspx_html_data[44]);
		out.print(UIUtil.getCSSFile(locale ));
		out.print(_jspx_html_data[45]);
		out.print( UIUtil.toHTML(orderLabels.get("orderSummaryDetDialogTitle").toString()) );
		out.print(_jspx_html_data[46]);
		out.print(orderDataBean.getCurrency());
		out.print(_jspx_html_data[47]);
		out.print((String)contractStrings.get("contractSummaryTitle"));
		out.print(_jspx_html_data[48]);
			{
				// Reads layout rows "line2" up to `size() - 1`. Each row's comma-separated element
				// names are written into repeated markup for every field, followed by the phone
				// label.
				for (int i=2; i<addressFormats.size(); i++)
				{
					String line = (String)XMLUtil.get(addressFormats, "line"+i+".elements");
					String[] fields = Util.tokenize(line, ",");

					for (int j=0; j<fields.length; j++)
					{
						out.print(_jspx_html_data[49]);
						out.print(fields[j]);
						out.print(_jspx_html_data[50]);
						out.print(fields[j]);
						out.print(_jspx_html_data[51]);
						out.print(fields[j]);
						out.print(_jspx_html_data[52]);
						out.print(fields[j]);
						out.print(_jspx_html_data[53]);
						out.print(fields[j]);
						out.print(_jspx_html_data[54]);
						out.print(fields[j]);
						out.print(_jspx_html_data[55]);
						out.print(fields[j]);
						out.print(_jspx_html_data[56]);
						out.print(fields[j]);
						out.print(_jspx_html_data[57]);
						out.print(fields[j]);
						out.print(_jspx_html_data[58]);
						out.print(fields[j]);
						out.print(_jspx_html_data[59]);
						out.print(fields[j]);
						out.print(_jspx_html_data[60]);
						out.print(fields[j]);
						out.print(_jspx_html_data[61]);
						out.print(UIUtil.toHTML((String)orderMgmtStrings.get("bPhone")));
						out.print(_jspx_html_data[62]);
					}
					out.print(_jspx_html_data[63]);
				}
			}
		out.print(_jspx_html_data[64]);
		out.print( UIUtil.toHTML( (String) orderMgmtStrings.get("bEmail")) );
		out.print(_jspx_html_data[65]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderDetailsTitle")));
		out.print(_jspx_html_data[66]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetOrderInformation")));
		out.print(_jspx_html_data[67]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetOrderNumber")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[68]);
		out.print(UIUtil.toHTML(orderDataBean.getOrderId()));
		out.print(_jspx_html_data[69]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLastUpdate")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[70]);
				// The "not available" label is the default. It is replaced only when the order has
				// a last-update timestamp to format.
				String lastUpdate = (String)orderLabels.get("orderSummaryDetNotAvailable");
			if(orderDataBean.getLastUpdateInEJBType() != null)
			{
				lastUpdate = TimestampHelper.getDateTimeFromTimestamp(orderDataBean.getLastUpdateInEJBType(), locale);
			}
		out.print(_jspx_html_data[71]);
		out.print(UIUtil.toHTML(lastUpdate));
		out.print(_jspx_html_data[72]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetProductOrderState")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[73]);
		// The order status code is used directly as a key into `orderLabels` to get its display
		// text.
		out.print(UIUtil.toHTML((String) orderLabels.get(orderDataBean.getStatus())));
		out.print(_jspx_html_data[74]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetOrderOriginatorLogon")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[75]);
		out.print(UIUtil.toHTML(getLogonID( orderDataBean.getMemberId(), request)));
		out.print(_jspx_html_data[76]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetOrganizationName")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[77]);
// An organization name that is null or blank is replaced by the "not available" label.
String tempOrgName = getOrganizationName( orderDataBean, request); if (null != tempOrgName && !tempOrgName.trim().equals("")) {
		out.print(_jspx_html_data[78]);
		out.print(UIUtil.toHTML(getOrganizationName(orderDataBean, request)));
		out.print(_jspx_html_data[79]);
} else { 
		out.print(_jspx_html_data[80]);
		out.print( UIUtil.toHTML( (String) orderLabels.get("orderSummaryDetNotAvailable")) );
		out.print(_jspx_html_data[81]);
} 
		out.print(_jspx_html_data[82]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetPONumber")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[83]);
// A blank or missing purchase order number likewise falls back to the "not available" label.
String po = getPONumber(orderDataBean.getOrderId()); if (null != po && !po.trim().equals("")) {
		out.print(_jspx_html_data[84]);
		out.print(UIUtil.toHTML(po));
		out.print(_jspx_html_data[85]);
} else { 
		out.print(_jspx_html_data[86]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetNotAvailable")));
		out.print(_jspx_html_data[87]);
} 
		out.print(_jspx_html_data[88]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("orderInfo").toString()));
		out.print(_jspx_html_data[89]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("itemName").toString()));
		out.print(_jspx_html_data[90]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("itemNumber").toString()));
		out.print(_jspx_html_data[91]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("itemQuantity").toString()));
		out.print(_jspx_html_data[92]);
		out.print(UIUtil.toHTML(orderLabels.get("orderSummaryDetContractName").toString()));
		out.print(_jspx_html_data[93]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("itemPrice").toString()));
		out.print(_jspx_html_data[94]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("orderItemLevelDiscount").toString()));
		out.print(_jspx_html_data[95]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("itemTotal").toString()));
		out.print(_jspx_html_data[96]);
 // First item table, with price, discount and total. Rows whose catalog entry id is empty are
 // skipped, and a null item array produces no rows.
 String colorStyle = "list_row2"; for (int i=0 ; orderItems != null && i<orderItems.length; i++) { if (orderItems[i].getCatalogEntryId().length()==0) continue;
		out.print(_jspx_html_data[97]);
		out.print(UIUtil.toHTML(colorStyle));
		out.print(_jspx_html_data[98]);
		out.print(UIUtil.toHTML(getOrderItemName(orderItems[i].getCatalogEntryId(), request)));
		out.print(_jspx_html_data[99]);
		out.print(UIUtil.toHTML(orderItems[i].getPartNumber()));
		out.print(_jspx_html_data[100]);
		out.print(UIUtil.toHTML(orderItems[i].getQuantity()));
		out.print(_jspx_html_data[101]);
		out.print(UIUtil.toHTML(getContractName(orderItems[i].getContractId(), request)));
		out.print(_jspx_html_data[102]);
		out.print(orderItems[i].getPrice());
		out.print(_jspx_html_data[103]);
		out.print(getOrderItemLevelDiscountForDisplay(orderItems[i]));
		out.print(_jspx_html_data[104]);
		out.print(getOrderItemSubTotal(orderItems[i]));
		out.print(_jspx_html_data[105]);

					// Row styles alternate starting with "list_row2". Three listed items get
					// "list_row2", "list_row1" and "list_row2". Skipped items do not flip the
					// style.
					if(colorStyle.equals("list_row2"))
					{
						colorStyle = "list_row1";
					}
					else
					{
						colorStyle = "list_row2";
					}
				}
			
		out.print(_jspx_html_data[106]);
		out.print( UIUtil.toJavaScript((String) orderMgmtStrings.get("orderLevelDiscount")));
		out.print(_jspx_html_data[107]);
		// Order-level discount, adjustment, shipping charge, taxes and grand total are written
		// through `toJavaScript`, so the markup around them embeds them as script string values.
		out.print(getOrderLevelDiscountForDisplay(orderDataBean));
		out.print(_jspx_html_data[108]);
		out.print(UIUtil.toJavaScript((String) orderMgmtStrings.get("minusAdjustment")));
		out.print(_jspx_html_data[109]);
		out.print(UIUtil.toJavaScript(getOrderLevelMenuAdjustment(orderDataBean, storeID)));
		out.print(_jspx_html_data[110]);
		out.print(UIUtil.toJavaScript((String) orderMgmtStrings.get("totalShippingCharge")));
		out.print(_jspx_html_data[111]);
		out.print( UIUtil.toJavaScript(orderDataBean.getTotalShippingCharge()) );
		out.print(_jspx_html_data[112]);
		out.print(UIUtil.toJavaScript((String) orderMgmtStrings.get("totalTax")));
		out.print(_jspx_html_data[113]);
		out.print(UIUtil.toJavaScript(orderDataBean.getTotalTax()));
		out.print(_jspx_html_data[114]);
		out.print(UIUtil.toJavaScript(orderDataBean.getTotalShippingTax()));
		out.print(_jspx_html_data[115]);
		out.print(UIUtil.toJavaScript((String) orderMgmtStrings.get("grandTotal")));
		out.print(_jspx_html_data[116]);
		out.print(orderDataBean.getCurrency());
		out.print(_jspx_html_data[117]);
		out.print(UIUtil.toJavaScript(getOrderGrandTotal(orderDataBean)));
		out.print(_jspx_html_data[118]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetShippingInfo")));
		out.print(_jspx_html_data[119]);
// The estimated date is shown when no item has shipped and a date could be formatted. If no item
// has shipped but formatting gave an empty string, the row shows "not available". If any item has
// an actual ship time, the row is omitted entirely.
String estimatedShipDate = getEstimatedShipDate(orderDataBean, locale); if(!ifActualShipDateExist(orderDataBean) && estimatedShipDate != null && !estimatedShipDate.trim().equals("")) {
		out.print(_jspx_html_data[120]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetEstimatedShipDate")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[121]);
		out.print(UIUtil.toHTML(estimatedShipDate));
		out.print(_jspx_html_data[122]);
}
else if(!ifActualShipDateExist(orderDataBean)) 
{ 
		out.print(_jspx_html_data[123]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetEstimatedShipDate")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[124]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetNotAvailable")));
		out.print(_jspx_html_data[125]);
} 
		out.print(_jspx_html_data[126]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("orderInfo").toString()));
		out.print(_jspx_html_data[127]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("itemName").toString()));
		out.print(_jspx_html_data[128]);
		out.print(UIUtil.toHTML(orderMgmtStrings.get("itemNumber").toString()));
		out.print(_jspx_html_data[129]);
		out.print(UIUtil.toHTML(orderLabels.get("orderSummaryDetContractName").toString()));
		out.print(_jspx_html_data[130]);
		out.print(UIUtil.toHTML(orderLabels.get("orderSummaryDetActualShipDate").toString()));
		out.print(_jspx_html_data[131]);
		out.print(UIUtil.toHTML(orderLabels.get("orderSummaryDetShipmentTrackingId").toString()));
		out.print(_jspx_html_data[132]);
		out.print(UIUtil.toHTML(orderLabels.get("orderSummaryDetShippingMethod").toString()));
		out.print(_jspx_html_data[133]);
		out.print(UIUtil.toHTML(orderLabels.get("orderSummaryDetShippingAddress").toString()));
		out.print(_jspx_html_data[134]);
 colorStyle = "list_row2";  
				// Second item table, with shipping details per item. It uses the same skip rule
				// and restarts the row-style alternation at "list_row2".
				Hashtable addressHashMap = null; for (int i=0 ; orderItems != null && i<orderItems.length; i++) { if (orderItems[i].getCatalogEntryId().length()==0) continue;
		out.print(_jspx_html_data[135]);
		out.print(UIUtil.toHTML(colorStyle));
		out.print(_jspx_html_data[136]);
		out.print(UIUtil.toHTML(getOrderItemName(orderItems[i].getCatalogEntryId(),request) ));
		out.print(_jspx_html_data[137]);
		out.print(UIUtil.toHTML(orderItems[i].getPartNumber()) );
		out.print(_jspx_html_data[138]);
		out.print(UIUtil.toHTML(getContractName(orderItems[i].getContractId(), request)) );
		out.print(_jspx_html_data[139]);
		out.print(UIUtil.toHTML(getOrderItemActualShipDate(orderItems[i], locale)));
		out.print(_jspx_html_data[140]);

			// A failure reading tracking ids is logged and treated like having none. Null or blank
			// ids are not printed.
			String[] trackingIds=null;
			try
			{
				trackingIds = orderItems[i].getTrackingIds();
			}
			catch(Exception ex)
			{
				System.out.println("Exception in OrderSummaryDetails.jsp (obtain tracking ids)");
				ex.printStackTrace();	
			}
			if(trackingIds != null)
			{
				for(int j=0; j<trackingIds.length; j++) {
							if( (null != trackingIds[j]) && (!(trackingIds[j].trim().equals(""))) )
							  {
		out.print(_jspx_html_data[141]);
		out.print(UIUtil.toHTML(trackingIds[j]));
		out.print(_jspx_html_data[142]);
}
					 
				}
			
		out.print(_jspx_html_data[143]);
}

							
		out.print(_jspx_html_data[144]);
		out.print(UIUtil.toHTML(getShipMode(orderItems[i].getShippingModeId(), storeID, langID, request)) );
		out.print(_jspx_html_data[145]);
				// Each item's shipping address is printed only when its address id resolves to a
				// populated bean. Otherwise only the surrounding markup appears.
				AddressDataBean addrDataBean = getAddress(orderItems[i].getAddressId(), request);
				if(null != addrDataBean)
				{
		out.print(_jspx_html_data[146]);
		out.print(UIUtil.toJavaScript( addrDataBean.getFirstName() ));
		out.print(_jspx_html_data[147]);
		out.print(UIUtil.toJavaScript( addrDataBean.getLastName() ));
		out.print(_jspx_html_data[148]);
		out.print(UIUtil.toJavaScript( addrDataBean.getAddress1() ));
		out.print(_jspx_html_data[149]);
		out.print(UIUtil.toJavaScript( addrDataBean.getAddress2() ));
		out.print(_jspx_html_data[150]);
		out.print(UIUtil.toJavaScript( addrDataBean.getAddress3() ));
		out.print(_jspx_html_data[151]);
		out.print(UIUtil.toJavaScript( addrDataBean.getCity() ));
		out.print(_jspx_html_data[152]);
		out.print(UIUtil.toJavaScript( addrDataBean.getState() ));
		out.print(_jspx_html_data[153]);
		out.print(UIUtil.toJavaScript( addrDataBean.getCountry() ));
		out.print(_jspx_html_data[154]);
		out.print( UIUtil.toJavaScript( addrDataBean.getZipCode() ));
		out.print(_jspx_html_data[155]);
		out.print(UIUtil.toJavaScript( addrDataBean.getPhone1() ));
		out.print(_jspx_html_data[156]);
}
		out.print(_jspx_html_data[157]);

				if(colorStyle.equals("list_row2"))
				{
					colorStyle = "list_row1";
				}
				else
				{
					colorStyle = "list_row2";
				}
			}
		out.print(_jspx_html_data[158]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetBillingAddress")));
		out.print(_jspx_html_data[159]);
 // The billing address comes from the order's own address id. When none resolves, the "not
 // provided" label is written instead of the address block.
 Hashtable billAddressHashMap = null; AddressDataBean addrBillDataBean = getAddress(orderDataBean.getAddressId(), request); if(null != addrBillDataBean) {
		out.print(_jspx_html_data[160]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getFirstName() ));
		out.print(_jspx_html_data[161]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getLastName() ));
		out.print(_jspx_html_data[162]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getAddress1() ));
		out.print(_jspx_html_data[163]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getAddress2() ));
		out.print(_jspx_html_data[164]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getAddress3() ));
		out.print(_jspx_html_data[165]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getCity() ));
		out.print(_jspx_html_data[166]);
		out.print( UIUtil.toJavaScript( addrBillDataBean.getState() ));
		out.print(_jspx_html_data[167]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getCountry() ));
		out.print(_jspx_html_data[168]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getZipCode() ));
		out.print(_jspx_html_data[169]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getPhone1() ));
		out.print(_jspx_html_data[170]);
		out.print(UIUtil.toJavaScript( addrBillDataBean.getEmail1() ));
		out.print(_jspx_html_data[171]);
} 
			else
			{
			
		out.print(_jspx_html_data[172]);
		out.print( UIUtil.toJavaScript( (String) orderLabels.get("orderSummaryDetNotProvided")) );
		out.print(_jspx_html_data[173]);
		}
		out.print(_jspx_html_data[174]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetPaymentInformation")));
		out.print(_jspx_html_data[175]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetPaymentStatus")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[176]);
		// Payment details come from the helpers above. Each helper reads the stored payment pairs
		// again, so one order's pairs are read several times while the page is written.
		out.print(UIUtil.toHTML(getPaymentStatus(orderId, storeID, orderLabels, request)));
		out.print(_jspx_html_data[177]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetPaymentMethod")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[178]);
		out.print(UIUtil.toHTML(getPaymentMethodDescription(orderId, orderLabels, request)));
		out.print(_jspx_html_data[179]);
				// The card-type row appears only when a card brand is stored. The offline-method
				// row below follows the same rule.
				if (!getPaymentCreditCardBrand(orderId).equals("")) {
		out.print(_jspx_html_data[180]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetCreditCardType")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[181]);
		out.print(UIUtil.toHTML(getPaymentCreditCardBrand(orderId)));
		out.print(_jspx_html_data[182]);
}
		out.print(_jspx_html_data[183]);
				if (!getPaymentOfflineMethod(orderId).equals("")) {
		out.print(_jspx_html_data[184]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetOfflineMethod")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[185]);
		out.print(UIUtil.toHTML(getPaymentOfflineMethod(orderId)));
		out.print(_jspx_html_data[186]);
}
		out.print(_jspx_html_data[187]);
				String cardNumber = getPaymentCreditCardNumber(orderId);
				if (!cardNumber.equals("")) {
					// mask every digit except the last four
					String displayCardNumber = "";
					// Only the positions before the last four count. Dashes and spaces there are
					// dropped, and every other character becomes "*". For example,
					// "4111-1111-1111-1234" has 12 digits and 3 dashes in its first 15 characters,
					// which gives "************1234".
					for (int i = 0; i < cardNumber.length() - 4; i++) {
						if (cardNumber.charAt(i) != '-' && cardNumber.charAt(i) != ' ')
							displayCardNumber += "*";  
					}
					displayCardNumber += cardNumber.substring( cardNumber.length() - 4);
		out.print(_jspx_html_data[188]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetCreditCardNumber")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[189]);
		out.print( UIUtil.toHTML(displayCardNumber));
		out.print(_jspx_html_data[190]);
 } 
		out.print(_jspx_html_data[191]);
				// When the verification message is null, chunk 195 is written in place of the
				// labelled row.
				String commonAVSCode = getAVSCodeMsg(orderLabels,request);
				if(commonAVSCode != null){
		out.print(_jspx_html_data[192]);
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetAVSCode")));
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")));
		out.print(_jspx_html_data[193]);
		out.print(UIUtil.toHTML(commonAVSCode));
		out.print(_jspx_html_data[194]);
}
				else{
		out.print(_jspx_html_data[195]);
}
		out.print(_jspx_html_data[196]);
		out.print( UIUtil.toHTML((String) buyAdminStrings.get("BuyerInformation")));
		out.print(_jspx_html_data[197]);
                        // The buyer profile is populated straight from the order's member id. A
                        // null first, middle or last name prints as empty, while a blank phone,
                        // email or employee id prints as the "not available" label.
                        String memberId=orderDataBean.getMemberId(); 
                        UserRegistrationDataBean userRegDB = new UserRegistrationDataBean();
                        userRegDB.setUserId(memberId);
                        userRegDB.populate();
                        String lastName= userRegDB.getLastName();            
                        if (lastName == null)            
                        {            
                                lastName = "";                
                        }        
                        String firstName= userRegDB.getFirstName();            
                        if (firstName == null)            
                        {            
                                firstName = "";                
                        }        
						String middleInitial = userRegDB.getMiddleName();            
                        if (middleInitial == null)            
                        {            
                                middleInitial = "";                
                        }        
                        String phone=userRegDB.getPhone1();            
                        if ( (phone == null) || (phone.trim().equals("")) )            
                        {            
                                phone = (String) orderLabels.get("orderSummaryDetNotAvailable");               
                        }        
                        String email=userRegDB.getEmail1();            
                        if ( (email == null) || (email.trim().equals("")) )            
                        {            
                                email = (String) orderLabels.get("orderSummaryDetNotAvailable");                
                        }        
                        String empId=userRegDB.getEmployeeId();                                    
                        if ( (empId == null) || (empId.trim().equals("")) )                                    
                        {                                    
                                empId = (String) orderLabels.get("orderSummaryDetNotAvailable");                        
                        }            
                                        

			    // When the locale is Japanese, Korean or Chinese, we use last name first, first name last.  
				if ( locale.toString().equals("ja_JP") || locale.toString().equals("ko_KR") || locale.toString().equals("zh_CN") || locale.toString().equals("zh_TW"))
			    {
					
		out.print(_jspx_html_data[198]);
		out.print( UIUtil.toHTML((String) buyAdminStrings.get("userGeneralLastName")) );
		out.print( UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );
		out.print(_jspx_html_data[199]);
		out.print( UIUtil.toHTML(lastName) );
		out.print(_jspx_html_data[200]);
		out.print( UIUtil.toHTML((String) buyAdminStrings.get("userGeneralInitial")) );
		out.print( UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );
		out.print(_jspx_html_data[201]);
		out.print(UIUtil.toHTML(middleInitial));
		out.print(_jspx_html_data[202]);
		out.print(UIUtil.toHTML((String) buyAdminStrings.get("userGeneralFirstName")) );
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );	
		out.print(_jspx_html_data[203]);
		out.print(UIUtil.toHTML(firstName));
		out.print(_jspx_html_data[204]);
				}
				else
				{
					
		out.print(_jspx_html_data[205]);
		out.print(UIUtil.toHTML((String) buyAdminStrings.get("userGeneralFirstName")) );
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );	
		out.print(_jspx_html_data[206]);
		out.print(UIUtil.toHTML(firstName));
		out.print(_jspx_html_data[207]);
		out.print(UIUtil.toHTML((String) buyAdminStrings.get("userGeneralInitial")) );
		out.print( UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );
		out.print(_jspx_html_data[208]);
		out.print( UIUtil.toHTML(middleInitial) );
		out.print(_jspx_html_data[209]);
		out.print( UIUtil.toHTML((String) buyAdminStrings.get("userGeneralLastName")) );
		out.print( UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );
		out.print(_jspx_html_data[210]);
		out.print( UIUtil.toHTML(lastName) );
		out.print(_jspx_html_data[211]);
				}
		out.print(_jspx_html_data[212]);
		out.print( UIUtil.toHTML((String) buyAdminStrings.get("buyerPhone")) );
		out.print( UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );
		out.print(_jspx_html_data[213]);
		out.print(UIUtil.toHTML(phone));
		out.print(_jspx_html_data[214]);
		out.print(UIUtil.toHTML((String) buyAdminStrings.get("buyerEmail")) );
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );
		out.print(_jspx_html_data[215]);
		out.print(UIUtil.toHTML(email));
		out.print(_jspx_html_data[216]);
		out.print(UIUtil.toHTML((String) buyAdminStrings.get("buyerEmployeeId")) );
		out.print(UIUtil.toHTML((String) orderLabels.get("orderSummaryDetLabelTextSeparator")) );
		out.print(_jspx_html_data[217]);
		out.print(UIUtil.toHTML(empId));
		out.print(_jspx_html_data[218]);
 }
	catch (Exception ex_) {
		// On an exception, any buffered and not yet flushed output is discarded before the page
		// context handles the error.
		if (out != null && out.getBufferSize() != 0)
		  out.clearBuffer();
		if (pageContext == null) throw new javax.servlet.ServletException(ex_);
		pageContext.handlePageException(ex_);
		return;
	}
	catch (java.lang.Throwable ex_) {
		if (out != null && out.getBufferSize() != 0) out.clearBuffer();
		if (pageContext == null) throw new javax.servlet.ServletException(ex_);
		// A non-`Exception` throwable is wrapped in an `Exception` that keeps its message and
		// cause, because `handlePageException` is called here with an `Exception`.
		pageContext.handlePageException(new Exception(ex_.getMessage(), ex_));
		}
	finally {
		// Always flushes the output and returns the page context to the factory, whether the page
		// completed or failed.
		if ( out != null ) out.flush();
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}

/**
 * Static flag ensuring the init parameter is read only once for all instances of the page.
 */
private static boolean checkedAttributeIgnoreException = false;
/**
 * Starts as true and is set to false only when the init parameter equals "true", ignoring case.
 */
private static boolean throwException = true;

/**
 * Reads the "jsp.repeatTag.ignoreException" servlet init parameter on the first call, which comes
 * before the page is first written. Later calls return immediately.
 */
private void setBooleanIgnoreException(){
	if(checkedAttributeIgnoreException)
		return;
	checkedAttributeIgnoreException = true;

	String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if(ignoreException != null && ignoreException.toLowerCase().equals("true")){
		throwException = false;
	}
}
}
