/*
 * Prepares an existing order for editing by a service user and writes a page made of static HTML
 * blocks and order data as JavaScript-escaped values. When an orderId is given, it reads the order
 * header, collects the order-level discount, shipping charge, grand total and applied coupon ids,
 * and sets the original order to status "E". It then cancels any approval flow for that order,
 * copies it into a new order named CSRBackOrder for the order's member, sets the copy to status
 * "T" and adds a localized comment that names the original. Next it writes the order's payment
 * info pairs, any purchase order number, and an e-mail address. The address is taken from the
 * customer's registration record, or else from the order's billing address. The static HTML is
 * loaded once from a serialized classpath resource, and failures inside the order work are shown
 * through ExceptionHandler without stopping the page.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.command.ControllerCommand;
import com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.exception.ECException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderPaymentMethodDataBean;
import com.ibm.commerce.order.calculation.CalculationConstants;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentMethodAccessBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.ubf.event.BusinessFlowEvent;
import com.ibm.commerce.ubf.event.BusinessFlowEventData;
import com.ibm.commerce.ubf.objects.FlowInstanceAccessBean;
import com.ibm.commerce.ubf.registry.BusinessFlowBase;
import com.ibm.commerce.ubf.registry.BusinessFlowManager;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderEditInitB2B_jsp_0 extends HttpJspBase {

         /**
          * Uses the payment method finder for the order and returns the purchase order number of
          * the first result. It returns "" when there is no payment method or when any exception
          * happens, for example new Long("") failing on an empty orderId; the exception is logged.
          */
         public String getPONumber(String orderId, HttpServletRequest p_request)
         {
             String poNumber = "";
             try {
                 OrderPaymentMethodDataBean pmBean = new OrderPaymentMethodDataBean();

                 // The data bean is used as its access bean type only to call the finder; the
                 // variable is then replaced by the first element found.
                 OrderPaymentMethodAccessBean pmAccessBean = (OrderPaymentMethodAccessBean)pmBean;
                 Enumeration e = pmAccessBean.findByOrder(new Long(orderId));

                   if (e.hasMoreElements())
                   {
                       pmAccessBean = (OrderPaymentMethodAccessBean)e.nextElement();
                       poNumber = pmAccessBean.getPurchaseOrderNumber();
                   }
             }
             catch (Exception e)
             {
                System.out.println("Exception in OrderEditInitB2B.jsp (getPONumber method)");
                e.printStackTrace();
             }

             return poNumber;

         }


          /**
           * Runs the order-level parameter command with discount usage over all the order's items
           * and returns the amount as text. For example, an amount of -5.00 gives "-5.00". It
           * returns "0" when the command could not be created, when the amount is null, or when
           * any exception is thrown.
           */
          public String getOrderLevelMenuAdjustment(CommandContext p_commandContext, OrderDataBean order,Integer p_storeId){

         BigDecimal orderLevelMenuAdjustment = null;

         try {

                GetOrderLevelParameterCmd orderLevelDiscountCmd = (GetOrderLevelParameterCmd)CommandFactory.createCommand("com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd", p_storeId);
                if (orderLevelDiscountCmd!=null) {
                        orderLevelDiscountCmd.setCommandContext(p_commandContext);
                        orderLevelDiscountCmd.setOrder(order);
                        orderLevelDiscountCmd.setOrderItems(order.getOrderItems());
                        orderLevelDiscountCmd.setUsageId(CalculationConstants.USAGE_DISCOUNT);
                        orderLevelDiscountCmd.execute();

                        orderLevelMenuAdjustment = orderLevelDiscountCmd.getAmount();
                }


         }
         catch (Exception e){

         return "0";
         }

         if (null != orderLevelMenuAdjustment)
         return orderLevelMenuAdjustment.toString();

         else return "0";

      }


      /**
       * Returns the ids of the coupons applied to the order, joined with commas in enumeration
       * order. For example, ids 101 and 205 give "101,205", and no coupons give "". A non-numeric
       * order id makes parseLong throw before the try, so that error reaches the caller.
       */
      public String getCouponsForDisplay(OrderDataBean order,Integer p_storeId, HttpServletRequest request){

   	        String orderIdToGetCoupons = order.getOrderId();


   	        Long orderIdAsLong = new Long(Long.parseLong(orderIdToGetCoupons));


   		System.out.println("orderId is " + orderIdAsLong.toString());

   		ViewAppliedCouponDataBean couponBean = new ViewAppliedCouponDataBean();
   		Vector couponVector = new Vector() ;
   		String couponsUsed = "";
   		try {
   			couponBean.setOrderId(orderIdAsLong);
   			DataBeanManager.activate(couponBean,request);
   			couponVector = couponBean.getBcIds();

   			Enumeration couponEnum = couponVector.elements();

   			while (couponEnum.hasMoreElements()) {

      		       Long couponID = (Long) couponEnum.nextElement();
                       couponsUsed += couponID.toString();

   		       System.out.println("coupon is: " + couponID.toString());

           	        // A comma is added only when more ids follow, so the result never ends with a
           	        // comma.
           	        if ( couponEnum.hasMoreElements() )

        	                couponsUsed += ",";


   			}
   		}
   		catch (Exception e) {
   			System.out.println("an exception was thrown when coupon bean was populated - in OrderAdjustmentContent page");
   			e.printStackTrace();
   		}

   		System.out.println("couponDisplay is: " + couponsUsed);

   		return couponsUsed;

   	}



      /**
       * Looks up the "OrderProcess" flow type and that flow's instance for the order, returning
       * with no changes when no instance exists. Otherwise it writes event=Cancel, flowType and
       * entityId into the given properties and raises a business flow event. An ECException with
       * key "_ERR_FINDER_EXCEPTION" is ignored and any other is rethrown; errors during the lookup
       * are logged and rethrown.
       */
      public void cancelOrderApprovalFlow(String orderId, CommandContext commandContext, TypedProperty reqProperties ) throws Exception {


  	try {
  		BusinessFlowBase bfb = BusinessFlowManager.getInstance().getFlowTypeByIdentifier("OrderProcess");

  		FlowInstanceAccessBean flowInstanceBean = new FlowInstanceAccessBean();

  		try {
  			// A FinderException here means the order has no approval request, so the cancel event
  			// is never raised.
  			flowInstanceBean.findFlowInstanceByFlowTypeAndEntity(bfb.getID(), new Long(orderId));
  		} catch (FinderException e) {
  			// no approval request exists
  			return;
  		}
  	}
  	catch (Exception e) {
  		System.out.println("an exception was thrown in cancelOrderApprovalFlow() of EditOrderInitB2B.jsp");
  		e.printStackTrace();
  		throw e;
  	}


  	((Hashtable)reqProperties).put("event", "Cancel");
  	((Hashtable)reqProperties).put("flowType", "OrderProcess");
  	((Hashtable)reqProperties).put("entityId", orderId);

  	BusinessFlowEventData eventData = new BusinessFlowEventData(commandContext, reqProperties);

  	try
  	{
  		new BusinessFlowEvent(eventData, true);
  	}
  	catch (ECException ece)
  	{
  		String errorIdentifier = ece.getErrorMessageKey();
  		if(errorIdentifier != null && errorIdentifier != null && errorIdentifier.equals("_ERR_FINDER_EXCEPTION"))
  		{
  		}
  		else throw ece;
  	}

  	return;

  	}


    /**
     * Returns null for null input; out.print then writes the text "null" into the page.
     */
    private static String jsText(String value) {
        return (value == null) ? null : UIUtil.toJavaScript(value);
    }

/**
 * Loaded once by _jspx_init; _jspService reads indices 0 to 53, so the resource must hold at least
 * 54 entries.
 */
static char[][] _jspx_html_data = null;

public final void _jspx_init() throws JasperException {
        int num = 0;
        ObjectInputStream oistr = null;
        InputStream _jspx_istr = null;
        try {
            _jspx_istr = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderEditInitB2B_jsp_0.dat");
            oistr = new ObjectInputStream(_jspx_istr);
            // Read in the 2D html data char array...
            _jspx_html_data = (char[][])oistr.readObject();
        }
        catch (Exception ioe) {
            throw new JasperException("Unable to open data file");
        }
        finally {
            try {
                if (oistr != null) {
                    oistr.close();
                } else if (_jspx_istr != null) {
                    _jspx_istr.close();
                }
            }
            catch (IOException ioe) {
            }
        }
    }

    /**
     * Set to true only after the data loads, so a failed load is tried again on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    

    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // Initialize local variables.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;


        setBooleanIgnoreException();
    
        try {

            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The session flag is true here, and the session is fetched from the page context.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            out.print( _jspx_html_data[0]  );

out.print( _jspx_html_data[1]  );

out.print( _jspx_html_data[2]  );

out.print( _jspx_html_data[3]  );

out.print( _jspx_html_data[4]  );

out.print( _jspx_html_data[5]  );

out.print( _jspx_html_data[6]  );

out.print( _jspx_html_data[7]  );

out.print( _jspx_html_data[8]  );

out.print( _jspx_html_data[9]  );

out.print( _jspx_html_data[10]  );

out.print( _jspx_html_data[11]  );

out.print( _jspx_html_data[12]  );

out.print( _jspx_html_data[13]  );

out.print( _jspx_html_data[14]  );

out.print( _jspx_html_data[15]  );

out.print( _jspx_html_data[16]  );

out.print( _jspx_html_data[17]  );

out.print( _jspx_html_data[18]  );

out.print( _jspx_html_data[19]  );

out.print( _jspx_html_data[20]  );

out.print( _jspx_html_data[21]  );

out.print( _jspx_html_data[22]  );

out.print( _jspx_html_data[23]  );

out.print( _jspx_html_data[24]  );

out.print( _jspx_html_data[25]  );

out.print( _jspx_html_data[26]  );

out.print( _jspx_html_data[27]  );

// Inner try: any exception in the order work or in the lookups is printed and shown through
// ExceptionHandler, and then the closing HTML block is still written.
try {
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      Locale    locale       = commandContext.getLocale();
      Integer   storeId  	   = commandContext.getStoreId();
      commandContext.getUserId();

      Hashtable orderNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);

      JSPHelper jspHelper = new JSPHelper(request);
      String orderId = jspHelper.getParameter("orderId");
      String customerId = jspHelper.getParameter("customerId");
      String newOrderId="";
      String memberId="";
      String billingAddressId="";
      String discount="0";
      String shippingCharge="0";
      String totalAmount="0";
      String couponsUsed = "";

      // All order changes happen only for a non-empty orderId; otherwise ids stay empty and the
      // amounts stay "0".
      if ((orderId != null) && (orderId.length() != 0)) {
      // Create some data beans to load up bits of the order
      com.ibm.commerce.order.beans.OrderDataBean orderHeader = new com.ibm.commerce.order.beans.OrderDataBean();
      orderHeader.setOrderId(orderId);
      // The order header is loaded with its security check turned off.
      orderHeader.setSecurityCheck(false);
      DataBeanManager.activate(orderHeader, request);
      memberId = orderHeader.getMemberId();
      // When no customerId is passed, the order's member id is used in its place.
      if ((customerId == null) || (customerId.length() == 0)) {
            customerId = memberId;
      }
      billingAddressId = orderHeader.getAddressId();


     try {
               discount= getOrderLevelMenuAdjustment(commandContext, orderHeader, storeId);
     }
     catch (Exception e) {
	       e.printStackTrace();
               System.out.println("Exception in OrderEditInitB2C.jsp (Obtain orderLevelMenuAdjustment)");
	       discount="0";
     }

     try {
               shippingCharge = orderHeader.getTotalShippingCharge();
     }

    catch (Exception e) {
	       e.printStackTrace();
               System.out.println("Exception in OrderEditInitB2C.jsp (Obtain totalShippingCharge)");
	       shippingCharge="0";
     }

     try {
               // If this throws, totalAmount keeps its default "0".
               totalAmount = orderHeader.getGrandTotal().getAmount().toString();
     }
    catch (Exception e) {
	       e.printStackTrace();
               System.out.println("Exception in OrderEditInitB2C.jsp (Obtain orderGrandTotal)");               
     }

     try {
               couponsUsed=getCouponsForDisplay(orderHeader,storeId, request);
     }
    catch (Exception e) {
	       e.printStackTrace();
               System.out.println("Exception in OrderEditInitB2C.jsp (Obtain couponsUsedInOrder)");               
     }
     // The order of steps matters: status "E" on the original, cancel its approval flow, copy it,
     // status "T" on the copy, then the comment. The copy's id exists only after OrderCopyCmd
     // runs.
     com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd statusChangeCmd = 
           (com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd)CommandFactory.
           createCommand("com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd",storeId);
           statusChangeCmd.setNewStatus("E");                    
	   Vector statusChangeOrderId=new Vector();
	   statusChangeOrderId.addElement(orderId);
           statusChangeCmd.setOrderIds(statusChangeOrderId );
           statusChangeCmd.setCommandContext(commandContext);
           statusChangeCmd.execute();      


	 TypedProperty requestProperties = commandContext.getRequestProperties();

	 cancelOrderApprovalFlow(orderId,commandContext , requestProperties);

	 // The source order id goes in as a one-element array under fromOrderId_1.
	 String[] copyOrderId = new String[1];

	 copyOrderId[0] = orderId;

	 ((Hashtable)requestProperties).put ("URL", "/");
	 ((Hashtable)requestProperties).put("fromOrderId_1",copyOrderId);
	 ((Hashtable)requestProperties).put("outOrderName", "CSRBackOrder");
	 ((Hashtable)requestProperties).put("forUserId",memberId);
	

	 com.ibm.commerce.order.commands.OrderCopyCmd orderCopy = ( com.ibm.commerce.order.commands.OrderCopyCmd)CommandFactory.createCommand("com.ibm.commerce.order.commands.OrderCopyCmd",storeId);

	 commandContext.setRequestProperties (requestProperties);

	 orderCopy.setCommandContext(commandContext);

	 orderCopy.setRequestProperties ( requestProperties );

	 orderCopy.execute();

	 // The new order's id is read from the response property named by outOrderName,
	 // "CSRBackOrder".
	 newOrderId = ((ControllerCommand)orderCopy).getResponseProperties().getString("CSRBackOrder");

      com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd statusChangeCmd2 = 
           (com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd)CommandFactory.
           createCommand("com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd",storeId);
           statusChangeCmd2.setCommandContext(commandContext);
           statusChangeCmd2.setNewStatus("T");                    
	   Vector statusChangeOrderId2=new Vector();
	   statusChangeOrderId2.addElement(newOrderId);
           statusChangeCmd2.setOrderIds(statusChangeOrderId2);
           statusChangeCmd2.execute();                  

      // Puts the original order id in place of "%1" in the bundle text; for example "Copy of %1"
      // with order 42 gives "Copy of 42".
      String backupOrderComment = Util.replace((String) orderNLS.get("backupOrderComment"), "%1", orderId);
      // The comment is tied to the new order's id; the constructed object is not kept.
      new com.ibm.commerce.tools.optools.order.objects.OrderCommentAccessBean(new Long(newOrderId),backupOrderComment);
      }

out.print( _jspx_html_data[28]  );

out.print( UIUtil.getCSSFile(locale) );
out.print( _jspx_html_data[29]  );

out.print( jsText(customerId) );
out.print( _jspx_html_data[30]  );

// billingAddressId, memberId, newOrderId and the amounts are printed as they are, while customerId
// and orderId go through jsText.
out.print( billingAddressId );
out.print( _jspx_html_data[31]  );

out.print( memberId );
out.print( _jspx_html_data[32]  );

out.print( jsText(orderId) );
out.print( _jspx_html_data[33]  );

out.print( billingAddressId );
out.print( _jspx_html_data[34]  );

out.print( newOrderId );
out.print( _jspx_html_data[35]  );

out.print( discount );
out.print( _jspx_html_data[36]  );

out.print( shippingCharge );
out.print( _jspx_html_data[37]  );

out.print( totalAmount );
out.print( _jspx_html_data[38]  );

out.print( couponsUsed );
out.print( _jspx_html_data[39]  );

  OrderPaymentInfoAccessBean paymentInfo = new OrderPaymentInfoAccessBean();
  // Without an orderId an empty enumeration is used, so no payment blocks are written.
  Enumeration paymentInfos = ((orderId != null) && (orderId.length() != 0)) ? paymentInfo.findByOrder(new Long(orderId)) : new Vector().elements();
  OrderPaymentInfoAccessBean orderPaymentInfo;

  int i=0;

  while (paymentInfos.hasMoreElements()) {

      orderPaymentInfo = (OrderPaymentInfoAccessBean)paymentInfos.nextElement();

      // "$METHOD" and "tcId" pairs each get their own block with only the value; any other pair
      // writes both name and value.
      if (orderPaymentInfo.getPaymentPairName().equals("$METHOD"))
      {
      out.print( _jspx_html_data[40]  );

      out.print( jsText(orderPaymentInfo.getPaymentPairValue()) );
      out.print( _jspx_html_data[41]  );

      }
      else if (orderPaymentInfo.getPaymentPairName().equals("tcId"))
      {
      out.print( _jspx_html_data[42]  );

      out.print( jsText(orderPaymentInfo.getPaymentPairValue()) );
      out.print( _jspx_html_data[43]  );

      }
      else
      {
      out.print( _jspx_html_data[44]  );

      out.print( jsText(orderPaymentInfo.getPaymentPairName()) );
      out.print( _jspx_html_data[45]  );

      out.print( jsText(orderPaymentInfo.getPaymentPairValue()) );
      out.print( _jspx_html_data[46]  );

      }

      i++;
  }


				// With an empty orderId the lookup fails inside getPONumber, which returns "", so
				// the PO block is skipped.
				String poNumber = getPONumber(orderId,request);
				if (poNumber != null && !poNumber.equals(""))
				{
out.print( _jspx_html_data[47]  );

out.print( jsText(poNumber) );
out.print( _jspx_html_data[48]  );

				}
out.print( _jspx_html_data[49]  );

  AddressDataBean addrBean = null;
  boolean isAddressFound = false;
  String emailAddress = "";
  
  // Takes the e-mail from the customer's registered address first; if that lookup throws or has no
  // address id, it falls back to the order's billing address.
  UserRegistrationDataBean regBean = new OptoolsRegisterDataBean();
  regBean.setUserId(customerId);
  try{
    DataBeanManager.activate(regBean, request);
    String tmpAddressId = regBean.getAddressId();
    if ((tmpAddressId != null) && (tmpAddressId.length() != 0)) {
      addrBean = new AddressDataBean();
      addrBean.setAddressId(tmpAddressId);
      DataBeanManager.activate(addrBean, request);
      isAddressFound = true;
    }
  }
  catch (Exception e){
    addrBean = null;
    isAddressFound = false;
      }

  if (!isAddressFound) {
    // This fallback activation is outside the inner try, so a failure here goes to the page-level
    // catch.
    if (null != billingAddressId && !billingAddressId.equals("")){
    addrBean = new AddressDataBean();
    addrBean.setAddressId(billingAddressId);
    DataBeanManager.activate(addrBean, request);
    }
  }
  
  if (addrBean != null)
  {
      // Uses email1, or email2 when email1 is null or empty; a null email2 becomes "".
      emailAddress = addrBean.getEmail1();
      if(emailAddress == null || emailAddress.equals(""))
	  {
	  		emailAddress =addrBean.getEmail2();
	  		if (emailAddress == null)
	  			emailAddress = "";	  			
	  }
  }
out.print( _jspx_html_data[50]  );

// emailAddress is never null at this point, so it is escaped directly without jsText.
out.print( UIUtil.toJavaScript(emailAddress) );
out.print( _jspx_html_data[51]  );

out.print( jsText(orderId));
out.print( _jspx_html_data[52]  );

} catch( Exception e) {
     e.printStackTrace();
     ExceptionHandler.displayJspException(request,response, e);
}
// Written on both the normal path and the handled-error path.
out.print( _jspx_html_data[53]  );

            
                // end the try block
                }
                catch( Exception ex ) {
                    // Drops buffered partial output before forwarding the error; this is skipped
                    // for an unbuffered writer.
                    if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
                    if (pageContext == null) throw new ServletException(ex);
                    pageContext.handlePageException(ex);
                    return;
                }
                catch( Throwable ex ) {
                    if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
                    // With no page context yet, the error is wrapped and thrown to the container.
                    if (pageContext == null) throw new ServletException(ex);
                    pageContext.handlePageException( new Exception( ex.getMessage(), ex ) );
                    return;
                }finally {
                    // Runs on every path: output is flushed and the page context is released.
                    if(out != null ) out.flush();
                    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
                }
    }

    /**
     * Configure throwException by checking if there is the init-param
     * jsp.repeatTag.ignoreException not set to true
     */
    private void setBooleanIgnoreException(){
        // The static flag means the init parameter is read once for the class.
        if (checkedAttributeIgnoreException) return;
        else checkedAttributeIgnoreException = true;
        
        String initParam = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        
        if (initParam != null && initParam.toLowerCase().equals("true")){
            throwException = false;
        }
    }
    

 
}
