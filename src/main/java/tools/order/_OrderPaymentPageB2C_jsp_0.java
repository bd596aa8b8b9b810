/*
 * Builds the payment-selection page for one or two orders, which are named by the request
 * parameters firstOrderId and secondOrderId. _jspx_init loads the page's static text into a shared
 * char[][] array on the first request. After that, _jspService writes those chunks in order,
 * mixing in localized strings from order.orderMgmtNLS and the escaped order ids. An order is valid
 * only if its id is non-empty and its activated OrderDataBean has items, and the two flags pick
 * one of three blocks. Failures clear the buffer and go to pageContext.handlePageException, while
 * the finally block flushes and releases the page context.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

// Displays the Select Payment page for one or two orders.


public class _OrderPaymentPageB2C_jsp_0 extends HttpJspBase 
    {
    /**
     * Shared text chunks, loaded once. _jspService uses indexes 0 to 45, so the resource needs at
     * least 46 entries.
     */
    static char[][] _jspx_html_data;
    static final String fHeader = "";
    /**
     * Becomes true only after a load that did not throw, so a failed load is retried on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * When the resource is missing, getResourceAsStream returns null and the ObjectInputStream
     * constructor throws. That case, read errors and a wrong type all end up as the same
     * JasperException, without the original cause.
     */
    public final void _jspx_init() throws JasperException 
    {
        ObjectInputStream _jspx_in = null;
        java.io.InputStream is = null;
        try 
        {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPaymentPageB2C_jsp_0.dat");
            _jspx_in = new ObjectInputStream(is);
            _jspx_html_data = (char[][])_jspx_in.readObject();
        } 
        catch (Exception e) 
        {
            throw new JasperException("Unable to open data file");
        } // end try
        finally 
        {
            // The wrapper's close also closes the stream under it; the raw stream is closed
            // directly only when the wrapper was never created. Errors on close are swallowed.
            if (_jspx_in != null) 
            {
                try 
                {
                    _jspx_in.close();
                } 
                catch (IOException e) 
                {
                } // end try
            }
            else if (is != null)
            {
                try { is.close(); } catch (IOException e) {}
            } // end if
        } // end finally
    } // _jspx_init

    /**
     * Makes setBooleanIgnoreException read the init parameter only on its first call.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;


        // Outside the try, so a failure here skips the error-page handling below.
        setBooleanIgnoreException();
        try 
        {
            if (_jspx_inited == false) 
            {
                _jspx_init();
                _jspx_inited = true;
            } // end if
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Empty error page URL, no session, 8192-character buffer, autoflush enabled.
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

  response.setContentType("text/html;charset=UTF-8"); 

out.print( _jspx_html_data[12] );

  // Together with Expires set to 0 (the epoch) and Cache-Control no-cache, this stops cached
  // copies of the page from being shown.
  response.setHeader("Pragma","No-cache");	

out.print( _jspx_html_data[13] );

  response.setDateHeader ("Expires", 0);	

out.print( _jspx_html_data[14] );

  response.setHeader("Cache-Control","no-cache");	

out.print( _jspx_html_data[15] );
out.print( _jspx_html_data[16] );
out.print( _jspx_html_data[17] );

    // The CommandContext request attribute must be present; otherwise a NullPointerException is
    // thrown here and handled by the catch blocks.
    Locale jLocale = ((CommandContext)request.getAttribute ("CommandContext")).getLocale();
    Hashtable orderMgmtNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS",jLocale);
    String lang;
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    commandContext.getStoreId().toString();
    lang = commandContext.getLocale().toString();
    
    JSPHelper jsphelp = new JSPHelper(request);
    String firstOrderId = jsphelp.getParameter("firstOrderId");
    String secondOrderId = jsphelp.getParameter("secondOrderId");

    // create the order beans for the requested order ids
	OrderDataBean orderBean = null;
	OrderDataBean secondOrderBean = null;
	orderBean = new OrderDataBean();	
	secondOrderBean = new OrderDataBean();	

	boolean firstValidOrder = false;
	// Example: a null or empty id leaves the flag false without activating the bean, and so does
	// an order that activates with zero items.
	if (firstOrderId != null && !firstOrderId.equals("")) {
		orderBean.setOrderId(firstOrderId);

        DataBeanManager.activate(orderBean, request);
        if ( orderBean.getOrderItemDataBeans().length != 0 )
			firstValidOrder = true;
	}
	boolean secondValidOrder = false;
	if (secondOrderId != null && !secondOrderId.equals("")) {
		secondOrderBean.setOrderId(secondOrderId);

        DataBeanManager.activate(secondOrderBean, request);
        if ( secondOrderBean.getOrderItemDataBeans().length != 0 )
			secondValidOrder = true;
	}
	// True only when both orders are valid.
	boolean isTwoOrder = firstValidOrder && secondValidOrder;
	
out.print( _jspx_html_data[18] );
// toHTML escapes text placed in the page, and toJavaScript escapes the localized messages placed
// in script.
out.print(UIUtil.toHTML((String)orderMgmtNLS.get("paymentOptionTitle")));
out.print( _jspx_html_data[19] );
out.print(UIUtil.getCSSFile(jLocale));
out.print( _jspx_html_data[20] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("paymentErrorMsg")));
out.print( _jspx_html_data[21] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("selectPaymentType")));
out.print( _jspx_html_data[22] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("paymentErrorMsg2Orders")));
out.print( _jspx_html_data[23] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("selectPaymentType2Orders")));
out.print( _jspx_html_data[24] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("paymentErrorMsg")));
out.print( _jspx_html_data[25] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("paymentErrorMsg2Orders")));
out.print( _jspx_html_data[26] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("selectPaymentType")));
out.print( _jspx_html_data[27] );
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("selectPaymentType2Orders")));
out.print( _jspx_html_data[28] );

	// Example: a valid second order and an empty first id reach the last branch. That branch is
	// also taken when neither order is valid.
	if (isTwoOrder) {

out.print( _jspx_html_data[29] );
out.print(lang);
out.print( _jspx_html_data[30] );
out.print("firstOrderId");
out.print( _jspx_html_data[31] );
// The id is escaped for JavaScript, and the result is then escaped for HTML.
out.print(UIUtil.toHTML(UIUtil.toJavaScript(firstOrderId)));
out.print( _jspx_html_data[32] );
out.print("secondOrderId");
out.print( _jspx_html_data[33] );
out.print(UIUtil.toHTML(UIUtil.toJavaScript(secondOrderId)));
out.print( _jspx_html_data[34] );

	} else if (firstValidOrder) {

out.print( _jspx_html_data[35] );
out.print(lang);
out.print( _jspx_html_data[36] );
out.print("firstOrderId");
out.print( _jspx_html_data[37] );
out.print(UIUtil.toHTML(UIUtil.toJavaScript(firstOrderId)));
out.print( _jspx_html_data[38] );

	} else {//the second order case
	
out.print( _jspx_html_data[39] );
out.print(lang);
out.print( _jspx_html_data[40] );
out.print("secondOrderId");
out.print( _jspx_html_data[41] );
out.print(UIUtil.toHTML(UIUtil.toJavaScript(secondOrderId)));
out.print( _jspx_html_data[42] );

    }
	

out.print( _jspx_html_data[43] );
out.print(UIUtil.toHTML((String)orderMgmtNLS.get("selectPaymentOptionTab_title")));
out.print( _jspx_html_data[44] );
out.print(UIUtil.toHTML((String)orderMgmtNLS.get("paymentSelectMethod")));
out.print( _jspx_html_data[45] );


        } 
        catch (Exception ex)
        {
            // A buffered writer drops partial output so the error page starts clean. With no page
            // context, the exception is wrapped and rethrown.
            if (out != null && out.getBufferSize() != 0) // quit if some jsptag has flushed the output
            {
                out.clearBuffer();
            } // end if
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex); //forwarding to error page
        } // end try
        catch (Throwable t)
        {
            if (out != null && out.getBufferSize() != 0) // quit if some jsptag has flushed the output
            {
                out.clearBuffer();
            } // end if
            // Keeps the message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t)); //forwarding to error page
        } // end try
        finally 
        {
            // Always flushes the remaining output and hands the page context back to the factory,
            // even after an error.
            if (out != null) 
            {

                out.flush();
            } // end if
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        } // end finally
    } // jspService

    /**
     * A case-insensitive "true" (for example "True") turns throwException off. A missing parameter
     * or any other value leaves it on.
     */
    private void setBooleanIgnoreException() 
    {
        if (checkedAttributeIgnoreException) 
        {
            return;
        } // end if
        checkedAttributeIgnoreException = true;
        String ignoreExceptionParam = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreExceptionParam != null && ignoreExceptionParam.toLowerCase().equals("true")) 
        {
            throwException = false;
        } // end if
    } // setBooleanIgnoreException
} // end of class
