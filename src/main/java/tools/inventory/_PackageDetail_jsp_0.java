/*
 * Renders a package detail page: static text chunks are loaded once from a serialized class-path
 * resource into a shared array, then each request writes those chunks in a fixed order,
 * interleaved with values taken from the request's CommandContext, request parameters, store
 * currencies, weight units and the store's ship modes. The chunk array is static state shared by
 * all requests, and the init method must fill it before any chunk is printed. A request-scoped
 * ShipModeListDataBean is looked up or created, given language and store ids, activated, and its
 * modes feed both script data and a selectable list.
 */
package tools.inventory;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.fulfillment.beans.ShipModeListDataBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.price.utils.QuantityManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _PackageDetail_jsp_0 extends org.apache.jasper.runtime.HttpJspBase
{
  /**
   * Text chunks printed by index during each request; null until the data resource has been read.
   */
  static char[][]
    _jspx_html_data=null;
  static final String
    fHeader="";
  /**
   * Volatile so a request thread sees the flag that another thread set after a successful load.
   */
  private static volatile boolean
    _jspx_inited=false;
  /**
   * Makes the init-parameter lookup run only once for the class.
   */
  private static boolean
    checkedAttributeIgnoreException=false;
  private static boolean
    throwException=true;

  /**
   * Reads one serialized char[][] from the class-path resource; any failure, including a missing
   * resource, becomes a JasperException.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream oin=null;
    java.io.InputStream fis=null;
    int fIndex=0;
    try {
      fis=getClass().getClassLoader().getResourceAsStream("tools/inventory/_PackageDetail_jsp_0.dat");
      oin=new java.io.ObjectInputStream(fis);
      _jspx_html_data=(char[][])oin.readObject();
    } catch(Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the stream it wraps, so the raw stream is closed
      // only when the object stream was never built.
      if(oin!=null)
        try {oin.close();} catch(java.io.IOException ioe){}
      else if(fis!=null)
        try { fis.close(); } catch (java.io.IOException ioe) {}
    }
  }

  public void _jspService(HttpServletRequest request,HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory factory=null;
    PageContext pageContext=null;
    Object page=null;
    Object config=null;
    JspWriter out=null;
    _PackageDetail_jsp_0 thePage=this;

    setBooleanIgnoreException();
    try {
      // The flag is set only after a successful load, so a failed load is tried again on the next
      // request.
      if(!_jspx_inited) {
        _jspx_init();
        _jspx_inited=true;
      }
      factory=JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Buffered output of 8192 characters with autoflush, which lets the content-type and cache
      // headers below still be changed while the buffer has not yet been flushed.
      pageContext=factory.getPageContext(this,request,response,"",false,8192,true);
      page=thePage;
      pageContext.getServletContext();
      config=pageContext.getServletConfig();
      out=pageContext.getOut();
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
out.print(_jspx_html_data[20]);
out.print(_jspx_html_data[21]);
out.print(_jspx_html_data[22]);
out.print(_jspx_html_data[23]);
out.print(_jspx_html_data[24]);
out.print(_jspx_html_data[25]);
out.print(_jspx_html_data[26]);
out.print(_jspx_html_data[27]);
out.print(_jspx_html_data[28]);
out.print(_jspx_html_data[29]);
out.print(_jspx_html_data[30]);
out.print(_jspx_html_data[31]);
out.print(_jspx_html_data[32]);
out.print(_jspx_html_data[33]);
// Replaces the Cp1252 charset chosen when the page context was created.
response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[34]);
// These three headers together ask browsers and proxies not to cache the page.
response.setHeader("Pragma","No-cache");
out.print(_jspx_html_data[35]);
response.setDateHeader("Expires",0);
out.print(_jspx_html_data[36]);
response.setHeader("Cache-Control","no-cache");
out.print(_jspx_html_data[37]);
out.print(_jspx_html_data[38]);
out.print(_jspx_html_data[39]);

	ShipModeListDataBean shipmodeList_bean = null;
	boolean shipmodeListCreated = false;

	// Locking the request makes the lookup-or-create of the request-scoped bean one step, so two
	// threads sharing the request cannot each create and store a bean.
	synchronized (request) {

		shipmodeList_bean =  (ShipModeListDataBean) pageContext.getAttribute("shipmodeList", PageContext.REQUEST_SCOPE);

		if ( shipmodeList_bean == null) {

			try {
				shipmodeList_bean = (ShipModeListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.fulfillment.beans.ShipModeListDataBean");
				shipmodeListCreated = true;
			} catch (Exception exc) {
				throw new ServletException(" Cannot create bean of class com.ibm.commerce.fulfillment.beans.ShipModeListDataBean");
			}

			pageContext.setAttribute("shipmodeList", shipmodeList_bean, PageContext.REQUEST_SCOPE);
		}
	}

	// The extra chunk is written only when this request created the bean, not when it was already
	// in request scope.
	if ( shipmodeListCreated == true) {
out.print(_jspx_html_data[40]);
	}
out.print(_jspx_html_data[41]);
response.setContentType("text/html;charset=UTF-8");


	// The request must carry a CommandContext attribute; its locale, language id and store id
	// drive every lookup below.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale = cmdContext.getLocale();
	Hashtable tools_rb = (Hashtable)ResourceDirectory.lookup("inventory.FulfillmentNLS", jLocale);
	Integer languageIdInt = cmdContext.getLanguageId();
	String languageId = languageIdInt.toString();

	Integer storeIdInt = cmdContext.getStoreId();
	String storeId = storeIdInt.toString();

	String manifestId = request.getParameter("manifestId");
	String orderId = request.getParameter("orderNumber");
	String releaseId = request.getParameter("releaseNumber");
	String packageShipModeId = request.getParameter("shipmodeId");

//### Get currency from store and convert to array
	StoreAccessBean storeAB =
		WcsApp.storeRegistry.find(storeIdInt);
	String[] availCurrency =
		CurrencyManager.getInstance().getSupportedCurrencies(storeAB);
	QuantityManager qtyMgr = QuantityManager.getInstance();
	// Lists the units convertible from "LBR"; a null result leaves listsize at 0, so the unit list
	// below renders no options.
	List qtyDescList = qtyMgr.getConvertableUnits("LBR");
	int listsize = 0;
	if (qtyDescList != null) {
		listsize = qtyDescList.size();
	}
	Vector qtyDescValue = new Vector();
	Vector qtyDescName = new Vector();
	String qtyDesc = null;
	String qtyDscName = null;
	for (int m = 0; m < listsize; m++) {
		qtyDesc = (String) qtyDescList.get(m);
		// Each unit code is paired with its store- and language-specific description at the same
		// index in the two vectors.
		qtyDscName = qtyMgr.getDescription(storeAB, qtyDesc, languageIdInt);
		qtyDescValue.addElement(qtyDesc);
		qtyDescName.addElement(qtyDscName);
	}
	java.util.List shipModeList = null;
	com.ibm.commerce.fulfillment.beans.ShipModeDataBean shipModeBean[] = null;
	int shipModeBeanLength = 0;
	// Language and store must be set before activation, since activation populates the bean from
	// these ids and the request.
	shipmodeList_bean.setLanguageId(languageId);
	shipmodeList_bean.setStoreentId(storeId);
	com.ibm.commerce.beans.DataBeanManager.activate(shipmodeList_bean, request);
	shipModeBean = shipmodeList_bean.getShipModeList();
	// A null ship-mode array is treated as zero modes, so both loops over modes and the length
	// written into the script get 0.
	if (shipModeBean != null) {
		shipModeBeanLength = shipModeBean.length;
	}
	Vector shipModeIdVector = new Vector();
	Vector carrierVector = new Vector();
	java.lang.String shipModeIDValue = null;
	java.lang.String carrierValue = null;
	for (int i = 0; i < shipModeBeanLength; i++) {
		com.ibm.commerce.fulfillment.beans.ShipModeDataBean shipModeBeanValue = null;
		shipModeBeanValue = shipModeBean[i];
		shipModeIDValue = shipModeBeanValue.getShipModeId();
		carrierValue = shipModeBeanValue.getCarrier();
		shipModeIdVector.addElement(shipModeIDValue);
		carrierVector.addElement(carrierValue);
	}
	String selectedShipModeId = packageShipModeId;
out.print(_jspx_html_data[42]);
out.print( UIUtil.getCSSFile(jLocale));
out.print(_jspx_html_data[43]);
out.print(languageId);
out.print(_jspx_html_data[44]);
out.print(languageId);
out.print(_jspx_html_data[45]);
// Request parameters written into script text go through toJavaScript, while labels shown as page
// text go through toHTML.
out.print(UIUtil.toJavaScript(manifestId));
out.print(_jspx_html_data[46]);
out.print(UIUtil.toJavaScript(orderId));
out.print(_jspx_html_data[47]);
out.print(UIUtil.toJavaScript(releaseId));
out.print(_jspx_html_data[48]);

// Writes one entry per supported currency with its index, e.g. two currencies give two passes with
// i = 0 and i = 1.
for (int i = 0; i < availCurrency.length; i++ ) {
out.print(_jspx_html_data[49]);
out.print(i);
out.print(_jspx_html_data[50]);
out.print(availCurrency[i]);
out.print(_jspx_html_data[51]);
}

out.print(_jspx_html_data[52]);
out.print(UIUtil.toJavaScript((String)tools_rb.get("exceedMaxLength")));
out.print(_jspx_html_data[53]);
out.print(UIUtil.toJavaScript((String)tools_rb.get("exceedMaxLength")));
out.print(_jspx_html_data[54]);
out.print(UIUtil.toJavaScript((String)tools_rb.get("exceedMaxLength")));
out.print(_jspx_html_data[55]);
out.print(languageId);
out.print(_jspx_html_data[56]);
out.print(UIUtil.toJavaScript((String)tools_rb.get("invalidQuantity")));
out.print(_jspx_html_data[57]);
out.print(languageId);
out.print(_jspx_html_data[58]);
out.print(UIUtil.toJavaScript((String)tools_rb.get("invalidCost")));
out.print(_jspx_html_data[59]);
out.print(UIUtil.toJavaScript((String)tools_rb.get("invalidDate")));
out.print(_jspx_html_data[60]);
out.print(UIUtil.toJavaScript(packageShipModeId));
out.print(_jspx_html_data[61]);
// Prints the Vector's toString form, e.g. ids 1 and 2 appear as "[1, 2]".
out.print(shipModeIdVector);
out.print(_jspx_html_data[62]);
out.print(shipModeBeanLength);
out.print(_jspx_html_data[63]);
out.print(UIUtil.toJavaScript((String)tools_rb.get("cancelAction")));
out.print(_jspx_html_data[64]);
out.print( UIUtil.toHTML((String)tools_rb.get("PackageDetailPanel")));
out.print(_jspx_html_data[65]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDPackageID")));
out.print(_jspx_html_data[66]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDTrackingID")));
out.print(_jspx_html_data[67]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDPickupID")));
out.print(_jspx_html_data[68]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDShippingProvider")));
out.print(_jspx_html_data[69]);

// Marks only the first option; with three ship modes the extra chunk is written for i = 0 alone.
boolean isFirst = true;

// Option values are ship mode ids and visible text is the carrier, taken from the same index in
// both vectors.
for (int i = 0; i < shipModeBeanLength; i++) {
	String listName = (String)carrierVector.elementAt(i);
	String listValue = (String)shipModeIdVector.elementAt(i);
out.print(_jspx_html_data[70]);
out.print(listValue);
out.print(_jspx_html_data[71]);

if (isFirst == true)
	{
out.print(_jspx_html_data[72]);
}
out.print(_jspx_html_data[73]);
out.print(UIUtil.toHTML(listName));
out.print(_jspx_html_data[74]);
isFirst = false;
}
out.print(_jspx_html_data[75]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDPackageWeight")));
out.print(_jspx_html_data[76]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDUnit")));
out.print(_jspx_html_data[77]);

// Reset so the first weight unit, and only it, gets the same extra chunk.
isFirst = true;
for (int m = 0; m < listsize; m++) {
    	String listName = (String)qtyDescName.elementAt(m);
    	String listValue = (String)qtyDescValue.elementAt(m);
out.print(_jspx_html_data[78]);
out.print(listValue);
out.print(_jspx_html_data[79]);

if (isFirst == true)
	{
out.print(_jspx_html_data[80]);
}
out.print(_jspx_html_data[81]);
out.print(UIUtil.toHTML(listName));
out.print(_jspx_html_data[82]);
isFirst = false;
}
out.print(_jspx_html_data[83]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDShippingCosts")));
out.print(_jspx_html_data[84]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDCurrency")));
out.print(_jspx_html_data[85]);
out.print( UIUtil.toHTML((String)tools_rb.get("PDShippingDate")));
out.print(_jspx_html_data[86]);
out.print( UIUtil.toHTML((String)tools_rb.get("year")));
out.print(_jspx_html_data[87]);
out.print( UIUtil.toHTML((String)tools_rb.get("month")));
out.print(_jspx_html_data[88]);
out.print( UIUtil.toHTML((String)tools_rb.get("day")));
out.print(_jspx_html_data[89]);
out.print(tools_rb.get("chooseDate"));
out.print(_jspx_html_data[90]);
    } catch(Exception e) {
      // Discards buffered partial output so the error handling does not append to a half-written
      // page.
      if(out!=null && out.getBufferSize()!=0)
        out.clearBuffer();
      // With no page context, for example when the data load failed, the error is rethrown as a
      // ServletException instead of being handled by the page.
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
    } catch(Throwable e) {
      if(out!=null && out.getBufferSize()!=0)
        out.clearBuffer();
      // A non-Exception throwable is wrapped using its message and cause.
      if (pageContext == null) throw new ServletException(e);
      // Non-Exception throwables are wrapped so the page context's exception handler can take
      // them.
      pageContext.handlePageException(new Exception(e.getMessage(), e));
    } finally {
      if(out!=null)
        out.flush();
      // Releasing the page context returns it to the factory after every request, whether or not
      // it failed.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
  /**
   * Reads the init parameter on first use only; any casing of "true" sets throwException to false,
   * and any other value or its absence leaves it true.
   */
  private void setBooleanIgnoreException() {
    if(checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException=true;
    String at=this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(at!=null && at.toLowerCase().equals("true"))
      throwException=false;
  }
}
