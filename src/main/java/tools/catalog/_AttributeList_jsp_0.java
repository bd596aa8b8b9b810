/*
 * Renders the catalog attribute list page as HTML and script, with one table row per attribute on
 * the requested page. The first request loads a table of static character chunks from a serialized
 * class-path resource into a shared static array. Each request then writes those chunks by index,
 * interleaved with localized strings, request values and table markup from the comm helpers. Each
 * row shows an attribute from the store's language list beside the name, description and sequence
 * of the same attribute id in the session's language list. Status messages passed in the request
 * properties add script that reports failed or finished submits.
 */
package tools.catalog;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.catalog.beans.AttributeDataBean;
import com.ibm.commerce.tools.catalog.beans.AttributeListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

public class _AttributeList_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Static text chunks shared by every instance and request, filled once by _jspx_init and read
     * by position; the service method reads indices 0 through 128, so the resource must hold at
     * least 129 entries.
     */
    static char _jspx_html_data[][];

    final static String fHeader = "";

    /**
     * Marks that _jspx_html_data has been loaded; it is volatile so a request thread sees the flag
     * written by another thread.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read the init parameter once for the class instead of on
     * every request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Cleared only when the init parameter jsp.repeatTag.ignoreException equals true in any letter
     * case.
     */
    private static boolean throwException = true;

    /**
     * Deserializes the chunk table from tools/catalog/_AttributeList_jsp_0.dat on the class path.
     * A missing resource, a read error or a content that is not a char[][] all end in a
     * JasperException with a fixed message, and the original exception is not attached.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {

        java.io.ObjectInputStream i = null;
        java.io.InputStream in = null;
        int size = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/catalog/_AttributeList_jsp_0.dat");
            i = new java.io.ObjectInputStream(in);
            _jspx_html_data = (char[][]) i.readObject();
        } catch (Exception e) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed on its own only when the wrapper was never built; close errors are ignored so
            // they cannot hide the result of the read.
            if (i != null)
                try {
                    i.close();
                } catch (java.io.IOException ioe) {
                }
            else if (in != null)
                try {
                    in.close();
                } catch (java.io.IOException ioe) {
                }
        }
    }

    /**
     * Writes the page in one pass: static chunk, dynamic value, static chunk, and so on. Failures
     * inside the attribute section go to ExceptionHandler.displayJspException and rendering
     * continues with the closing chunk. Failures outside it clear the buffer and go to the page
     * context's error handling.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        // Runs before the try block, so an exception thrown here reaches the container directly
        // and bypasses the page's handlers.
        setBooleanIgnoreException();

        try {
            // The flag is set only after _jspx_init returns, so a failed load is attempted again
            // on the next request.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");

            // Requests a page context with no error page URL, no session, an 8192-character buffer
            // and automatic flushing; the buffer is what lets the later header calls and
            // clearBuffer act on output already written.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();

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

            // Replaces the Cp1252 content type set earlier; it can apply only while the buffered
            // chunks above have not yet been flushed to the client.
            response.setContentType("text/html;charset=UTF-8");

            out.print(_jspx_html_data[10]);

            // Together with the Expires and Cache-Control headers below, tells browsers and
            // proxies to fetch the list again rather than reuse a stored copy.
            response.setHeader("Pragma", "No-cache");

            out.print(_jspx_html_data[11]);

            response.setDateHeader("Expires", 0);

            out.print(_jspx_html_data[12]);

            response.setHeader("Cache-Control", "no-cache");

            out.print(_jspx_html_data[13]);
            out.print(_jspx_html_data[14]);
            out.print(_jspx_html_data[15]);
            out.print(_jspx_html_data[16]);
            out.print(_jspx_html_data[17]);
            out.print(_jspx_html_data[18]);
            // Inserts the currency formatting script objects from CurrencyFormatGenerator between
            // the static chunks.
            out.print(com.ibm.commerce.tools.util.CurrencyFormatGenerator.getJSObjects());
            out.print(_jspx_html_data[19]);
            out.print(_jspx_html_data[20]);
            out.print(fHeader);
            out.print(_jspx_html_data[21]);

            try {

                // get the command context
                CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
                // The command context comes from the request attribute CommandContext; when it is
                // absent, the exception raised here goes to displayJspException and none of the
                // list is written.
                Locale jLocale = cmdContext.getLocale();

                // load NLS resource
                final String PRODUCT_NLS = "catalog.ProductNLS";
                final String PRICING_NLS = "catalog.PricingNLS";
                final String ATTRIBUTE_NLS = "catalog.AttributeNLS";
                final String ITEM_NLS = "catalog.ItemNLS";
                final String CATEGORY_NLS = "catalog.CategoryNLS";

                // Each bundle is looked up for the session locale and read as a Hashtable; every
                // message later taken from it with get is cast to String.
                Hashtable productNLS = (Hashtable) ResourceDirectory.lookup(PRODUCT_NLS, jLocale);
                Hashtable pricingNLS = (Hashtable) ResourceDirectory.lookup(PRICING_NLS, jLocale);
                Hashtable attributeNLS = (Hashtable) ResourceDirectory.lookup(ATTRIBUTE_NLS, jLocale);
                Hashtable itemNLS = (Hashtable) ResourceDirectory.lookup(ITEM_NLS, jLocale);
                Hashtable categoryNLS = (Hashtable) ResourceDirectory.lookup(CATEGORY_NLS, jLocale);

                // langId is the session's language and masterLangId is the store's language; each
                // is converted to an Integer to select which language an attribute list bean
                // loads.
                final String langId = cmdContext.getLanguageId().toString();
                final String masterLangId = cmdContext.getStore().getLanguageId();

                // constants
                final String ATTRIBUTE_NAME_ORDER_BY = "ATTRIBUTE.NAME";
                final String ATTRIBUTE_DESCRIPTION_ORDER_BY = "ATTRIBUTE.DESCRIPTION";
                final String ATTRIBUTE_SEQUENCE_ORDER_BY = "ATTRIBUTE.SEQUENCE";

                // declare variables for use in the view
                AttributeDataBean[] attributeList = null;
                AttributeDataBean[] attributeListLang = null;
                String orderBy = request.getParameter("orderby");
                int listSize;
                int viewSize = 0;
                int viewSizeLang = 0;
                String prodno = request.getParameter("productrfnbr");
                String attr = request.getParameter("attributeId");

                int i0;
                String attrName;
                String attrDesc;
                String attrSeq;

                TypedProperty reqProp;

                // attribute list for the store's master language
                AttributeListDataBean abManager = null;

                // attribute list for the current language
                AttributeListDataBean abMaster = null;

                // we'll be using pagination for this list
                int startIndex = -1, rowselect = 1;

                AttributeDataBean attributeListDB;

                // get attributes for the store's master language
                abMaster = new AttributeListDataBean();
                // This bean receives the store's language, so attributeList and viewSize describe
                // the store-language list that drives rows, paging and the total count.
                abMaster.setLanguageId(new Integer(masterLangId));
                // activate fills the bean using the request; a null list leaves viewSize at 0,
                // which yields an empty table and the empty-list message.
                DataBeanManager.activate(abMaster, request);
                attributeList = abMaster.getAttributeList();
                if (attributeList != null)
                    viewSize = attributeList.length;

                // get attributes for the current language
                abManager = new AttributeListDataBean();

                // This bean receives the session's language; its list is searched only for names,
                // descriptions and sequences shown next to the store-language rows.
                abManager.setLanguageId(new Integer(langId));
                DataBeanManager.activate(abManager, request);
                attributeListLang = abManager.getAttributeList();

                if (attributeListLang != null)
                    viewSizeLang = attributeListLang.length;

                // startindex and listsize must be numeric request parameters; a missing or
                // non-numeric value throws NumberFormatException, which displayJspException
                // handles.
                startIndex = Integer.parseInt(request.getParameter("startindex"));

                listSize = Integer.parseInt(request.getParameter("listsize"));
                // endIndex is exclusive and may run past the list; it is clamped to viewSize
                // before the rows are written.
                int endIndex = startIndex + listSize;

                // number of pages
                int pair = 1;
                // Ceiling division of the store-language count by the page size: 23 attributes
                // with listsize 10 give (23 + 9) / 10 = 3 pages, and 20 give 29 / 10 = 2. A
                // listsize of 0 throws ArithmeticException here.
                int pages = (viewSize + listSize - 1) / listSize;

                out.print(_jspx_html_data[22]);
                out.print(UIUtil.getCSSFile(jLocale));
                out.print(_jspx_html_data[23]);
                // NLS strings placed inside HTML go through UIUtil.toHTML; strings placed inside
                // script chunks go through UIUtil.toJavaScript.
                out.print(UIUtil.toHTML((String) attributeNLS.get("attributeList_title")));
                out.print(_jspx_html_data[24]);

                // output javascript
                out.print(UIUtil.toJavaScript(String.valueOf(prodno)));
                out.print(_jspx_html_data[25]);
                // String.valueOf writes the text null for an absent productrfnbr or attributeId
                // parameter rather than throwing.
                out.print(UIUtil.toJavaScript(String.valueOf(attr)));
                out.print(_jspx_html_data[26]);

                // javascript dialog titles
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("newAttributeTitle")));
                out.print(_jspx_html_data[27]);
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("updateAttributeTitle")));
                out.print(_jspx_html_data[28]);
                // output javascript for attrid & name
                for (int j = 0; j < viewSize; j++) {
                    // Script entries are written for every store-language attribute, not only
                    // those on the current page, each pairing the attribute id and name with the
                    // attributeValueTitle text.
                    attributeListDB = attributeList[j];

                    out.print(_jspx_html_data[29]);
                    out.print(UIUtil.toJavaScript(attributeListDB.getAttributeId().toString()));
                    out.print(_jspx_html_data[30]);
                    out.print(UIUtil.toJavaScript(attributeListDB.getAttributeName()));
                    out.print(_jspx_html_data[31]);
                    out.print(UIUtil.toJavaScript((String) attributeNLS.get("attributeValueTitle")));
                    out.print(_jspx_html_data[32]);
                }

                out.print(_jspx_html_data[33]);
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("attribute_up")));
                out.print(_jspx_html_data[34]);
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("attribute_down")));
                out.print(_jspx_html_data[35]);
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("attributeDeleteConfirm")));
                out.print(_jspx_html_data[36]);
                // The same order-by value is written into two separate script chunks;
                // String.valueOf again turns a missing parameter into null text.
                out.print(UIUtil.toJavaScript(String.valueOf(orderBy)));
                out.print(_jspx_html_data[37]);
                out.print(UIUtil.toJavaScript(String.valueOf(orderBy)));
                out.print(_jspx_html_data[38]);

                // The session language id is written into two chunks as is, without escaping.
                out.print(langId);
                out.print(_jspx_html_data[39]);
                out.print(langId);
                out.print(_jspx_html_data[40]);
                // The control panel receives the page count and total store-language count
                // computed above.
                out.print(comm.addControlPanel("catalog.attributeList", pages, viewSize, jLocale));
                out.print(_jspx_html_data[41]);

                out.print(comm.startDlistTable((String) attributeNLS.get("accessProducts")));
                out.print(_jspx_html_data[42]);
                out.print(comm.startDlistRowHeading());
                out.print(_jspx_html_data[43]);
                out.print(comm.addDlistCheckHeading());
                out.print(_jspx_html_data[44]);
                // Both the reference name column and the attribute name column sort by
                // ATTRIBUTE.NAME, so choosing that order marks both headings. orderBy.equals needs
                // the orderby parameter; without it the exception goes to displayJspException.
                out.print(comm.addDlistColumnHeading((String) attributeNLS.get("refName"), ATTRIBUTE_NAME_ORDER_BY, orderBy.equals(ATTRIBUTE_NAME_ORDER_BY)));
                out.print(_jspx_html_data[45]);
                out.print(comm.addDlistColumnHeading((String) attributeNLS.get("attributeName"), ATTRIBUTE_NAME_ORDER_BY, orderBy.equals(ATTRIBUTE_NAME_ORDER_BY)));
                out.print(_jspx_html_data[46]);
                out.print(comm.addDlistColumnHeading((String) attributeNLS.get("attributeDescription"), ATTRIBUTE_DESCRIPTION_ORDER_BY, orderBy.equals(ATTRIBUTE_DESCRIPTION_ORDER_BY)));
                out.print(_jspx_html_data[47]);
                out.print(comm.addDlistColumnHeading((String) attributeNLS.get("attributeSequence"), ATTRIBUTE_SEQUENCE_ORDER_BY, orderBy.equals(ATTRIBUTE_SEQUENCE_ORDER_BY)));
                out.print(_jspx_html_data[48]);
                out.print(comm.endDlistRow());
                out.print(_jspx_html_data[49]);

                // For startindex 20, listsize 10 and 23 attributes, endIndex 30 is clamped to 23,
                // so rows 20, 21 and 22 are written.
                if (endIndex > viewSize) {
                    endIndex = viewSize;
                }

                for (i0 = startIndex; i0 < endIndex; i0++) {

                    // Reset on each row so a row whose id has no session-language match shows
                    // blank columns instead of the previous row's values.
                    attrName = null;
                    attrDesc = null;
                    attrSeq = null;

                    AttributeDataBean attrMaster = attributeList[i0];

                    // look up the same attribute in the current language
                    for (int iCount = 0; iCount < viewSizeLang; iCount++) {
                        // Linear scan of the session-language list matching on attribute id; the
                        // first match wins, and the scan stops there.
                        AttributeDataBean attrLang = attributeListLang[iCount];
                        if (attrLang.getAttributeId().equals(attrMaster.getAttributeId())) {
                            attrName = attrLang.getAttributeName();
                            attrDesc = attrLang.getAttributeDescription();
                            // The sequence is converted with toString, so a matched attribute with
                            // a null sequence throws here and the rest of the page goes to
                            // displayJspException.
                            attrSeq = attrLang.getAttributeSequence().toString();
                            break;
                        }
                    }

                    // A row with no session-language match gets an empty sequence cell; a found
                    // sequence goes through UIUtil.toJavaScript before being written.
                    if (attrSeq != null)
                        attrSeq = UIUtil.toJavaScript(attrSeq);
                    else
                        attrSeq = "";

                    out.print(_jspx_html_data[50]);
                    // rowselect is 1 for the first row of the page and alternates with 2
                    // afterwards, so row styling restarts at 1 on every page.
                    out.print(comm.startDlistRow(rowselect));
                    out.print(_jspx_html_data[51]);
                    // The checkbox value is the attribute id, which the script uses to identify
                    // the selected row.
                    out.print(comm.addDlistCheck(attrMaster.getAttributeId().toString(), "none"));
                    out.print(_jspx_html_data[52]);
                    // The first visible column shows the store-language name and links to
                    // changeAttribute with the attribute id.
                    out.print(comm.addDlistColumn(attrMaster != null ? UIUtil.toHTML(attrMaster.getAttributeName()) : "", attrMaster != null ? UIUtil.toJavaScript("javascript:changeAttribute(" + attrMaster.getAttributeId().toString() + ")") : "none"));
                    out.print(_jspx_html_data[53]);
                    // The next two columns come from the matching session-language attribute and
                    // stay blank when no match was found.
                    out.print(comm.addDlistColumn(attrName != null ? UIUtil.toHTML(attrName) : "", "none"));
                    out.print(_jspx_html_data[54]);
                    out.print(comm.addDlistColumn(attrDesc != null ? UIUtil.toHTML(attrDesc) : "", "none"));
                    out.print(_jspx_html_data[55]);
                    // The sequence text is written directly into the chunk, not through
                    // addDlistColumn like the other cells.
                    out.print(attrSeq);
                    out.print(_jspx_html_data[56]);
                    out.print(comm.endDlistRow());
                    out.print(_jspx_html_data[57]);

                    // alternate rows
                    if (rowselect == 1) {
                        rowselect = 2;
                    } else {
                        rowselect = 1;
                    }
                } // for

                out.print(_jspx_html_data[58]);
                out.print(comm.endDlistTable());
                out.print(_jspx_html_data[59]);

                // Only an empty store-language list shows the emptyAttrList message; the row loop
                // writes nothing in that case.
                if (viewSize == 0) {
                    out.print(_jspx_html_data[60]);
                    out.print(UIUtil.toHTML((String) attributeNLS.get("emptyAttrList")));
                    out.print(_jspx_html_data[61]);
                }

                out.print(_jspx_html_data[62]);
                // The total store-language count is written into the page for the script that
                // follows.
                out.print(viewSize);
                out.print(_jspx_html_data[63]);
                out.print(_jspx_html_data[64]);
                // Failure and completion messages for products, items, categories and attributes
                // are written into the page whether or not a submit status was passed.
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailed")));
                out.print(_jspx_html_data[65]);
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailedReasonUsedInOrder")));
                out.print(_jspx_html_data[66]);
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailed")));
                out.print(_jspx_html_data[67]);
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason01")));
                out.print(_jspx_html_data[68]);
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason02")));
                out.print(_jspx_html_data[69]);
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason03")));
                out.print(_jspx_html_data[70]);
                out.print(UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFailed")));
                out.print(_jspx_html_data[71]);
                out.print(UIUtil.toJavaScript((String) itemNLS.get("msgSKUDeleteFailedReasonUsedInOrder")));
                out.print(_jspx_html_data[72]);
                out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFailed")));
                out.print(_jspx_html_data[73]);
                out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithProduct")));
                out.print(_jspx_html_data[74]);
                out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithSubCategory")));
                out.print(_jspx_html_data[75]);
                out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryCircle")));
                out.print(_jspx_html_data[76]);
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailed")));
                out.print(_jspx_html_data[77]);
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailedReasonUsedInOrder")));
                out.print(_jspx_html_data[78]);
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFinished")));
                out.print(_jspx_html_data[79]);
                out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFinished")));
                out.print(_jspx_html_data[80]);
                out.print(UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFinished")));
                out.print(_jspx_html_data[81]);
                out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFinished")));
                out.print(_jspx_html_data[82]);
                out.print(UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFinished")));
                out.print(_jspx_html_data[83]);

                try {

                    // Any exception in this block, including a missing RequestProperties
                    // attribute, is discarded, and output resumes with the chunk after the block.
                    reqProp = (TypedProperty) request.getAttribute("RequestProperties");

                    // check if javascript sends submit error messages
                    String submitErrorMessage = "";
                    // Each status property may be absent, a String array whose first element is
                    // used, or a String; for an absent value UIUtil.toJavaScript is applied to the
                    // empty string.
                    Object errorMessageProp = reqProp.get("SubmitErrorMessage", null);
                    if (errorMessageProp == null)
                        submitErrorMessage = UIUtil.toJavaScript("");
                    else if (errorMessageProp instanceof String[])
                        submitErrorMessage = UIUtil.toJavaScript(((String[]) errorMessageProp)[0]);
                    else if (errorMessageProp instanceof String)
                        submitErrorMessage = UIUtil.toJavaScript((String) errorMessageProp);

                    // check if javascrip sends submit error status; other value types keep the previous value
                    String submitErrorStatus = submitErrorMessage;
                    // Starts from the error message so that a property of another type leaves the
                    // previous variable's value in place; the finish message below is seeded from
                    // the status in the same way.
                    Object errorStatusProp = reqProp.get("SubmitErrorStatus", null);
                    if (errorStatusProp == null)
                        submitErrorStatus = UIUtil.toJavaScript("");
                    else if (errorStatusProp instanceof String[])
                        submitErrorStatus = UIUtil.toJavaScript(((String[]) errorStatusProp)[0]);
                    else if (errorStatusProp instanceof String)
                        submitErrorStatus = UIUtil.toJavaScript((String) errorStatusProp);

                    // check if javascript sends submit finish messages
                    String submitFinishMessage = submitErrorStatus;
                    Object finishMessageProp = reqProp.get("SubmitFinishMessage", null);
                    if (finishMessageProp == null)
                        submitFinishMessage = UIUtil.toJavaScript("");
                    else if (finishMessageProp instanceof String[])
                        submitFinishMessage = UIUtil.toJavaScript(((String[]) finishMessageProp)[0]);
                    else if (finishMessageProp instanceof String)
                        submitFinishMessage = UIUtil.toJavaScript((String) finishMessageProp);

                    // javascript
                    out.print(_jspx_html_data[84]);

                    // A non-empty error message takes priority: its script pairs the message with
                    // every failure text, and the finish branch is skipped even when a finish
                    // message is also present.
                    if (submitErrorMessage != null && submitErrorMessage.length() > 0) {

                        out.print(_jspx_html_data[85]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[86]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailed")));
                        out.print(_jspx_html_data[87]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[88]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFailedReasonUsedInOrder")));
                        out.print(_jspx_html_data[89]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[90]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailed")));
                        out.print(_jspx_html_data[91]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[92]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason01")));
                        out.print(_jspx_html_data[93]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[94]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason02")));
                        out.print(_jspx_html_data[95]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[96]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFailedReason03")));
                        out.print(_jspx_html_data[97]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[98]);
                        out.print(UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFailed")));
                        out.print(_jspx_html_data[99]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[100]);
                        out.print(UIUtil.toJavaScript((String) itemNLS.get("msgSKUDeleteFailedReasonUsedInOrder")));
                        out.print(_jspx_html_data[101]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[102]);
                        out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFailed")));
                        out.print(_jspx_html_data[103]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[104]);
                        out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithProduct")));
                        out.print(_jspx_html_data[105]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[106]);
                        out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgDeleteCategoryWithSubCategory")));
                        out.print(_jspx_html_data[107]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[108]);
                        out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryCircle")));
                        out.print(_jspx_html_data[109]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[110]);
                        out.print(UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailed")));
                        out.print(_jspx_html_data[111]);
                        out.print(submitErrorMessage);
                        out.print(_jspx_html_data[112]);
                        out.print(UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFailedReasonUsedInOrder")));
                        out.print(_jspx_html_data[113]);

                    } else if (submitFinishMessage != null && submitFinishMessage.length() > 0) {
                        // Reached only when there is no error message; the finish message is
                        // paired with the completion text for each kind of object.
                        out.print(_jspx_html_data[114]);
                        out.print(submitFinishMessage);
                        out.print(_jspx_html_data[115]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgProductDeleteFinished")));
                        out.print(_jspx_html_data[116]);
                        out.print(submitFinishMessage);
                        out.print(_jspx_html_data[117]);
                        out.print(UIUtil.toJavaScript((String) productNLS.get("msgItemGenerateFinished")));
                        out.print(_jspx_html_data[118]);
                        out.print(submitFinishMessage);
                        out.print(_jspx_html_data[119]);
                        out.print(UIUtil.toJavaScript((String) itemNLS.get("msgItemDeleteFinished")));
                        out.print(_jspx_html_data[120]);
                        out.print(submitFinishMessage);
                        out.print(_jspx_html_data[121]);
                        out.print(UIUtil.toJavaScript((String) categoryNLS.get("msgCategoryDeleteFinished")));
                        out.print(_jspx_html_data[122]);
                        out.print(submitFinishMessage);
                        out.print(_jspx_html_data[123]);
                        out.print(UIUtil.toJavaScript((String) attributeNLS.get("msgAttributeDeleteFinished")));
                        out.print(_jspx_html_data[124]);
                    }

                    out.print(_jspx_html_data[125]);

                } catch (Exception e) {
                }

                // Written after a failure in the status block as well, because that block's
                // exception is discarded.
                out.print(_jspx_html_data[126]);
                out.print(_jspx_html_data[127]);

            } catch (Exception e) {
                // Renders the exception through the commerce handler, then rendering continues, so
                // the closing chunk below is still written.
                com.ibm.commerce.exception.ExceptionHandler.displayJspException(request, response, e);
            }

            // Closing chunk written after both normal rendering and a handled exception inside the
            // attribute section.
            out.print(_jspx_html_data[128]);

        } catch (Exception ex) {
            // Discards buffered output not yet sent so the error handling starts from an empty
            // buffer; output already flushed to the client stays.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(ex);
            else
                throw new javax.servlet.ServletException(ex.getMessage(), ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Wrapping keeps the message and cause of the Throwable.
            if (pageContext != null)
                pageContext.handlePageException(new Exception(t.getMessage(), t));
            else
                throw new javax.servlet.ServletException(t.getMessage(), t);
        } finally {
            // Flushes whatever remains and returns the page context to the factory when one was
            // obtained.
            if (out != null)
                out.flush();
            // The page context is released only when a factory was obtained, which means a failure
            // before getDefaultFactory releases nothing.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Reads the init parameter jsp.repeatTag.ignoreException once and clears throwException when
     * it equals true in any letter case. The checked flag is set before the read, so later calls
     * return at once even if this read throws.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (s != null && s.toLowerCase().equals("true"))
            throwException = false;
    }
}
