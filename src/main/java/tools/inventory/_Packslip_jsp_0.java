/*
 * Renders a printable pack slip as an HTML page for one order release, named by the orderNumber
 * and releaseNumber request parameters. _jspService loads the static HTML fragments once through
 * _jspx_init, then prints them in a fixed order with computed values in between. It activates an
 * OrderReleaseDataBean, parses its pack slip XML into a detail bean, and builds recipient and
 * address lines whose order depends on the context's language id. It then prints a table of order
 * items and their components. The static flags are shared by every request, and the fragment array
 * is filled before any request prints.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.OrderReleaseDataBean;
import com.ibm.commerce.inventory.beans.PackslipDetailDataBean;
import com.ibm.commerce.inventory.beans.PackslipItemComponentDataBean;
import com.ibm.commerce.inventory.beans.PackslipOrderItemDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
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

/**
 * Fragment indexes are printed in ascending order, 0 to 86, interleaved with dynamic values, so
 * the .dat array must hold at least 87 entries in matching order.
 */
public class _Packslip_jsp_0 extends HttpJspBase {
  // Static HTML fragments of the page, loaded from the .dat resource
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  /**
   * Set only after _jspx_init succeeds. Because it is volatile, a thread that reads true also sees
   * the fragment array written before it.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Guards setBooleanIgnoreException so the init parameter is read once per class, not once per
   * request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Stays true unless the jsp.repeatTag.ignoreException init parameter is "true" in any letter
   * case.
   */
  private static boolean throwException = true;

  /**
   * Reads one serialized char[][] from the classpath resource. A missing resource, a read failure
   * or a wrong type all surface as the same JasperException, and _jspx_inited then stays false.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin =  null;
    InputStream is =  null;
    int i = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/inventory/_Packslip_jsp_0.dat");
      oin =  new ObjectInputStream(is);
      _jspx_html_data = (char[][])oin.readObject();
    }
    catch(Exception ex) { throw new JasperException("Unable to open data file");}
    finally {
      // Closing the ObjectInputStream also closes the stream it wraps. The else branch covers the
      // case where the wrapper was never built, for example when the constructor failed on a null
      // or bad stream.
      if (oin != null) {
        try {  oin.close(); }
        catch (IOException ex) {}
      } else if (is != null) {
        try { is.close(); } catch (IOException ex) {}
      }
    }

  }

  /**
   * Every exception raised after setBooleanIgnoreException, including ones from bad parameters or
   * missing beans, goes to the catch blocks at the end. Those clear any buffered output and hand
   * the error to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;

    setBooleanIgnoreException();

    try {
      // The first request, or any request after a failed load, runs the load. Two first requests
      // arriving together may both run it, and each writes the same array.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments request no HTTP session, an 8192-character buffer and auto-flush. Output
      // stays in the buffer, and the response remains uncommitted, until the buffer fills or the
      // page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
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
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );
      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );

response.setContentType("text/html;charset=UTF-8");

      out.print( _jspx_html_data[19] );
// These headers must be set before the buffer first flushes, because a committed response ignores
// new headers.
response.setHeader("Pragma", "No-cache");

      out.print( _jspx_html_data[20] );
response.setDateHeader("Expires", 0);

      out.print( _jspx_html_data[21] );
response.setHeader("Cache-Control", "no-cache");

      out.print( _jspx_html_data[22] );

      out.print( _jspx_html_data[23] );

String header = null;

      out.print( _jspx_html_data[24] );

// The command context must already be stored as a request attribute. Without it, ctx is null and
// the next line throws into the page's exception handler.
CommandContext ctx = (CommandContext) request.getAttribute("CommandContext");
ctx.getUserId();
Locale              jLocale         = ctx.getLocale();
String lang=ctx.getLanguageId().toString().trim();       // langId  value like -1, -2, -3

// Holds the localized labels for every heading and caption printed below, keyed by strings such as
// "Packslip" and "PSNoRows".
Hashtable pslipNLS = (Hashtable)ResourceDirectory.lookup("inventory.FulfillmentNLS", jLocale);

String  pslip     = request.getParameter("orderNumber");
String  psrelease = request.getParameter("releaseNumber");

String  pslipTitle = (String)pslipNLS.get("Packslip");
pslipTitle      = UIUtil.toHTML(pslipTitle);

// The bean is keyed by order id and release number before activation. parsePackSlipXml then turns
// its stored pack slip XML into the detail bean read below.
OrderReleaseDataBean orderRelease = new OrderReleaseDataBean();
orderRelease.setDataBeanKeyOrdersId(pslip);
orderRelease.setDataBeanKeyOrderReleaseNum(psrelease);

DataBeanManager.activate(orderRelease,request);
PackslipDetailDataBean pacslip = orderRelease.parsePackSlipXml();

PackslipOrderItemDataBean orderitems[] = null;
PackslipOrderItemDataBean orderItem = null;
PackslipItemComponentDataBean orderItemComponent = null;

// Initialize Packslip data
String sName = "";
String lastName = "";
String firstName = "";

String streetAdress = "";
String cityAdress = "";
String stateAdress = "";
String zipCode = "";
String country = "";
String streetAdress1_F ="";
String streetAdress2_F ="";
String streetAdress3_F ="";
String cityAdress_F ="";
String stateAdress_F ="";
String zipCode_F ="";
String country_F ="";
String recipient="";
String address1 ="";
String address2 ="";
String address3 ="";

String cityInfo= ", ";
String stateInfo= " ";

String orderDateString = null;
String userId = "";
String fulfillmentCenter = "";
String pickBatchNumber = "";
String storeName = "";
int sLen = 0;

String shippingProvider = "";
String middleName ="";
String middleName_1 =" ";
String invoiceMethod = "";
String ordertime ="";

// When no pack slip was parsed, the text fields keep the defaults declared above and sLen stays 0.
// The page then shows the no-rows message instead of item rows.
if (pacslip != null)
{
     storeName = pacslip.getStoreName();
     if (storeName == null)
     {
          storeName = "";
     }

     fulfillmentCenter = pacslip.getFulfillmentCenter();
     if(fulfillmentCenter == null)
     {
          fulfillmentCenter = "";
     }

     pickBatchNumber = pacslip.getPickbatchNumber();
     if(pickBatchNumber == null)
     {
          pickBatchNumber = "";
     }

     invoiceMethod = pacslip.getInvoiceMethod();
     if (invoiceMethod == null)
     {
          invoiceMethod = "";
     }

     // Each non-null address part gets a trailing space so that plain concatenation separates the
     // parts, and a null part contributes nothing. For example, "12 Main St" and a null second
     // line give address1 "12 Main St ".
     streetAdress = pacslip.getAddress1();
     if (streetAdress == null)
     {
          streetAdress = "";
     }
     else
     {
          streetAdress = streetAdress + " ";
     }

     String streetAdress2 = pacslip.getAddress2();
     if (streetAdress2 == null)
     {
          streetAdress2 = "";
     }
     else
     {
          streetAdress2 = streetAdress2 + " ";
     }

     String streetAdress3 = pacslip.getAddress3();
     if (streetAdress3 == null)
     {
          streetAdress3 = "";
     }
     else
     {
          streetAdress3 = streetAdress3 + " ";
     }

     cityAdress = pacslip.getCity();
     if (cityAdress == null)
     {
          cityAdress = "";
     }
     else
     {
          cityAdress = cityAdress + " ";
     }

     stateAdress = pacslip.getState();
     if (stateAdress == null)
     {
          stateAdress = "";
     }
     else
     {
          stateAdress = stateAdress + " ";
     }

     zipCode = pacslip.getZip();
     if (zipCode == null)
     {
          zipCode = "";
     }
     else
     {
          zipCode = zipCode + " ";
     }

     country = pacslip.getCountry();
     if (country == null)
     {
          country = "";
     }
     else
     {
          country = country + " ";
     }

     userId   =  pacslip.getCustomerNumber();
     firstName = pacslip.getFirstName();
     if(firstName == null){
          firstName = "";
     }
     lastName = pacslip.getLastName();
     if(lastName == null){
          lastName = "";
     }
     middleName = pacslip.getMiddleName();

     // The middle name carries its own trailing space, so a missing one leaves no double space.
     // For example, "Ann", "B" and "Lee" give "Ann B Lee", while a null middle name gives "Ann
     // Lee".
     if (middleName == null)
     {
          middleName_1 = "";
     }
     else
     {
          middleName_1 = middleName + " ";
     }

     String dateString = pacslip.getOrderDate();
     shippingProvider = pacslip.getShippingProvider();
     if(dateString == null)
     {
          orderDateString = "";
     }
     else
     {
          // Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form. Any other
          // order date format throws IllegalArgumentException into the page's exception handler.
          Timestamp ts= Timestamp.valueOf(dateString);
          orderDateString = TimestampHelper.getDateFromTimestamp(ts, jLocale);
     }

     orderitems = pacslip.getPackslipOrderItemList();

     if (orderitems!=null)
     {
          sLen = orderitems.length;
     }

     // The recipient and address are laid out differently depending
     // on the language id of the store.

     if(lang.equals("-3"))
     {
          recipient=firstName + " " + middleName_1 + lastName;
          address1=streetAdress + streetAdress2 + streetAdress3;
          address2=zipCode + cityAdress;
          address3=stateAdress + country;
     }
     else if(lang.equals("-6"))
     {
          recipient=firstName + " " + middleName_1 + lastName;
          address1=streetAdress + streetAdress2 + streetAdress3;
          address2=zipCode + cityAdress;
          address3=stateAdress + country;
     }
     else if(lang.equals("-5"))
     {
          recipient=firstName + " " + middleName_1 + lastName;
          address1=streetAdress + streetAdress2 + streetAdress3;
          address2=zipCode + cityAdress;
          address3=stateAdress + country;
     }
     else if(lang.equals("-2"))
     {
          recipient=firstName + " " + middleName_1 + lastName;
          address1=streetAdress + streetAdress2 + streetAdress3;
          address2=zipCode + cityAdress;
          address3=stateAdress + country;
     }
     else if(lang.equals("-4"))
     {
          recipient=firstName + " " + middleName_1 + lastName;
          address1=streetAdress + streetAdress2 + streetAdress3;
          address2=zipCode + cityAdress;
          address3=stateAdress + country;
     }
     else if(lang.equals("-7"))
     {
          recipient=lastName + firstName;
          address1=country;
          address2=stateAdress + cityAdress;
          address3=streetAdress + streetAdress2 + streetAdress3 + zipCode;
     }
     else if(lang.equals("-10"))
     {
          recipient=lastName + firstName;
          address1=country + zipCode;
          address2=stateAdress + cityAdress;
          address3=streetAdress + streetAdress2 + streetAdress3;
     }
     else if(lang.equals("-9"))
     {
          recipient=lastName + firstName;
          address1=zipCode + country;
          address2=stateAdress + cityAdress;
          address3=streetAdress + streetAdress2 + streetAdress3;
     }
     else if(lang.equals("-8"))
     {
          recipient=lastName + firstName;
          address1=country + stateAdress;
          address2=zipCode + cityAdress;
          address3=streetAdress + streetAdress2 + streetAdress3;
     }
     else
     {
          // default behavior
          recipient=firstName + " " + middleName_1 + lastName;
          address1=streetAdress + streetAdress2 + streetAdress3;
          address2=cityAdress + stateAdress;
          address3=zipCode + country;
     }

}

      out.print( _jspx_html_data[25] );
      out.print(fHeader);
      out.print( _jspx_html_data[26] );
      out.print(UIUtil.getCSSFile(jLocale));
      out.print( _jspx_html_data[27] );
      out.print(pslipTitle);
      out.print( _jspx_html_data[28] );


// Both parameters must be present and numeric. A missing or non-numeric value throws
// NumberFormatException into the page's exception handler.
int index =Integer.parseInt(request.getParameter("startindex"));
int size =Integer.parseInt(request.getParameter("listsize"));

int index1=index+size;
int bnColor=1;

//Calculate the total pages
int totalPages=sLen/size;

      // Localized labels and pack slip values are passed through UIUtil.toHTML before printing.
      // Request parameters are checked for null first, so an absent value is printed directly
      // rather than escaped.
      out.print( _jspx_html_data[29] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("StoreName")));
      out.print( _jspx_html_data[30] );
      out.print(UIUtil.toHTML(storeName));
      out.print( _jspx_html_data[31] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PickBatchID")));
      out.print( _jspx_html_data[32] );
      out.print(UIUtil.toHTML(pickBatchNumber));
      out.print( _jspx_html_data[33] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("FFCName")));
      out.print( _jspx_html_data[34] );
      out.print(UIUtil.toHTML(fulfillmentCenter));
      out.print( _jspx_html_data[35] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PSOrderNumber")));
      out.print( _jspx_html_data[36] );
      out.print(pslip != null ? UIUtil.toHTML(pslip) : pslip);
      out.print( _jspx_html_data[37] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PSOrderDate")));
      out.print( _jspx_html_data[38] );
      out.print(orderDateString != null ? UIUtil.toHTML(orderDateString) : orderDateString);
      out.print( _jspx_html_data[39] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PSReleaseNumber")));
      out.print( _jspx_html_data[40] );
      out.print(psrelease != null ? UIUtil.toHTML(psrelease) : psrelease);
      out.print( _jspx_html_data[41] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PSShippingProvider")));
      out.print( _jspx_html_data[42] );
      out.print(shippingProvider != null ? UIUtil.toHTML(shippingProvider) : shippingProvider);
      out.print( _jspx_html_data[43] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PSCustomerNumber")));
      out.print( _jspx_html_data[44] );
      out.print(userId != null ? UIUtil.toHTML(userId) : userId);
      out.print( _jspx_html_data[45] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PSShippingAddress")));
      out.print( _jspx_html_data[46] );
      out.print(UIUtil.toHTML(recipient));
      out.print( _jspx_html_data[47] );
      out.print(UIUtil.toHTML((String)pslipNLS.get("PSInvoice")));
      out.print( _jspx_html_data[48] );
      out.print(UIUtil.toHTML(invoiceMethod));
      out.print( _jspx_html_data[49] );
      out.print(UIUtil.toHTML(address1));
      out.print( _jspx_html_data[50] );
      out.print(UIUtil.toHTML(address2));
      out.print( _jspx_html_data[51] );
      out.print(UIUtil.toHTML(address3));
      out.print( _jspx_html_data[52] );
      // Opens the item list table and prints one heading per column. The six columns are in the
      // same order as the cells added for each row below.
      out.print( comm.startDlistTable((String)pslipNLS.get("PackslipList")) );
      out.print( _jspx_html_data[53] );
      out.print( comm.startDlistRowHeading() );
      out.print( _jspx_html_data[54] );
      out.print( _jspx_html_data[55] );
      out.print( comm.addDlistColumnHeading((String)pslipNLS.get("PSSKU"),null,false) );
      out.print( _jspx_html_data[56] );
      out.print( comm.addDlistColumnHeading((String)pslipNLS.get("PSQuantity"),null,false) );
      out.print( _jspx_html_data[57] );
      out.print( comm.addDlistColumnHeading((String)pslipNLS.get("PSProduct"),null,false) );
      out.print( _jspx_html_data[58] );
      out.print( comm.addDlistColumnHeading((String)pslipNLS.get("PSDescription"),null,false) );
      out.print( _jspx_html_data[59] );
      out.print( comm.addDlistColumnHeading((String)pslipNLS.get("PSUnitPrice"),null,false) );
      out.print( _jspx_html_data[60] );
      out.print( comm.addDlistColumnHeading((String)pslipNLS.get("PSTotalPriceCurrency"),null,false) );
      out.print( _jspx_html_data[61] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[62] );


      // Whenever sLen is above zero, orderitems is non-null, because sLen is only set from its
      // length.
      for(int j=0; j< sLen; j++)
      {
           orderItem = orderitems[j];
           String SKU = orderItem.getSKU();
           String ProductName   = orderItem.getProductName();
           String Description = orderItem.getProductDescription();
           String Quantity = orderItem.getQuantity();
           String UnitPrice = orderItem.getUnitPrice();
           String TotalPrice =  orderItem.getTotalPrice();
           String Currency = orderItem.getCurrency();
           // The currency must be non-null here. Trimming removes padding, so a total of "19.99"
           // with a currency of "USD " becomes "19.99(USD)".
           Currency = Currency.trim();

           String currencyForm = TotalPrice + "(" + Currency + ")";

      out.print( _jspx_html_data[63] );
      out.print( comm.startDlistRow(bnColor) );
      out.print( _jspx_html_data[64] );
      out.print( comm.addDlistColumn(UIUtil.toHTML(SKU),"none") );
      out.print( _jspx_html_data[65] );
      out.print( comm.addDlistColumn(Quantity,"none") );
      out.print( _jspx_html_data[66] );
      out.print( comm.addDlistColumn(UIUtil.toHTML(ProductName),"none") );
      out.print( _jspx_html_data[67] );
      out.print( comm.addDlistColumn(UIUtil.toHTML(Description),"none") );
      out.print( _jspx_html_data[68] );
      out.print( comm.addDlistColumn(UnitPrice,"none") );
      out.print( _jspx_html_data[69] );
      out.print( comm.addDlistColumn(currencyForm,"none") );
      out.print( _jspx_html_data[70] );
      out.print( comm.endDlistRow() );
      out.print( _jspx_html_data[71] );

           // One row-shading counter alternates between 1 and 2 across item rows and component
           // rows alike. An item shaded 1 with two components gives component shades 2 and 1, so
           // the next item starts at 2.
           if (bnColor==1) bnColor=2;
           else bnColor=1;

           // loop thru and retrieve the item components - if any
           int k = 0;

           // A null component list adds no component rows. Each component row reuses the item
           // table's column layout, with both price cells left empty.
           PackslipItemComponentDataBean[] compitems = orderItem.getPackslipItemComponentList();
           if (compitems !=null)
           {
                int kLen = compitems.length;
                for (k=0;k<kLen;k++)
                {
                     orderItemComponent = compitems[k];
                     // The "..." prefix sets a component's SKU apart from the item SKUs, so a
                     // component SKU "ABC123" is shown as "...ABC123".
                     String SComponentSKU = "..." ;
	                 SComponentSKU =    SComponentSKU + orderItemComponent.getSKU();
                     String PComponentName = orderItemComponent.getProductName();
                     String DComponentDesc = orderItemComponent.getProductDescription();
                     String QComponentQty =  orderItemComponent.getQuantity();
                     String UnitPriceComponent = "" ;
                     String TotalPriceComponent = "";

	           out.print( _jspx_html_data[72] );
	           out.print( comm.startDlistRow(bnColor) );
	           out.print( _jspx_html_data[73] );
	           out.print( comm.addDlistColumn(UIUtil.toHTML(SComponentSKU),"none") );
	           out.print( _jspx_html_data[74] );
	           out.print( comm.addDlistColumn(QComponentQty,"none") );
	           out.print( _jspx_html_data[75] );
	           out.print( comm.addDlistColumn(UIUtil.toHTML(PComponentName),"none") );
	           out.print( _jspx_html_data[76] );
	           out.print( comm.addDlistColumn(UIUtil.toHTML(DComponentDesc),"none") );
	           out.print( _jspx_html_data[77] );
	           out.print( comm.addDlistColumn(TotalPriceComponent,"none") );
	           out.print( _jspx_html_data[78] );
	           out.print( comm.addDlistColumn(UnitPriceComponent,"none") );
	           out.print( _jspx_html_data[79] );
	           out.print( comm.endDlistRow() );
	           out.print( _jspx_html_data[80] );


                    if (bnColor==1) bnColor=2;
                    else bnColor=1;
                }
           }
      out.print( _jspx_html_data[81] );

      }
      out.print( _jspx_html_data[82] );
      out.print( comm.endDlistTable() );
      out.print( _jspx_html_data[83] );

// Shown only when there are no item rows, either because the pack slip or its item list was null
// or because the list was empty.
if (sLen==0)
{

      out.print( _jspx_html_data[84] );
      out.print( UIUtil.toHTML((String)pslipNLS.get("PSNoRows")) );
      out.print( _jspx_html_data[85] );

}

      out.print( _jspx_html_data[86] );

    } catch (Exception e) {
      // Clearing the buffer discards any partly printed page before the error is handled. If the
      // page context was never created, the error is rethrown to the container as a
      // ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch ( Throwable e ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on both success and failure. It flushes whatever remains in the buffer and always
      // returns the page context to the factory that issued it.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

      /**
       * Reads the init parameter from the servlet configuration on the first call only. Only a
       * value equal to "true", ignoring case, turns throwException off.
       */
      private void setBooleanIgnoreException () {
        if (checkedAttributeIgnoreException == false) {
          checkedAttributeIgnoreException = true;
          String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
          if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
          }
        }
      }
}
