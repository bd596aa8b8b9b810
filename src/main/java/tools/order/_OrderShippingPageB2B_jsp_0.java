/*
 * Renders a B2B order shipping page that lists the items of one or two orders, showing each item's
 * name, SKU, contract name, shipping address nickname and shipping mode. The page's static text is
 * read once from a serialized resource into _jspx_html_data, and _jspService prints it chunk by
 * chunk with dynamic values in between. Request parameters choose the orders and the window of
 * rows, and an OrderItemListDataBean is activated to fetch the items. For each row, four helper
 * methods each activate a data bean to look up one cell, and they return an empty string when the
 * id is missing or the lookup fails, so a failed lookup blanks one cell instead of the whole page.
 */
package tools.order;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.contract.beans.ContractDataBean;
import com.ibm.commerce.contract.objects.ContractAccessBean;
import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.order.beans.OrderItemListDataBean;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Page class whose instance methods serve as per-row lookups; the only state its requests share is
 * the static text and the init flags.
 */
public class _OrderShippingPageB2B_jsp_0 extends HttpJspBase {


  /**
   * Activates a catalog entry bean by id and returns its description name. A null name gives "",
   * and so does any exception, including a null description or a failed activation.
   */
  public String getOrderItemName(String catalogEntryId, HttpServletRequest request)
  {
    try
    {
      CatalogEntryDataBean entitledItemBean = new CatalogEntryDataBean();
      entitledItemBean.setCatalogEntryID(catalogEntryId);
      // The key must be set before activation, because activation loads the bean by that id.
      DataBeanManager.activate( entitledItemBean, request);
      String desc;
      desc = entitledItemBean.getDescription().getName();
      if (desc == null) return "";
      else return desc;

    }
    catch (Exception ex)
    {
      return "";
    }
  }

  /**
   * Returns the shipping mode description in language langID; a null or empty id gives "" without
   * touching the database.
   */
  public String getShipMode(String shipModeID, Integer store_ID, String langID, HttpServletRequest request)
  {
    try
    {
      if ((shipModeID == null) || (shipModeID.equals("")))
      {
        return "";
      }
      else
      {
        // The data bean is held through its access-bean supertype so that the access-bean
        // description lookup can be called after activation fills it.
        ShippingModeAccessBean shippingMode = new ShippingModeDataBean();
        shippingMode.setInitKey_shippingModeId(shipModeID);
        DataBeanManager.activate(shippingMode , request);
        // langID must parse as an integer; a NumberFormatException is caught like any other
        // failure and yields "".
        return shippingMode.getDescription(new Integer(langID),new Integer(shippingMode.getShippingModeId())).getDescription();
      }
    }
    catch (Exception ex)
    {
      return "";
    }
  }
  /**
   * Returns the nickname of the address with the given id. Unlike getOrderItemName, a null
   * nickname is returned as is rather than turned into "".
   */
  public String getShippingAddress(String addressID, HttpServletRequest request)
  {
    try
    {
      if ((addressID == null) || (addressID.equals("")))
      {
        return "";
      }
      else
      {

        AddressDataBean addr = new AddressDataBean();
        addr.setAddressId(addressID);
        DataBeanManager.activate(addr , request);
        return addr.getNickName();
      }
    }
    catch (Exception ex)
    {
      return "";
    }
  }

  /**
   * Looks up a contract by its reference number and returns its name, or "" for a null or empty id
   * or any failure.
   */
  public String getContractName(String contractId, HttpServletRequest request)
  {
    try
    {
      if ((contractId == null) || (contractId.equals("")))
      {
        return "";
      }
      else
      {

        ContractDataBean contract = new ContractDataBean();
    	  contract.setDataBeanKeyReferenceNumber(contractId);
        DataBeanManager.activate(contract, request);
        // The cast reaches getName on the access-bean supertype of ContractDataBean.
        return ((ContractAccessBean)contract).getName();
      }
    }
    catch (Exception ex)
    {
      return "";
    }
  }

	/**
	 * Static text chunks indexed by position; _jspService prints them from index 0 to 84, so the
	 * resource must hold at least 85 entries.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = "";
	/**
	 * Tested before and set after _jspx_init in _jspService, so the resource is read on the first
	 * request and not on each request.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Deserializes the text array through the class loader. Any failure becomes a JasperException,
	 * including a missing resource, whose null stream makes the ObjectInputStream constructor
	 * throw.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream ois = null;
		InputStream is = null;
		try {
			is = this.getClass().getClassLoader().getResourceAsStream("tools/order/_OrderShippingPageB2B_jsp_0.dat");
			ois = new ObjectInputStream(is);
			_jspx_html_data = (char[][]) ois.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream under it; the raw stream is
			// closed on its own only when the wrapper was never built.
			if (ois != null) try { ois.close(); } catch (IOException e) {}
			else if (is != null) try { is.close(); } catch (IOException e) {}
		}
	}

	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	/**
	 * Reads the servlet init parameter once per class. throwException turns false only for the
	 * value "true" in any letter case.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
			throwException = false;
	}
	/**
	 * Serves one request: it loads the text if needed, builds the item list from request
	 * parameters, writes one table row per item in the window, and sends any failure to the page's
	 * error handling.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		JspWriter out = null;
		_OrderShippingPageB2B_jsp_0 page = this;
		Object page_c = null;
		setBooleanIgnoreException();
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The arguments request no session, an 8192-character buffer and autoflush.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			ServletContext application = pageContext.getServletContext();
			ServletConfig config = pageContext.getServletConfig();
			out = pageContext.getOut();
			out.print(_jspx_html_data[0]);
com.ibm.commerce.command.CommandContext fCmdCtx;
	String fLangID;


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
        out.print(_jspx_html_data[20]);
        out.print(_jspx_html_data[21]);
        out.print(_jspx_html_data[22]);
        out.print(_jspx_html_data[23]);
        out.print(_jspx_html_data[24]);
        out.print(_jspx_html_data[25]);
        out.print(_jspx_html_data[26]);
        out.print(_jspx_html_data[27]);
        out.print(_jspx_html_data[28]);

// Replaces the Cp1252 content type set earlier with UTF-8 for the rest of the response.
response.setContentType("text/html;charset=UTF-8");
        out.print(_jspx_html_data[29]);
    
// These three headers keep browsers and proxies from caching the list; an Expires date of 0 is the
// epoch, so the page counts as already expired.
response.setHeader("Pragma","No-cache");
        out.print(_jspx_html_data[30]);
    
response.setDateHeader("Expires", 0);
        out.print(_jspx_html_data[31]);
    
response.setHeader("Cache-Control","no-cache");
        out.print(_jspx_html_data[32]);
        out.print(_jspx_html_data[33]);
        out.print(_jspx_html_data[34]);
        out.print(_jspx_html_data[35]);
        out.print(_jspx_html_data[36]);
        out.print(_jspx_html_data[37]);
 // Required JavaScript object for Currency Formatting

        out.print( CurrencyFormatGenerator.getJSObjects());
        out.print(_jspx_html_data[38]);
        out.print(_jspx_html_data[39]);
        out.print(_jspx_html_data[40]);
        out.print(_jspx_html_data[41]);
        out.print(_jspx_html_data[42]);

 // get the necessary info from the commands context
  fCmdCtx = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

  // CommandContext must be a request attribute. Without it this line throws a
  // NullPointerException, which the outer catch hands to handlePageException.
  java.util.Locale jLocale = fCmdCtx.getLocale();
  fLangID = fCmdCtx.getLanguageId().toString();
  Integer store_ID_Int = fCmdCtx.getStoreId();
  // Both label tables are looked up per locale and used as Hashtables of display strings.
  Hashtable orderLabels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", jLocale);

  Hashtable orderMgmtNLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

  int dlistRowIndex = 1; // this number indicates what row the user is currently on, and is used to alternate row styles show alternate color per row.
  JSPHelper helper = new JSPHelper(request);
  String firstOrderId       = helper.getParameter("firstOrderId");
  String secondOrderId      = helper.getParameter("secondOrderId");

  String actionXML   = request.getParameter("ActionXMLFile");
  String startindex = helper.getParameter("startindex");
  // startindex must be an integer; a missing or non-numeric value throws NumberFormatException and
  // the error page is shown.
  int ista = Integer.parseInt(startindex);

  String listsize = helper.getParameter("listsize");

  int ilist = Integer.parseInt(listsize);
  String orderBy      = request.getParameter("orderby");
  // For example, startindex 10 and listsize 20 give endIndex 30, so at most rows 10 to 29 are
  // shown.
  int endIndex = ista + ilist;

if ( orderBy == null )
          orderBy = "";
  String orderIds[] = null;
  // Both ids give {first, second}, the first alone gives {first}, and a second id with no first id
  // leaves orderIds null.
  if ((firstOrderId  != null) && (!firstOrderId.equals("")))
  {
    if ((secondOrderId  != null) && (!secondOrderId.equals("")))
    {
      orderIds = new String [2];
      orderIds[1] = secondOrderId;
    }
    else
      orderIds = new String [1];
    // Set after the array is sized, so the first order always sits at index 0.
    orderIds [0] =  firstOrderId  ;
  }
  OrderItemListDataBean orderItemList =  new OrderItemListDataBean();
  orderItemList.setLangId(fLangID);
  orderItemList.setLogonId("");
  orderItemList.setOrderBy( orderBy);
  orderItemList.setOrders( orderIds );
  try
  {
     // A failed activation is only printed, and the page goes on rendering with whatever the bean
     // holds.
     DataBeanManager.activate(orderItemList , request);
  }
  catch(Exception ex)
  {
    System.out.println( ex.getMessage() );
  }
  int orderTotalCnt = 0;
  int numPages = 0;
  if(orderItemList != null)
  {
    orderTotalCnt = orderItemList.getResultSetSize();
    if (orderTotalCnt == 0)
    {
      numPages = 0;
    }
    else
    {
      // listsize must be nonzero when items exist, because 0 throws ArithmeticException here; with
      // 45 items and listsize 20, numPages is 45 / 20 = 2 by integer division.
      numPages = orderTotalCnt / ilist;
    }
  }



        out.print(_jspx_html_data[43]);
        out.print(_jspx_html_data[44]);
 //print the style sheet file needed by the view command list

        out.print( UIUtil.getCSSFile(jLocale));
        out.print(_jspx_html_data[45]);
        out.print( UIUtil.toHTML((String)orderMgmtNLS.get("shippingPage")));
        out.print(_jspx_html_data[46]);
        out.print( orderItemList);
        out.print(_jspx_html_data[47]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("itemsMustBeSelectedMsg")));
        out.print(_jspx_html_data[48]);
        // A null id prints as the text "null", because the conditional's type is String.
        out.print( firstOrderId == null ? null : UIUtil.toJavaScript(firstOrderId));
        out.print(_jspx_html_data[49]);
        out.print( secondOrderId == null ? null : UIUtil.toJavaScript(secondOrderId));
        out.print(_jspx_html_data[50]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("shippingAddressListTrail")));
        out.print(_jspx_html_data[51]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("addProductWizardChaining")));
        out.print(_jspx_html_data[52]);
        out.print( UIUtil.toJavaScript((String)orderMgmtNLS.get("selectShipModeTitle")));
        out.print(_jspx_html_data[53]);
        out.print( comm.startDlistTable((String)orderLabels.get("CSOrderListTableSummary") ));
        out.print(_jspx_html_data[54]);
        out.print( comm.startDlistRowHeading()    );
        out.print(_jspx_html_data[55]);
        out.print( comm.addDlistCheckHeading()  );
        out.print(_jspx_html_data[56]);
        // A column is flagged as sorted when orderby equals its key; only the name, address and
        // ship-mode columns take sort keys.
        out.print( comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemName") ,  "productName", orderBy.equals( "productName" ) ? true : false));
        out.print(_jspx_html_data[57]);
        out.print( comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemNumber") , null , false) );
        out.print(_jspx_html_data[58]);
        out.print( comm.addDlistColumnHeading((String)orderMgmtNLS.get("shippingAddressPageContractName") , null , false) );
        out.print(_jspx_html_data[59]);
        out.print( comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemShipAddress") ,  "shipAddress", orderBy.equals( "shipAddress" ) ? true : false));
        out.print(_jspx_html_data[60]);
        out.print( comm.addDlistColumnHeading((String)orderMgmtNLS.get("itemShipMethod") ,  "shipMode", orderBy.equals( "shipMode" ) ? true : false));
        out.print(_jspx_html_data[61]);
        out.print( comm.endDlistRow()  );
        out.print(_jspx_html_data[62]);
int ct;

int ctLimit = 0;

  // Rows run from startindex for at most listsize rows, stopping at the end of the result set. A
  // startindex past the end writes no rows.
  if (orderTotalCnt != 0)
          ctLimit = Math.min(orderItemList.getResultSetSize(), endIndex);
  // Example: 45 items, startindex 40 and listsize 20 give ctLimit = min(45, 60) = 45, so rows 40
  // to 44 are written.
  for(ct = ista ; ct < ctLimit ; ct++)
    {

        out.print(_jspx_html_data[63]);
        out.print( comm.startDlistRow(dlistRowIndex));
        out.print(_jspx_html_data[64]);
        // Each checkbox carries the order item id as its value.
        out.print( comm.addDlistCheck(orderItemList.getOrderItemListData(ct).getOrderItemId(), "none") );
        out.print(_jspx_html_data[65]);
        out.print( comm.addDlistColumn( getOrderItemName(orderItemList.getOrderItemListData(ct).getCatalogEntryId(), request),  "none" ) );
        out.print(_jspx_html_data[66]);
        out.print( comm.addDlistColumn( orderItemList.getOrderItemListData(ct).getSKU(),  "none" ) );
        out.print(_jspx_html_data[67]);
        out.print( comm.addDlistColumn( getContractName(orderItemList.getOrderItemListData(ct).getContractId(), request),  "none" ) );
        out.print(_jspx_html_data[68]);
        // Only the address nickname passes through toHTML; the other cells go into the table
        // unescaped.
        out.print( comm.addDlistColumn( UIUtil.toHTML(getShippingAddress(orderItemList.getOrderItemListData(ct).getAddressId(), request)),  "none" ) );
        out.print(_jspx_html_data[69]);
        out.print( comm.addDlistColumn( getShipMode(orderItemList.getOrderItemListData(ct).getShippingModeId(), store_ID_Int, fLangID, request),  "none" ) );
        out.print(_jspx_html_data[70]);
        // The item id, quantity, contract id, order id and SKU are printed raw between the text
        // chunks.
        out.print( orderItemList.getOrderItemListData(ct).getOrderItemId());
        out.print(_jspx_html_data[71]);
        out.print( orderItemList.getOrderItemListData(ct).getQuantity());
        out.print(_jspx_html_data[72]);
        out.print( orderItemList.getOrderItemListData(ct).getOrderItemId());
        out.print(_jspx_html_data[73]);
        out.print( orderItemList.getOrderItemListData(ct).getContractId());
        out.print(_jspx_html_data[74]);
        out.print( orderItemList.getOrderItemListData(ct).getOrderItemId());
        out.print(_jspx_html_data[75]);
        out.print( orderItemList.getOrderItemListData(ct).getOrderId());
        out.print(_jspx_html_data[76]);
        out.print( orderItemList.getOrderItemListData(ct).getOrderItemId());
        out.print(_jspx_html_data[77]);
        out.print( orderItemList.getOrderItemListData(ct).getSKU());
        out.print(_jspx_html_data[78]);
        out.print( comm.endDlistRow()  );
        out.print(_jspx_html_data[79]);

            // Toggling between 1 and 2 lets startDlistRow give alternate rows different styles.
            if ( dlistRowIndex == 1 )
                 dlistRowIndex  = 2;
            else dlistRowIndex  = 1;
    }

        out.print(_jspx_html_data[80]);
        out.print( comm.endDlistTable()  );
        out.print(_jspx_html_data[81]);

  // Zero results write the localized no-orders message below the empty table.
  if(orderTotalCnt == 0)
  {

        out.print(_jspx_html_data[82]);
        out.print( UIUtil.toHTML((String)orderLabels.get("noOrdersToList")));
        out.print(_jspx_html_data[83]);

 }

        out.print(_jspx_html_data[84]);
	} catch (Exception e) {
		// Buffered output is discarded first so that a partly written page does not come before
		// the error output.
		if (out != null && out.getBufferSize() != 0) out.clearBuffer();
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(e);
	} catch (Throwable e) {
		if (out != null && out.getBufferSize() != 0) out.clearBuffer();
		// Non-Exception throwables are wrapped, and their message and cause are kept.
		if (pageContext == null) throw new ServletException(e);
		pageContext.handlePageException(new Exception(e.getMessage(), e));
	} finally {
		// Always runs: the output is flushed and the page context released, even after an error.
		if (out != null) out.flush();
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}
}
