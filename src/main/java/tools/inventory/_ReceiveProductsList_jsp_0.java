/*
 * Serves an HTML page that lists the components of one return, chosen by the rmaid request
 * parameter, so a user can enter the quantities received now. Fixed text fragments come from a
 * char-array table that is loaded once from a serialized resource. They are interleaved with
 * dynamic values in a fixed index order, so the table and the print order must stay in step.
 * _jspService gets or creates a request-scoped list bean, keys it with the command context's
 * language and the rmaid, and activates it. It then writes localized labels, date fields seeded
 * from the context timestamp, per-record script checks and one page of rows selected by startindex
 * and listsize, with each shown row also added to a script RMAList array.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordComponentByRmaAndLanguageDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnRecordComponentByRmaAndLanguageListDataBean;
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

/**
 * The container calls _jspService for every request, so the static fields below are shared by all
 * requests to this page.
 */
public class _ReceiveProductsList_jsp_0 extends HttpJspBase {

    /**
     * Filled by _jspx_init. Each index is printed at exactly one place in _jspService, so
     * reordering those prints or changing the resource's contents changes the page layout.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set only after _jspx_init returns, so a failed load leaves it false and the next request
     * tries again. Volatile makes the new value visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * The first flag makes setBooleanIgnoreException read its init parameter only once.
     * throwException starts true and is cleared only when that parameter says true.
     */
    private static boolean checkedAttributeIgnoreException = false;
    private static boolean throwException = true;

    // Loads the static HTML fragments of the page from the companion data file.
    public final void _jspx_init() throws JasperException {
        // Reads one serialized char[][] from the class path. Any failure, including a missing
        // resource that yields a null stream, ends in the catch and becomes a JasperException.
        ObjectInputStream oin = null;
        InputStream fin = null;
        try {
            fin = getClass().getClassLoader()
                    .getResourceAsStream("tools/inventory/_ReceiveProductsList_jsp_0.dat");
            oin = new ObjectInputStream(fin);
            _jspx_html_data = (char[][]) oin.readObject();
        } catch (Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes fin. fin is closed directly only when the
            // ObjectInputStream constructor failed and oin stayed null.
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException ignore) {
                }
            } else if (fin != null) {
                try { fin.close(); } catch (IOException ignore) {}
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        // Runs before the try on every request, but does its work only on the first call.
        setBooleanIgnoreException();

        try {
            // Lazy one-time load of the fragment table before anything is printed.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Gets a page context with no session, an 8192-character buffer and auto-flush on.
            // That buffer is what lets the catch blocks discard partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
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
            out.print(_jspx_html_data[10]);
            out.print(_jspx_html_data[11]);
            out.print(_jspx_html_data[12]);
            out.print(_jspx_html_data[13]);
            out.print(_jspx_html_data[14]);
            out.print(_jspx_html_data[15]);
            out.print(_jspx_html_data[16]);
            out.print(_jspx_html_data[17]);
            out.print(_jspx_html_data[18]);
            out.print(_jspx_html_data[19]);
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[20]);
            // These three headers tell browsers and proxies not to cache this page.
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[21]);
            response.setDateHeader("Expires", 0L);
            out.print(_jspx_html_data[22]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[23]);
            out.print(_jspx_html_data[24]);
            out.print(_jspx_html_data[25]);

            ReturnRecordComponentByRmaAndLanguageListDataBean returnop5List = null;
            boolean returnop5ListCreated = false;
            // Lookup and creation run under one lock on the request, so a single bean is stored
            // under returnop5List in request scope. Later code in the same request reuses that
            // stored bean.
            synchronized (request) {
                returnop5List = (ReturnRecordComponentByRmaAndLanguageListDataBean) pageContext.getAttribute("returnop5List", PageContext.REQUEST_SCOPE);
                if (returnop5List == null) {
                    returnop5ListCreated = true;
                    try {
                        returnop5List =
                                (ReturnRecordComponentByRmaAndLanguageListDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.ReturnRecordComponentByRmaAndLanguageListDataBean");
                    } catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.ordermanagement.beans.ReturnRecordComponentByRmaAndLanguageListDataBean");
                    }
                    pageContext.setAttribute("returnop5List", returnop5List, PageContext.REQUEST_SCOPE);
                }
            }
            // Fragment 26 is printed only when the bean was created here, not when it was found in
            // request scope.
            if (returnop5ListCreated) {
                out.print(_jspx_html_data[26]);
            }
            out.print(_jspx_html_data[27]);

            String language_id = null;
            String language_id1 = null;
            String RequestValue = null;
            String RequestValue1 = null;
            int totalReturnRecords = 0;
            CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
            // Without a command context there is no language or locale to work with. The message
            // is written and the method returns, and the finally block still flushes and releases
            // the page context.
            if (cmdContext == null) {
                out.println("CommandContext is null");
                return;
            }
            cmdContext.getUserId();
            Locale jLocale = cmdContext.getLocale();
            // Localized labels for the context locale. A missing key yields null from
            // Hashtable.get, and that null is what gets passed on.
            Hashtable receiveproductsNLS = (Hashtable) ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);
            language_id = cmdContext.getLanguageId().toString();
            language_id1 = cmdContext.getLanguageId().toString();
            // The year, month and day of the context timestamp seed the date fields printed
            // further down.
            Timestamp ts = cmdContext.getTimestamp();
            String year = TimestampHelper.getYearFromTimestamp(ts);
            String day = TimestampHelper.getDayFromTimestamp(ts);
            String month = TimestampHelper.getMonthFromTimestamp(ts);

            // Both language keys get the same id, and both RMA keys below get the same rmaid. All
            // keys are set before DataBeanManager.activate, so the list it loads is for this RMA
            // and language.
            returnop5List.setDataBeanKeyLanguageId1(language_id);
            returnop5List.setDataBeanKeyLanguageId2(language_id1);
            RequestValue = request.getParameter("rmaid");
            RequestValue1 = request.getParameter("rmaid");
            returnop5List.setDataBeanKeyRmaId1(RequestValue);
            returnop5List.setDataBeanKeyRmaId2(RequestValue1);
            DataBeanManager.activate(returnop5List, request);
            ReturnRecordComponentByRmaAndLanguageDataBean[] ReturnRecords = returnop5List.getReturnRecordComponentByRmaAndLanguageList();
            // A null list counts as zero records, which leads to the empty-table message at the
            // end.
            if (ReturnRecords != null) {
                totalReturnRecords = ReturnRecords.length;
            }

            out.print(_jspx_html_data[28]);
            out.print(fHeader);
            out.print(_jspx_html_data[29]);
            out.print(UIUtil.getCSSFile(jLocale));
            out.print(_jspx_html_data[30]);
            // Labels placed in markup go through toHTML, and messages used in script go through
            // toJavaScript.
            out.print(UIUtil.toHTML((String) receiveproductsNLS.get("ReceiveProductsScreenTitle")));
            out.print(_jspx_html_data[31]);
            out.print(UIUtil.toJavaScript((String) receiveproductsNLS.get("invalidDate")));
            out.print(_jspx_html_data[32]);
            out.print(UIUtil.toJavaScript((String) receiveproductsNLS.get("invalidDate")));
            out.print(_jspx_html_data[33]);

            // Per-row JavaScript variables for the quantity checks
            for (int i = 0; i <= totalReturnRecords - 1; ++i) {
                // Runs once per record, not once per page, so script variables exist for every
                // index from 0 to totalReturnRecords-1. These match the absolute n used in the row
                // loop; with 3 records it writes indices 0, 1 and 2.
                out.print(_jspx_html_data[34]);
                out.print(i);
                out.print(_jspx_html_data[35]);
                out.print(i);
                out.print(_jspx_html_data[36]);
                out.print(i);
                out.print(_jspx_html_data[37]);
                out.print(UIUtil.toJavaScript((String) receiveproductsNLS.get("QuantityLimitation")));
                out.print(_jspx_html_data[38]);
                out.print(i);
                out.print(_jspx_html_data[39]);
                out.print(i);
                out.print(_jspx_html_data[40]);
                out.print(UIUtil.toJavaScript((String) receiveproductsNLS.get("QuantityLimit")));
                out.print(_jspx_html_data[41]);
                out.print(i);
                out.print(_jspx_html_data[42]);
                out.print(i);
                out.print(_jspx_html_data[43]);
                out.print(UIUtil.toJavaScript((String) receiveproductsNLS.get("ReceiveProductsInvalidQty")));
                out.print(_jspx_html_data[44]);
                out.print(i);
                out.print(_jspx_html_data[45]);
                out.print(i);
                out.print(_jspx_html_data[46]);
                out.print(i);
                out.print(_jspx_html_data[47]);
                out.print(i);
                out.print(_jspx_html_data[48]);
                out.print(i);
                out.print(_jspx_html_data[49]);
                out.print(i);
                out.print(_jspx_html_data[50]);
                out.print(i);
                out.print(_jspx_html_data[51]);
                out.print(i);
                out.print(_jspx_html_data[52]);
            }

            out.print(_jspx_html_data[53]);
            out.print(UIUtil.toJavaScript((String) receiveproductsNLS.get("ReceiveProductsQtyExceeding")));
            out.print(_jspx_html_data[54]);
            out.print(UIUtil.toJavaScript((String) receiveproductsNLS.get("prodMessage")));
            out.print(_jspx_html_data[55]);

            // Written as-is into the page, so its ampersand is already escaped. It points back to
            // the return records list view.
            String goBack = "/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.ReturnRecordsListOpMgr&amp;cmd=ReturnRecordsListOpMgrView";
            out.print(goBack);
            out.print(_jspx_html_data[56]);

            // Both parameters must parse as integers. A missing or non-numeric value throws
            // NumberFormatException, and listsize 0 makes the page-count division throw. Each of
            // these ends in the catch and goes to handlePageException.
            int startIndex = Integer.parseInt(request.getParameter("startindex"));
            int listSize = Integer.parseInt(request.getParameter("listsize"));
            int endIndex = startIndex + listSize;
            int rowselect = 1;
            int totalRecords = totalReturnRecords;
            // Ceiling division: 23 records with listsize 10 gives (23+9)/10 = 3 pages, and zero
            // records gives 0 pages.
            int NumberOfPages = (totalRecords + listSize - 1) / listSize;

            out.print(_jspx_html_data[57]);
            out.print(UIUtil.toHTML((String) receiveproductsNLS.get("year")));
            out.print(_jspx_html_data[58]);
            out.print(UIUtil.toHTML((String) receiveproductsNLS.get("month")));
            out.print(_jspx_html_data[59]);
            out.print(UIUtil.toHTML((String) receiveproductsNLS.get("day")));
            out.print(_jspx_html_data[60]);
            out.print(UIUtil.toHTML((String) receiveproductsNLS.get("ReceiveProductsdate")));
            out.print(_jspx_html_data[61]);
            out.print(year);
            out.print(_jspx_html_data[62]);
            out.print(month);
            out.print(_jspx_html_data[63]);
            out.print(day);
            out.print(_jspx_html_data[64]);
            out.print(receiveproductsNLS.get("chooseDate"));
            out.print(_jspx_html_data[65]);
            // The control panel gets the page count and record total computed above.
            out.print(comm.addControlPanel("inventory.ReceiveProductsList", NumberOfPages, totalRecords, jLocale));
            out.print(_jspx_html_data[66]);
            out.print(comm.startDlistTable((String) receiveproductsNLS.get("ReturnRecordsTableSum")));
            out.print(_jspx_html_data[67]);
            out.print(comm.startDlistRowHeading());
            out.print(_jspx_html_data[68]);
            out.print(comm.addDlistColumnHeading((String) receiveproductsNLS.get("ReceiveProductsProductName"), null, false));
            out.print(_jspx_html_data[69]);
            out.print(comm.addDlistColumnHeading((String) receiveproductsNLS.get("ReceiveProductsSKU"), null, false));
            out.print(_jspx_html_data[70]);
            out.print(comm.addDlistColumnHeading((String) receiveproductsNLS.get("ReceiveProductsQtyExpected"), null, false));
            out.print(_jspx_html_data[71]);
            out.print(comm.addDlistColumnHeading((String) receiveproductsNLS.get("ReceiveProductsQtyAlreadyReceived"), null, false));
            out.print(_jspx_html_data[72]);
            out.print(comm.addDlistColumnHeading((String) receiveproductsNLS.get("ReceiveProductsQtyToReceiveNow"), null, false));
            out.print(_jspx_html_data[73]);
            out.print(comm.endDlistRow());
            out.print(_jspx_html_data[74]);

            // With startindex 20 and listsize 10 on 23 records, endIndex 30 is cut to 23, so rows
            // 20, 21 and 22 are shown.
            if (endIndex > totalRecords) {
                endIndex = totalRecords;
            }

            for (int n = startIndex; n < endIndex; ++n) {
                // n indexes the full record array. Quantity field names and RMAList keys therefore
                // use the absolute record position, not the row number on the page.
                ReturnRecordComponentByRmaAndLanguageDataBean returnop5listdata = ReturnRecords[n];
                String ShortDescription = returnop5listdata.getDataBeanKeyShortDescription();
                // Null bean values become empty strings so the indexOf and length tests below can
                // run on them.
                if (ShortDescription == null) {
                    ShortDescription = "";
                }
                String PartNumber = returnop5listdata.getDataBeanKeyPartNumber();
                if (PartNumber == null) {
                    PartNumber = "";
                }
                String QtyRequested = returnop5listdata.getDataBeanKeyTotalQuantity();
                if (QtyRequested == null) {
                    QtyRequested = "";
                }
                String SearchForString = ".";
                String ReplaceWithString = "";
                int start1;
                // Show the expected quantity without its decimal part
                if ((start1 = QtyRequested.indexOf(SearchForString)) != -1) {
                    // Truncates rather than rounds: "5.9" shows as 5, and "12" has no dot and
                    // stays 12.
                    QtyRequested = QtyRequested.substring(0, start1);
                }
                String RcptQty = returnop5listdata.getDataBeanKeyReceiptQuantity();
                if (RcptQty == null) {
                    RcptQty = "";
                }
                String RmaItemCompId = returnop5listdata.getDataBeanKeyRmaItemComponentId();

                out.print(_jspx_html_data[75]);
                out.print(comm.startDlistRow(rowselect));
                out.print(_jspx_html_data[76]);
                out.print(comm.addDlistColumn(UIUtil.toHTML(ShortDescription), "none"));
                out.print(_jspx_html_data[77]);
                out.print(comm.addDlistColumn(UIUtil.toHTML(PartNumber), "none"));
                out.print(_jspx_html_data[78]);
                out.print(comm.addDlistColumn(QtyRequested, "none"));
                out.print(_jspx_html_data[79]);
                out.print(comm.addDlistColumn(RcptQty, "none"));
                out.print(_jspx_html_data[80]);
                // Each input starts at 0 and is named quantityN, where N is the record index; for
                // example, the first row of the page above gets quantity20.
                out.print(comm.addDlistColumn("<input type= 'text' size ='25' maxlength = '10' Style='text-align:left'  name=quantity" + n + " value= '0' >", "none"));
                out.print(_jspx_html_data[81]);
                out.print(comm.endDlistRow());
                out.print(_jspx_html_data[82]);

                // Alternates 1 and 2 so startDlistRow styles consecutive rows differently.
                if (rowselect == 1) {
                    rowselect = 2;
                } else {
                    rowselect = 1;
                }

                out.print(_jspx_html_data[83]);
                // Writes one script entry per shown row. An empty quantity prints as the script
                // literal null so the statement stays valid. A null component id also prints as
                // null through string concatenation.
                out.println("RMAList[" + n + "] = new Object();");
                out.println("RMAList[" + n + "].RmaItmCompId = " + RmaItemCompId + ";");
                out.println("RMAList[" + n + "].QtyAlReceived = " + (RcptQty.length() == 0 ? "null" : RcptQty) + ";");
                out.println("RMAList[" + n + "].QtyExp = " + (QtyRequested.length() == 0 ? "null" : QtyRequested) + ";");
                // Called after every row, each time handing the whole RMAList array to
                // parent.parent.
                out.println("parent.parent.put('RMAList', RMAList);");
                out.print(_jspx_html_data[84]);
            }

            out.print(_jspx_html_data[85]);
            out.print(comm.endDlistTable());
            out.print(_jspx_html_data[86]);
            // With no records the table has no rows, so the localized empty message is shown
            // instead.
            if (totalRecords == 0) {
                out.print(_jspx_html_data[87]);
                out.print(UIUtil.toHTML((String) receiveproductsNLS.get("NOReceiveRows")));
                out.print(_jspx_html_data[88]);
            }
            out.print(_jspx_html_data[89]);
        } catch (Exception ex) {
            // Discards buffered output so the error page does not follow partial content. A buffer
            // size of 0 means nothing is buffered to clear.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(ex);
            pageContext.handlePageException(ex);
        } catch (Throwable t) {
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext == null) throw new ServletException(t);
            // handlePageException takes an Exception, so other throwables are wrapped with their
            // message and cause.
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        } finally {
            if (out != null) {
                out.flush();
            }
            // Returns the page context to the factory whether rendering finished, returned early
            // or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * The first call reads jsp.repeatTag.ignoreException from the servlet config. The value true
     * in any letter case clears throwException, while any other value, or none, leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String initParamIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (initParamIgnoreException != null && initParamIgnoreException.toLowerCase().equals("true")) {
            throwException = false;
        }
    }
}
