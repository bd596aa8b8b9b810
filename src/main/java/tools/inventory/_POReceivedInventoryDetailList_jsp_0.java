/*
 * Serves a paged table of receipts recorded against the request's `raDetailId`. It loads its text
 * chunks into a shared static table on the first request, the same way as the dialog page. It gets
 * the list data bean from request scope, or creates and stores one, then sets the id and activates
 * the bean through `DataBeanManager`. Only records from `startindex` up to `startindex` plus
 * `listsize`, clipped to the record count, become rows. Row styles alternate between 1 and 2. The
 * control panel gets the page count, and a no-rows message appears only when there are no records
 * at all.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.ExpectedInventoryRecordReceiptDataBean;
import com.ibm.commerce.inventory.beans.ExpectedInventoryRecordReceiptListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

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

public class _POReceivedInventoryDetailList_jsp_0 extends HttpJspBase{
static char[][] _jspx_html_data = null;
static final String fHeader = ""; 
  
/**
 * Set only after a successful load. Volatile so readers that see true also see the array.
 */
private static volatile boolean _jspx_inited = false;
private static boolean checkedAttributeIgnoreException = false;
private static boolean throwException = true;

/**
 * Any read failure becomes a `JasperException` without the cause, and a missing resource fails
 * when the stream is wrapped.
 */
public final void _jspx_init() throws JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream _stream = null;
    int _dataSize = 0;
    try {
        _stream = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_POReceivedInventoryDetailList_jsp_0.dat");
        in = new java.io.ObjectInputStream(_stream);
        _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
        throw new JasperException("Unable to open data file");
    } finally {
        if (in != null) { try {in.close();} catch (java.io.IOException iex) {} }
        else if (_stream != null) { try { _stream.close(); } catch (java.io.IOException iex) {} }
    }
    return;
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    setBooleanIgnoreException();
    try {
        if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
        }
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=Cp1252");
        // Sets no session and an 8192-character auto-flushing buffer, and passes an empty error
        // page URL.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();
        _jspx_out = out;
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
        response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[16]);
        // The no-cache headers must be set before the first buffer flush commits the response.
        response.setHeader("Pragma","No-cache");
        out.print(_jspx_html_data[17]);
        response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[18]);
        response.setHeader("Cache-Control","no-cache");
        out.print(_jspx_html_data[19]);
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
     ExpectedInventoryRecordReceiptListDataBean vpList = null;
     boolean vpListCreated = false;
   // Locking the request makes the lookup and creation one step for code that locks the same
   // request, so at most one bean is created and stored for it.
   synchronized (request) {
		vpList = (ExpectedInventoryRecordReceiptListDataBean) pageContext.getAttribute("vendorPOReceivedList",PageContext.REQUEST_SCOPE);
		if (vpList == null) {
			vpListCreated = true;
			try {
				// Creation failure becomes a `ServletException` naming the class, and the original
				// exception is not kept.
				vpList = (ExpectedInventoryRecordReceiptListDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordReceiptListDataBean");
			} catch (Exception ex) {
				throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.ExpectedInventoryRecordReceiptListDataBean");
			}
			// Stored in request scope so later lookups during this request reuse this bean.
			pageContext.setAttribute("vendorPOReceivedList",vpList,PageContext.REQUEST_SCOPE);
		}
	}
    // This extra chunk is written only when the bean was created here.
    if (vpListCreated) {
        out.print(_jspx_html_data[22]);
    }

    out.print(_jspx_html_data[23]);

      // Stays 0 if the bean returns a null array, which keeps the row loop from running and shows
      // the no-rows message.
      int arrayLengthList = 0;
   
   CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
   cmdContext.getUserId();
   Locale locale = cmdContext.getLocale();
   Hashtable tablevendorPurchase = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", locale);
   // Set before `activate` so the id is already on the bean when it is activated.
   vpList.setRaDetailId(request.getParameter("raDetailId"));
   DataBeanManager.activate(vpList,request);
   ExpectedInventoryRecordReceiptDataBean[] vpReceivedList = vpList.getExpectedInventoryRecordReceiptList();;
   if (vpReceivedList != null) {
       arrayLengthList = vpReceivedList.length;
   }

    out.print(_jspx_html_data[24]);

	 out.print("");

    out.print(_jspx_html_data[25]);
    out.print(UIUtil.getCSSFile(locale));

    out.print(_jspx_html_data[26]);
    out.print(arrayLengthList );
    out.print(_jspx_html_data[27]);

	// Both parameters must be integer strings. If either is missing or not numeric,
	// `NumberFormatException` goes to the error path, and a `listsize` of 0 throws
	// `ArithmeticException` at the page count.
	int startIndexList = Integer.parseInt(request.getParameter("startindex"));
	int pageSize = Integer.parseInt(request.getParameter("listsize"));	
	// Exclusive end: `startindex` 20 with `listsize` 10 gives 30.
	int stopIndexList = startIndexList+ pageSize;

	// Row style number passed to `startDlistRow`: 1 for the first row, then alternating.
	int varList = 1;
	int resultList = arrayLengthList ;
	// Rounds up to include the last, partial page: 25 records with listsize 10 give 3.
	int numOfPagesList  = (resultList + pageSize - 1) /pageSize;

    out.print(_jspx_html_data[28]);
    out.print(_jspx_html_data[29]);
    // Gets the rounded-up page count and the total record count.
    out.print(comm.addControlPanel("inventory.VendorPurchase",numOfPagesList,resultList,locale));

    out.print(_jspx_html_data[30]);
    out.print(comm.startDlistTable((String)tablevendorPurchase.get("vendorPurchaseTableSum")));

    out.print(_jspx_html_data[31]);
    out.print(comm.startDlistRowHeading());

    out.print(_jspx_html_data[32]);
    out.print(_jspx_html_data[33]);
    out.print(comm.addDlistColumnHeading( (String) tablevendorPurchase.get("receiptNumber"), null, false));

    out.print(_jspx_html_data[34]);
    out.print(comm.addDlistColumnHeading( (String) tablevendorPurchase.get("receiptDate"), null, false));

    out.print(_jspx_html_data[35]);
    out.print(comm.addDlistColumnHeading( (String) tablevendorPurchase.get("qtyReceived"), null, false));

    out.print(_jspx_html_data[36]);
    out.print(comm.addDlistColumnHeading( (String) tablevendorPurchase.get("comment1"), null, false));

    out.print(_jspx_html_data[37]);
    out.print(comm.addDlistColumnHeading( (String) tablevendorPurchase.get("comment2"), null, false));

    out.print(_jspx_html_data[38]);
    out.print(comm.endDlistRow());

    out.print(_jspx_html_data[39]);

// Clips the end to the array: with 25 records, start 20 and size 10 give stop 25, so rows 20 to 24
// are written. A start at or past the end writes no rows.
if (stopIndexList > arrayLengthList ) {
    stopIndexList = arrayLengthList;
}
for (int i = startIndexList;i < stopIndexList;i++) {
    ExpectedInventoryRecordReceiptDataBean receivedData = vpReceivedList[i];
    String rDate = receivedData.getReceiptDate();
    String date = null;
    // A null date gives an empty cell. Any other date must match `Timestamp.valueOf`'s
    // `yyyy-[m]m-[d]d hh:mm:ss[.f...]` form, or `IllegalArgumentException` goes to the error path.
    if (rDate == null) {
        date = "";
    } else {
        Timestamp stamp = Timestamp.valueOf(rDate);
        date = TimestampHelper.getDateFromTimestamp(stamp, locale);
    }

    out.print(_jspx_html_data[40]);
    out.print(comm.startDlistRow(varList));

    out.print(_jspx_html_data[41]);
    out.print(comm.addDlistColumn(UIUtil.toHTML(receivedData.getReceiptId()), "none"));

    out.print(_jspx_html_data[42]);
    out.print(comm.addDlistColumn(UIUtil.toHTML(date), "none"));

    out.print(_jspx_html_data[43]);
    out.print(comm.addDlistColumn(UIUtil.toHTML(receivedData.getQtyReceived()), "none"));

    out.print(_jspx_html_data[44]);
    out.print(comm.addDlistColumn(UIUtil.toHTML(receivedData.getComment1()), "none"));

    out.print(_jspx_html_data[45]);
    out.print(comm.addDlistColumn(UIUtil.toHTML(receivedData.getComment2()), "none"));

    out.print(_jspx_html_data[46]);
    out.print(comm.endDlistRow());

    out.print(_jspx_html_data[47]);
    // Flips between 1 and 2 so consecutive rows get different styles.
    if (varList == 1) {
        varList = 2;
    } else {
        varList = 1;
    }

    out.print(_jspx_html_data[48]);

}

    out.print(_jspx_html_data[49]);
    out.print(comm.endDlistTable());

    out.print(_jspx_html_data[50]);

// Tests the total count, not this page, so a start past the last record shows an empty table
// without this message.
if ( arrayLengthList  == 0 ) {

    out.print(_jspx_html_data[51]);
    out.print(UIUtil.toHTML((String)tablevendorPurchase.get("vendorReceivedPONoRows")));

    out.print(_jspx_html_data[52]);

}

    out.print(_jspx_html_data[53]);
    } catch (Exception ex) {
        // Drops unsent output before handing the error to the page context, and throws to the
        // container when no page context exists.
        if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
        return;
    } catch(Throwable t) {
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception (t.getMessage(), t));
        return;
    } finally {
        // Flushes remaining output and releases the page context on every path.
        if (out != null) out.flush();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}
 /**
  * Reads the init parameter once per class, treating "true" in any letter case as the signal to
  * clear `throwException`.
  */
 private void setBooleanIgnoreException(){
    if (checkedAttributeIgnoreException)
        return;
    checkedAttributeIgnoreException = true;
    String _bool = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((_bool != null && ((_bool.toLowerCase()).equals("true")))){
        throwException = false;
    }
}
}
