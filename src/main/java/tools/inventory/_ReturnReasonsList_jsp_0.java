/*
 * Renders the store's return-reasons list page as HTML, interleaving fixed text chunks with values
 * computed for each request. The chunks are read once from a serialized resource into
 * _jspx_html_data by _jspx_init, which _jspService calls lazily after setBooleanIgnoreException.
 * _jspService then obtains or creates a request-scoped ReturnReasonsListDataBean and keys it by
 * the command context's store and language. It activates the bean and prints one table row per
 * reason inside the window chosen by the startindex and listsize parameters. Labels come from the
 * inventory.VendorPurchaseNLS resource table for the request locale, and the static fields are
 * shared by every request this class serves.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.ordermanagement.beans.ReturnReasonsDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnReasonsListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ReturnReasonsList_jsp_0 extends HttpJspBase {
    /**
     * Fixed page text, indexed in the order _jspService prints it; null until _jspx_init fills it,
     * so every print of an element relies on that load having succeeded.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Set after the data file loads; volatile so a thread sees a value written by another thread,
     * though two first requests arriving together can both run _jspx_init.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Lets setBooleanIgnoreException read the init parameter only on its first call.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and becomes false only when the jsp.repeatTag.ignoreException init parameter
     * equals "true" in any letter case.
     */
    private static boolean throwException = true;

    /**
     * Reads the char[][] stored in the .dat resource beside this class on the class path. A
     * missing resource gives a null stream, which makes the ObjectInputStream constructor fail.
     * That failure and any other are reported as one JasperException with a fixed message, and the
     * cause is not kept.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream is = null;
        InputStream in = null;
        int classfileLen = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/inventory/_ReturnReasonsList_jsp_0.dat");
            is = new ObjectInputStream(in);
            _jspx_html_data = (char[][])is.readObject();
        } catch(Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed directly only when the wrapper was never built.
            if (is != null) {
                try {
                    is.close();
                } catch(IOException ioe) {
                }
            } else if (in != null) {
                try { in.close(); } catch (IOException ioe) {}
            }
        }
    }

    /**
     * Serves one request by writing fixed chunks and dynamic values to the page's JspWriter in a
     * fixed order. Chunk indices must stay in step with the data file, so moving output means
     * changing both.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object session = null;
        Object page = null;
        JspWriter _jspx_out = null;
        _ReturnReasonsList_jsp_0 _jsp0 = this;
        Object exception = null;
        // Runs before the try block, so an error reading the servlet config is not routed to the
        // page's exception handling.
        setBooleanIgnoreException();
        try {
            // If _jspx_init throws, the flag stays false and the next request tries the load
            // again.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Arguments: no error page URL, no session, an 8192-character buffer, and autoflush
            // on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            _jspx_out = pageContext.getOut();
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[0]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[1]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[2]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[3]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[4]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[5]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[6]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[7]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[8]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[9]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[10]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[11]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[12]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[13]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[14]);
            // Replaces the Cp1252 content type set at the start of the method.
            response.setContentType("text/html;charset=UTF-8");
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[15]);
            	response.setHeader("Pragma", "No-cache");
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[16]);
            	response.setDateHeader("Expires", 0);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[17]);
            	response.setHeader("Cache-Control", "no-cache");
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[18]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[19]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[20]);
            boolean returnReasonsListCreated = false;
            ReturnReasonsListDataBean returnReasonsList = null;
            // Locks the request so that the lookup and the creation of the bean happen as one
            // step. An existing bean under "returnReasonsList" in request scope is reused;
            // otherwise a new one is stored there for the rest of the request.
            synchronized (request) {
                returnReasonsList = (ReturnReasonsListDataBean) pageContext.getAttribute("returnReasonsList", PageContext.REQUEST_SCOPE);
                if (returnReasonsList == null) {
                    returnReasonsListCreated = true;
                    try {
                        returnReasonsList = (ReturnReasonsListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.ReturnReasonsListDataBean");
                    } catch (Exception e) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.ordermanagement.beans.ReturnReasonsListDataBean");
                    }
                    pageContext.setAttribute("returnReasonsList", returnReasonsList, PageContext.REQUEST_SCOPE);
                }
            }
            // Chunk 21 is printed only when this page created the bean, not when it reused one.
            if (returnReasonsListCreated) {
                _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[21]);
            }
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[22]);
        //  --------- START SCRIPTLET ---------
            ReturnReasonsDataBean[] returnReasonsItems;
            int listSize = 0;
            // The page requires a CommandContext request attribute; its locale, store and language
            // drive everything that follows.
            CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
            cmdContext.getUserId();
            java.util.Locale jLocale = cmdContext.getLocale();
            // Hashtable of localized strings for the request locale, from which every label on the
            // page is looked up by key.
            java.util.Hashtable rmReasonsTable = (java.util.Hashtable) ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);
            Integer storeId = cmdContext.getStoreId();
            // The store and language keys are set as strings before DataBeanManager.activate
            // populates the bean for this request.
            returnReasonsList.setDataBeanKeyStoreentId(storeId.toString());
            Integer langId = cmdContext.getLanguageId();
            returnReasonsList.setDataBeanKeyLanguageId(langId.toString());
            DataBeanManager.activate(returnReasonsList, request);
            returnReasonsItems = returnReasonsList.getReturnReasonsList();
            // A null array counts as empty: listSize stays 0, which later selects the no-rows
            // message.
            if (returnReasonsItems != null) {
                listSize = returnReasonsItems.length;
            }
            String storeType = cmdContext.getStore().getStoreType();
            // A missing store type becomes empty, so "M" reasons get the non-B2C label.
            if (storeType == null) storeType = "";
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[23]);
            _jspx_out.print(fHeader);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[24]);
        //  --------- START SCRIPTLET ---------
            _jspx_out.print(UIUtil.getCSSFile(jLocale));
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[25]);
        //  --------- START SCRIPTLET ---------
            _jspx_out.print(UIUtil.toJavaScript((String)rmReasonsTable.get("returnReasonDetailTitleNew")));
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[26]);
        //  --------- START SCRIPTLET ---------
            _jspx_out.print(UIUtil.toJavaScript((String)rmReasonsTable.get("returnReasonDetailTitleChange")));
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[27]);
        //  --------- START SCRIPTLET ---------
            _jspx_out.print(UIUtil.toJavaScript((String)rmReasonsTable.get("deleteReturnReason")));
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[28]);
            // Fixed URL of the dynamic list view for this list, with the ampersand escaped for
            // HTML.
            _jspx_out.print("/webapp/wcs/tools/servlet/NewDynamicListView?ActionXMLFile=inventory.ReturnReasonsList&amp;cmd=ReturnReasonsListView");
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[29]);
        //  --------- START SCRIPTLET ---------
            _jspx_out.print(listSize);
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[30]);
        //  --------- START SCRIPTLET ---------
            int beginIndex = Integer.parseInt(request.getParameter("startindex"));
            int pageSize = Integer.parseInt(request.getParameter("listsize"));
            int endIndex = beginIndex + pageSize;
            // Alternates between 1 and 2 for each row passed to startDlistRow.
            int rowselect = 1;
            int totalNo = listSize;
            // Rounds up to include the last, partial page, so 23 reasons at 10 per page give 3.
            int totalPages = (totalNo + pageSize - 1) / pageSize;
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[31]);
            // The control panel is given the page count and the total row count for this list.
            _jspx_out.print(comm.addControlPanel("inventory.ReturnReasonsList",totalPages, totalNo, jLocale));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[32]);
            _jspx_out.print(comm.startDlistTable((String) rmReasonsTable.get("vendorPurchaseTableSum")));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[33]);
            _jspx_out.print(comm.startDlistRowHeading());
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[34]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[35]);
            _jspx_out.print(comm.addDlistCheckHeading());
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[36]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[37]);
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[38]);
            // The headings follow the row columns: reason code, description, then type.
            _jspx_out.print(comm.addDlistColumnHeading((String) rmReasonsTable.get("reasonName"), null, false));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[39]);
            _jspx_out.print(comm.addDlistColumnHeading(
                                             (String) rmReasonsTable.get("returnReasonColumnHeading"),
                                             null, false));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[40]);
            _jspx_out.print(comm.addDlistColumnHeading(
                                             (String) rmReasonsTable.get("returnReasonTypeColumnHeading"),
                                             null, false));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[41]);
            _jspx_out.print(comm.endDlistRow());
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[42]);
        //  --------- START SCRIPTLET ---------
            if(endIndex > listSize){
                   endIndex = listSize;
            }
            for(int i = beginIndex; i < endIndex; i++) {
                ReturnReasonsDataBean nextItem= returnReasonsItems[i];
                String reasonType = nextItem.getDataBeanKeyReasonType();
                if (reasonType == null) reasonType = "";
                // Matches the one-letter type code case-insensitively. B maps to returnBoth, C to
                // returnCustomer, and M to returnMerchant in B2C stores or returnSeller otherwise.
                // Any other code is shown as stored.
                if (reasonType.equalsIgnoreCase("B")) reasonType = (String) rmReasonsTable.get("returnBoth");
                if (reasonType.equalsIgnoreCase("C")) reasonType = (String)rmReasonsTable.get("returnCustomer");
                if (reasonType.equalsIgnoreCase("M")) {
                    if(storeType.equalsIgnoreCase("B2C"))
                        reasonType = (String)rmReasonsTable.get("returnMerchant");
                    else
                        reasonType = (String)rmReasonsTable.get("returnSeller");
                }
                String description = nextItem.getDataBeanKeyDescription();
                if (description == null) description = "";
                String returnReasonValue = nextItem.getDataBeanKeyCode();
                if (returnReasonValue == null) returnReasonValue = "";
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[43]);
            _jspx_out.print(comm.startDlistRow(rowselect));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[44]);
            // Each row's checkbox carries the reason id, so selections identify reasons by id.
            _jspx_out.print(comm.addDlistCheck(nextItem.getDataBeanKeyReasonId(), "none"));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[45]);
            // The code is HTML-escaped and links to the changeReturnReasonCode script with the
            // reason id.
            _jspx_out.print(comm.addDlistColumn(  UIUtil.toHTML(returnReasonValue),
                                            "javascript:changeReturnReasonCode('" + nextItem.getDataBeanKeyReasonId() + "');"));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[46]);
            _jspx_out.print(comm.addDlistColumn(UIUtil.toHTML(description),"none"));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[47]);
            _jspx_out.print(comm.addDlistColumn(reasonType,"none"));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[48]);
            _jspx_out.print(comm.endDlistRow());
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[49]);
        //  --------- START SCRIPTLET ---------
            if (rowselect == 1) {
                    rowselect = 2;
            } else {
                    rowselect = 1;
            }
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[50]);
            }
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[51]);
            _jspx_out.print(comm.endDlistTable());
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[52]);
        //  --------- START SCRIPTLET ---------
            if (listSize == 0) {
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[53]);
            _jspx_out.print( UIUtil.toJavaScript(rmReasonsTable.get("returnReasonsNoRows")));
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[54]);
        //  --------- START SCRIPTLET ---------
            }
        //  --------- END SCRIPTLET ---------
            _jspx_out.print(_ReturnReasonsList_jsp_0._jspx_html_data[55]);
        } catch (Exception e) {
            // Discards buffered partial output so the error handling starts with an empty buffer.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) _jspx_out.clearBuffer();
            // Without a page context there is no error handler to call, so the exception is
            // wrapped and rethrown to the container.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(e);
        } catch (Throwable e) {
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) _jspx_out.clearBuffer();
            // A Throwable that is not an Exception is rewrapped, keeping its message and cause.
            if (pageContext == null) throw new ServletException(e);
            pageContext.handlePageException(new Exception(e.getMessage(), e));
        } finally {
            // Runs on success and on failure: flushing sends the buffered output, and releasing
            // returns the page context to the factory.
            if (_jspx_out != null) _jspx_out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        } 
    }

    /**
     * Reads the init parameter at most once per class. A missing parameter, or any value other
     * than "true" in some letter case, leaves throwException true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException  == true) return;
        checkedAttributeIgnoreException  = true;
        String ignoreExceptionStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreExceptionStr == null) return;
        if (ignoreExceptionStr.toLowerCase().equals("true")) throwException = false;
    }
}
