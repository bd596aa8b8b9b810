/*
 * Renders a page for a pair of orders. It reads order IDs, payment IDs, billing address IDs and a
 * display flag from the request, finds out whether each order has items, and resolves the address
 * tied to each payment through getPayAddressId. It then writes fixed text chunks, mixed with
 * HTML-escaped parameter values. _jspx_init loads the chunks once from a class-path resource into
 * a static array, and the first request must trigger this before any chunk is printed. Which
 * chunks are written depends on whether displayBillingAddressForOrder is non-empty and on which
 * orders have items.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.contract.objects.PaymentTCAccessBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.objects.AddressAccessBean;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * This JSP determines how the billing address information will be presented to the customer,
 * depending on whether the billing address is to be displayed for the selected order.
 */
public class _OrderBillingAddressPageInit_jsp_0
  extends HttpJspBase {
    /**
     * Text chunks addressed by index. _jspx_init fills the array, every instance shares it, and it
     * stays null until the first request loads it.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    
/**
 * Get the address ID for the payment method given its payment ID
 * @param paymentId String payment method ID
 * @param customerId String customer ID
 * @param req javax.servlet.http.HttpServletRequest
 * @return add String address ID associated with the payment method
 */
  public String getPayAddressId(String paymentId, String customerId, HttpServletRequest req) {
  
    // Empty defaults mean that a missing payment ID, a payment without a nickname or member, or a
    // thrown exception all give an empty address ID. The rendering later tests this result with
    // length().
    String nickName = "";
		String memberId = "";
		String add = "";


		// The catch below swallows any exception from activation, lookup or number conversion. In
		// that case add keeps the value it had, which is empty unless getAddressId already
		// finished.
		try	{
 			// A null or empty payment ID skips the payment lookup entirely.
 			if(paymentId != null && !paymentId.equals("")) {
				PaymentTCDataBean pBean = new PaymentTCDataBean();
  
				pBean.setInitKey_referenceNumber(paymentId);
				// Activation fills the bean using the reference number set just above, so the key
				// must be set first.
				DataBeanManager.activate(pBean, req);

				nickName = pBean.getNickName();
				memberId = pBean.getMemberId();
			}

			// The address is found by nickname within a member, so both values must be non-empty.
			if(nickName != null && !nickName.equals("") && memberId != null && !memberId.equals("")) {
				AddressAccessBean aBean = new AddressAccessBean();
				// new Long needs a numeric member ID. For example, "abc" throws
				// NumberFormatException, the catch absorbs it and the method returns "".
				aBean = aBean.findByNickname(nickName, new Long (memberId));

				if(aBean != null)
					add = aBean.getAddressId();
			}

		} catch (Exception e)
			{}

  return add;
	 }

  /**
   * A null value is returned as null instead of being passed to UIUtil.toHTML.
   */
  private static String htmlParam(String value) {
    return value == null ? null : UIUtil.toHTML(value);
  }

  /**
   * Volatile so that other threads see the flag set after loading. The check and the set are not
   * locked, so two simultaneous first requests can each run _jspx_init.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Makes setBooleanIgnoreException read the init parameter only once. throwException becomes
   * false only when that parameter is "true".
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

 public final void _jspx_init()
    throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream _jspx_dis = null;
    java.io.InputStream in = null;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderBillingAddressPageInit_jsp_0.dat");
      _jspx_dis = new java.io.ObjectInputStream(in);
      _jspx_html_data = (char[][])_jspx_dis.readObject();
    }
    catch( Exception ex ) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
      // Closing the object stream also closes the underlying stream. in is closed directly only
      // when wrapping it failed.
      if(null != _jspx_dis) {
        try {
          _jspx_dis.close();
        }
        catch( java.io.IOException ex ) {
        }
      } else if(null != in) {
        try { in.close(); } catch (java.io.IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    _OrderBillingAddressPageInit_jsp_0 _jspx_page = this;
    Object pageContextVal = null;

    
    // Runs before the try, so the init parameter is checked before any page output begins.
    setBooleanIgnoreException();
    
    try {
      // Chunks must be loaded before the first print reads _jspx_html_data.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested (false), the buffer holds 8192 characters and autoflush is on.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
    
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );

  // Requests UTF-8 after the earlier content type call.
  response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[14] );
// This header, the Expires date of 0 and Cache-Control together ask clients not to cache the page.
response.setHeader("Pragma","No-cache");
      out.print( _jspx_html_data[15] );
response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[16] );
response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );
      out.print( _jspx_html_data[19] );
      out.print( _jspx_html_data[20] );

String bundleName = "order.orderMgmtNLS";

 // get the user locale
   CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
   // Requires a CommandContext request attribute. Without it this line throws, and the outer catch
   // handles the failure.
   Locale locale = commandContext.getLocale();
   // Locale-specific strings; the billingAddressPage entry is used in the block where both orders
   // have items.
   Hashtable nl = (Hashtable) ResourceDirectory.lookup(bundleName, locale);
 
// extract the input parameter
   JSPHelper jsphelper = new JSPHelper(request);
   String iCustomerId = jsphelper.getParameter("customerId");
   String firstOrderId = jsphelper.getParameter("1stOrderId");
   String secondOrderId = jsphelper.getParameter("2ndOrderId");

   OrderDataBean oBean1 = new OrderDataBean();
   OrderDataBean oBean2 = new OrderDataBean();
   OrderItemDataBean[] oiBean = null;
   OrderItemDataBean[] oiBean2 = null;	
   // Used as booleans, where 1 means the order exists and has at least one item.
   int firstOrderHasItems = 0;
   int secondOrderHasItems = 0;

	 // An empty or absent order ID leaves the flag at 0 and the bean unactivated.
	 if(firstOrderId != null && !firstOrderId.equals(""))
		{
	   oBean1.setOrderId(firstOrderId);
	   DataBeanManager.activate(oBean1, request);
	   
	   oiBean = oBean1.getOrderItemDataBeans();
	   // For example, an order with three items sets the flag to 1, and one with zero items leaves
	   // it at 0.
	   if (oiBean.length != 0)
      firstOrderHasItems = 1;
		}
	 
	 if(secondOrderId != null && !secondOrderId.equals(""))
		{
	   oBean2.setOrderId(secondOrderId);
	   DataBeanManager.activate(oBean2, request);
	   oiBean2 = oBean2.getOrderItemDataBeans();
	   if (oiBean2.length != 0)
		   secondOrderHasItems = 1;
		}
		 
   String firstPaymentTCId = jsphelper.getParameter("1stPaymentTCId");
   String secondPaymentTCId = jsphelper.getParameter("2ndPaymentTCId"); 
   String firstBillingAddressId = jsphelper.getParameter("1stBillingAddressId");
   String secondBillingAddressId = jsphelper.getParameter("2ndBillingAddressId");
   String displayBillingAddressForOrder = jsphelper.getParameter("displayBillingAddressForOrder");

   // Each is resolved once and is empty when its payment ID is absent or cannot be resolved.
   String firstPayAddressId = getPayAddressId(firstPaymentTCId, iCustomerId, request);
   String secondPayAddressId = getPayAddressId(secondPaymentTCId, iCustomerId, request);

      out.print( _jspx_html_data[21] );
      out.print(UIUtil.getCSSFile(locale));
      out.print( _jspx_html_data[22] );
 
// Any non-empty value counts and its content is not inspected, so even "false" selects chunk 24.
if (displayBillingAddressForOrder != null && displayBillingAddressForOrder.length() != 0) {
      out.print( _jspx_html_data[24] );
}else{
      out.print( _jspx_html_data[23] );
}
      out.print( _jspx_html_data[25] );

if (displayBillingAddressForOrder == null || displayBillingAddressForOrder.length() == 0){
      out.print( _jspx_html_data[26] );
}
      out.print( _jspx_html_data[27] );
      out.print( firstPayAddressId);
      out.print( _jspx_html_data[28] );
      out.print( htmlParam(iCustomerId));
      out.print( _jspx_html_data[29] );
      out.print( htmlParam(displayBillingAddressForOrder));
      out.print( _jspx_html_data[30] );

	 // The same non-empty test chooses between chunks 35 to 39 and chunks 31 to 34 for the first
	 // order. Both carry the customer, order and billing address IDs, and only the display branch
	 // also carries the flag.
	 if (displayBillingAddressForOrder != null && displayBillingAddressForOrder.length() != 0)
	 {
      out.print( _jspx_html_data[35] );
      out.print(htmlParam(iCustomerId));
      out.print( _jspx_html_data[36] );
      out.print(htmlParam(firstOrderId));
      out.print( _jspx_html_data[37] );
      out.print(htmlParam(firstBillingAddressId));
      out.print( _jspx_html_data[38] );
      out.print( htmlParam(displayBillingAddressForOrder));
      out.print( _jspx_html_data[39] );
	 } else { 
      out.print( _jspx_html_data[31] );
      out.print(htmlParam(iCustomerId));
      out.print( _jspx_html_data[32] );
      out.print(htmlParam(firstOrderId));
      out.print( _jspx_html_data[33] );
      out.print(htmlParam(firstBillingAddressId));
      out.print( _jspx_html_data[34] );
	 }
      out.print( _jspx_html_data[40] );
      out.print( secondPayAddressId );
      out.print( _jspx_html_data[41] );
      out.print(htmlParam(iCustomerId));
      out.print( _jspx_html_data[42] );
      out.print( htmlParam(displayBillingAddressForOrder));
      out.print( _jspx_html_data[43] );

	 // Mirrors the first-order choice for the second order, using chunks 48 to 52 or 44 to 47.
	 if (displayBillingAddressForOrder != null && displayBillingAddressForOrder.length() != 0)
	 { 
      out.print( _jspx_html_data[48] );
      out.print(htmlParam(iCustomerId));
      out.print( _jspx_html_data[49] );
      out.print(htmlParam(secondOrderId));
      out.print( _jspx_html_data[50] );
      out.print(htmlParam(secondBillingAddressId));
      out.print( _jspx_html_data[51] );
      out.print( htmlParam(displayBillingAddressForOrder));
      out.print( _jspx_html_data[52] );
	 } else { 
      out.print( _jspx_html_data[44] );
      out.print(htmlParam(iCustomerId));
      out.print( _jspx_html_data[45] );
      out.print(htmlParam(secondOrderId));
      out.print( _jspx_html_data[46] );
      out.print(htmlParam(secondBillingAddressId));
      out.print( _jspx_html_data[47] );
    }
      out.print( _jspx_html_data[53] );

// Three cases. Both orders with items get the full block of IDs and labels. Only the first with
// items gets chunk 68. Anything else gets chunk 69, which includes the case where only the second
// has items. For example, item counts of 2 and 0 give chunk 68.
if (firstOrderHasItems != 0 && secondOrderHasItems != 0) {
      out.print( _jspx_html_data[54] );
// The chunk depends on whether the first payment resolved to an address.
if (firstPayAddressId.length() != 0){
      out.print( _jspx_html_data[55] );
}else{
      out.print( _jspx_html_data[56] );
}
      out.print( _jspx_html_data[57] );
      out.print(UIUtil.toHTML((String)nl.get("billingAddressPage")));
      out.print( _jspx_html_data[58] );
      out.print(htmlParam(iCustomerId));
      out.print( _jspx_html_data[59] );
      out.print(htmlParam(firstOrderId));
      out.print( _jspx_html_data[60] );
      out.print(htmlParam(secondOrderId));
      out.print( _jspx_html_data[61] );
      out.print(htmlParam(firstBillingAddressId));
      out.print( _jspx_html_data[62] );
      out.print(htmlParam(secondBillingAddressId));
      out.print( _jspx_html_data[63] );
      out.print(htmlParam(firstPaymentTCId));
      out.print( _jspx_html_data[64] );
      out.print(htmlParam(secondPaymentTCId));
      out.print( _jspx_html_data[65] );
      out.print(UIUtil.toHTML((String)nl.get("billingAddressPage")));
      out.print( _jspx_html_data[66] );
      out.print(UIUtil.toHTML((String)nl.get("billingAddressPage")));
      out.print( _jspx_html_data[67] );
}else if (firstOrderHasItems != 0){
      out.print( _jspx_html_data[68] );
}else{
      out.print( _jspx_html_data[69] );
}
      out.print( _jspx_html_data[70] );
    } catch( Exception ex ) {
          // Clears unflushed output so that a partial page is not sent ahead of the error
          // handling. A buffer size of 0 means there is nothing to clear.
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // Without a page context the error cannot go through page error handling, so it is
        // rethrown as ServletException.
        if (pageContext == null) throw new javax.servlet.ServletException(ex);
        pageContext.handlePageException(ex);
    } catch( Throwable t ) {
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // Non-Exception throwables are wrapped, keeping their message and cause.
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    }  finally {
      // In finally so that flushing and releasing the page context happen on both success and
      // failure.
      if( out != null ) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }


  /**
   * The guard makes the init-parameter read happen once per class load rather than on every
   * request. It is not synchronized.
   */
  private void setBooleanIgnoreException() {
    if( checkedAttributeIgnoreException ) {
      return;
    }

    checkedAttributeIgnoreException = true;

    String str = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // The comparison is case-insensitive, so "TRUE" also counts. Any other value, or no parameter,
    // leaves throwException true.
    if( str != null && str.toLowerCase().equals("true") ) {
      throwException = false;
    }
  }
}
