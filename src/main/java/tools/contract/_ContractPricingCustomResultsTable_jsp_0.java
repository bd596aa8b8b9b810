package tools.contract;

import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractPricingCustomResultsTable_jsp_0 extends HttpJspBase {

  private static volatile boolean _jspx_inited = false;

  public final void _jspx_init() throws org.apache.jasper.JasperException {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    char[][] tmp1 = null;

    try {
      is = ((java.lang.Object) this).getClass().getClassLoader().getResourceAsStream("tools/contract/_ContractPricingCustomResultsTable_jsp_0.dat"); 
      in = new java.io.ObjectInputStream(is);
      tmp1 = (char[][]) in.readObject();
      _jspx_html_data = tmp1;
    }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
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

  static char[][] _jspx_html_data = null;

  final static String fHeader="";

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String val = ((HttpJspBase) this).getServletConfig().getInitParameter(
      "jsp.repeatTag.ignoreException");
    if (val != null && val.toLowerCase().equals("true"))
      throwException = false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object       page = null;
    JspWriter out = null;

    page = this;
    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }

      factory = JspFactory.getDefaultFactory();
      ((ServletResponse) response).setContentType("text/html;charset=Cp1252");
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      ((JspWriter) out).print(_jspx_html_data[0]);
      ((JspWriter) out).print(_jspx_html_data[1]);
      ((JspWriter) out).print(_jspx_html_data[2]);
      ((JspWriter) out).print(_jspx_html_data[3]);
      ((JspWriter) out).print(_jspx_html_data[4]);
      ((ServletResponse) response).setContentType("text/html;charset=UTF-8");
      ((JspWriter) out).print(_jspx_html_data[5]);
      response.setHeader("Pragma", "No-cache");
      ((JspWriter) out).print(_jspx_html_data[6]);
      response.setDateHeader("Expires", 0);
      ((JspWriter) out).print(_jspx_html_data[7]);
      response.setHeader("Cache-Control", "no-cache");
      ((JspWriter) out).print(_jspx_html_data[8]);
      ((JspWriter) out).print(_jspx_html_data[9]);
      ((JspWriter) out).print(_jspx_html_data[10]);
      ((JspWriter) out).print(_jspx_html_data[11]);
      ((JspWriter) out).print(_jspx_html_data[12]); com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext)((javax.servlet.ServletRequest) request).getAttribute("CommandContext");
if (commandContext == null) {
	((JspWriter) out).println("CommandContext is null");
	return;
}
String langId = commandContext.getLanguageId().toString();
Integer storeId = commandContext.getStoreId();
Locale cmdLocale = commandContext.getLocale();
commandContext.getUserId();
com.ibm.commerce.common.beans.StoreEntityDataBean storeEntity = new com.ibm.commerce.common.beans.StoreEntityDataBean();
storeEntity.setDataBeanKeyStoreEntityId(storeId.toString());
com.ibm.commerce.beans.DataBeanManager.activate(storeEntity, request);
String ownerId = storeEntity.getMemberId().toString();
String identifier = storeEntity.getIdentifier().toString();
Hashtable contractNLS = (Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("contract.contractRB", cmdLocale);
if (contractNLS == null) {
	((JspWriter) out).println("Contracts resources bundle is null");
}
boolean initialContractSearch = false;
boolean accountSearch = false;
String contractId = null;
String accountId = null;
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
      ((JspWriter) out).print(_jspx_html_data[13]);
      ((JspWriter) out).print(_jspx_html_data[14]); 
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
	TypedProperty request_properties = (TypedProperty) ((javax.servlet.ServletRequest) request).getAttribute("RequestProperties");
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
		orderBy = ((javax.servlet.ServletRequest) request).getParameter("orderby");
	}

	//Sort by item display parameters, if provided
	if (orderBy == null || orderBy.length() == 0) {
		orderBy = "CATENTDESC.NAME";
	}

	com.ibm.commerce.tools.contract.beans.ProductSearchListDataBean productSearchList = new com.ibm.commerce.tools.contract.beans.ProductSearchListDataBean();
	productSearchList.setSearchType(((javax.servlet.ServletRequest) request).getParameter("searchActionType"));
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
	
	int listSize = Integer.parseInt(((javax.servlet.ServletRequest) request).getParameter("listsize"));
	int startIndex = Integer.parseInt(((javax.servlet.ServletRequest) request).getParameter("startindex")); 
	int endIndex = startIndex + listSize;
	
	productSearchList.setIndexBegin(startIndex + "");
	productSearchList.setIndexEnd(endIndex + "");

	int totalResults = 0;

	com.ibm.commerce.beans.DataBeanManager.activate(productSearchList, request);
	int totalSize = productSearchList.getResultSetSize();

	int totalPages = (int) ((totalSize + listSize - 1) / listSize);
	totalResults = totalSize;

	if (endIndex > totalSize) {
		endIndex = totalSize;
	}
      ((JspWriter) out).print(_jspx_html_data[15]); 
      ((JspWriter) out).print("");
      ((JspWriter) out).print(_jspx_html_data[16]); 
      ((JspWriter) out).print( UIUtil.getCSSFile(cmdLocale) );
      ((JspWriter) out).print(_jspx_html_data[17]); 
      ((JspWriter) out).print( contractNLS.get("contractProductSearchResultsTitle") );
      ((JspWriter) out).print(_jspx_html_data[18]); 

	for (int i = 0; i < productSearchList.getListSize(); i++) {
		com.ibm.commerce.tools.contract.beans.MemberDataBean subject = new com.ibm.commerce.tools.contract.beans.MemberDataBean();
      ((JspWriter) out).print(_jspx_html_data[19]); 
      ((JspWriter) out).print( productSearchList.getCatalogListData(i).getID().toString() );
      ((JspWriter) out).print(_jspx_html_data[20]); 

		subject.setId( productSearchList.getCatalogListData(i).getMemberID().toString());
		com.ibm.commerce.beans.DataBeanManager.activate(subject, request);
		String subjectType = subject.getMemberType();
		String subjectDN = subject.getMemberDN();
		String subjectGroupName = subject.getMemberGroupName();
		String ownerType = subject.getMemberGroupOwnerMemberType();
		String ownerDN = subject.getMemberGroupOwnerMemberDN();
      ((JspWriter) out).print(_jspx_html_data[21]); 
      ((JspWriter) out).print( subjectType );
      ((JspWriter) out).print(_jspx_html_data[22]); 
      ((JspWriter) out).print( subjectDN );
      ((JspWriter) out).print(_jspx_html_data[23]); 
      ((JspWriter) out).print( subjectGroupName );
      ((JspWriter) out).print(_jspx_html_data[24]); 
      ((JspWriter) out).print( ownerType );
      ((JspWriter) out).print(_jspx_html_data[25]); 
      ((JspWriter) out).print( ownerDN );
      ((JspWriter) out).print(_jspx_html_data[26]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) productSearchList.getCatalogListData(i).getIdentifier()) );
      ((JspWriter) out).print(_jspx_html_data[27]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) productSearchList.getCatalogListData(i).getName()) );
      ((JspWriter) out).print(_jspx_html_data[28]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) productSearchList.getCatalogListData(i).getShortDescription()) );
      ((JspWriter) out).print(_jspx_html_data[29]); 
 if (productSearchList.getCatalogListData(i).getCatentryType().equals("ProductBean")) { 
      ((JspWriter) out).print(_jspx_html_data[30]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeProduct")) );
      ((JspWriter) out).print(_jspx_html_data[31]); 
}  else if (productSearchList.getCatalogListData(i).getCatentryType().equals("ItemBean")) {
      ((JspWriter) out).print(_jspx_html_data[32]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeItem")) );
      ((JspWriter) out).print(_jspx_html_data[33]); 
} else if (productSearchList.getCatalogListData(i).getCatentryType().equals("PackageBean")) {
      ((JspWriter) out).print(_jspx_html_data[34]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypePackage")) );
      ((JspWriter) out).print(_jspx_html_data[35]); 
} else if (productSearchList.getCatalogListData(i).getCatentryType().equals("BundleBean")) {
      ((JspWriter) out).print(_jspx_html_data[36]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeBundle")) );
      ((JspWriter) out).print(_jspx_html_data[37]); 
} else if (productSearchList.getCatalogListData(i).getCatentryType().equals("DynamicKitBean")) {
      ((JspWriter) out).print(_jspx_html_data[38]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchResultsProductTypeDynamicKit")) );
      ((JspWriter) out).print(_jspx_html_data[39]); 
} 
      ((JspWriter) out).print(_jspx_html_data[40]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) productSearchList.getCatalogListData(i).getNumOfSKUs().toString()) );
      ((JspWriter) out).print(_jspx_html_data[41]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) productSearchList.getCatalogListData(i).getPublished()) );
      ((JspWriter) out).print(_jspx_html_data[42]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) productSearchList.getCatalogListData(i).getQuantityUnit()) );
      ((JspWriter) out).print(_jspx_html_data[43]); 
} 
      ((JspWriter) out).print(_jspx_html_data[44]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchPriceMustBeDefined")) );
      ((JspWriter) out).print(_jspx_html_data[45]); 
      ((JspWriter) out).print( langId );
      ((JspWriter) out).print(_jspx_html_data[46]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchAtLeastOneItem")) );
      ((JspWriter) out).print(_jspx_html_data[47]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(catalogId) );
      ((JspWriter) out).print(_jspx_html_data[48]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(categoryId) );
      ((JspWriter) out).print(_jspx_html_data[49]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(categoryDisplayText) );
      ((JspWriter) out).print(_jspx_html_data[50]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(searchActionType) );
      ((JspWriter) out).print(_jspx_html_data[51]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(searchSelectionType) );
      ((JspWriter) out).print(_jspx_html_data[52]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(targetView) );
      ((JspWriter) out).print(_jspx_html_data[53]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(targetXML) );
      ((JspWriter) out).print(_jspx_html_data[54]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srCategoryName) );
      ((JspWriter) out).print(_jspx_html_data[55]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srCategoryShort) );
      ((JspWriter) out).print(_jspx_html_data[56]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srCategoryNameType) );
      ((JspWriter) out).print(_jspx_html_data[57]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srCategoryShortType) );
      ((JspWriter) out).print(_jspx_html_data[58]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srItemSku) );
      ((JspWriter) out).print(_jspx_html_data[59]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srItemName) );
      ((JspWriter) out).print(_jspx_html_data[60]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srItemShort) );
      ((JspWriter) out).print(_jspx_html_data[61]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srItemSkuType) );
      ((JspWriter) out).print(_jspx_html_data[62]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srItemNameType) );
      ((JspWriter) out).print(_jspx_html_data[63]); 
      ((JspWriter) out).print( UIUtil.toJavaScript(srItemShortType) );
      ((JspWriter) out).print(_jspx_html_data[64]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductFindItemPrompt")) );
      ((JspWriter) out).print(_jspx_html_data[65]); 
      ((JspWriter) out).print( langId );
      ((JspWriter) out).print(_jspx_html_data[66]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractPricingCustomInvalidPrice")) );
      ((JspWriter) out).print(_jspx_html_data[67]); 
      ((JspWriter) out).print( totalResults );
      ((JspWriter) out).print(_jspx_html_data[68]); 
      ((JspWriter) out).print( totalResults );
      ((JspWriter) out).print(_jspx_html_data[69]); 
      ((JspWriter) out).print( startIndex );
      ((JspWriter) out).print(_jspx_html_data[70]); 
      ((JspWriter) out).print( endIndex );
      ((JspWriter) out).print(_jspx_html_data[71]); 
      ((JspWriter) out).print( listSize );
      ((JspWriter) out).print(_jspx_html_data[72]); 
      ((JspWriter) out).print( totalPages );
      ((JspWriter) out).print(_jspx_html_data[73]); 
      ((JspWriter) out).print( comm.addControlPanel("contract.ContractPricingCustomResultsTable",totalPages,totalSize,cmdLocale ));
      ((JspWriter) out).print(_jspx_html_data[74]); 
      ((JspWriter) out).print( comm.startDlistTable((String) contractNLS.get("contractProductSearchSummary")) );
      ((JspWriter) out).print(_jspx_html_data[75]); 
      ((JspWriter) out).print( comm.startDlistRowHeading() );
      ((JspWriter) out).print(_jspx_html_data[76]); 
      ((JspWriter) out).print( comm.addDlistCheckHeading() );
      ((JspWriter) out).print(_jspx_html_data[77]); 
      ((JspWriter) out).print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductSKUHeading"), "CATENTRY.PARTNUMBER", orderBy.equals("CATENTRY.PARTNUMBER")) );
      ((JspWriter) out).print(_jspx_html_data[78]); 
      ((JspWriter) out).print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductNameHeading"), "CATENTDESC.NAME", orderBy.equals("CATENTDESC.NAME")) );
      ((JspWriter) out).print(_jspx_html_data[79]); 
      ((JspWriter) out).print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductShortHeading"), "CATENTDESC.SHORTDESCRIPTION", orderBy.equals("CATENTDESC.SHORTDESCRIPTION")) );
      ((JspWriter) out).print(_jspx_html_data[80]); 
      ((JspWriter) out).print( comm.addDlistColumnHeading((String) contractNLS.get("contractProductSearchResultsProductType"), null, false) );
      ((JspWriter) out).print(_jspx_html_data[81]); 
      ((JspWriter) out).print( comm.addDlistColumnHeading((String) contractNLS.get("contractProductSearchResultsSKUs"), null, false) );
      ((JspWriter) out).print(_jspx_html_data[82]); 
      ((JspWriter) out).print( comm.addDlistColumnHeading((String) contractNLS.get("contractCustomPriceListProductPriceHeading") +" (<span id=priceCurrencySpan></span>)", null, false) );
      ((JspWriter) out).print(_jspx_html_data[83]); 
      ((JspWriter) out).print( comm.endDlistRow() );
      ((JspWriter) out).print(_jspx_html_data[84]); 
      ((JspWriter) out).print( comm.endDlistTable() );
      ((JspWriter) out).print(_jspx_html_data[85]); 
      ((JspWriter) out).print( UIUtil.toJavaScript((String) contractNLS.get("contractProductSearchEmpty")) );
      ((JspWriter) out).print(_jspx_html_data[86]); 
} catch (Exception e) { throw e; }
      ((JspWriter) out).print(_jspx_html_data[87]);
    } catch( Exception ex ) {
      if( out != null && out.getBufferSize() != 0 ) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException( ex );
      else throw new ServletException( ex );
    } catch( Throwable t ) {
      if( out != null && out.getBufferSize() != 0 ) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException( new Exception( t.getMessage(), t ) );
      else throw new ServletException( t );
    } finally {
      if (out != null) {
        out.flush();
      }
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
