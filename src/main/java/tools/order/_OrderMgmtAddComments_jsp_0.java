/*
 * Renders the dialog for adding comments to one or more orders. It writes stored page segments to
 * the response in a fixed order and fills the gaps with localized text, a stylesheet link and a
 * default e-mail address. _jspx_init reads the segments once per class from a serialized char[][]
 * resource, and _jspService loads them before first use. The e-mail default is looked up only when
 * the selectedOrders parameter holds a single order ID: first from the order owner's registered
 * address, then from the order's own address. Errors clear buffered output and are passed to the
 * page context's exception handling.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * This JSP merely builds the Add Comments Dialog Window to be displayed.
 */
public class _OrderMgmtAddComments_jsp_0 extends HttpJspBase  {
    /**
     * Page segments, indexed 0 to 37 by _jspService, so the stored array must have at least 38
     * entries; it stays null until _jspx_init succeeds.
     */
    static char[][] _jspx_html_data = null;
	static final String fHeader = "";

    /**
     * Reads the array from a .dat resource through this class's loader. Any failure becomes a
     * JasperException and leaves the array unchanged, including a missing resource (the null
     * stream makes the ObjectInputStream constructor throw) or a stored object that is not a
     * char[][]. Closing the object stream also closes the stream beneath it, so the raw stream is
     * closed directly only when wrapping it failed.
     */
    public final void _jspx_init() throws JasperException {
        java.io.ObjectInputStream input = null;
        java.io.InputStream is = null;
        int index = 0;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderMgmtAddComments_jsp_0.dat");
            input = new java.io.ObjectInputStream(is);
            _jspx_html_data = (char[][])input.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (java.io.IOException e) {
                }
            } else if (is != null) {
                try { is.close(); } catch (java.io.IOException e) {}
            }
        }
    }

    /**
     * Set only after _jspx_init returns, so a failed load is tried again on the next request;
     * volatile lets other request threads see the flag once it is set.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Records whether the ignore-exception init parameter has been read; being static, it is
     * checked once per class, not once per instance.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        setBooleanIgnoreException();

        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments are an empty error page URL, no session (so session stays null here),
            // an 8192-character buffer and auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;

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
            out.print( _jspx_html_data[14] );
            out.print( _jspx_html_data[15] );

	response.setContentType("text/html;charset=UTF-8");	

            out.print( _jspx_html_data[16] );
            response.setHeader("Pragma","No-cache");
            out.print( _jspx_html_data[17] );
            response.setDateHeader ("Expires", 0);
            out.print( _jspx_html_data[18] );
            response.setHeader("Cache-Control","no-cache");
            out.print( _jspx_html_data[19] );
            out.print( _jspx_html_data[20] );
            out.print( _jspx_html_data[21] );

	// The request must carry a CommandContext attribute; its locale selects both resource tables
	// and the stylesheet written below.
	Locale jLocale   = ((CommandContext) request.getAttribute("CommandContext")).getLocale();
	Hashtable orderMgmtNls = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
	Hashtable orderLabels = (Hashtable)ResourceDirectory.lookup("order.orderLabels", jLocale);

	String selectedOrderId = request.getParameter("selectedOrders");
	String emailTo = "";

	// The e-mail address is only defaulted when exactly one order is selected.
	String[] orderIds = Util.tokenize(selectedOrderId,",");
	// For example, selectedOrders "1001" gives one token and a lookup, while "1001,1002" gives two
	// tokens and emailTo stays empty.
	if (orderIds.length == 1) {
		String orderId = orderIds[0];
		String fromEmail = "";
	
		OrderDataBean orderDB = new OrderDataBean();
		AddressDataBean adb = null;
		// A null or empty single ID skips every lookup, so adb stays null and the default address
		// is empty.
		if (orderId != null && !orderId.equals("")) {
			orderDB.setSecurityCheck(false);
			orderDB.setOrderId(orderId);
			DataBeanManager.activate(orderDB, request);

			// figure out the address: the registered address first, then the order's address
			String memberId = orderDB.getMemberId();
			// The order's member ID is looked up as a registered user, and the address comes from
			// that registration when it names one.
			UserRegistrationDataBean registerDB = new OptoolsRegisterDataBean();
			registerDB.setUserId(memberId);
			DataBeanManager.activate(registerDB, request);
			String addrId = registerDB.getAddressId();
			if (addrId != null && addrId.length() != 0) {
				adb = new AddressDataBean();
				adb.setAddressId(addrId);
				DataBeanManager.activate(adb, request);
			}
			// Falls back to the order's own address only when the registration gave no address ID.
			if (null == adb) {
				addrId = orderDB.getAddressId();
				if (null != addrId && !addrId.equals("")) {
					adb = new AddressDataBean();
					adb.setAddressId(addrId);
					DataBeanManager.activate(adb, request);
				}
			}
		}
	
		// Prefers email1; email2 is used when email1 is null or empty, and a null email2 becomes
		// an empty string. For example, email1 "" and email2 null yield "".
		if (adb != null) {
			fromEmail = adb.getEmail1();
			if (fromEmail == null || fromEmail.equals("")) {
				fromEmail = adb.getEmail2();
				if (fromEmail == null) {
					fromEmail = "";
				}
			}
		}
		emailTo = fromEmail;
	}


            out.print( _jspx_html_data[22] );
            out.print(UIUtil.getCSSFile(jLocale));
            out.print( _jspx_html_data[23] );
            // Values written into script pass through toJavaScript, while the labels further down
            // are printed as stored or through toHTML.
            out.print(UIUtil.toJavaScript((String)orderMgmtNls.get("inputFieldMax")));
            out.print( _jspx_html_data[24] );
            out.print(UIUtil.toJavaScript(emailTo));
            out.print( _jspx_html_data[25] );
            out.print(UIUtil.toJavaScript((String)orderLabels.get("noResourceBundleMsg")));
            out.print( _jspx_html_data[26] );
            out.print(UIUtil.toJavaScript((String)orderMgmtNls.get("commentsMustAdd")));
            out.print( _jspx_html_data[27] );
            out.print(UIUtil.toJavaScript((String)orderMgmtNls.get("inputFieldMax")));
            out.print( _jspx_html_data[28] );
            out.print(UIUtil.toJavaScript((String)orderMgmtNls.get("sendCommentsMissingEMailAddr")));
            out.print( _jspx_html_data[29] );
            out.print(UIUtil.toJavaScript((String)orderMgmtNls.get("invalidBillingEmailMsg")));
            out.print( _jspx_html_data[30] );
            out.print(orderLabels.get("addCommentsTitle") );
            out.print( _jspx_html_data[31] );
            out.print(orderLabels.get("addCommentsTitle") );
            out.print( _jspx_html_data[32] );
            out.print(orderLabels.get("addCommentsInstructions") );
            out.print( _jspx_html_data[33] );
            out.print(orderLabels.get("addCommentsCommentFieldTitle") );
            out.print( _jspx_html_data[34] );
            out.print(orderMgmtNls.get("addCommentsSendToShopper") );
            out.print( _jspx_html_data[35] );
            out.print(UIUtil.toHTML((String)orderMgmtNls.get("email")));
            out.print( _jspx_html_data[36] );
            // Echoes the whole comma-separated selectedOrders value, not the single token used for
            // the e-mail lookup.
            out.print(UIUtil.toHTML(request.getParameter("selectedOrders")) );
            out.print( _jspx_html_data[37] );
        } catch (Exception ex) {
            // Discards partly written output so the error handling does not follow half a page;
            // with a zero-size buffer there is nothing to clear.
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException( ex );
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            // Throwables that are not Exceptions reach the error page as an Exception carrying
            // their message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException( new Exception (t.getMessage(), t) );
        } finally {
            // Flushes whatever remains and returns the page context to the factory, on success and
            // after errors alike.
            if (out != null) out.flush();
           if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter on the first request only. A
     * case-insensitive "true" clears throwException; any other value, or no value, leaves it true.
     */
    private void setBooleanIgnoreException() {
        if ( checkedAttributeIgnoreException ) 
            return;
        checkedAttributeIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter( "jsp.repeatTag.ignoreException" );
        if ( ignoreException != null && ignoreException.toLowerCase().equals( "true" ) ) {
            throwException = false;
        }
    }

}
