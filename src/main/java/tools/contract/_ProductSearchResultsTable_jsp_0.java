/*
 * Renders a contract product search results page: static markup chunks are loaded once from a
 * serialized class-path resource, then printed in a fixed order with request values, localized
 * strings and search results placed between them. `_jspService` first calls
 * `setBooleanIgnoreException`, then runs `_jspx_init` on the first request before any `htmlData`
 * index is printed. The search type, `CG` or `CE`, decides which criteria go to the search bean,
 * which column headings are written and which columns each row gets. The static flags and the
 * chunk array belong to the class, so every request shares them.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSearchListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ProductSearchResultsTable_jsp_0 extends HttpJspBase {
    /**
     * Becomes true on the first call to `setBooleanIgnoreException`, so the init parameter is read
     * at most once per class load.
     */
    private static boolean checkedIgnoreException;
    /**
     * Set only after `_jspx_init` returns normally, so a failed load leaves it false and the load
     * is tried again on the next request.
     */
    private static volatile boolean initialized;
    /**
     * Static markup chunks read from the `.dat` resource; `_jspService` prints indexes 0 through
     * 107 at fixed points, so the stored array's order and length must match those indexes.
     */
    static char[][] htmlData;
    /**
     * Printed between chunks 15 and 16; being empty, it adds no output.
     */
    static final String header = "";
    /**
     * Starts true and becomes false only when the init parameter `jsp.repeatTag.ignoreException`
     * equals `true`, ignoring case.
     */
    private static boolean throwException;

    static {
        checkedIgnoreException = false;
        initialized = false;
        throwException = true;
        htmlData = null;
    }

	public _ProductSearchResultsTable_jsp_0() {
	}

	/**
	 * Reads one serialized `char[][]` from the class path into `htmlData`. Any failure, such as a
	 * missing resource or an object of another type, is turned into a `JasperException` with a
	 * fixed message.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream in = null;
		InputStream is = null;
		int jasperBufferSize = 0;
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/contract/_ProductSearchResultsTable_jsp_0.dat");
			in = new ObjectInputStream(is);
			htmlData = (char[][]) in.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the object stream also closes the stream it wraps, so the raw stream is
			// closed directly only when the wrapper was never built; close errors are ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			} else if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Serves one request: sets up the page context and headers, reads the command context and
	 * request properties, runs the product search, writes the paging data and one data block per
	 * result, then writes a sortable table with one row per result.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		Object page = null;
		Object config = null;
		JspWriter out = null;

		page = this;

		// Runs before the try block, so a failure reading the servlet config propagates directly
		// instead of going through the page error handling below.
		setBooleanIgnoreException();

		try {
			// Lazy load on the first request; a `JasperException` from `_jspx_init` goes to the
			// outer catch and leaves `initialized` false.
			if (!initialized) {
				_jspx_init();
				initialized = true;
			}

			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// No error page URL, no session, an 8192-character buffer and autoflush on.
			pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
			ServletContext application = pageContext.getServletContext();
			ServletConfig pageConfig = pageContext.getServletConfig();
			out = pageContext.getOut();

			out.print(htmlData[0]);
			out.print(htmlData[1]);
			out.print(htmlData[2]);
			out.print(htmlData[3]);
			out.print(htmlData[4]);
			// Replaces the `Cp1252` type set above; this takes effect only while the response is
			// still uncommitted, that is, while the chunks already printed fit in the buffer.
			response.setContentType("text/html;charset=UTF-8");
			out.print(htmlData[5]);
			// The three no-cache headers are set between chunks, and each must be set before the
			// response is committed to reach the client; an `Expires` value of 0 is the epoch, a
			// date already past.
			response.setHeader("Pragma", "No-cache");
			out.print(htmlData[6]);
			response.setDateHeader("Expires", 0L);
			out.print(htmlData[7]);
			response.setHeader("Cache-Control", "no-cache");
			out.print(htmlData[8]);
			out.print(htmlData[9]);
			out.print(htmlData[10]);
			out.print(htmlData[11]);
			out.print(htmlData[12]);
//	<b>ProductSearchResultsTable</b> generates the html content for the search results section.
//	It populates the search results table with search results data <b>based on a search type</b>.    

	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	// Without a command context, the page prints a message and stops; the `finally` block still
	// flushes the output and releases the page context.
	if ( cmdContext == null) {
		out.println("CommandContext is null");
		 return;
	}

	// A null language or store ID throws here, and the outer catch handles it as a page exception.
	String languageId = cmdContext.getLanguageId().toString();
	Integer storeId = cmdContext.getStoreId();
	java.util.Locale locale = cmdContext.getLocale();
	cmdContext.getUserId();
	// The store data bean is looked up by the context's store ID and filled in by
	// `DataBeanManager.activate` before its getters are used.
	StoreEntityDataBean storeBean = new StoreEntityDataBean();
	storeBean.setDataBeanKeyStoreEntityId(storeId.toString());
	DataBeanManager.activate(storeBean, request);

    	// Get store-related properties
	String memberId = storeBean.getMemberId().toString();
	String storeIdentifier = storeBean.getIdentifier().toString();
		
	// Look up the resource bundle
	Hashtable resourceTable =  (Hashtable)ResourceDirectory.lookup("contract.contractRB", locale);
	if(resourceTable == null){
		out.println("Contracts resources bundle is null");
	}
	// Each flag becomes 1 only when its request property is a non-empty string; any exception
	// while reading it leaves the flag at 0.
	int findContract_found = 0;
	int findAccount_found = 0;

	try {
		TypedProperty arguments = cmdContext.getRequestProperties();
		String arg = arguments.getString("contractId");
		if (arg != null && arg.length() > 0) {
		    findContract_found = 1;
		}
	} catch (Exception ex) {}

	try {
		TypedProperty arguments = cmdContext.getRequestProperties();
		String arg = arguments.getString("accountId");
		if (arg != null && arg.length() > 0) {
		    findAccount_found = 1;
		}
	} catch (Exception ex) {}

			out.print(htmlData[13]);
			out.print(htmlData[14]);
 
		// Empty-string defaults; they stay empty when the request has no `RequestProperties`
		// attribute.
		String ActionXMLFile = "";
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
		String orderby = ""; //sort by

	// Any exception in the search or the table rendering replaces the rest of this section with
	// the exception text run through `UIUtil.toHTML`, and chunk 107 is still printed afterwards.
	try{
      TypedProperty rp = (TypedProperty)request.getAttribute("RequestProperties");
      if (rp != null) {
		ActionXMLFile = rp.getString("ActionXMLFile");
		catalogId = rp.getString("catalogId");
		categoryId = rp.getString("categoryId");
		categoryDisplayText = rp.getString("categoryDisplayText");
		searchActionType = rp.getString("searchActionType");
		searchSelectionType = rp.getString("searchSelectionType");
		targetView = rp.getString("targetView");
		targetXML = rp.getString("targetXML");		
		srCategoryName = rp.getString("srCategoryName");		
		srCategoryShort = rp.getString("srCategoryShort");		
		srCategoryNameType = rp.getString("srCategoryNameType");		
		srCategoryShortType = rp.getString("srCategoryShortType");		
		srItemSku = rp.getString("srItemSku");		
		srItemName = rp.getString("srItemName");		
		srItemShort = rp.getString("srItemShort");		
		srItemSkuType = rp.getString("srItemSkuType");		
		srItemNameType = rp.getString("srItemNameType");		
		srItemShortType = rp.getString("srItemShortType");		
		// Read from the raw request parameter rather than from `RequestProperties`, and only when
		// that attribute exists.
		orderby = request.getParameter("orderby");					
      }
      
 		// Default sort column by type: `CE` uses `CATENTDESC.NAME` and `CG` uses
 		// `CATGRPDESC.NAME`; other types keep what was read. A null `searchSelectionType` throws
 		// on `equals` and lands in the inner catch.
 		if(orderby == null || orderby.length() == 0) {
			if(searchSelectionType.equals("CE")) {
				orderby = "CATENTDESC.NAME";
			}
			if(searchSelectionType.equals("CG")) {
				orderby = "CATGRPDESC.NAME";
			}
		}

		  ProductSearchListDataBean skuListDB = new ProductSearchListDataBean();
		  skuListDB.setSearchType(searchSelectionType);
		  skuListDB.setStoreID(storeId.toString());
		  skuListDB.setLanguageID(languageId);
		  skuListDB.setCatalogID(catalogId);
		  skuListDB.setOrderBy(orderby);
		  
		// `CG` passes category name and short-description criteria; `CE` also passes the part
		// number. Each `...Like` setter receives the matching type value from the request. Any
		// other type sets no criteria.
		if(searchSelectionType.equals("CG")) {
		  skuListDB.setName(srCategoryName);
		  skuListDB.setNameLike(srCategoryNameType);
		  skuListDB.setShortDescription(srCategoryShort);
		  skuListDB.setShortDescriptionLike(srCategoryShortType);
		}
		else if (searchSelectionType.equals("CE")) {
		  skuListDB.setPartNumber(srItemSku);
		  skuListDB.setPartNumberLike(srItemSkuType);
		  skuListDB.setName(srItemName);
		  skuListDB.setNameLike(srItemNameType);
		  skuListDB.setShortDescription(srItemShort);
		  skuListDB.setShortDescriptionLike(srItemShortType);
		}
		  
		int buttonClicked = 0;
		
		// Both parameters are required; a missing or non-numeric value throws
		// `NumberFormatException`, which the inner catch reports. For example, startindex 20 and
		// listsize 10 give an `indexEnd` of 30.
		int indexBegin = Integer.parseInt(request.getParameter("startindex"));
		int listSize = Integer.parseInt(request.getParameter("listsize")); //list size
		int indexEnd = indexBegin + listSize ;
		int rowselect = 1; //alternates between 1 and 2 from row to row

		skuListDB.setIndexBegin(indexBegin+"");
		skuListDB.setIndexEnd(indexEnd+""); 

		DataBeanManager.activate(skuListDB, request);
		
		int resultSetSize = skuListDB.getResultSetSize();
		// Ceiling division: 23 results with `listSize` 10 give (23 + 9) / 10 = 3 pages, and 0
		// results give 0. A `listSize` of 0 throws `ArithmeticException`.
		int pageCount = (resultSetSize + listSize - 1) / listSize;
		int contractResultSize = resultSetSize;
		// Clamps the end of the last page: continuing the example, an `indexEnd` of 30 with 23
		// results becomes 23.
		if(indexEnd > contractResultSize) indexEnd = contractResultSize;


			out.print(htmlData[15]);
			out.print(header);
			out.print(htmlData[16]);
			out.print(UIUtil.getCSSFile(locale));
			out.print(htmlData[17]);
			out.print(resourceTable.get("contractProductSearchResultsTitle"));
			out.print(htmlData[18]);
			out.print(UIUtil.toJavaScript(searchSelectionType));
			out.print(htmlData[19]);
			out.print(UIUtil.toJavaScript(searchSelectionType));
			out.print(htmlData[20]);
			out.print(UIUtil.toJavaScript(searchSelectionType));
			out.print(htmlData[21]);
			out.print(UIUtil.toJavaScript((String)resourceTable.get("contractProductSearchAtLeastOneItem")));
			out.print(htmlData[22]);
			out.print(UIUtil.toJavaScript(catalogId));
			out.print(htmlData[23]);
			out.print(UIUtil.toJavaScript(categoryId));
			out.print(htmlData[24]);
			out.print(UIUtil.toJavaScript(categoryDisplayText));
			out.print(htmlData[25]);
			out.print(UIUtil.toJavaScript(searchActionType));
			out.print(htmlData[26]);
			out.print(UIUtil.toJavaScript(searchSelectionType));
			out.print(htmlData[27]);
			out.print(UIUtil.toJavaScript(targetView));
			out.print(htmlData[28]);
			out.print(UIUtil.toJavaScript(targetXML));
			out.print(htmlData[29]);
			out.print(UIUtil.toJavaScript(srCategoryName));
			out.print(htmlData[30]);
			out.print(UIUtil.toJavaScript(srCategoryShort));
			out.print(htmlData[31]);
			out.print(UIUtil.toJavaScript(srCategoryNameType));
			out.print(htmlData[32]);
			out.print(UIUtil.toJavaScript(srCategoryShortType));
			out.print(htmlData[33]);
			out.print(UIUtil.toJavaScript(srItemSku));
			out.print(htmlData[34]);
			out.print(UIUtil.toJavaScript(srItemName));
			out.print(htmlData[35]);
			out.print(UIUtil.toJavaScript(srItemShort));
			out.print(htmlData[36]);
			out.print(UIUtil.toJavaScript(srItemSkuType));
			out.print(htmlData[37]);
			out.print(UIUtil.toJavaScript(srItemNameType));
			out.print(htmlData[38]);
			out.print(UIUtil.toJavaScript(srItemShortType));
			out.print(htmlData[39]);
			out.print(resourceTable.get("contractProductFindPanelTitle"));
			out.print(htmlData[40]);

			// Paging values in order: the total count twice, the start index, the clamped end
			// index, the list size and the page count.
			out.print(contractResultSize);
			out.print(htmlData[41]);
			out.print(contractResultSize);
			out.print(htmlData[42]);
			out.print(indexBegin);
			out.print(htmlData[43]);
			out.print(indexEnd);
			out.print(htmlData[44]);
			out.print(listSize);
			out.print(htmlData[45]);
			out.print(pageCount);
			out.print(htmlData[46]);
			
//  Write each result's data together with its owning member's details
		for(int i=0; i<skuListDB.getListSize(); i++)	{
			try {
				MemberDataBean memberDB = new MemberDataBean();
				memberDB.setId(skuListDB.getCatalogListData(i).getMemberID().toString());
				DataBeanManager.activate(memberDB, request);
			
			
			out.print(htmlData[47]);
			out.print(skuListDB.getCatalogListData(i).getID());
			out.print(htmlData[48]);
			out.print(UIUtil.toJavaScript(skuListDB.getCatalogListData(i).getName()));
			out.print(htmlData[49]);
			out.print(skuListDB.getCatalogListData(i).getMemberID());
			out.print(htmlData[50]);
			out.print(UIUtil.toJavaScript(skuListDB.getCatalogListData(i).getIdentifier()));
			out.print(htmlData[51]);
			out.print(UIUtil.toJavaScript(memberDB.getMemberType()));
			out.print(htmlData[52]);
			out.print(UIUtil.toJavaScript(memberDB.getMemberDN()));
			out.print(htmlData[53]);
			out.print(UIUtil.toJavaScript(memberDB.getMemberGroupName()));
			out.print(htmlData[54]);
			out.print(UIUtil.toJavaScript(memberDB.getMemberGroupOwnerMemberType()));
			out.print(htmlData[55]);
			out.print(UIUtil.toJavaScript(memberDB.getMemberGroupOwnerMemberDN()));
			out.print(htmlData[56]);

			} catch (Exception ex) {}
	}	//end for
			out.print(htmlData[57]);
			// The control panel gets the action XML file name, the page count and the total result
			// count.
			out.print(comm.addControlPanel(ActionXMLFile, pageCount, resultSetSize, locale));
			out.print(htmlData[58]);
			out.print(comm.startDlistTable((String)resourceTable.get("contractProductSearchSummary")));
			out.print(htmlData[59]);
			out.print(comm.startDlistRowHeading());
			out.print(htmlData[60]);
			out.print(comm.addDlistCheckHeading(true, "parent.selectDeselectAll();performUpdate(true, this);"));
			out.print(htmlData[61]);

//  Column headings depend on the search type: CG for categories, CE for catalog entries
 if(searchSelectionType.equals("CG")) {
	out.print(htmlData[62]);
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductFindName"),"CATGRPDESC.NAME", orderby.equals("CATGRPDESC.NAME") ));
	out.print(htmlData[63]);
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductFindShortDesc"),"CATGRPDESC.SHORTDESCRIPTION",orderby.equals("CATGRPDESC.SHORTDESCRIPTION") ));
	out.print(htmlData[64]);
}else if (searchSelectionType.equals("CE")) {
	out.print(htmlData[65]);
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductFindSkuSearchString"),"CATENTRY.PARTNUMBER", orderby.equals("CATENTRY.PARTNUMBER") ));
	out.print(htmlData[66]);
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductFindName"),"CATENTDESC.NAME", orderby.equals("CATENTDESC.NAME")) );
	out.print(htmlData[67]);
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductFindShortDesc"),"CATENTDESC.SHORTDESCRIPTION", orderby.equals("CATENTDESC.SHORTDESCRIPTION") ));
	out.print(htmlData[68]);       	
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductSearchResultsProductType"),null,false));
	out.print(htmlData[69]);
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductFindCategory"),"CATGRPDESC.NAME",orderby.equals("CATGRPDESC.NAME") ));
	out.print(htmlData[70]);
	out.print(comm.addDlistColumnHeading((String)resourceTable.get("contractProductSearchResultsSKUs"),null,false));
	out.print(htmlData[71]);
}
	out.print(htmlData[72]);
	out.print(comm.endDlistRow());
	out.print(htmlData[73]);
	// Second pass over the same results, writing one table row each, with the result's ID as the
	// checkbox value.
	for(int i=0; i < skuListDB.getListSize(); i++)	{
	out.print(htmlData[74]);
	out.print(comm.startDlistRow(rowselect));
	out.print(htmlData[75]);
	out.print(comm.addDlistCheck(skuListDB.getCatalogListData(i).getID().toString(),"parent.setChecked();performUpdate(false, this);", skuListDB.getCatalogListData(i).getName()));
	out.print(htmlData[76]);
//  Columns depend on the search type: CG for categories, CE for catalog entries
if(searchSelectionType.equals("CG")) {
	out.print(htmlData[77]);
	out.print(comm.addDlistColumn(UIUtil.toHTML((skuListDB.getCatalogListData(i).getName())), "none"));
	out.print(htmlData[78]);
	out.print(comm.addDlistColumn(UIUtil.toHTML((skuListDB.getCatalogListData(i).getShortDescription())),"none"));
	out.print(htmlData[79]);
}else if(searchSelectionType.equals("CE")) {
	out.print(htmlData[80]);
	out.print(comm.addDlistColumn(UIUtil.toHTML((skuListDB.getCatalogListData(i).getIdentifier())),"none"));
	out.print(htmlData[81]);
	out.print(comm.addDlistColumn(UIUtil.toHTML((skuListDB.getCatalogListData(i).getName())),"none"));	
	out.print(htmlData[82]);
	out.print(comm.addDlistColumn(UIUtil.toHTML((skuListDB.getCatalogListData(i).getShortDescription())),"none"));
    	out.print(htmlData[83]);
	// Maps the entry type to a localized label. A type matching none of the five names writes no
	// type column for that row.
	if (skuListDB.getCatalogListData(i).getCatentryType().equals("ProductBean") ) {
		out.print(htmlData[84]);
		out.print(comm.addDlistColumn((String)resourceTable.get("contractProductSearchResultsProductTypeProduct"),"none"));
		out.print(htmlData[85]);
	} else  if (skuListDB.getCatalogListData(i).getCatentryType().equals("ItemBean") ) {
		out.print(htmlData[86]);
		out.print(comm.addDlistColumn((String)resourceTable.get("contractProductSearchResultsProductTypeItem"),"none"));	
		out.print(htmlData[87]);
	} else  if (skuListDB.getCatalogListData(i).getCatentryType().equals("PackageBean") ) {
		out.print(htmlData[88]);
		out.print(comm.addDlistColumn((String)resourceTable.get("contractProductSearchResultsProductTypePackage"),"none"));
		out.print(htmlData[89]);
	} else  if (skuListDB.getCatalogListData(i).getCatentryType().equals("BundleBean") ) {
		out.print(htmlData[90]);
		out.print(comm.addDlistColumn((String)resourceTable.get("contractProductSearchResultsProductTypeBundle"),"none"));
		out.print(htmlData[91]);
	} else  if (skuListDB.getCatalogListData(i).getCatentryType().equals("DynamicKitBean") ) {
		out.print(htmlData[92]);
		out.print(comm.addDlistColumn((String)resourceTable.get("contractProductSearchResultsProductTypeDynamicKit"),"none"));
		out.print(htmlData[93]);
	}
	out.print(htmlData[94]);
	out.print(comm.addDlistColumn(UIUtil.toHTML((skuListDB.getCatalogListData(i).getCategoryName())),"none"));
	out.print(htmlData[95]);
		// A SKU count of `0` is shown as an empty cell rather than as a zero.
		if (skuListDB.getCatalogListData(i).getNumOfSKUs().toString().equals("0")) {
			out.print(htmlData[96]);
			out.print(comm.addDlistColumn("","none"));
			out.print(htmlData[97]);
		} else {
			out.print(htmlData[98]);
			out.print(comm.addDlistColumn(UIUtil.toHTML((skuListDB.getCatalogListData(i).getNumOfSKUs().toString())),"none"));	
			out.print(htmlData[99]);
		}
	out.print(htmlData[100]);
} 			//end of if...catalog type
	out.print(htmlData[101]);
	out.print(comm.endDlistRow());	
	out.print(htmlData[102]);
// Alternates the row style: rows 0, 1 and 2 get 1, 2 and 1.
if(rowselect == 1) { rowselect = 2;}else{rowselect= 1;}
}	//end of (for)
	out.print(htmlData[103]);
	out.print(comm.endDlistTable());
	out.print(htmlData[104]);
	// With zero results the row loop wrote nothing, so this chunk carries the localized "empty"
	// message instead.
	if ( contractResultSize == 0 ) {
	out.print(htmlData[105]);
	out.print(resourceTable.get("contractProductSearchEmpty"));
	out.print(htmlData[106]);
	}

		  }catch (Exception ex) {
		    out.println(UIUtil.toHTML(ex.toString()));
		  }

			out.print(htmlData[107]);

    } catch (Exception e){
        // Discards buffered but unsent output before error handling; without a page context, the
        // exception is wrapped and thrown as a `ServletException`.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(e);
        pageContext.handlePageException(e);
    } catch (Throwable t){
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext == null) throw new ServletException(t);
        // `handlePageException` is called with an `Exception`, so a non-`Exception` throwable is
        // wrapped with its message and cause.
        pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
        // Runs on every path, including the early return: flushes any remaining output and returns
        // the page context to the factory.
        if (out != null) out.flush();
        if (factory != null) factory.releasePageContext(pageContext);
    }
}

    /**
     * A missing parameter leaves `throwException` true; only the value `true`, in any letter case,
     * turns it off.
     */
    private void setBooleanIgnoreException(){
        if (checkedIgnoreException)
            return;
        checkedIgnoreException = true;
        String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignoreException == null)
            return;
        if (ignoreException.toLowerCase().equals("true"))
            throwException = false;
    }
}
