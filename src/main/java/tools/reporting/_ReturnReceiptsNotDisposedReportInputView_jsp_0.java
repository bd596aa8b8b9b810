/*
 * Renders a report input page that collects a start and end date, a product selection and a choice
 * of fulfillment centers. The service method prints static text chunks, loaded once from a
 * serialized classpath resource, in a fixed order. Between the chunks it prints values from the
 * request's CommandContext attribute (locale, store and language ids), strings from the
 * "reporting.reportStrings" lookup, one entry per fulfillment center of the store, and three HTML
 * forms built by the private helpers. The chunk array is static and must be filled by _jspx_init
 * before any chunk is printed. Failures are passed to the page context's exception handling after
 * buffered output is cleared.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;

import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Serves one page per request through _jspService; the three helper methods only build HTML
 * strings and have no side effects.
 */
public class _ReturnReceiptsNotDisposedReportInputView_jsp_0
    extends HttpJspBase
{

/**
 * Builds a form with two groups of year, month and day text inputs, one for the start date (names
 * ending in SD) and one for the end date (names ending in ED). Each group has a calendar link
 * whose onClick stores the three inputs in window.yearField, window.monthField and window.dayField
 * before calling openCalendarWindow. Labels come from aResourceBundle; Hashtable.get gives null
 * for a missing key, and string concatenation then prints the text "null".
 */
private String generateStartDateEndDate(String aFormName,
                                        Hashtable aResourceBundle,
                                        String aTitle)
{
   String lDateTitleLabel = "";
   // With a null aTitle the title row is left out, which is how the service method calls this
   // helper.
   if (aTitle != null)
   {
      // COLSPAN=9 matches the nine cells in each row below: four for the start date, one 40-pixel
      // spacer and four for the end date.
      lDateTitleLabel = "    <TR>\n" +
                         "       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" +
                         aResourceBundle.get(aTitle) +
                         "</TD>\n" +
                         "    </TR>\n";
   }

   // The onClick handlers name the inputs directly, so renaming an input means changing the
   // matching handler text as well. Year inputs accept 4 characters and month and day inputs
   // accept 2.
   String lDateString =
          "<FORM NAME=" + aFormName + ">\n" +
          "   <TABLE CELLPADDING=0 CELLSPACING=0>" +lDateTitleLabel+

          "      <TR HEIGHT=25>\n" +
          "         <TD COLSPAN=4 VALIGN=TOP>" + aResourceBundle.get("StartDateEndDateHelperStartDate") +"</TD>\n" +
          "         <TD WIDTH=40>&nbsp;</TD>\n" +
          "         <TD COLSPAN=4 VALIGN=TOP>" + aResourceBundle.get("StartDateEndDateHelperEndDate") + "</TD>\n" +
          "      </TR>\n" +

          "      <TR>\n" +
          "         <TD>" + aResourceBundle.get("StartDateEndDateHelperYear") + "</TD>\n" +
          "         <TD>" + aResourceBundle.get("StartDateEndDateHelperMonth") + "</TD>\n" +
          "         <TD>" + aResourceBundle.get("StartDateEndDateHelperDay") + "</TD>\n" +
          "         <TD></TD>\n" +
          "         <TD></TD>\n" +
          "         <TD>" + aResourceBundle.get("StartDateEndDateHelperYear") + "</TD>\n" +
          "         <TD>" + aResourceBundle.get("StartDateEndDateHelperMonth") + "</TD>\n" +
          "         <TD>" + aResourceBundle.get("StartDateEndDateHelperDay") + "</TD>\n" +
          "         <TD></TD>\n" +
          "      </TR>\n" +

          "      <TR>\n" +
          "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
          "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
          "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n" +
          "         <TD VALIGN=BOTTOM>\n" +
          "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n" +
          "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + aResourceBundle.get("StartDateEndDateHelperStartDate") + "\">\n" +
          "            </A>\n" +
          "         </TD>\n" +
          "         <TD WIDTH=40>&nbsp;</TD>\n" +
          "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
          "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
          "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n" +
          "         <TD VALIGN=BOTTOM>\n" +
          "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n" +
          "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + aResourceBundle.get("StartDateEndDateHelperEndDate") +"\">\n" +
          "            </A>\n" +
          "         </TD>\n" +
          "      </TR>\n" +
          "   </TABLE>\n" +
          " </FORM>\n";

  return lDateString;
}

  /**
   * Returns a FORM with the applicable fields to select products
   * @param aFormName the name to call the FORM
   *
   * @return String the HTML to use the ProductHelper
   */
  private String generateSelectProducts(String aFormName,
                                        Hashtable aResourceBundle,
                                        String aTitle)
  {
     // The optional title row spans 5 columns, the same as the row below: the radio cell, a
     // spacer, the select box, a second spacer and the button cell.
     String lProductTitleLabel = "";
     if (aTitle != null)
     {
       lProductTitleLabel =
         "   <TR>\n" +
         "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" +
         aResourceBundle.get(aTitle) + "</TD>\n" +
         "   </TR>\n";
     }

    // aFormName is placed inside single-quoted JavaScript strings in every handler, so it must not
    // contain a single quote. Both radio buttons share the name ProductHelperAllProducts, which
    // makes "all" and "some" mutually exclusive. The ProductHelperSelectBox list is emitted with
    // no options; this method adds none.
    String lProductString =
        "<FORM NAME=" + aFormName + ">\n" +
        "   <TABLE CELLPADDING=0 CELLSPACING=0>\n" + lProductTitleLabel +
        "      <TR>\n" +
        "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
        "            <BR>\n" +
        "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('" +
        aFormName + "',false)\">\n" +
        "               " + aResourceBundle.get("ProductHelperSelectAllItems") + "\n" +
        "            </INPUT>\n" +
        "            <BR>\n" +
        "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('" +
        aFormName + "',true)\">\n" +
        "               " + aResourceBundle.get("ProductHelperSelectSomeItems") + "\n" +
        "            </INPUT>\n" +
        "         </TD>\n" +

        "         <TD WIDTH=50>&nbsp;</TD>\n" +

        "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
        "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n" +
        "                    ONCHANGE=\"productHelperShowEntryBox('" + aFormName + "', true)\"></SELECT>\n" +
        "         </TD>\n" +

        "         <TD>&nbsp;&nbsp;</TD>\n" +

        "         <TD VALIGN=TOP><BR>\n" +
        "            <BUTTON type=BUTTON\n"+
        "                    name=ProductHelperAddButton\n"+
        "                    CLASS=enabled\n"+
        "                    onClick=\"addSelectedProducts('" + aFormName + "');\">\n" +
        "                    " + aResourceBundle.get("ReportsAddProductsButton") +"\n" +
        "            </BUTTON>\n" +
        "            <BR>\n"+
        "            <BUTTON type=BUTTON\n"+
        "                    name=ProductHelperRemoveButton\n"+
        "                    CLASS=enabled\n"+
        "                    onClick=\"removeSelectedProducts('" + aFormName + "');\">\n" +
        "                    " + aResourceBundle.get("ReportsRemoveProductsButton") +"\n" +
        "            </BUTTON>\n" +
        "         </TD>\n" +

        "      </TR>\n" +
        "   </TABLE>\n" +
        "</FORM>\n";

    return lProductString;
  }


/**
 * Builds a form with two multi-select lists: collateralSelected on the left and
 * collateralAvailable on the right, with add and remove buttons between them. Both lists are
 * emitted empty. Every handler receives aFormName, so the same single-quote rule as in the product
 * form applies.
 */
private String generateFulfillmentCenter(String aFormName,
                                        Hashtable aResourceBundle,
                                        String anAvailableLabel,
                                        String aSelectedLabel)
{
   String lNamesLabel ="";
   // The label row is printed only when both label keys are non-null. The selected label is placed
   // in the left column, above the selected list, even though it is the last parameter.
   if ((anAvailableLabel != null) && (aSelectedLabel != null))
   {
     lNamesLabel = "      <TR>"+
                   "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                         aResourceBundle.get(aSelectedLabel) + "\n" +
                   "         </TD>\n" +
                   "         <TD> </TD>"+
                   "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                         aResourceBundle.get(anAvailableLabel) + "\n" +
                   "         </TD>\n"+
                   "      </TR>\n";
   }

   String lNamesSection ="<FORM NAME=" + aFormName + ">\n" +
          "   <TABLE CELLPADDING=0 CELLSPACING=0>"+lNamesLabel+
          "      <TR>\n" +
          "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
          "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + aFormName + "');\"></SELECT>\n" +
          "         </TD>\n" +
          "         <TD WIDTH=150px ALIGN=CENTER>\n" +
          "            <br>\n" +
          "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + aResourceBundle.get("FulfillmentCenterHelperSloshBucketAdd") + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + aFormName + "');\" >\n" +
          "            <br>\n" +
          "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + aResourceBundle.get("FulfillmentCenterHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + aFormName + "')\" >\n" +
          "            <br>" +
          "         </TD>\n" +
          "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
          "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + aFormName + "');\"></SELECT>\n" +
          "         </TD>\n" +
          "      </TR>\n" +

          "   </TABLE>\n" +
          "</FORM>\n";

   return lNamesSection;
}

  /**
   * Holds the page's static text chunks. Each index is printed at one fixed point in _jspService,
   * so the order of the chunks in the resource must match the order of the print calls. The array
   * is shared by all instances and stays null until _jspx_init succeeds.
   */
  static char _jspx_html_data[][] = null;
  /**
   * Reads one serialized char[][] from the classpath resource named after this class. Any failure
   * is caught, including a missing resource, for which getResourceAsStream gives null and the
   * stream constructor throws. It is rethrown as a JasperException with a fixed message, and the
   * original exception is not attached.
   */
  public final void _jspx_init()
    throws org.apache.jasper.JasperException
  {
    InputStream in = null;
    java.io.ObjectInputStream dataIn = null;
    try
    {
      in =getClass().getClassLoader().getResourceAsStream(
"tools/reporting/_ReturnReceiptsNotDisposedReportInputView_jsp_0.dat");
      dataIn =
          new java.io.ObjectInputStream(in);
      _jspx_html_data =
          (char[][])dataIn.readObject();
    } catch(Exception e) {
          throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
         // Closing the object stream also closes the resource stream it wraps. When dataIn was
         // never made, the resource stream is closed on its own.
         if(dataIn!=null) try{dataIn.close();}catch(java.io.IOException e){}
         else if(in!=null) try { in.close(); } catch (java.io.IOException e) {}
         dataIn = null;
         in = null;
    }
  }

  /**
   * Set only after _jspx_init returns normally, so a failed load is tried again on the next
   * request.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException = false;

  /**
   * Becomes false only when the init parameter read in setBooleanIgnoreException equals "true",
   * ignoring case.
   */
  private static boolean throwException = true;

  /**
   * Runs its body once per class: the checked flag is set before the parameter is read, so later
   * calls return at once. A missing parameter leaves throwException true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null){
      if (value.toLowerCase().equals("true"))
        throwException = false;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory      _jspFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Object exception = null;

      // Called before the try block, so anything thrown here reaches the container directly and
      // bypasses handlePageException.
      setBooleanIgnoreException();

    try {
      // The resource is loaded on first use rather than at class load, so the chunk array is
      // filled before the first print below.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The page context joins the session and uses an 8192-character buffer with auto flush. When
      // the buffer fills, output is sent to the client, and the clearBuffer calls in the handlers
      // below can drop only what has not been sent yet.
      pageContext = _jspFactory.getPageContext(this, request, response,
                        "", true, 8192, true);

      application = pageContext.getServletContext();
      config      = pageContext.getServletConfig();
      session     = pageContext.getSession();
      out         = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      out.print(_jspx_html_data[5]);
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[6]);
 
  String    lHeaderHtml = null;

      com.ibm.commerce.command.CommandContext p_CommandContext = null;
      p_CommandContext = ((com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext"));

      // Without a CommandContext the response ends after the first seven chunks. The finally block
      // still flushes and releases the page context.
      if (p_CommandContext == null)
      {
          System.out.println("commandContext is null");
          return;
      }
      java.util.Hashtable lResources =
          (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup(
              "reporting.reportStrings", p_CommandContext.getLocale());

    // A missing bundle is only logged; processing goes on.
    if (lResources == null)
    {
       System.out.println("!!!! Reports resouces bundle is null");
    }

// Built here but printed later, between chunks 53 and 54. The stylesheet is chosen by the request
// locale, and the selectWidth class sets the 300-pixel width used by the helper forms' select
// lists.
lHeaderHtml =
     "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n"+
     "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"+
     "   <link rel=stylesheet href=" +
     com.ibm.commerce.tools.util.UIUtil.getCSSFile(
                     p_CommandContext.getLocale())
        +" type=\"text/css\">\n"+
     "   <STYLE type=\"text/css\">\n"+
     "      .selectWidth {width:300px;}\n"+
     "   </STYLE>";
      out.print(_jspx_html_data[7]);

     out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      out.print(_jspx_html_data[12]);
 
   // Looks up the same bundle name and locale again, reading the CommandContext attribute anew.
   // The message values are passed through UIUtil.toJavaScript and printed between chunks 14 and
   // 20.
   java.util.Hashtable StartDateEndDateHelperResourceBundle=
          (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup(
          "reporting.reportStrings",
              ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale());

      out.print(_jspx_html_data[13]);
 
   out.print(_jspx_html_data[14]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(StartDateEndDateHelperResourceBundle.get("StartDateEndDateHelperNoStartDate")));
      out.print(_jspx_html_data[15]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(StartDateEndDateHelperResourceBundle.get("StartDateEndDateHelperNoEndDate")));
      out.print(_jspx_html_data[16]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(StartDateEndDateHelperResourceBundle.get("StartDateEndDateHelperInvalidStartDate")));
      out.print(_jspx_html_data[17]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(StartDateEndDateHelperResourceBundle.get("StartDateEndDateHelperInvalidEndDate")));
      out.print(_jspx_html_data[18]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(StartDateEndDateHelperResourceBundle.get("StartDateEndDateHelperInvalidEndDate")));
      out.print(_jspx_html_data[19]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(StartDateEndDateHelperResourceBundle.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
      out.print(_jspx_html_data[20]);
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
 
   // Another lookup of the same bundle, used only for the two product messages printed between
   // chunks 27 and 29.
   java.util.Hashtable         ProductHelperResourceBundle=
          (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup(
              "reporting.reportStrings",
                  ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale());

      out.print(_jspx_html_data[26]);
 
   out.print(_jspx_html_data[27]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(ProductHelperResourceBundle.get("ProductHelperNoItemsSelected")));
      out.print(_jspx_html_data[28]);
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(ProductHelperResourceBundle.get("productFindPrompt")));
      out.print(_jspx_html_data[29]);
      out.print(_jspx_html_data[30]);
      out.print(_jspx_html_data[31]);
      out.print(_jspx_html_data[32]);
      out.print(_jspx_html_data[33]);
      out.print(_jspx_html_data[34]);
      out.print(_jspx_html_data[35]);
      out.print(_jspx_html_data[36]);
      out.print(_jspx_html_data[37]);
 
      p_CommandContext
         = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");
      java.util.Hashtable  lCaptions =
          (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup(
              "reporting.reportStrings", p_CommandContext.getLocale());

      // The store id is passed to the fulfillment center list bean below, and the language id is
      // stored here. Both call toString on values from the context.
      String lStoreId    = p_CommandContext.getStoreId().toString();
      String lLanguageId = p_CommandContext.getLanguageId().toString();

      out.print(_jspx_html_data[38]);
      out.print(_jspx_html_data[39]);
   
     // A failure while listing the centers is only logged. Entries already printed stay in the
     // output, and the page continues from chunk 43.
     try
     {
         FulfillmentCenterListDataBean lFFCList = new FulfillmentCenterListDataBean();
         lFFCList.setStoreentId(lStoreId);
         DataBeanManager.activate(lFFCList, request);

          FulfillmentCenterDataBean[]  ffc     = lFFCList.getFulfillmentCenterList();
          // Each center prints chunks 40 to 42, with its display name and id between them. Null
          // values become empty strings and other values are trimmed; for example, a display name
          // of " East " is printed as "East".
          for (int i = 0; i < ffc.length; i++)
          {
            String  lDisplayName = ffc[i].getDisplayName();
            String  lFFCId       = ffc[i].getFulfillmentCenterId();

            if (lDisplayName ==null) lDisplayName ="";
            else lDisplayName = lDisplayName.trim();

            if (lFFCId ==null) lFFCId ="";
            else lFFCId = lFFCId.trim();

            out.print(_jspx_html_data[40]);
            out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(lDisplayName));
            out.print(_jspx_html_data[41]);
            out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(lFFCId));
            out.print(_jspx_html_data[42]);
          }
     }
     catch (Exception e)
     {
         System.out.println (
            "initializeFulfillmentCenter Exception: " + e.getMessage ());
     }
   
      out.print(_jspx_html_data[43]);
      // Reads from lCaptions, the bundle looked up at the start of this block, not from
      // lResources.
      out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(lCaptions.get("FulfillmentCenterHelperNoSelection")));
      out.print(_jspx_html_data[44]);
      out.print(_jspx_html_data[45]);
      out.print(_jspx_html_data[46]);
      out.print(_jspx_html_data[47]);
      out.print(_jspx_html_data[48]);
      out.print(_jspx_html_data[49]);
 
   // Reads the CommandContext attribute once more. Its language id and store id are printed
   // between chunks 50 and 52.
   com.ibm.commerce.command.CommandContext ctx = 
       (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");

      out.print(_jspx_html_data[50]);
      out.print(ctx.getLanguageId().toString());
      out.print(_jspx_html_data[51]);
      out.print(ctx.getStoreId().toString());
      out.print(_jspx_html_data[52]);
      out.print(_jspx_html_data[53]);
      // The header markup built earlier is placed here, followed by title, heading and description
      // strings from lResources, printed as they are without toJavaScript.
      out.print(lHeaderHtml);
      out.print(_jspx_html_data[54]);
      out.print(lResources.get("ReturnReceiptsNotDisposedReportInputViewTitle"));
      out.print(_jspx_html_data[55]);
      out.print(lResources.get("ReturnReceiptsNotDisposedReportAllItemsSelectedTitle"));
      out.print(_jspx_html_data[56]);
      out.print(lResources.get("ReturnReceiptsNotDisposedReportInputViewTitle"));
      out.print(_jspx_html_data[57]);
      out.print(lResources.get("ReturnReceiptsNotDisposedReportDescription"));
      out.print(_jspx_html_data[58]);
      // The three forms are named enquiryPeriod, myProducts and myFFC. Each name is also written
      // into that form's own handlers, so a name is used in more than one place. Only the date
      // form is built without a title row.
      out.print(generateStartDateEndDate("enquiryPeriod", lResources, null));
      out.print(_jspx_html_data[59]);
      out.print(generateSelectProducts("myProducts", lResources, "ReturnReceiptsNotDisposedReportSelectProductsTitle"));
      out.print(_jspx_html_data[60]);
      out.print(generateFulfillmentCenter("myFFC", lResources,"AvailableFulfillmentCenterLabel","SelectedFulfillmentCenterLabel"));
      out.print(_jspx_html_data[61]);
    } catch (Exception ex) {
        // Clears only output that has not been flushed yet. If the page context was never created,
        // for example because the resource failed to load on the first request, the exception is
        // wrapped in a ServletException instead.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        // Handles throwables that are not Exceptions, such as Errors, in the same way as the
        // Exception branch above.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The message and cause of a non-Exception throwable are carried over.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs on every path, including the early return when the context is missing. It flushes any
      // remaining output and returns the page context to the factory.
      if (out != null)
        out.flush();
      if (_jspFactory != null)
        _jspFactory.releasePageContext(pageContext);
    }
  }
  
}
