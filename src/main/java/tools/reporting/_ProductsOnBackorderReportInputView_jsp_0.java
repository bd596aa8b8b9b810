/*
 * Builds the input page of the products-on-backorder report. _jspService writes fixed text chunks,
 * loaded from a serialized classpath resource, and puts between them locale strings, the store and
 * language IDs, and a JavaScript list of the store's fulfillment centers. _jspx_init fills the
 * static chunk array on the first request, and all later requests share it. Two private helpers
 * build the product-selection form and the fulfillment-center picker as HTML strings, which are
 * printed near the end of the page. setBooleanIgnoreException runs at the start of every request
 * but does its work only on the first call.
 */
package tools.reporting;

import com.ibm.commerce.beans.DataBeanManager;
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

/**
 * Every field is static, so the loaded chunks and the flags are shared by all instances and all
 * request threads of this class.
 */
public class _ProductsOnBackorderReportInputView_jsp_0
        extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * The formName is put unquoted into the FORM tag and inside single-quoted JavaScript
     * arguments, so it must not contain spaces or quotes. Any key missing from reportStrings is
     * concatenated as the text "null".
     */
    private String generateSelectProducts(String formName, Hashtable reportStrings, String productsTitle) {
        String productsTitleTR = "";
        // The title row is added only when a key is given; productsTitle is a bundle key, not
        // display text.
        if (productsTitle != null) {
            productsTitleTR = "   <TR>\n"
                    + "      <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32 COLSPAN=5>\n"
                    + reportStrings.get(productsTitle)
                    + "</TD>\n"
                    + "   </TR>\n";
        }

        // With formName "myProducts", the form opens as <FORM NAME=myProducts> and the "all" radio
        // calls productHelperShowEntryBox('myProducts',false). The multi-select box is sent empty,
        // so client-side script must fill it.
        String htmlTable = "<FORM NAME=" + formName + ">\n"
                + "   <TABLE CELLPADDING=0 CELLSPACING=0>\n"
                + productsTitleTR
                + "      <TR>\n"
                + "         <TD ALIGN=LEFT VALIGN=TOP>\n"
                + "            <BR>\n"
                + "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=all ONCLICK=\"productHelperShowEntryBox('" + formName + "',false)\">\n"
                + "               " + reportStrings.get("ProductHelperSelectAllItems")
                + "\n"
                + "            </INPUT>\n"
                + "            <BR>\n"
                + "            <INPUT TYPE=RADIO NAME=ProductHelperAllProducts VALUE=some ONCLICK=\"productHelperShowEntryBox('" + formName + "',true)\">\n"
                + "               " + reportStrings.get("ProductHelperSelectSomeItems")
                + "\n"
                + "            </INPUT>\n"
                + "         </TD>\n"
                + "         <TD WIDTH=50>&nbsp;</TD>\n"
                + "         <TD ALIGN=LEFT VALIGN=TOP>\n"
                + "            <SELECT NAME=ProductHelperSelectBox TABINDEX=1 MULTIPLE CLASS=selectWidth SIZE=5\n"
                + "                    ONCHANGE=\"productHelperShowEntryBox('" + formName + "', true)\"></SELECT>\n"
                + "         </TD>\n"
                + "         <TD>&nbsp;&nbsp;</TD>\n"
                + "         <TD VALIGN=TOP><BR>\n"
                + "            <BUTTON type=BUTTON\n"
                + "                    name=ProductHelperAddButton\n"
                + "                    CLASS=enabled\n"
                + "                    onClick=\"addSelectedProducts('" + formName + "');\">\n"
                + "                    " + reportStrings.get("ReportsAddProductsButton")
                + "\n"
                + "            </BUTTON>\n"
                + "            <BR>\n"
                + "            <BUTTON type=BUTTON\n"
                + "                    name=ProductHelperRemoveButton\n"
                + "                    CLASS=enabled\n"
                + "                    onClick=\"removeSelectedProducts('" + formName + "');\">\n"
                + "                    " + reportStrings.get("ReportsRemoveProductsButton")
                + "\n"
                + "            </BUTTON>\n"
                + "         </TD>\n"
                + "      </TR>\n"
                + "   </TABLE>\n"
                + "</FORM>\n";

        return htmlTable;
    }

    /**
     * Builds a form with two empty multi-select lists: collateralSelected on the left and
     * collateralAvailable on the right, with add and remove buttons between them. Each control
     * passes formName to its client-side handler.
     */
    private String generateFulfillmentCenter(String formName, Hashtable reportStrings, String AvailableFulfillmentCenterLabel, String SelectedFulfillmentCenterLabel) {
        String FulfillmentCenterTR = "";
        // The label row appears only when both keys are non-null. The selected label sits above
        // the left list and the available label above the right one, matching the order of the
        // selects below.
        if ((AvailableFulfillmentCenterLabel != null) && (SelectedFulfillmentCenterLabel != null)) {

            FulfillmentCenterTR = "      <TR> "
                    + "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n"
                    + reportStrings.get(SelectedFulfillmentCenterLabel)
                    + "\n"
                    + "         </TD>\n"
                    + "         <TD> </TD>"
                    + "         <TD ALIGN=LEFT VALIGN=CENTER HEIGHT=32>\n"
                    + reportStrings.get(AvailableFulfillmentCenterLabel)
                    + "\n"
                    + "         </TD>\n"
                    + "      </TR>\n";
        }

//
// Selected and available fulfillment center with buttons between them.
//
        String htmlTable = "<FORM NAME=" + formName + ">\n"
                + "   <TABLE CELLPADDING=0 CELLSPACING=0>"
                + FulfillmentCenterTR
                + "      <TR>\n"
                + "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n"
                + "            <SELECT NAME=collateralSelected CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateSelectedCollateral('" + formName + "');\"></SELECT>\n"
                + "         </TD>\n"
                + "         <TD WIDTH=150px ALIGN=CENTER>\n"
                + "            <br>\n"
                + "            <INPUT TYPE=BUTTON NAME=addToSloshBucketButton      VALUE=\"" + reportStrings.get("FulfillmentCenterHelperSloshBucketAdd") + "\" style=\"width: 120px\" ONCLICK=\"javascript:addToSelectedCollateral('" + formName + "');\" >\n"
                + "            <br>\n"
                + "            <INPUT TYPE=BUTTON NAME=removeFromSloshBucketButton VALUE=\"" + reportStrings.get("FulfillmentCenterHelperSloshBucketRemove") + "\" style=\"width: 120px\" ONCLICK=\"javascript:removeFromSelectedCollateral('" + formName + "')\" >\n"
                + "            <br>"
                + "         </TD>\n"
                + "         <TD VALIGN=BOTTOM CLASS=selectWidth>\n"
                + "            <SELECT NAME=collateralAvailable CLASS=selectWidth SIZE=5 MULTIPLE onChange=\"javascript:updateAvailableCollateral('" + formName + "');\"></SELECT>\n"
                + "         </TD>\n"
                + "      </TR>\n"
                + "   </TABLE>\n"
                + "</FORM>\n";

        return htmlTable;
    }

    /**
     * Becomes true only after _jspx_init returns normally. volatile makes that write visible to
     * other request threads.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes setBooleanIgnoreException read the init parameter only once for the whole class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Stays true unless the init parameter jsp.repeatTag.ignoreException equals "true", ignoring
     * case.
     */
    private static boolean throwException = true;

    /**
     * Reads one serialized char[][] from a resource named after this class. Any failure, including
     * a missing resource (getResourceAsStream then returns null and wrapping it fails), is turned
     * into a JasperException with a fixed message.
     */
    public final void _jspx_init()
            throws org.apache.jasper.JasperException {
        ObjectInputStream in = null;
        InputStream is = null;
        int markerPos = 0;
        try {
            is = getClass().getClassLoader().getResourceAsStream("tools/reporting/_ProductsOnBackorderReportInputView_jsp_0.dat");
            in = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) in.readObject();
        } catch (Exception ex) {
            throw new org.apache.jasper.JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is
            // closed on its own only when wrapping it failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                }
            } else if (is != null) {
                try { is.close(); } catch (IOException ioe) {}
            }
        }
    }
    /**
     * The page's fixed text, split into chunks. The service method prints them by index in
     * ascending order, so the indexes must match the layout of the .dat resource.
     */
    static char _jspx_html_data[][] = null;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        // Runs before the try block, so a failure in getServletConfig here does not reach the
        // page's error handling.
        setBooleanIgnoreException();

        try {
            // If _jspx_init throws, the flag stays false and the next request tries the load
            // again.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments follow JspFactory.getPageContext: no error page URL, a session is
            // required, an 8192-character buffer, and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            // The content type changes from Cp1252 to UTF-8 only after chunks 0–6 have already
            // been written into the page buffer.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[6]);

            // Global data
            CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
            // Returning here still runs the finally block, so chunks 0–6 are flushed and the page
            // context is released.
            if (commandContext == null) {
                System.out.println("commandContext is null");
                return;
            }

            // The bundle is chosen by the locale of the request's CommandContext. A null result is
            // only logged, and the page keeps going.
            Hashtable reportStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", commandContext.getLocale());

            if (reportStrings == null) {
                System.out.println("!!!! Reports resouces bundle is null");
            }

            String localepath = UIUtil.getCSSFile(commandContext.getLocale());

            // Built now but printed later, after chunk 40. It adds no-cache meta tags, the
            // locale's stylesheet, and a 300px width class used by the selects from both helpers.
            String headerCSSfile = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>\n   <META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>\n   <link rel=stylesheet href=" + localepath + " type=\"text/css\">\n   <STYLE type=\"text/css\">\n      .selectWidth {width:300px;}\n   </STYLE>";

            out.print(_jspx_html_data[7]);
            out.print(_jspx_html_data[8]);
            out.print(_jspx_html_data[9]);
            out.print(_jspx_html_data[10]);

            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);

            // Same bundle name and locale as reportStrings, looked up again through the request
            // attribute.
            Hashtable helperStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", ((CommandContext) request.getAttribute("CommandContext")).getLocale());

            out.print(_jspx_html_data[13]);

            out.print(_jspx_html_data[14]);
            // UIUtil.toJavaScript escapes each message before it goes into the script between
            // chunks 14, 15 and 16.
            out.print(UIUtil.toJavaScript(helperStrings.get("ProductHelperNoItemsSelected")));
            out.print(_jspx_html_data[15]);
            out.print(UIUtil.toJavaScript(helperStrings.get("productFindPrompt")));
            out.print(_jspx_html_data[16]);

            out.print(_jspx_html_data[17]);

            out.print(_jspx_html_data[18]);
            out.print(_jspx_html_data[19]);

            out.print(_jspx_html_data[20]);

            out.print(_jspx_html_data[21]);
            out.print(_jspx_html_data[22]);
            out.print(_jspx_html_data[23]);

            out.print(_jspx_html_data[24]);

            // The store and language IDs come from the same CommandContext attribute. Both are
            // turned into strings with toString.
            CommandContext fulfillmentCommandContext = (CommandContext) request.getAttribute("CommandContext");
            Hashtable fulfillmentReportStrings = (Hashtable) ResourceDirectory.lookup("reporting.reportStrings", fulfillmentCommandContext.getLocale());
            String storeId = fulfillmentCommandContext.getStoreId().toString();
            String languageId = fulfillmentCommandContext.getLanguageId().toString();

            out.print(_jspx_html_data[25]);
            out.print(_jspx_html_data[26]);

            try {
                FulfillmentCenterListDataBean myFulfillmentCenterListDataBean;
                myFulfillmentCenterListDataBean = new FulfillmentCenterListDataBean();
                myFulfillmentCenterListDataBean.setStoreentId(storeId);

                // The bean is activated for the store ID set just before. The list read next is
                // whatever that activation filled in.
                DataBeanManager.activate(myFulfillmentCenterListDataBean, request);
// Now build the initialization for the array here
                FulfillmentCenterDataBean[] fcArray = myFulfillmentCenterListDataBean.getFulfillmentCenterList();
                // Each center adds chunks 27–29 once, with its display name and ID in between.
                // With two centers, the triplet is printed twice. A null name or ID becomes an
                // empty string, and the others are trimmed.
                for (int i = 0; i < fcArray.length; i++) {
                    String displayName = fcArray[i].getDisplayName();
                    String fulfillmentCenterId = fcArray[i].getFulfillmentCenterId();
                    String tmpDN = "";
                    if (displayName != null) {
                        tmpDN = displayName.trim();
                    }

                    String tmpId = "";
                    if (fulfillmentCenterId != null) {
                        tmpId = fulfillmentCenterId.trim();
                    }
                    out.print(_jspx_html_data[27]);
                    out.print(UIUtil.toJavaScript(tmpDN));
                    out.print(_jspx_html_data[28]);
                    out.print(UIUtil.toJavaScript(tmpId));
                    out.print(_jspx_html_data[29]);
                }

            } catch (Exception e) {
                // The failure is only logged. Entries printed before it stay in the page, and the
                // page goes on with chunk 30.
                System.out.println("initializeFulfillmentCenter Exception: " + e.getMessage());
            }

            out.print(_jspx_html_data[30]);
            // The fulfillment helper's no-selection message is escaped for the script in the same
            // way as the other messages.
            out.print(UIUtil.toJavaScript(fulfillmentReportStrings.get("FulfillmentCenterHelperNoSelection")));
            out.print(_jspx_html_data[31]);
            out.print(_jspx_html_data[32]);
            out.print(_jspx_html_data[33]);
            out.print(_jspx_html_data[34]);
            out.print(_jspx_html_data[35]);
            out.print(_jspx_html_data[36]);

            CommandContext commandContext2 = (CommandContext) request.getAttribute("CommandContext");


            out.print(_jspx_html_data[37]);
            // The raw language and store IDs are printed between chunks 37–39, without escaping.
            out.print(commandContext2.getLanguageId().toString());
            out.print(_jspx_html_data[38]);
            out.print(commandContext2.getStoreId().toString());
            out.print(_jspx_html_data[39]);

            out.print(_jspx_html_data[40]);
// Include any standard header defined for the project
            out.print(headerCSSfile);
            out.print(_jspx_html_data[41]);

            // Bundle values are printed directly, with no JavaScript escaping. A missing key
            // prints "null".
            out.print( reportStrings.get("ProductsOnBackorderReportInputViewTitle") );
            out.print(_jspx_html_data[42]);

            out.print( reportStrings.get("ProductsOnBackorderReportAllItemsSelectedTitle") );
            out.print(_jspx_html_data[43]);

            out.print( reportStrings.get("ProductsOnBackorderReportInputViewTitle") );
            out.print(_jspx_html_data[44]);
            out.print( reportStrings.get("ProductsOnBackorderReportDescription") );
            out.print(_jspx_html_data[45]);
            // "myProducts" is the form name that the product helper's client-side functions
            // receive.
            out.print( generateSelectProducts( "myProducts", reportStrings, "ProductsOnBackorderReportSelectProductsTitle" ) );
            out.print(_jspx_html_data[46]);
            // "myFFC" names the picker form. Both label keys are non-null, so its label row is
            // always present.
            out.print( generateFulfillmentCenter( "myFFC", reportStrings, "AvailableFulfillmentCenterLabel", "SelectedFulfillmentCenterLabel" ) );
            out.print(_jspx_html_data[47]);
        } catch (Exception e) {
            // Buffered output not yet sent is discarded before the error is handled. If
            // pageContext was never created, the exception is wrapped in ServletException instead.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // Non-Exception throwables are rewrapped with their message and cause.
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            // Runs on every path, including the early return. It flushes output and gives the page
            // context back to the factory.
            if (out != null) {
                out.flush();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * The first call sets the static flag before reading the parameter, so every later call
     * returns at once.
     */
    private void setBooleanIgnoreException() {
        if (!checkedAttributeIgnoreException) {
            checkedAttributeIgnoreException = true;
        } else {
            return;
        }
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        // Any other value, or no parameter at all, leaves throwException true.
        if (ignoreException != null && ignoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
