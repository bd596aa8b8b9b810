/*
 * Renders the cancel-order page by writing stored markup chunks in a fixed order, with
 * locale-specific labels and the shopper's email address placed between them. On its first
 * request, _jspService calls _jspx_init to load the chunks. It then takes the locale from the
 * request's CommandContext, loads two label tables and activates an order bean from the
 * selectedOrders parameter. From that order it resolves an address to find an email. Any failure
 * clears the buffered output and goes to the page context's error handling, and the finally block
 * always flushes and releases the page context.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.io.IOException;
import java.io.InputStream;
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

public class _CancelOrder_jsp_0 extends HttpJspBase {


  /**
   * Markup chunks in write order, null until _jspx_init succeeds; _jspService reads indexes 0 to
   * 43, so the resource must hold at least 44 arrays.
   */
  static char[][]  _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Becomes true only after _jspx_init returns normally, so a failed load is tried again on the
   * next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from a classpath resource named after this class. Any failure
   * becomes a JasperException with a fixed message. That includes a missing resource, where the
   * null stream makes the ObjectInputStream constructor throw.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int[] lengths;

    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_CancelOrder_jsp_0.dat");

      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps; the raw stream is closed
      // directly only when the wrapper was never built.
      if (in != null) {
        try { in.close(); } catch (IOException iox) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException iox) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    String  _value = null;

    // Reads the servlet init parameter on the first request only.
    setBooleanIgnoreException();

    try {
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context gets no error page URL, no session, an 8192-character buffer and
      // autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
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
      // These headers are set while output may still be buffered; headers set after the response
      // is committed have no effect, so they rely on the earlier chunks fitting in the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[17]);
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[18]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[19]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);
 // input beans 
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();

	Hashtable orderLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", jLocale);
	Hashtable orderMgmtNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

	// The value is used whole as a single order id and is also echoed, HTML-escaped, into the
	// form.
	String selectedOrders = request.getParameter("selectedOrders");

// get the orderDataBean
	OrderDataBean orderBean = new OrderDataBean();
	AddressDataBean addressBean = null;
	// try catch is needed in case the order id is invalid
	if (selectedOrders != null && !selectedOrders.equals(""))
	{	orderBean.setSecurityCheck(false);
		try
		{	orderBean.setOrderId(selectedOrders);
			com.ibm.commerce.beans.DataBeanManager.activate(orderBean, request);
		} catch (Exception ex)
		{
			System.out.println("Exception in CancelOrder.jsp (activate orderBean): order id="+selectedOrders);
			ex.printStackTrace();
			orderBean = null;
		}
	}
	if (null != orderBean)
	{
		String sMemberId = orderBean.getMemberId();
		String sAddressId = orderBean.getAddressId();

		// Try getting the address from the user profile first, then fall back to the order's address
		OptoolsRegisterDataBean regUser = new OptoolsRegisterDataBean();
		// Address choice: the member's registered profile address comes first, then the order's
		// own address. For example, if the profile has no address id, or activating it throws, the
		// order's addressId is activated instead; a blank member id goes straight to that
		// fallback.
		if ((sMemberId == null) || (sMemberId.length() == 0))
			addressBean = null;
		else
		{	try
			{	regUser.setUserId(sMemberId);
				com.ibm.commerce.beans.DataBeanManager.activate(regUser, request);
				String sRegUserAddressId = regUser.getAddressId();

				if (sRegUserAddressId != null && sRegUserAddressId.length() != 0)
				{	addressBean = new AddressDataBean();
					addressBean.setAddressId(sRegUserAddressId);
					com.ibm.commerce.beans.DataBeanManager.activate(addressBean, request);
				}
			}
			catch (Exception ex) { addressBean = null; }
		}
		if (null == addressBean && sAddressId != null && sAddressId.length() != 0)
		{	addressBean = new AddressDataBean();
			addressBean.setAddressId(sAddressId);
			try
			{	com.ibm.commerce.beans.DataBeanManager.activate(addressBean, request);
			}
			catch (Exception ex) { addressBean = null; }
		}
	}
	
	// Email rule: email1 unless it is null or empty, then email2, and an empty string if both are
	// missing. For example, email1 "" with email2 null gives "".
	String email = "";
	if (addressBean != null)
	{	email = addressBean.getEmail1();
		if (email == null || email.equals(""))
		{	email = addressBean.getEmail2();
			if (email == null)
				email = "";
		}
	}

      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);
      {
        {
          StringBuffer sb = new StringBuffer();
          sb.append(UIUtil.getCSSFile(jLocale));
          _value = sb.toString();
        }
        out.print( _value );
      }
      out.write(_jspx_html_data[27]);
      // Values placed inside script are passed through toJavaScript, while the values written into
      // markup further down go through toHTML or are printed as they are.
      out.print( UIUtil.toJavaScript(orderLabels.get("changeStatusCancelTitle")) );
      out.write(_jspx_html_data[28]);
      out.print( UIUtil.toJavaScript((String)orderLabels.get("changeStatusDatabaseError")) );
      out.write(_jspx_html_data[29]);
      out.print( UIUtil.toJavaScript((String)orderLabels.get("noResourceBundleMsg")) );
      out.write(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String)orderLabels.get("changeStatusPleaseEnterComment")) );
      out.write(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String)orderLabels.get("inputFieldMax")) );
      out.write(_jspx_html_data[32]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("sendCommentsMissingEMailAddr")) );
      out.write(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String)orderLabels.get("changeStatusCancelMsg")) );
      out.write(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript(email) );
      out.write(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("invalidEmailMsg")) );
      out.write(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("inputFieldMax")) );
      out.write(_jspx_html_data[37]);
      // Printed without escaping; a missing key prints the text "null", because print(Object) uses
      // String.valueOf.
      out.print( orderLabels.get("changeStatusCancelTitle") );
      out.write(_jspx_html_data[38]);
      out.print( orderLabels.get("orderCancelInstructions") );
      out.write(_jspx_html_data[39]);
      out.print( orderLabels.get("changeStatusCommentFieldTitle") );
      out.write(_jspx_html_data[40]);
      // A null parameter prints the literal text "null"; otherwise the id is HTML-escaped.
      out.print( selectedOrders == null ? null : UIUtil.toHTML(selectedOrders) );
      out.write(_jspx_html_data[41]);
      out.print( orderMgmtNLS.get("addCommentsSendToShopper") );
      out.write(_jspx_html_data[42]);
      {
        {
          StringBuffer sb = new StringBuffer();
          sb.append( UIUtil.toHTML( (String)orderMgmtNLS.get("email"))  );
          _value = sb.toString();
        }
        out.print( _value );
      }
      out.write(_jspx_html_data[43]);
    } catch (Exception ex) {

      // Clears partial page output so the error handling starts from an empty buffer; a buffer
      // size of 0 means the writer is unbuffered and there is nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // A null pageContext means the failure came before it was built, for example in _jspx_init,
      // so the container receives a ServletException instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {

      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      if (pageContext == null) throw new ServletException(t);
      // handlePageException here takes an Exception, so any other Throwable is wrapped, keeping
      // its message and cause.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null)
        out.flush();
      // Returns the page context to the factory on every path, including after errors.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
    /**
     * Runs its body once per class. It sets throwException to false only when the init parameter
     * equals "true" ignoring case; a missing parameter or any other value leaves it true.
     */
    private void setBooleanIgnoreException()
    {
        if (checkedAttributeIgnoreException == true)
            return;

        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

        if (value == null)
            return;

        if (value.toLowerCase().equals("true"))
            throwException = false;
    }
  }
