/*
 * Renders a read-only B2B order summary as HTML. The request's orderId parameter selects an order,
 * whose data bean is activated. The page then writes order information, a priced item table with
 * discount, shipping, coupon, tax and grand totals, per-item shipment rows, the billing address,
 * payment details and order comments. Static markup comes from a table of character segments that
 * _jspx_init loads once from a serialized resource; _jspService prints them in index order with
 * dynamic values between them. Each helper looks up one display value through a data bean, access
 * bean or command and catches its own failures, returning an empty string, zero, null or a
 * localized fallback, so one missing value does not abort the page.
 */
package tools.order;

import com.ibm.commerce.base.objects.WCSStringConverter;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.command.ECCommand;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.contract.objects.ContractAccessBean;
import com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.beans.OrderPaymentInfoDataBean;
import com.ibm.commerce.order.beans.OrderPaymentMethodDataBean;
import com.ibm.commerce.order.calculation.CalculationConstants;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentMethodAccessBean;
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
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * The only state kept between requests is static: the segment table and two flags read at startup.
 * The helpers keep no instance state, so one instance can serve requests concurrently as far as
 * this code goes.
 */
public class _OrderSummaryDetailsB2B_jsp_0 extends HttpJspBase {


	  /**
	   * Static markup segments, filled by _jspx_init on the first request and indexed 0 to 216 by
	   * _jspService. The table is null until then, so no output can be printed before
	   * initialization succeeds.
	   */
	  static char[][] _jspx_html_data = null;
	static final String fHeader = "";

	/**
	 * Name derived from the catalog entry of an order item
	 */
	public String getOrderItemName(String catalogEntryId, HttpServletRequest req) {
		try {
			
		    // Builds a catalog entry bean keyed by the given ID and activates it against the
		    // request. The displayed name is the description's name, and a null name becomes an
		    // empty string. Any failure, including a missing description, is logged and also
		    // yields an empty string, so the item row still renders.
		    CatalogEntryDataBean catalogItem = new CatalogEntryDataBean();
			
			catalogItem.setCatalogEntryID(catalogEntryId);

			
			DataBeanManager.activate(catalogItem, req);
			String name = catalogItem.getDescription().getName();
			if (name == null)
				return "";
			else
				return name;
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
		    ex.printStackTrace();

			return "";
		}
	}

	public String getOrderLevelMenuAdjustment(CommandContext cmd,
			OrderDataBean o, Integer storeId) {
		
		// Stays null when the factory returns no command, and the final check then turns it into
		// "0".
		BigDecimal orderLevelMenuAdjustment = null;
		try {
		    // Creates the order-level parameter calculation command for this store and executes
		    // it; its amount is the order-level adjustment. Any exception returns "0", so the page
		    // shows a zero adjustment instead of failing. Example: an amount of -10.00 is returned
		    // as the string "-10.00".
		    GetOrderLevelParameterCmd c = (GetOrderLevelParameterCmd) CommandFactory
				.createCommand(
						"com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd",
						storeId);
		    if (c != null) {
		    	((ECCommand) c).setCommandContext(cmd);
				c.setOrder(o);
				c.setOrderItems(o.getOrderItems());		
				c.setUsageId(CalculationConstants.USAGE_DISCOUNT);
			
				((ECCommand) c).execute();

				orderLevelMenuAdjustment = c.getAmount();

		    } 
			} catch (Exception ex) {
				return "0";				
			}
			if (null != orderLevelMenuAdjustment) {
				return orderLevelMenuAdjustment.toString();
			} else {
				return "0";
			}
		}

	public AddressDataBean getAddress(String addressID,
			HttpServletRequest request) {
		// getting address for display
		AddressDataBean address = null;
		// Returns an activated address bean for a nonblank ID. It returns null for a null or empty
		// ID, or when activation throws. Callers test for null before printing fields: the billing
		// section then prints a not-provided label, and a shipment row prints no address.
		try {
			if (addressID != null && !addressID.equals("")) {
				address = new AddressDataBean();
				address.setAddressId(addressID);
				DataBeanManager.activate(address, request);
				return address;
			} else {
				return null;
			}
		} catch (Exception ex) {
			System.out.println("DEBUG: Exception in getAddress()");
			ex.printStackTrace();
		}
		return null;
	}

	public String getShipMode(String shippingModeId, Integer storeId,
		String languageId, HttpServletRequest req) {
		// getting shipmode description for display

		try {
			// The shipping mode bean is keyed by ID and activated, and its description is then
			// fetched for the page language. languageId must parse as an integer. Any parse or
			// lookup failure is swallowed and yields an empty string, as does a blank ID.
			if (shippingModeId != null && !shippingModeId.equals("")) {
				
			    ShippingModeAccessBean shipMode = new ShippingModeDataBean();

				shipMode.setInitKey_shippingModeId(shippingModeId);

				DataBeanManager.activate(shipMode, req);

				Integer intLangId = new Integer(languageId);
				Integer intShipModeId = new Integer(shipMode
						.getShippingModeId());

				return shipMode.getDescription(intLangId, intShipModeId)
						.getDescription();

			} else
				return "";
		} catch (Exception ex) {
		}
		return "";
	}

	public String getPaymentStatus(String orderId, Integer storeId,
			Hashtable nl, HttpServletRequest req) {
		// getting payment state text for display
		String status = null;
		
	    // The payment status bean is activated from the request alone. Its payment state string is
	    // then used as a key into nl, so a state with no entry there yields null. A missing state
	    // yields the localized not-applicable text, and activation errors are logged and treated
	    // as a missing state.
	    PayStatusPMDataBean psBean = new PayStatusPMDataBean();
		try {
			DataBeanManager.activate(psBean, req);

			status = psBean.getPaymentState();
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
		    ex.printStackTrace();

		}

		if (status == null) {
			return (String) nl.get("orderSummaryDetPaymentStateNotApplicable");
		} else {
			return (String) nl.get(status);
		}
	}

	public String getPaymentMethodDescription(String orderId, Hashtable nl,
			HttpServletRequest req) {
		// getting payment method description for display
		String policyID = null;
		String tcID = null;
		String description = null;
	    OrderPaymentInfoAccessBean opi = new OrderPaymentInfoDataBean();

		try {
			// Scans every name/value payment pair stored for the order and keeps the values named
			// description, tcId and policyId. When a name occurs more than once, the last one read
			// wins. orderId must parse as a long, or the method goes straight to the catch.
			Enumeration en = opi.findByOrder(new Long(orderId));

			OrderPaymentInfoAccessBean descriptionAccessor;

			while (en.hasMoreElements()) {
				descriptionAccessor = (OrderPaymentInfoAccessBean) (en
						.nextElement());
				if (descriptionAccessor.getPaymentPairName().equals(
						"description")) {
					description = descriptionAccessor.getPaymentPairValue();
				} else if (descriptionAccessor.getPaymentPairName().equals(
						"tcId")) {
					tcID = descriptionAccessor.getPaymentPairValue();
				} else if (descriptionAccessor.getPaymentPairName().equals(
						"policyId")) {
					policyID = descriptionAccessor.getPaymentPairValue();
				}
			}
			// Only when no stored description exists but a nonblank TC ID does, the usable payment
			// TC list for the order is consulted. An entry whose policy ID equals the stored
			// policyId and whose TC ID equals the stored tcId supplies its long description. Each
			// entry is cast to PaymentPolicyInfo, so the list must hold that type.
			if (description == null && tcID != null && !tcID.equals("")) {
				UsablePaymentTCListDataBean usablePTC = new UsablePaymentTCListDataBean();
				usablePTC.setOrderId(new Long(orderId));
				DataBeanManager.activate(usablePTC, req);
				PaymentTCInfo[] ptc = usablePTC.getPaymentTCInfo();

				for (int i = 0; i < ptc.length; i++) {
					if (((PaymentPolicyInfo) ptc[i]).getPolicyId().equals(
							policyID)) {

						if (ptc[i].getTCId().equals(tcID)) {
							description = ((PaymentPolicyInfo) ptc[i])
									.getLongDescription();
						}
					}
				}
			}
			// Falls back to the localized unknown label. An exception earlier in the try skips
			// this fallback, so the method can return null, which the caller passes on to toHTML.
			if (description == null) {
				description = (String) nl
						.get("orderSummaryDetPaymentUnknown");
			}
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
	        ex.printStackTrace();
	    }

		return description;
	}

	public String getPaymentCreditCardBrand(String orderId) {
		// getting credit card brand for display
		String cardBrand = "";
		
	    OrderPaymentInfoAccessBean opi = new OrderPaymentInfoDataBean();

		try {
			// Returns the value of the last cardBrand pair for the order. It returns an empty
			// string when there is no such pair or the lookup fails, and the page uses that empty
			// result to hide the card type row.
			Enumeration en = opi.findByOrder(new Long(orderId));

			OrderPaymentInfoAccessBean cardBrandAccessor;

			while (en.hasMoreElements()) {
				cardBrandAccessor = (OrderPaymentInfoAccessBean) (en
						.nextElement());

				if (cardBrandAccessor.getPaymentPairName().equals("cardBrand")) {
					cardBrand = cardBrandAccessor.getPaymentPairValue();
				}
			}
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			ex.printStackTrace();

		}

		return cardBrand;
	}

	public String getPaymentOfflineMethod(String orderId) {
		// getting method for display
		String method = "";
		OrderPaymentInfoAccessBean opi = new OrderPaymentInfoDataBean();

		try {
			// Returns the value of the last $METHOD pair for the order, or an empty string when
			// there is none or the lookup fails. An empty result hides the offline method row.
			Enumeration en = opi.findByOrder(new Long(orderId));

			OrderPaymentInfoAccessBean methodAccessor;

			while (en.hasMoreElements()) {
				methodAccessor = (OrderPaymentInfoAccessBean) (en
						.nextElement());

				if (methodAccessor.getPaymentPairName().equals("$METHOD")) {
					method = methodAccessor.getPaymentPairValue();
				}
			}
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			ex.printStackTrace();

		}

		return method;
	}

	public String getPaymentCreditCardNumber(String orderId) {
		// getting credit card number for display
		String cardNumber = "";
		
	    OrderPaymentInfoAccessBean opi = new OrderPaymentInfoAccessBean();

		try {
			// Returns the raw cardNumber pair value, or an empty string. The page masks all but
			// the last four characters before display and skips the row when the value is empty.
			Enumeration en = opi.findByOrder(new Long(orderId));

			OrderPaymentInfoAccessBean cardNumberAccessor;

			while (en.hasMoreElements()) {
				cardNumberAccessor = (OrderPaymentInfoAccessBean) (en
						.nextElement());

				if (cardNumberAccessor.getPaymentPairName().equals(
						"cardNumber")) {
					cardNumber = cardNumberAccessor.getPaymentPairValue();
				}
			}
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
		    ex.printStackTrace();

		}

		return cardNumber;
	}

	public String getEstimatedShipDate(OrderDataBean o, Locale locale) {
		// getting estimated ship date
		String estimatedShipDate = "";

		try {
		    // Reads the estimated ship timestamp through the order's access bean type and formats
		    // it for the locale. Any failure leaves an empty string, which the page treats as
		    // having no estimate.
		    OrderAccessBean ao = (OrderAccessBean) o;
			Timestamp timestamp = ao.getEstimatedShipDate();

			estimatedShipDate = TimestampHelper.getDateTimeFromTimestamp(
					timestamp, locale);
		} catch (Exception ignored) {

		}

		return estimatedShipDate;
	}

	public String getOrderItemActualShipDate(OrderItemDataBean o, Locale locale) {
		// getting actual ship date
		String actualShipDate = "";

		try {
		    // Reads the item's shipped timestamp and formats it for the locale. Failures are
		    // logged and give an empty cell.
		    OrderItemAccessBean oi = (OrderItemAccessBean) o;

			Timestamp time = oi.getTimeShippedInEJBType();

			actualShipDate = TimestampHelper.getDateTimeFromTimestamp(time,
					locale);
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
	        ex.printStackTrace();

		}

		return actualShipDate;
	}

	public boolean ifActualShipDateExist(OrderDataBean o) {
		// checking whether any order item has already been shipped
		boolean ifActualShipDateExist = false;

		try {
			OrderItemDataBean[] orderItems = o.getOrderItemDataBeans();

			// The loop ends at the first item whose catalog entry ID is empty, so items after it
			// are never checked; the item and shipment tables use the same stopping rule. Example:
			// with three items where only the second has a shipped time, item 0 is blank, item 1
			// sets true and breaks, and item 2 is never read.
			for (int i = 0;
			orderItems != null && (i < orderItems.length)
				&& (((OrderItemAccessBean) orderItems[i]).getCatalogEntryId()
							.length() != 0); i++) {
			String tempTimeShipped = ((OrderItemAccessBean) orderItems[i])
				.getTimeShipped();
			
			if ((null != tempTimeShipped)
					&& !tempTimeShipped.trim().equals("")) {
				// time shipped found for this particular order item
				// hence break the for loop
				ifActualShipDateExist = true;
				break;
			}
			}
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			ex.printStackTrace();
		}
		return ifActualShipDateExist;
	}

	public double getOrderLevelDiscountForDisplay(OrderDataBean o) {
		// getting order level discount
		double discountForDisplay = 0.0;
		// Starts at zero, so a failed lookup shows a zero amount. The order's total adjustment at
		// display level 1 is negated, so a reduction stored as a negative amount shows as
		// positive: an adjustment of -12.50 displays as 12.5.
		BigDecimal discount = new BigDecimal(0.0);
		try {
		    OrderAccessBean oa = (OrderAccessBean) o;
		    discount = oa.getTotalAdjustmentByDisplayLevel(new Integer(1));
		} catch (Exception ex) {

		}
		if (discount != null) {
			discountForDisplay = discount.doubleValue() * -1;
		}

		return discountForDisplay;
	}

	public double getOrderItemLevelDiscountForDisplay(OrderItemDataBean oi) {
		// getting order Item level discount
		double discountForDisplay = 0.0;
		// Same negation for the item's adjustment at display level 0. An item adjustment of -3.00
		// displays as 3.0, and a failed lookup keeps the zero starting amount.
		BigDecimal discount =  new BigDecimal(0.0);
		try {
		    OrderItemAccessBean oia = (OrderItemAccessBean) oi;
		    discount = oia.getTotalAdjustmentByDisplayLevel(new Integer(0));
		} catch (Exception ex) {

		}
		if (discount != null) {
			discountForDisplay = discount.doubleValue() * -1;
		}

		return discountForDisplay;
	}

	public String getContractName(String contractRefNum,
			HttpServletRequest req) {
		// getting contract name
		String contractName = "";
		
	    ContractDataBean db = null;

		try {
			// Looks up a contract by reference number and returns its name. A blank reference
			// returns an empty string at once, and a failed lookup is logged and also leaves the
			// empty string.
			if (contractRefNum != null && !contractRefNum.equals("")) {
				db = new ContractDataBean();

				db.setDataBeanKeyReferenceNumber(contractRefNum);

				DataBeanManager.activate(db, req);

				contractName = ((ContractAccessBean) db).getName();

			} else {
				return "";
			}
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
		    ex.printStackTrace();

		}

		return contractName;
	}

	public String getLogonID(String userID, HttpServletRequest req) {
		// getting logonID
		
	    UserRegistrationDataBean u = null;
		try {
			// The caller passes the order's member ID here. The user registration bean is
			// activated for it, and its logon ID is returned. Failures are logged and give an
			// empty string.
			u = new UserRegistrationDataBean();

			u.setUserId(userID);

			DataBeanManager.activate(u, req);
			String logonId = u.getLogonId();

			return logonId;
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
		    ex.printStackTrace();

		}
		return "";
	}

	public String getPONumber(String orderId) {

		String poNumber = "";
		try {
			
		    OrderPaymentMethodAccessBean ob =
			(OrderPaymentMethodAccessBean) new OrderPaymentMethodDataBean();
			// Only the first payment method record found for the order supplies the purchase order
			// number. With no records the empty string stays, and an unparsable orderId throws
			// inside the try and also returns the empty string.
			Enumeration enum1 = ob.findByOrder(new Long(orderId));

			if (true == enum1.hasMoreElements()) {
				ob = (OrderPaymentMethodAccessBean) enum1.nextElement();
				poNumber = ob.getPurchaseOrderNumber();
			} else {
				// return the empty string
			}

			return poNumber;
		} catch (Exception ex) {
			System.out
					.println("Exception in OrderSummaryDetails.jsp (getPONumber method)");
			ex.printStackTrace();

			return poNumber;
		} // catch
	}

	public String getOrganizationName(OrderDataBean o, HttpServletRequest req) {
		// getting organization name

		String organizationName = "";
		try {
			

		    UserRegistrationDataBean u = new UserRegistrationDataBean();
			OrderAccessBean ao = (OrderAccessBean) o;
			// Follows the order's member ID to that member's registration, then to its
			// organization ID, then to the organization entity's name. A blank member or
			// organization ID stops early with an empty string, as does any exception.
			String memberId = ao.getMemberId();

			if ((null == memberId) || (memberId.trim().equals(""))) {
				return organizationName;
			}

			u.setUserId(memberId);
			DataBeanManager.activate(u, req);

			String organizationId = u.getOrganizationId();

			if ((null == organizationId)
					|| (organizationId.trim().equals(""))) {
				return organizationName;
			}

			OrgEntityDataBean orgEntity = new OrgEntityDataBean();
			orgEntity.setOrgEntityId(organizationId);
			DataBeanManager.activate(orgEntity, req);
			organizationName = orgEntity.getOrgEntityName();

			return organizationName;
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp");
			ex.printStackTrace();

		}
		return "";

	}

	public String getAVSCodeMsg(Hashtable nl, HttpServletRequest req) {
		// getting AVS code message

		   String avsCodeStr = null;
		PayStatusPMDataBean psBean = null;

		psBean = new PayStatusPMDataBean();

		try {

			DataBeanManager.activate(psBean, req);

			avsCodeStr = psBean.getCommonAVSCode();

			// Maps the common AVS codes "0" to "4" onto localized messages. Any other non-null
			// code is returned as the raw code itself, and a null code gives null. An activation
			// failure also gives null, and the page prints the AVS row only for a non-null result.
			if (avsCodeStr != null) {
				if (avsCodeStr.equals("0"))
					return avsCodeStr = (String) nl.get("COMPLETE_MATCH");
				else if (avsCodeStr.equals("1"))
					return avsCodeStr = (String) nl.get("STREETADDRESS_MATCH");
				else if (avsCodeStr.equals("2"))
					return avsCodeStr = (String) nl.get("POSTALCODE_MATCH");
				else if (avsCodeStr.equals("3"))
					return avsCodeStr = (String) nl.get("NO_MATCH");
				else if (avsCodeStr.equals("4"))
					return avsCodeStr = (String) nl.get("AVS_OTHER_RESPONSE");
			}
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetails.jsp (getAVSCodeMsg)");
			ex.printStackTrace();

			avsCodeStr = null;

		}
		return avsCodeStr;
	}

	// getting Order Grand Total
	public String getOrderGrandTotal(OrderDataBean o) {
		// Reads the grand total's amount as a plain decimal string. A failure, such as a missing
		// total, is logged and returns "0".
		String orderTotal = "";

		try {
			orderTotal = o.getGrandTotal()
					.getAmount().toString();
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetailsB2B.jsp (getOrderItemSubTotal)");
			ex.printStackTrace();
			return "0"; 
		}

		return orderTotal;
	}

	//getting orderitem subtotal
	public double getOrderItemSubTotal(OrderItemDataBean o) {
		// Takes the item's product total and subtracts its displayed item-level discount. Example:
		// a product total of 100.00 with an item adjustment of -5.00 gives a displayed discount of
		// 5.0 and a subtotal of 95.0. A failure reading the product total leaves 0.0.
		double orderItemSubtotal = 0.0;

		try {
		    orderItemSubtotal = o.getFormattedTotalProduct().getAmount()
					.doubleValue();
			// subtract the order item level discount shown for display
			orderItemSubtotal -= getOrderItemLevelDiscountForDisplay(o);
		} catch (Exception ex) {
			System.out.println("Exception in OrderSummaryDetailsB2B.jsp (getOrderItemSubTotal)");
			ex.printStackTrace();

		}

		return orderItemSubtotal;
	}
	
	/**
	 * Formats with the locale's number pattern. For Locale.US, 1234.5 becomes "1,234.5" and 2.0
	 * becomes "2", because the default format drops a zero fraction.
	 */
	public String getFormattedQuantity (double quantity, Locale locale) {	    
	    return NumberFormat.getNumberInstance(locale).format(quantity);
	}

	  // jspService method handles JSP requests
	  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	        throws IOException, ServletException {

	    JspFactory _jspxFactory = null;
	    javax.servlet.jsp.PageContext pageContext = null;
	    ServletContext application = null;
	    ServletConfig config = null;
	    JspWriter out = null;
	    Object page = this;
	    JspWriter _jspx_out = null;


	    // Reads the ignore-exception init parameter on the first request only; later calls return
	    // at once.
	    setBooleanIgnoreException();
	    try {
	      // Loads the markup segments once. The flag is set only after a successful load, so a
	      // failed load throws into the outer catch and is retried on the next request.
	      if (!_jspx_inited) {
	        _jspx_init();
	        _jspx_inited = true;
	      }

	      _jspxFactory = JspFactory.getDefaultFactory();
	      response.setContentType("text/html;charset=Cp1252");

	      // Page context with no session, an 8192-character buffer and auto-flush on. Its writer
	      // is the out used for all output below.
	      pageContext = _jspxFactory.getPageContext(this, request, response,
	                      "" ,false, 8192, true);
	      _jspx_out = pageContext.getOut();
	      application = pageContext.getServletContext();
	      config = pageContext.getServletConfig();
	      out = _jspx_out;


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
	      out.print(_jspx_html_data[36]);
	      out.print(_jspx_html_data[37]);
	      out.print(_jspx_html_data[38]);
	      out.print(_jspx_html_data[39]);
	      response.setContentType("text/html;charset=UTF-8");
	      out.print(_jspx_html_data[40]);
	      response.setHeader("Pragma", "No-cache");
	      out.print(_jspx_html_data[41]);
	      response.setDateHeader("Expires", 0);
	      out.print(_jspx_html_data[42]);
	      response.setHeader("Cache-Control", "no-cache");
	      out.print(_jspx_html_data[43]);
	      out.print(_jspx_html_data[44]);
	      out.print(_jspx_html_data[45]);
	      out.print(_jspx_html_data[46]);
	      out.print(_jspx_html_data[47]);


	    // The command context and request properties are request attributes set before this page
	    // runs. Locale, store ID and language ID all come from the command context, so a missing
	    // context fails here and goes to the outer catch.
	    CommandContext cmdContext = (CommandContext) request
				.getAttribute("CommandContext");

		TypedProperty viewTaskParams = (TypedProperty) request
				.getAttribute("RequestProperties");

		Locale locale = cmdContext.getLocale();

		DateFormat formatter;
		// Short date and time format, used further down only for order comment timestamps.
		formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT, locale);
		Integer storeId = cmdContext.getStoreId();
		String languageId = cmdContext.getLanguageId().toString();
		    
			String orderId;

		// nl holds order management messages and nl2 order labels, both for the request locale.
		// Helpers receive nl2 to localize the payment status, payment method and AVS texts.
		Hashtable nl = (Hashtable) ResourceDirectory.lookup(
				"order.orderMgmtNLS", locale);
		Hashtable nl2 = (Hashtable) ResourceDirectory.lookup(
				"order.orderLabels", locale);

		JSPHelper helper = new JSPHelper(request);
		orderId = helper.getParameter("orderId");

		com.ibm.commerce.order.beans.OrderDataBean order = new com.ibm.commerce.order.beans.OrderDataBean();
		OrderItemDataBean[] items = null;

		// The order and its items are loaded only for a nonblank orderId. Everything after this
		// assumes the branch ran, since the order's ID is parsed and its fields are read without a
		// check.
		if (orderId != null && !orderId.equals("")) {
			order.setSecurityCheck(false);
			order.setOrderId(orderId);

			DataBeanManager.activate(order, request);
			items = order.getOrderItemDataBeans();
		}

		// get coupon DataBean and populate it
		Long orderPK = new Long(Long.parseLong((order.getOrderId())));
		// Applied coupon IDs for the order. bcIds keeps its empty default if the coupon bean
		// fails, and the coupon line is then blank.
		ViewAppliedCouponDataBean coupons = new ViewAppliedCouponDataBean();
		Vector bcIds = new Vector();

		try {
			coupons.setOrderId(orderPK);
			DataBeanManager.activate(coupons, request);
			bcIds = coupons.getBcIds();
		} catch (Exception couponException) {
			System.out
					.println("an exception was thrown when coupon bean was populated");
			couponException.printStackTrace();
		}

		String orgName = "";

		// Address field layout for the locale, looked up under addressFormats plus the locale
		// name, such as addressFormats.en_US. When the locale has no entry, addressFormats.default
		// is used instead.
		Hashtable addrFormats = (Hashtable) ResourceDirectory.lookup("order.addressFormats");
		Hashtable addrFormat = (Hashtable) XMLUtil.get(addrFormats, "addressFormats." + locale.toString());
		if (addrFormat == null)
			addrFormat = (Hashtable) XMLUtil.get(addrFormats, "addressFormats.default");
			

	      out.print(_jspx_html_data[48]);
	      out.print( UIUtil.getCSSFile(locale) );
	      out.print(_jspx_html_data[49]);
	      out.print( UIUtil.toHTML(nl2.get("orderSummaryDetDialogTitle").toString()) );
	      out.print(_jspx_html_data[50]);
	      out.print( UIUtil.toJavaScript(languageId) );
	      out.print(_jspx_html_data[51]);
	      out.print( UIUtil.toJavaScript(((OrderAccessBean)order).getCurrency()) );
	      out.print(_jspx_html_data[52]);
	      
		// Lines are read from line2 up to one less than the format table's size. Each line is a
		// comma-separated list of element names, and every element writes script fragments that
		// name it.
		for (int l=2; l<addrFormat.size(); l++){
			
			String elemstr = (String)XMLUtil.get(addrFormat, "line" + l + ".elements");
			String[] elements = Util.tokenize(elemstr, ",");


			for (int i=0; i<elements.length; i++){
	      out.print(_jspx_html_data[53]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[54]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[55]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[56]);
	      
				String nextElement = "";
				String prevElement = "";
				
				// Finds the nearest real element after and before element i, skipping the space
				// and comma separators. Example: for elements city, comma, space, state, zip with
				// i at state, the backward walk passes space and comma to reach city, and next is
				// zip. The neighbour fragment is written only when both sides exist, so the first
				// and last real elements of a line get none.
				for(int j=i+1; j<elements.length; j++){
					if (null != elements[j] && !elements[j].trim().equals("space") && !elements[j].trim().equals("comma")) {
						nextElement = elements[j].trim();
						break;
					}
				}
				for(int k=i-1; k>=0; k--){
					if (null != elements[k] && !elements[k].trim().equals("space") && !elements[k].trim().equals("comma")) {
						prevElement = elements[k].trim();
						break;
					}
				}
				
				if (!nextElement.equals("") && !prevElement.equals("")) {
	      out.print(_jspx_html_data[57]);
	      out.print(nextElement);
	      out.print(_jspx_html_data[58]);
	      out.print(prevElement);
	      out.print(_jspx_html_data[59]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[60]);
	      
				}
	      out.print(_jspx_html_data[61]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[62]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[63]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[64]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[65]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[66]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[67]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[68]);
	      out.print(elements[i]);
	      out.print(_jspx_html_data[69]);
	      out.print(UIUtil.toHTML((String)nl.get("bPhone")));
	      out.print(_jspx_html_data[70]);
	      
			}
	      out.print(_jspx_html_data[71]);
	      
		}
			

		
	      out.print(_jspx_html_data[72]);
	      out.print(UIUtil.toHTML((String)nl.get("bEmail")));
	      out.print(_jspx_html_data[73]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderDetailsTitle")));
	      out.print(_jspx_html_data[74]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetOrderInformation")));
	      out.print(_jspx_html_data[75]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetOrderNumber")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[76]);
	      out.print(UIUtil.toHTML(order.getOrderId()));
	      out.print(_jspx_html_data[77]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLastUpdate")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[78]);
	       
					
					// The last update time is shown in the locale's format, or as the
					// not-available label when the order has none.
					String lastUpdate = "";
					if (((OrderAccessBean) order).getLastUpdateInEJBType() != null){
						lastUpdate = TimestampHelper.getDateTimeFromTimestamp(((OrderAccessBean) order).getLastUpdateInEJBType(), locale);
					}
					else{
						lastUpdate = (String)nl2.get("orderSummaryDetNotAvailable");
					}
					
	      out.print(_jspx_html_data[79]);
	      out.print(UIUtil.toHTML(lastUpdate));
	      out.print(_jspx_html_data[80]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetProductOrderState")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[81]);
	      // The order status code is itself the key into nl2, so each status needs a label entry
	      // there.
	      out.print(UIUtil.toHTML((String) nl2.get(((OrderAccessBean) order)
					.getStatus())));
	      out.print(_jspx_html_data[82]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetOrderOriginatorLogon")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[83]);
	       
					
					String logonID = "";
					logonID = getLogonID(
							(((OrderAccessBean) order).getMemberId()),
							request);
					
	      out.print(UIUtil.toHTML(logonID));
	      out.print(_jspx_html_data[84]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetOrganizationName")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[85]);
	       

					// The organization name is looked up here only to choose which branch to
					// print, and looked up again for output. Both calls repeat the bean
					// activations.
					String tempOrgName = getOrganizationName(order, request);
					if ((null != tempOrgName)
							&& !(tempOrgName.trim().equals(""))) {
					
	      out.print(_jspx_html_data[86]);
	      out.print(UIUtil.toHTML(getOrganizationName(order, request)));
	      out.print(_jspx_html_data[87]);
	       
					} else {
					
	      out.print(_jspx_html_data[88]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetNotAvailable")));
	      out.print(_jspx_html_data[89]);
	       
					}
					
	      out.print(_jspx_html_data[90]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetPONumber")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[91]);
	       

					// Retrieve the PO Number
					String retrievedPONumber;
					// An empty or blank PO number prints the not-available label instead.
					retrievedPONumber = getPONumber(order.getOrderId());
					if ((null != retrievedPONumber)
							&& !(retrievedPONumber.trim().equals(""))) {
					
	      out.print(_jspx_html_data[92]);
	      out.print(UIUtil.toHTML(retrievedPONumber));
	      out.print(_jspx_html_data[93]);
	       
					} else {
					
	      out.print(_jspx_html_data[94]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetNotAvailable")));
	      out.print(_jspx_html_data[95]);
	       
					}
					
	      out.print(_jspx_html_data[96]);
	      out.print(UIUtil.toHTML(nl.get("orderInfo").toString()));
	      out.print(_jspx_html_data[97]);
	      out.print(UIUtil.toHTML(nl.get("itemName").toString()));
	      out.print(_jspx_html_data[98]);
	      out.print(UIUtil.toHTML(nl.get("itemNumber").toString()));
	      out.print(_jspx_html_data[99]);
	      out.print(UIUtil.toHTML(nl.get("itemQuantity").toString()));
	      out.print(_jspx_html_data[100]);
	      out.print(UIUtil.toHTML(nl2.get("orderSummaryDetContractName").toString()));
	      out.print(_jspx_html_data[101]);
	      out.print(UIUtil.toHTML(nl.get("itemPrice").toString()));
	      out.print(_jspx_html_data[102]);
	      out.print(UIUtil.toHTML(nl.get("orderItemLevelDiscount").toString()));
	      out.print(_jspx_html_data[103]);
	      out.print(UIUtil.toHTML(nl.get("itemTotal").toString()));
	      out.print(_jspx_html_data[104]);
	       
					// Item rows alternate style classes starting with list_row2, so rows 0, 1 and
					// 2 get list_row2, list_row1 and list_row2. The loop stops at the first item
					// with an empty catalog entry ID.
					String rowclass = "list_row2";
					for (int i = 0;
					items != null && (i < items.length)
						&& (((OrderItemAccessBean) items[i]).getCatalogEntryId()
								.length() != 0); i++) {
					
	      out.print(_jspx_html_data[105]);
	      out.print(UIUtil.toHTML(rowclass));
	      out.print(_jspx_html_data[106]);
	      out.print( getOrderItemName(((OrderItemAccessBean) items[i]).getCatalogEntryId(), request) );
	      out.print(_jspx_html_data[107]);
	      out.print( ((OrderItemAccessBean) items[i]).getPartNumber() );
	      out.print(_jspx_html_data[108]);
	      out.print( getFormattedQuantity(((OrderItemAccessBean) items[i]).getQuantityInEJBType().doubleValue(), locale) );
	      out.print(_jspx_html_data[109]);
	      out.print( getContractName(((OrderItemAccessBean) items[i]).getContractId(), request) );
	      out.print(_jspx_html_data[110]);
	      // The price is printed as stored, while the discount and subtotal are printed as
	      // computed doubles.
	      out.print( ((OrderItemAccessBean) items[i]).getPrice() );
	      out.print(_jspx_html_data[111]);
	      out.print( getOrderItemLevelDiscountForDisplay(items[i]) );
	      out.print(_jspx_html_data[112]);
	      out.print( getOrderItemSubTotal(items[i]) );
	      out.print(_jspx_html_data[113]);
	       
					if (rowclass.equals("list_row2"))
						rowclass = "list_row1";
					else
						rowclass = "list_row2";

				}
				
	      out.print(_jspx_html_data[114]);
	      out.print(UIUtil.toJavaScript((String) nl.get("orderLevelDiscount")));
	      out.print(_jspx_html_data[115]);
	      out.print( getOrderLevelDiscountForDisplay(order) );
	      out.print(_jspx_html_data[116]);
	      out.print(UIUtil.toJavaScript((String) nl.get("minusAdjustment")));
	      out.print(_jspx_html_data[117]);
	      out.print(UIUtil.toJavaScript( getOrderLevelMenuAdjustment(cmdContext, order, storeId)) );
	      out.print(_jspx_html_data[118]);
	      out.print(UIUtil.toJavaScript((String) nl.get("totalShippingCharge")));
	      out.print(_jspx_html_data[119]);
	      out.print(UIUtil.toJavaScript( ((OrderAccessBean)order).getTotalShippingCharge() ));
	      out.print(_jspx_html_data[120]);
	      out.print(UIUtil.toJavaScript((String) nl2.get("couponLabel")));
	      out.print(_jspx_html_data[121]);
	      
		// Joins the applied coupon IDs with commas and no trailing separator. IDs 10, 20 and 30
		// give "10,20,30", and no coupons give an empty string.
		String couponsString = "";
        Enumeration enum1 = bcIds.elements();
        while (enum1.hasMoreElements()) {
            Long thisCId = (Long) enum1.nextElement();
            couponsString = couponsString + thisCId.toString();
            if (enum1.hasMoreElements()) 
            	couponsString = couponsString + (",");
        }

	      out.print(_jspx_html_data[122]);
	      out.print(couponsString);
	      out.print(_jspx_html_data[123]);
	      out.print(UIUtil.toJavaScript( (String) nl.get("totalTax")));
	      out.print(_jspx_html_data[124]);
	      out.print(UIUtil.toJavaScript(((OrderAccessBean) order).getTotalTax())) ;
	      out.print(_jspx_html_data[125]);
	      out.print(UIUtil.toJavaScript(((OrderAccessBean) order).getTotalShippingTax())) ;
	      out.print(_jspx_html_data[126]);
	      out.print(UIUtil.toJavaScript( (String) nl.get("grandTotal"))) ;
	      out.print(_jspx_html_data[127]);
	      out.print(((OrderAccessBean) order).getCurrency());
	      out.print(_jspx_html_data[128]);
	      out.print( UIUtil.toJavaScript(getOrderGrandTotal(order)) );
	      out.print(_jspx_html_data[129]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetShippingInfo")));
	      out.print(_jspx_html_data[130]);
	       
					// The estimated ship date row appears only while no item has shipped. With an
					// estimate it is printed, and without one the not-available label is printed.
					// Once any item has shipped, the row is left out. The else-if calls
					// ifActualShipDateExist again, which repeats the item scan.
					String estimatedShipDate = getEstimatedShipDate(order, locale);
					if ((ifActualShipDateExist(order) == false)
							&& (estimatedShipDate != null)
							&& !estimatedShipDate.trim().equals("")) {
					
	      out.print(_jspx_html_data[131]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetEstimatedShipDate")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[132]);
	      out.print(UIUtil.toHTML(estimatedShipDate));
	      out.print(_jspx_html_data[133]);
	       

					} else if ((ifActualShipDateExist(order) == false)) {
					
	      out.print(_jspx_html_data[134]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetEstimatedShipDate")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[135]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetNotAvailable")));
	      out.print(_jspx_html_data[136]);
	       
					}
					
	      out.print(_jspx_html_data[137]);
	      out.print(UIUtil.toHTML(nl.get("orderInfo").toString()));
	      out.print(_jspx_html_data[138]);
	      out.print(UIUtil.toHTML(nl.get("itemName").toString()));
	      out.print(_jspx_html_data[139]);
	      out.print(UIUtil.toHTML(nl.get("itemNumber").toString()));
	      out.print(_jspx_html_data[140]);
	      out.print(UIUtil.toHTML(nl2.get("orderSummaryDetContractName").toString()));
	      out.print(_jspx_html_data[141]);
	      out.print(UIUtil.toHTML(nl2.get("orderSummaryDetActualShipDate").toString()));
	      out.print(_jspx_html_data[142]);
	      out.print(UIUtil.toHTML(nl2.get("orderSummaryDetShipmentTrackingId").toString()));
	      out.print(_jspx_html_data[143]);
	      out.print(UIUtil.toHTML(nl2.get("orderSummaryDetShippingMethod").toString()));
	      out.print(_jspx_html_data[144]);
	      out.print(UIUtil.toHTML(nl2.get("orderSummaryDetShippingAddress").toString()));
	      out.print(_jspx_html_data[145]);
	       
				String[] t;
				String shrowclass = "list_row2";
				// Shipment rows use the same stopping rule and row class alternation as the item
				// table, with their own class variable.
				for (int i = 0;
				items != null && (i < items.length)
					&& (((OrderItemAccessBean) items[i]).getCatalogEntryId()
								.length() != 0); i++) {
				
	      out.print(_jspx_html_data[146]);
	      out.print(UIUtil.toHTML(shrowclass));
	      out.print(_jspx_html_data[147]);
	      out.print(UIUtil.toHTML(getOrderItemName(((OrderItemAccessBean) items[i]).getCatalogEntryId(), request)));
	      out.print(_jspx_html_data[148]);
	      out.print(UIUtil.toHTML(((OrderItemAccessBean) items[i]).getPartNumber()));
	      out.print(_jspx_html_data[149]);
	      out.print(UIUtil.toHTML(getContractName(((OrderItemAccessBean) items[i]).getContractId(), request)));
	      out.print(_jspx_html_data[150]);
	      out.print(UIUtil.toHTML(getOrderItemActualShipDate(items[i], locale)));
	      out.print(_jspx_html_data[151]);
	       
						// Tracking IDs are optional. A lookup failure is logged and treated as
						// none, and blank entries are skipped so that only nonblank IDs are
						// printed.
						try{
							t = ((OrderItemAccessBean) items[i]).getTrackingIds();
						}catch (Exception ex) {	
							System.out.println("Exception in OrderSummaryDetails.jsp (obtain tracking ids)");
							ex.printStackTrace();
							t = null;
						}
						if(t != null){
							for (int k = 0; k < t.length; k++) {
								if ((null != t[k])
								&& !(t[k].trim().equals(""))) {
								
	      out.print(_jspx_html_data[152]);
	      out.print(UIUtil.toHTML(t[k]));
	      out.print(_jspx_html_data[153]);
	       }
							}
							
	      out.print(_jspx_html_data[154]);
	       
						}
						
	      out.print(_jspx_html_data[155]);
	      out.print(UIUtil.toHTML(getShipMode(
								((OrderItemAccessBean) items[i])
										.getShippingModeId(), storeId,
								languageId, request)));
	      out.print(_jspx_html_data[156]);
	       
					// The ship-to address fields are written only when the item's address
					// resolves; otherwise the cell gets just the surrounding markup.
					AddressDataBean shipToAddress = getAddress(
									((OrderItemAccessBean) items[i])
											.getAddressId(),
									request);
								if (null != shipToAddress) {
							
	      out.print(_jspx_html_data[157]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getFirstName()) );
	      out.print(_jspx_html_data[158]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getLastName()) );
	      out.print(_jspx_html_data[159]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getAddress1()) );
	      out.print(_jspx_html_data[160]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getAddress2()) );
	      out.print(_jspx_html_data[161]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getAddress3()));  
	      out.print(_jspx_html_data[162]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getCity()) );
	      out.print(_jspx_html_data[163]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getState()) );
	      out.print(_jspx_html_data[164]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getCountry()) );
	      out.print(_jspx_html_data[165]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getZipCode()) );
	      out.print(_jspx_html_data[166]);
	      out.print( UIUtil.toJavaScript(shipToAddress.getPhone1()) );
	      out.print(_jspx_html_data[167]);
	       }
							
	      out.print(_jspx_html_data[168]);
	       
					if (shrowclass.equals("list_row2"))
						shrowclass = "list_row1";
					else
						shrowclass = "list_row2";

			}
				
	      out.print(_jspx_html_data[169]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetBillingAddress")));
	      out.print(_jspx_html_data[170]);
	       
				AddressDataBean orderAddress = null;
							
							// Billing uses the order-level address. When it cannot be resolved,
							// the not-provided label is written in place of the fields.
							orderAddress = getAddress(((OrderAccessBean)order).getAddressId(), request);
							if (null != orderAddress) {
							
	      out.print(_jspx_html_data[171]);
	      out.print( UIUtil.toJavaScript(orderAddress.getFirstName()) );
	      out.print(_jspx_html_data[172]);
	      out.print( UIUtil.toJavaScript(orderAddress.getLastName()) );
	      out.print(_jspx_html_data[173]);
	      out.print( UIUtil.toJavaScript(orderAddress.getAddress1()) );
	      out.print(_jspx_html_data[174]);
	      out.print( UIUtil.toJavaScript(orderAddress.getAddress2()) );
	      out.print(_jspx_html_data[175]);
	      out.print( UIUtil.toJavaScript(orderAddress.getAddress3()));  
	      out.print(_jspx_html_data[176]);
	      out.print( UIUtil.toJavaScript(orderAddress.getCity()) );
	      out.print(_jspx_html_data[177]);
	      out.print( UIUtil.toJavaScript(orderAddress.getState()) );
	      out.print(_jspx_html_data[178]);
	      out.print( UIUtil.toJavaScript(orderAddress.getCountry()) );
	      out.print(_jspx_html_data[179]);
	      out.print( UIUtil.toJavaScript(orderAddress.getZipCode()) );
	      out.print(_jspx_html_data[180]);
	      out.print( UIUtil.toJavaScript(orderAddress.getPhone1()) );
	      out.print(_jspx_html_data[181]);
	      out.print( UIUtil.toJavaScript(orderAddress.getEmail1()) );
	      out.print(_jspx_html_data[182]);
	      
							}else{//addressdatabean is null
							
	      out.print(_jspx_html_data[183]);
	      out.print( UIUtil.toJavaScript((String)nl2.get("orderSummaryDetNotProvided")) );
	      out.print(_jspx_html_data[184]);
	       } 
							
	      out.print(_jspx_html_data[185]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetPaymentInformation")));
	      out.print(_jspx_html_data[186]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetPaymentStatus")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[187]);
	      out.print(UIUtil.toHTML(getPaymentStatus(orderId, storeId, nl2, request)));
	      out.print(_jspx_html_data[188]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetPaymentMethod")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[189]);
	      out.print(UIUtil.toHTML(getPaymentMethodDescription(
								orderId, nl2, request)));
	      out.print(_jspx_html_data[190]);
	       
					// Each payment detail row is printed only when its lookup returns a nonempty
					// value. The brand and the offline method are each fetched twice, once for the
					// test and once for output.
					if (!getPaymentCreditCardBrand(orderId).equals("")) {
					
	      out.print(_jspx_html_data[191]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetCreditCardType")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[192]);
	      out.print(UIUtil.toHTML(getPaymentCreditCardBrand(orderId)));
	      out.print(_jspx_html_data[193]);
	       } 
	      out.print(_jspx_html_data[194]);
	      
					if (!getPaymentOfflineMethod(orderId).equals("")) {
					
	      out.print(_jspx_html_data[195]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetOfflineMethod")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[196]);
	      out.print(UIUtil.toHTML(getPaymentOfflineMethod(orderId)));
	      out.print(_jspx_html_data[197]);
	       } 
	      out.print(_jspx_html_data[198]);
	       
					// Every character before the last four becomes an asterisk, except dashes and
					// spaces, which are dropped rather than copied. Example: "4111-1111-1111-1234"
					// has length 19, so positions 0 to 14 are scanned. Its 12 digits become 12
					// asterisks, the 3 dashes add nothing, and "1234" is appended, giving
					// "************1234".
					String ccNum = getPaymentCreditCardNumber(orderId);
					
					if (!ccNum.equals("")) {
					String displayCcNum = "";
	
					// mask every digit except the last four
					for (int k = 0; k < ccNum.length() - 4; k++) {
						if (ccNum.charAt(k) != '-' && ccNum.charAt(k) != ' ')
							displayCcNum += "*";
					}
	
					displayCcNum += ccNum.substring(ccNum.length() - 4);
	
					
	      out.print(_jspx_html_data[199]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetCreditCardNumber")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[200]);
	      out.print(UIUtil.toHTML(displayCcNum));
	      out.print(_jspx_html_data[201]);
	       } 
						
	      out.print(_jspx_html_data[202]);
	       

				// A null message prints the alternate segment instead of the AVS row.
				String avsCodeMsg = getAVSCodeMsg(nl2, request);

				if (avsCodeMsg != null) {
				
	      out.print(_jspx_html_data[203]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetAVSCode")));
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetLabelTextSeparator")));
	      out.print(_jspx_html_data[204]);
	      out.print(UIUtil.toHTML(avsCodeMsg));
	      out.print(_jspx_html_data[205]);
	       
				} else {
				
	      out.print(_jspx_html_data[206]);
	       
				}
				
	      out.print(_jspx_html_data[207]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetComments")));
	      out.print(_jspx_html_data[208]);
	       

				// Comments for the order are loaded through the comment bean. A failure leaves oc
				// null, which prints the no-comments label just like an empty list.
				OrderCommentDataBean dbComment = new OrderCommentDataBean();
				dbComment.setOrderId(orderId);
				OrderCommentAccessBean[] oc = null;
				try {
					DataBeanManager.activate(dbComment, request);
					oc = dbComment.getOrderComments();
				} catch (Exception ex) {
					System.out.println("Exception in OrderSummaryDetails.jsp");
				    ex.printStackTrace();
				}

				String commentLastUpdate;
				String comment;
					if (oc != null && oc.length != 0) {
				
					for (int b = 0; b < oc.length; b++) {
	      out.print(_jspx_html_data[211]);
						// Both values are reset for each comment, so a read failure on one comment
						// cannot repeat the previous comment's text. A comment whose timestamp or
						// text cannot be read gets the placeholder segment instead of a row.
						commentLastUpdate = comment = null;
						try {

						// The stored last-update string is converted to a timestamp and formatted
						// with the short date-time formatter built earlier.
						commentLastUpdate = formatter.format(WCSStringConverter.StringToTimestamp(oc[b].getLastupdate()));
						comment = oc[b].getComment();
						}
						catch (Exception ex) {	
							System.out.println("Exception in OrderSummaryDetails.jsp (Obtain Order comments)");
							ex.printStackTrace();
						}

						if ((null != commentLastUpdate)
								&& (null != comment)) {
						
	      out.print(_jspx_html_data[212]);
	      out.print(UIUtil.toHTML(commentLastUpdate));
	      out.print(_jspx_html_data[213]);
	      out.print(UIUtil.toHTML(comment));
	      out.print(_jspx_html_data[214]);
	       		} else {
						
	      out.print(_jspx_html_data[215]);
	       		}
						
					} 
					} else {
				
	      out.print(_jspx_html_data[209]);
	      out.print(UIUtil.toHTML((String)nl2.get("orderSummaryDetNoCommentsEntered")));
	      out.print(_jspx_html_data[210]);
	       
					} 
					
	      out.print(_jspx_html_data[216]);
	    } catch (Exception e) {
	      // On an exception, buffered output not yet sent is discarded before the page context's
	      // error handling runs. Without a page context there is nowhere to forward, so a
	      // ServletException is thrown instead.
	      if (out != null && out.getBufferSize() != 0)
	        out.clearBuffer();
	      if (pageContext == null) throw new ServletException(e);
	      pageContext.handlePageException(e);
	    } catch (Throwable t) {
	      if (out != null && out.getBufferSize() != 0)
	        out.clearBuffer();
	      if (pageContext == null) throw new ServletException(t);
	      // Other throwables are wrapped in an Exception that keeps their message and cause,
	      // because handlePageException is given an Exception here.
	      pageContext.handlePageException(new Exception(t.getMessage(), t));
	    } finally {
	      // Always flushes the remaining output and returns the page context to the factory, also
	      // after an error.
	      if (out != null) out.flush();
	      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	    }
	  }
	  /**
	   * Volatile, so a thread that reads true also sees the segment table assigned before the flag
	   * was set.
	   */
	  private static volatile boolean _jspx_inited = false;
	  /**
	   * Makes the init parameter be read once per class rather than on every request.
	   */
	  private static boolean checkedAttributeIgnoreException = false;
	  private static boolean throwException = true;
	  public final void _jspx_init() throws JasperException {
	    ObjectInputStream in = null;
	    java.io.InputStream is = null;
	    int count = 0;
	    // Deserializes the segment table from a resource named after this class's package path.
	    // Any failure, including a missing resource, becomes a JasperException, which leaves the
	    // inited flag false.
	    try {
	      is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderSummaryDetailsB2B_jsp_0.dat");
	      in =new ObjectInputStream(is);
	      _jspx_html_data  = (char[][])in.readObject();
	    }  catch (Exception e) {
	        throw new JasperException("Unable to open data file");
	    }
	    finally {
	      // Closing the object stream also closes the resource stream beneath it. The raw stream
	      // is closed on its own only when the object stream was never created.
	      if (in != null)
	        try {
	          in.close();
	        } catch (IOException e) {}
	      else if (is != null)
	        try { is.close(); } catch (IOException e) {}
	    }
	  }
	  
	  private void setBooleanIgnoreException() {
	    if( checkedAttributeIgnoreException ) return;
	    checkedAttributeIgnoreException = true;
	    // A missing jsp.repeatTag.ignoreException parameter counts as "false". Only a value equal
	    // to "true", ignoring case, clears throwException.
	    String repeat = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException") != null ? getServletConfig().getInitParameter("jsp.repeatTag.ignoreException") : "false";
	    if( repeat.toLowerCase().equals("true")) {
	      throwException = false;
	    }
	  }
	}
