/*
 * Renders the list of item search results for the inventory adjustment dialog. Each request takes
 * an ItemSearchResultListDataBean from request scope, or creates and stores one. It sets the
 * bean's store, language and search patterns from the searchItemName and searchSKU parameters,
 * then activates it through DataBeanManager. It writes one checkbox row per result within the
 * window given by startindex and listsize. Fixed markup comes from chunks loaded once from a
 * serialized class-path resource, and their indexes must follow the stored array order.
 */
package tools.inventory;

import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _ProductLookupList_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {
  /**
   * Markup chunks shared by all requests. They are null until _jspx_init fills them.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";

  
  /**
   * Set only after a successful load, so a failed load is tried again later.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Any failure reading or casting the resource becomes a JasperException. The finally closes the
   * wrapper stream if it was built, and otherwise the raw one.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    InputStream is = null;
    int i=0;
    try {
      ClassLoader cl = this.getClass().getClassLoader();
      is = cl.getResourceAsStream("tools/inventory/_ProductLookupList_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch(Exception e) {
       throw new org.apache.jasper.JasperException("Unable to open data file");
     }
      finally {
        if(in!=null) {
          try {
            in.close();
          } catch(java.io.IOException ex){}
        } else if(is!=null) {
          try { is.close(); } catch (java.io.IOException ex) {}
        }
      }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object session = null;
    Object page = null;
    JspWriter out = null;
  _ProductLookupList_jsp_0 pthis = this;
  
  Object html_filter = null;
  
  setBooleanIgnoreException();
  try {

    
    if (!_jspx_inited) {
      _jspx_init();
      _jspx_inited = true;
    }
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=Cp1252");
    pageContext = _jspxFactory.getPageContext(this, request, response,
    			"", false, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    out = pageContext.getOut();

// Lists items for the item search dialog box used to choose items for inventory adjustment.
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

response.setHeader("Pragma","No-cache");


out.print(_jspx_html_data[17]);
response.setDateHeader("Expires",0);


out.print(_jspx_html_data[18]);
response.setHeader("Cache-Control","no-cache");


out.print(_jspx_html_data[19]);
out.print(_jspx_html_data[20]);
out.print(_jspx_html_data[21]);

boolean beanCreated = false;
com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean itemList = null;
// Locking on the request stops two threads sharing it from both finding the attribute missing and
// storing different beans.
synchronized(request) {
  itemList = (com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean)pageContext.getAttribute("itemList",PageContext.REQUEST_SCOPE);
	
  if(itemList == null)
  {
    beanCreated = true;
    try 
    {
      itemList = (com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean");
    }
    catch (Exception exc) 
    {

      // The original cause is not kept; only the class name reaches the message.
      throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean");
    }
    pageContext.setAttribute("itemList", itemList,PageContext.REQUEST_SCOPE);
  }
}

// markup emitted only when the bean was newly created
if (beanCreated)
{
  out.print(_jspx_html_data[22]);
}
out.print(_jspx_html_data[23]);

	java.util.Locale jLocale = null;
	int numberOfItems = 0;

	// retrieve the locale and command context
	com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	cmdContext.getUserId();
	jLocale = cmdContext.getLocale();
	Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", jLocale);

	// Store, language and the search patterns set below are all applied to the bean before
	// activate runs.
	itemList.setStoreentId(cmdContext.getStoreId().toString());
	itemList.setLanguageId(cmdContext.getLanguageId().toString());

	String ffc = UIUtil.getFulfillmentCenterId(request);
	String tempItemName = request.getParameter("searchItemName");
	String tempSKU = request.getParameter("searchSKU");
	// Both parameters are required, because trim is called on them directly; a missing one throws
	// and the error handler takes over. A blank or whitespace-only value becomes null.
	String itemName = tempItemName.trim();
	String sku = tempSKU.trim();
	if(sku.length() < 1)
   { 
   		sku=null;
	}
	else if(sku == "")
	{
		sku = null;
		}
	if(itemName.length()<1) 
	{ 
		itemName=null;
	}
	else if(itemName == "")
	{
		itemName = null;
	}

	String siName="";
	String pn="";
	// A non-blank name is wrapped in percent signs and a non-blank SKU gets one appended; blank
	// inputs give empty strings. For example, name " bolt " and SKU "AB" give "%bolt%" and "AB%".
	// The part number depends only on the SKU, whatever the name.
	if ((itemName == null))
	{
		if ((sku != null))
		{
			pn=sku+"%";
		}
		else
		{
		       	pn="";
		}
		siName="";
	}
	else
	{
		siName="%" + itemName + "%";
	   if ((sku != null))
	   {
			pn=sku+"%";
	   }
	   else
	   {
			pn="";
	   }
	}

	itemList.setPartNumber(pn);
	itemList.setShortDescription(siName);

	com.ibm.commerce.beans.DataBeanManager.activate(itemList, request);
	// The result array is read only after activation. A null array leaves numberOfItems at 0.
	com.ibm.commerce.inventory.beans.ItemSearchResultDataBean[] itemSearchResultList = itemList.getItemSearchResultList();

	if (itemSearchResultList != null) 
	{
		numberOfItems = itemSearchResultList.length;
	}

out.print(_jspx_html_data[24]);
out.print("");
out.print(_jspx_html_data[25]);
out.print(UIUtil.getCSSFile(jLocale));
out.print(_jspx_html_data[26]);
// The fulfillment center id is printed as returned, without escaping.
out.print(ffc);
out.print(_jspx_html_data[27]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noFFCAdhoc")));
out.print(_jspx_html_data[28]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("adhocInventory")));
out.print(_jspx_html_data[29]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noFFCAdjustQ")));
out.print(_jspx_html_data[30]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("inventoryAdjustmentTitle")));
out.print(_jspx_html_data[31]);
out.print(numberOfItems);
out.print(_jspx_html_data[32]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("noneSelected")));
out.print(_jspx_html_data[33]);
out.print(UIUtil.toJavaScript((String)resourceBundle.get("tooManySelected")));
out.print(_jspx_html_data[34]);

	int startListIndex, numberOfRows, endListIndex, color, totalNumberOfItems;
	int	pageCount;

	// Both parameters must parse as integers, or parseInt throws into the error handler. listsize
	// must also be nonzero, since it is a divisor in the page count below.
	startListIndex = Integer.parseInt(request.getParameter("startindex"));
	numberOfRows = Integer.parseInt(request.getParameter("listsize"));
	endListIndex = (startListIndex + numberOfRows);
	color = 1;

	totalNumberOfItems = numberOfItems;
	// Rounds up to include the last, partial page: 25 items at 10 rows per page gives 3.
	pageCount = ((totalNumberOfItems + numberOfRows - 1) / numberOfRows);

out.print(_jspx_html_data[35]);
// The control panel gets the page count and the total number of results.
out.print(comm.addControlPanel("inventory.ProductLookupList", pageCount, totalNumberOfItems, jLocale));
out.print(_jspx_html_data[36]);
out.print(comm.startDlistTable((String)resourceBundle.get("itemSearchResultTableSum")));
out.print(_jspx_html_data[37]);
out.print(comm.startDlistRowHeading());
out.print(_jspx_html_data[38]);
out.print(comm.addDlistCheckHeading());
out.print(_jspx_html_data[39]);
out.print(_jspx_html_data[40]);
out.print(_jspx_html_data[41]);
out.print(comm.addDlistColumnHeading((String)resourceBundle.get("sku"), null, false));
out.print(_jspx_html_data[42]);
out.print(comm.addDlistColumnHeading((String)resourceBundle.get("itemName"), null, false));
out.print(_jspx_html_data[43]);
out.print(comm.addDlistColumnHeading((String)resourceBundle.get("description"), null, false));
out.print(_jspx_html_data[44]);
out.print(comm.endDlistRow());
out.print(_jspx_html_data[45]);

	// Clamps the window to the number of results. For example, startindex 20 and listsize 10 with
	// 25 results give an end of 30, cut to 25, so rows 20 through 24 are written. With no results
	// the end is 0, so no row is read from a null array.
	if (endListIndex > totalNumberOfItems)
	{
		endListIndex = totalNumberOfItems;
	}

	for (int index2 = startListIndex; index2 < endListIndex; index2++)
	{
		com.ibm.commerce.inventory.beans.ItemSearchResultDataBean item = itemSearchResultList[index2];

		String partNumber = item.getPartNumber();
		if (partNumber == null)
		{
			partNumber = "";
		}

out.print(_jspx_html_data[46]);
out.print(comm.startDlistRow(color));
out.print(_jspx_html_data[47]);
// The checkbox value joins, with commas and in this order, the item spec id, the quantity unit
// description and the short description.
out.print(comm.addDlistCheck(item.getItemSpcId() + "," + item.getQtyUnitDescription() + "," + item.getShortDescription(), "none"));
out.print(_jspx_html_data[48]);
out.print(comm.addDlistColumn(UIUtil.toHTML(item.getPartNumber()), "none"));
out.print(_jspx_html_data[49]);
out.print(comm.addDlistColumn(UIUtil.toHTML(item.getShortDescription()), "none"));
out.print(_jspx_html_data[50]);
out.print(comm.addDlistColumn(UIUtil.toHTML(item.getLongDescription()), "none"));
out.print(_jspx_html_data[51]);
out.print(comm.endDlistRow());
out.print(_jspx_html_data[52]);

		// Switches the value passed to startDlistRow between 1 and 2 for each new row.
		if (color == 1)
		{
			color = 2;
		}
		else
		{
			color = 1;
		}

out.print(_jspx_html_data[53]);
	}

out.print(_jspx_html_data[54]);
out.print(comm.endDlistTable());
out.print(_jspx_html_data[55]);

// The not-found message is written only when the search returned nothing. The empty table above is
// still written.
if (numberOfItems == 0)
{
out.print(_jspx_html_data[56]);
out.print(resourceBundle.get("searchCriteriaNotMet"));
out.print(_jspx_html_data[57]);
}

out.print(_jspx_html_data[58]);

    
  }
  catch (Exception ex) {
    // Drops partial markup before error handling. With no page context the error is thrown as a
    // ServletException.
    if(out != null && out.getBufferSize()!=0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(ex);
    pageContext.handlePageException( ex );
  }catch(Throwable t) {
      // Wraps non-Exception throwables, keeping the message and cause, for handlePageException.
      if(out != null && out.getBufferSize()!=0) out.clearBuffer();
    if (pageContext == null) throw new ServletException(t);
    pageContext.handlePageException( new Exception( t.getMessage(), t ) );
  } finally {
    // Runs on every path to flush output and release the page context.
    if (out != null ) out.flush();
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}



static private boolean checkedAttributeIgnoreException=false;
static private boolean throwException=true;

/**
 * Reads the ignoreException init parameter once per class, because both flags are static. Only a
 * case-insensitive "true" clears throwException.
 */
private void setBooleanIgnoreException() {
 if(!checkedAttributeIgnoreException) {
  checkedAttributeIgnoreException=true;
  String s=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
  if(s!=null && s.toLowerCase().equals("true")) {
    throwException=false;
  }
  }
}
  
}
