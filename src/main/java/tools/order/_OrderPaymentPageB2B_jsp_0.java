/*
 * Renders a payment-selection page for one or two orders, which are named by the request
 * parameters firstOrderId and secondOrderId. On the first request, _jspx_init loads the static
 * page text into a shared char[][] array. _jspService then prints those chunks in a fixed order,
 * mixing in localized strings from the order.orderMgmtNLS table and the escaped order ids. An
 * order id counts as valid only when it is non-empty and its activated OrderDataBean has at least
 * one item, and the two validity flags choose which of three blocks is written. Any failure clears
 * the buffered output and goes to pageContext.handlePageException, and the finally block always
 * flushes and releases the page context.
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


public class _OrderPaymentPageB2B_jsp_0 extends HttpJspBase 
    {
    /**
     * Static text chunks shared by every request and filled by _jspx_init. _jspService reads
     * indexes 0 to 46, so the resource must hold at least 47 entries.
     */
    static char[][] _jspx_html_data;
    static final String fHeader = "";
    /**
     * Set true only after _jspx_init returns normally, so a failed load is tried again on the next
     * request.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Reads the serialized char[][] through the class loader. A missing resource makes
     * getResourceAsStream return null, and the ObjectInputStream constructor then throws; that
     * case and any read or cast failure all become one JasperException with a fixed message and no
     * chained cause.
     */
    public final void _jspx_init() throws JasperException 
    {
        ObjectInputStream _jspx_in = null;
        java.io.InputStream is = null;
        try 
        {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPaymentPageB2B_jsp_0.dat");
            _jspx_in = new ObjectInputStream(is);
            _jspx_html_data = (char[][])_jspx_in.readObject();
        } 
        catch (Exception e) 
        {
            throw new JasperException("Unable to open data file");
        } // end try
        finally 
        {
            // Closing the ObjectInputStream also closes the stream under it, so the raw stream is
            // closed directly only when the wrapper was never built. Errors on close are ignored.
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
     * Guards setBooleanIgnoreException so the servlet init parameter is read once per class, not
     * once per request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;


        // Called before the try, so an exception here reaches the container directly instead of
        // going through handlePageException.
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
            // No error page URL, no session, an 8192-character buffer and autoflush on.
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

  // This header, together with the Expires date of 0 (the epoch, which is already past) and
  // Cache-Control no-cache, keeps browsers and proxies from reusing a stored copy.
  response.setHeader("Pragma","No-cache");	

out.print( _jspx_html_data[13] );

  response.setDateHeader ("Expires", 0);	

out.print( _jspx_html_data[14] );

  response.setHeader("Cache-Control","no-cache");	

out.print( _jspx_html_data[15] );
out.print( _jspx_html_data[16] );
out.print( _jspx_html_data[17] );

    // Requires a CommandContext request attribute; without it this cast-and-call throws
    // NullPointerException, which the catch below sends to the error page.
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
	// Example: firstOrderId="" skips activation and leaves the flag false. A real id whose bean
	// has zero order items also stays false.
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
	// Both orders must be valid for the two-order block; if only one is valid, one of the
	// single-order blocks is used.
	boolean isTwoOrder = firstValidOrder && secondValidOrder;

out.print( _jspx_html_data[18] );
// Values placed in page text go through toHTML, and values placed in script go through
// toJavaScript.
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

	// Example: first valid and second with no items takes the firstValidOrder branch. When the
	// first is not valid, the last branch runs whatever the second flag is.
	if (isTwoOrder) {

out.print( _jspx_html_data[29] );
out.print(lang);
out.print( _jspx_html_data[30] );
out.print("firstOrderId");
out.print( _jspx_html_data[31] );
// The id is escaped with toJavaScript first, and that result is then escaped with toHTML.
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
out.print(UIUtil.toHTML((String)orderMgmtNLS.get("paymentPONumberTitle")));
out.print( _jspx_html_data[46] );


        } 
        catch (Exception ex)
        {
            // When the writer is buffered, partial page output is dropped so that it does not come
            // before the error page. Without a page context there is nowhere to forward, so the
            // exception is rethrown.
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
            // The message and cause survive.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t)); //forwarding to error page
        } // end try
        finally 
        {
            // Runs on success and on failure: flushes whatever is left and returns the page
            // context to the factory.
            if (out != null) 
            {

                out.flush();
            } // end if
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        } // end finally
    } // jspService

    /**
     * Any casing of "true" (for example "TRUE") sets throwException to false. Other values, or no
     * parameter, leave it true.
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
