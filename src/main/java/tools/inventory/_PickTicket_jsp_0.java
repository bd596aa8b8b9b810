/*
 * Renders an HTML pick ticket for the pick batch named by the pickId request parameter. _jspx_init
 * loads static markup pieces once from a serialized class-path resource, and _jspService
 * interleaves them with dynamic values. A pick ticket bean is keyed by pickId and activated
 * through DataBeanManager, and its pick slip is then parsed into a detail bean. That detail bean
 * supplies the store name, the fulfillment center name and the item list. Every item becomes a
 * table row, and a no-rows message appears when the list is empty.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.PickTicketDataBean;
import com.ibm.commerce.inventory.beans.PickTicketDetailDataBean;
import com.ibm.commerce.inventory.beans.PickTicketPickbatchItemDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

public class _PickTicket_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  /**
   * Static markup pieces in output order, null until _jspx_init succeeds and shared by all
   * instances.
   */
  static char[][] _jspx_html_data = null;

  /**
   * Deserializes the markup array from the .dat resource beside this class; a missing resource or
   * unreadable content becomes a JasperException with a fixed message, and the finally block
   * closes whichever stream was opened.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream deserializer = null;
    java.io.InputStream in = null;
    long _jspx_idleTimeout = 0;
    try{
      in= this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_PickTicket_jsp_0.dat");
      deserializer = new java.io.ObjectInputStream(in);
      _jspx_html_data = (char[][])deserializer.readObject();
    } catch(java.lang.Exception e){
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally{
      if(deserializer != null){
        try{
          deserializer.close();
        } catch( java.io.IOException ioe){ }
      } else if(in != null) {
        try { in.close(); } catch (java.io.IOException ioe) {}
      }
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    java.lang.Object page = this;
    java.lang.Object _jspx_page = null;
    setBooleanIgnoreException();
    try {
      // The load happens on the first request; a failed load leaves the flag false, so a later
      // request tries again.
      if (_jspx_inited == false) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session is requested, output is buffered in 8192 characters with autoflush on, and no
      // error page URL is given.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );      out.print( _jspx_html_data[1] );      out.print( _jspx_html_data[2] );      out.print( _jspx_html_data[3] );      out.print( _jspx_html_data[4] );      out.print( _jspx_html_data[5] );      out.print( _jspx_html_data[6] );      out.print( _jspx_html_data[7] );      out.print( _jspx_html_data[8] );      out.print( _jspx_html_data[9] );      out.print( _jspx_html_data[10] );      out.print( _jspx_html_data[11] );      out.print( _jspx_html_data[12] );      out.print( _jspx_html_data[13] );      out.print( _jspx_html_data[14] );      out.print( _jspx_html_data[15] );      out.print( _jspx_html_data[16] );      out.print( _jspx_html_data[17] );       
	String no_cache = "";
	
	// Declares UTF-8 in place of the Cp1252 content type set earlier; the change takes hold only
	// if the response has not been committed by then.
	response.setContentType("text/html;charset=UTF-8");
	
      out.print( _jspx_html_data[18] );      
	// Together with the Expires and Cache-Control headers below, this keeps browsers and proxies
	// from caching the ticket.
	response.setHeader("Pragma", "No-cache");
	
      out.print( _jspx_html_data[19] );      
	response.setDateHeader("Expires", 0);
	
      out.print( _jspx_html_data[20] );      
	response.setHeader("Cache-Control", "no-cache");
	
      out.print( _jspx_html_data[21] );      out.print( _jspx_html_data[22] );      out.print( _jspx_html_data[23] );      
	// The CommandContext request attribute must be set before this page runs; the locale and user
	// id come from it.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	Long userId = cmdContext.getUserId();
	
	Locale jLocale = cmdContext.getLocale();
	// Label table for the current locale; each label below is fetched from it by key and cast to
	// String.
	Hashtable lblLabels = (Hashtable) ResourceDirectory.lookup("inventory.FulfillmentNLS",jLocale);
	
	String pickId = request.getParameter("pickId");
	// create the DataBean 
	PickTicketDataBean beanPickTicket = new PickTicketDataBean();
	PickTicketPickbatchItemDataBean pickTicketItems[] = null;
	
	int numRows = 0;
	
	// The key must be set before activation, because DataBeanManager.activate fills the bean for
	// this pick batch id; a missing parameter passes null as the key.
	beanPickTicket.setDataBeanKeyPickBatchId(pickId);
	
	// activate the pick ticket bean
	DataBeanManager.activate(beanPickTicket, request);
	// parsePickSlipXml is called only after activation; the detail bean it returns supplies both
	// names and the item array used below.
	PickTicketDetailDataBean ptdDataBean = beanPickTicket.parsePickSlipXml();
	String storeName = ptdDataBean.getStoreName();
	String fcName = ptdDataBean.getFulfillmentCenter();
	pickTicketItems = ptdDataBean.getPickTicketPickbatchItemList();
	// A null item array leaves numRows at 0, which skips the loop and shows the empty message.
	if (pickTicketItems != null)
		numRows = pickTicketItems.length;
							
	// The title is HTML-escaped once here and then printed as is.
	String pageTitle = UIUtil.toHTML((String)lblLabels.get("PickTicket"));
     
      out.print( _jspx_html_data[24] );      out.print( no_cache );      out.print( _jspx_html_data[25] );      out.print( UIUtil.getCSSFile(jLocale));      out.print( _jspx_html_data[26] );      out.print( pageTitle );      out.print( _jspx_html_data[27] );      
	// startindex and listsize must be present integers; a missing or non-numeric value throws
	// NumberFormatException, which the catch block below passes to the page exception handling.
	int controlStartIdx = Integer.parseInt(request.getParameter("startindex"));
	int controlListSize = Integer.parseInt(request.getParameter("listsize"));
	int controlEndIdx = controlStartIdx + controlListSize;
	int oddEven = 1;
	// Integer division rounds down: 25 rows with a list size of 10 gives 2.
	int totalPages = numRows / controlListSize;		
      // Prints the store and fulfillment center names, then the pick batch id escaped for HTML; a
      // null pickId prints as the text null through JspWriter.print, followed by the four column
      // headings.
      out.print( _jspx_html_data[28] );      out.print( UIUtil.toHTML((String)lblLabels.get("StoreName")) );      out.print( _jspx_html_data[29] );      out.print( storeName );      out.print( _jspx_html_data[30] );      out.print( UIUtil.toHTML((String)lblLabels.get("FFCName")) );      out.print( _jspx_html_data[31] );      out.print( fcName );      out.print( _jspx_html_data[32] );      out.print( UIUtil.toHTML((String)lblLabels.get("PickBatchID")) );      out.print( _jspx_html_data[33] );      out.print( pickId == null ? null : UIUtil.toHTML(pickId) );      out.print( _jspx_html_data[34] );      out.print( comm.startDlistTable((String)lblLabels.get("PickTicket")) );      out.print( _jspx_html_data[35] );      out.print( comm.startDlistRowHeading() );      out.print( _jspx_html_data[36] );       out.print( _jspx_html_data[37] );       out.print( _jspx_html_data[38] );      out.print( comm.addDlistColumnHeading((String)lblLabels.get("PTSKU"), null, false) );      out.print( _jspx_html_data[39] );      out.print( comm.addDlistColumnHeading((String)lblLabels.get("PTQuantity"), null, false) );      out.print( _jspx_html_data[40] );      out.print( comm.addDlistColumnHeading((String)lblLabels.get("PTProduct"), null, false) );      out.print( _jspx_html_data[41] );      out.print( comm.addDlistColumnHeading((String)lblLabels.get("PTDescription"), null, false) );      out.print( _jspx_html_data[42] );      out.print( comm.endDlistRow() );       out.print( _jspx_html_data[43] );      	
	// Every item is listed, from index 0 to numRows - 1, whatever the paging parameters hold.
	for (int i = 0; i < numRows; i++)
	{
		PickTicketPickbatchItemDataBean pttmp = pickTicketItems[i];
		String SKUTmp = pttmp.getSKU();
		String name = pttmp.getProductName();
		String description = pttmp.getProductDescription();
		String qty = pttmp.getQuantity();
      // Writes one row with the SKU, quantity, product name and description, each in its own
      // column.
      out.print( _jspx_html_data[44] );      out.print( comm.startDlistRow(oddEven) );      out.print( _jspx_html_data[45] );      out.print( comm.addDlistColumn(UIUtil.toHTML(SKUTmp),"none") );      out.print( _jspx_html_data[46] );      out.print( comm.addDlistColumn(qty,"none") );      out.print( _jspx_html_data[47] );      out.print( comm.addDlistColumn(UIUtil.toHTML(name),"none") );      out.print( _jspx_html_data[48] );      out.print( comm.addDlistColumn(UIUtil.toHTML(description),"none") );      out.print( _jspx_html_data[49] );      out.print( comm.endDlistRow() );      out.print( _jspx_html_data[50] );   
		// Alternates the style number passed to startDlistRow as 1, 2, 1, 2 and so on.
		if (oddEven == 1)
			oddEven = 2;
		else
			oddEven = 1;
      out.print( _jspx_html_data[51] );
	}
	
      // The PTNoRows message follows the closed table only when the pick slip had no items.
      out.print( _jspx_html_data[52] );      out.print( comm.endDlistTable() );      out.print( _jspx_html_data[53] );       if (numRows == 0) { 
      out.print( _jspx_html_data[54] );      out.print( UIUtil.toHTML((String)lblLabels.get("PTNoRows")) );      out.print( _jspx_html_data[55] );      } 
      out.print( _jspx_html_data[56] );    }
    catch (java.lang.Exception ex) {
        // Drops buffered, unflushed output before the error page renders; without a page context,
        // the exception is wrapped in a ServletException and rethrown.
        if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new javax.servlet.ServletException(ex);
        pageContext.handlePageException(ex);
    } 
    catch (java.lang.Throwable t) {
        if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
        }
        if (pageContext == null) throw new javax.servlet.ServletException(t);
        // handlePageException takes an Exception here, so other throwables are wrapped with their
        // message and cause kept.
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } 
    finally {
         // Flushes remaining output and returns the page context to the factory whether or not an
         // error occurred.
         if (out != null)
              out.flush();
         if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    /**
     * Reads the jsp.repeatTag.ignoreException init parameter once per class, guarded by the static
     * check flag; only the value true, in any case, clears _throwException.
     */
    private void setBooleanIgnoreException() {
        if (_checkedAttributeIgnoreException)
            return;

        _checkedAttributeIgnoreException = true;

        String booleanStr = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((booleanStr != null) && (booleanStr.toLowerCase().equals("true")))
            _throwException = false;
    }

  /**
   * Shared by all instances and set only after _jspx_init has succeeded.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean _checkedAttributeIgnoreException = false;
  private static boolean _throwException = true;
  static final String fHeader = "";
}
