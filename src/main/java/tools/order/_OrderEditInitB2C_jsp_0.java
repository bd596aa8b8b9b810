/*
 * Prepares one order for editing. When the orderId parameter is present, it loads the order and
 * reads its member id, address id, order-level discount, shipping charge, grand total and applied
 * coupon ids. It then sets the order's status to "E", copies it into a backup order named
 * CSRBackOrder for the same member, sets the copy's status to "T" and attaches a localized comment
 * naming the original order id. The gathered values, the order's payment name/value pairs and a
 * customer e-mail address are written between static text chunks that _jspx_init loads once from a
 * serialized class-path resource.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.command.ECCommand;
import com.ibm.commerce.couponredemption.databeans.ViewAppliedCouponDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.calculation.CalculationConstants;
import com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd;
import com.ibm.commerce.order.commands.OrderCopyCmd;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd;
import com.ibm.commerce.tools.optools.order.objects.OrderCommentAccessBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * This JSP prepares an order for editing: it backs the order up as a copy and
 * writes the order, payment and customer details into the page.
 * 
 * @param orderId
 *            The ID of the order. required parameter.
 */
public class _OrderEditInitB2C_jsp_0 extends HttpJspBase {

  /**
   * Static text chunks printed in a fixed order by _jspService; it stays null until _jspx_init
   * fills it, and it is shared by every request served by this class.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Returns the order-level discount as text by running the order-level parameter command with the
   * discount usage over all the order's items. Any exception, a null command or a null amount
   * yields "0", so the result is never null.
   */
  public String getOrderLevelMenuAdjustment(CommandContext commandContext, OrderDataBean orderDB,
      Integer storeId) {
    BigDecimal temp = null;
    try {
      GetOrderLevelParameterCmd costCmd = (GetOrderLevelParameterCmd) CommandFactory
          .createCommand("com.ibm.commerce.order.calculation.GetOrderLevelParameterCmd", storeId);
      if (costCmd != null) {
        ((ECCommand) costCmd).setCommandContext(commandContext);
        costCmd.setOrder(orderDB);
        costCmd.setOrderItems(orderDB.getOrderItems());
        costCmd.setUsageId(CalculationConstants.USAGE_DISCOUNT);
        ((ECCommand) costCmd).execute();
        temp = costCmd.getAmount();
      }
    } catch (Exception e) {
      return "0";
    }
    if (null != temp) {
      return temp.toString();
    }
    return "0";
  }

  /**
   * Builds a comma-separated list of the coupon ids applied to the order; ids 101 and 205 give
   * "101,205", and no coupons give "". A non-numeric order id throws NumberFormatException before
   * the try block. Failures inside the try are logged, and the ids collected so far are returned.
   */
  public String getCouponsForDisplay(OrderDataBean orderDB, Integer storeId,
      HttpServletRequest httpRequest) {

    // get orderId
    String workingOrderId = orderDB.getOrderId();
    Long orderBeanId = new Long(Long.parseLong(workingOrderId));
    System.out.println("orderId is " + orderBeanId.toString());

    ViewAppliedCouponDataBean couponList = new ViewAppliedCouponDataBean();
    Vector couponIdList = new Vector();
    String couponsUsed = "";
    try {
      couponList.setOrderId(new Long(orderBeanId));
      DataBeanManager.activate(couponList, httpRequest);
      couponIdList = couponList.getBcIds();
      // simple string display code (with comma separator)
      Enumeration couponEnum = couponIdList.elements();
      while (couponEnum.hasMoreElements()) {
        Long couponId = (Long) couponEnum.nextElement();
        couponsUsed += couponId.toString();
        System.out.println("coupon is: " + couponId.toString());
        // Adds the separator only when another id follows, so the list never ends with a comma.
        if (couponEnum.hasMoreElements())
          couponsUsed += ",";
      }
    } catch (Exception e) {
      System.out.println("an exception was thrown when coupon bean was populated"
          + " - in OrderAdjustmentContent page");
      e.printStackTrace();
    }
    System.out.println("couponDisplay is: " + couponsUsed);
    return couponsUsed;
  }

  /**
   * Set once the chunks are loaded so later requests skip _jspx_init; volatile so other threads
   * see the write.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Deserializes the char[][] of page text from a resource beside this class. Any failure becomes
   * a JasperException, including a missing resource, which makes the ObjectInputStream constructor
   * fail on a null stream.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int length = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream(
          "tools/order/_OrderEditInitB2C_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream under it, so the raw stream is closed
      // here only when the wrapper was never built.
      if (in != null) {
        try {
          in.close();
        } catch (java.io.IOException io) {
        }
      } else if (is != null) {
        try { is.close(); } catch (java.io.IOException io) {}
      }
    }
  }

  /**
   * Makes setBooleanIgnoreException read the init parameter only once per class.
   */
  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Cleared by setBooleanIgnoreException when the init parameter is "true".
   */
  private static boolean throwException = true;

  public void _jspService(final javax.servlet.http.HttpServletRequest request,
      final javax.servlet.http.HttpServletResponse response) throws java.io.IOException,
      javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Object vDetail = null;

    final int BUFFER = 8192;
    setBooleanIgnoreException();

    try {

      // The chunks must be loaded before any of the prints below index into _jspx_html_data.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Asks for a page context that has a session and an 8192-character buffer with autoflush
      // turned on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", true, BUFFER, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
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

      try {
        // The CommandContext attribute must be present; if it is missing, the next line throws and
        // the catch at the end of this block passes the error to the commerce exception handler.
        CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
        Locale jLocale = cmdContext.getLocale();
        Integer storeId = cmdContext.getStoreId();
        Object userID = cmdContext.getUserId();

        // Get resource bundle
        Hashtable orderRB = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

        // Get order id
        JSPHelper jsphelpr = new JSPHelper(request);
        // When orderId is null or empty, no order is read or changed and the page prints the empty
        // or "0" defaults.
        String orderId = jsphelpr.getParameter("orderId");
        String customerId = jsphelpr.getParameter("customerId");

        OrderDataBean origOrder = null;
        OrderAccessBean orderAB = null;
        String dupOrderId = "";
        String usrId = "";
        String addrId = "";
        String menuAdjustment = "0";
        String totalShippingCharge = "0";
        String orderGrandTotal = "0";
        String couponsUsedInOrder = "";

        // if an order is given, back it up as a copy and mark it as being edited
        if ((orderId != null) && (orderId.length() != 0)) {

          // Now get the order bean
          origOrder = new OrderDataBean();
          origOrder.setOrderId(orderId);
          origOrder.setSecurityCheck(false);
          DataBeanManager.activate(origOrder, request);
          // The data bean is read through its OrderAccessBean type to get the member and address
          // ids.
          orderAB = origOrder;
          usrId = orderAB.getMemberId();
          // A missing customerId falls back to the order's member, and later drives the e-mail
          // lookup.
          if ((customerId == null) || (customerId.length() == 0)) {
            customerId = usrId;
          }
          addrId = orderAB.getAddressId();
          // Each figure is fetched in its own try, so one failure keeps only that figure at its
          // default ("0", or "" for coupons) and the edit setup continues.
          try {
            menuAdjustment = getOrderLevelMenuAdjustment(cmdContext, origOrder, storeId);
          } catch (Exception e) {
            e.printStackTrace();
            System.out
                .println("Exception in OrderEditInitB2C.jsp (Obtain orderLevelMenuAdjustment)");
            menuAdjustment = "0";
          }
          try {
            totalShippingCharge = orderAB.getTotalShippingCharge();
          } catch (Exception e) {
            e.printStackTrace();
            System.out
                .println("Exception in OrderEditInitB2C.jsp (Obtain totalShippingCharge)");
            totalShippingCharge = "0";
          }
          try {
            orderGrandTotal =
                origOrder.getGrandTotal().getAmount()
                    .toString();
          } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception in OrderEditInitB2C.jsp (Obtain orderGrandTotal)");

          }
          try {
            couponsUsedInOrder = getCouponsForDisplay(origOrder, storeId, request);

          } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception in OrderEditInitB2C.jsp (Obtain couponsUsedInOrder)");

          }

          // Set CSROrderStatusChangeCmd parameters
          CSROrderStatusChangeCmd orderStatusChangeCmd = (CSROrderStatusChangeCmd) CommandFactory
              .createCommand("com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd", storeId);
          // The original order gets status "E" before it is copied.
          orderStatusChangeCmd.setNewStatus("E");
          Vector orderIds = new Vector();
          orderIds.addElement(orderId);
          orderStatusChangeCmd.setOrderIds(orderIds);
          ((ECCommand) orderStatusChangeCmd).setCommandContext(cmdContext);
          ((ECCommand) orderStatusChangeCmd).execute();

          // Set OrderCopyCmd parameters
          TypedProperty prop = cmdContext.getRequestProperties();
          // The source order goes into fromOrderId_1 as a one-element array. outOrderName names
          // the response property that returns the new order id, which is read back below as
          // CSRBackOrder.
          String vFrom[] = new String[1];
          vFrom[0] = orderId;
          prop.put("URL", "/");
          prop.put("fromOrderId_1", vFrom);
          prop.put("outOrderName", "CSRBackOrder");
          prop.put("forUserId", usrId);

          OrderCopyCmd orderCopyCmd = (OrderCopyCmd) CommandFactory.createCommand(
              "com.ibm.commerce.order.commands.OrderCopyCmd", storeId);
          // The puts above changed the context's own request properties, which are set back on the
          // context and passed to the copy command.
          cmdContext.setRequestProperties(prop);
          ((ECCommand) orderCopyCmd).setCommandContext(cmdContext);
          orderCopyCmd.setRequestProperties(prop);
          orderCopyCmd.execute();

          // Get duplicate order id from response properties
          prop = orderCopyCmd.getResponseProperties();
          dupOrderId = prop.getString("CSRBackOrder");

          // Set CSROrderStatusChangeCmd parameters
          orderStatusChangeCmd = (CSROrderStatusChangeCmd) CommandFactory
              .createCommand(
                  "com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd",
                  storeId);
          ((ECCommand) orderStatusChangeCmd).setCommandContext(cmdContext);
          // A fresh status command gives the backup copy status "T"; it runs after the copy so
          // that it applies to the new order id.
          orderStatusChangeCmd.setNewStatus("T");
          Vector dupOrderIds = new Vector();
          dupOrderIds.addElement(dupOrderId);
          orderStatusChangeCmd.setOrderIds(dupOrderIds);
          ((ECCommand) orderStatusChangeCmd).execute();

          // Add a comment to the duplicate order that names the original order id
          String comments =
              Util.replace((String) orderRB.get("backupOrderComment"), "%1", orderId);
          // Builds the access bean from the backup order id and the localized backupOrderComment
          // text, with %1 replaced by the original order id; the instance is not kept.
          new OrderCommentAccessBean(new Long(dupOrderId), comments);

        }
        // Values go between the fixed chunks in this order. customerId and orderId pass through
        // toJavaScript, while the ids, amounts and coupon list are printed as they are.
        out.print(_jspx_html_data[25]);
        out.print(UIUtil.getCSSFile(jLocale));
        out.print(_jspx_html_data[26]);
        out.print(UIUtil.toJavaScript(customerId));
        out.print(_jspx_html_data[27]);
        out.print(addrId);
        out.print(_jspx_html_data[28]);
        out.print(usrId);
        out.print(_jspx_html_data[29]);
        out.print(UIUtil.toJavaScript(orderId));
        out.print(_jspx_html_data[30]);
        out.print(addrId);
        out.print(_jspx_html_data[31]);
        out.print(dupOrderId);
        out.print(_jspx_html_data[32]);
        out.print(menuAdjustment);
        out.print(_jspx_html_data[33]);
        out.print(totalShippingCharge);
        out.print(_jspx_html_data[34]);
        out.print(orderGrandTotal);
        out.print(_jspx_html_data[35]);
        out.print(couponsUsedInOrder);
        out.print(_jspx_html_data[36]);

        // Get the original order payment information
        OrderPaymentInfoAccessBean paymentAB = null;
        // Stays null when no orderId was given, so the loop below prints nothing.
        Enumeration enuPaymentData = null;
        paymentAB = new OrderPaymentInfoAccessBean();
        if ((orderId != null) && (orderId.length() != 0)) {
          enuPaymentData = paymentAB.findByOrder(new Long(orderId));
        }
        int k = 0;
        OrderPaymentInfoAccessBean paymentBean = null;
        while ((enuPaymentData != null) && enuPaymentData.hasMoreElements()) {
          paymentBean = (OrderPaymentInfoAccessBean) enuPaymentData.nextElement();
          // Payment data is stored as name/value pairs: $METHOD and tcId each get their own
          // chunks, and any other pair prints both its name and its value.
          if (paymentBean.getPaymentPairName().equals("$METHOD")) {

            out.print(_jspx_html_data[37]);
            out.print(UIUtil.toJavaScript(paymentBean.getPaymentPairValue()));
            out.print(_jspx_html_data[38]);

          } else if (paymentBean.getPaymentPairName().equals("tcId")) {

            out.print(_jspx_html_data[39]);
            out.print(UIUtil.toJavaScript(paymentBean.getPaymentPairValue()));
            out.print(_jspx_html_data[40]);

          } else {

            out.print(_jspx_html_data[41]);
            out.print(UIUtil.toJavaScript(paymentBean.getPaymentPairName()));
            out.print(_jspx_html_data[42]);
            out.print(UIUtil.toJavaScript(paymentBean.getPaymentPairValue()));
            out.print(_jspx_html_data[43]);

          }
          k++;
        }
        out.print(_jspx_html_data[44]);

        // Look up the e-mail address of customerId.
        String email = "";
        AddressDataBean addrDB = null;
        // The e-mail comes from the registration address of customerId. If that lookup throws or
        // has no address id, the order's address addrId is used instead.
        UserRegistrationDataBean urdb = new OptoolsRegisterDataBean();
        urdb.setUserId(customerId);
        try {
          DataBeanManager.activate(urdb, request);
          String custAddrId = urdb.getAddressId();
          if ((custAddrId != null) && (custAddrId.length() != 0)) {
            addrDB = new AddressDataBean();
            addrDB.setAddressId(custAddrId);
            DataBeanManager.activate(addrDB, request);
          }
        } catch (Exception e) {
          // Any failure above is swallowed and leaves addrDB null, so the fallback below runs.
          addrDB = null;
        }

        if ((addrDB == null) && (null != addrId) && (!addrId.equals(""))) {
          addrDB = new AddressDataBean();
          addrDB.setAddressId(addrId);
          // This activation is outside the inner try, so a failure here goes to the handler at the
          // end of the block.
          DataBeanManager.activate(addrDB, request);
        }

        if (addrDB != null) {

          // Get the email address
          email = addrDB.getEmail1();
          // email1 is preferred; email2 is used only when email1 is null or empty, and a null
          // email2 becomes "" so toJavaScript gets a string.
          if (email == null || email.equals("")) {
            email = addrDB.getEmail2();
            if (email == null) {
              email = "";
            }
          }

        }
        out.print(_jspx_html_data[45]);
        out.print(UIUtil.toJavaScript(email));
        out.print(_jspx_html_data[46]);
        out.print(UIUtil.toJavaScript(orderId));
        out.print(_jspx_html_data[47]);

      } catch (Exception ex) {
        // After the handler runs, the closing chunk below is still printed.
        com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, ex);
      }
      out.print(_jspx_html_data[48]);
    } catch (Exception ex) {
      // Buffered output is dropped before the error is passed on, so a partial page does not mix
      // with the error output.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(t);
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }

    finally {
      // Flush and release run on every path, including errors.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }

  /**
   * Only a case-insensitive "true" clears throwException; any other value, or no value, leaves it
   * true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreExcptStr = getServletConfig().getInitParameter(
        "jsp.repeatTag.ignoreException");
    if ((ignoreExcptStr != null) && (ignoreExcptStr.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }

}
