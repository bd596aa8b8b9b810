/*
 * The page echoes every request parameter back as an HTML-escaped hidden field and keeps a few of
 * them: buyPageInfo, cardBrand, policyId, paymentTCId, description and billingAddressId. It then
 * includes the buy page /tools/order/buyPages/<buyPageInfo>.jsp, but only after isWithinBuyPages
 * accepts the name. Before the include, it passes cardType and resourceBundle to that page as
 * request attributes. Labels come from locale-specific tables looked up through the request's
 * CommandContext. As in the other pages, static fragments are loaded once into a shared array and
 * printed in index order.
 */
package tools.order;

import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * OrderPaymentResult.jsp displays a payment buypage for a specific payment method
 */


public class _OrderPaymentResult_jsp_0 extends HttpJspBase {
    /**
     * Holds the fragments in print order; it is null until _jspx_init runs and is shared by all
     * instances.
     */
    static char [][] _jspx_html_data = null;
    static final String fHeader = "";

        /**
         * Marks a completed load so that later requests skip the resource; volatile makes the flag
         * visible to every request thread.
         */
        private static volatile boolean _jspx_inited = false;
        // Loads the static HTML fragments of the page from the accompanying data file
        final public void _jspx_init()  throws org.apache.jasper.JasperException  {
            // Closing oin also closes in; in is closed directly only when wrapping it failed.
            ObjectInputStream oin = null;
            InputStream in = null;
            try {
                in = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderPaymentResult_jsp_0.dat");
                oin = new ObjectInputStream(in);
                _jspx_html_data = (char[][]) oin.readObject();
            } catch (Exception ex) {
                // A missing resource, unreadable data or a wrong type all end up here, without a
                // cause.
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
 * Static, so the first request fixes throwException for every instance.
 */
static private boolean checkedAttributeIgnoreException = false;
static private boolean throwException = true;
private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException){
        return;
    }
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((ignoreException != null) && ignoreException.toLowerCase().equals("true")) {
        throwException = false;
    }
}

// A buy page name must not lead out of the buyPages folder
private static boolean isWithinBuyPages(String name) {
    // A '%' anywhere is rejected, so an encoded form of ".." cannot pass the segment check below.
    if (name.indexOf('%') >= 0) {
        return false;
    }
    // Backslashes count as separators. For example, "a\\..\\b" becomes segments a, .., b and
    // returns false, while "credit/Visa" returns true.
    String[] segments = name.replace('\\', '/').split("/");
    for (int i = 0; i < segments.length; i++) {
        if (segments[i].equals("..")) {
            return false;
        }
    }
    return true;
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

	if (!_jspx_inited){
	    _jspx_init();
	    _jspx_inited = true;
	}
	_jspxFactory = JspFactory.getDefaultFactory();
	response.setContentType("text/html;charset=Cp1252");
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

response.setContentType("text/html;charset=UTF-8");

	out.print( _jspx_html_data[9] );

// Defines the rules to follow when caching a document
response.setHeader("Pragma","No-cache");

	out.print( _jspx_html_data[10] );

response.setDateHeader("Expires", 0L);

	out.print( _jspx_html_data[11] );

response.setHeader("Cache-Control","no-cache");

	out.print( _jspx_html_data[12] );
	out.print( _jspx_html_data[13] );
	out.print( _jspx_html_data[14] );

java.util.Locale locale = ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale();
String paymentFor = (new com.ibm.commerce.server.JSPHelper(request)).getParameter("displayPaymentFor");
java.util.Hashtable paymentBuyPagesNLS = (java.util.Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("order.paymentBuyPagesNLS",locale); 
java.util.Hashtable orderMgmtNLS = (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("order.orderMgmtNLS",locale);

	out.print( _jspx_html_data[15] );

out.print(UIUtil.toHTML((String)orderMgmtNLS.get("cardholderInformation")));

	out.print( _jspx_html_data[16] );

out.print(UIUtil.getCSSFile(locale));

	out.print( _jspx_html_data[17] );



		String buyPageInfo = "";
		String dataName = "";
		String dataValue = "";
		String cardBrand = "";
		String policyId = "";
		String paymentTCId = "";
		String description = "";
		String billingAddressId = "";
     // Each name appears once; for a repeated parameter, getParameter returns its first value.
     Enumeration declaredParams = request.getParameterNames();

		// Fields whose parameter is absent keep their "" default.
		while (declaredParams.hasMoreElements()) {
			dataName = (String) declaredParams.nextElement();
			dataValue = request.getParameter ( dataName );

	    if (dataName.equals("buyPageInfo")) {
	    	buyPageInfo = dataValue;
	    } else if (dataName.equals("cardBrand")) {
	    	cardBrand = dataValue;
	    } else if (dataName.equals("policyId")) {
	    	policyId = dataValue;
	    } else if (dataName.equals("paymentTCId")) {
	    	paymentTCId = dataValue;
	    } else if (dataName.equals("description")) {
	    	description = dataValue;
      } else if (dataName.equals("billingAddressId")) {
        billingAddressId = dataValue;
      }

			// Pass each request parameter on as a hidden field
			out.print( _jspx_html_data[18] );
			// Both the name and the value are HTML-escaped before they are placed into the
			// hidden-field fragments.
			out.print( UIUtil.toHTML(dataName) );
			out.print( _jspx_html_data[19] );
			out.print( UIUtil.toHTML(dataValue) );
			out.print( _jspx_html_data[20] );

		}

// Construct JSP path
  if (!isWithinBuyPages(buyPageInfo)) {
    // This is thrown before anything is included, and the outer catch passes it to
    // handlePageException.
    throw new ServletException("Invalid buy page");
  }
  // For example, buyPageInfo "credit/Visa" gives "/tools/order/buyPages/credit/Visa.jsp", and an
  // absent buyPageInfo gives "/tools/order/buyPages/.jsp".
  String url = "/tools/order/buyPages/" + buyPageInfo + ".jsp";

	out.print( _jspx_html_data[21] );

    // The included page sees cardType only when a brand was sent; it always sees resourceBundle.
    if (! cardBrand.equals ( "" )) {
        request.setAttribute("cardType", cardBrand);
    }
    request.setAttribute("resourceBundle", paymentBuyPagesNLS);

	out.print( _jspx_html_data[22] );

// This suffix is empty, so the include uses url unchanged.
String _jspx_push_ext0 = "";

//Render the buy page form
        out.flush();

	// The flush just before this writes out the buffered output, so the page's output appears
	// ahead of the included page's output.
	pageContext.include(url + _jspx_push_ext0);
	out.print( _jspx_html_data[23] );

// policyId, paymentTCId and description fill fragments 23 to 26 exactly as they were received.
out.print( policyId );

	out.print( _jspx_html_data[24] );

out.print( paymentTCId );

	out.print( _jspx_html_data[25] );

out.print( description );

	out.print( _jspx_html_data[26] );


							// The billing-address fragments are written only when a
							// billingAddressId parameter was sent.
							if ( ! billingAddressId.equals ("") ) {

	out.print( _jspx_html_data[27] );

out.print( billingAddressId );

	out.print( _jspx_html_data[28] );

                        }

	out.print( _jspx_html_data[29] );

// The value comes from the displayPaymentFor parameter, read through JSPHelper.
out.print(paymentFor);

	out.print( _jspx_html_data[30] );

// This label is escaped for JavaScript, not HTML, because it goes into a script fragment.
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("fieldCannotBeModified")));

	out.print( _jspx_html_data[31] );

}catch(Exception _ex){
	 // Buffered output is discarded before error handling; without a pageContext, the error is
	 // rethrown wrapped in a ServletException.
	 if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	 if (pageContext == null) throw new ServletException(_ex);
	 pageContext.handlePageException(_ex);
	 return;
	} catch (Throwable _ex){
	 if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	 if (pageContext == null) throw new ServletException(_ex);
	 // Non-Exception Throwables are wrapped so that their message and cause reach the page error
	 // handling.
	 pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
	 return;
	} finally {
	// This runs even after the early returns, so output is flushed and the page context released
	// on every path.
	if (out != null) 
        	    out.flush();
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }



}

}
