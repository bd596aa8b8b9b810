/*
 * Renders the input page for the inventory-receipts-by-product report. On first use, _jspx_init
 * loads a serialized array of static HTML chunks from a classpath resource. _jspService then
 * prints those chunks in a fixed index order, placing between them locale strings from the
 * reporting.reportStrings bundle, escaped validation messages, the store's fulfillment centers,
 * and the markup built by three private helpers. Those helpers build a date-range form, a product
 * chooser and a two-list fulfillment-center selector. setBooleanIgnoreException reads a servlet
 * init parameter once into static flags before every request is served.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * A servlet page whose static text lives in _jspx_html_data and whose dynamic parts are written
 * inline by _jspService.
 */
public class _InventoryReceiptsByProductReportInputView_jsp_0 extends HttpJspBase {
   /**
    * Builds a form with a start-date group of year/month/day inputs (names ending SD) and an
    * end-date group (names ending ED), each followed by a calendar link. The page passes null for
    * firstColumnLabelKey, so no title row is added.
    */
   private String generateStartDateEndDate(String formName, Hashtable page_cmdResource, String firstColumnLabelKey) {
      String firstColumnLabel = "";
      if (null != firstColumnLabelKey) {
         // COLSPAN=9 matches the nine cells of each later row: four start cells, one spacer and
         // four end cells. A missing key concatenates as the text "null".
         firstColumnLabel = "    <TR>\n       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" + page_cmdResource.get(firstColumnLabelKey) + "</TD>\n" + "    </TR>\n";
      } 
      // Each calendar link first points window.yearField, monthField and dayField at its own
      // group's inputs, then calls openCalendarWindow, so the picker knows which group to fill.
      // Years accept 4 characters; months and days accept 2.
      String contents = "<FORM NAME=" + formName + ">\n" + "   <TABLE CELLPADDING=0 CELLSPACING=0>" + firstColumnLabel + "      <TR HEIGHT=25>\n" + "         <TD COLSPAN=4 VALIGN=TOP>" + page_cmdResource.get("StartDateEndDateHelperStartDate") + "</TD>\n" + "         <TD WIDTH=40>&nbsp;</TD>\n" + "         <TD COLSPAN=4 VALIGN=TOP>" + page_cmdResource.get("StartDateEndDateHelperEndDate") + "</TD>\n" + "      </TR>\n" + "      <TR>\n" + "         <TD>" + page_cmdResource.get("StartDateEndDateHelperYear") + "</TD>\n" + "         <TD>" + page_cmdResource.get("StartDateEndDateHelperMonth") + "</TD>\n" + "         <TD>" + page_cmdResource.get("StartDateEndDateHelperDay") + "</TD>\n" + "         <TD></TD>\n" + "         <TD></TD>\n" + "         <TD>" + page_cmdResource.get("StartDateEndDateHelperYear") + "</TD>\n" + "         <TD>" + page_cmdResource.get("StartDateEndDateHelperMonth") + "</TD>\n" + "         <TD>" + page_cmdResource.get("StartDateEndDateHelperDay") + "</TD>\n" + "         <TD></TD>\n" + "      </TR>\n" + "      <TR>\n" + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n" + "         <TD VALIGN=BOTTOM>\n" + "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n" + "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + page_cmdResource.get("StartDateEndDateHelperStartDate") + "\">\n" + "            </A>\n" + "         </TD>\n" + "         <TD WIDTH=40>&nbsp;</TD>\n" + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" + "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n" + "         <TD VALIGN=BOTTOM>\n" + "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n" + "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + page_cmdResource.get("StartDateEndDateHelperEndDate") + "\">\n" + "            </A>\n" + "         </TD>\n" + "      </TR>\n" + "   </TABLE>\n" + " </FORM>\n";
      return contents;
   }

   /**
    * Builds a form with two radio buttons, an empty multi-select list and add/remove buttons.
    * formName is inserted inside single-quoted JavaScript arguments, so it must not contain a
    * quote.
    */
   private String generateSelectProducts(String formName, Hashtable page_cmdResource, String firstColumnLabelKey) {
      String firstColumnLabel = "";
      if (null != firstColumnLabelKey) {
         // COLSPAN=5 spans the five cells of the content row: radios, spacer, select list, spacer
         // and buttons.
         firstColumnLabel = "   <TR>\n      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" + page_cmdResource.get(firstColumnLabelKey) + "</TD>\n" + "   </TR>\n";
      } 
      // Both radios share the name ProductHelperAllProducts, so only one can be checked. Value all
      // calls productHelperShowEntryBox with false, and value some calls it with true. Changing
      // the select list also passes true.
      String contents = "<FORM NAME=" + formName + ">\n" + "   <TABLE CELLPADDING=0 CELLSPACING=0>\n" + firstColumnLabel + "      <TR>\n" + "         <TD ALIGN=LEFT VALIGN=TOP>\n" + "            <BR>\n" + "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('" + formName + "',false)\">\n" + "               " + page_cmdResource.get("ProductHelperSelectAllItems") + "\n" + "            </INPUT>\n" + "            <BR>\n" + "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('" + formName + "',true)\">\n" + "               " + page_cmdResource.get("ProductHelperSelectSomeItems") + "\n" + "            </INPUT>\n" + "         </TD>\n" + "         <TD WIDTH=50>&nbsp;</TD>\n" + "         <TD ALIGN=LEFT VALIGN=TOP>\n" + "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n" + "                    ONCHANGE=\"productHelperShowEntryBox('" + formName + "', true)\"></SELECT>\n" + "         </TD>\n" + "         <TD>&nbsp;&nbsp;</TD>\n" + "         <TD VALIGN=TOP><BR>\n" + "            <BUTTON type=BUTTON\n" + "                    name=ProductHelperAddButton\n" + "                    CLASS=enabled\n" + "                    onClick=\"addSelectedProducts('" + formName + "');\">\n" + "                    " + page_cmdResource.get("ReportsAddProductsButton") + "\n" + "            </BUTTON>\n" + "            <BR>\n" + "            <BUTTON type=BUTTON\n" + "                    name=ProductHelperRemoveButton\n" + "                    CLASS=enabled\n" + "                    onClick=\"removeSelectedProducts('" + formName + "');\">\n" + "                    " + page_cmdResource.get("ReportsRemoveProductsButton") + "\n" + "            </BUTTON>\n" + "         </TD>\n" + "      </TR>\n" + "   </TABLE>\n" + "</FORM>\n";
      return contents;
   }

   /**
    * The header row is added only when both keys are non-null. The selectedTitleKey text goes in
    * the first column, above collateralSelected, and the availableTitleKey text in the third,
    * above collateralAvailable. The three header cells line up with the three content cells.
    */
   private String generateFulfillmentCenter(String formName, Hashtable page_cmdResource, String availableTitleKey, String selectedTitleKey) {
      String firstColumnLabel = "";
      // Passing only one of the two keys drops the whole header row, not just one label.
      if (null != availableTitleKey && null != selectedTitleKey) {
         firstColumnLabel = "      <TR>" + "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" + page_cmdResource.get(selectedTitleKey) + "\n" + "         </TD>\n" + "         <TD> </TD>" + "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" + page_cmdResource.get(availableTitleKey) + "\n" + "         </TD>\n" + "      </TR>\n";
      } 
      // Both lists are written with no OPTION elements, so any entries must be added client-side.
      // Every handler receives formName so the script can find the right form.
      String contents = "<FORM NAME=" + formName + ">\n" + "   <TABLE CELLPADDING=0 CELLSPACING=0>" + firstColumnLabel + "      <TR>\n" + "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" + "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + formName + "');\"></SELECT>\n" + "         </TD>\n" + "         <TD WIDTH=150px ALIGN=CENTER>\n" + "            <br>\n" + "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + page_cmdResource.get("FulfillmentCenterHelperSloshBucketAdd") + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + formName + "');\" >\n" + "            <br>\n" + "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + page_cmdResource.get("FulfillmentCenterHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + formName + "')\" >\n" + "            <br>" + "         </TD>\n" + "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" + "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + formName + "');\"></SELECT>\n" + "         </TD>\n" + "      </TR>\n" + "   </TABLE>\n" + "</FORM>\n";
      return contents;
   }

   /**
    * Shared by all instances and filled by _jspx_init. _jspService reads indexes 0 through 61, so
    * the resource must hold at least 62 chunks.
    */
   static char[][] _jspx_html_data = null;
   /**
    * Reads the chunk array through the class loader. Any failure, including a missing resource or
    * a wrong stored type at the cast, becomes a JasperException with a fixed message, and the
    * original cause is not attached.
    */
   public final void _jspx_init() throws JasperException {
      java.io.ObjectInputStream in = null;
      java.io.InputStream is = null;

try{
         is = getClass().getClassLoader().getResourceAsStream("tools/reporting/_InventoryReceiptsByProductReportInputView_jsp_0.dat");
         in = new java.io.ObjectInputStream(is);
         _jspx_html_data = (char[][])in.readObject();
      } catch (Exception ex) {
         throw new JasperException("Unable to open data file");
      } finally {
         // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is closed
         // directly only when the wrapper was never created.
         if (in != null) {
            try { in.close(); } catch (java.io.IOException ex) { }
         } else if (is != null) {
            try { is.close(); } catch (java.io.IOException ex) {}
         }
      }
   }

   /**
    * Set only after a successful load, so a failed load is retried on the next request. The
    * check-and-set is not synchronized, so concurrent first requests may each run _jspx_init.
    */
   private static volatile boolean _jspx_inited = false;
   /**
    * Makes setBooleanIgnoreException read the init parameter only once for the whole class.
    */
   private static boolean checkedAttributeIgnoreException = false; 
   /**
    * Becomes false only when the init parameter equals "true" in any letter case.
    */
   private static boolean throwException = true;

   /**
    * Prints chunks and dynamic values strictly in index order. Moving a print changes where a
    * value lands in the page. Failures are routed to the page context's error handling.
    */
   public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

      javax.servlet.jsp.JspFactory _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      javax.servlet.ServletContext application = null;
      javax.servlet.http.HttpSession session = null;
      javax.servlet.ServletConfig config = null;
      Object page = this;
      javax.servlet.jsp.JspWriter _jspx_out = null;
      String page_tds = null;
      // Called outside the try, so a failure here reaches the container directly instead of
      // through handlePageException.
      setBooleanIgnoreException();
         try {
            if (!_jspx_inited) {
               // If this throws, pageContext is still null, so the catch below wraps the error in
               // a ServletException.
               _jspx_init();
               _jspx_inited = true;
            }

            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Requests a session, an 8192-character output buffer and autoflush, with an empty
            // error page URL.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();

            _jspx_out = pageContext.getOut();
            _jspx_out.print(_jspx_html_data[0]);
            _jspx_out.print(_jspx_html_data[1]);
            _jspx_out.print(_jspx_html_data[2]);
            _jspx_out.print(_jspx_html_data[3]);
            _jspx_out.print(_jspx_html_data[4]);
            _jspx_out.print(_jspx_html_data[5]);
            
// Replaces the Cp1252 type set above. Chunks 0 to 5 are already in the buffer at this point.
response.setContentType("text/html;charset=UTF-8");

            _jspx_out.print(_jspx_html_data[6]);
            
// All later sections read this same request attribute, and because of the return below they can
// rely on it being non-null.
CommandContext page_cmdContext = (CommandContext)request.getAttribute("CommandContext");

Hashtable page_cmdResource = null;
// Without a command context nothing more of the page is rendered
if ( page_cmdContext==null ) {
   System.out.println("commandContext is null");
   // The finally block still runs on this return, so chunks 0 to 6 are flushed and the page
   // context is released.
   return;
}
// The bundle is chosen by the context's locale, and the same bundle name is looked up again for
// each later section.
page_cmdResource = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings",page_cmdContext.getLocale());
if(page_cmdResource == null)System.out.println("!!!! Reports resouces bundle is null");
// Held until the page head is printed between chunks 53 and 54. The .selectWidth rule sizes the
// select lists that the helper methods emit.
page_tds  = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>" + "\n   " + "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>" + "\n   " + "<link rel=stylesheet href=" + UIUtil.getCSSFile(page_cmdContext.getLocale()) +" type=\"text/css\">" + "\n   " + "<STYLE type=\"text/css\">" + "\n      " + ".selectWidth {width:300px;}" + "\n   " + "</STYLE>";

            _jspx_out.print(_jspx_html_data[7]);
            _jspx_out.print(_jspx_html_data[8]);
            _jspx_out.print(_jspx_html_data[9]);
            _jspx_out.print(_jspx_html_data[10]);
            _jspx_out.print(_jspx_html_data[11]);
            _jspx_out.print(_jspx_html_data[12]);
            
		CommandContext dateContext = (CommandContext)request.getAttribute("CommandContext");
		// Each message below is passed through UIUtil.toJavaScript before being placed between
		// script chunks. The HTML text printed at the end is not converted this way.
		Hashtable dateResource = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", dateContext.getLocale());

            _jspx_out.print(_jspx_html_data[13]);
            _jspx_out.print(_jspx_html_data[14]);
            _jspx_out.print(UIUtil.toJavaScript(dateResource.get("StartDateEndDateHelperNoStartDate")));
            _jspx_out.print(_jspx_html_data[15]);
            _jspx_out.print(UIUtil.toJavaScript(dateResource.get("StartDateEndDateHelperNoEndDate")));
            _jspx_out.print(_jspx_html_data[16]);
            _jspx_out.print(UIUtil.toJavaScript(dateResource.get("StartDateEndDateHelperInvalidStartDate")));
            _jspx_out.print(_jspx_html_data[17]);
            _jspx_out.print(UIUtil.toJavaScript(dateResource.get("StartDateEndDateHelperInvalidEndDate")));
            _jspx_out.print(_jspx_html_data[18]);
            _jspx_out.print(UIUtil.toJavaScript(dateResource.get("StartDateEndDateHelperInvalidEndDate")));
            _jspx_out.print(_jspx_html_data[19]);
            _jspx_out.print(UIUtil.toJavaScript(dateResource.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
            _jspx_out.print(_jspx_html_data[20]);
            _jspx_out.print(_jspx_html_data[21]);
            _jspx_out.print(_jspx_html_data[22]);
            _jspx_out.print(_jspx_html_data[23]);
            _jspx_out.print(_jspx_html_data[24]);
            _jspx_out.print(_jspx_html_data[25]);
            
		CommandContext productContext = (CommandContext)request.getAttribute("CommandContext");
		// Supplies the messages for an empty product selection and for the product find prompt.
		Hashtable productResource = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings",
        			                                                             productContext.getLocale());

            _jspx_out.print(_jspx_html_data[26]);
            _jspx_out.print(_jspx_html_data[27]);
            _jspx_out.print(UIUtil.toJavaScript(productResource.get("ProductHelperNoItemsSelected")));
            _jspx_out.print(_jspx_html_data[28]);
            _jspx_out.print(UIUtil.toJavaScript(productResource.get("productFindPrompt")));
            _jspx_out.print(_jspx_html_data[29]);
            _jspx_out.print(_jspx_html_data[30]);
            _jspx_out.print(_jspx_html_data[31]);
            _jspx_out.print(_jspx_html_data[32]);
            _jspx_out.print(_jspx_html_data[33]);
            _jspx_out.print(_jspx_html_data[34]);
            _jspx_out.print(_jspx_html_data[35]);
            _jspx_out.print(_jspx_html_data[36]);
            _jspx_out.print(_jspx_html_data[37]);
            
	CommandContext fulfillmentContext = (CommandContext)request.getAttribute("CommandContext");
	Hashtable fulfillmentResource = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", 
				                                 	                 fulfillmentContext.getLocale());
	// The store id selects which fulfillment centers the list bean loads.
	String storeId = fulfillmentContext.getStoreId().toString();
	String langId = fulfillmentContext.getLanguageId().toString();

            _jspx_out.print(_jspx_html_data[38]);
            _jspx_out.print(_jspx_html_data[39]);
   
	try { 		
		FulfillmentCenterListDataBean fulfillmentCenterListBean = new FulfillmentCenterListDataBean();
		// The store entity id must be set before activation, which fills the bean for this
		// request.
		fulfillmentCenterListBean.setStoreentId(storeId);
		DataBeanManager.activate(fulfillmentCenterListBean, request);

		FulfillmentCenterDataBean[] fulfillmentCenters = fulfillmentCenterListBean.getFulfillmentCenterList();
		// Each center prints chunks 40, 41 and 42 around its name and id, so the snippet repeats
		// once per center. An empty list prints nothing here.
		for (int iter = 0;iter < fulfillmentCenters.length; ++iter) {
				
			String name = fulfillmentCenters[iter].getDisplayName();
			String uid  = fulfillmentCenters[iter].getFulfillmentCenterId();

			// A null name or id becomes an empty string, and other values are trimmed before being
			// escaped.
			if (null != name) {
				name = name.trim();
			} else {
				name = "";
			}

			if (null != uid) {
				uid = uid.trim();
			} else {
				uid = "";
			}

            _jspx_out.print(_jspx_html_data[40]);
            _jspx_out.print(UIUtil.toJavaScript(name));
            _jspx_out.print(_jspx_html_data[41]);
            _jspx_out.print(UIUtil.toJavaScript(uid));
            _jspx_out.print(_jspx_html_data[42]);
            
		}
	} catch (Exception ex) {
		System.out.println("initializeFulfillmentCenter Exception: " + ex.getMessage());
	}

            _jspx_out.print(_jspx_html_data[43]);
            _jspx_out.print(UIUtil.toJavaScript(fulfillmentResource.get("FulfillmentCenterHelperNoSelection")));
            _jspx_out.print(_jspx_html_data[44]);
            _jspx_out.print(_jspx_html_data[45]);
            _jspx_out.print(_jspx_html_data[46]);
            _jspx_out.print(_jspx_html_data[47]);
            _jspx_out.print(_jspx_html_data[48]);
            _jspx_out.print(_jspx_html_data[49]);
            
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

            _jspx_out.print(_jspx_html_data[50]);
            // The language and store ids are written into the surrounding chunks as plain text.
            _jspx_out.print(commandContext.getLanguageId().toString());
            _jspx_out.print(_jspx_html_data[51]);
            _jspx_out.print(commandContext.getStoreId().toString());
            _jspx_out.print(_jspx_html_data[52]);
            _jspx_out.print(_jspx_html_data[53]);
            _jspx_out.print(page_tds);
            _jspx_out.print(_jspx_html_data[54]);
            // Bundle values here go into the page as they are, without the JavaScript conversion
            // used earlier.
            _jspx_out.print(page_cmdResource.get("InventoryReceiptsByProductReportInputViewTitle"));
            _jspx_out.print(_jspx_html_data[55]);
            _jspx_out.print(page_cmdResource.get("InventoryReceiptsByProductReportAllItemsSelectedTitle"));
            _jspx_out.print(_jspx_html_data[56]);
            _jspx_out.print(page_cmdResource.get("InventoryReceiptsByProductReportInputViewTitle"));
            _jspx_out.print(_jspx_html_data[57]);
            _jspx_out.print(page_cmdResource.get("InventoryReceiptsByProductReportDescription"));
            _jspx_out.print(_jspx_html_data[58]);
            // The null label key means the date form is printed without a title row.
            _jspx_out.print(generateStartDateEndDate("enquiryPeriod", page_cmdResource, null));
            _jspx_out.print(_jspx_html_data[59]);
            // The form names myProducts and myFFC are the names that the client-side handlers of
            // each helper will look up.
            _jspx_out.print(generateSelectProducts("myProducts", page_cmdResource, "InventoryReceiptsByProductReportSelectProductsTitle"));
            _jspx_out.print(_jspx_html_data[60]);
            // Selected centers get their label from SelectedFulfillmentCenterLabel and appear on
            // the left; available centers use AvailableFulfillmentCenterLabel and appear on the
            // right.
            _jspx_out.print(generateFulfillmentCenter("myFFC", page_cmdResource, "AvailableFulfillmentCenterLabel", "SelectedFulfillmentCenterLabel"));
            _jspx_out.print(_jspx_html_data[61]);
            
}
       catch(Exception ex) {
	 // Discards buffered output that has not been sent yet, so the error page does not follow
	 // partial content. Output already flushed by autoflush stays sent.
	 if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
            _jspx_out.clearBuffer(); 
	 // pageContext is null when initialization or page-context creation failed, so there is no
	 // page context to handle the error.
	 if (pageContext == null) throw new javax.servlet.ServletException(ex);
	 pageContext.handlePageException(ex);
      }
       catch(Throwable t) {
	 if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
            _jspx_out.clearBuffer(); 
	 // The message and cause survive this wrap.
	 if (pageContext == null) throw new javax.servlet.ServletException(t);
	 // handlePageException is given an Exception here, so the Throwable is wrapped first.
	 pageContext.handlePageException(new Exception(t.getMessage(), t));
      }
      finally {
	 // Runs on success, on error and after the early return, sending what remains buffered before
	 // the page context is handed back.
	 if (_jspx_out != null) 
	    _jspx_out.flush(); 
	 if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
   }


   /**
    * Because both flags are static, the configuration of the first instance to run this decides
    * the value for all instances. A missing parameter leaves throwException true.
    */
   private void setBooleanIgnoreException()
   {
      if(checkedAttributeIgnoreException)
        return;
      checkedAttributeIgnoreException = true;
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if(ignoreException != null && ignoreException.toLowerCase().equals("true"))
	   throwException = false;
   }
}
