/*
 * Renders a payment-selection page for one of up to two orders. It picks which order to show from
 * request parameters, then lists that order's usable payment terms that are not wallet-based and
 * have an attribute page name, writing each entry's policy id, terms id, attribute page,
 * description, payment attributes and, when one is found, a payment address id. Static page text
 * comes from a serialized char[][] resource that _jspx_init loads before the first render, and
 * _jspService prints those fragments in fixed index order with the dynamic values between them.
 * The list loop calls getPayAddressId to turn a payment terms id into an address id. After the
 * list, whether the payment system raised a communication exception decides which localized
 * message is emitted.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.contract.beans.PaymentTCDataBean;
import com.ibm.commerce.contract.objects.PaymentTCAccessBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.payment.beans.PaymentPolicyInfo;
import com.ibm.commerce.payment.beans.PaymentTCInfo;
import com.ibm.commerce.payment.beans.UsablePaymentTCListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.objects.AddressAccessBean;
import com.ibm.etill.framework.clientapi.PaymentServerCommunicationException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class _OrderPaymentSelection_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  /**
   * Resolves an address id in two lookups. The payment terms bean, loaded by reference number,
   * supplies a nickname and a member id, and the address with that nickname is then found for that
   * member. Returns "" when tcId is null or empty, when either value is missing, or when no
   * address is found; any exception is caught and also yields "".
   */
  public  String getPayAddressId(String tcId, HttpServletRequest request){
    String nickName = "", memberId = "", payAddressId = "";

    try
    {
      if ( tcId != null && !tcId.equals("") )
      {
        // The bean is built as the data-bean subtype because DataBeanManager.activate populates
        // data beans. The reference number must be set before activation, because it is the key
        // the row is loaded by.
        PaymentTCAccessBean  paybean = new PaymentTCDataBean();
        paybean.setInitKey_referenceNumber(tcId);
        DataBeanManager.activate(paybean, request);
        nickName = paybean.getNickName();
        memberId = paybean.getMemberId();
      }

      // The member id is parsed as a Long, so a non-numeric value throws, lands in the catch below
      // and leaves the result "".
      if ( nickName != null && !nickName.equals("") && memberId != null && !memberId.equals("") ) {
         AddressAccessBean addressBean = new AddressAccessBean();
         // The finder returns its own bean, which replaces the empty one created on the previous
         // line.
         addressBean = addressBean.findByNickname(nickName, new Long(memberId));
              if ( addressBean != null)
                 payAddressId = addressBean.getAddressId();
      }
    }
    catch(Exception ex)
    {
    }

    return payAddressId;
  }

  final static String fHeader = "";

  public _OrderPaymentSelection_jsp_0( ) {
  }

  /**
   * This flag is set only after _jspx_init returns, so a failed load is retried on the next
   * request. Because it is volatile, other request threads see the flag once it is set.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Holds the page's static text fragments, indexed by their print order, and stays null until
   * _jspx_init runs.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Reads the whole fragment table as one serialized char[][] from a class-path resource named
   * after this class. Any failure becomes a JasperException, including a missing resource, where
   * the null stream makes the ObjectInputStream constructor throw.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream oin = null;
    java.io.InputStream in = null;
    int __charArrayIdx = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPaymentSelection_jsp_0.dat");
      oin = new java.io.ObjectInputStream(in);
      _jspx_html_data = (char[][])oin.readObject();
    } catch(Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps. The raw stream is closed
      // directly only when the wrapper was never built.
      if (oin != null) try { oin.close(); } catch(java.io.IOException ioe) {}
      else if (in != null) try { in.close(); } catch (java.io.IOException ioe) {}
    }
  }

  /**
   * This flag is static, so the init parameter is read once for the class, not once per request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Clears throwException when the jsp.repeatTag.ignoreException init parameter equals "true",
   * compared without regard to case.
   */
  private void setBooleanIgnoreException() {
    //only be run once per page
    if (checkedAttributeIgnoreException)
      return;

    checkedAttributeIgnoreException = true;

    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    
      if (value != null && value.toLowerCase().equals("true"))
        throwException = false;
  }

  /**
   * Handles one request: it loads the fragments if needed, sets up the page context and writer,
   * chooses the order, and prints fragments and values in a fixed sequence.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page =this;
    String  _value = null;

    this.setBooleanIgnoreException();      
    try {

      // First requests that run at the same time may each load the table; each one assigns the
      // same resource's contents.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // This is the first content type; a later call switches it to UTF-8.
      response.setContentType("text/html;charset=Cp1252");
      // The page asks for no session and an 8192-character buffer that flushes automatically when
      // full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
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
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[15]);
      // Together with the Expires and Cache-Control headers below, this asks clients and proxies
      // not to cache the page. An Expires date of 0 is the epoch, which is always in the past.
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[16]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[17]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);

	//<!-- Needed variables -->
	String firstOrderKey = "firstOrder";
	String secondOrderKey = "secondOrder";

	// The CommandContext must be present as a request attribute; its locale selects both the
	// message bundle and the CSS file.
	Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
	Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS",jLocale);

	JSPHelper jsphelper = new JSPHelper(request);
	String firstOrderId = jsphelper.getParameter("firstOrderId");
        String secondOrderId = jsphelper.getParameter("secondOrderId");
        String locale = jsphelper.getParameter("locale");
        String multiOrder = jsphelper.getParameter("multiOrder");
        String displayPaymentFor = jsphelper.getParameter("displayPaymentFor");

	String orderId = "";
	// multiOrder must be present, because equals is called on it. For example, multiOrder "true"
	// with displayPaymentFor "secondOrder" picks secondOrderId. multiOrder "false" with an empty
	// firstOrderId falls through to the last branch and picks secondOrderId with the second key.
	if( multiOrder.equals("true") && displayPaymentFor.equals(firstOrderKey) )
	       orderId = firstOrderId;
	else
	if( multiOrder.equals("true") && displayPaymentFor.equals(secondOrderKey) )
	       orderId = secondOrderId;
	else
	if( multiOrder.equals("false") && ( firstOrderId != null && !firstOrderId.equals("") ) )
	{
	       orderId = firstOrderId;
	       displayPaymentFor = firstOrderKey;
	}
	else
	{
	      orderId = secondOrderId;
	      displayPaymentFor = secondOrderKey;
	}
	

      out.print(_jspx_html_data[22]);
      out.print(UIUtil.toHTML((String) resourceBundle.get("selectPaymentOptionTab_title")));
      out.print(_jspx_html_data[23]);
      out.print(UIUtil.getCSSFile(jLocale));
      out.print(_jspx_html_data[24]);
    
	UsablePaymentTCListDataBean usablePaymentTCListDataBean = new UsablePaymentTCListDataBean();
	// orderId must parse as a Long. A null or empty value throws NumberFormatException, which the
	// page's exception handling receives.
	usablePaymentTCListDataBean.setOrderId (new Long(orderId));
	DataBeanManager.activate(usablePaymentTCListDataBean, request);
	PaymentTCInfo [] useable = usablePaymentTCListDataBean.getPaymentTCInfo();

        // Every entry is cast to PaymentPolicyInfo. Wallet-based entries and entries with a null
        // or empty attribute page name produce no output.
        for (int i = 0; i < useable.length; i++)
        {
            if( ! ((PaymentPolicyInfo)useable[i]).useWallet() )
            {
              if ( ((PaymentPolicyInfo)useable[i]).getAttrPageName() != null
                     && ! ((PaymentPolicyInfo)useable[i]).getAttrPageName().equals("") )
              {

		  Enumeration enum0;
		  // Reset for each entry so that an address found for an earlier entry is never printed
		  // for this one.
		  String payAddressId = "";

      out.print(_jspx_html_data[25]);
      out.print(((PaymentPolicyInfo)useable[i]).getPolicyId());
      out.print(_jspx_html_data[26]);
      out.print(useable[i].getTCId());
      out.print(_jspx_html_data[27]);
      out.print(((PaymentPolicyInfo)useable[i]).getAttrPageName());
      out.print(_jspx_html_data[28]);
      out.print(((PaymentPolicyInfo)useable[i]).getLongDescription());
      out.print(_jspx_html_data[29]);

		  // Each payment attribute is printed as a key and value pair. Hashtable keys have no
		  // defined order, so the pairs come out in no fixed order.
		  TypedProperty typedprop = ((PaymentPolicyInfo)useable[i]).getPaymentAttributes();
		  if(typedprop != null)
                  {
			for (enum0 = ((Hashtable)typedprop).keys(); enum0.hasMoreElements();)
                        {  
                          String key = (String)enum0.nextElement();

      out.print(_jspx_html_data[30]);
      out.print(key);
      out.print(_jspx_html_data[31]);
      out.print(typedprop.getString(key));
      out.print(_jspx_html_data[32]);

                        }
                  }

		  // The address lookup runs only for a non-empty terms id. The fragments around the
		  // address id are printed only when the lookup returns a non-empty value.
		  if( useable[i].getTCId() != null && ! useable[i].getTCId().equals("") )
		  {
		   		payAddressId = getPayAddressId(useable[i].getTCId(), request); 
		  }  
		  if( payAddressId != null && ! payAddressId.equals("") )
		  {

      out.print(_jspx_html_data[33]);
      out.print(payAddressId);
      out.print(_jspx_html_data[34]);

		  }  //end  if ... payAddressId

      out.print(_jspx_html_data[35]);

              } //end if ... getAttrPageName()
            }  //end if ..  useWallet()
	  } // end for		

    // The payment system counts as unavailable only when the bean recorded a
    // PaymentServerCommunicationException; any other recorded exception leaves it marked
    // available.
    boolean isWPMAvailable = true;
    Exception ePM = null;
    ePM = usablePaymentTCListDataBean.getPaymentSystemException ();
    if( ( ePM != null ) && ( ePM instanceof PaymentServerCommunicationException) )
          isWPMAvailable = false;


      out.print(_jspx_html_data[36]);
      out.print("firstOrderId");
      out.print(_jspx_html_data[37]);
      out.print(UIUtil.toHTML(firstOrderId));
      out.print(_jspx_html_data[38]);
      out.print("secondOrderId");
      out.print(_jspx_html_data[39]);
      out.print(UIUtil.toHTML(secondOrderId));
      out.print(_jspx_html_data[40]);
      // The order-choice branches above always leave this as either "firstOrder" or "secondOrder".
      out.print(displayPaymentFor);
      out.print(_jspx_html_data[41]);
      out.print(displayPaymentFor);
      out.print(_jspx_html_data[42]);
      out.print(displayPaymentFor);
      out.print(_jspx_html_data[43]);
      out.print(displayPaymentFor);
      out.print(_jspx_html_data[44]);
      out.print(UIUtil.toHTML((String)resourceBundle.get("selectPaymentOptionTab")));
      out.print(_jspx_html_data[45]);
      out.print(displayPaymentFor);
      out.print(_jspx_html_data[46]);

              // The order switch is printed only in multi-order mode. Here toString() is called on
              // each bundle value, so a missing key throws instead of printing.
              if( multiOrder.equals("true") )
	      { 

      out.print(_jspx_html_data[47]);
      out.print(UIUtil.toHTML(resourceBundle.get("showPaymentForTheFollowing").toString()));
      out.print(_jspx_html_data[48]);
      out.print(firstOrderKey);
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toHTML(resourceBundle.get("showPaymentForCurrentOrder1").toString()));
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toHTML(firstOrderId));
      out.print(UIUtil.toHTML(resourceBundle.get("showPaymentForCurrentOrder2").toString()));
      out.print(_jspx_html_data[51]);
      out.print(secondOrderKey);
      out.print(_jspx_html_data[52]);
      out.print(UIUtil.toHTML(resourceBundle.get("showPaymentForOtherOrder1").toString()));
      out.print(_jspx_html_data[53]);
      out.print(UIUtil.toHTML(secondOrderId));
      out.print(UIUtil.toHTML(resourceBundle.get("showPaymentForOtherOrder2").toString()));
      out.print(_jspx_html_data[54]);
      out.print(displayPaymentFor);
      out.print(_jspx_html_data[55]);
      
	      }//end if multiOrder

      out.print(_jspx_html_data[56]);
      out.print(UIUtil.toHTML((String)resourceBundle.get("paymentSelectMethod")));
      out.print(_jspx_html_data[57]);
	// The two messages are escaped for JavaScript rather than HTML.
	if( isWPMAvailable)
	{

      out.print(_jspx_html_data[58]);
      out.print(UIUtil.toJavaScript((String)resourceBundle.get("noCommonPaymentTC")));
      out.print(_jspx_html_data[59]);

	}
	else
	{

      out.print(_jspx_html_data[60]);
      out.print(UIUtil.toJavaScript((String)resourceBundle.get("WPMNotAvailable")));
      out.print(_jspx_html_data[61]);
    }
      out.print(_jspx_html_data[62]);
    } catch( Exception e ) {
      // Buffered output that has not been sent is discarded before the error is handled. When no
      // page context was ever created, the exception is rethrown as a ServletException instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      // A Throwable that is not an Exception is wrapped before it is passed on, keeping its
      // message and cause.
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    }

  finally {
    // These steps run on success and on error, so buffered output is sent and the page context is
    // always released once it was obtained.
    if( out != null )
      out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }

  }
}
