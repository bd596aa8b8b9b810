/*
 * Renders an HTML list of the products received back under one return authorization, with a
 * checkbox per row for choosing items to disposition. On first use, _jspx_init loads the page's
 * markup segments from a serialized resource into the shared _jspx_html_data array. Each
 * _jspService call then prints those segments in index order, with dynamic values between them.
 * The CommandContext request attribute supplies locale and language, and the rmaid parameter keys
 * a request-scoped ReturnedProductsListDataBean that is activated to fetch the rows. The
 * startindex and listsize parameters pick the slice of rows to draw, and the total count drives
 * the paging control panel.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.ordermanagement.beans.ReturnedProductsDataBean;
import com.ibm.commerce.ordermanagement.beans.ReturnedProductsListDataBean;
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
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ReturnProductsList_jsp_0 extends HttpJspBase
{

  /**
   * Markup segments in the order _jspService prints them. The array is null until _jspx_init runs,
   * and every request to this servlet class shares it.
   */
  static char _jspx_html_data[][] = null;
 
  static final String fHeader = "";

  /**
   * Volatile, so a request thread sees the flag another thread wrote. It is set only after a load
   * succeeds, so two concurrent first requests may each run _jspx_init.
   */
  private static volatile boolean _jspx_inited = false;
    
     
  private static boolean  checkedAttributeIgnoreException = false;
  private static boolean  throwException = true;
  /**
   * Reads the jsp.repeatTag.ignoreException init parameter only once per class, guarded by
   * checkedAttributeIgnoreException. Only the value true, in any letter case, clears
   * throwException; a missing parameter or any other value leaves it true.
   */
  private void setBooleanIgnoreException() 
  {
      if (checkedAttributeIgnoreException)
         return;
      checkedAttributeIgnoreException = true;
      String s = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

      if (s != null && s.toLowerCase().equals("true"))
        throwException = false;
  }

  /**
   * Deserializes the char[][] from the .dat resource beside this class. Any failure becomes a
   * JasperException with a fixed message and no cause. A missing resource counts as a failure,
   * because new ObjectInputStream(null) throws.
   */
  public final void _jspx_init() throws JasperException
  {
    ObjectInputStream istream = null;
    InputStream in = null;
    int i = 0;
    try {
    	in = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_ReturnProductsList_jsp_0.dat");
    	istream = new ObjectInputStream(in);
    	_jspx_html_data = (char[][]) istream.readObject();
    } catch (Exception ex) {
    	throw new JasperException("Unable to open data file");
    } finally {
    	if (istream != null) {
    		try {istream.close();} catch ( IOException e) {}
    	} else if (in != null) {
    		try { in.close(); } catch (IOException e) {}
    	}
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspFactory = null;
		PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    setBooleanIgnoreException();
    try {
      	// If _jspx_init throws, the flag stays false and the load is retried on the next request.
      	if (_jspx_inited == false) {
      	    _jspx_init();
      	    _jspx_inited = true;
      	}
      	_jspFactory = JspFactory.getDefaultFactory();
      	// This type is replaced by the UTF-8 type set after segment 21. The later call takes
      	// effect only if the response has not been committed yet.
      	response.setContentType("text/html;charset=Cp1252");
      	pageContext = _jspFactory.getPageContext(this, request, response, "", false, 8192, true);

      	pageContext.getServletContext();
      	pageContext.getServletConfig();
        out = pageContext.getOut();
    


        out.print( _jspx_html_data[0]	 );
        out.print( _jspx_html_data[1]	 );
        out.print( _jspx_html_data[2]	 );
        out.print( _jspx_html_data[3]	 );
        out.print( _jspx_html_data[4]	 );
        out.print( _jspx_html_data[5]	 );
        out.print( _jspx_html_data[6]	 );
        out.print( _jspx_html_data[7]	 );
        out.print( _jspx_html_data[8]	 );
        out.print( _jspx_html_data[9]	 );
        out.print( _jspx_html_data[10]	 );
        out.print( _jspx_html_data[11]	 );
        out.print( _jspx_html_data[12]	 );
        out.print( _jspx_html_data[13]	 );
        out.print( _jspx_html_data[14]	 );
        out.print( _jspx_html_data[15]	 );
        out.print( _jspx_html_data[16]	 );
        out.print( _jspx_html_data[17]	 );
        out.print( _jspx_html_data[18]	 );
        out.print( _jspx_html_data[19]	 );
        out.print( _jspx_html_data[20]	 );
        out.print( _jspx_html_data[21]	 );
        response.setContentType("text/html;charset=UTF-8");
        out.print( _jspx_html_data[22]	 );
        response.setHeader("Pragma","No-cache");
        out.print( _jspx_html_data[23]	 );
        response.setDateHeader("Expires", 0);
        out.print( _jspx_html_data[24]	 );
        response.setHeader("Cache-Control","no-cache");
        out.print( _jspx_html_data[25]	 );
        out.print( _jspx_html_data[26]	 );
        out.print( _jspx_html_data[27]	 );


ReturnedProductsListDataBean  returnop4List = null;
boolean returnop4ListCreated = false;
synchronized (request) {
    // A bean placed earlier in the same request is reused.
    returnop4List = (ReturnedProductsListDataBean) pageContext.getAttribute("returnop4List" , PageContext.REQUEST_SCOPE);
    if(returnop4List == null)
    {
        returnop4ListCreated = true;
		try {
			// Builds the bean by class name with this class's own loader. Any failure becomes a
			// ServletException that names the class.
			returnop4List = (ReturnedProductsListDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.ordermanagement.beans.ReturnedProductsListDataBean");
		} catch (Exception exc) {
			throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.ordermanagement.beans.ReturnedProductsListDataBean");
		}
        pageContext.setAttribute("returnop4List", returnop4List,PageContext.REQUEST_SCOPE);
    }
}

// this markup is only emitted when the bean was newly created
if(returnop4ListCreated) 
        out.print( _jspx_html_data[28]	 );
        out.print( _jspx_html_data[29]	 );


    int nRows = 0;
    CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
    Long userId = cmdContext.getUserId();
    Locale jLocale = cmdContext.getLocale();
    Hashtable rc = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);
    String l_returnop4ListStoreID = cmdContext.getStoreId().toString();
    String l_returnop4ListLanguageID = cmdContext.getLanguageId().toString();
    String l_returnop4ListRmaID = request.getParameter("rmaid");

    returnop4List.setDataBeanKeyLanguageId(l_returnop4ListLanguageID);
    
    returnop4List.setDataBeanKeyRmaId(l_returnop4ListRmaID);
    // The key setters must run before activation, so that the bean loads the rows for this RMA and
    // language.
    DataBeanManager.activate(returnop4List, request);
    ReturnedProductsDataBean[] dbs = returnop4List.getReturnedProductsList();
    // A null list counts as zero rows. That gives zero pages, an empty table and the no-rows
    // message.
    if (dbs != null)
       nRows = dbs.length;

        out.print( _jspx_html_data[30]	 );
        out.print( fHeader);
        out.print( _jspx_html_data[31]	 );
        out.print( UIUtil.getCSSFile(jLocale));
        out.print( _jspx_html_data[32]	 );
         // A missing rmaid is printed as the text null. Any other value is escaped for use inside
         // script.
         out.print( l_returnop4ListRmaID == null ? l_returnop4ListRmaID : UIUtil.toJavaScript(l_returnop4ListRmaID) );
        out.print( _jspx_html_data[33]	 );
         out.print( UIUtil.toJavaScript((String)rc.get("Disposition")));
        out.print( _jspx_html_data[34]	 );
         out.print( nRows );
        out.print( _jspx_html_data[35]	 );


// startindex is a zero-based index into dbs, and listsize is the page length. Both must be
// numeric, and listsize must be positive for the page count below. For example, startindex 10 and
// listsize 10 aim at rows 10 to 19.
int firstItem = (Integer.valueOf(request.getParameter("startindex"))).intValue();
int dispsize = (Integer.valueOf(request.getParameter("listsize"))).intValue();
int lastItem = firstItem + dispsize;
int rowselect = 1;
int numberRecords = nRows;
// Rounds up to include the last, partial page, e.g. 25 records at 10 per page give 3.
int totalPages = (numberRecords + dispsize - 1) / dispsize;




        out.print( _jspx_html_data[36]	 );
         out.print( comm.addControlPanel("inventory.ReturnProductsList", totalPages, numberRecords, jLocale) );
        out.print( _jspx_html_data[37]	 );
         out.print( comm.startDlistTable((String)rc.get("ReturnRecordsTableSum")) );
        out.print( _jspx_html_data[38]	 );
         out.print( comm.startDlistRowHeading() );
        out.print( _jspx_html_data[39]	 );
         out.print( comm.addDlistCheckHeading() );
        out.print( _jspx_html_data[40]	 );
         out.print( comm.addDlistColumnHeading((String)rc.get("ProductName"),null, false) );
        out.print( _jspx_html_data[41]	 );
         out.print( comm.addDlistColumnHeading((String)rc.get("SKU"),null, false) );
        out.print( _jspx_html_data[42]	 );
         out.print( comm.addDlistColumnHeading((String)rc.get("QuantityReceived"),null, false) );
        out.print( _jspx_html_data[43]	 );
         out.print( comm.addDlistColumnHeading((String)rc.get("QuantityToDisposition"),null, false) );
        out.print( _jspx_html_data[44]	 );
         out.print( comm.addDlistColumnHeading((String)rc.get("DateReceived"),null, false) );
        out.print( _jspx_html_data[45]	 );
         out.print( comm.endDlistRow() );
        out.print( _jspx_html_data[46]	 );


         // Cuts the slice off at the list end. For example, with 25 rows, startindex 20 and
         // listsize 10, lastItem is 30, which is cut to 25, so rows 20 to 24 print. When nRows is
         // 0, lastItem becomes 0 and the loop never indexes a null dbs.
         if(lastItem > nRows) lastItem = nRows; 
         for (int i=firstItem;i<lastItem;i++){
         ReturnedProductsDataBean db = dbs[i];

         // Each null field becomes an empty string, so a missing value shows as a blank cell.
         String productName = db.getDataBeanKeyShortDescription() == null? "" : db.getDataBeanKeyShortDescription();
         String partNumber = db.getDataBeanKeyPartNumber() == null?"":db.getDataBeanKeyPartNumber();
         String quantityReceived = db.getDataBeanKeyTotalQuantity() == null?"":db.getDataBeanKeyTotalQuantity() ;
         String quantityToDisposition = db.getDataBeanKeyNonDispositionQuantity()==null? "": db.getDataBeanKeyNonDispositionQuantity();         
         String receiptId = db.getDataBeanKeyReceiptId() == null?"":db.getDataBeanKeyReceiptId();
         // Timestamp.valueOf requires the JDBC form yyyy-mm-dd hh:mm:ss[.f...]. The parsed value
         // is then formatted for the user's locale.
         String dateReceived = db.getDataBeanKeyDateReceived()==null? "" : TimestampHelper.getDateFromTimestamp(Timestamp.valueOf(db.getDataBeanKeyDateReceived()), jLocale);

// alternative row coloring.

        out.print( _jspx_html_data[47]	);
         out.print( comm.startDlistRow(rowselect) );
        out.print( _jspx_html_data[48]	);
         // The checkbox value joins the receipt id and the raw non-disposition quantity with a
         // comma; for example, receipt 101 with 3 units left gives 101,3. Because the raw getter
         // is used, a null quantity appears here as null, not blank.
         out.print( comm.addDlistCheck(receiptId + "," + db.getDataBeanKeyNonDispositionQuantity(), "parent.setChecked();check1();") );
        out.print( _jspx_html_data[49]	 );
         // Product name and SKU are HTML-escaped. The quantity and date cells are printed as they
         // are.
         out.print( comm.addDlistColumn(UIUtil.toHTML(productName), "none") );
        out.print( _jspx_html_data[50]	 );
         out.print( comm.addDlistColumn(UIUtil.toHTML(partNumber), "none") );
        out.print( _jspx_html_data[51]	 );
         out.print( comm.addDlistColumn(quantityReceived,"none") );
        out.print( _jspx_html_data[52]	 );
         out.print( comm.addDlistColumn(quantityToDisposition,"none") );
        out.print( _jspx_html_data[53]	 );
         out.print( comm.addDlistColumn(dateReceived,"none") );
        out.print( _jspx_html_data[54]	 );
         out.print( comm.endDlistRow() );
        out.print( _jspx_html_data[55]	 );

        if (rowselect==1) { rowselect=2;
         } else {
             rowselect=1;
         } 
        out.print( _jspx_html_data[56]	);

         } // for-end

        out.print( _jspx_html_data[57]	 );
         out.print( comm.endDlistTable() );
        out.print( _jspx_html_data[58]	 );


   // Printed after the table is closed, so the message appears below an empty table.
   if (nRows == 0) { 

        out.print( _jspx_html_data[59]	 );
         out.print( UIUtil.toHTML((String)rc.get("NoProductRows")) );
        out.print( _jspx_html_data[60]	 );

   }
    

out.print( _jspx_html_data[61]	 );

    } catch (Exception ex) {
        // Discards buffered output so the error page does not follow part of the list. Output
        // already sent by auto-flush cannot be taken back.
        if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out!=null && out.getBufferSize()!=0) out.clearBuffer();
        // The message and cause of a non-Exception throwable are kept.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        // Runs on every path: it flushes what remains and returns the page context to the factory.
        if (out!=null) out.flush();
        if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);

    }
  }
}
