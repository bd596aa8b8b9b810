/*
 * Renders an HTML dialog for recording received stock of one item. It mixes fixed page text,
 * loaded once from a serialized resource, with values worked out for each request. _jspService
 * first makes sure _jspx_init has filled the shared text array. It then gets or creates two list
 * beans in request scope, reads the command context, request parameters and locale resources, and
 * activates the beans to get the available quantity and the vendor list. It writes text segments
 * and escaped values in a fixed order. Errors clear buffered output and go to the page context's
 * error handling.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.inventory.beans.ItemInventoryDataBean;
import com.ibm.commerce.inventory.beans.VendorDataBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _AdHocReceiveInventoryDialog_jsp_0 extends HttpJspBase {
    /**
     * Page text segments shared by every instance and indexed in the order _jspService writes
     * them; the array stays null until _jspx_init has read it successfully.
     */
    static char[][] _jspx_html_data = null;

    // The static page text is stored as serialized char arrays in the .dat resource
    public final void _jspx_init() throws org.apache.jasper.JasperException {
        java.io.ObjectInputStream in = null;
        java.io.InputStream stream = null;
        try {
            int len = 0;
            // The resource is found through this class's loader by a path that matches the package
            // and class name; if it is absent the stream is null, so the ObjectInputStream
            // constructor throws and the catch turns that into a JasperException.
            stream = this.getClass().getClassLoader().getResourceAsStream("tools/inventory/_AdHocReceiveInventoryDialog_jsp_0.dat");
            in = new java.io.ObjectInputStream(stream);
            _jspx_html_data = (char[][])in.readObject();
        }
        catch (Exception ex) {
            // Every failure reports the same message, whether the resource is missing, the stream
            // is unreadable or the object is not a char[][].
            throw new org.apache.jasper.JasperException("Unable to open data file");
        }
        finally {
            // Closing the object stream also closes the stream beneath it, so the raw stream is
            // closed directly only when the wrapper was never built; close errors are ignored.
            if (in != null) {
                try {
                    in.close();
                }
                catch (java.io.IOException ex) {}
            } else if (stream != null) {
                try { stream.close(); } catch (java.io.IOException ex) {}
            }
        }
    }

    /**
     * Empty text written between segments 45 and 46; any value given here would appear at that
     * point in every response.
     */
    static final String fHeader = "";

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        PageContext _jspx_page_context = null;
        Object _jspx_repeatTagStack = null;
        // Reads the repeat-tag init parameter once per class before any page work is done.
        setBooleanIgnoreException();

        try {
            // The volatile flag is set only after _jspx_init returns, so a failed load is tried
            // again on the next request; because pageContext is still null at this point, the
            // catch block rethrows that failure as a ServletException.
            if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, no session, an 8192-character buffer and autoflush on; the buffer
            // is what lets the catch block discard output that was only partly written.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();

            out.write(_jspx_html_data[0]);
            out.write(_jspx_html_data[1]);
            out.write(_jspx_html_data[2]);
            out.write(_jspx_html_data[3]);
            out.write(_jspx_html_data[4]);
            out.write(_jspx_html_data[5]);
            out.write(_jspx_html_data[6]);
            out.write(_jspx_html_data[7]);
            out.write(_jspx_html_data[8]);
            out.write(_jspx_html_data[9]);
            out.write(_jspx_html_data[10]);
            out.write(_jspx_html_data[11]);
            out.write(_jspx_html_data[12]);
            out.write(_jspx_html_data[13]);
            out.write(_jspx_html_data[14]);
            out.write(_jspx_html_data[15]);
            out.write(_jspx_html_data[16]);
            out.write(_jspx_html_data[17]);
            out.write(_jspx_html_data[18]);
            out.write(_jspx_html_data[19]);
            out.write(_jspx_html_data[20]);
            out.write(_jspx_html_data[21]);
            out.write(_jspx_html_data[22]);
            out.write(_jspx_html_data[23]);
            out.write(_jspx_html_data[24]);
            out.write(_jspx_html_data[25]);
            out.write(_jspx_html_data[26]);
            out.write(_jspx_html_data[27]);
            out.write(_jspx_html_data[28]);
            out.write(_jspx_html_data[29]);
            out.write(_jspx_html_data[30]);
            out.write(_jspx_html_data[31]);
            out.write(_jspx_html_data[32]);
            out.write(_jspx_html_data[33]);
            out.write(_jspx_html_data[34]);

            // Sets the content type again, now as UTF-8; under the servlet rules this takes effect
            // only while the buffered response has not been committed.
            response.setContentType("text/html;charset=UTF-8");
            out.write(_jspx_html_data[35]);

	    // These three headers tell browsers and proxies not to cache the dialog, so each time it
	    // opens it shows current quantities.
	    response.setHeader("Pragma","No-cache");

            out.write(_jspx_html_data[36]);

	    response.setDateHeader("Expires", 0);

            out.write(_jspx_html_data[37]);

	    response.setHeader("Cache-Control","no-cache");

            out.write(_jspx_html_data[38]);
            out.write(_jspx_html_data[39]);
            out.write(_jspx_html_data[40]);

            com.ibm.commerce.inventory.beans.VendorListDataBean vendorList = null;
            // Reuses a vendor list bean already in request scope or creates one and stores it
            // there for the rest of the request; locking on the request keeps the check and the
            // store together. Segment 41 is written only when the bean is newly created.
            synchronized (request) {
                vendorList = (com.ibm.commerce.inventory.beans.VendorListDataBean)_jspx_page_context.getAttribute("vendorList", PageContext.REQUEST_SCOPE);
                if (vendorList == null){
                    try {
                        vendorList = (com.ibm.commerce.inventory.beans.VendorListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.VendorListDataBean");
                    }
                    catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.VendorListDataBean");
                    }
                    _jspx_page_context.setAttribute("vendorList", vendorList, PageContext.REQUEST_SCOPE);
                    out.write(_jspx_html_data[41]);
                }
                out.write(_jspx_html_data[42]);
            }

            // Same get-or-create step for the item inventory list bean, stored under the name
            // invAvailable.
            com.ibm.commerce.inventory.beans.ItemInventoryListDataBean invAvailable = null;
            synchronized (request) {
                invAvailable = (com.ibm.commerce.inventory.beans.ItemInventoryListDataBean)_jspx_page_context.getAttribute("invAvailable", PageContext.REQUEST_SCOPE);
                if (invAvailable == null){
                    try {
                        invAvailable = (com.ibm.commerce.inventory.beans.ItemInventoryListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ItemInventoryListDataBean");
                    }
                    catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.ItemInventoryListDataBean");
                    }
                    _jspx_page_context.setAttribute("invAvailable", invAvailable, PageContext.REQUEST_SCOPE);
                    out.write(_jspx_html_data[43]);
                }
                out.write(_jspx_html_data[44]);
            }

    response.setContentType("text/html;charset=UTF-8");
    // The command context must be present as a request attribute; its locale, language and store
    // drive the resource lookup and both bean queries. If it is missing, the next line throws and
    // the page goes to error handling.
    CommandContext cmdContext   = (CommandContext)request.getAttribute("CommandContext");
    Locale locale               = cmdContext.getLocale();
	Hashtable resource 	        = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", locale);
    // Stays "no" unless activating the inventory bean fails; it decides whether the inventory list
    // is read and is printed for the page script.
    String availableQtyEmpty    = "no";
    String fcid                 = UIUtil.getFulfillmentCenterId(request);
    String langId               = cmdContext.getLanguageId().toString();
    Integer storeId             = cmdContext.getStoreId();
    String storeIdAsString      = storeId.toString();
    // Currency codes supported by the current store; one option fragment is written for each code
    // later on.
    StoreAccessBean sab = WcsApp.storeRegistry.find(storeId);
    String[] currencies         = CurrencyManager.getInstance().getSupportedCurrencies(sab);
    String uOM;String vendorId;String raDetailId;

	Object element=null;
    	ItemInventoryDataBean[]  invAv1 = null;
	// Quantity shown on the page; it stays "0" when activation fails or when the list is null or
	// empty.
	String qoh               = "0";

    	int vendorList_size  = 0;

	uOM =  request.getParameter("uOM");

	vendorId = request.getParameter("vendorId");

	raDetailId = request.getParameter("raDetailId");
    	String itemSpcId  = request.getParameter("itemSpcId");

		// Narrows the inventory query to the fulfillment center, the store and the item from the
		// request before activation fills the bean.
		invAvailable.setFulfillmentCenterId(fcid);
		invAvailable.setStoreId(storeIdAsString);
		invAvailable.setItemSpcId(itemSpcId);

		// A failure here does not stop the page: it marks the quantity as unavailable and the
		// dialog still renders with qoh at "0".
		try {
			DataBeanManager.activate(invAvailable, request);
		}
		catch(Exception e)
		{
			availableQtyEmpty = "yes";
		}
		if (availableQtyEmpty.equals("no")) {
			invAv1 = invAvailable.getItemInventoryList();
		}

        // The available quantity of the last inventory entry is shown
        if (invAv1 != null) {
	    // Each pass overwrites qoh, so with entries showing 5 and then 12 the page shows 12.
	    for (int invi = 0, size = invAv1.length; invi < size; invi++){
				qoh = invAv1[invi].getQtyAvailable();
             }
          }

		vendorList.setLanguageId(langId);
		vendorList.setStoreentId(storeIdAsString);
		// Unlike the inventory query, a failure here is not caught locally; it clears buffered
		// output and goes to page error handling.
		DataBeanManager.activate(vendorList, request);
		VendorDataBean[] vendorList2 = vendorList.getVendorList();
		// A null vendor array leaves vendorList_size at 0, so the option loop further down writes
		// no vendors.
		if(vendorList2!=null){
			vendorList_size = vendorList2.length;
		}

		// Three vectors kept in the same order, one entry per vendor index; vendorName supplies
		// the option labels, and vendorId1 is printed as a whole.
		java.util.Vector vendorId1 = new java.util.Vector();
		java.util.Vector vendorName = new java.util.Vector();
		java.util.Vector vendorDisplayName = new java.util.Vector();
		for(int i=0;i<vendorList_size;i++){
			VendorDataBean vendorDb = vendorList2[i];
			String vendorId1Str = vendorDb.getVendorId();
			String vendorNameStr = vendorDb.getVendorName();
			// Wraps the name in double quotes, for example Parts becomes "Parts" including the
			// quote marks.
			String vendorDisplayNameStr = "\""+vendorDb.getVendorName()+"\"";
			if (vendorDisplayNameStr == null) vendorDisplayNameStr = vendorId1Str;
			vendorId1.addElement(vendorId1Str);
			vendorName.addElement(vendorNameStr);
			vendorDisplayName.addElement(vendorDisplayNameStr);
		}

    // From here, segments alternate with values: toJavaScript escapes strings placed inside script
    // and toHTML escapes markup text, while langId, storeIdAsString, fcid and qoh are printed as
    // they are.
    out.write(_jspx_html_data[45]);
    out.write(fHeader);
    out.write(_jspx_html_data[46]);
    out.print(UIUtil.getCSSFile(locale));
    out.write(_jspx_html_data[47]);
    out.print(qoh);
    out.write(_jspx_html_data[48]);
    out.print(UIUtil.toJavaScript((String)resource.get("QuantityLimit")));
    out.write(_jspx_html_data[49]);
    out.print(qoh);
    out.write(_jspx_html_data[50]);
    out.print(langId);
    out.write(_jspx_html_data[51]);
    out.print(langId);
    out.write(_jspx_html_data[52]);
    out.print(qoh);
    out.write(_jspx_html_data[53]);
    out.print(UIUtil.toJavaScript((String)resource.get("QuantityLimitation")));
    out.write(_jspx_html_data[54]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidQuantity")));
    out.write(_jspx_html_data[55]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidUnitCost")));
    out.write(_jspx_html_data[56]);
    out.print(langId);
    out.write(_jspx_html_data[57]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidUnitCost")));
    out.write(_jspx_html_data[58]);
    out.print(langId);
    out.write(_jspx_html_data[59]);
    out.print(langId);
    out.write(_jspx_html_data[60]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidTotalCost")));
    out.write(_jspx_html_data[61]);
    // Prints the Vector's own string form, for example [10001, 10002] for two vendors.
    out.print(vendorId1);
    out.write(_jspx_html_data[62]);
    out.print(langId);
    out.write(_jspx_html_data[63]);
    out.print(storeIdAsString);
    out.write(_jspx_html_data[64]);
    out.print(langId);
    out.write(_jspx_html_data[65]);
    out.print(fcid);
    out.write(_jspx_html_data[66]);
    // A null itemSpcId is printed as the text null instead of being escaped.
    out.print(itemSpcId == null ? itemSpcId : UIUtil.toJavaScript(itemSpcId));
    out.write(_jspx_html_data[67]);
    // Writes one fragment per supported currency, carrying its index and code, for example 0 with
    // USD and then 1 with EUR.
    for(int i=0; i<currencies.length;i++){
    out.write(_jspx_html_data[68]);
    out.print(i);
    out.write(_jspx_html_data[69]);
    out.print(currencies[i]);
    out.write(_jspx_html_data[70]);
            }
    out.write(_jspx_html_data[71]);
    out.print(qoh);
    out.write(_jspx_html_data[72]);
    out.print(UIUtil.toJavaScript((String)resource.get("QuantityLimit")));
    out.write(_jspx_html_data[73]);
    out.print(qoh);
    out.write(_jspx_html_data[74]);
    out.print(langId);
    out.write(_jspx_html_data[75]);
    out.print(langId);
    out.write(_jspx_html_data[76]);
    out.print(qoh);
    out.write(_jspx_html_data[77]);
    out.print(UIUtil.toJavaScript((String)resource.get("QuantityLimitation")));
    out.write(_jspx_html_data[78]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidQuantity")));
    out.write(_jspx_html_data[79]);
    out.print(langId);
    out.write(_jspx_html_data[80]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidUnitCost")));
    out.write(_jspx_html_data[81]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidUnitCost")));
    out.write(_jspx_html_data[82]);
    out.print(UIUtil.toJavaScript((String)resource.get("quantityOrderedExceed")));
    out.write(_jspx_html_data[83]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidDate")));
    out.write(_jspx_html_data[84]);
    out.print(UIUtil.toJavaScript((String)resource.get("invalidDate")));
    out.write(_jspx_html_data[85]);
    out.print(UIUtil.toJavaScript((String)resource.get("commentExceedMaxLength")));
    out.write(_jspx_html_data[86]);
    out.print(UIUtil.toJavaScript((String)resource.get("commentExceedMaxLength")));
    out.write(_jspx_html_data[87]);
    out.print(UIUtil.toJavaScript((String)resource.get("standardCancelConfirmation")));
    out.write(_jspx_html_data[88]);
    // Tells the page script, as the text yes or no, whether the inventory lookup failed.
    out.print(availableQtyEmpty);
    out.write(_jspx_html_data[89]);
    out.print(UIUtil.toJavaScript((String)resource.get("noReceive")));
    out.write(_jspx_html_data[90]);
    out.print(UIUtil.toHTML((String)resource.get("adhocInventory")));
    out.write(_jspx_html_data[91]);
    out.print(UIUtil.toHTML((String)resource.get("dateRequired")));
    out.write(_jspx_html_data[92]);
    out.print(UIUtil.toHTML((String)resource.get("year")));
    out.write(_jspx_html_data[93]);
    out.print(UIUtil.toHTML((String)resource.get("month")));
    out.write(_jspx_html_data[94]);
    out.print(UIUtil.toHTML((String)resource.get("day")));
    out.write(_jspx_html_data[95]);
    out.print(resource.get("chooseDate"));
    out.write(_jspx_html_data[96]);
    out.print(UIUtil.toHTML((String)resource.get("purchaseOrderVendor")));
    out.write(_jspx_html_data[97]);
    // Only the first vendor in the list is preselected
    boolean defaultVendorAvailable = false;
	// defaultVendorAvailable becomes true after the first pass, so segment 100 is written only for
	// index 0; with three vendors, indices 0, 1 and 2 are written and only the first gets that
	// segment.
	for(int i=0;i<vendorList_size;i++){
	    String vendorDisplayLine = UIUtil.toHTML((String)vendorName.elementAt(i));
    out.write(_jspx_html_data[98]);
    out.print(i);
    out.write(_jspx_html_data[99]);
    if(!defaultVendorAvailable){
    out.write(_jspx_html_data[100]);
      }
    out.write(_jspx_html_data[101]);
    out.print(vendorDisplayLine);
    out.write(_jspx_html_data[102]);
    defaultVendorAvailable=true;
		}
    out.write(_jspx_html_data[103]);
    out.print(UIUtil.toHTML((String)resource.get("currency")));
    out.write(_jspx_html_data[104]);
    out.print(UIUtil.toHTML((String)resource.get("unitOfMeasure")));
    out.write(_jspx_html_data[105]);
    out.print(uOM == null ? uOM : UIUtil.toHTML(uOM));
    out.write(_jspx_html_data[106]);
    out.print(UIUtil.toHTML((String)resource.get("quantityAvailable")));
    out.write(_jspx_html_data[107]);
    out.print(qoh);
    out.write(_jspx_html_data[108]);
    out.print(UIUtil.toHTML((String)resource.get("receivingQty")));
    out.write(_jspx_html_data[109]);
    out.print(UIUtil.toHTML((String)resource.get("unitCost")));
    out.write(_jspx_html_data[110]);
    out.print(UIUtil.toHTML((String)resource.get("receivingQtyCost")));
    out.write(_jspx_html_data[111]);
    out.print(UIUtil.toHTML((String)resource.get("Comment1")));
    out.write(_jspx_html_data[112]);
    out.print(UIUtil.toHTML((String)resource.get("Comment2")));
    out.write(_jspx_html_data[113]);
        }
        catch (Exception t) {
            // Discards buffered output that has not been committed so the error page does not
            // follow a half-written dialog; without a page context the exception is wrapped and
            // rethrown to the container.
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            if (pageContext == null) throw new ServletException(t);
            pageContext.handlePageException(t);
        }
        catch (Throwable t) {
              if (out != null && out.getBufferSize() != 0)
                   out.clearBuffer();
              // Throwables that are not Exceptions are rewrapped with their message and cause.
              if (pageContext == null) throw new ServletException(t);
              pageContext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally {
           // Runs after success or failure, flushing what remains; the factory check covers a
           // failure that happens before a page context was obtained.
           if (out != null) out.flush();
           if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
  }

  /**
   * Shared by all requests; because it is volatile, a thread that sees it set also sees the text
   * array that was assigned before it.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Makes the init parameter be read once per class instead of once per request.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * This method is automatically called from the jsp's service method
   * to set the boolean to control the throwing of exceptions
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
        return;
    }
    checkedAttributeIgnoreException = true;
    // Only the value true, in any letter case, clears throwException; any other value, or no
    // parameter at all, leaves it true.
    String value = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (value != null) {
        if (value.toLowerCase().equals("true")) {
            throwException = false;
        }
        return;
    }
  }
  /**
   * Class-wide result of the jsp.repeatTag.ignoreException setting, which starts as true.
   */
  private static boolean throwException = true;

}
