/*
 * Renders the HTML input page for an open expected inventory records report. _jspService prints
 * static page segments, which _jspx_init loads once from a serialized class-path resource into the
 * shared static array _jspx_html_data. Between those segments it writes locale-specific strings
 * from the reporting string table, escaped for JavaScript. It also writes one entry for each
 * fulfillment center and each vendor of the store, read through data beans. It ends with four HTML
 * form fragments built by the private generate helpers. The request attribute CommandContext
 * supplies locale, store and language; without it the page stops after its first seven segments.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.FulfillmentCenterDataBean;
import com.ibm.commerce.inventory.beans.FulfillmentCenterListDataBean;
import com.ibm.commerce.inventory.beans.VendorDataBean;
import com.ibm.commerce.inventory.beans.VendorListDataBean;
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

import org.apache.jasper.runtime.HttpJspBase;

public class _OpenExpectedInventoryRecordsReportInputView_jsp_0 extends HttpJspBase
{
	//
	// Generate Start Date / End Date JSP fragment.
	//
	private String generateStartDateEndDate(String strFormName, Hashtable strs, String strTitleID)
	{
		// Stays empty when no title key is given, so the table then opens directly with the label
		// row.
		String strTitle = ""; // Optional title string

		// The title cell spans 9 columns to match the rows below: four cells for the start date
		// (year, month, day, calendar link), one 40-pixel spacer, and four for the end date. A key
		// missing from strs gives null, which concatenation writes as the text "null".
		if (strTitleID != null)
		{
			strTitle = 
				"    <TR>\n" +
				"       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" + strs.get(strTitleID) +"</TD>\n" +
				"    </TR>\n";
		}

		// Start and end inputs share one form and are told apart by the SD and ED suffixes. Each
		// calendar link stores its three fields in window.yearField, monthField and dayField
		// before calling openCalendarWindow. MAXLENGTH limits the year to 4 characters and the
		// month and day to 2.
		return 
			"<FORM NAME=" + strFormName + ">\n" +
			"   <TABLE CELLPADDING=0 CELLSPACING=0>" + 
			strTitle +
			"      <TR HEIGHT=25>\n" +
			"         <TD COLSPAN=4 VALIGN=TOP>" + strs.get("StartDateEndDateHelperStartDate") +"</TD>\n" +
			"         <TD WIDTH=40>&nbsp;</TD>\n" +
			"         <TD COLSPAN=4 VALIGN=TOP>" + strs.get("StartDateEndDateHelperEndDate") +"</TD>\n" +
			"      </TR>\n" +
			"      <TR>\n" + 
			"         <TD>" + strs.get("StartDateEndDateHelperYear")  +"</TD>\n" +
			"         <TD>" + strs.get("StartDateEndDateHelperMonth") +"</TD>\n" +
			"         <TD>" + strs.get("StartDateEndDateHelperDay")   +"</TD>\n" +
			"         <TD></TD>\n" +
			"         <TD></TD>\n" +
			"         <TD>" + strs.get("StartDateEndDateHelperYear")  +"</TD>\n" +
			"         <TD>" + strs.get("StartDateEndDateHelperMonth") +"</TD>\n" +
			"         <TD>" + strs.get("StartDateEndDateHelperDay")   +"</TD>\n" +
			"         <TD></TD>\n" +
			"      </TR>\n" +
			"      <TR>\n" + 
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n" +
			"         <TD VALIGN=BOTTOM>\n" +
			"            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n" +
			"               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + strs.get("StartDateEndDateHelperStartDate") + "\">\n" +
			"            </A>\n" +
			"         </TD>\n" +
			"         <TD WIDTH=40>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
			"         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n" +
			"         <TD VALIGN=BOTTOM>\n" +
			"            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n" +
			"               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + strs.get("StartDateEndDateHelperEndDate") + "\">\n" +
			"            </A>\n" +
			"         </TD>\n" +
			"      </TR>\n" +
			"   </TABLE>\n" +
			" </FORM>\n";
	}

	//
	// Generate Select Products fragment.
	//
	private String generateSelectProducts(String strFormName, Hashtable strs, String strTitleID)
	{
		String strTitle = ""; // Optional title string

		// The title cell spans 5 columns: the radio buttons, a 50-pixel spacer, the select list, a
		// small spacer and the button column.
		if (strTitleID != null)
		{
			strTitle = 
				"   <TR>\n" +
				"      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" +
				strs.get(strTitleID) + "</TD>\n" +
				"   </TR>\n";
		}

		// Both radio buttons share the name ProductHelperAllProducts, so only one of all or some
		// can be checked. They pass false or true to productHelperShowEntryBox, and the select's
		// onchange passes true. strFormName is written inside single quotes in each script call,
		// so a quote in it would break the markup. The select list starts with no options.
		return 
			"<FORM NAME=" + strFormName + ">\n" +
			"   <TABLE CELLPADDING=0 CELLSPACING=0>\n" +
			strTitle +
			"      <TR>\n" +
			"         <TD ALIGN=LEFT VALIGN=TOP>\n"+
			"            <BR>\n" +
			"            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('" + strFormName + "',false)\">\n" +
			"               " + strs.get("ProductHelperSelectAllItems") + "\n" +
			"            </INPUT>\n" +
			"            <BR>\n" +
			"            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('" + strFormName + "',true)\">\n" +
			"               " + strs.get("ProductHelperSelectSomeItems") + "\n" +
			"            </INPUT>\n" +
			"         </TD>\n" +
			"         <TD WIDTH=50>&nbsp;</TD>\n" +
			"         <TD ALIGN=LEFT VALIGN=TOP>\n" +
			"            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n" +
			"                    ONCHANGE=\"productHelperShowEntryBox('" + strFormName + "', true)\"></SELECT>\n" +
			"         </TD>\n" +
			"         <TD>&nbsp;&nbsp;</TD>\n" +
			"         <TD VALIGN=TOP><BR>\n" +
			"            <BUTTON type=BUTTON\n" +
			"                    name=ProductHelperAddButton\n" +
			"                    CLASS=enabled\n" +
			"                    onClick=\"addSelectedProducts('" + strFormName + "');\">\n" +
			"                    " + strs.get("ReportsAddProductsButton") + "\n" +
			"            </BUTTON>\n" +
			"            <BR>\n" +
			"            <BUTTON type=BUTTON\n" +
			"                    name=ProductHelperRemoveButton\n" +                  
			"                    CLASS=enabled\n" +
			"                    onClick=\"removeSelectedProducts('" + strFormName + "');\">\n" +
			"                    " + strs.get("ReportsRemoveProductsButton") + "\n" +
			"            </BUTTON>\n" +
			"         </TD>\n" +
			"      </TR>\n" +
			"   </TABLE>\n" +
			"</FORM>\n";
	}	
	//
	// Generate Fulfillment Center fragment.
	//
	private String generateFulfillmentCenter(String strFormName, Hashtable strs, String sAvailableLabel, String sSelectedLabel)
	{
		String strTitle = ""; // Optional title string

		// The title row appears only when both labels are given. sSelectedLabel heads the first
		// column (the selected list) and sAvailableLabel heads the third (the available list).
		if (sAvailableLabel != null && sSelectedLabel != null)
		{
			// The title row has three cells to line up with the selected list, the button column
			// and the available list.
			strTitle = 
				"      <TR>" +
				"          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
				strs.get(sSelectedLabel) + "\n" +
				"         </TD>\n" +
				"         <TD> </TD>" +
				"         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
				strs.get(sAvailableLabel) +"\n" +
				"         </TD>\n" +
				"      </TR>\n";
		}

		// Both select lists start with no options. The add and remove buttons and both onChange
		// handlers call page scripts with strFormName, which is how scripts tell this form from
		// the vendor form that uses the same select names.
		return 
		"<FORM NAME=" + strFormName + ">\n" +
		"   <TABLE CELLPADDING=0 CELLSPACING=0>" +
			strTitle +
		"      <TR>\n" +
		"         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
		"            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + strFormName + "');\"></SELECT>\n" +
		"         </TD>\n" +
		"         <TD WIDTH=150px ALIGN=CENTER>\n" +
		"            <br>\n" +
		"            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + strs.get("FulfillmentCenterHelperSloshBucketAdd")    + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + strFormName + "');\" >\n" +
		"            <br>\n" +
		"            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + strs.get("FulfillmentCenterHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + strFormName + "')\" >\n" +
		"            <br>" +
		"         </TD>\n" +
		"         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
		"            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + strFormName + "');\"></SELECT>\n" +
		"         </TD>\n" +
		"      </TR>\n" +
		"   </TABLE>\n" +
		"</FORM>\n";
	}

	//
	// Generate Vendor fragment.
	//
	private String generateVendor(String strFormName, Hashtable strs, String sAvailableLabel, String sSelectedLabel)
	{
		String strTitle = ""; // Optional title string

		// Same rule as generateFulfillmentCenter: the title row appears only when both label keys
		// are non-null, with the selected label over the first column.
		if (sAvailableLabel != null && sSelectedLabel != null)
		{
			strTitle = 
				"      <TR>" +
				"          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
				strs.get(sSelectedLabel) + "\n" +
				"         </TD>\n" +
				"         <TD> </TD>" +
				"         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
				strs.get(sAvailableLabel) +"\n" +
				"         </TD>\n" +
				"      </TR>\n";
		}

		// The markup matches generateFulfillmentCenter except for the button labels, which come
		// from the Vendor keys. The select and button names are identical, so only the form name
		// separates the two.
		return 
		"<FORM NAME=" + strFormName + ">\n" +
		"   <TABLE CELLPADDING=0 CELLSPACING=0>" +
			strTitle +
		"      <TR>\n" +
		"         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
		"            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + strFormName + "');\"></SELECT>\n" +
		"         </TD>\n" +
		"         <TD WIDTH=150px ALIGN=CENTER>\n" +
		"            <br>\n" +
		"            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + strs.get("VendorHelperSloshBucketAdd")    + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + strFormName + "');\" >\n" +
		"            <br>\n" +
		"            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + strs.get("VendorHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + strFormName + "')\" >\n" +
		"            <br>" +
		"         </TD>\n" +
		"         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
		"            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + strFormName + "');\"></SELECT>\n" +
		"         </TD>\n" +
		"      </TR>\n" +
		"   </TABLE>\n" +
		"</FORM>\n";
	}

/**
 * Records whether _jspx_html_data has been loaded. It is tested and set in _jspService without a
 * lock, so two concurrent first requests may both run _jspx_init, each storing a freshly read
 * array.
 */
private static volatile boolean _jspx_inited = false;
/**
 * Makes setBooleanIgnoreException read the init parameter only once for the class, shared by all
 * instances.
 */
private static boolean checkedAttributeIgnoreException = false;
/**
 * Starts true and becomes false only when the init parameter equals "true", ignoring case.
 */
private static boolean throwException = true;

/**
 * Static page segments indexed in the order _jspService prints them, from 0 to 78; null until
 * _jspx_init succeeds.
 */
static char[][] _jspx_html_data = null;

/**
 * Loads the whole segment table as one serialized object, found by resource path through the
 * class's own class loader.
 */
public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oin = null;
    InputStream is = null;
    int i = 0;
    try {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/reporting/_OpenExpectedInventoryRecordsReportInputView_jsp_0.dat");
        // If the resource is missing, is is null and the ObjectInputStream constructor throws,
        // which the catch below handles.
        oin = new ObjectInputStream(is);
        _jspx_html_data = (char[][]) oin.readObject();
    }
    catch (Exception e) {
        // Any failure (missing resource, read error or a different object type) becomes this fixed
        // message; the original exception is not attached.
        throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally {
        // Closing oin also closes the stream under it, so is is closed directly only when the
        // wrapper was never created.
        if (oin != null) {
            try { oin.close(); } catch(IOException e) { }
        } else if (is != null) {
            try { is.close(); } catch (IOException e) {}
        }
    }
}

public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Runs before page setup, so the parameter is read on the first request even if later steps
    // fail.
    setBooleanIgnoreException();

    try {
        // The flag is set only after _jspx_init returns normally; after a failure it stays false
        // and the next request tries again.
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }
        // Page data is loaded by _jspx_init, so read it only afterwards
        char[][] jspData = _jspx_html_data;
        factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoflush
        // on.
        pageContext = factory.getPageContext(this, request, response, "", true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        out = pageContext.getOut();

// Segments 0 to 5 are printed for every request, before any request attribute is read.
out.print(jspData[0]);
out.print(jspData[1]);
out.print(jspData[2]);
out.print(jspData[3]);
out.print(jspData[4]);
out.print(jspData[5]);

	response.setContentType("text/html;charset=UTF-8");

out.print(jspData[6]);

	// When the attribute is absent the method returns here; the finally block still flushes the
	// output and releases the page context.
	com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	if (commandContext == null) {
		System.out.println("commandContext is null");
		return;
	}
	// The table is looked up by the context locale. A null result is only logged and reportStrings
	// is still used below.
	Hashtable reportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
	if (reportStrings == null) {
		System.out.println("!!!! Reports resouces bundle is null");
	}

	String cssFile = UIUtil.getCSSFile(commandContext.getLocale());
	// The no-cache meta tag and an expiry date in the past tell browsers not to cache the page.
	// The .selectWidth rule gives the 300-pixel width used by the select lists in the helper
	// fragments. cssContent is printed later, after segment 69.
	String cssContent = new StringBuffer()
		.append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n")
		.append("   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n")
		.append("   <link rel=stylesheet href=")
		.append(cssFile)
		.append(" type=\"text/css\">\n")
		.append("   <STYLE type=\"text/css\">\n")
		.append("      .selectWidth {width:300px;}\n")
		.append("   </STYLE>")
		.toString();


out.print(jspData[7]);
out.print(jspData[8]);
out.print(jspData[9]);
out.print(jspData[10]);
out.print(jspData[11]);
out.print(jspData[12]);

// A second lookup of the same table by the same locale; its strings feed the date validation
// messages placed between segments 14 and 20.
Hashtable currentStrings = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("reporting.reportStrings",
((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale());
	
out.print(jspData[13]);
out.print(jspData[14]);
out.print(UIUtil.toJavaScript(currentStrings.get("StartDateEndDateHelperNoStartDate")));
out.print(jspData[15]);
out.print(UIUtil.toJavaScript(currentStrings.get("StartDateEndDateHelperNoEndDate")));
out.print(jspData[16]);
out.print(UIUtil.toJavaScript(currentStrings.get("StartDateEndDateHelperInvalidStartDate")));
out.print(jspData[17]);
out.print(UIUtil.toJavaScript(currentStrings.get("StartDateEndDateHelperInvalidEndDate")));
out.print(jspData[18]);
out.print(UIUtil.toJavaScript(currentStrings.get("StartDateEndDateHelperInvalidEndDate")));
out.print(jspData[19]);
out.print(UIUtil.toJavaScript(currentStrings.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
out.print(jspData[20]);
out.print(jspData[21]);
out.print(jspData[22]);
out.print(jspData[23]);
out.print(jspData[24]);

/***************************************************************************\
|* Product Helper Begin                                                    *|
\***************************************************************************/

out.print(jspData[25]);

// Another lookup of the same table; it supplies the product helper messages printed between
// segments 27 and 29.
Hashtable resources = (Hashtable)ResourceDirectory.lookup( "reporting.reportStrings",
	((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale());

	
out.print(jspData[26]);
out.print(jspData[27]);
out.print(UIUtil.toJavaScript(resources.get("ProductHelperNoItemsSelected")));
out.print(jspData[28]);
out.print(UIUtil.toJavaScript(resources.get("productFindPrompt")));
out.print(jspData[29]);
out.print(jspData[30]);

/***************************************************************************\
|* Product Helper End                                                      *|
\***************************************************************************/

out.print(jspData[31]);
out.print(jspData[32]);
out.print(jspData[33]);
out.print(jspData[34]);
out.print(jspData[35]);
out.print(jspData[36]);
out.print(jspData[37]);


	// Takes the store id from the same context; it selects which fulfillment centers are listed.
	CommandContext ctx = (CommandContext)request.getAttribute("CommandContext");
	Hashtable strs = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", ctx.getLocale());
	String strStore = ctx.getStoreId().toString();
	ctx.getLanguageId().toString();

	
out.print(jspData[38]);
out.print(jspData[39]);

	try {
		// The bean needs the store id before DataBeanManager.activate fills it from the request.
		// Any exception, including a null list, is caught and only logged, so entries printed
		// before the failure stay in the page.
		FulfillmentCenterListDataBean bean = new FulfillmentCenterListDataBean();
		bean.setStoreentId(strStore);
		DataBeanManager.activate(bean,request);
		FulfillmentCenterDataBean [] fArray = bean.getFulfillmentCenterList();
		// Each center is printed between segments 40, 41 and 42. A null name or id becomes an
		// empty string; other values are trimmed, then escaped with toJavaScript. For example, "
		// Main DC " is written as "Main DC".
		for (int i=0;i<fArray.length;i++) {
			String strName = fArray[i].getDisplayName();
			String strNumber = fArray[i].getFulfillmentCenterId();


out.print(jspData[40]);
out.print(	UIUtil.toJavaScript(strName==null?"":strName.trim()) );
out.print(jspData[41]);
out.print(	UIUtil.toJavaScript(strNumber==null?"":strNumber.trim()) );
out.print(jspData[42]);

			
		}  // end for ()
	} catch (Exception ex) {			      
		System.out.println("initializeFulfillmentCenter Exception: "+ex.getMessage());
	}

	
// Printed after the loop in every case, whether it completes or not.
out.print(jspData[43]);
out.print(UIUtil.toJavaScript(strs.get("FulfillmentCenterHelperNoSelection")));
out.print(jspData[44]);
out.print(jspData[45]);
out.print(jspData[46]);
out.print(jspData[47]);
out.print(jspData[48]);
out.print(jspData[49]);
out.print(jspData[50]);
out.print(jspData[51]);
out.print(jspData[52]);

	// The vendor list is filtered by both store id and language id, unlike the fulfillment center
	// list.
	CommandContext commandContext3 = (CommandContext)request.getAttribute("CommandContext");

	Hashtable caStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings",commandContext3.getLocale());
	String strStore3 = commandContext3.getStoreId().toString();
	String strLang3 = commandContext3.getLanguageId().toString();

	
out.print(jspData[53]);
out.print(jspData[54]);

	try {
		VendorListDataBean bean3 = new VendorListDataBean();
		bean3.setStoreentId(strStore3);
		bean3.setLanguageId(strLang3);
		DataBeanManager.activate(bean3,request);
		// Each vendor goes between segments 55, 56 and 57, with the same null-to-empty, trim and
		// escape handling as the centers.
		VendorDataBean [] mArray = bean3.getVendorList();
		for (int i=0;i<mArray.length;i++) {
			String strName = mArray[i].getVendorName();
			String strNumber = mArray[i].getVendorId();


out.print(jspData[55]);
out.print(	UIUtil.toJavaScript(strName==null?"":strName.trim()) );
out.print(jspData[56]);
out.print(	UIUtil.toJavaScript(strNumber==null?"":strNumber.trim()) );
out.print(jspData[57]);

			
		}  // end for ()
	} catch (Exception ex) {			      


// On failure, segment 58 is printed before logging; the fulfillment center path prints nothing
// extra.
out.print(jspData[58]);

		System.out.println("THIS IS A VENDOR EXCEPTION");
	}

	
out.print(jspData[59]);
out.print(UIUtil.toJavaScript(caStrings.get("VendorHelperNoSelection")));
out.print(jspData[60]);
out.print(jspData[61]);
out.print(jspData[62]);
out.print(jspData[63]);
out.print(jspData[64]);
out.print(jspData[65]);


	CommandContext commandContext2 = (CommandContext)request.getAttribute("CommandContext");

out.print(jspData[66]);
// The language and store ids are written between segments 66, 67 and 68.
out.print(commandContext2.getLanguageId().toString());
out.print(jspData[67]);
out.print(commandContext2.getStoreId().toString());
out.print(jspData[68]);
out.print(jspData[69]);
out.print(cssContent);
out.print(jspData[70]);
out.print(reportStrings.get("OpenExpectedInventoryRecordsReportInputView1Title"));
out.print(jspData[71]);
out.print(reportStrings.get("OpenExpectedInventoryRecordsReportAllItemsSelectedTitle"));
out.print(jspData[72]);
out.print(reportStrings.get("OpenExpectedInventoryRecordsReportInputViewTitle"));
out.print(jspData[73]);
out.print(reportStrings.get("OpenExpectedInventoryRecordsReportDescription"));
out.print(jspData[74]);
// A null title key means the date fragment has no title row.
out.print(generateStartDateEndDate("enquiryPeriod",reportStrings,null));
out.print(jspData[75]);
// The form names enquiryPeriod, myProducts, myFFC and myVendor are also what the fragments' script
// calls receive.
out.print(generateSelectProducts("myProducts",reportStrings,"OpenExpectedInventoryRecordsReportSelectProductsTitle"));
out.print(jspData[76]);
// The available label key is passed before the selected label key, matching the helper's parameter
// order.
out.print(generateFulfillmentCenter("myFFC",reportStrings,"AvailableFulfillmentCenterLabel","SelectedFulfillmentCenterLabel"));
out.print(jspData[77]);
out.print(generateVendor("myVendor",reportStrings,"AvailableVendorLabel","SelectedVendorLabel"));
out.print(jspData[78]);

    } catch (Exception e) {
        // Buffered output is discarded only when buffering is on, so the page context's error
        // handling starts from an empty buffer. If the page context was never created, the
        // exception is wrapped in a ServletException instead.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // Non-Exception throwables are wrapped so handlePageException receives an Exception. The
        // message and cause are carried over.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        // Runs after the early return as well: whatever output remains is flushed and the page
        // context is released.
        if (out != null) out.flush();
        if (factory != null) factory.releasePageContext(pageContext);
    }
}

/**
 * Only the exact text "true", in any letter case, turns throwException off. A missing parameter or
 * any other value leaves it on. The checked flag makes this happen once per class.
 */
private void setBooleanIgnoreException() {
    if (!checkedAttributeIgnoreException) {
        checkedAttributeIgnoreException = true;
        String s = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (s != null && s.toLowerCase().equals("true"))
            throwException = false;
    }
}
}
