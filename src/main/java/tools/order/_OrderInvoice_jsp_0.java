/*
 * Renders an HTML invoice page for the order named by the orderId request parameter. Fixed markup
 * chunks are loaded once from a serialized classpath resource into html_data and printed in a set
 * order, mixed with values from the order bean, its items, its invoices, locale labels and the
 * order's address. _jspService drives the whole flow: one-time init, bean activation,
 * address-format scaffolding, then one section per invoice listing the order's items, and a
 * no-invoices message when the list is empty. getAddress and getOrderItemName activate a fresh
 * bean per call and return null or an empty string instead of throwing.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;
import com.ibm.commerce.payment.beans.InvoiceDataBean;
import com.ibm.commerce.payment.beans.InvoiceDetailDataBean;
import com.ibm.commerce.payment.beans.InvoiceListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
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

/**
 * Each request goes through _jspService; html_data and the flags below are static, so they are
 * shared by every request handled by this class.
 */
public class _OrderInvoice_jsp_0 extends HttpJspBase {

    /**
     * Builds an address bean for the id and activates it against the request, which fills its
     * fields from stored data. Returns null for a null or empty id, and also returns null after
     * printing the stack trace when activation or anything else throws, so callers must check for
     * null before using the result.
     */
    public com.ibm.commerce.user.beans.AddressDataBean getAddress(String addressId, HttpServletRequest request) {

         try {
             if (addressId != null && !addressId.equals("")) {
                 com.ibm.commerce.user.beans.AddressDataBean addressBean = new com.ibm.commerce.user.beans.AddressDataBean();
                 addressBean.setAddressId(addressId);

                 com.ibm.commerce.beans.DataBeanManager.activate(addressBean, request);
                 return addressBean;
             } else {
                 return null;
             }
         } catch (Exception e) {
             System.out.println("DEBUG: Exception in getAddress()");
             e.printStackTrace();
             return null;
         }
     }

     /**
      * Activates a catalog entry bean for the id and returns its description name. Any exception,
      * including a NullPointerException from a null description, is caught and turned into "", and
      * a null name also gives "", so the page prints an empty cell instead of failing.
      */
     public String getOrderItemName(String catentId, HttpServletRequest request) {
         try {
            com.ibm.commerce.catalog.beans.CatalogEntryDataBean catentryBean = new com.ibm.commerce.catalog.beans.CatalogEntryDataBean();
            catentryBean.setCatalogEntryID(catentId);
            com.ibm.commerce.beans.DataBeanManager.activate(catentryBean, request);

            String name = catentryBean.getDescription().getName();
            if (name == null) {
                return "";
            }
            return name;
         } catch (Exception e) {
            System.out.println("Exception in getOrderItemName()");
            e.printStackTrace();
            return "";
         }
     }

    /**
     * Markup fragments indexed in print order; null until _jspx_init has run.
     */
    static char html_data[][] = null;
    /**
     * Volatile, so a thread that reads true also sees the html_data assigned before the flag was
     * written.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Set on the first call of setBooleanIgnoreException so the init parameter is read only once.
     */
    private static boolean checkedAttributeIgnoreException = false;

    /**
     * Starts true and turns false only when the init parameter equals "true", ignoring case.
     */
    private static boolean throwException = true;

    /**
     * Reads a serialized char[][] from the resource beside this class. Any failure, such as a
     * missing resource, a wrong object type or an IO error, becomes a JasperException, so the
     * request fails before any output is written.
     */
    public final void _jspx_init() throws JasperException {
    
    ObjectInputStream inputStream  = null;
    InputStream is  = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream ( "tools/order/_OrderInvoice_jsp_0.dat" );  
      inputStream = new ObjectInputStream ( is );          
      html_data = (char [][] ) inputStream.readObject();       
    } catch ( Exception e ) {
        throw new JasperException("Unable to open data file");
    } finally {
        // Closing the ObjectInputStream also closes the stream it wraps; the else branch closes
        // the raw stream only when the wrapper was never built.
        if ( inputStream != null ) {
            try {
                inputStream.close();
            }
            catch ( IOException e ) {}
        } else if ( is != null ) {
            try { is.close(); } catch (IOException e) {}
        }        
    }
    }

    /**
     * Writes the whole page. Page-level state (labels, order, items, invoices, address format) is
     * set up before the invoice loop, which reuses the variable i as its index. Exceptions
     * anywhere in the try go to the page's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    
    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    
    // Runs outside the try, so a failure here escapes without page error handling.
    setBooleanIgnoreException();      
    
    try {
        
        // The flag is set only after init succeeds, so a failed load is tried again on the next
        // request.
        if (! _jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }             
        
        factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Uses an 8192-byte buffer with auto-flush and takes part in the session; the catch blocks
        // can discard only what is still in this buffer.
        pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        out = pageContext.getOut();
    
      out.print( html_data[0] );
      out.print( html_data[1] );
      out.print( html_data[2] );
      out.print( html_data[3] );
      out.print( html_data[4] );
      out.print( html_data[5] );
      out.print( html_data[6] );
      out.print( html_data[7] );
      out.print( html_data[8] );
      out.print( html_data[9] );
      out.print( html_data[10] );
      out.print( html_data[11] );
      out.print( html_data[12] );
      out.print( html_data[13] );
      out.print( html_data[14] );
      out.print( html_data[15] );
      out.print( html_data[16] );
      out.print( html_data[17] );
      out.print( html_data[18] );
      out.print( html_data[19] );

  // The CommandContext attribute must be present; if it is absent, getLocale throws a
  // NullPointerException that ends up on the error page.
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
  Locale jLocale = commandContext.getLocale();
  Integer jLangId = commandContext.getLanguageId();
  commandContext.getStoreId();
  commandContext.getCurrency();

  // Localized labels by key; a missing key prints as "null" through out.print.
  Hashtable rloc = (Hashtable)ResourceDirectory.lookup("order.orderInvoice", jLocale);


  String orderId = new JSPHelper(request).getParameter("orderId");


  int i, j, k;
  OrderDataBean orderBean = new OrderDataBean();
  OrderItemDataBean orderItemBeans[] = null;
  // Empty arrays let the invoice loops run zero times when there is no orderId or the lookup
  // fails.
  InvoiceDataBean[] invoiceDataBeans = new InvoiceDataBean[0];
  InvoiceDetailDataBean[] invoiceDetailDataBeans = new InvoiceDetailDataBean[0];


  // With no orderId the order bean stays unactivated and the page still renders, showing the
  // no-invoices message.
  if (orderId != null && !orderId.equals("")) {

     try {

        // Turns off the bean's security check before activation.
        orderBean.setSecurityCheck(false);
        orderBean.setOrderId(orderId);
        DataBeanManager.activate(orderBean, request);

        orderItemBeans = orderBean.getOrderItemDataBeans();


        InvoiceListDataBean ildb = new InvoiceListDataBean();
        ildb.setDataBeanKeyOrdersId(orderId);
        DataBeanManager.activate(ildb, request);

        invoiceDataBeans = ildb.getInvoiceList();

        // Same length as the invoice list, but every entry stays null until parseInvoiceXml fills
        // it further down.
        invoiceDetailDataBeans = new InvoiceDetailDataBean[invoiceDataBeans.length];

    } catch (Exception e) {
       // Any failure resets both arrays to empty, so the page shows the no-invoices branch;
       // orderItemBeans keeps whatever was assigned before the failure.
       invoiceDataBeans = new InvoiceDataBean[0];
       invoiceDetailDataBeans = new InvoiceDetailDataBean[0];
    }

 }
 
 Hashtable addrFormats = (Hashtable) ResourceDirectory.lookup("order.addressFormats");
 // Format is keyed by the locale's string form, for example "addressFormats.en_US", and falls back
 // to the default entry when that key is absent.
 Hashtable addrFormat = (Hashtable)XMLUtil.get(addrFormats, "addressFormats." + jLocale.toString());

 if ( addrFormat == null ) {
   addrFormat = (Hashtable)XMLUtil.get(addrFormats, "addressFormats.default");
 }

      out.print( html_data[20] );
      out.print( UIUtil.getCSSFile(jLocale) );
      out.print( html_data[21] );
      out.print( rloc.get("invoiceTitle") );
      out.print( html_data[22] );
      out.print( jLangId );
      out.print( html_data[23] );
      out.print( jLocale );
      out.print( html_data[24] );
      out.print( orderBean.getCurrency() );
      out.print( html_data[25] );
     // Visits i from 2 up to addrFormat.size() - 1; for a format of size 4 that is line2 and
     // line3. line1 is written separately after this loop.
     for (i=2; i < addrFormat.size(); i++) { 
         String elements = null;
         String[] elementNames = null;
         elements = (String)XMLUtil.get(addrFormat, "line" + i + ".elements");
         // Splits the comma list of element names; each name is printed into twelve slots of the
         // repeated markup.
         elementNames = Util.tokenize(elements, ",");
         for ( j=0; j < elementNames.length; j++) { 
      out.print( html_data[26] );
      out.print( elementNames[j] );
      out.print( html_data[27] );
      out.print( elementNames[j] );
      out.print( html_data[28] );
      out.print( elementNames[j] );
      out.print( html_data[29] );
      out.print( elementNames[j] );
      out.print( html_data[30] );
      out.print( elementNames[j] );
      out.print( html_data[31] );
      out.print( elementNames[j] );
      out.print( html_data[32] );
      out.print( elementNames[j] );
      out.print( html_data[33] );
      out.print( elementNames[j] );
      out.print( html_data[34] );
      out.print( elementNames[j] );
      out.print( html_data[35] );
      out.print( elementNames[j] );
      out.print( html_data[36] );
      out.print( elementNames[j] );
      out.print( html_data[37] );
            } 

      out.print( html_data[38] );
            } 

      out.print( html_data[39] );

      String elements = null;
      String[] elementNames = null;
      // The first address line gets its own markup pattern, with three slots per element name.
      elements = (String)XMLUtil.get(addrFormat, "line1.elements");
      elementNames = Util.tokenize(elements, ",");
      for ( j=0; j < elementNames.length; j++) { 

      out.print( html_data[40] );
      out.print( elementNames[j] );
      out.print( html_data[41] );
      out.print( elementNames[j] );
      out.print( html_data[42] );
      out.print( elementNames[j] );
      out.print( html_data[43] );
             } 
      out.print( html_data[44] );
     out.print( rloc.get("orderInvoicesTitle") );
      out.print( html_data[45] );

     // With exactly one invoice its details are parsed here, because the parsing loop below runs
     // only when there is more than one invoice.
     if  (invoiceDataBeans.length > 0 ) {

        invoiceDetailDataBeans[0] = invoiceDataBeans[0].parseInvoiceXml();
     }

     // With more than one invoice, an index of links is printed first, and each invoice's details
     // are parsed while its link is written.
     if  (invoiceDataBeans.length > 1 ) {

      out.print( html_data[46] );
      out.print( UIUtil.toJavaScript((String)rloc.get("invoiceLinkInstr")));
      out.print( html_data[47] );
   for (i=0; i < invoiceDataBeans.length; i++) { 
         
         invoiceDetailDataBeans[i] = invoiceDataBeans[i].parseInvoiceXml();

      out.print( html_data[48] );
      out.print( invoiceDetailDataBeans[i].getInvoiceNumber() );
      out.print( html_data[49] );
      out.print( UIUtil.toJavaScript((String)rloc.get("invoiceLink")));
      out.print( html_data[50] );
      out.print( invoiceDetailDataBeans[i].getInvoiceNumber() );
      out.print( html_data[51] );
   } 

      out.print( html_data[52] );
     } 

      out.print( html_data[53] );
   // One full section per invoice; by this point every invoiceDetailDataBeans[i] has been filled
   // by one of the two parse steps above.
   for (i=0; i < invoiceDataBeans.length; i++) { 
      out.print( html_data[54] );
      out.print( invoiceDetailDataBeans[i].getInvoiceNumber() );
      out.print( html_data[55] );
      out.print( rloc.get("viewInvoiceNumber") );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[56] );
      out.print( invoiceDetailDataBeans[i].getInvoiceNumber() );
      out.print( html_data[57] );
      out.print( rloc.get("viewInvoiceStoreName") );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[58] );
      out.print( invoiceDetailDataBeans[i].getSellerName() );
      out.print( html_data[59] );
      out.print( rloc.get("viewInvoiceOrderNumber" ) );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[60] );
      out.print( orderBean.getOrderId() );
      out.print( html_data[61] );
      out.print( rloc.get("viewInvoiceReleaseNumber") );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[62] );
      out.print( invoiceDetailDataBeans[i].getReleaseNumber() );
      out.print( html_data[63] );
      out.print( rloc.get("viewInvoicePONumber") );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[64] );
      out.print( invoiceDetailDataBeans[i].getCustomerPONumber() );
      out.print( html_data[65] );
      
          // Year, month and day come back as strings; a non-numeric value throws
          // NumberFormatException, which goes to the page's error handling.
          int orderYear = new Integer(invoiceDetailDataBeans[i].getYearOfOrderDate()).intValue();
          int orderMonth = new Integer(invoiceDetailDataBeans[i].getMonthOfOrderDate()).intValue();
          int orderDay = new Integer(invoiceDetailDataBeans[i].getDayOfOrderDate()).intValue();

          // getInstance starts at the current time and set replaces only year, month and day, so
          // the time-of-day fields keep their current values.
          Calendar orderDate = Calendar.getInstance();
          orderDate.set(orderYear, orderMonth, orderDay);
          long t = (orderDate.getTime()).getTime();
          Timestamp timeStamp = new Timestamp(t);
          String dateStr = com.ibm.commerce.utils.TimestampHelper.getDateFromTimestamp(timeStamp, jLocale);
          
      out.print( html_data[66] );
      out.print( rloc.get("viewInvoiceOrderDate") );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[67] );
      out.print( dateStr );
      out.print( html_data[68] );
      out.print( rloc.get("viewInvoiceCustomerName") );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[69] );
      
          // The order's address is looked up again for every invoice; a null result leaves the
          // name and address cells empty.
          AddressDataBean addrdb = getAddress(orderBean.getAddressId(), request);
          
          if (addrdb != null) {
              
      out.print( html_data[70] );
      out.print( UIUtil.toJavaScript(addrdb.getFirstName()) );
      out.print( html_data[71] );
      out.print( UIUtil.toJavaScript(addrdb.getLastName()) );
      out.print( html_data[72] );
          }
          
      out.print( html_data[73] );
      out.print( rloc.get("viewInvoiceShippingAddress") );
      out.print( rloc.get("viewInvoiceLabelTextSeparator") );
      out.print( html_data[74] );
    if(null != addrdb) { 
      out.print( html_data[75] );
      out.print( UIUtil.toJavaScript(addrdb.getFirstName()) );
      out.print( html_data[76] );
      out.print( UIUtil.toJavaScript(addrdb.getLastName() ));
      out.print( html_data[77] );
      out.print( UIUtil.toJavaScript(addrdb.getAddress1()));
      out.print( html_data[78] );
      out.print( UIUtil.toJavaScript(addrdb.getAddress2()));
      out.print( html_data[79] );
      out.print( UIUtil.toJavaScript(addrdb.getAddress3()));
      out.print( html_data[80] );
      out.print( UIUtil.toJavaScript(addrdb.getCity()));
      out.print( html_data[81] );
      out.print( UIUtil.toJavaScript(addrdb.getState()));
      out.print( html_data[82] );
      out.print( UIUtil.toJavaScript(addrdb.getCountry()));
      out.print( html_data[83] );
      out.print( UIUtil.toJavaScript(addrdb.getZipCode()));
      out.print( html_data[84] );
      out.print( UIUtil.toJavaScript(addrdb.getPhone1()));
      out.print( html_data[85] );
     } 
      out.print( html_data[86] );
      out.print( rloc.get("orderItemInfo")  );
      out.print( html_data[87] );
      out.print( rloc.get("itemName") );
      out.print( html_data[88] );
      out.print( rloc.get("itemNumber")   );
      out.print( html_data[89] );
      out.print( rloc.get("itemQuantity") );
      out.print( html_data[90] );
      out.print( rloc.get("itemPrice")    );
      out.print( html_data[91] );
      out.print( rloc.get("itemTotal")    );
      out.print( html_data[92] );
// Row style alternates, starting with list_row2 on the first printed item.
String nextColor = "list_row2";
     // Running sum of item product totals over the items printed below.
     BigDecimal itemsTotal = new BigDecimal(0.0);

     k=0;
     
     // orderItemBeans is null when there was no orderId or activation failed before it was
     // assigned; the null check then skips the item rows.
     while (orderItemBeans != null && k < orderItemBeans.length) {
        // Items with an empty catalog entry id are skipped entirely: no row and no addition to
        // itemsTotal. The cast requires each data bean to be an OrderItemAccessBean.
        if (((OrderItemAccessBean) orderItemBeans[k]).getCatalogEntryId().length() == 0) {
           k++;
           continue;
        }

        itemsTotal = itemsTotal.add(((OrderItemAccessBean) orderItemBeans[k]).getTotalProductInEJBType());
      out.print( html_data[93] );
      out.print( UIUtil.toHTML(nextColor));
      out.print( html_data[94] );
      // Each row activates a new catalog bean to get the display name, or "" if that lookup fails.
      out.print( getOrderItemName(((OrderItemAccessBean) orderItemBeans[k]).getCatalogEntryId(), request ));
      out.print( html_data[95] );
out.print( ((OrderItemAccessBean) orderItemBeans[k]).getPartNumber()     );
      out.print( html_data[96] );
out.print( ((OrderItemAccessBean) orderItemBeans[k]).getQuantity()       );
      out.print( html_data[97] );
out.print( ((OrderItemAccessBean) orderItemBeans[k]).getPrice()           );
      out.print( html_data[98] );
out.print( ((OrderItemAccessBean) orderItemBeans[k]).getTotalProduct()   );
      out.print( html_data[99] );
// Swaps the style after each printed row, so skipped items do not break the alternation.
if (nextColor.equals("list_row2")) nextColor = "list_row1"; else nextColor ="list_row2";
        k++;
     } 

      out.print( html_data[100] );
      out.print( rloc.get("totalTax") );
      out.print( html_data[101] );
      // i is still the invoice loop index here, because the item loop counts with k.
      out.print( UIUtil.toJavaScript(invoiceDetailDataBeans[i].getTax()));
      out.print( html_data[102] );
      out.print( rloc.get("shippingCharge") );
      out.print( html_data[103] );
      out.print( UIUtil.toJavaScript(invoiceDetailDataBeans[i].getTotalShipping()));
      out.print( html_data[104] );
      out.print( rloc.get("shippingTax") );
      out.print( html_data[105] );
      out.print( UIUtil.toJavaScript(invoiceDetailDataBeans[i].getTotalShippingTax()));
      out.print( html_data[106] );
      out.print( rloc.get("adjustment") );
      out.print( html_data[107] );
      out.print( UIUtil.toJavaScript(invoiceDetailDataBeans[i].getTotalAdjustments()));
      out.print( html_data[108] );
      out.print( rloc.get("grandTotal") );
      out.print( html_data[109] );
      out.print( orderBean.getCurrency() );
      out.print( html_data[110] );
      out.print( UIUtil.toJavaScript(invoiceDetailDataBeans[i].getTotalAmount()));
      out.print( html_data[111] );

        // The back-to-top link only makes sense when the link index above was printed, which
        // happens only with more than one invoice.
        if  (invoiceDataBeans.length > 1 ) {
      out.print( html_data[112] );
      out.print( rloc.get("go2TopLink") );
      out.print( html_data[113] );
        }
      out.print( html_data[114] );
  } 

      // Written once after the loop; it is the only invoice content when the list is empty, either
      // because none exist or because the lookup failed.
      if (invoiceDataBeans.length == 0) {
      out.print( html_data[115] );
      out.print( rloc.get("noInvoicesToList") );
      out.print( html_data[116] );
  } 
      out.print( html_data[117] );
 
    } catch (Exception e) {
      // Drops whatever output is still buffered so the error page is not mixed with partial
      // markup; output already flushed cannot be taken back.
      if (out != null && out.getBufferSize() != 0) {
                 out.clearBuffer();
      }
      // Without a page context there is no error page to forward to, so the cause is rethrown
      // wrapped in a ServletException.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0) {
                 out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Runs on success and on failure, pushing any remaining buffered output to the response.
      if (out != null) {
          out.flush();
      }

      // Returns the page context to the factory; it is skipped when the factory was never
      // obtained.
      if (factory != null) factory.releasePageContext(pageContext);
	}
  
} 
/**
 * Reads the jsp.repeatTag.ignoreException init parameter once per class, on the first request, and
 * sets throwException to false only when its value is "true" in any letter case.
 */
private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException) {
		return;	//already checked, returning
	}
	checkedAttributeIgnoreException = true;
	String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (ignoreException != null) {
		if (ignoreException.toLowerCase().equals("true")) {
			 throwException = false;
		}
	}
  }  
}
