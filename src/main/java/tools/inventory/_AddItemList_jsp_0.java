/*
 * Renders an HTML page listing one page of items found by a search on SKU and item name, with a
 * checkbox for each row and localized column headings and messages. Static text chunks are read
 * once per class from a serialized char[][] classpath resource and printed in index order, with
 * dynamic values printed between them. Each request takes its store, language and locale from a
 * CommandContext request attribute. These and the searchSKU and searchItemName parameters go into
 * a request-scoped result-list bean, which DataBeanManager then activates. The startindex and
 * listsize parameters pick which slice of the results becomes table rows.
 */
package tools.inventory;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.inventory.beans.ItemSearchResultDataBean;
import com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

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

public class _AddItemList_jsp_0 extends HttpJspBase { 
	/**
	 * Text chunks shared by every instance and filled by _jspx_init; _jspService prints them by
	 * fixed index, so the resource must hold at least 55 entries.
	 */
	static char[][] htmlData = null;
	static final String header = "";
	/**
	 * Set only after _jspx_init returns normally, so a failed load is tried again on the next
	 * request; volatile makes the set flag visible to other request threads.
	 */
	private static volatile boolean htmlDataLoaded = false;
	/**
	 * Makes setBooleanIgnoreException read the init parameter only on its first call for this
	 * class.
	 */
	private static boolean checkedIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Any failure becomes a JasperException without a cause: a missing resource (a null stream
	 * makes ObjectInputStream throw), a read error, or an object that is not a char[][].
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream dataIn = null;
		InputStream in = null;
		int bufferSize = 0;
		try {
			in = this.getClass().getClassLoader().getResourceAsStream(
					"tools/inventory/_AddItemList_jsp_0.dat");
			dataIn = new ObjectInputStream(in);
			htmlData = (char[][]) dataIn.readObject();
			} catch (Exception e)  {
				throw new JasperException("Unable to open data file");
			} finally {
				// Closing the object stream also closes the stream it wraps, so in is closed
				// directly only when wrapping failed; close errors are ignored.
				if (dataIn != null) {
					try {
						dataIn.close();
				    } catch (IOException e) {
						}
					} else if (in != null) {
					try { in.close(); } catch (IOException e) {}
					}
				}
		}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		setBooleanIgnoreException();
		try {
			if (!htmlDataLoaded) {
				this._jspx_init();
				htmlDataLoaded = true;
				}
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The writer has an 8192-char buffer with autoflush, so the headers set further down
			// only take effect if that much output has not yet been flushed.
			pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			out.print(htmlData[0]);
			out.print(htmlData[1]);
			out.print(htmlData[2]);
			out.print(htmlData[3]);
			out.print(htmlData[4]);
			out.print(htmlData[5]);
			out.print(htmlData[6]);
			out.print(htmlData[7]);
			out.print(htmlData[8]);
			out.print(htmlData[9]);
			out.print(htmlData[10]);
			out.print(htmlData[11]);
			out.print(htmlData[12]);
			out.print(htmlData[13]);
			out.print(htmlData[14]);
			out.print(htmlData[15]);
			response.setContentType("text/html;charset=UTF-8");
			out.print(htmlData[16]);
			// The no-cache headers keep browsers from reusing an old result list, so each request
			// runs the search again.
			response.setHeader("Pragma", "No-cache");
			out.print(htmlData[17]);
			response.setDateHeader("Expires", 0);
			out.print(htmlData[18]);
			response.setHeader("Cache-Control", "no-cache");
			out.print(htmlData[19]);
			out.print(htmlData[20]);
			out.print(htmlData[21]);
			ItemSearchResultListDataBean itemList = null;
			boolean itemListCreated = false;
			//  jsp:useBean
			synchronized (request) {
				itemList = (com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean) pageContext
						.getAttribute("itemList",
								pageContext.REQUEST_SCOPE);
				if (itemList == null) {
					itemListCreated = true;
					try {
						itemList = (com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean) java.beans.Beans
								.instantiate(this.getClass().getClassLoader(),"com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean");
						} catch (Exception e) {
						throw new ServletException(
								" Cannot create bean of class com.ibm.commerce.inventory.beans.ItemSearchResultListDataBean");
						}
					pageContext.setAttribute("itemList", itemList,
							pageContext.REQUEST_SCOPE);
					}
				}
			// Chunk 22 is printed only when this request created the bean.
			if (itemListCreated) {
				out.print(htmlData[22]);
				}
			out.print(htmlData[23]);
			String storeId = null;
			String searchItemName, searchSKU;
			int count = 0;
			// A CommandContext attribute is required; without it the next line throws
			// NullPointerException, which the generic catch below handles.
			CommandContext commCtx = (CommandContext) request
					.getAttribute("CommandContext");
			commCtx.getUserId();
			Locale jLocale = commCtx.getLocale();
			Hashtable vendorPurchaseNLS = (Hashtable) ResourceDirectory.lookup(
					"inventory.VendorPurchaseNLS", jLocale);
			storeId = commCtx.getStoreId().toString();
			itemList.setStoreentId(storeId);
			itemList.setLanguageId(commCtx.getLanguageId().toString());
			searchItemName = request.getParameter("searchItemName");
			searchSKU = request.getParameter("searchSKU");
			// Null parameters go into the bean unchanged; the search filters must be set before
			// activate, which fills the bean from them.
			itemList.setPartNumber(searchSKU);
			itemList.setShortDescription(searchItemName);
			DataBeanManager.activate(itemList, request);
			ItemSearchResultDataBean[] items = itemList.getItemSearchResultList();
			// count stays 0 when activation gives no result array.
			if (items != null) {
				count = items.length;
				}
			out.print(htmlData[24]);
			out.print("");
			out.print(htmlData[25]);
			out.print(UIUtil.getCSSFile(jLocale));
			out.print(htmlData[26]);
			out.print(count);
			out.print(htmlData[27]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS.get("noneSelected")));
			out.print(htmlData[28]);
			out.print(UIUtil.toJavaScript((String) vendorPurchaseNLS.get("tooManySelected")));
			out.print(htmlData[29]);
			// Both parameters are required: a missing or non-numeric value throws
			// NumberFormatException, and listsize 0 makes the totalPage division throw
			// ArithmeticException.
			int startIndex = Integer
					.parseInt(request.getParameter("startindex"));
			int listSize = Integer.parseInt(request.getParameter("listsize"));
			// Exclusive end of this page's slice, clamped to count below.
			int eEndIndex = startIndex + listSize;
			int ii = 0;
			int rowselect = 1;
			int size = count;
			// Rounds up to include the last, partial page, e.g. 25 items with listSize 10 gives 3.
			int totalPage = (size + listSize - 1) / listSize;
			String STRING_ONE = "1";
			out.print(htmlData[30]);
			out.print(comm.addControlPanel("inventory.VendorPurchase", totalPage, size, jLocale));
			out.print(htmlData[31]);
			out.print(UIUtil.toJavaScript(vendorPurchaseNLS.get("itemSearchDirections")));
			out.print(htmlData[32]);
			out.print(comm.startDlistTable((String) vendorPurchaseNLS.get("itemSearchResultTableSum")));
			out.print(htmlData[33]);
			out.print(comm.startDlistRowHeading());
			out.print(htmlData[34]);
			out.print(comm.addDlistCheckHeading());
			out.print(htmlData[35]);
			out.print(htmlData[36]);
			out.print(htmlData[37]);
			out.print(comm.addDlistColumnHeading((String) vendorPurchaseNLS.get("sku"), null, false));
			out.print(htmlData[38]);
			out.print(comm.addDlistColumnHeading((String) vendorPurchaseNLS.get("itemName"), null, false));
			out.print(htmlData[39]);
			out.print(comm.addDlistColumnHeading((String) vendorPurchaseNLS.get("description"), null, false));
			out.print(htmlData[40]);
			out.print(comm.endDlistRow());
			out.print(htmlData[41]);
			// For example, 25 items with startindex 20 and listsize 10 give an end of 30, clamped
			// to 25, so rows 20 to 24 are shown; with count 0 and startindex 0 the loop does not
			// run.
			if (eEndIndex > count) {
				eEndIndex = count;
				}
			for (ii = startIndex; ii < eEndIndex; ii++) {
				ItemSearchResultDataBean item = items[ii];
				String partNumber = item.getPartNumber();
				if (partNumber == null) {
					partNumber = "";
					}
				String resultString = item.getShortDescription();
				if (resultString == null) {
					resultString = "";
					}
				String qtyUnitDesc = item.getQtyUnitDescription();
				if (qtyUnitDesc == null) {
					qtyUnitDesc = "";
					}
				String description = item.getLongDescription();
				if (description == null) {
					description = "";
					}
				out.print(htmlData[42]);
				out.print(comm.startDlistRow(rowselect));
				out.print(htmlData[43]);
				// The checkbox value joins item spec id, part number, short description and
				// quantity unit description with commas, in that order.
				String choice = item.getItemSpcId() + "," + partNumber + "," + resultString + ","
						+ qtyUnitDesc;
				out.print(comm.addDlistCheck(choice, "none"));
				out.print(htmlData[44]);
				// Text columns are HTML-escaped; nulls were turned into empty strings above.
				out.print(comm.addDlistColumn(UIUtil.toHTML(partNumber), "none"));
				out.print(htmlData[45]);
				out.print(comm.addDlistColumn(UIUtil.toHTML(resultString), "none"));
				out.print(htmlData[46]);
				out.print(comm.addDlistColumn(UIUtil.toHTML(description), "none"));
				out.print(htmlData[47]);
				out.print(comm.endDlistRow());
				out.print(htmlData[48]);
				// Switches the value passed to startDlistRow between 1 and 2 for each row.
				if (rowselect == 1) {
					rowselect = 2;
					}
				else {
					rowselect = 1;
					}
				out.print(htmlData[49]);
				}
			out.print(htmlData[50]);
			out.print(comm.endDlistTable());
			out.print(htmlData[51]);
			// The no-items message appears only when the search itself found nothing, not when
			// startindex is past the last item.
			if (count == 0) {
				out.print(htmlData[52]);
				out.print(UIUtil.toJavaScript(vendorPurchaseNLS.get("noItems")));
				out.print(htmlData[53]);
				}
			out.print(htmlData[54]);
			}
		catch (Exception e) {
			// Throws away partly written output before the error page is shown; only a buffered
			// writer has anything to discard.
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
				}
			// Failures before the page context exists, such as a data load error, reach the
			// container as a ServletException.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
			}
	 catch (Throwable e) {
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
				}
			// Non-Exception throwables are rewrapped. Their message and cause are passed on.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(new Exception(e.getMessage(), e));
			}
		finally {
			if (out != null) {
				out.flush();
				}
			// Once a factory was obtained the page context is released on every path, success or
			// error.
			if (factory != null) factory.releasePageContext(pageContext);
			}
		}
	/**
	 * Reads the init parameter on the first call only; a case-insensitive value of "true" sets
	 * throwException to false, and any other value or none leaves it true.
	 */
	private void setBooleanIgnoreException() {
		if (checkedIgnoreException) {
			return;
			}
		checkedIgnoreException = true;
		String ignoreException = getServletConfig().getInitParameter(
				"jsp.repeatTag.ignoreException");
		if (ignoreException != null) {
			if (ignoreException.toLowerCase().equals("true")) {
				throwException = false;
				}
			}
		}
	}
