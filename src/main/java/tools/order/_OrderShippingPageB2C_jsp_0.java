/*
 * Renders a paged list of order items for one or two orders as an HTML table. Each row shows a
 * checkbox, the item name, SKU, ship-address nickname and shipping-mode description. _jspService
 * loads static markup fragments into _jspx_html_data through _jspx_init on first use. It then
 * interleaves those fragments with values from the CommandContext request attribute, request
 * parameters and an activated OrderItemListDataBean. The per-row lookups getOrderItemName,
 * getShippingAddress and getShipMode catch any exception and return an empty string, so a failing
 * row still renders. The static flags are shared by every request to the class.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.OrderItemListDataBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class _OrderShippingPageB2C_jsp_0 extends HttpJspBase {
  /**
   * Activates a catalog entry bean for the id and returns its description name. A null name, or
   * any exception during activation or lookup (such as a null description), yields an empty
   * string.
   */
  public String getOrderItemName(String catentryId, HttpServletRequest req){
	try {
		CatalogEntryDataBean dbItem = new CatalogEntryDataBean();
		dbItem.setCatalogEntryID(catentryId);
		DataBeanManager.activate(dbItem,req);
		String name = dbItem.getDescription().getName();
		if(name == null){
			name = "";
		}
		return name;
	} catch (Exception e) {
		return "";
	}
  }
  /**
   * Returns the language-specific description of a shipping mode. A null or empty id gives an
   * empty string at once. So does any exception from activation, from parsing langId or the bean's
   * mode id as an Integer, or from the description lookup.
   */
  public String getShipMode(String shipModeId, Integer storeId, String langId, HttpServletRequest req){
	try {
		if(shipModeId == null || shipModeId.equals("")){
			return "";
		} else {
			ShippingModeDataBean sm = new ShippingModeDataBean();
			sm.setInitKey_shippingModeId(shipModeId);        
			DataBeanManager.activate(sm,req);
			return sm.getDescription(new Integer(langId),new Integer(sm.getShippingModeId())).getDescription();
		}	
	} catch (Exception e) {
		return "";
	}

  }
  /**
   * Resolves an address id to its nickname for the ship-address column. A null or empty id, or an
   * exception during activation, gives an empty string.
   */
  public String getShippingAddress(String addressId, HttpServletRequest req){
	try {
		if(addressId == null || addressId.equals("")){
			return "";
		} else {
			AddressDataBean address = new AddressDataBean();
			address.setAddressId(addressId);
			DataBeanManager.activate(address,req);
			return address.getNickName();	
		}
			
	} catch (Exception e) {
		return "";
	}
  }
	public _OrderShippingPageB2C_jsp_0( ) {
	}

	/**
	 * Lets null pass through unchanged, which out.print then writes as the text null. Other values
	 * are escaped for JavaScript.
	 */
	private static String toJavaScriptText(String value) {
		return (value == null) ? null : UIUtil.toJavaScript(value);
	}

	/**
	 * Volatile so a thread sees the flag once another thread has set it after loading. Two threads
	 * arriving together may both run _jspx_init, and each reloads the same resource.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Lets setBooleanIgnoreException read the init parameter only on its first call.
	 * throwException is cleared when that parameter equals true, ignoring case.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Reads the serialized two-dimensional char array from the classpath resource named after this
	 * class. Any failure becomes a JasperException, including a missing resource, whose null
	 * stream makes the ObjectInputStream constructor throw. Closing the object stream also closes
	 * the underlying stream, so finally closes only one of them.
	 */
	public final void _jspx_init()
		throws org.apache.jasper.JasperException
	{
	
		java.io.ObjectInputStream oin = null;
		java.io.InputStream in = null;
		try {
			in = getClass().getClassLoader().getResourceAsStream("tools/order/_OrderShippingPageB2C_jsp_0.dat");
			oin = new java.io.ObjectInputStream(in);
			_jspx_html_data = (char[][])oin.readObject();
		} catch (Exception ex) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		} finally {
			if (oin != null) {
				try { oin.close(); } catch(java.io.IOException ioe) {}
			} else if (in != null) {
				try { in.close(); } catch (java.io.IOException ioe) {}
			}
		}
	}
	/**
	 * Markup fragments in output order. _jspService writes them by fixed index, so the resource
	 * must hold at least 83 entries.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;

		setBooleanIgnoreException();
		try {
			// _jspx_inited is set only after a successful load, so a load that throws is retried
			// on the next request.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}

			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Page context with no error page URL, no session, an 8192-character buffer and
			// autoflush enabled.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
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
			// Replaces the Cp1252 content type set earlier. This and the following headers reach
			// the client only while the response is not yet committed.
			response.setContentType("text/html;charset=UTF-8");
			out.write(_jspx_html_data[29]);
			response.setHeader("Pragma", "No-cache");
			out.write(_jspx_html_data[30]);
			response.setDateHeader("Expires", 0);
			out.write(_jspx_html_data[31]);
			response.setHeader("Cache-Control", "no-cache");
			out.write(_jspx_html_data[32]);
			out.write(_jspx_html_data[33]);
			out.write(_jspx_html_data[34]);
			out.write(_jspx_html_data[35]);
			out.write(_jspx_html_data[36]);
			out.write(_jspx_html_data[37]);
			out.print(CurrencyFormatGenerator.getJSObjects());
			out.write(_jspx_html_data[38]);
			out.write(_jspx_html_data[39]);
			out.write(_jspx_html_data[40]);
			out.write(_jspx_html_data[41]);
			out.write(_jspx_html_data[42]);

	// The CommandContext attribute is required. Without it, the NullPointerException goes through
	// the page-exception handling below.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();
	String strLanguageId = cmdContext.getLanguageId().toString();
	Integer iStoreId = cmdContext.getStoreId();
	Hashtable orderLabels = (Hashtable)
					com.ibm.commerce.tools.util.ResourceDirectory.lookup("order.orderLabels", jLocale);
	Hashtable orderMgmtNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);
	JSPHelper jsphelper = new JSPHelper(request);
	String firstOrderId = jsphelper.getParameter("firstOrderId");
	String secondOrderId = jsphelper.getParameter("secondOrderId");
	request.getParameter("ActionXMLFile");
	// startindex and listsize must be numeric, or NumberFormatException reaches
	// handlePageException. endIndex is exclusive: startindex 10 and listsize 10 give rows 10 to
	// 19. A listsize of 0 with a non-empty result throws ArithmeticException in the division
	// below.
	int startIndex = Integer.parseInt(jsphelper.getParameter("startindex"));
	int listSize = Integer.parseInt(jsphelper.getParameter("listsize"));
	String orderBy=request.getParameter("orderby");
	int endIndex = startIndex + listSize;
	int j = 1;
	if(orderBy == null){
		orderBy= "";
	}

	String[] arrOrderId = null;

	// The order-id array is built only when firstOrderId is non-empty, and secondOrderId is used
	// only alongside it. With no firstOrderId, setOrders receives null.
	if(!(firstOrderId == null) && !(firstOrderId.equals(""))){
		if(!(secondOrderId == null) && !(secondOrderId.equals(""))){
			arrOrderId = new String[2];
			arrOrderId[1] = secondOrderId;
		}
		else{
			arrOrderId = new String[1];
		}
		arrOrderId[0] = firstOrderId;
	}

	OrderItemListDataBean orderItemList = new OrderItemListDataBean();
	orderItemList.setLangId(strLanguageId);
	orderItemList.setLogonId("");
	orderItemList.setOrderBy(orderBy);  // Set the orderby query param
	orderItemList.setOrders(arrOrderId);

	// An activation failure is only printed. The page still renders, using whatever result size
	// the bean then reports.
	try {
		DataBeanManager.activate(orderItemList, request);
	} catch (Exception e) {
		System.out.println(e.getMessage());
	}

	int resultSize = 0;
	if(!(orderItemList == null) && !(orderItemList.getResultSetSize() == 0)){
		resultSize = orderItemList.getResultSetSize();
		int resultPages =resultSize/listSize ;
	}

			out.write(_jspx_html_data[43]);
			out.write(_jspx_html_data[44]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.write(_jspx_html_data[45]);
			out.print( UIUtil.toHTML((String)orderMgmtNLS.get("shippingPage")));
			out.write(_jspx_html_data[46]);
			// Writes the bean itself into the markup through its string form.
			out.print( orderItemList );
			out.write(_jspx_html_data[47]);
			out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("itemsMustBeSelectedMsg")));
			out.write(_jspx_html_data[48]);
			// Both order ids are escaped for JavaScript. An absent parameter prints as null.
			out.print( toJavaScriptText(firstOrderId) );
			out.write(_jspx_html_data[49]);
			out.print( toJavaScriptText(secondOrderId) );
			out.write(_jspx_html_data[50]);
			out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("shippingAddressListTrail")) );
			out.write(_jspx_html_data[51]);
			out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("addProductWizardChaining")));
			out.write(_jspx_html_data[52]);
			out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("selectShipModeTitle")));
			out.write(_jspx_html_data[53]);
			out.print(comm.startDlistTable((String)orderLabels.get("CSOrderListTableSummary"))); //table header
			out.write(_jspx_html_data[54]);
			out.print(comm.startDlistRowHeading()); //table header
			out.write(_jspx_html_data[55]);
			out.print(comm.addDlistCheckHeading()); //selection col
			out.write(_jspx_html_data[56]);
			out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemName"),
						  "productName", orderBy.equals("productName") ? true : false)); //name col
			out.write(_jspx_html_data[57]);
			out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemNumber"), 
						  null,	false)); //sku col
			out.write(_jspx_html_data[58]);
			out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemShipAddress"),
						  "shipAddress", orderBy.equals("shipAddress") ? true : false)); //ship address col
			out.write(_jspx_html_data[59]);
			out.print(comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemShipMethod"),
						  "shipMode", orderBy.equals("shipMode") ? true : false)); //ship method col
			out.write(_jspx_html_data[60]);
			out.print(comm.endDlistRow());
			out.write(_jspx_html_data[61]);
	
					// Clamps the exclusive end to the result size. For example, startindex 20,
					// listsize 10 and 25 results give rows 20 to 24. A startindex at or past the
					// result size, or zero results, leaves the loop body unrun.
					if (resultSize != 0) {
					endIndex = Math.min(endIndex, orderItemList.getResultSetSize());
				    }
					else{
					endIndex = 0;
					}
				    
					for (int iii = startIndex; iii < endIndex; iii++) {
			out.write(_jspx_html_data[62]);
			// j starts at 1 and is toggled after each row, so rows alternate between styles 1 and
			// 2.
			out.print(comm.startDlistRow(j));  //alternating color rows
			out.write(_jspx_html_data[63]);
			// The checkbox value is the order item id.
			out.print(comm.addDlistCheck(orderItemList.getOrderItemListData(iii).getOrderItemId(),"none"));
			out.write(_jspx_html_data[64]);
			out.print(comm.addDlistColumn(getOrderItemName(orderItemList.getOrderItemListData(iii).getCatalogEntryId(), request),"none"));
			out.write(_jspx_html_data[65]);
			out.print(comm.addDlistColumn(orderItemList.getOrderItemListData(iii).getSKU(),"none"));
			out.write(_jspx_html_data[66]);
			// The nickname is HTML-escaped before it becomes a column.
			out.print(comm.addDlistColumn(UIUtil.toHTML(getShippingAddress(orderItemList.getOrderItemListData(iii).getAddressId(), request)),"none"));
			out.write(_jspx_html_data[67]);
			out.print(comm.addDlistColumn(getShipMode(orderItemList.getOrderItemListData(iii).getShippingModeId(), iStoreId,strLanguageId,request),"none"));
			out.write(_jspx_html_data[68]);
			// Each row then writes the order item id followed by its quantity, contract id, order
			// id and SKU, repeating the id before each value.
			out.print( orderItemList.getOrderItemListData(iii).getOrderItemId());
			out.write(_jspx_html_data[69]);
			out.print( orderItemList.getOrderItemListData(iii).getQuantity());
			out.write(_jspx_html_data[70]);
			out.print( orderItemList.getOrderItemListData(iii).getOrderItemId());
			out.write(_jspx_html_data[71]);
			out.print( orderItemList.getOrderItemListData(iii).getContractId());
			out.write(_jspx_html_data[72]);
			out.print( orderItemList.getOrderItemListData(iii).getOrderItemId());
			out.write(_jspx_html_data[73]);
			out.print( orderItemList.getOrderItemListData(iii).getOrderId());
			out.write(_jspx_html_data[74]);
			out.print( orderItemList.getOrderItemListData(iii).getOrderItemId());
			out.write(_jspx_html_data[75]);
			out.print( orderItemList.getOrderItemListData(iii).getSKU());
			out.write(_jspx_html_data[76]);
			out.print(comm.endDlistRow());
			out.write(_jspx_html_data[77]);
				if (j == 1) j = 2; else j = 1; 
			}
			out.write(_jspx_html_data[78]);
			out.print(comm.endDlistTable());
			out.write(_jspx_html_data[79]);
				// The no-orders message depends only on the bean's result size, not on the paging
				// window.
				if (resultSize == 0) { 
			out.write(_jspx_html_data[80]);
			out.print( UIUtil.toHTML((String)orderLabels.get("noOrdersToList")) );
			out.write(_jspx_html_data[81]);
			}
			out.write(_jspx_html_data[82]);
		} catch (Exception e) {
			// Buffered partial output is discarded before the exception goes to the page context.
			// If no page context exists yet, the exception is wrapped in ServletException.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		} finally {
			// Runs on every path, flushing output and returning the page context to the factory.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Only the first call reads the init parameter; later calls return at the check. The flags are
	 * unsynchronized, so concurrent first requests may each read it, with the same result.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) return;  
		checkedAttributeIgnoreException = true;	 	
		String val = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if ((val != null) && (val.toLowerCase().equals("true"))) 
			throwException = false;
	}

}
