/*
 * For each order id in the comma-separated orderId parameter, the page loads that order and the
 * current store, sets the order's status to "C" when its items are validly allocated and to "B"
 * otherwise, and runs a status-change command for that one order. Static HTML fragments are read
 * once into a shared static array and printed in index order around the dynamic values. The first
 * exception in the loop stops the remaining orders and selects the failure label; otherwise the
 * success label is shown.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.ECCommand;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.fulfillment.commands.InventoryManagementHelper;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Compiled page for OrderPaymentProceed.jsp: moves the given orders on after payment
 * and reports the outcome.
 */

public class _OrderPaymentProceed_jsp_0 extends HttpJspBase {
    /**
     * Holds the page fragments in the order _jspService prints them; it stays null until
     * _jspx_init has run and is shared by every instance.
     */
    static char [][] _jspx_html_data = null;
    static final String fHeader = "";

        /**
         * Marks that the fragments are loaded, so later requests skip reading the resource;
         * volatile makes the flag visible across request threads.
         */
        private static volatile boolean _jspx_inited = false;
        // Loads the static HTML fragments of the page from the accompanying data file
        final public void _jspx_init()  throws org.apache.jasper.JasperException  {
            // oin wraps in, so closing oin also closes in; in is closed on its own only when
            // wrapping it failed.
            ObjectInputStream oin = null;
            InputStream in = null;
            try {
                in = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPaymentProceed_jsp_0.dat");
                oin = new ObjectInputStream(in);
                _jspx_html_data = (char[][]) oin.readObject();
            } catch (Exception ex) {
                // Any failure here becomes a JasperException with no cause, such as a missing
                // resource (a null stream) or content that is not a char[][].
                throw new JasperException("Unable to open data file");
            } finally {
                if (oin != null) {
                    try {
                        oin.close();
                    } catch (IOException ignore) {}
                } else if (in != null) {
                    try { in.close(); } catch (IOException ignore) {}
                }
            }
        }
/**
 * Because this flag is static, the first call decides throwException for all instances.
 */
static private boolean checkedAttributeIgnoreException = false;
static private boolean throwException = true;
private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException){
        return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    // Only a case-insensitive "true" changes the default.
    if ((ignoreException != null) && ignoreException.toLowerCase().equals("true")) {
        throwException = false;
    }
}



    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
	JspWriter out = null;
	Object page = this;


  setBooleanIgnoreException();
  try {

	// Must run before the first fragment is printed, because every out.print below indexes
	// _jspx_html_data.
	if (!_jspx_inited){
	    _jspx_init();
	    _jspx_inited = true;
	}
	_jspxFactory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
	// The arguments give no error page URL and no session, with an 8192-character buffer that
	// flushes automatically when full.
	pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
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

response.setContentType("text/html;charset=UTF-8");

	out.print( _jspx_html_data[14] );

// Defines the rules to follow when caching a document
response.setHeader("Pragma","No-cache");

	out.print( _jspx_html_data[15] );

// An Expires date of 0 together with the no-cache headers marks the result as already stale.
response.setDateHeader("Expires", 0L);

	out.print( _jspx_html_data[16] );

response.setHeader("Cache-Control","no-cache");

	out.print( _jspx_html_data[17] );
	out.print( _jspx_html_data[18] );
	out.print( _jspx_html_data[19] );

    // The CommandContext request attribute is required; if it is absent, the NullPointerException
    // goes to the outer catch.
    com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
    java.util.Locale locale = commandContext.getLocale();
    Integer storeId = commandContext.getStoreId();
    java.util.Hashtable orderLabels = (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("order.orderLabels",locale);
  //Get the orderId(s)
    String orderIds = (new com.ibm.commerce.server.JSPHelper(request)).getParameter("orderId");
    String errorMessage = "";
    try {
      // For example, "101,102" yields two ids, and each is processed separately in order.
      String orderIdsArray[] = Util.tokenize(orderIds,",");
      for (int i=0; i<orderIdsArray.length; i++) {
        String status = "";
        OrderDataBean order = new com.ibm.commerce.order.beans.OrderDataBean();
        order.setOrderId(orderIdsArray[i]);
        DataBeanManager.activate(order,request);
        // The store bean is rebuilt on every pass even though storeId does not change.
        StoreDataBean store = new com.ibm.commerce.common.beans.StoreDataBean();
        store.setStoreId(storeId.toString());
        DataBeanManager.activate(store,request);
        // We use a status of Backorder when the allocation of the line items is not valid, and C otherwise.
        status = (InventoryManagementHelper.validlyAllocated(order,store)) ? "C" : "B";
  //Set the order status to backorder or payment received
        Vector orderIdList = new Vector();
        // Each command gets a one-element list, so each order receives the status computed for it
        // alone.
        orderIdList.addElement(orderIdsArray[i]);
	// The command is created for the current store, and it needs the request's command context
	// before execute.
	CSROrderStatusChangeCmd cmd = (CSROrderStatusChangeCmd) com.ibm.commerce.command.CommandFactory.createCommand("com.ibm.commerce.tools.optools.order.commands.CSROrderStatusChangeCmd", storeId);
	cmd.setNewStatus(status);
	cmd.setOrderIds(orderIdList);
	((ECCommand)cmd).setCommandContext(commandContext);
	((ECCommand)cmd).execute();
      }
      // This is reached only if every order in the list ran without an exception.
      errorMessage = (String)orderLabels.get("orderPaymentProceedSuccess");
    } catch (Exception e) {
      // The exception itself is not shown, and ids after the failing one are not processed.
      errorMessage = (String)orderLabels.get("orderPaymentProceedFailed");
    }

	out.print( _jspx_html_data[20] );

out.print(UIUtil.getCSSFile(locale));

	out.print( _jspx_html_data[21] );

out.print(UIUtil.toHTML((String)orderLabels.get("orderPaymentProceedTitle")));

	out.print( _jspx_html_data[22] );

out.print(UIUtil.toHTML((String)orderLabels.get("orderPaymentProceedTitle")));

	out.print( _jspx_html_data[23] );

out.print(UIUtil.toHTML(errorMessage));

	out.print( _jspx_html_data[24] );

}catch(Exception _ex){
	 // Buffered output is discarded so that the error handling does not follow a half-written
	 // page; without a pageContext, the error is rethrown wrapped.
	 if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	 if (pageContext == null) throw new ServletException(_ex);
	 pageContext.handlePageException(_ex);
	 return;
	} catch (Throwable _ex){
	 if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	 if (pageContext == null) throw new ServletException(_ex);
	 // Other Throwables are wrapped in an Exception that keeps their message and cause.
	 pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
	 return;
	} finally {
	// This runs even after the early returns above, so output is flushed and the page context
	// released on every path.
	if (out != null) 
        	    out.flush();
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }



}

}
