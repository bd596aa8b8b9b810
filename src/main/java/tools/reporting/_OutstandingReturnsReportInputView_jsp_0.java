/*
 * Renders the input page for an outstanding-returns report as a servlet. Static HTML and script
 * fragments, loaded once from a serialized resource, are written in a fixed order. Between them
 * the page prints locale strings, store data and the forms built by three private helpers: a date
 * range, a product picker and a fulfillment-center picker. The request's CommandContext attribute
 * supplies the locale, store id and language id, and the locale selects the reporting string table
 * used for labels and script messages. _jspx_html_data and _jspx_inited are static state shared by
 * all requests, and _jspx_init must fill the array before any fragment is printed.
 */
package tools.reporting;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;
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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OutstandingReturnsReportInputView_jsp_0 extends HttpJspBase {


  /**
   * Builds a form with year, month and day text boxes for a start date and an end date, each group
   * followed by a calendar icon. The icon's onClick stores the three target fields in
   * window.yearField, monthField and dayField before calling openCalendarWindow, so the popup
   * knows which boxes to fill. reportStrings must be non-null, because every label is read from
   * it.
   */
  private String generateStartDateEndDate (String formName, Hashtable reportStrings, String labelKey) {

    String label = "";
	
    // With labelKey null, as in the call from _jspService, the table starts directly with the
    // Start/End header row. A key missing from reportStrings yields null, which string
    // concatenation prints as "null".
    if (labelKey != null) {
       label =  "    <TR>\n"
		+ "       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" + reportStrings.get(labelKey) + "</TD>\n"
		+ "    </TR>\n";
    }

    // The input names end in SD or ED and do not depend on formName, so two such forms on one page
    // would share field names and differ only in the FORM NAME.
    return  "<FORM NAME=" + formName + ">\n"
		+ "   <TABLE CELLPADDING=0 CELLSPACING=0>" 
		+ label
		+ "      <TR HEIGHT=25>\n"
		+ "         <TD COLSPAN=4 VALIGN=TOP>"+ reportStrings.get("StartDateEndDateHelperStartDate") +"</TD>\n"
		+ "         <TD WIDTH=40>&nbsp;</TD>\n"
		+ "         <TD COLSPAN=4 VALIGN=TOP>" + reportStrings.get("StartDateEndDateHelperEndDate") + "</TD>\n"
		+ "      </TR>\n"
		+ "      <TR>\n"
		+ "         <TD>" + reportStrings.get("StartDateEndDateHelperYear") +"</TD>\n"
		+ "         <TD>" + reportStrings.get("StartDateEndDateHelperMonth") +"</TD>\n"
		+ "         <TD>" + reportStrings.get("StartDateEndDateHelperDay") +"</TD>\n"
		+ "         <TD></TD>\n"
		+ "         <TD></TD>\n"
		+ "         <TD>" + reportStrings.get("StartDateEndDateHelperYear") +"</TD>\n"
		+ "         <TD>" + reportStrings.get("StartDateEndDateHelperMonth") +"</TD>\n"
		+ "         <TD>" + reportStrings.get("StartDateEndDateHelperDay") +"</TD>\n"
		+ "         <TD></TD>\n"
		+ "      </TR>\n"
		+ "      <TR>\n"
		+ "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n"
		+ "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n"
		+ "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n"
		+ "         <TD VALIGN=BOTTOM>\n"
		+ "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n"
		+ "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" +reportStrings.get("StartDateEndDateHelperStartDate") + "\">\n"
		+ "            </A>\n"
		+ "         </TD>\n"
		+ "         <TD WIDTH=40>&nbsp;</TD>\n"
		+ "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n"
		+ "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n"
		+ "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n"
		+ "         <TD VALIGN=BOTTOM>\n"
		+ "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n"
		+ "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\""+ reportStrings.get("StartDateEndDateHelperEndDate")+ "\">\n"
		+ "            </A>\n"
		+ "         </TD>\n"
		+ "      </TR>\n"
		+ "   </TABLE>\n"
		+ " </FORM>\n";
  }

  /**
   * Builds a product picker with two radio buttons named ProductHelperAllProducts (values all and
   * some), an empty multi-select list, and Add and Remove buttons. formName is placed inside
   * single quotes in each JavaScript handler call, so it must not contain a quote. The select
   * starts with no options; the page script functions named in the handlers manage its contents.
   */
  private String generateSelectProducts (String formName, Hashtable reportStrings, String labelKey) {

    String label = "";
	
    if (labelKey != null) {
       label = "   <TR>\n" 
             + "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" 
             + reportStrings.get(labelKey)
             + "</TD>\n"
             + "   </TR>\n";
    }

    return "<FORM NAME=" + formName + ">\n"
			+ "   <TABLE CELLPADDING=0 CELLSPACING=0>\n"
			+ label
			+ "      <TR>\n"
			+ "         <TD ALIGN=LEFT VALIGN=TOP>\n"
			+ "            <BR>\n"
			+ "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('"+ formName +"',false)\">\n"
			+ "               " +  reportStrings.get("ProductHelperSelectAllItems")   + "\n"
			+ "            </INPUT>\n"
			+ "            <BR>\n"
			+ "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('"+ formName +"',true)\">\n"
			+ "               " + reportStrings.get("ProductHelperSelectSomeItems") +"\n"
			+ "            </INPUT>\n"
			+ "         </TD>\n"
			+ "         <TD WIDTH=50>&nbsp;</TD>\n"
			+ "         <TD ALIGN=LEFT VALIGN=TOP>\n"
			+ "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n"
			+ "                    ONCHANGE=\"productHelperShowEntryBox('"+ formName + "', true)\"></SELECT>\n"
			+ "         </TD>\n"
			+ "         <TD>&nbsp;&nbsp;</TD>\n"
			+ "         <TD VALIGN=TOP><BR>\n"
    	    +	 "            <BUTTON type=BUTTON\n"
            +	 "                    name=ProductHelperAddButton\n"
            +     "                    CLASS=enabled\n"
            +    "                    onClick=\"addSelectedProducts('"+ formName + "');\">\n"
            +     "                    " + reportStrings.get("ReportsAddProductsButton")+"\n"
            +     "            </BUTTON>\n"
            +     "            <BR>\n"
            +     "            <BUTTON type=BUTTON\n"
            +     "                    name=ProductHelperRemoveButton\n"
            +     "                    CLASS=enabled\n"
            +    "                    onClick=\"removeSelectedProducts('"+ formName  + "');\">\n"
            +     "                    " + reportStrings.get("ReportsRemoveProductsButton")+"\n"
            +     "            </BUTTON>\n"

	+ "         </TD>\n"
	+ "      </TR>\n"
	+ "   </TABLE>\n"
	+ "</FORM>\n";
   }
  
  /**
   * Builds two empty multi-select lists, collateralSelected on the left and collateralAvailable on
   * the right, with Add and Remove buttons between them that call page script functions with
   * formName. The label row is added only when both keys are non-null. The selected label goes
   * over the left column and the available label over the right.
   */
  private String generateFulfillmentCenter (String formName, Hashtable reportStrings, String availableLabelKey, String selectedLabelKey) {

    String label = "";

    if ((availableLabelKey != null) && (selectedLabelKey != null)) {
       label = "      <TR>"
             +     "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" 
             +     reportStrings.get(selectedLabelKey)+"\n"
             +     "         </TD>\n"
             +     "         <TD> </TD>"
             +     "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n"
             +     reportStrings.get(availableLabelKey)+"\n"
             +     "         </TD>\n"
             +     "      </TR>\n";
    }

    return "<FORM NAME=" + formName + ">\n" 
              +     "   <TABLE CELLPADDING=0 CELLSPACING=0>"
              + label
              +     "      <TR>\n"
              +     "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n"
              +     "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('"+formName+"');\"></SELECT>\n" 
              +     "         </TD>\n"
              +     "         <TD WIDTH=150px ALIGN=CENTER>\n"
              +     "            <br>\n"
              +     "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\""+ reportStrings.get("FulfillmentCenterHelperSloshBucketAdd")+"\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('"+formName+"');\" >\n"
              +     "            <br>\n"
              +     "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\""+ reportStrings.get("FulfillmentCenterHelperSloshBucketRemove")+"\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('"+ formName +"')\" >\n" 
              +     "            <br>"
              +     "         </TD>\n"
              +     "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n"
              +     "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('"+formName+"');\"></SELECT>\n" 
              +     "         </TD>\n"
              +     "      </TR>\n"
              +     "   </TABLE>\n"
              +     "</FORM>\n";
  }

  /**
   * Set to true after _jspx_init succeeds, so the resource is normally read only once per class.
   * Because the flag is volatile, request threads see the change, but two first requests arriving
   * together can both run the load.
   */
  private static volatile boolean _jspx_inited = false;

  // Loads the static page fragments from the .dat resource next to this class.
  public final void _jspx_init() throws JasperException {
    ObjectInputStream inputStream = null;
    InputStream in = null;
    int count = 0;

    // Any failure while finding, opening or deserializing the resource becomes a JasperException
    // with a fixed message, and the original cause is not attached. This includes a null stream
    // when the resource is absent.
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/reporting/_OutstandingReturnsReportInputView_jsp_0.dat");
      inputStream = new ObjectInputStream(in);
      _jspx_html_data = (char[][])inputStream.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is closed
      // directly only when the wrapper was never created.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ioex) {
        }
      } else if (in != null) {
        try { in.close(); } catch (IOException ioex) {}
      }
    }
  }
  
  /**
   * Page fragments in output order. _jspService prints indices 0 through 61, so the resource must
   * hold at least 62 arrays or printing fails with an index error.
   */
  static char[][] _jspx_html_data = null;
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		    		    JspFactory factory = null;
    javax.servlet.jsp.PageContext pageContext =(javax.servlet.jsp.PageContext ) null;
    javax.servlet.http.HttpSession session =(javax.servlet.http.HttpSession ) null;
    javax.servlet.ServletContext application = (javax.servlet.ServletContext) null;
    javax.servlet.ServletConfig config = (javax.servlet.ServletConfig) null;
    javax.servlet.jsp.JspWriter out = (javax.servlet.jsp.JspWriter) null;
    
    Object page = this;
    
    Object exception = (Object) null;

    // Reads the servlet init parameter on the first request only; later calls return at once.
    setBooleanIgnoreException();
    try {

    // Lazy one-time load, placed inside the try so that a JasperException reaches the error
    // handling below.
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    
    factory = JspFactory.getDefaultFactory();
    // The content type is set before the page context obtains its writer. A second call with UTF-8
    // follows after the first six fragments.
    response.setContentType("text/html;charset=Cp1252");
    // Arguments request a session, an 8192-character buffer and autoflush. Because output is
    // buffered, the catch blocks can still discard partial output.
    pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
  
       out.print( _jspx_html_data[0] );
       out.print( _jspx_html_data[1] );
       out.print( _jspx_html_data[2] );
       out.print( _jspx_html_data[3] );
       out.print( _jspx_html_data[4] );
       out.print( _jspx_html_data[5] );

    response.setContentType("text/html;charset=UTF-8");

 out.print( _jspx_html_data[6] );

    CommandContext commandContext = null;
    Hashtable reportStrings = null;
    String  headerString = "";
    
    commandContext = (CommandContext)request.getAttribute("CommandContext");
    
    // Without a command context, only fragments 0 to 6 are written. Returning from inside the try
    // still runs the finally block, which flushes and releases the page context.
    if(commandContext == null) {
        System.out.println("commandContext is null");
        return;
    } else {

        // The string table depends on the request locale. A null result is only logged, and the
        // page keeps going.
        reportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
        
        if(reportStrings == null) {
            System.out.println("!!!! Reports resouces bundle is null");
        }

        // Cache-disabling meta tags, the locale's stylesheet and the selectWidth class (300px)
        // used by the helper select lists. headerString is printed further down, inside the page
        // head fragments.
        headerString = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n"
                     + "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n"
                     + "   <link rel=stylesheet href=" + UIUtil.getCSSFile(commandContext.getLocale()) + " type=\"text/css\">\n"
                     + "   <STYLE type=\"text/css\">\n"
                     + "      .selectWidth {width:300px;}\n"
                     + "   </STYLE>";
    }
  
 out.print( _jspx_html_data[7] );
 out.print( _jspx_html_data[8] );
 out.print( _jspx_html_data[9] );
 out.print( _jspx_html_data[10] );
 out.print( _jspx_html_data[11] );
 out.print( _jspx_html_data[12] );
    //Get resource directory and store it.
    Hashtable ResourceBundle = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings",((CommandContext)request.getAttribute("CommandContext")).getLocale());
 out.print( _jspx_html_data[13] );
 out.print( _jspx_html_data[14] );
 out.print(UIUtil.toJavaScript(ResourceBundle.get("StartDateEndDateHelperNoStartDate")));
 out.print( _jspx_html_data[15] );
 out.print(UIUtil.toJavaScript(ResourceBundle.get("StartDateEndDateHelperNoEndDate")));
 out.print( _jspx_html_data[16] );
 out.print(UIUtil.toJavaScript(ResourceBundle.get("StartDateEndDateHelperInvalidStartDate")));
 out.print( _jspx_html_data[17] );
 out.print(UIUtil.toJavaScript(ResourceBundle.get("StartDateEndDateHelperInvalidEndDate")));
 out.print( _jspx_html_data[18] );
 out.print(UIUtil.toJavaScript(ResourceBundle.get("StartDateEndDateHelperInvalidEndDate")));
 out.print( _jspx_html_data[19] );
 out.print(UIUtil.toJavaScript(ResourceBundle.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
 out.print( _jspx_html_data[20] );
 out.print( _jspx_html_data[21] );
 out.print( _jspx_html_data[22] );
 out.print( _jspx_html_data[23] );
 out.print( _jspx_html_data[24] );
 out.print( _jspx_html_data[25] );
     //Get resource directory and store it.
    Hashtable ResourceBundleProdHelper = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings",((CommandContext)request.getAttribute("CommandContext")).getLocale());
 out.print( _jspx_html_data[26] );
 out.print( _jspx_html_data[27] );
 out.print(UIUtil.toJavaScript(ResourceBundleProdHelper.get("ProductHelperNoItemsSelected")));
 out.print( _jspx_html_data[28] );
 out.print(UIUtil.toJavaScript(ResourceBundleProdHelper.get("productFindPrompt")));
 out.print( _jspx_html_data[29] );
 out.print( _jspx_html_data[30] );
 out.print( _jspx_html_data[31] );
 out.print( _jspx_html_data[32] );
 out.print( _jspx_html_data[33] );
 out.print( _jspx_html_data[34] );
 out.print( _jspx_html_data[35] );
 out.print( _jspx_html_data[36] );
 out.print( _jspx_html_data[37] );
 
     CommandContext commandContext2       = (CommandContext) request.getAttribute("CommandContext");
     Hashtable      collateralSelectStrings              = null;
     collateralSelectStrings              = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext2.getLocale());
     // The store id string is the filter for the fulfillment-center lookup below.
     String storeId                = commandContext2.getStoreId().toString();
     commandContext2.getLanguageId().toString();
     


 out.print( _jspx_html_data[38] );
 out.print( _jspx_html_data[39] );


     
            // The list bean is given the store id, then DataBeanManager.activate fills it using
            // the request. Any exception here is logged and swallowed, so the page still renders;
            // it then has only the centers written before the failure, or none.
            try {
              FulfillmentCenterListDataBean fulfillmentCenterListBean = new FulfillmentCenterListDataBean();
              fulfillmentCenterListBean.setStoreentId(storeId);
              com.ibm.commerce.beans.DataBeanManager.activate(fulfillmentCenterListBean,  request);

              FulfillmentCenterDataBean[] fulfillmentCenterList = fulfillmentCenterListBean.getFulfillmentCenterList();
             
              String displayName           = "";
              String fulfillmentCenterId   = "";
              
              // Each center writes fragments 40 to 42 with its name and id in between. A null
              // value becomes an empty string and others are trimmed, so a display name of " East
              // " is written as East. Both values are escaped for JavaScript.
              for (int i =0 ; i < fulfillmentCenterList.length; i++){
                 displayName = fulfillmentCenterList[i].getDisplayName();
                 fulfillmentCenterId = fulfillmentCenterList[i].getFulfillmentCenterId();  
                 if (displayName!=null) displayName=displayName.trim();
                 else displayName="";
                 if (fulfillmentCenterId!=null) fulfillmentCenterId=fulfillmentCenterId.trim();
                 else fulfillmentCenterId="";

 out.print( _jspx_html_data[40] );
 out.print(UIUtil.toJavaScript(displayName));
 out.print( _jspx_html_data[41] );
 out.print(UIUtil.toJavaScript(fulfillmentCenterId));
 out.print( _jspx_html_data[42] );

              }   //for

            } catch (Exception ex){
              System.out.println("initializeFulfillmentCenter Exception: " + ex.getMessage()); 
            }

     
 out.print( _jspx_html_data[43] );
 // This table was fetched from commandContext2's locale, the same request attribute used above.
 out.print(UIUtil.toJavaScript(collateralSelectStrings.get("FulfillmentCenterHelperNoSelection")));
 out.print( _jspx_html_data[44] );
 out.print( _jspx_html_data[45] );
 out.print( _jspx_html_data[46] );
 out.print( _jspx_html_data[47] );
 out.print( _jspx_html_data[48] );
 out.print( _jspx_html_data[49] );
     CommandContext cmdCtxt         = null;
     cmdCtxt = (CommandContext)request.getAttribute("CommandContext");
 out.print( _jspx_html_data[50] );
 // The language id and store id are written into the page fragments as strings.
 out.print(cmdCtxt.getLanguageId().toString());
 out.print( _jspx_html_data[51] );
 out.print(cmdCtxt.getStoreId().toString());
 out.print( _jspx_html_data[52] );
 out.print( _jspx_html_data[53] );
 // headerString stays empty only when the command context was missing, and that path returned
 // earlier.
 out.print(headerString);
 out.print( _jspx_html_data[54] );
 out.print(reportStrings.get("OutstandingReturnsReportInputViewTitle"));
 out.print( _jspx_html_data[55] );
 out.print(reportStrings.get("OutstandingReturnsReportAllItemsSelectedTitle"));
 out.print( _jspx_html_data[56] );
 out.print(reportStrings.get("OutstandingReturnsReportInputViewTitle"));
 out.print( _jspx_html_data[57] );
 out.print(reportStrings.get("OutstandingReturnsReportDescription"));
 out.print( _jspx_html_data[58] );
 // The date form has no label row. The product form gets a title row. The fulfillment-center form
 // gets both column labels.
 out.print( generateStartDateEndDate("enquiryPeriod", reportStrings, null) );
 out.print( _jspx_html_data[59] );
 out.print( generateSelectProducts("myProducts", reportStrings, "OutstandingReturnsReportSelectProductsTitle") );
 out.print( _jspx_html_data[60] );
 out.print( generateFulfillmentCenter("myFFC", reportStrings, "AvailableFulfillmentCenterLabel", "SelectedFulfillmentCenterLabel") );
 out.print( _jspx_html_data[61] );
 }
    catch ( Exception ex ) {
      // Discards buffered, partly written output so the error page is not mixed with it.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      // When the failure came before a page context existed, the exception is wrapped in a
      // ServletException for the container instead.
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    } catch ( Throwable oops ) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(oops);
      // A Throwable that is not an Exception is wrapped in an Exception, keeping its message and
      // cause, before it is passed to the page context.
      pageContext.handlePageException(new Exception(oops.getMessage(), oops));
    } finally {
      if (out != null) {
        out.flush();
      }
      // Releases the page context on every path, including the early return, but only if the
      // factory was obtained.
      if (factory != null) factory.releasePageContext(pageContext);
    }
                }
  /**
   * Static flags shared by all instances. The first makes the init-parameter check run once.
   */
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  
  /**
   * The value is lowercased before comparison, so "TRUE" or "True" also sets throwException to
   * false. A missing parameter leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String attrValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (attrValue != null && attrValue.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
