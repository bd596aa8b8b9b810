/*
 * Renders the input page for an inventory receipts report. Each request writes fixed page text
 * chunks, loaded once from a serialized class-path resource, interleaved with dynamic values:
 * strings from the locale's reporting bundle, fulfillment center and vendor names and ids for the
 * current store, store and language ids, and HTML forms built by four private helpers. _jspService
 * drives everything. It loads the chunk array on first use, reads the CommandContext request
 * attribute, and then prints chunks in ascending index order, so every dynamic value lands between
 * two fixed chunks at a set position. The chunk array and the flags are static and shared by all
 * requests.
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

@SuppressWarnings("unchecked")
public class _InventoryReceiptsThroughEIRReportInputView_jsp_0
        extends HttpJspBase
{

    /**
     * Builds a form with two year/month/day text-field triples: the SD-suffixed fields for the
     * start date and the ED-suffixed fields for the end date. Each triple has a calendar link that
     * points window.yearField, monthField and dayField at that triple before it calls
     * openCalendarWindow, so one popup function can fill either date. A null label means no
     * heading row. Any key missing from reportStrings makes Hashtable.get return null, and string
     * concatenation prints it as "null".
     */
    private String generateStartDateEndDate(String formName, Hashtable reportStrings, String label) {
        String labelHTML = "";
        if (label != null) {
            // COLSPAN=9 matches the nine cells in each row below: four start cells, one 40-pixel
            // spacer and four end cells.
            labelHTML = "    <TR>\n       <TD COLSPAN=9 ALIGN=LEFT VALIGN=CENTER HEIGHT=32>" +
                    reportStrings.get(label) + "</TD>\n" +
                    "    </TR>\n";
        }

        // formName is written unquoted into the NAME attribute, so callers pass a single token
        // without spaces. Year fields accept four characters, and month and day fields accept two.
        return ("<FORM NAME=" + formName + ">\n" +
                "   <TABLE CELLPADDING=0 CELLSPACING=0>" + labelHTML +
                "      <TR HEIGHT=25>\n" +
                "         <TD COLSPAN=4 VALIGN=TOP>" + reportStrings.get("StartDateEndDateHelperStartDate") + "</TD>\n" +
                "         <TD WIDTH=40>&nbsp;</TD>\n" +
                "         <TD COLSPAN=4 VALIGN=TOP>" + reportStrings.get("StartDateEndDateHelperEndDate") + "</TD>\n" +
                "      </TR>\n" +
                "      <TR>\n" +
                "         <TD>" + reportStrings.get("StartDateEndDateHelperYear") + "</TD>\n" +
                "         <TD>" + reportStrings.get("StartDateEndDateHelperMonth") + "</TD>\n" +
                "         <TD>" + reportStrings.get("StartDateEndDateHelperDay") + "</TD>\n" +
                "         <TD></TD>\n" +
                "         <TD></TD>\n" +
                "         <TD>" + reportStrings.get("StartDateEndDateHelperYear") + "</TD>\n" +
                "         <TD>" + reportStrings.get("StartDateEndDateHelperMonth") + "</TD>\n" +
                "         <TD>" + reportStrings.get("StartDateEndDateHelperDay") + "</TD>\n" +
                "         <TD></TD>\n" +
                "      </TR>\n" +
                "      <TR>\n" +
                "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearSD  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
                "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthSD SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
                "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDaySD   SIZE=4 MAXLENGTH=2></TD>\n" +
                "         <TD VALIGN=BOTTOM>\n" +
                "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearSD;window.monthField=StartDateEndDateHelperMonthSD;window.dayField=StartDateEndDateHelperDaySD;openCalendarWindow(event)\">\n" +
                "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + reportStrings.get("StartDateEndDateHelperStartDate") + "\">\n" +
                "            </A>\n" +
                "         </TD>\n" +
                "         <TD WIDTH=40>&nbsp;</TD>\n" +
                "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperYearED  SIZE=4 MAXLENGTH=4>&nbsp;</TD>\n" +
                "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperMonthED SIZE=4 MAXLENGTH=2>&nbsp;</TD>\n" +
                "         <TD><INPUT TYPE=TEXT NAME=StartDateEndDateHelperDayED   SIZE=4 MAXLENGTH=2></TD>\n" +
                "         <TD VALIGN=BOTTOM>\n" +
                "            <A HREF=\"#\" onClick=\"window.yearField=StartDateEndDateHelperYearED;window.monthField=StartDateEndDateHelperMonthED;window.dayField=StartDateEndDateHelperDayED;openCalendarWindow(event)\">\n" +
                "               <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=\"1\" ALT=\"" + reportStrings.get("StartDateEndDateHelperEndDate") + "\">\n" +
                "            </A>\n" +
                "         </TD>\n" +
                "      </TR>\n" +
                "   </TABLE>\n" +
                " </FORM>\n"
        );
    }

    /**
     * Builds a product-choice form with two radio buttons that share the name
     * ProductHelperAllProducts, with values all and some. They call productHelperShowEntryBox with
     * the form name and false or true. The form also has an empty five-row multiple select,
     * ProductHelperSelectBox, whose changes call the same function with true, and add and remove
     * buttons that call addSelectedProducts and removeSelectedProducts. Every client call receives
     * formName, which lets the script find this particular form.
     */
    private String generateSelectProducts(String formName, Hashtable reportStrings, String label) {
        String labelHTML = "";
        if (label != null) {
            // COLSPAN=5 spans the five cells of the row below: radios, 50-pixel gap, select, small
            // gap and buttons.
            labelHTML = "   <TR>\n" +
                    "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n" +
                    reportStrings.get(label) + "</TD>\n" +
                    "   </TR>\n";
        }

        return ("<FORM NAME=" + formName + ">\n" +
                "   <TABLE CELLPADDING=0 CELLSPACING=0>\n" + labelHTML +
                "      <TR>\n" +
                "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
                "            <BR>\n" +
                "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('" + formName + "',false)\">\n" +
                "               " + reportStrings.get("ProductHelperSelectAllItems") + "\n" +
                "            </INPUT>\n" +
                "            <BR>\n" +
                "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('" + formName + "',true)\">\n" +
                "               " + reportStrings.get("ProductHelperSelectSomeItems") + "\n" +
                "            </INPUT>\n" +
                "         </TD>\n" +
                "         <TD WIDTH=50>&nbsp;</TD>\n" +
                "         <TD ALIGN=LEFT VALIGN=TOP>\n" +
                "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n" +
                "                    ONCHANGE=\"productHelperShowEntryBox('" + formName + "', true)\"></SELECT>\n" +
                "         </TD>\n" +
                "         <TD>&nbsp;&nbsp;</TD>\n" +
                "         <TD VALIGN=TOP><BR>\n" +
                "            <BUTTON type=BUTTON\n" +
                "                    name=ProductHelperAddButton\n" +
                "                    CLASS=enabled\n" +
                "                    onClick=\"addSelectedProducts('" + formName + "');\">\n" +
                "                    " + reportStrings.get("ReportsAddProductsButton") + "\n" +
                "            </BUTTON>\n" +
                "            <BR>\n" +
                "            <BUTTON type=BUTTON\n" +
                "                    name=ProductHelperRemoveButton\n" +
                "                    CLASS=enabled\n" +
                "                    onClick=\"removeSelectedProducts('" + formName + "');\">\n" +
                "                    " + reportStrings.get("ReportsRemoveProductsButton") + "\n" +
                "            </BUTTON>\n" +
                "         </TD>\n" +
                "      </TR>\n" +
                "   </TABLE>\n" +
                "</FORM>\n"
        );
    }

    /**
     * Builds a three-column picker. The left select, collateralSelected, holds chosen entries, the
     * middle column has add and remove buttons, and the right select, collateralAvailable, holds
     * the remaining entries. Both selects start empty and are filled on the client. The heading
     * row appears only when both labels are non-null. The selected label goes over the left column
     * and the available label over the right one, even though availableLabel is the earlier
     * parameter.
     */
    private String generateFulfillmentCenter(String formName, Hashtable reportStrings, String availableLabel, String selectedLabel) {
        String labelHTML = "";
        if (availableLabel != null && selectedLabel != null) {
            labelHTML = "      <TR>" +
                    "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                    reportStrings.get(selectedLabel) + "\n" +
                    "         </TD>\n" +
                    "         <TD> </TD>" +
                    "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                    reportStrings.get(availableLabel) + "\n" +
                    "         </TD>\n" +
                    "      </TR>\n";
        }

        return ("<FORM NAME=" + formName + ">\n" +
                "   <TABLE CELLPADDING=0 CELLSPACING=0>" + labelHTML +
                "      <TR>\n" +
                "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
                "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + formName + "');\"></SELECT>\n" +
                "         </TD>\n" +
                "         <TD WIDTH=150px ALIGN=CENTER>\n" +
                "            <br>\n" +
                "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + reportStrings.get("FulfillmentCenterHelperSloshBucketAdd") + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + formName + "');\" >\n" +
                "            <br>\n" +
                "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + reportStrings.get("FulfillmentCenterHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + formName + "')\" >\n" +
                "            <br>" +
                "         </TD>\n" +
                "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
                "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + formName + "');\"></SELECT>\n" +
                "         </TD>\n" +
                "      </TR>\n" +
                "   </TABLE>\n" +
                "</FORM>\n");
    }

    /**
     * Produces the same markup as generateFulfillmentCenter, except that the button captions come
     * from the Vendor keys. The select and button names are identical in both forms, so the client
     * functions tell the fulfillment center and vendor pickers apart only through the formName
     * they receive.
     */
    private String generateVendor(String formName, Hashtable reportStrings, String availableLabel, String selectedLabel) {
        String labelHTML = "";
        if (availableLabel != null && selectedLabel != null) {
            labelHTML = "      <TR>" +
                    "          <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                    reportStrings.get(selectedLabel) + "\n" +
                    "         </TD>\n" +
                    "         <TD> </TD>" +
                    "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n" +
                    reportStrings.get(availableLabel) + "\n" +
                    "         </TD>\n" +
                    "      </TR>\n";
        }

        return ("<FORM NAME=" + formName + ">\n" +
                "   <TABLE CELLPADDING=0 CELLSPACING=0>" + labelHTML +
                "      <TR>\n" +
                "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
                "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + formName + "');\"></SELECT>\n" +
                "         </TD>\n" +
                "         <TD WIDTH=150px ALIGN=CENTER>\n" +
                "            <br>\n" +
                "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + reportStrings.get("VendorHelperSloshBucketAdd") + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + formName + "');\" >\n" +
                "            <br>\n" +
                "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + reportStrings.get("VendorHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + formName + "')\" >\n" +
                "            <br>" +
                "         </TD>\n" +
                "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n" +
                "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + formName + "');\"></SELECT>\n" +
                "         </TD>\n" +
                "      </TR>\n" +
                "   </TABLE>\n" +
                "</FORM>\n");
    }


    /**
     * Holds the fixed page text chunks that _jspService prints, indexed 0 through 78. The array
     * stays null until _jspx_init runs, and it is shared by every instance because it is static.
     */
    static char[][] _jspx_html_data = null;

    /**
     * Deserializes one char[][] from a resource whose path mirrors this class's package. Any
     * failure, such as a missing resource (getResourceAsStream returns null and the
     * ObjectInputStream constructor then throws) or a class mismatch in the stream, is reported as
     * a JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream jspx_in = null;
        InputStream in = null;
        int _jspx_html_data_len = 0;
        try {
            in = this.getClass().getClassLoader().getResourceAsStream
                    ("tools/reporting/_InventoryReceiptsThroughEIRReportInputView_jsp_0.dat");
            jspx_in = new ObjectInputStream(in);
            _jspx_html_data = (char[][])jspx_in.readObject();
        } catch(Exception e){
            throw new JasperException( "Unable to open data file" );
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built. Errors during closing are
            // ignored.
            if (jspx_in != null) {
                try {jspx_in.close(); } catch (IOException ioe) {}
            } else if (in != null) {
                try { in.close(); } catch (IOException ioe) {}
            }
        }
    }

    /**
     * Serves one request by printing chunks and dynamic values in a fixed order. The helper forms
     * go near the end, after the script chunks that embed messages and the fulfillment center and
     * vendor lists. Errors clear any buffered output and go to the page context, and the finally
     * block flushes and releases the context on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        // Runs before any output. It reads the ignore-exception setting only once for the whole
        // class.
        setBooleanIgnoreException();

        try {
            // Loads the chunks on the first request. Because the flag is static and volatile,
            // later requests, on any thread, see it set and skip loading.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments mean: no error page URL, the page takes part in the session, an
            // 8192-character output buffer, and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();

            // Chunks 0 through 6 are written before the CommandContext check, so they go out even
            // when the method returns early below.
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            // Sets the content type a second time, now naming UTF-8 instead of the Cp1252 set
            // before the page context was created.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[6]);

            CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
            // Without a CommandContext attribute the page stops after chunk 6. The finally block
            // still flushes the output and releases the context.
            if ( commandContext == null ) {
                System.out.println("commandContext is null");
                return;
            }

            // Looks up the reporting strings for the request locale. A null result is only logged
            // here, and execution continues.
            Hashtable reportStrings = (Hashtable)ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());
            if ( reportStrings == null ) {
                System.out.println("!!!! Reports resouces bundle is null");
            }

            // Assembled now and printed later, after chunk 69. The cache-control meta tag and the
            // past expiry date tell the browser not to reuse a cached copy. The stylesheet is
            // chosen by locale, and .selectWidth gives the 300-pixel width used by every select
            // the helpers emit.
            String sHeadTags =
                    "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n" +
                            "   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n" +
                            "   <link rel=stylesheet href=" + UIUtil.getCSSFile(commandContext.getLocale()) + " type=\"text/css\">\n" +
                            "   <STYLE type=\"text/css\">\n" +
                            "      .selectWidth {width:300px;}\n" +
                            "   </STYLE>";

            out.print(_jspx_html_data[7]);
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);
            {
                // Looks the bundle up again from the request attribute instead of reusing
                // reportStrings. Each message below goes through UIUtil.toJavaScript before it is
                // placed between two script chunks.
                Hashtable reportStrings_0 = ( Hashtable )ResourceDirectory.lookup( "reporting.reportStrings",
                        ( ( CommandContext )request.getAttribute( "CommandContext" )).getLocale());
                out.print(_jspx_html_data[13]);
                out.print(_jspx_html_data[14]);
                out.print(UIUtil.toJavaScript(reportStrings_0.get("StartDateEndDateHelperNoStartDate")));
                out.print(_jspx_html_data[15]);
                out.print(UIUtil.toJavaScript(reportStrings_0.get("StartDateEndDateHelperNoEndDate")));
                out.print(_jspx_html_data[16]);
                out.print(UIUtil.toJavaScript(reportStrings_0.get("StartDateEndDateHelperInvalidStartDate")));
                out.print(_jspx_html_data[17]);
                // The same invalid-end-date message fills two consecutive slots, the ones after
                // chunks 17 and 18.
                out.print(UIUtil.toJavaScript(reportStrings_0.get("StartDateEndDateHelperInvalidEndDate")));
                out.print(_jspx_html_data[18]);
                out.print(UIUtil.toJavaScript(reportStrings_0.get("StartDateEndDateHelperInvalidEndDate")));
                out.print(_jspx_html_data[19]);
                out.print(UIUtil.toJavaScript(reportStrings_0.get("StartDateEndDateHelperEndDatePreceedsStartDate")));
                out.print(_jspx_html_data[20]);
            }
            out.print(_jspx_html_data[21]);
            out.print(_jspx_html_data[22]);
            out.print(_jspx_html_data[23]);
            out.print(_jspx_html_data[24]);
            out.print(_jspx_html_data[25]);
            {
                // Fetches the bundle again for the product-helper messages that go between chunks
                // 27 and 29.
                Hashtable reportStrings_1 = ( Hashtable )ResourceDirectory.lookup( "reporting.reportStrings",
                        ( ( CommandContext )request.getAttribute( "CommandContext" )).getLocale());
                out.print(_jspx_html_data[26]);
                out.print(_jspx_html_data[27]);
                out.print(UIUtil.toJavaScript(reportStrings_1.get("ProductHelperNoItemsSelected")));
                out.print(_jspx_html_data[28]);
                out.print(UIUtil.toJavaScript(reportStrings_1.get("productFindPrompt")));
                out.print(_jspx_html_data[29]);
            }
            out.print(_jspx_html_data[30]);
            out.print(_jspx_html_data[31]);
            out.print(_jspx_html_data[32]);
            out.print(_jspx_html_data[33]);
            out.print(_jspx_html_data[34]);
            out.print(_jspx_html_data[35]);
            out.print(_jspx_html_data[36]);
            out.print(_jspx_html_data[37]);
            {
                // Takes the store id from the context and uses it to scope the fulfillment center
                // list that follows.
                CommandContext commandCtx = (CommandContext) request.getAttribute("CommandContext");
                Hashtable reportStrings_2 = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", commandCtx.getLocale());
                String defaultStore = commandCtx.getStoreId().toString();
                String defaultLang = commandCtx.getLanguageId().toString();
                out.print(_jspx_html_data[38]);
                out.print(_jspx_html_data[39]);

                try {
                    FulfillmentCenterListDataBean fcBean = new FulfillmentCenterListDataBean();

                    // The store id must be set before activation, because activation fills the
                    // bean for that store using the request.
                    fcBean.setStoreentId(defaultStore);
                    DataBeanManager.activate(fcBean, request);
                    FulfillmentCenterDataBean[] fulfillmentCenterList = fcBean.getFulfillmentCenterList();
                    // Each center adds chunks 40 to 42 around its trimmed display name and id. A
                    // null name or id becomes an empty string. For example, a name of " North " is
                    // printed as "North".
                    for (int i=0; i < fulfillmentCenterList.length; i++) {
                        String name = fulfillmentCenterList[i].getDisplayName();
                        String value = fulfillmentCenterList[i].getFulfillmentCenterId();
                        String str1 = name != null ? name.trim() : "";
                        String str2 = value != null ? value.trim() : "";
                        out.print(_jspx_html_data[40]);
                        out.print(UIUtil.toJavaScript(str1));
                        out.print(_jspx_html_data[41]);
                        out.print(UIUtil.toJavaScript(str2));
                        out.print(_jspx_html_data[42]);
                    }
                } catch (Exception e) {
                    System.out.println("initializeFulfillmentCenter Exception: " + e.getMessage());
                }
                out.print(_jspx_html_data[43]);
                // The no-selection message for the fulfillment center picker goes between chunks
                // 43 and 44.
                out.print(UIUtil.toJavaScript(reportStrings_2.get("FulfillmentCenterHelperNoSelection")));
                out.print(_jspx_html_data[44]);
            }
            out.print(_jspx_html_data[45]);
            out.print(_jspx_html_data[46]);
            out.print(_jspx_html_data[47]);
            out.print(_jspx_html_data[48]);
            out.print(_jspx_html_data[49]);
            out.print(_jspx_html_data[50]);
            out.print(_jspx_html_data[51]);
            out.print(_jspx_html_data[52]);

            {
                // Repeats the context and bundle setup for the vendor block, which uses both the
                // store id and the language id.
                CommandContext commandCtx = (CommandContext) request.getAttribute("CommandContext");
                Hashtable reportStrings_2 = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", commandCtx.getLocale());
                String defaultStore = commandCtx.getStoreId().toString();
                String defaultLang = commandCtx.getLanguageId().toString();
                out.print(_jspx_html_data[53]);
                out.print(_jspx_html_data[54]);

                try {
                    VendorListDataBean vendorBean = new VendorListDataBean();

                    // The store and the language are both set before activation, so the vendor
                    // names come back for that language.
                    vendorBean.setStoreentId(defaultStore);
                    vendorBean.setLanguageId(defaultLang);
                    DataBeanManager.activate(vendorBean, request);
                    VendorDataBean[] vendorList = vendorBean.getVendorList();
                    // Each vendor adds chunks 55 to 57 around its trimmed name and id, and null
                    // values become empty strings, just as in the fulfillment center loop.
                    for (int i=0; i<vendorList.length; i++) {
                        String name  = vendorList[i].getVendorName();
                        String value = vendorList[i].getVendorId();
                        String str1 = name != null ? name.trim() : "";
                        String str2 = value != null ? value.trim() : "";
                        out.print(_jspx_html_data[55]);
                        out.print(UIUtil.toJavaScript(str1));
                        out.print(_jspx_html_data[56]);
                        out.print(UIUtil.toJavaScript(str2));
                        out.print(_jspx_html_data[57]);
                    }
                } catch(Exception e) {
                    out.print(_jspx_html_data[58]);
                    System.out.println("THIS IS A VENDOR EXCEPTION");
                }
                out.print(_jspx_html_data[59]);
                out.print(UIUtil.toJavaScript(reportStrings_2.get("VendorHelperNoSelection")));
                out.print(_jspx_html_data[60]);
            }
            out.print(_jspx_html_data[61]);
            out.print(_jspx_html_data[62]);
            out.print(_jspx_html_data[63]);
            out.print(_jspx_html_data[64]);
            out.print(_jspx_html_data[65]);
            // Reads the context once more to print the language id and the store id raw between
            // chunks 66, 67 and 68.
            CommandContext pageCommandContext = (CommandContext) request.getAttribute("CommandContext");
            out.print(_jspx_html_data[66]);
            out.print( pageCommandContext.getLanguageId().toString());
            out.print(_jspx_html_data[67]);
            out.print( pageCommandContext.getStoreId().toString() );
            out.print(_jspx_html_data[68]);
            out.print(_jspx_html_data[69]);
            // The head tags built earlier go after chunk 69, followed by the page titles and the
            // description from the bundle, printed as they are, without conversion.
            out.print(  sHeadTags );
            out.print(_jspx_html_data[70]);
            out.print(  reportStrings.get("InventoryReceiptsThroughEIRReportInputView1Title") );
            out.print(_jspx_html_data[71]);
            out.print(  reportStrings.get("InventoryReceiptsThroughEIRReportAllItemsSelectedTitle") );
            out.print(_jspx_html_data[72]);
            out.print( reportStrings.get("InventoryReceiptsThroughEIRReportInputViewTitle") );
            out.print(_jspx_html_data[73]);
            out.print( reportStrings.get("InventoryReceiptsThroughEIRReportDescription") );
            out.print(_jspx_html_data[74]);
            // The helper forms go between chunks 74 and 78. The form names enquiryPeriod,
            // myProducts, myFFC and myVendor are the identifiers passed to the client functions
            // inside each form. The date form gets a null label, so it has no heading row.
            out.print(  generateStartDateEndDate("enquiryPeriod", reportStrings, null)  );
            out.print(_jspx_html_data[75]);
            out.print(  generateSelectProducts( "myProducts", reportStrings,
                    "InventoryReceiptsThroughEIRReportSelectProductsTitle") );
            out.print(_jspx_html_data[76]);
            out.print(  generateFulfillmentCenter( "myFFC", reportStrings,
                    "AvailableFulfillmentCenterLabel",
                    "SelectedFulfillmentCenterLabel" ) );
            out.print(_jspx_html_data[77]);
            out.print(  generateVendor( "myVendor", reportStrings,
                    "AvailableVendorLabel",
                    "SelectedVendorLabel" ) );
            out.print(_jspx_html_data[78]);
        } catch (Exception e) {
            // Buffered output is discarded before the error is handled, so a partial page is not
            // sent ahead of the error output. A non-Exception Throwable is wrapped, and its message
            // and cause are kept.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // If the failure happened before a page context existed, for example while loading the
            // chunks, the exception goes back to the container wrapped in a ServletException.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Same rule as above for non-Exception throwables: without a page context, the
            // container receives it wrapped.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on every exit, including the early return for a missing CommandContext. It
            // sends what is left in the buffer and returns the context to the factory.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Set after the first successful _jspx_init. If loading fails, it stays false, and the next
     * request tries again.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Ensures the init parameter is read only once for the class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Stays true unless the init parameter is "true" in any letter case.
     */
    private static boolean throwException = true;
    /**
     * Reads the jsp.repeatTag.ignoreException init parameter on the first call and then sets the
     * checked flag, so later calls return at once. It depends on getServletConfig, which is
     * available only after the servlet has been initialized.
     */
    private void setBooleanIgnoreException() {

        if (checkedAttributeIgnoreException) {
            return;
        }

        checkedAttributeIgnoreException = true;

        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // The comparison lowercases the value first, so "TRUE" and "True" count as true as well. A
        // missing parameter leaves throwException unchanged.
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) throwException = false;
    }
}
