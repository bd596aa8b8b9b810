/*
 * Renders one segment's customer list as a paged HTML table, with a checkbox, logon ID and name
 * columns for each customer, plus links that search for customers and remove them. On first use,
 * _jspService loads the static page chunks through _jspx_init, then sends no-cache headers. It
 * then activates a SegmentCustomerListDataBean and reads the segmentId, view, orderby, startindex
 * and listsize request parameters. Table markup comes from the comm helper calls, and only the
 * slice from startindex up to startindex plus listsize is shown. The first-name and last-name
 * columns follow the locale's name.order format. The chunk table and the init flag are static and
 * shared by all requests.
 */
package tools.segmentation;

import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.segmentation.SegmentCustomerListDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.jsp.JspFactory;

public class _CustomerList_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

      static final String fHeader = "";

/**
 * URL-encodes the value as UTF-8 so the segment ID can be placed in the query strings built below.
 * A null value is returned as null instead of throwing.
 */
private static String encodeParameter(String value) throws java.io.UnsupportedEncodingException {
    if (value == null)
        return null;
    return java.net.URLEncoder.encode(value, "UTF-8");
}

/**
 * Static page chunks, null until _jspx_init succeeds, then read by every request by position.
 */
static char _jspx_html_data[][] = null;
/**
 * This is set only after a successful load, so a failed _jspx_init is retried on the next request.
 */
private static volatile boolean _jspx_inited = false;
/**
 * The first flag makes setBooleanIgnoreException read its init parameter only once per class. The
 * second flag holds the result.
 */
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

public final void _jspx_init() throws org.apache.jasper.JasperException {
ObjectInputStream input = null;
java.io.InputStream is = null;


try {

is = this.getClass().getClassLoader().getResourceAsStream(
"tools/segmentation/_CustomerList_jsp_0.dat");
// A missing resource gives a null stream, and this constructor then fails, ending in the
// JasperException below.
input =
new ObjectInputStream(is);
_jspx_html_data = (char[][])input.readObject();

} catch( Exception ex ) {

// Any load failure becomes this one message, and the underlying exception is not attached.
throw new org.apache.jasper.JasperException(
	"Unable to open data file");

} finally {
    if ( input != null ) {
    try { input.close(); } catch (IOException ex) { }
    } else if ( is != null ) {
    try { is.close(); } catch (IOException ex) {}
    }
}

}

public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    // This is called before the try block, so errors from it bypass the page's exception handling.
    setBooleanIgnoreException();

    try {

    if(!_jspx_inited) {

    _jspx_init();
    _jspx_inited = true;

    }

    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    // needsSession is false, so no session is created or joined. The output goes through an
    // 8192-character buffer with automatic flushing.
    pageContext = _jspxFactory.getPageContext(this, request, response,
    		"", false, 8192, true);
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
        out.print(_jspx_html_data[10]);
        out.print(_jspx_html_data[11]);
        out.print(_jspx_html_data[12]);
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[13]);
        response.setHeader("Pragma", "No-cache");
        out.print(_jspx_html_data[14]);
        response.setDateHeader("Expires", 0L);
        out.print(_jspx_html_data[15]);
        response.setHeader("Cache-Control", "no-cache");
        out.print(_jspx_html_data[16]);
        out.print(_jspx_html_data[17]);
        out.print(_jspx_html_data[18]);

        response.setContentType("text/html;charset=UTF-8");

// This requires a CommandContext request attribute. If it is absent, getLocale fails and the catch
// below handles the exception.
Locale segCustomerListViewLocale = ((com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext")).getLocale();
Hashtable segCustomerListViewSegmentationNLS = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("segmentation.resources", segCustomerListViewLocale);
Hashtable nlsFormatXML = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("csr.nlsFormats");
// The format table is chosen by the locale string, for example nlsFormats.en_US. It falls back to
// nlsFormats.default when that locale has no entry.
Hashtable nlsFormats = (Hashtable)com.ibm.commerce.tools.xml.XMLUtil.get(nlsFormatXML, "nlsFormats."+segCustomerListViewLocale.toString());
if (nlsFormats == null)
	nlsFormats = (Hashtable)com.ibm.commerce.tools.xml.XMLUtil.get(nlsFormatXML, "nlsFormats.default");

// The positions of "first" and "last" within this string decide the order of the name columns in
// both the heading and each row.
String segCustomerListViewNameOrderString = (String)com.ibm.commerce.tools.xml.XMLUtil.get(nlsFormats, "name.order");

SegmentCustomerListDataBean customerListBean = new SegmentCustomerListDataBean();
com.ibm.commerce.beans.DataBeanManager.activate(customerListBean, request);
SegmentCustomerListDataBean.Customer customers[] = customerListBean.getCustomerList();

// A null list from the bean counts as zero customers. That makes the page count zero and skips the
// row loop.
int listSize = 0;
if(customers != null)
    listSize = customers.length;

// The encoded segment ID is printed into the page and added to the search and removal URLs.
String segCustomerListViewSegmentId = encodeParameter(request.getParameter("segmentId"));
String segCustomerListViewView = request.getParameter("view");
// The view parameter maps to a page code: 1 for explicitlyIncluded, 2 for explicitlyExcluded, and
// 0 for any other or missing value. The code is printed near the end of the page and also picks
// the empty-list message.
int segCustomerListViewPage = 0;
if("explicitlyIncluded".equals(segCustomerListViewView))
    segCustomerListViewPage = 1;
else
if("explicitlyExcluded".equals(segCustomerListViewView))
    segCustomerListViewPage = 2;



            out.print(_jspx_html_data[19]);
            out.print(fHeader);
            out.print(_jspx_html_data[20]);
            out.print(com.ibm.commerce.tools.util.UIUtil.getCSSFile(segCustomerListViewLocale));
            out.print(_jspx_html_data[21]);
            out.print(segCustomerListViewSegmentationNLS.get("customerListTitle"));
            out.print(_jspx_html_data[22]);
            out.print("explicitlyExcluded");
            out.print(_jspx_html_data[23]);
            out.print("ActionXMLFile");
            out.print(_jspx_html_data[24]);
            out.print("segmentation.ExplicitlyExcludedCustomerList");
            out.print(_jspx_html_data[25]);
            out.print("ActionXMLFile");
            out.print(_jspx_html_data[26]);
            out.print("segmentation.CustomerList");
            out.print(_jspx_html_data[27]);
            out.print("orderby");
            out.print(_jspx_html_data[28]);
            out.print("logonId");
            out.print(_jspx_html_data[29]);
            out.print("cmd");
            out.print(_jspx_html_data[30]);
            out.print("SegmentCustomerListView");
            out.print(_jspx_html_data[31]);
            out.print("view");
            out.print(_jspx_html_data[32]);
            out.print("segmentId");
            out.print(_jspx_html_data[33]);
            out.print(segCustomerListViewSegmentId);
            out.print(_jspx_html_data[34]);
            out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)segCustomerListViewSegmentationNLS.get("customers")));
            out.print(_jspx_html_data[35]);
            out.print("/webapp/wcs/tools/servlet/SegmentCustomersView");
            out.print(_jspx_html_data[36]);
            // The search dialog URL carries the encoded segment ID, so the dialog works on the
            // same segment.
            out.print("/webapp/wcs/tools/servlet/SegmentCustomerSearchDialogView?XMLFile=segmentation.CustomerSearchDialog&segmentId=" + segCustomerListViewSegmentId);
            out.print(_jspx_html_data[37]);
            out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)segCustomerListViewSegmentationNLS.get("customerSearch")));
            out.print(_jspx_html_data[38]);
            out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)segCustomerListViewSegmentationNLS.get("customerListRemoveConfirmation")));
            out.print(_jspx_html_data[39]);
            // This removal URL ends with an empty userIds value. The variant below adds
            // excludedUsers=true before that same parameter.
            out.print("/webapp/wcs/tools/servlet/SegmentRemoveUser?segmentId=" + segCustomerListViewSegmentId + "&" + "userIds" + "=");
            out.print(_jspx_html_data[40]);
            out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)segCustomerListViewSegmentationNLS.get("customerListRemoveConfirmation")));
            out.print(_jspx_html_data[41]);
            out.print("/webapp/wcs/tools/servlet/SegmentRemoveUser?segmentId=" + segCustomerListViewSegmentId + "&" + "excludedUsers" + "=true&" + "userIds" + "=");
            out.print(_jspx_html_data[42]);
            // The total customer count is printed into the page, not just the size of the visible
            // slice.
            out.print(listSize);
            out.print(_jspx_html_data[43]);

    String orderby = request.getParameter("orderby");

    // Both parameters must be integers. A missing or non-numeric value throws
    // NumberFormatException, and a listsize of zero makes the page-count division below throw
    // ArithmeticException. Both errors reach the catch block and handlePageException.
    int start = Integer.parseInt(request.getParameter("startindex"));
    int listNumber = Integer.parseInt(request.getParameter("listsize"));

    int endIndex = start + listNumber;
    // alternates the row style of the list
    int rownum = 1;

    int highNumber = listSize;

    // Rounds up to include the last, partial page: 45 customers with listsize 20 give 3.
    int pagenum = (highNumber + listNumber - 1)/listNumber;

            out.print(_jspx_html_data[44]);
            // The control panel receives the computed page count and the full customer total, not
            // the current slice.
            out.print(comm.addControlPanel("segmentation.CustomerList", pagenum, highNumber, segCustomerListViewLocale) );
            out.print(_jspx_html_data[45]);
            out.print(comm.startDlistTable(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String) segCustomerListViewSegmentationNLS.get("customerListSummary"))));
            out.print(_jspx_html_data[46]);
            out.print(comm.startDlistRowHeading());
            out.print(_jspx_html_data[47]);
            out.print(comm.addDlistCheckHeading());
            out.print(_jspx_html_data[48]);
            // Each column heading is marked as sorted only when orderby names that column's key
            // exactly.
            out.print(comm.addDlistColumnHeading((String)segCustomerListViewSegmentationNLS.get("customerListLogonIdColumn"),
                                                    "logonId", "logonId".equals(orderby)));
            out.print(_jspx_html_data[49]);
 // For example, "first last" gives indexOf("first") 0, which is less than indexOf("last") 6, so
 // the first-name column comes first. Any other arrangement puts the last name first. The rows
 // repeat this same test, so headings and cells line up.
 if(segCustomerListViewNameOrderString.indexOf("first") < segCustomerListViewNameOrderString.indexOf("last")) { 
            out.print(_jspx_html_data[50]);
            out.print(comm.addDlistColumnHeading((String)segCustomerListViewSegmentationNLS.get("customerListFirstNameColumn"), "firstName", "firstName".equals(orderby)));
            out.print(_jspx_html_data[51]);
            out.print(comm.addDlistColumnHeading((String)segCustomerListViewSegmentationNLS.get("customerListLastNameColumn"), "lastName", "lastName".equals(orderby)));
            out.print(_jspx_html_data[52]);
 } else { 
            out.print(_jspx_html_data[53]);
            out.print(comm.addDlistColumnHeading((String)segCustomerListViewSegmentationNLS.get("customerListLastNameColumn"), "lastName", "lastName".equals(orderby)));
            out.print(_jspx_html_data[54]);
            out.print(comm.addDlistColumnHeading((String)segCustomerListViewSegmentationNLS.get("customerListFirstNameColumn"), "firstName", "firstName".equals(orderby)));
            out.print(_jspx_html_data[55]);
 } 
            out.print(_jspx_html_data[56]);
            out.print(comm.endDlistRow());
            out.print(_jspx_html_data[57]);

        // Clamping keeps the loop inside the array. For example, start 40, listsize 20 and 45
        // customers give an endIndex of 60, which is cut to 45, so rows 40 to 44 print. A start at
        // or beyond the total prints no rows.
        if(endIndex >  highNumber) 
            endIndex =  highNumber;

        for(int i=start; i < endIndex; i++) {
            SegmentCustomerListDataBean.Customer c = customers[i];

            out.print(_jspx_html_data[58]);
            out.print(comm.startDlistRow( rownum ));
            out.print(_jspx_html_data[59]);
            // The customer ID's string form becomes the checkbox value, which identifies the
            // customer when entries are selected for removal.
            out.print(comm.addDlistCheck(c.getId().toString(), "none"));
            out.print(_jspx_html_data[60]);
            out.print(comm.addDlistColumn(c.getLogonId(), "none"));
            out.print(_jspx_html_data[61]);
 if(segCustomerListViewNameOrderString.indexOf("first") < segCustomerListViewNameOrderString.indexOf("last")) { 
            out.print(_jspx_html_data[62]);
            out.print(comm.addDlistColumn(c.getFirstName(), "none"));
            out.print(_jspx_html_data[63]);
            out.print(comm.addDlistColumn(c.getLastName(), "none"));
            out.print(_jspx_html_data[64]);
 } else { 
            out.print(_jspx_html_data[65]);
            out.print(comm.addDlistColumn(c.getLastName(), "none"));
            out.print(_jspx_html_data[66]);
            out.print(comm.addDlistColumn(c.getFirstName(), "none"));
            out.print(_jspx_html_data[67]);
 } 
            out.print(_jspx_html_data[68]);
            out.print(comm.endDlistRow());
            out.print(_jspx_html_data[69]);
        // Each row flips the style number between 1 and 2, starting from 1.
        if (rownum == 1)
            rownum = 2;
        else
            rownum = 1;
    } 
            out.print(_jspx_html_data[70]);
            out.print(comm.endDlistTable());
            out.print(_jspx_html_data[71]);
 // With no customers, view code 2 (explicitlyExcluded) shows the addCustomerListNoCustomers
 // message, and codes 0 and 1 show customerListNoCustomers. Each message has its own surrounding
 // chunks.
 if(listSize == 0) { 
    if(segCustomerListViewPage != 0 && segCustomerListViewPage != 1) {
        
            out.print(_jspx_html_data[74]);
             out.print(segCustomerListViewSegmentationNLS.get("addCustomerListNoCustomers")); 
            out.print(_jspx_html_data[75]);

    } else {
        
            out.print(_jspx_html_data[72]);
             out.print(segCustomerListViewSegmentationNLS.get("customerListNoCustomers")); 
            out.print(_jspx_html_data[73]);

    }
 } 
            out.print(_jspx_html_data[76]);
            out.print(segCustomerListViewPage);
            out.print(_jspx_html_data[77]);

    } catch ( Exception ex ) {
    	// Releasing the underlying JspWriter buffer.
    	if( out != null && out.getBufferSize() != 0 )
    		out.clearBuffer();

        // Before a page context exists, the error is wrapped in a ServletException and rethrown.
        // Once a page context exists, handlePageException produces the error response.
        if (pageContext == null) throw new javax.servlet.ServletException(ex);
        pageContext.handlePageException(ex);
    }
    catch ( Throwable t ) {
    	// Releasing the underlying JspWriter buffer.
    	if( out != null && out.getBufferSize() != 0 )
    		out.clearBuffer();

        // The message and cause survive the wrapping.
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally {
        if ( out != null ) {
            out.flush();
        }
        // The writer is flushed and the page context is released on every path, including after an
        // error.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

}

/**
 * The body runs once per class. throwException becomes false only when the
 * jsp.repeatTag.ignoreException init parameter equals "true" in any letter case.
 */
private void setBooleanIgnoreException() {
if (checkedAttributeIgnoreException) {
return;
}
checkedAttributeIgnoreException = true;
javax.servlet.ServletConfig srvCfg = this.getServletConfig();
String ignoreException = srvCfg.getInitParameter("jsp.repeatTag.ignoreException");
if (ignoreException != null) {
	if (ignoreException.toLowerCase().equals("true")) {
		throwException = false;
	}
}
}

}
