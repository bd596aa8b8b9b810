/*
 * Serves an HTML input page for an inventory adjustments report as a JSP page class. The page is
 * assembled by printing, in a fixed order, text fragments from a serialized array, interleaved
 * with locale strings and with the store and language ids from the request's CommandContext. It
 * also emits one entry per fulfillment center and per inventory adjustment code found for the
 * store, and four HTML form blocks built by private helper methods. _jspService loads the shared
 * static fragment array through _jspx_init on first use, because every fragment index printed
 * afterwards depends on it. The static flags read the repeat-tag init parameter once per class.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;
import com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeDataBean;
import com.ibm.commerce.inventory.beans.InventoryAdjustmentCodeListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _InventoryAdjustmentsReportInputView_jsp_0 extends HttpJspBase {


    public _InventoryAdjustmentsReportInputView_jsp_0() {
    }

    /**
     * Marks that the fragment array is loaded. It is volatile so a request thread sees another
     * thread's completed load. Two first requests arriving together may both run _jspx_init, and
     * each run reads the same resource into the array.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Guards setBooleanIgnoreException so the init parameter is read at most once per class, not
     * once per request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is cleared only when the servlet init parameter
     * jsp.repeatTag.ignoreException is "true" in any letter case.
     */
    private static boolean throwException = true;

    // Loads the static page fragments serialized alongside this class.
    public final void _jspx_init() throws JasperException {
        // Both stream handles are kept separately so the finally block can close whichever one was
        // actually opened.
        ObjectInputStream in = null;
        InputStream dataStream = null;
        try {
            // Reads the resource from the same class loader as this class, so the data file must
            // be packaged under tools/reporting next to it.
            dataStream = this.getClass().getClassLoader()
                .getResourceAsStream("tools/reporting/_InventoryAdjustmentsReportInputView_jsp_0.dat");
            in = new ObjectInputStream(dataStream);
            // The whole page text comes from this one array, indexed 0 to 78 by _jspService. A
            // resource with fewer entries makes the later prints fail with an index error.
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            // Any failure here (missing resource, bad stream, wrong type in the cast) becomes a
            // JasperException with this fixed message, and _jspService's catch blocks handle it.
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            } else if (dataStream != null) {
                try { dataStream.close(); } catch (IOException ex) {}
            }
        }
    }

    /**
     * Reads the repeat-tag setting from the servlet configuration. For example, a value of "TRUE"
     * lowercases to "true" and sets throwException to false, while null or "yes" leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }

    /**
     * Holds the static page text as character arrays, shared by all requests and written only by
     * _jspx_init.
     */
    static char[][] _jspx_html_data = null;
    /**
     * Writes the whole page for one request. Static fragments and dynamic values are printed
     * strictly in index order, so a new dynamic value must go between the right two fragment
     * indexes.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;


        // Runs before the try block, so a failure reading the servlet config escapes without the
        // page-error handling below.
        setBooleanIgnoreException();

        try {

            // The flag is set only after _jspx_init returns normally. A failed load is therefore
            // retried on the next request instead of leaving the array null.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments request an empty error page, a session, an 8192-character output
            // buffer and auto-flush. The buffer lets the catch blocks clear output that has not
            // been sent yet.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();

            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            // The content type is set again after the first six fragments. Under the servlet API
            // this later call changes the response only while the response is still uncommitted.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[6]);


  // The page needs a CommandContext stored as a request attribute; every later lookup of locale,
  // store id and language id reads it.
  com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

  // With no context the method returns after logging. The finally block still flushes the seven
  // fragments already printed and releases the page context, so the client gets a partial page.
  if (commandContext == null) {
    System.out.println("commandContext is null");
    return;
  }

  // Returns a Hashtable of localized report strings for the context's locale. The same table name
  // is looked up again later under other variable names for each page section.
  Hashtable reportsRB = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
  if (reportsRB == null) {
    System.out.println("!!!! Reports resouces bundle is null");
  }
  // Builds the head markup: no-cache meta tags, the locale's stylesheet from UIUtil.getCSSFile and
  // a selectWidth class fixing select boxes at 300px. It is printed later between fragments 69 and
  // 70.
  String headCSS = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n   <link rel=stylesheet href=" +
                                UIUtil.getCSSFile(commandContext.getLocale())+ " type=\"text/css\">\n" +
                                "   <STYLE type=\"text/css\">\n" +
                                "      .selectWidth {width:300px;}\n" +
                                "   </STYLE>";


      out.print(_jspx_html_data[7]);
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);

  // Each localized message in this block is passed through UIUtil.toJavaScript before it is
  // printed between fragments. The InvalidEndDate message fills two consecutive slots, 17–18 and
  // 18–19.
  Hashtable datePartRB = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale());

      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]);
      out.print(UIUtil.toJavaScript(datePartRB.get("StartDateEndDateHelperNoStartDate")));
      out.print(_jspx_html_data[15]);
      out.print(UIUtil.toJavaScript(datePartRB.get("StartDateEndDateHelperNoEndDate")));
      out.print(_jspx_html_data[16]);
      out.print(UIUtil.toJavaScript(datePartRB.get("StartDateEndDateHelperInvalidStartDate")));
      out.print(_jspx_html_data[17]);
      out.print(UIUtil.toJavaScript(datePartRB.get("StartDateEndDateHelperInvalidEndDate")));
      out.print(_jspx_html_data[18]);
      out.print(UIUtil.toJavaScript(datePartRB.get("StartDateEndDateHelperInvalidEndDate")));
      out.print(_jspx_html_data[19]);
      out.print(UIUtil.toJavaScript(datePartRB.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);

  // Supplies the product-selection messages printed between fragments 27 and 29.
  Hashtable flowSheetRB = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale());;

      out.print(_jspx_html_data[26]);
      out.print(_jspx_html_data[27]);
      out.print(UIUtil.toJavaScript(flowSheetRB.get("ProductHelperNoItemsSelected")));
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.toJavaScript(flowSheetRB.get("productFindPrompt")));
      out.print(_jspx_html_data[29]);
      out.print(_jspx_html_data[30]);
      out.print(_jspx_html_data[31]);
      out.print(_jspx_html_data[32]);
      out.print(_jspx_html_data[33]);
      out.print(_jspx_html_data[34]);
      out.print(_jspx_html_data[35]);
      out.print(_jspx_html_data[36]);
      out.print(_jspx_html_data[37]);

  // The store and language ids are read as strings here because the data beans below take string
  // setters.
  CommandContext commandContext4 = (CommandContext)request.getAttribute("CommandContext");
  Hashtable flowSheetRB4 = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext4.getLocale());
  String strStoreId = commandContext4.getStoreId().toString();
  String langId = commandContext4.getLanguageId().toString();

      out.print(_jspx_html_data[38]);
      out.print(_jspx_html_data[39]);
    
    // Fetches the store's fulfillment centers and prints one three-fragment group per center. An
    // empty list prints nothing between fragments 39 and 43.
    try {
        FulfillmentCenterListDataBean fulfillmentCenters = new FulfillmentCenterListDataBean();
        fulfillmentCenters.setStoreentId(strStoreId);
        String str1="";
        String str2="";
        // The bean must be activated with the request before getFulfillmentCenterList is read,
        // because activation is what populates the list.
        DataBeanManager.activate(fulfillmentCenters, request);

        FulfillmentCenterDataBean[] fulfillmentCenterArray = fulfillmentCenters.getFulfillmentCenterList();
        for ( int i=0; i < fulfillmentCenterArray.length; i++){
        str1=fulfillmentCenterArray[i].getDisplayName();
        str2=fulfillmentCenterArray[i].getFulfillmentCenterId();

          // A null display name or id becomes the empty string, and others are trimmed. For
          // example, a center named " East " with id "10001" is printed as East and 10001.
          if (str1!=null) {str1=str1.trim();}
          else str1 = "";
        if (str2!=null) { str2=str2.trim(); }
        else str2 = "";

        out.print(_jspx_html_data[40]);
        out.print(UIUtil.toJavaScript(str1));
        out.print(_jspx_html_data[41]);
        out.print(UIUtil.toJavaScript(str2));
        out.print(_jspx_html_data[42]);
        }
    }
    catch ( Exception e ) {
      // A failure only logs its message. Entries printed before it stay in the output and the page
      // continues with fragment 43.
      System.out.println("initializeFulfillmentCenter Exception: "+e.getMessage());
    }
    

      out.print(_jspx_html_data[43]);
      out.print(UIUtil.toJavaScript(flowSheetRB4.get("FulfillmentCenterHelperNoSelection")));
      out.print(_jspx_html_data[44]);
      out.print(_jspx_html_data[45]);
      out.print(_jspx_html_data[46]);
      out.print(_jspx_html_data[47]);
      out.print(_jspx_html_data[48]);
      out.print(_jspx_html_data[49]);
      out.print(_jspx_html_data[50]);
      out.print(_jspx_html_data[51]);
      out.print(_jspx_html_data[52]);

  CommandContext commandContext5 = (CommandContext)request.getAttribute("CommandContext");
  Hashtable flowSheetRB5 = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext5.getLocale());;
  String strStoreId5 = commandContext5.getStoreId().toString();
  String langId5 = commandContext5.getLanguageId().toString();

      out.print(_jspx_html_data[53]);
      out.print(_jspx_html_data[54]);
     
    // Fetches the store's inventory adjustment codes in the context language and prints one
    // three-fragment group per code, with the same null-to-empty and trim rule as the fulfillment
    // center loop.
    try {
        InventoryAdjustmentCodeListDataBean inventoryAdjustmentCodes = new InventoryAdjustmentCodeListDataBean();
        inventoryAdjustmentCodes.setStoreentId(strStoreId5);
        inventoryAdjustmentCodes.setLanguageId(langId5);

        String str1="";
        String str2="";
        // Activation fills the list that getInventoryAdjustmentCodeList returns. Both store and
        // language ids are set first so the bean knows what to load.
        DataBeanManager.activate(inventoryAdjustmentCodes, request);

        InventoryAdjustmentCodeDataBean[] inventoryAdjustmentCodeArray = inventoryAdjustmentCodes.getInventoryAdjustmentCodeList();
        for ( int i=0; i < inventoryAdjustmentCodeArray.length; i++){
        str1=inventoryAdjustmentCodeArray[i].getDisplay();
        str2=inventoryAdjustmentCodeArray[i].getInvAdjCodeId();

          if (str1!=null) {str1=str1.trim();}
          else str1 = "";
        if (str2!=null) { str2=str2.trim(); }
        else str2 = "";

        out.print(_jspx_html_data[55]);
        out.print(UIUtil.toJavaScript(str1));
        out.print(_jspx_html_data[56]);
        out.print(UIUtil.toJavaScript(str2));
        out.print(_jspx_html_data[57]);
        }
    }
    catch(Exception e) {
        // On failure fragment 58 is printed in place of the rest of the code list, and the log
        // line carries no exception detail. The page then resumes at fragment 59.
        out.print(_jspx_html_data[58]);
        System.out.println("THIS IS AN INVENTORY ADJUSTMENT CODE EXCEPTION: ");
    }
    

      out.print(_jspx_html_data[59]);
      out.print(UIUtil.toJavaScript(flowSheetRB5.get("InventoryAdjustmentCodeHelperNoSelection")));
      out.print(_jspx_html_data[60]);
      out.print(_jspx_html_data[61]);
      out.print(_jspx_html_data[62]);
      out.print(_jspx_html_data[63]);
      out.print(_jspx_html_data[64]);
      out.print(_jspx_html_data[65]);

  // The context's language and store ids are printed raw between fragments 66 and 68, followed by
  // the head markup built earlier.
  CommandContext commandContext1 = (CommandContext)request.getAttribute("CommandContext");

      out.print(_jspx_html_data[66]);
      out.print( commandContext1.getLanguageId().toString() );
      out.print(_jspx_html_data[67]);
      out.print( commandContext1.getStoreId().toString() );
      out.print(_jspx_html_data[68]);
      out.print(_jspx_html_data[69]);
      out.print( headCSS );
      out.print(_jspx_html_data[70]);
      // Unlike the messages above, these report strings are printed as stored, without
      // UIUtil.toJavaScript. A missing key prints the text null.
      out.print(reportsRB.get("InventoryAdjustmentsReportInputView1Title") );
      out.print(_jspx_html_data[71]);
      out.print(reportsRB.get("InventoryAdjustmentsReportAllItemsSelectedTitle") );
      out.print(_jspx_html_data[72]);
      out.print(reportsRB.get("InventoryAdjustmentsReportInputViewTitle") );
      out.print(_jspx_html_data[73]);
      out.print(reportsRB.get("InventoryAdjustmentsReportDescription") );
      out.print(_jspx_html_data[74]);
      // The date form gets a null caption key, so generateStartDateEndDate adds no caption row.
      out.print( generateStartDateEndDate("enquiryPeriod", reportsRB, null) );
      out.print(_jspx_html_data[75]);
      out.print( generateSelectProducts("myProducts", reportsRB, "InventoryAdjustmentsReportSelectProductsTitle") );
      out.print(_jspx_html_data[76]);
      out.print( generateFulfillmentCenter("myFFC", reportsRB, "AvailableFulfillmentCenterLabel", "SelectedFulfillmentCenterLabel") );
      out.print(_jspx_html_data[77]);
      out.print( generateInventoryAdjustmentCode("myInventoryAdjustmentCode", reportsRB, "AvailableInventoryAdjustmentCodeLabel", "SelectedInventoryAdjustmentCodeLabel") );
      out.print(_jspx_html_data[78]);
    } catch (Exception __ex) {
      // Output not yet flushed is discarded so the error page is not mixed with the partial page.
      // A zero buffer size means there is nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is still null only when the failure came before getPageContext, for example in
      // _jspx_init, so no error page is available and a ServletException is thrown.
      if (pageContext == null) throw new ServletException(__ex);
      pageContext.handlePageException(__ex);
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A non-Exception throwable is rewrapped. Its message and cause are kept.
      if (pageContext == null) throw new ServletException(t);
      // The throwable's message and cause go into a new Exception so handlePageException can
      // process it like any other page exception.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on normal completion, on the early return for a missing context, and after error
      // handling, so buffered output is always sent and the page context is always released.
      if (out != null)
        out.flush();
      // The factory is null only when the failure came before JspFactory.getDefaultFactory, in
      // which case no page context was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }


  /**
   * Returns a form named formName holding a nine-column table: year, month, day and calendar-icon
   * cells for the start date, a 40-pixel spacer, then the same four cells for the end date.
   */
  private String generateStartDateEndDate(String formName, 
                                         Hashtable rb, 
                                         String captionKey) {
    StringBuffer template = new StringBuffer();
    String caption = "";
    // A caption row spanning all nine columns is added only for a non-null key. A key missing from
    // rb makes the row show the text null.
    if (captionKey != null) {
      caption = "    <TR>\n" +
                "       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" +
                rb.get(captionKey) + "</TD>\n" +
                "    </TR>\n";
    }
    // Field names end in SD for the start date and ED for the end date. The year field allows 4
    // characters, and the month and day fields 2 each. Each calendar link stores its three fields
    // in window.yearField, window.monthField and window.dayField before calling
    // openCalendarWindow(event).
    template.append("<FORM NAME=").append(formName).append(">\n" + 
                    "   <TABLE CELLPADDING=0 CELLSPACING=0>" + caption + 
                    "      <TR HEIGHT=25>\n" + 
                    "         <TD COLSPAN=4 VALIGN=TOP>") // Start date
    .append(rb.get("StartDateEndDateHelperStartDate")).append("</TD>\n" + 

            "         <TD WIDTH=40>&nbsp;</TD>\n" + 
            "         <TD COLSPAN=4 VALIGN=TOP>") // End date
    .append(rb.get("StartDateEndDateHelperEndDate")).append("</TD>\n" + 
                                                            "      </TR>\n" + 
                                                            "      <TR>\n"
        
        + // Start date part
        "         <TD>")
    .append(rb.get("StartDateEndDateHelperYear"))
        .append("</TD>\n" + "         <TD>")
        .append(rb.get("StartDateEndDateHelperMonth"))
        .append("</TD>\n" + "         <TD>")
        .append(rb.get("StartDateEndDateHelperDay"))
        .append("</TD>\n" + "         <TD></TD>\n" + "         <TD></TD>\n"
        
        + // End date part
        "         <TD>")
    .append(rb.get("StartDateEndDateHelperYear"))
        .append("</TD>\n" + "         <TD>")
        .append(rb.get("StartDateEndDateHelperMonth"))
        .append("</TD>\n" + "         <TD>")
        .append(rb.get("StartDateEndDateHelperDay"))
        .append("</TD>\n" + "         <TD></TD>\n" + "      </TR>\n" + 
                "      <TR>\n"
        
        + // Fields for start date
        "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" + 
        "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" + 
        "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n" + 
        "         <TD VALIGN=BOTTOM>\n" + 
        "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n" + 
        "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"").append(rb.get("StartDateEndDateHelperStartDate")).append("\">\n" + 
        "            </A>\n" + 
        "         </TD>\n" + 
        "         <TD WIDTH=40>&nbsp;</TD>\n"
        
        + // Fields for end date
        "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" + 
        "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" + 
        "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n" + 
        "         <TD VALIGN=BOTTOM>\n" + 
        "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n" + 
        "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"").append(rb.get("StartDateEndDateHelperEndDate")).append("\">\n" + 
        "            </A>\n" + 
        "         </TD>\n" + 
        "      </TR>\n" + 
        "   </TABLE>\n" + " </FORM>\n");
    // Every call builds a fresh buffer, so the method keeps no state between calls.
    return template.toString();
  }

  /**
   * Returns a form named formName with a five-cell row: two radio buttons, a spacer, an initially
   * empty multi-select list, another spacer, and add and remove buttons. This is why the caption
   * row spans five columns.
   */
  private String generateSelectProducts(String formName, 
                                       Hashtable rb, 
                                       String captionKey) {
    StringBuffer template = new StringBuffer();
    String caption = "";
    // The caption text is read from rb with captionKey. Without a key the table starts directly
    // with the control row.
    if (captionKey != null) {
      caption =
                  "   <TR>\n" + "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" + 
                  rb.get(captionKey) + "</TD>\n" + "   </TR>\n";
    }
    // The two radio buttons share the name ProductHelperAllProducts with values all and some. They
    // call productHelperShowEntryBox with false or true, and the select list's onchange passes
    // true as well.
    template.append("<FORM NAME=").append(formName).append(">\n" + 
                    "   <TABLE CELLPADDING=0 CELLSPACING=0>\n" + 
                    caption + "      <TR>\n" + 
                    "         <TD ALIGN=LEFT VALIGN=TOP>\n" + 
                    "            <BR>\n" + 
                    "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('").append(formName).append("',false)\">\n" + 
                    "               ").append(rb.get("ProductHelperSelectAllItems")).append("\n" + 
      "            </INPUT>\n" + "            <BR>\n" + 
      "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('").append(formName).append("',true)\">\n" + 
      
      "               ").append(rb.get("ProductHelperSelectSomeItems")).append("\n" + 
                   "            </INPUT>\n" + "         </TD>\n" + 
                   "         <TD WIDTH=50>&nbsp;</TD>\n" + 
                   "         <TD ALIGN=LEFT VALIGN=TOP>\n" + 
                   "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n"
      +
      
      "                    ONCHANGE=\"productHelperShowEntryBox('").append(formName).append("', true)\"></SELECT>\n"

      +
      "         </TD>\n" 
      + "         <TD>&nbsp;&nbsp;</TD>\n" + 
      "         <TD VALIGN=TOP><BR>\n" + 
      "            <BUTTON type=BUTTON\n" + 
      "                    name=ProductHelperAddButton\n" + 
      "                    CLASS=enabled\n" + 
      "                    onClick=\"addSelectedProducts('").append(formName).append("');\">\n" + 
      "                    ").append(rb.get("ReportsAddProductsButton")).append("\n" + 
      "            </BUTTON>\n" + 

      "            <BR>\n" + 
      "            <BUTTON type=BUTTON\n" + 
      "                    name=ProductHelperRemoveButton\n" + 
      "                    CLASS=enabled\n" + 
      "                    onClick=\"removeSelectedProducts('").append(formName).append("');\">\n" + 
      "                    ").append(rb.get("ReportsRemoveProductsButton")).append("\n" + 
                   "            </BUTTON>\n" + "         </TD>\n" + 
                   "      </TR>\n" + "   </TABLE>\n" + "</FORM>\n");
    // The form name is embedded in every script call, so it must be a value that can sit inside a
    // single-quoted JavaScript string.
    return template.toString();
  }

  /**
   * Returns a form named formName with two empty five-row multi-select lists, collateralSelected
   * on the left and collateralAvailable on the right. Between them are add and remove buttons that
   * call the collateral script functions with the form name.
   */
  private String generateFulfillmentCenter(String formName, 
                                          Hashtable rb, 
                                          String availableCap, 
                                          String selectedCap) {
    StringBuffer template = new StringBuffer();
    String captions = "";
    // Both caption keys must be non-null to get a caption row. The selected label heads the left
    // column and the available label the right one, matching the list order below.
    if (availableCap != null && selectedCap != null) {
      captions = "      <TR>" + 
                 "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                 rb.get(selectedCap) + "\n" +
                 "         </TD>\n" + 
                 "         <TD> </TD>" + 
                 "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                 rb.get(availableCap) + "\n" + "         </TD>\n" + 
                 "      </TR>\n";
    } 
    // The button labels come from the FulfillmentCenterHelper keys in rb. The markup contains no
    // option elements, so both lists are empty in the returned HTML.
    template.append("<FORM NAME=").append(formName).append(">\n" + 
                    "   <TABLE CELLPADDING=0 CELLSPACING=0>" + captions + 
                    "      <TR>\n"
        
        +
        "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" + 
        "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('").append(formName).append("');\"></SELECT>\n" + 
        "         </TD>\n" + 
        "         <TD WIDTH=150px ALIGN=CENTER>\n" + 
        "            <br>\n" + 
        "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"").append(rb.get("FulfillmentCenterHelperSloshBucketAdd")).append("\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('").append(formName).append("');\" >\n" + 
        "            <br>\n" + 
        "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"").append(rb.get("FulfillmentCenterHelperSloshBucketRemove")).append("\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('").append(formName).append("')\" >\n" + 
       "            <br>"  + 
        "         </TD>\n" + 
        "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" + 
        "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('").append(formName).append("');\"></SELECT>\n" + 
        "         </TD>\n" + 
        "      </TR>\n" + 
        "   </TABLE>\n" + "</FORM>\n");
    return template.toString();
  }

  /**
   * Builds the same two-list layout as generateFulfillmentCenter, but with the
   * InventoryAdjustmentCodeHelper button labels. The element names are the same, so the form name
   * passed in each script call is what keeps the two blocks apart on the page.
   */
  private String generateInventoryAdjustmentCode(String formName , Hashtable rb, String availableCap, String selectedCap) {
    StringBuffer template = new StringBuffer();
    String captions = "";
    // A caption row is produced only when both keys are given. The page passes both, so the row
    // appears with the selected label on the left and the available label on the right.
    if (availableCap != null && selectedCap != null) {
      captions = "    <TR>\n" + 
      "       <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
      rb.get(selectedCap) + "\n" +
                 "       </TD>\n" + 
                 "       <TD> </TD>" + 
                 "       <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                 rb.get(availableCap) + "\n" + "       </TD>\n" + 
                 "    </TR>\n";
    } 
    // Field names collateralSelected and collateralAvailable repeat those of the fulfillment
    // center form, so each must stay inside its own form element for the by-form-name script calls
    // to address the right list.
    template.append("<FORM NAME=").append(formName).append(">\n" + 
                    "   <TABLE CELLPADDING=0 CELLSPACING=0>" + captions + 
                    "      <TR>\n"
        
        +
        "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" + 
        "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('").append(formName).append("');\"></SELECT>\n" + 
        "         </TD>\n" + 
        "         <TD WIDTH=150px ALIGN=CENTER>\n" + 
        "            <br>\n" + 
        "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"").append(rb.get("InventoryAdjustmentCodeHelperSloshBucketAdd")).append("\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('").append(formName).append("');\" >\n" + 
        "            <br>\n" + 
        "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"").append(rb.get("InventoryAdjustmentCodeHelperSloshBucketRemove")).append("\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('").append(formName).append("')\" >\n" + 
       "            <br>"  + 
        "         </TD>\n" + 
        "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" + 
        "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('").append(formName).append("');\"></SELECT>\n" + 
        "         </TD>\n" + 
        "      </TR>\n" + 
        "   </TABLE>\n" + "</FORM>\n");
    // The returned HTML is printed by _jspService between fragments 77 and 78, the last dynamic
    // piece of the page.
    return template.toString();
  }

}
