/*
 * Renders a page that loads one order, chosen from the request's firstOrderId or secondOrderId
 * property, and writes its currency, locale messages and the supplied order ids between static
 * text fragments. _jspService drives the whole request: it calls _jspx_init to fill the shared
 * static fragment array once, gets a page context and writer, then alternates fragments with
 * values from the command context, the order resource table and the activated order bean. On any
 * failure it clears the buffer and hands the error to the page context. setBooleanIgnoreException
 * runs first on each request but reads its init parameter only once per class.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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
import javax.servlet.jsp.PageContext;

public class _OrderAdjustmentRedirectB2B_jsp_0 extends org.apache.jasper.runtime.HttpJspBase  {

  
  /**
   * Static text fragments used by index 0 to 51 in _jspService; null until _jspx_init succeeds,
   * then shared by every instance.
   */
  static char[][]  _jspx_html_data = null;
  final static String  fHeader = "";
  /**
   * Set only after a successful load, so a failed load is retried on the next request; volatile so
   * other threads see the write.
   */
  private static volatile boolean _jspx_inited = false;
  
  /**
   * Guards setBooleanIgnoreException so the init parameter is read once per class rather than once
   * per request.
   */
  private static boolean checkedAttributeIgnoreException  = false;
  private static boolean throwException = true;
  
  /**
   * Deserializes the fragment array from the .dat resource at the same package path on the
   * classpath. A missing resource yields a null stream, which makes the ObjectInputStream
   * constructor throw; every failure becomes a JasperException with a fixed message and no cause.
   */
  public final void _jspx_init()
    throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream      in = null;
    java.io.InputStream in0 = null;
    int                            index = 0;

    try {
        in0 = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderAdjustmentRedirectB2B_jsp_0.dat");
        in = new java.io.ObjectInputStream(in0);
		_jspx_html_data = (char[][]) in.readObject();
   }
   catch (Exception e)                   
   {
     throw new org.apache.jasper.JasperException("Unable to open data file");
   }
   finally
   {
     // Closing the object stream also closes the stream it wraps, so the raw stream is closed
     // directly only when the wrapper was never built; close errors are ignored.
     if (in != null) try { in.close(); } catch (java.io.IOException _ex) { }            
     else if (in0 != null) try { in0.close(); } catch (java.io.IOException _ex) {}
   }
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
    throws java.io.IOException, ServletException
  { 

        JspFactory                     _jspxFactory = null;
        PageContext                    pageContext = null;
        HttpSession                    session     = null;
        ServletContext                 application = null;
        ServletConfig                  config      = null;
        JspWriter                      out         = null;
        Object                         page        = this;
        JspWriter                      _jspx_out   = null;


    // Runs outside the try, so an error here goes straight to the container without the page's own
    // error handling.
    setBooleanIgnoreException();


try {

   if (!_jspx_inited) {
     _jspx_init();
     _jspx_inited = true;
   }

   _jspxFactory = JspFactory.getDefaultFactory();
  	response.setContentType("text/html;charset=Cp1252");
    // No error page URL, no session (so session stays null), an 8192-character buffer and
    // auto-flush.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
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
      out.print(_jspx_html_data[15]);
      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
	// This and the header calls below take effect only while the response is still uncommitted, so
	// they must stay ahead of any flush of buffered output.
	response.setContentType("text/html;charset=UTF-8");

      out.print(_jspx_html_data[19]);
	// prevent page being cached.
	response.setHeader("Pragma", "No-cache");

      out.print(_jspx_html_data[20]);
	// Date 0 is the epoch, a time in the past, so caches treat the page as already expired.
	response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[21]);
	response.setHeader("Cache-Control", "no-cache");

      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);

// The request must carry a CommandContext attribute; without it getLocale throws
// NullPointerException, which the outer catch passes to handlePageException.
CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
Locale locale = commandContext.getLocale();

// Keys from this table that are printed directly with out.print show the text null when absent.
Hashtable orderResources = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale);
String languageId = commandContext.getLanguageId().toString();
TypedProperty requestProperties = (TypedProperty)request.getAttribute("RequestProperties");

OrderDataBean orderDB = new com.ibm.commerce.order.beans.OrderDataBean();

String firstOrderId = "";
boolean firstOrderIdExists = false;
// If getString throws, or requestProperties is null, the exception is swallowed: firstOrderId
// stays "" and its flag stays false. If getString returns null, the flag is still true.
try{
   firstOrderId = requestProperties.getString("firstOrderId");
   firstOrderIdExists = true;
} catch (Exception e) {

}

String secondOrderId = "";
boolean secondOrderIdExists = false;
try{
   secondOrderId = requestProperties.getString("secondOrderId");
   secondOrderIdExists = true;
} catch (Exception e) {

}

// load the first order if one was given, otherwise the second
if (firstOrderId == null || firstOrderId.equals("")) {
  // An empty or null first id falls through to the second. For example, firstOrderId "" with
  // secondOrderId "77" loads order 77. If both lookups failed, the bean is activated with "", and
  // any exception from activate reaches the outer catch.
  orderDB.setSecurityCheck(false);
  orderDB.setOrderId(secondOrderId);
  // Activation fills the bean for the chosen id; getCurrency below reads from it.
  DataBeanManager.activate(orderDB, request);
} else { 
  orderDB.setSecurityCheck(false);
  orderDB.setOrderId(firstOrderId);
  DataBeanManager.activate(orderDB, request);
}

CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
String locName = (cmdContext.getLocale()).toString();

      out.print(_jspx_html_data[27]);
      out.print(orderResources.get("wizardConfirmTitle"));
      out.print(_jspx_html_data[28]);
      out.print( UIUtil.getCSSFile(locale) );
      out.print(_jspx_html_data[29]);
      // Values embedded in script fragments go through UIUtil.toJavaScript, while the title and
      // AdjustmentPage strings are printed unchanged.
      out.print( UIUtil.toJavaScript(languageId) );
      out.print( _jspx_html_data[30] );
      out.print( UIUtil.toJavaScript(orderDB.getCurrency()) );
      out.print( _jspx_html_data[31] );
      out.print( UIUtil.toJavaScript((String)orderResources.get("localeNotSupportedMsg")) );
      out.print( _jspx_html_data[32] );
      out.print( UIUtil.toJavaScript((String) orderResources.get("invalidDiscountTotalMsg")) );
      out.print( _jspx_html_data[33] );
      out.print( UIUtil.toJavaScript((String) orderResources.get("discountTotalMustBePosMsg")) );
      out.print( _jspx_html_data[34] );
      out.print( UIUtil.toJavaScript((String)orderResources.get("localeNotSupportedMsg")) );
      out.print( _jspx_html_data[35] );
      out.print( UIUtil.toJavaScript((String) orderResources.get("invalidShippingChargeMsg")) );
      out.print( _jspx_html_data[36] );
      out.print( UIUtil.toJavaScript((String) orderResources.get("shippingChargeMustBePosMsg")) );
      out.print( _jspx_html_data[37] );
      out.print(orderResources.get("title"));
      out.print( _jspx_html_data[38] );

        // The flags record whether each lookup succeeded, not whether the id is empty. So
        // firstOrderId "" and secondOrderId "77" with both lookups succeeding emit both names and
        // values, even though the bean loaded 77. If only the first succeeded, only it is emitted.
        // Otherwise the second is emitted, even if its lookup also failed, in which case the value
        // is "".
        if (firstOrderIdExists && secondOrderIdExists) {
          out.print(_jspx_html_data[39]);
          out.print("firstOrderId");
          out.print( _jspx_html_data[40] );
          out.print(UIUtil.toJavaScript(firstOrderId));
          out.print( _jspx_html_data[41] );
          out.print("secondOrderId");
          out.print( _jspx_html_data[42] );
          out.print(UIUtil.toJavaScript(secondOrderId));
          out.print( _jspx_html_data[43] );
        } else if (firstOrderIdExists){
          out.print(_jspx_html_data[44]);
          out.print("firstOrderId");
          out.print(_jspx_html_data[45]);
          out.print(UIUtil.toJavaScript(firstOrderId));
          out.print(_jspx_html_data[46]);
        } else {
          out.print(_jspx_html_data[47]);
          out.print("secondOrderId");
          out.print(_jspx_html_data[48]);
          out.print(UIUtil.toJavaScript(secondOrderId));
          out.print(_jspx_html_data[49]);
        }

      out.print( _jspx_html_data[50] );
      out.print(orderResources.get("AdjustmentPage"));
      out.print( _jspx_html_data[51] );


} catch (Exception e) {
    // clearBuffer drops output not yet sent, so the error page does not follow partial markup;
    // output already flushed cannot be withdrawn. A null pageContext means the failure came before
    // it existed, such as in _jspx_init.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext == null) throw new ServletException(e);
    pageContext.handlePageException(e);
}
catch (Throwable e){
  // Throwables that are not Exceptions, such as Errors, are wrapped in an Exception that keeps
  // their message and cause.
  if (out != null && out.getBufferSize() != 0)
    out.clearBuffer();
  if (pageContext == null) throw new ServletException(e);
  pageContext.handlePageException(new Exception(e.getMessage(), e));
}
finally {
  // Runs on every path, including after handlePageException, so remaining output is flushed and
  // the page context is returned to the factory.
  if (out != null)
    out.flush();
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
  }

    /**
     * Only a value equal to true, ignoring case, clears throwException; an absent or other value
     * leaves it true. The static flag is checked and set without locking, so simultaneous first
     * requests may each read the parameter, and all reach the same result.
     */
    private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException)
        return;
      checkedAttributeIgnoreException = true;
      String _strignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (_strignoreException != null && _strignoreException.toLowerCase().equals("true"))
        throwException = false;
    }
}
