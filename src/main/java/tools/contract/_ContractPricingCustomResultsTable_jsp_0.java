/*
 * Renders one page of contract pricing product search results as HTML. Static HTML fragments are
 * loaded once into a shared static array, then written in order with values computed for each
 * request. Each request reads the CommandContext and the request properties and activates a store
 * entity bean. It then activates a product search list bean for one page of catalog entries and
 * writes one block per entry, with member details and a type label. Finally it echoes the search
 * parameters as JavaScript-escaped strings with the paging figures, and any failure clears the
 * buffered output before going to the page context's exception handling.
 */
package tools.contract;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.UIUtil;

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

/**
 * The container calls _jspService for each request, and the fragment array and flags below are
 * shared by all requests to this class.
 */
public class _ContractPricingCustomResultsTable_jsp_0 extends HttpJspBase {

  /**
   * Set only after _jspx_init returns normally, so a failed load is tried again on the next
   * request; volatile makes the write visible to other request threads.
   */
  private static volatile boolean _jspx_inited = false;

  /**
   * Deserializes the char[][] fragment table from a class-path resource stored beside this class.
   * Any exception, including a missing resource (a null stream makes the ObjectInputStream
   * constructor throw), becomes a JasperException with a fixed message.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;

    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPricingCustomResultsTable_jsp_0.dat"); 
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when the wrapper was never built; errors while closing are ignored.
      try {
        if (in != null)
          in.close();
        else if (is != null)
          is.close();
	  }
	  catch (java.io.IOException ex) {
      }
    }
  }

  /**
   * Indexed in the exact order _jspService prints the fragments; it stays null until _jspx_init
   * has run.
   */
  static char[][] _jspx_html_data = null;

  final static String fHeader="";

  /**
   * Makes setBooleanIgnoreException read the init parameter only once for the class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Stays true unless the jsp.repeatTag.ignoreException init parameter equals "true", compared
   * case-insensitively, so "TRUE" also clears it.
   */
  private static boolean throwException = true;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String val = getServletConfig().getInitParameter(
      "jsp.repeatTag.ignoreException");
    if (val != null && val.toLowerCase().equals("true"))
      throwException = false;
  }

  /**
   * Writes the whole page in one pass; the finally block flushes and releases the page context on
   * every path, including the early return when CommandContext is absent.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object       page = null;
    JspWriter out = null;

    page = this;
    // Runs before the try block, so the init parameter is read even if loading the fragments
    // fails.
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Arguments are: no error page URL, no session, an 8192-byte buffer and autoflush on, so
      // output over 8192 chars is flushed and can no longer be cleared by the error handlers.
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);
      out.print(_jspx_html_data[1]);
      out.print(_jspx_html_data[2]);
      out.print(_jspx_html_data[3]);
      out.print(_jspx_html_data[4]);
      // The content type is set again here, replacing the Cp1252 value set before the first
      // fragments were written.
      response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      out.print(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0);
      out.print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
      out.print(_jspx_html_data[10]);
      out.print(_jspx_html_data[11]);
      // CommandContext is read from a request attribute; when it is missing only a message is
      // written and the method returns.
      out.print(_jspx_html_data[12]); com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
if (commandContext == null) {
	out.println("CommandContext is null");
	return;
}
// langId is passed to the search bean and also written into the page twice further down.
String langId = commandContext.getLanguageId().toString();
Integer storeId = commandContext.getStoreId();
Locale cmdLocale = commandContext.getLocale();
commandContext.getUserId();
// The store entity bean is looked up by the command context's store ID and filled by
// DataBeanManager.activate before its member ID and identifier are read.
com.ibm.commerce.common.beans.StoreEntityDataBean storeEntity = new com.ibm.commerce.common.beans.StoreEntityDataBean();
storeEntity.setDataBeanKeyStoreEntityId(storeId.toString());
com.ibm.commerce.beans.DataBeanManager.activate(storeEntity, request);
String ownerId = storeEntity.getMemberId().toString();
String identifier = storeEntity.getIdentifier().toString();
// The resource bundle is fetched as a Hashtable for the command locale; when it is null a message
// is written and processing still continues.
Hashtable contractNLS = (Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("contract.contractRB", cmdLocale);
if (contractNLS == null) {
	out.println("Contracts resources bundle is null");
}
boolean initialContractSearch = false;
boolean accountSearch = false;
String contractId = null;
String accountId = null;
// contractId and accountId are read in separate try blocks, so an exception leaves that value null
// and its flag false without affecting the other.
try {
	contractId = commandContext.getRequestProperties().getString("contractId");
	if (contractId != null && contractId.length() > 0) {
		initialContractSearch = true;
	}
} catch (Exception e) {}
try {
	accountId = commandContext.getRequestProperties().getString("accountId");
	if (accountId != null && accountId.length() > 0) {
		accountSearch = true;
	}
} catch (Exception e) {}
      out.print(_jspx_html_data[13]);
      out.print(_jspx_html_data[14]); 
// Every echoed search value defaults to the empty string and keeps it when the RequestProperties
// attribute is absent.
String catalogId = "";
String categoryId = "";
String categoryDisplayText = "";
String searchActionType = "";
String searchSelectionType = "";
String targetView = "";
String targetXML = "";
String srCategoryName = "";
String srCategoryShort = "";
String srCategoryNameType = "";
String srCategoryShortType = "";
String srItemSku = "";
String srItemName = "";
String srItemShort = "";
String srItemSkuType = "";
String srItemNameType = "";
String srItemShortType = "";
String orderBy = "";
try {
	TypedProperty request_properties = (TypedProperty) request.getAttribute("RequestProperties");
	if (request_properties != null)	{
		catalogId = request_properties.getString("catalogId");
		categoryId = request_properties.getString("categoryId");
		categoryDisplayText = request_properties.getString("categoryDisplayText");
		searchActionType = request_properties.getString("searchActionType");
		searchSelectionType = request_properties.getString("searchSelectionType");
		targetView = request_properties.getString("targetView");
		targetXML = request_properties.getString("targetXML");
		srCategoryName = request_properties.getString("srCategoryName");
		srCategoryShort = request_properties.getString("srCategoryShort");
		srCategoryNameType = request_properties.getString("srCategoryNameType");
		srCategoryShortType = request_properties.getString("srCategoryShortType");
		srItemSku = request_properties.getString("srItemSku");
		srItemName = request_properties.getString("srItemName");
		srItemShort = request_properties.getString("srItemShort");
		srItemSkuType = request_properties.getString("srItemSkuType");
		srItemNameType = request_properties.getString("srItemNameType");
		srItemShortType = request_properties.getString("srItemShortType");
		// orderBy comes from the raw "orderby" request parameter, not from the TypedProperty, and
		// is read only when the properties object exists.
		orderBy = request.getParameter("orderby");
	}

	//Sort by item display parameters, if provided
	if (orderBy == null || orderBy.length() == 0) {
		orderBy = "CATENTDESC.NAME";
	}

	com.ibm.commerce.tools.contract.beans.ProductSearchListDataBean productSearchList = new com.ibm.commerce.tools.contract.beans.ProductSearchListDataBean();
	// The search type also comes from the raw request parameter, while the searchActionType echoed
	// later comes from the TypedProperty.
	productSearchList.setSearchType(request.getParameter("searchActionType"));
	productSearchList.setStoreID(storeId.toString());
	productSearchList.setLanguageID(langId);
	productSearchList.setCatalogID(catalogId);
	productSearchList.setOrderBy(orderBy);
	productSearchList.setPartNumber(srItemSku);
	productSearchList.setPartNumberLike(srItemSkuType);
	productSearchList.setName(srItemName);
	productSearchList.setNameLike(srItemNameType);
	productSearchList.setShortDescription(srItemShort);
	productSearchList.setShortDescriptionLike(srItemShortType);
	
	// Both parameters are required: a missing or non-numeric value throws NumberFormatException
	// into the outer handler. For example, startindex 20 and listsize 10 request entries 20 to 30.
	int listSize = Integer.parseInt(request.getParameter("listsize"));
	int startIndex = Integer.parseInt(request.getParameter("startindex")); 
	int endIndex = startIndex + listSize;
	
	productSearchList.setIndexBegin(startIndex + "");
	productSearchList.setIndexEnd(endIndex + "");

	int totalResults = 0;

	// Activation runs the search. getResultSetSize gives the total number of matches, while
	// getListSize in the loop below gives only the rows returned for this page.
	com.ibm.commerce.beans.DataBeanManager.activate(productSearchList, request);
	int totalSize = productSearchList.getResultSetSize();

	// Rounds up by integer division: 45 results with listSize 10 give (45 + 9) / 10 = 5 pages. A
	// listSize of 0 throws ArithmeticException here.
	int totalPages = (totalSize + listSize - 1) / listSize;
	totalResults = totalSize;

	// Clamps the end to the real total: startIndex 40 and listSize 10 give endIndex 50, which
	// becomes 45 when only 45 results exist.
	if (endIndex > totalSize) {
		endIndex = totalSize;
	}
      out.print(_jspx_html_data[15]); 
      out.print("");
      out.print(_jspx_html_data[16]); 
      out.print( UIUtil.getCSSFile(cmdLocale) );
      out.print(_jspx_html_data[17]); 
      out.print( contractNLS.get("contractProductSearchResultsTitle") );
      out.print(_jspx_html_data[18]); 

	// One block is written per returned entry, and for each entry a member bean is activated
	// separately from its catalog entry member ID.
	for (int i = 0; i < productSearchList.getListSize(); i++) {
		com.ibm.commerce.tools.contract.beans.MemberDataBean subject = new com.ibm.commerce.tools.contract.beans.MemberDataBean();
      out.print(_jspx_html_data[19]); 
      out.print( productSearchList.getCatalogListData(i).getID().toString() );
      out.print(_jspx_html_data[20]); 

		// The member bean is keyed by the entry's member ID, and its type, DN, group name, and
		// owner type and DN are written as plain values without JavaScript escaping.
		subject.setId( productSearchList.getCatalogListData(i).getMemberID().toString());
		com.ibm.commerce.beans.DataBeanManager.activate(subject, request);
		String subjectType = subject.getMemberType();
		String subjectDN = subject.getMemberDN();
		String subjectGroupName = subject.getMemberGroupName();
		String ownerType = subject.getMemberGroupOwnerMemberType();
		String ownerDN = subject.getMemberGroupOwnerMemberDN();
      out.print(_jspx_html_data[21]); 
      out.print( subjectType );
      out.print(_jspx_html_data[22]); 
      out.print( subjectDN );
      out.print(_jspx_html_data[23]); 
      out.print( subjectGroupName );
      out.print(_jspx_html_data[24]); 
      out.print( ownerType );
      out.print(_jspx_html_data[25]); 
      out.print( ownerDN );
      out.print(_jspx_html_data[26]); 
      out.print( UIUtil.toJavaScript(productSearchList.getCatalogListData(i).getIdentifier()) );
      out.print(_jspx_html_data[27]); 
      out.print( UIUtil.toJavaScript(productSearchList.getCatalogListData(i).getName()) );
      out.print(_jspx_html_data[28]); 
      out.print( UIUtil.toJavaScript(productSearchList.getCatalogListData(i).getShortDescription()) );
      out.print(_jspx_html_data[29]); 
 // The type label is chosen by exact string match on the entry type. An entry matching none of the
 // five types gets no label and none of fragments 30 to 39.
 if (productSearchList.getCatalogListData(i).getCatentryType().equals("ProductBean")) { 
      out.print(_jspx_html_data[30]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeProduct")) );
      out.print(_jspx_html_data[31]); 
}  else if (productSearchList.getCatalogListData(i).getCatentryType().equals("ItemBean")) {
      out.print(_jspx_html_data[32]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeItem")) );
      out.print(_jspx_html_data[33]); 
} else if (productSearchList.getCatalogListData(i).getCatentryType().equals("PackageBean")) {
      out.print(_jspx_html_data[34]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypePackage")) );
      out.print(_jspx_html_data[35]); 
} else if (productSearchList.getCatalogListData(i).getCatentryType().equals("BundleBean")) {
      out.print(_jspx_html_data[36]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeBundle")) );
      out.print(_jspx_html_data[37]); 
} else if (productSearchList.getCatalogListData(i).getCatentryType().equals("DynamicKitBean")) {
      out.print(_jspx_html_data[38]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeDynamicKit")) );
      out.print(_jspx_html_data[39]); 
} 
      out.print(_jspx_html_data[40]); 
      out.print( UIUtil.toJavaScript(productSearchList.getCatalogListData(i).getNumOfSKUs().toString()) );
      out.print(_jspx_html_data[41]); 
      out.print( UIUtil.toJavaScript(productSearchList.getCatalogListData(i).getPublished()) );
      out.print(_jspx_html_data[42]); 
      out.print( UIUtil.toJavaScript(productSearchList.getCatalogListData(i).getQuantityUnit()) );
      out.print(_jspx_html_data[43]); 
} 
      // After the rows, the localized messages, the language ID and every search parameter are
      // written JavaScript-escaped, so they can sit inside script string literals.
      out.print(_jspx_html_data[44]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchPriceMustBeDefined")) );
      out.print(_jspx_html_data[45]); 
      out.print( langId );
      out.print(_jspx_html_data[46]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchAtLeastOneItem")) );
      out.print(_jspx_html_data[47]); 
      out.print( UIUtil.toJavaScript(catalogId) );
      out.print(_jspx_html_data[48]); 
      out.print( UIUtil.toJavaScript(categoryId) );
      out.print(_jspx_html_data[49]); 
      out.print( UIUtil.toJavaScript(categoryDisplayText) );
      out.print(_jspx_html_data[50]); 
      out.print( UIUtil.toJavaScript(searchActionType) );
      out.print(_jspx_html_data[51]); 
      out.print( UIUtil.toJavaScript(searchSelectionType) );
      out.print(_jspx_html_data[52]); 
      out.print( UIUtil.toJavaScript(targetView) );
      out.print(_jspx_html_data[53]); 
      out.print( UIUtil.toJavaScript(targetXML) );
      out.print(_jspx_html_data[54]); 
      out.print( UIUtil.toJavaScript(srCategoryName) );
      out.print(_jspx_html_data[55]); 
      out.print( UIUtil.toJavaScript(srCategoryShort) );
      out.print(_jspx_html_data[56]); 
      out.print( UIUtil.toJavaScript(srCategoryNameType) );
      out.print(_jspx_html_data[57]); 
      out.print( UIUtil.toJavaScript(srCategoryShortType) );
      out.print(_jspx_html_data[58]); 
      out.print( UIUtil.toJavaScript(srItemSku) );
      out.print(_jspx_html_data[59]); 
      out.print( UIUtil.toJavaScript(srItemName) );
      out.print(_jspx_html_data[60]); 
      out.print( UIUtil.toJavaScript(srItemShort) );
      out.print(_jspx_html_data[61]); 
      out.print( UIUtil.toJavaScript(srItemSkuType) );
      out.print(_jspx_html_data[62]); 
      out.print( UIUtil.toJavaScript(srItemNameType) );
      out.print(_jspx_html_data[63]); 
      out.print( UIUtil.toJavaScript(srItemShortType) );
      out.print(_jspx_html_data[64]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductFindItemPrompt")) );
      out.print(_jspx_html_data[65]); 
      out.print( langId );
      out.print(_jspx_html_data[66]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractPricingCustomInvalidPrice")) );
      out.print(_jspx_html_data[67]); 
      // totalResults always equals totalSize here and is written twice, followed by the clamped
      // page bounds, the page size and the page count.
      out.print( totalResults );
      out.print(_jspx_html_data[68]); 
      out.print( totalResults );
      out.print(_jspx_html_data[69]); 
      out.print( startIndex );
      out.print(_jspx_html_data[70]); 
      out.print( endIndex );
      out.print(_jspx_html_data[71]); 
      out.print( listSize );
      out.print(_jspx_html_data[72]); 
      out.print( totalPages );
      out.print(_jspx_html_data[73]); 
      // The control panel is built from the page count and the total size computed above, under
      // the page name contract.ContractPricingCustomResultsTable.
      out.print( comm.addControlPanel("contract.ContractPricingCustomResultsTable",totalPages,totalSize,cmdLocale ));
      out.print(_jspx_html_data[74]); 
      out.print( comm.startDlistTable((String) contractNLS.get("contractProductSearchSummary")) );
      out.print(_jspx_html_data[75]); 
      out.print( comm.startDlistRowHeading() );
      out.print(_jspx_html_data[76]); 
      out.print( comm.addDlistCheckHeading() );
      out.print(_jspx_html_data[77]); 
      // Sortable headings pass their column key and whether it equals orderBy, so only the current
      // sort column is flagged. With the default "CATENTDESC.NAME" only the name heading is
      // marked.
      out.print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductSKUHeading"), "CATENTRY.PARTNUMBER", orderBy.equals("CATENTRY.PARTNUMBER")) );
      out.print(_jspx_html_data[78]); 
      out.print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductNameHeading"), "CATENTDESC.NAME", orderBy.equals("CATENTDESC.NAME")) );
      out.print(_jspx_html_data[79]); 
      out.print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductShortHeading"), "CATENTDESC.SHORTDESCRIPTION", orderBy.equals("CATENTDESC.SHORTDESCRIPTION")) );
      out.print(_jspx_html_data[80]); 
      // Type, SKU count and price headings pass a null key and false, so they are never marked as
      // the sort column.
      out.print( comm.addDlistColumnHeading((String) contractNLS.get("contractProductSearchResultsProductType"), null, false) );
      out.print(_jspx_html_data[81]); 
      out.print( comm.addDlistColumnHeading((String) contractNLS.get("contractProductSearchResultsSKUs"), null, false) );
      out.print(_jspx_html_data[82]); 
      // The price heading text includes an empty span with id priceCurrencySpan after the
      // localized label.
      out.print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductPriceHeading") +" (<span id=priceCurrencySpan></span>)", null, false) );
      out.print(_jspx_html_data[83]); 
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[84]); 
      out.print( comm.endDlistTable() );
      out.print(_jspx_html_data[85]); 
      out.print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchEmpty")) );
      out.print(_jspx_html_data[86]); 
} catch (Exception e) { throw e; }
      out.print(_jspx_html_data[87]);
    } catch( Exception ex ) {
      // Buffered, not yet flushed output is discarded so the error handling does not follow a
      // partly written page.
      if( out != null && out.getBufferSize() != 0 ) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException( ex );
      else throw new ServletException( ex );
    } catch( Throwable t ) {
      if( out != null && out.getBufferSize() != 0 ) {
        out.clearBuffer();
      }
      // A non-Exception Throwable is wrapped in an Exception carrying its message, because
      // handlePageException is called here with an Exception.
      if (pageContext != null) pageContext.handlePageException( new Exception( t.getMessage(), t ) );
      else throw new ServletException( t );
    } finally {
      if (out != null) {
        out.flush();
      }
      // The page context is released only when the factory was obtained, which happens after the
      // fragments are loaded.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
