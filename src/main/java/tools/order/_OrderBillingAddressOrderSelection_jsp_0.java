/*
 * Renders a confirmation page that asks which of two orders' billing address to show. It reads a
 * customer id and, for a first and a second order, the order, billing address and payment ids from
 * the request. Each value is written escaped between static chunks, so the page carries both sets.
 * The chunks come from a serialized class-path resource that _jspx_init loads before any output,
 * guarded by the volatile _jspx_inited flag. Localized labels are split into two parts around each
 * order id, and every failure goes to the page context's error handling after the buffer is
 * cleared.
 */
package tools.order;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrderBillingAddressOrderSelection_jsp_0 extends HttpJspBase
{

  /**
   * Static output chunks in the order _jspService writes them; the field is null until _jspx_init
   * assigns it.
   */
  static char[][] _jspx_html_data = null;

  static final String fHeader="";


  public _OrderBillingAddressOrderSelection_jsp_0()
  {
  }

  /**
   * Set to true only after a successful load, so a failed load leaves it false and the next
   * request tries again.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Deserializes the char[][] from the resource named after this class. Any failure, including a
   * missing resource, becomes a JasperException with a fixed message. The object stream is closed
   * when it exists, which also closes the raw stream; otherwise the raw stream is closed alone.
   */
  public final void _jspx_init() throws JasperException
  {
    java.io.ObjectInputStream oin = null;
    java.io.InputStream is = null;
    int bufsz = 0;
    try
    {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderBillingAddressOrderSelection_jsp_0.dat");
      oin = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])oin.readObject();
    }
    catch (Exception e)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      if (oin != null)
      {
        try
        {
          oin.close();
        }
        catch (java.io.IOException ex)
        {
        }
      }
      else if (is != null)
      {
        try { is.close(); } catch (java.io.IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Runs before the try, so the init parameter is read even when loading the chunks fails.
    setBooleanIgnoreException ();
    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context has no session, an 8192-character buffer and auto-flush on. Every write
      // below depends on out from this context.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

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
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);
      out.write(_jspx_html_data[22]);
      out.write(_jspx_html_data[23]);
      out.write(_jspx_html_data[24]);

// These no-cache headers are set between chunks, which only takes effect while the buffered output
// has not yet been sent to the client.
response.setContentType("text/html;charset=UTF-8");


      out.write(_jspx_html_data[25]);
response.setHeader("Pragma", "No-cache");

      out.write(_jspx_html_data[26]);
response.setDateHeader("Expires", 0);

      out.write(_jspx_html_data[27]);
response.setHeader("Cache-Control", "no-cache");

      out.write(_jspx_html_data[28]);
      out.write(_jspx_html_data[29]);
      out.write(_jspx_html_data[30]);
      out.write(_jspx_html_data[31]);
  
  // There is no inner try on this page, so a missing CommandContext attribute throws a
  // NullPointerException straight into the outer catch.
  CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
  Locale locale = cmdContext.getLocale();

  // Each nls.get(...).toString() below throws if its key is missing for the locale, which sends
  // the request to the page's error handling.
  Hashtable nls = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", locale); 
  Hashtable labels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", locale);
  Hashtable userNls = (Hashtable) ResourceDirectory.lookup("csr.userNLS", locale);
  String jspprefix = ((CommandContext) request.getAttribute("CommandContext")).getLocale().toString();

  TypedProperty requestProperties = (TypedProperty) request.getAttribute("RequestProperties");

  JSPHelper jspHelper = new JSPHelper(request);
  // The 1st and 2nd prefixes pair each id with the first or the second order; each id is later
  // written into its own slot between chunks.
  String customerId = jspHelper.getParameter("customerId");
  String firstOrderId = jspHelper.getParameter("1stOrderId");
  String secondOrderId = jspHelper.getParameter("2ndOrderId");
  String firstBillingAddressId = jspHelper.getParameter("1stBillingAddressId"); 
  String secondBillingAddressId = jspHelper.getParameter("2ndBillingAddressId"); 
  String firstPaymentTCId = jspHelper.getParameter("1stPaymentTCId"); 
  String secondPaymentTCId = jspHelper.getParameter("2ndPaymentTCId"); 

  // These literals serve as a field name and its two choice values, both in the markup and in the
  // default chosen below.
  String displayBillAddOrderId = "displayBillingAddressForOrder";
  String showCurrentOrderId = "firstOrder";
  String showOtherOrderId = "secondOrder";
  
  //init defaults

  String orderId;
  // orderId is the request's displayBillingAddressForOrder value. If reading it throws, orderId is
  // firstOrder; if the value is absent, it is secondOrder. For example, a request without that
  // parameter gives secondOrder.
  try {
    orderId = jspHelper.getParameter(displayBillAddOrderId);
  } catch (Exception e) {
    orderId = showCurrentOrderId;
  }
  if (null == orderId)
    orderId = showOtherOrderId;


      out.write(_jspx_html_data[32]);
      out.print(UIUtil.getCSSFile(locale));
      out.write(_jspx_html_data[33]);
      out.print(UIUtil.toHTML( nls.get("wizardConfirmTitle").toString() ));
      out.write(_jspx_html_data[34]);
      out.print(UIUtil.toHTML(customerId));
      out.write(_jspx_html_data[35]);
      out.print(UIUtil.toHTML(firstOrderId));
      out.write(_jspx_html_data[36]);
      out.print(UIUtil.toHTML(firstBillingAddressId));
      out.write(_jspx_html_data[37]);
      out.print(UIUtil.toHTML(firstPaymentTCId));
      out.write(_jspx_html_data[38]);
      // Fixed literals such as the field name are printed without escaping, while request values
      // go through UIUtil.toHTML.
      out.print(displayBillAddOrderId);
      out.write(_jspx_html_data[39]);
      out.print(UIUtil.toHTML(customerId));
      out.write(_jspx_html_data[40]);
      out.print(UIUtil.toHTML(secondOrderId));
      out.write(_jspx_html_data[41]);
      out.print(UIUtil.toHTML(secondBillingAddressId));
      out.write(_jspx_html_data[42]);
      out.print(UIUtil.toHTML(secondPaymentTCId));
      out.write(_jspx_html_data[43]);
      out.print(displayBillAddOrderId);
      // The first-order value is printed twice ahead of its label, which is split into two
      // localized parts around the escaped first order id; the second-order choice below follows
      // the same pattern.
      out.write(_jspx_html_data[44]);
      out.print(showCurrentOrderId);
      out.write(_jspx_html_data[45]);
      out.print(UIUtil.toHTML(nls.get("showBillingAddressForTheFollowing").toString()));
      out.write(_jspx_html_data[46]);
      out.print(showCurrentOrderId);
      out.write(_jspx_html_data[47]);
      out.print(UIUtil.toHTML(nls.get("showBillingAddressForCurrentOrder1").toString()));
      out.write(_jspx_html_data[48]);
      out.print(UIUtil.toHTML(firstOrderId));
      out.print(UIUtil.toHTML(nls.get("showBillingAddressForCurrentOrder2").toString()));
      out.write(_jspx_html_data[49]);
      out.print(showOtherOrderId);
      out.write(_jspx_html_data[50]);
      out.print(UIUtil.toHTML(nls.get("showBillingAddressForOtherOrder1").toString()));
      out.write(_jspx_html_data[51]);
      out.print(UIUtil.toHTML(secondOrderId));
      out.print(UIUtil.toHTML(nls.get("showBillingAddressForOtherOrder2").toString()));
      out.write(_jspx_html_data[52]);
    }
    catch( Exception e )
    {
      // Buffered output is discarded so the error output does not follow partial content. Without
      // a page context, the error is wrapped in a ServletException instead.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
      return;
    }
    catch( Throwable e )
    {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The message and cause are passed on.
      if (pageContext == null) throw new ServletException(e);
      // A non-Exception throwable is wrapped so handlePageException receives an Exception.
      pageContext.handlePageException(new Exception(e.getMessage (), e));
      return;
    }
    finally
    {
      // Runs on every path: it flushes what remains and returns the page context to the factory.
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  // BodyTag/ IterationTag attribute 'ignore exception' support.

  static private boolean checkedAttributeIgnoreException = false;
  static private boolean throwException = true;

  /**
   * Reads the init parameter jsp.repeatTag.ignoreException once per class, guarded by the static
   * checked flag. A value of true in any letter case clears throwException.
   */
  private void setBooleanIgnoreException () {

     if( checkedAttributeIgnoreException ) return;

    checkedAttributeIgnoreException = true;
    
    String x = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

    if( x != null && x.toLowerCase().equals("true") ) {

        throwException = false;
    }
  }
}
