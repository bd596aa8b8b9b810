/*
 * Renders a paged list of products for an order tool. It loads fixed page text blocks from a
 * serialized class-path resource once, then mixes them with values from the request's
 * CommandContext, localized labels, and a ProductListBean filtered by name and SKU. _jspService
 * drives the whole response, calling _jspx_init on first use and getFormattedAmount for each row's
 * unit price. Prices use the context currency unless the customer has a preferred currency. Rows
 * start at startindex and run for listsize entries, stopping at the bean's list size.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.price.utils.MonetaryAmount;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.ProductListBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;

public class _OrderProductListB2C_jsp_0 extends org.apache.jasper.runtime.HttpJspBase
{
  /**
   * Text blocks that _jspService writes in a fixed order. _jspx_init fills them and every request
   * shares them, so each index used below must exist in the loaded array.
   */
  static char[][] _jspx_html_data = null;


      static final String fHeader = "";

  /**
   * Wraps amount and currency in a MonetaryAmount and formats it through a
   * FormattedMonetaryAmountDataBean built on a StoreDataBean that holds only storeId. Any failure
   * returns an empty string, so one bad price leaves a blank cell instead of failing the page.
   */
  public String getFormattedAmount(BigDecimal amount, String currency, Integer languageId, String storeId) {
    try {
      com.ibm.commerce.common.beans.StoreDataBean storeBean = new com.ibm.commerce.common.beans.StoreDataBean();
      storeBean.setStoreId(storeId);
      FormattedMonetaryAmountDataBean fma = new FormattedMonetaryAmountDataBean(new MonetaryAmount(amount, currency), storeBean, languageId);
      String formattedPrice = ((MonetaryAmountDataBean)fma).getPrimaryFormattedPrice().getFormattedValue().toString();
      return formattedPrice;
    }
    catch (Exception exception) {
      return "";
    }
  }

  /**
   * Set only after _jspx_init returns, so a failed load is tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and is cleared only by setBooleanIgnoreException.
   */
  private static boolean throwException = true;
  /**
   * Reads the char[][] blocks from the resource next to this class. Any failure, including a
   * missing resource, becomes a JasperException. The finally block closes the object stream, or
   * the raw stream when the object stream was never built.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream _jspx_in = null;
    java.io.InputStream is = null;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderProductListB2C_jsp_0.dat");
      _jspx_in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])_jspx_in.readObject();
    }
    catch(Exception e) {
      throw new JasperException( "Unable to open data file");
    }
    finally {
      if ( _jspx_in != null) {
        try { _jspx_in.close(); } catch (IOException _jspx_e){}
      } else if ( is != null) {
        try { is.close(); } catch (IOException _jspx_e) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Called before the try, so the init parameter check runs ahead of any page work.
    setBooleanIgnoreException();
  try {

    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // The arguments give no error page URL, no session, an 8192-character buffer and autoflush.
    pageContext = _jspxFactory.getPageContext(this, request, response,
                  "",false,8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out         = pageContext.getOut();
    // ------------------------ Service Begin  --------------
      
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
    out.write(_jspx_html_data[25]);
    out.write(_jspx_html_data[26]);

      // Replaces the Cp1252 type set above with UTF-8 before the cache headers are added.
      response.setContentType("text/html;charset=UTF-8");
    out.write(_jspx_html_data[27]);

      response.setHeader("Pragma","No-cache");
    out.write(_jspx_html_data[28]);

      response.setDateHeader("Expires",0);
    out.write(_jspx_html_data[29]);

      response.setHeader("Cache-Control","no-cache"); //HTTP 1.1
    out.write(_jspx_html_data[30]);
    out.write(_jspx_html_data[31]);
    out.write(_jspx_html_data[32]);
    out.write(_jspx_html_data[33]);
    out.write(_jspx_html_data[34]);
    out.write(_jspx_html_data[35]);
out.print(CurrencyFormatGenerator.getJSObjects());
    out.write(_jspx_html_data[36]);
    out.write(_jspx_html_data[37]);
    out.write(_jspx_html_data[38]);
    out.write(_jspx_html_data[39]);
    out.write(_jspx_html_data[40]);


// The request must carry a CommandContext attribute. Without it the next call throws and the outer
// catch handles the error.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale jLocale = cmdContext.getLocale();
Integer languageId = cmdContext.getLanguageId();
Integer storeId = cmdContext.getStoreId();
String currency = cmdContext.getCurrency();
ResourceDirectory.lookup("order.orderLabels", jLocale);
Hashtable orderMgmtNLS = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

// -- bean instantiation and parameter reading
JSPHelper jspHelper = new JSPHelper(request);

// get needed parameters

jspHelper.getParameter("orderId");
String customerId = jspHelper.getParameter("customerId");
jspHelper.getParameter("addressId");
jspHelper.getParameter("orderby");
String nameLike = jspHelper.getParameter("searchProductName");
String skuLike 	= jspHelper.getParameter("searchSKUNumber");
jspHelper.getParameter("ActionXMLFile");
// Both paging values must be integers. A missing or non-numeric parameter throws
// NumberFormatException, which reaches the outer catch. Example: startindex 20 and listsize 10
// give endIndex 30.
int startIndex 	= Integer.parseInt(jspHelper.getParameter("startindex"));
int listSize		= Integer.parseInt(jspHelper.getParameter("listsize"));
int endIndex		= startIndex+listSize;

// retrieve the customer's preferred currency
String preferredStoreCurrency = new String();
UserRegistrationDataBean urdb = new UserRegistrationDataBean();
try {
  // set user id to look for
  urdb.setUserId(customerId);
  // Failure to load the customer's registration is ignored, which leaves the empty preferred
  // currency in place.
  DataBeanManager.activate(urdb, request);
  preferredStoreCurrency = urdb.getPreferredCurrency();
}
catch (Exception e) {
  ; 
} 
// Only a non-null, non-empty preferred currency replaces the context currency. The chosen value
// then flows to the bean and to every formatted price.
if(preferredStoreCurrency!=null && !preferredStoreCurrency.equals("")){
  currency = preferredStoreCurrency;
}

int rowStyle = 1;

		// initialize the bean
		ProductListBean bean = new ProductListBean();
		bean.setNameLike(nameLike);
		bean.setSKULike(skuLike);
		bean.setOrderBy("name");
    bean.setShopperId(customerId);
    ((SmartDataBeanImpl) bean).setCommandContext(cmdContext);
    bean.setCurrency(currency);
    
    // get data from the database
    try {
      // Activation errors are swallowed, so the page still renders with whatever the bean holds.
      DataBeanManager.activate(bean, request);
	  } catch (Exception e) { }
    
    // Integer division, so 25 results with listsize 10 give 2. A listsize of 0 throws
    // ArithmeticException here.
    int pageCount = bean.getListSize()/listSize;

    
    out.write(_jspx_html_data[41]);
    out.write(_jspx_html_data[42]);
out.print(UIUtil.getCSSFile(jLocale));
    out.write(_jspx_html_data[43]);
out.print(orderMgmtNLS.get("addProductResultsListTitle"));
    out.write(_jspx_html_data[44]);
out.print(bean.getListSize());
    out.write(_jspx_html_data[45]);
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("noItemsSelected")));
    out.write(_jspx_html_data[46]);
out.print(languageId);
    out.write(_jspx_html_data[47]);
out.print(languageId);
    out.write(_jspx_html_data[48]);
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("invalidQuantityMsg")));
    out.write(_jspx_html_data[49]);
out.print(UIUtil.toJavaScript((String)orderMgmtNLS.get("invalidQuantityMsg")));
    out.write(_jspx_html_data[50]);
out.print(UIUtil.toHTML(nameLike));
    out.write(_jspx_html_data[51]);
out.print(UIUtil.toHTML(skuLike));
    out.write(_jspx_html_data[52]);
out.print(orderMgmtNLS.get("addProductDialogInstructions"));
    out.write(_jspx_html_data[53]);
out.print(comm.startDlistTable((String)orderMgmtNLS.get("addProductResultsListTitle")));
    out.write(_jspx_html_data[54]);
out.print(comm.startDlistRowHeading());
    out.write(_jspx_html_data[55]);
out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemName"), null, false));
    out.write(_jspx_html_data[56]);
out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemNumber"), null, false));
    out.write(_jspx_html_data[57]);
out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemQuantity"), null, false));
    out.write(_jspx_html_data[58]);
out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemDescription"), null, false));
    out.write(_jspx_html_data[59]);
out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemUnitPrice"), null, false));
    out.write(_jspx_html_data[60]);
out.print(comm.endDlistRow());
    out.write(_jspx_html_data[61]);

// Counts rows actually written, not loop positions; the empty-result message below depends on it.
int rowindex = 0;
// Keeps the loop from asking for entries past the list. With 25 results, endIndex 30 becomes 25
// and rows 20 to 24 are shown.
if (endIndex > bean.getListSize()) {
        endIndex = bean.getListSize();
};
for (int i=startIndex; i < endIndex; i++) {
    Long[] tradingIds = bean.getProductListData(i).getTradingIds();
    MonetaryAmount[] prices = bean.getProductListData(i).getTradingUnitPrices();
    // Entries with no trading ids write no row and leave the row style unchanged.
    if (tradingIds != null) {

                        rowindex++;

        
      out.write(_jspx_html_data[62]);
out.print(comm.startDlistRow(rowStyle));
      out.write(_jspx_html_data[63]);
out.print(comm.addDlistColumn(bean.getProductListData(i).getName(), "none"));
      out.write(_jspx_html_data[64]);
out.print(comm.addDlistColumn(bean.getProductListData(i).getPartNumber(), "none"));
      out.write(_jspx_html_data[65]);
out.print(UIUtil.toHTML(bean.getProductListData(i).getCatentryId()));
      out.write(_jspx_html_data[66]);
out.print(UIUtil.toHTML(bean.getProductListData(i).getPartNumber()));
      out.write(_jspx_html_data[67]);

              // The quantity field is named Quantity_ plus the catalog entry id, and the same id
              // is passed to updateCheckedItem on change, so each input is keyed by its row's
              // entry. Input is limited to 10 characters.
              String quantityHTML = comm.addDlistColumn(new StringBuffer().append("<input type='text' maxlength='10' name='Quantity_").append(bean.getProductListData(i).getCatentryId()).append("' size='3' align='right' onChange='updateCheckedItem(").append(bean.getProductListData(i).getCatentryId()).append(");'>").toString(), "none");

out.print(quantityHTML);
      out.write(_jspx_html_data[68]);
out.print(bean.getProductListData(i).getCatentryId());
      out.write(_jspx_html_data[69]);
out.print(comm.addDlistColumn(bean.getProductListData(i).getDescription(), "none"));
      out.write(_jspx_html_data[70]);
// Only the first trading unit price is shown, formatted in the chosen currency for the context
// store and language. The array must hold at least one element when trading ids exist, or the
// exception reaches the outer catch.
out.print(comm.addDlistColumn(getFormattedAmount(prices[0].getValue(), currency, languageId, storeId.toString()), "none"));
      out.write(_jspx_html_data[71]);
out.print(comm.endDlistRow());
      out.write(_jspx_html_data[72]);
 // Alternates style 1 and 2 across the rows that are written.
 if (rowStyle == 1) {
                rowStyle = 2;
        } else {
                rowStyle = 1;
        }
    }
};
      out.write(_jspx_html_data[73]);
out.print(comm.endDlistTable());
      out.write(_jspx_html_data[74]);
 
       // When no row was written, because the search was empty or every entry lacked trading ids,
       // the not-found message follows the table.
       if (rowindex == 0) { 
      out.write(_jspx_html_data[75]);
out.print(orderMgmtNLS.get("noItemsFoundMsg"));
      out.write(_jspx_html_data[76]);
} 
     


    
  // ------------------------ Service Ended   --------------
      
                out.write(_jspx_html_data[77]);

  } catch( Exception e ) {
       
	
	// Discards buffered output so a partial list is not sent with the error page. With no page
	// context the error is rethrown as a ServletException.
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
  } catch(Throwable e) {
	
	// Other throwables are wrapped in an Exception that keeps their message and cause before going
	// to the page error handler.
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(new Exception(e.getMessage(), e));	
  } finally {
    // Flush and release JspWriter
    if (out != null) out.flush();
    // Runs after success or failure: flushes output and returns the page context to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}  //--------service ends---------
  // Reads the repeat tag's ignoreException setting once
  private void setBooleanIgnoreException(){

    // The first call marks the check as done, then reads jsp.repeatTag.ignoreException from the
    // servlet config. It clears throwException when the value is true in any letter case.
    if ( checkedAttributeIgnoreException ) return;
    checkedAttributeIgnoreException = true;
      String attrValue;
     attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
     if(attrValue != null)
     {
       if( attrValue.toLowerCase().equals("true") )
       { throwException = false;
       }
    }
  }
}
