/*
 * Renders the add-comments page by writing stored markup chunks in order, with localized messages,
 * a shopper email and a billing address id placed between them. _jspService loads the chunks
 * through _jspx_init on first use, then reads the locale from the request's CommandContext and one
 * label table. When a firstOrderId parameter is present, it activates the order, the order's
 * member and an address to pick an email. Unlike the cancel page, none of these activations is
 * guarded, so any failure ends the request through the page context's error handling. The finally
 * block flushes the output and releases the page context.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.server.JSPHelper;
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

public class _OrderAddComments_jsp_0 extends HttpJspBase {


  /**
   * Markup chunks in write order, null until _jspx_init succeeds; indexes 0 to 41 are written.
   */
  static char[][]  _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Becomes true only after a successful load, so a failed load is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from a classpath resource named after this class; a missing
   * resource or a bad format becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int[] lengths;

    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderAddComments_jsp_0.dat");

      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the wrapper closes the stream it wraps; the raw stream is closed directly only
      // when the wrapper was never built.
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
      response.setContentType("text/html;charset=UTF-8");
      out.write(_jspx_html_data[16]);
      // These headers have effect only if the response has not yet been committed by the earlier
      // chunks.
      response.setHeader("Pragma", "No-cache");
      out.write(_jspx_html_data[17]);
      response.setDateHeader("Expires", 0);
      out.write(_jspx_html_data[18]);
      response.setHeader("Cache-Control", "no-cache");
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);

	// A missing CommandContext attribute makes getLocale throw, and the outer catch passes that to
	// handlePageException.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();

	Hashtable orderMgmtNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

// Check if an order id was passed in
	JSPHelper jHelper = new JSPHelper(request);
	// Both parameters are read through JSPHelper rather than straight from the request.
	String firstOrderId = jHelper.getParameter("firstOrderId");
	String billingAddressId = jHelper.getParameter("billingAddressId");
	String email = "";
	OrderDataBean orderBean = new OrderDataBean();
	AddressDataBean addressBean = null;

// if order id is passed in, get orderDataBean
	if (firstOrderId != null && !firstOrderId.equals(""))
	{
		// The order is activated with its security check off. An invalid id throws straight to the
		// outer catch, so the whole page becomes an error instead of a form without an email.
		orderBean.setSecurityCheck(false);
		orderBean.setOrderId(firstOrderId);
		com.ibm.commerce.beans.DataBeanManager.activate(orderBean, request);
		String sMemberId = orderBean.getMemberId();
		OptoolsRegisterDataBean regUser = new OptoolsRegisterDataBean();
		// The member id is passed on unchecked, so a null or unknown member makes activation throw
		// and fails the page.
		regUser.setUserId(sMemberId);
		com.ibm.commerce.beans.DataBeanManager.activate(regUser, request);
		String sAddressId = regUser.getAddressId();
		// The registered profile address is used first. For example, a profile with no address id
		// leaves addressBean null, and the billingAddressId parameter is then tried; with neither
		// present, no email is found.
		if (sAddressId != null && sAddressId.length() != 0)
		{	addressBean = new AddressDataBean();
			addressBean.setAddressId(sAddressId);
			com.ibm.commerce.beans.DataBeanManager.activate(addressBean, request);
		}
		// The fallback is the billing address id from the request, not an address read from the
		// order.
		if (null == addressBean && billingAddressId != null && !billingAddressId.equals(""))
		{
			addressBean = new AddressDataBean();
			addressBean.setAddressId(billingAddressId);
			com.ibm.commerce.beans.DataBeanManager.activate(addressBean, request);
		}
	}
	// Email rule: email1 unless it is null or empty, then email2, and an empty string if both are
	// missing. No order id means no address bean, so the email stays "".
	if (addressBean != null)
	{
		email = addressBean.getEmail1();
		if (email == null || email.equals(""))
		{
			email = addressBean.getEmail2();
			if (email == null)
				email = "";
		}
	}

      out.write(_jspx_html_data[22]);
      {
        {
          StringBuffer sb = new StringBuffer();
          sb.append(UIUtil.getCSSFile(jLocale));
          _value = sb.toString();
        }
        out.print( _value );
      }
      out.write(_jspx_html_data[23]);
      out.print( UIUtil.toJavaScript(orderMgmtNLS.get("addCommentsTitle")) );
      out.write(_jspx_html_data[24]);
      // Placed into script after JavaScript escaping; an empty string means no address email was
      // found.
      out.print( UIUtil.toJavaScript(email) );
      out.write(_jspx_html_data[25]);
      // A null parameter prints the literal text "null" in place of an escaped value.
      out.print( billingAddressId == null ? null : UIUtil.toJavaScript(billingAddressId) );
      out.write(_jspx_html_data[26]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("inputFieldMax")) );
      out.write(_jspx_html_data[27]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("addCommentsMax")) );
      out.write(_jspx_html_data[28]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("sendCommentsMissingEMailAddr")) );
      out.write(_jspx_html_data[29]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("invalidBillingEmailMsg")) );
      out.write(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("inputFieldMax")) );
      out.write(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("sendCommentsMissingEMailAddr")) );
      out.write(_jspx_html_data[32]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("invalidEmailMsg")) );
      out.write(_jspx_html_data[33]);
      // Labels placed in markup are HTML-escaped here, while the instruction texts just below go
      // through toJavaScript because they are used from script.
      out.print( UIUtil.toHTML((String)orderMgmtNLS.get("addCommentsTitle")) );
      out.write(_jspx_html_data[34]);
      out.print( UIUtil.toHTML((String)orderMgmtNLS.get("addCommentsTab")) );
      out.write(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("addCommentsInstructionsForEdit")) );
      out.write(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("addCommentsInstructionsForEdit")) );
      out.write(_jspx_html_data[37]);
      out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("addCommentsInstructionsForNew")) );
      out.write(_jspx_html_data[38]);
      out.print( UIUtil.toHTML((String)orderMgmtNLS.get("addCommentsPleaseEnterComment")) );
      out.write(_jspx_html_data[39]);
      out.print( UIUtil.toHTML((String)orderMgmtNLS.get("addCommentsSendToShopper")) );
      out.write(_jspx_html_data[40]);
      out.print( UIUtil.toHTML( (String)orderMgmtNLS.get("email")) );
      out.write(_jspx_html_data[41]);
    } catch (Exception ex) {

      // Clears partial output before error handling; an unbuffered writer reports size 0 and is
      // left alone.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      // A null pageContext means the failure came before it was built, so the container receives a
      // ServletException instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch (Throwable t) {

      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();

      if (pageContext == null) throw new ServletException(t);
      // Any non-Exception Throwable is wrapped, keeping its message and cause, because
      // handlePageException takes an Exception here.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      if (out != null)
        out.flush();
      // Always returns the page context to the factory, after a normal run and after errors alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
    /**
     * Runs its body once per class; only an init parameter equal to "true" ignoring case sets
     * throwException to false.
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
