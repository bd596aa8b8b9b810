/*
 * Renders a vendor purchase detail page as a servlet by interleaving fixed text chunks with values
 * computed for each request. On first use `_jspx_init` loads the chunks from a serialized
 * classpath resource into the static `_jspx_html_data`, and `_jspService` then prints them by
 * index in a fixed order. Between chunks it gets or creates a request-scoped
 * `ExpectedInventoryRecordDetailListDataBean`. When the status parameter is "change", it activates
 * that bean with the `raId` parameter and writes each loaded detail row as JavaScript assignments.
 * It then emits localized messages from the `VendorPurchaseNLS` table, the integer `listsize` and
 * `startindex` parameters, and list table markup built by `comm` helpers, with any failure routed
 * to the page context's exception handler.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailDataBean;
import com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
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

public class _VendorWizardDetail_jsp_0
extends HttpJspBase {


  /**
   * Text chunks filled by `_jspx_init`; `_jspService` prints them by fixed indexes 0 to 57, so the
   * array read from the resource must hold at least that many entries in print order.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  public _VendorWizardDetail_jsp_0() {
  }

  /**
   * Set only after `_jspx_init` returns without throwing, so later requests reuse the loaded
   * chunks; volatile makes the write visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Deserializes the chunk array from a resource stored beside this class; any failure, including
   * a missing resource, becomes a `JasperException` with a fixed message and leaves the chunks
   * unset. A missing resource fails because a null stream makes the `ObjectInputStream`
   * constructor throw.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream input = null;
    InputStream is = null;
    int line = 0;
    try {      
      is = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_VendorWizardDetail_jsp_0.dat");
      input = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) input.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built.
      if (input != null) {
        try {
          input.close();
        } catch (IOException ioException ) {
        }
      } else if (is != null) {
        try { is.close(); } catch (IOException ioException) {}
      }
    }

  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = this;
    Object _jspx_out = null;
    JspWriter out = null;
    _VendorWizardDetail_jsp_0 _jspx_page = this;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config= null;

    // Reads the ignore-exception init parameter on the first request only.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-byte output buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      		"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;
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

// Replaces the Cp1252 content type set at the top; the header can still change only while the
// buffered output has not been committed.
response.setContentType("text/html;charset=UTF-8");


      out.print(_jspx_html_data[13]);
      
// Prevent the browser from caching the page.
response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[14]);
      
// An Expires value of 0, the epoch, marks the page as already stale.
response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[15]);
      
response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[16]);
      out.print(_jspx_html_data[17]);
      out.print(_jspx_html_data[18]);
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      
      /**
      * This is the instantiation for the Data Bean: vendorDetailList
      */
      String DATABEAN_NAME1 = "vendorDetailList";
      ExpectedInventoryRecordDetailListDataBean vendorDetailList = null;
      // set when the bean had to be created for this request
      boolean vendorDetailListCreated = false;

      // Locking the request makes the look-up and the create-and-store one step, so code sharing
      // this request sees a single bean under `DATABEAN_NAME1`.
      synchronized(request) {
         vendorDetailList = (ExpectedInventoryRecordDetailListDataBean)pageContext.getAttribute(DATABEAN_NAME1, PageContext.REQUEST_SCOPE);
         if ( vendorDetailList == null) {
            vendorDetailListCreated = true;

            try {
               vendorDetailList = (ExpectedInventoryRecordDetailListDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean");
            } catch (Exception ex) {
              throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordDetailListDataBean");
            }

            pageContext.setAttribute (DATABEAN_NAME1, vendorDetailList, PageContext.REQUEST_SCOPE);
         }
      }
      // Chunk 21 is printed only when this request created the bean, not when an earlier step
      // stored it.
      if (vendorDetailListCreated) {
          out.print(_jspx_html_data[21]);
      }

      out.print(_jspx_html_data[22]);
     

// The caller must store a `CommandContext` attribute before this page runs; without it the calls
// below throw, and the catch block hands the error to the page context.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
cmdContext.getUserId();
Locale uLoc = cmdContext.getLocale();
String storeID = cmdContext.getStoreId().toString();

Hashtable vendorPurchaseNLS = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", uLoc);
String status = request.getParameter("status");
// this array will hold the vendor purchase data
ExpectedInventoryRecordDetailDataBean[] vendorRows = null;
Object vendorRawData = null;
Object vendorRow = null;
String expectedDate;

int vendorPOIndex = 0;

String maxSearchSize = null;
         
// Start initializing the databeans
String raId = null;
//only retreive when we are editting.
if(status != null && status.equalsIgnoreCase("change")){
	vendorDetailList.setLanguageId(cmdContext.getLanguageId().toString());
	raId = request.getParameter("raId");
	vendorDetailList.setRaId(raId);
	// Fills the bean from the language and `raId` set just above; both must be set before
	// activation.
	DataBeanManager.activate(vendorDetailList, request);
   	vendorRows = vendorDetailList.getExpectedInventoryRecordDetailList();
   	if (vendorRows != null)
   		vendorPOIndex = vendorRows.length;
}

      out.print(_jspx_html_data[23]);
      out.print("");
      out.print(_jspx_html_data[24]);
      out.print(UIUtil.getCSSFile(uLoc));
      out.print(_jspx_html_data[25]);
      // With no status parameter, `toScriptText` returns null and the writer prints the text null.
      out.print(toScriptText(status));
      out.print(_jspx_html_data[26]);
      
if (vendorRows != null){
	int len = vendorRows.length;
	// For each row `i`, writes JavaScript statements that build `vendorDetailList[i]` field by
	// field for the page script.
	for (int i=0; i< len; i++) {
		// the name of the FFM
		vendorRawData = UIUtil.toHTML(UIUtil.toJavaScript(vendorRows[i].getDisplayName()));
		out.println("vendorDetailList["+i+"] = new Object()");
		out.println("vendorDetailList["+i+"].ffmName = '"+vendorRawData+"'");
	   	// the fulfillment center id
	   	vendorRawData = vendorRows[i].getFfmCenterId();
	   	// Numeric ids and quantities are written without quotes, so the script receives them as
	   	// numbers rather than strings.
	   	out.println("vendorDetailList["+i+"].ffmcenterId = " +vendorRawData+"");
	   	// the item name: part number and short description
	   	vendorRawData = toScriptText(vendorRows[i].getPartNumber() + " "+ vendorRows[i].getShortDescription());
	   	out.println("vendorDetailList["+i+"].itemName = '"+vendorRawData +"'");
	   	// the item spc id
	   	vendorRawData = vendorRows[i].getItemSpcId();
	   	out.println("vendorDetailList["+i+"].itemspcId = "+vendorRawData+"");
	   	// the expected date
	   	expectedDate = vendorRows[i].getExpectedDate();
	   	// The raw stored date is written first; `expectedDate` is then reused for the
	   	// locale-formatted text.
	   	out.println("vendorDetailList["+i+"].expectedDate = '"+expectedDate+"'");
	   	// `Timestamp.valueOf` accepts only the JDBC timestamp escape form, and other text throws
	   	// `IllegalArgumentException`, which aborts the page part-way through the script.
	   	Timestamp shippingDateTimestamp = Timestamp.valueOf(expectedDate);
	   	String year = TimestampHelper.getYearFromTimestamp(shippingDateTimestamp);
	   	String day = TimestampHelper.getDayFromTimestamp(shippingDateTimestamp);
	   	String month= TimestampHelper.getMonthFromTimestamp(shippingDateTimestamp);
	   	expectedDate = TimestampHelper.getDateFromTimestamp(shippingDateTimestamp, uLoc);
	   	out.println("vendorDetailList["+i+"].formattedExpectedDate = '"+expectedDate+"'");
	    out.println("vendorDetailList["+i+"].expectedYear = '"+ year +"'");
	    out.println("vendorDetailList["+i+"].expectedMonth ='"+ month+"'");
	    out.println("vendorDetailList["+i+"].expectedDay = '"+ day +"'");
	   	// the raDetail Comment
	   	vendorRawData = UIUtil.toJavaScript(vendorRows[i].getRaDetailComment());
	   	out.println("vendorDetailList["+i+"].raDetailComment = '"+vendorRawData+"'");
	   	// the raDetail Qty ordered
	   	vendorRawData = vendorRows[i].getQtyOrdered();
	   	out.println("vendorDetailList["+i+"].qtyOrdered = "+vendorRawData +"");
	   	// the expected inventory detail Id
	   	vendorRawData = vendorRows[i].getRaDetailId();
	   	out.println("vendorDetailList["+i+"].raDetailId = "+vendorRawData +"");
	   	// the row status: O for existing rows
	   	vendorRawData = "O";
	   	out.println("vendorDetailList["+i+"].status = '"+vendorRawData +"'");
	    // the SKU
	    vendorRawData = toScriptText(vendorRows[i].getPartNumber());
	    out.println("vendorDetailList["+i+"].sku = '"+vendorRawData +"'");
		// the UOM
		vendorRawData = toScriptText(vendorRows[i].getQtyDescription());
	    out.println("vendorDetailList["+i+"].uom = '"+vendorRawData +"'");
		// Qty Received
	    vendorRawData = vendorRows[i].getQtyReceived();
		out.println("vendorDetailList["+i+"].qtyReceived = "+vendorRawData +"");
	}
}

maxSearchSize = request.getParameter("listsize");
// A missing or non-numeric `listsize` makes `parseInt` throw `NumberFormatException`, which goes
// to the page exception handler.
int iListSize = Integer.parseInt(maxSearchSize);
      out.print(_jspx_html_data[27]);
      out.print(iListSize);
      out.print(_jspx_html_data[28]);
      out.print(toScriptText(status));
      out.print(_jspx_html_data[29]);
      // Each message is looked up by key and cast to String; a key absent from the table yields
      // null.
      out.print(UIUtil.toJavaScript((String)vendorPurchaseNLS.get("cannotChange")));
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript((String)vendorPurchaseNLS.get("cannotRemove")));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript((String)vendorPurchaseNLS.get("removeRows")));
      out.print(_jspx_html_data[32]);
      out.print(UIUtil.toJavaScript((String)vendorPurchaseNLS.get("cannotRemove")));
      out.print(_jspx_html_data[33]);
      out.print(UIUtil.toJavaScript((String)vendorPurchaseNLS.get("cannotRemove")));
      out.print(_jspx_html_data[34]);
      out.print(toScriptText(raId));
      out.print(_jspx_html_data[35]);
      out.print(toScriptText(status));
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript((String)vendorPurchaseNLS.get("noRowsToSave")));
      out.print(_jspx_html_data[37]);
      
// reformat the selected date for the user's locale
String selectedDate = request.getParameter("formattedExpectedDate");
// Only a non-blank date is parsed and reformatted for the user's locale; a blank value is printed
// unchanged, and a missing one prints as null.
if (selectedDate != null && selectedDate.trim().length() > 0) {
	Timestamp formatDateTemp =  Timestamp.valueOf(selectedDate);
	selectedDate = TimestampHelper.getDateFromTimestamp(formatDateTemp, uLoc);
}

      out.print(_jspx_html_data[38]);
      out.print(selectedDate);
      out.print(_jspx_html_data[39]);
      out.print(selectedDate);
      out.print(_jspx_html_data[40]);
      out.print(UIUtil.toJavaScript(storeID));
      out.print(_jspx_html_data[41]);
      out.print(UIUtil.toJavaScript((String)vendorPurchaseNLS.get("noRowsToSave")));
      out.print(_jspx_html_data[42]);
      
// end index of the displayed list
int endIndexToSet = Integer.parseInt(request.getParameter("startindex")) + Integer.parseInt(request.getParameter("listsize"));

      out.print(_jspx_html_data[43]);
      // The `comm` calls must nest in this order: start table, heading row, check-box heading,
      // column headings, end row, then end table.
      out.print(comm.startDlistTable((String)vendorPurchaseNLS.get("vendorPurchaseTableSum")));
      out.print(_jspx_html_data[44]);
      out.print(comm.startDlistRowHeading());
      out.print(_jspx_html_data[45]);
      out.print(comm.addDlistCheckHeading());
      out.print(_jspx_html_data[46]);
      // display the column headers
      out.print(_jspx_html_data[47]);
      // display the column headers
      out.print(_jspx_html_data[48]);
      // Column widths are 10%, 40%, 40% and 10%, which add up to the full table width.
      out.print(comm.addDlistColumnHeading((String)vendorPurchaseNLS.get("detailListItem"), null, false, "10%"));
      out.print(_jspx_html_data[49]);
      out.print(comm.addDlistColumnHeading((String)vendorPurchaseNLS.get("detailFulfillmentCenter"), null, false, "40%"));
      out.print(_jspx_html_data[50]);
      out.print(comm.addDlistColumnHeading((String)vendorPurchaseNLS.get("detailListExpectedDate"), null, false, "40%"));
      out.print(_jspx_html_data[51]);
      out.print(comm.addDlistColumnHeading((String)vendorPurchaseNLS.get("detailListQuantity"), null, false, "10%"));
      out.print(_jspx_html_data[52]);
      out.print(comm.endDlistRow());
      out.print(_jspx_html_data[53]);
      // Both parameters are parsed again here, so each is checked for a number at this point as
      // well.
      out.print(Integer.parseInt(request.getParameter("startindex")));
      out.print(_jspx_html_data[54]);
      out.print(Integer.parseInt(request.getParameter("listsize")));
      out.print(_jspx_html_data[55]);
      out.print(comm.endDlistTable());
      out.print(_jspx_html_data[56]);
      out.print(UIUtil.toJavaScript(vendorPurchaseNLS.get("vendorPODetailNoRows")));
      out.print(_jspx_html_data[57]);
    } catch (Exception e) {
      // Discards output not yet flushed so the error page starts clean; a writer with no buffer
      // has nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the failure came before a page context existed, there is no handler to use, so the
      // error is rethrown as a `ServletException`.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch (Throwable e) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      // A non-Exception throwable is wrapped in an Exception that keeps its message and cause,
      // because `handlePageException` is called here with an Exception.
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      // Flushing and then releasing the page context runs on success and on failure, returning the
      // context to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  /**
   * Escapes for JavaScript first and then for HTML, so the result can sit inside a quoted script
   * string in the page; null passes through as null.
   */
  private static String toScriptText(String value) {
    if (value == null)
        return null;
    return String.valueOf(UIUtil.toHTML(UIUtil.toJavaScript(value)));
  }
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * After the first call sets `checkedAttributeIgnoreException`, later calls return at once.
   * `throwException` becomes false only when the init parameter equals "true", ignoring case.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
        return;
    else
        checkedAttributeIgnoreException = true;

    String attrVal = getServletConfig().getInitParameter
        ("jsp.repeatTag.ignoreException");
    if (attrVal != null && attrVal.toLowerCase().equals("true")) {
        throwException = false;
    }
  }
}
