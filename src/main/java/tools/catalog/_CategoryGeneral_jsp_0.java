/*
 * Renders the General page for a catalog category as HTML. Static markup chunks are loaded once
 * from a serialized data table and written in a fixed order, with values computed per request
 * printed between them. Each request takes locale, store and language from the CommandContext
 * request attribute. In update mode it also looks up the category's identifier, name and short
 * description, and for B2B stores the category's product-set link in the master catalog. These
 * values are escaped for JavaScript and printed with localized captions from catalog.CategoryNLS,
 * and _jspService must have _jspx_init load the table before any chunk index is printed.
 */
package tools.catalog;

import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupProductSetRelAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

public class _CategoryGeneral_jsp_0 extends HttpJspBase {
	/**
	 * Markup chunks printed by index in _jspService; null until _jspx_init deserializes the table,
	 * and shared by every instance because it is static.
	 */
	static char[][]	_jspx_html_data	= null;

	final static String fHeader = "";

	/**
	 * Set after the first successful _jspx_init so later requests skip reloading; volatile so
	 * other request threads see the change.
	 */
	private static volatile boolean _jspx_inited = false;

	/**
	 * Guards setBooleanIgnoreException so the servlet init parameter is read only on the first
	 * request.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Deserializes the char[][] table from the class-path resource named after this page. A
	 * missing resource gives a null stream, so the ObjectInputStream constructor fails; that
	 * failure, like any read or cast failure, surfaces as JasperException and leaves
	 * _jspx_html_data null.
	 */
	public final void _jspx_init() throws JasperException {
		InputStream in = null;
		ObjectInputStream ois = null;

		/*
		 * read the data table
		 */

		int imax = 0;

		try {
			in = getClass().getClassLoader().getResourceAsStream(
					"tools/catalog/_CategoryGeneral_jsp_0.dat");
			ois = new ObjectInputStream(in);
			_jspx_html_data = (char[][]) ois.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream beneath it; the else branch
			// covers a failure while wrapping, when only the raw stream is open.
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					/* ignore */
				}
			} else if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					/* ignore */
				}
			}
		}
	}

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		Object session = null;
		Object application = null;
		JspWriter out = null;
		Object page = this;
		Object _jspx_out = null;

		// Called outside the try block, so a failure here propagates directly instead of going
		// through handlePageException.
		setBooleanIgnoreException();

		try {
			// The flag is set only after a successful load, so a failed load is tried again on the
			// next request.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// No error page, no session, an 8192-character buffer and autoflush; until the buffer
			// fills and flushes, the response stays uncommitted and the header calls below can
			// still take effect.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					"", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();

			out.print(_jspx_html_data[0]);

			/**
			 * 
			 * Display Category General page.
			 * 
			 */
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);
			out.print(_jspx_html_data[4]);
			// Replaces the Cp1252 charset set earlier; the servlet API honours this only while the
			// response is uncommitted.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[5]);
			// Together these three headers tell browsers and proxies not to cache the page, so
			// each visit shows current category data.
			response.setHeader("Pragma", "No-cache"); //$NON-NLS-02$
			out.print(_jspx_html_data[6]);
			response.setDateHeader("Expires", 0); //$NON-NLS-02$
			out.print(_jspx_html_data[7]);
			response.setHeader("Cache-Control", "no-cache"); //$NON-NLS-02$
			out.print(_jspx_html_data[8]);
			out.print(_jspx_html_data[9]);
			out.print(_jspx_html_data[10]);

			//
			// get the command context and all it's kiddies
			CommandContext cmdContext = (CommandContext) request
					.getAttribute("CommandContext");

			//
			// get some command context thingies
			Locale jLocale = cmdContext.getLocale();
			cmdContext.getCurrency();
			Hashtable rB = (Hashtable) ResourceDirectory.lookup(
					"catalog.CategoryNLS", jLocale);

			String storeId = cmdContext.getStoreId().toString();
			String langId = cmdContext.getLanguageId().toString();
			try {

				//
				// determine mode of operation (create/update/delete)
				String sCatGroupId = request.getParameter("categoryId"); //$NON-NLS-02$
				String sParam = request.getParameter("bCreate"); //$NON-NLS-02$
				Boolean bCreate = null;
				// Only the exact lowercase string true selects create mode; a missing parameter or
				// a value such as TRUE means update mode.
				if (sParam != null && sParam.equals("true")) { //$NON-NLS-02$
					bCreate = new Boolean(true);
				} else {
					bCreate = new Boolean(false);
				}

				String sIdentifier = ""; //$NON-NLS-02$
				String sName = ""; //$NON-NLS-02$
				String sShortDesc = ""; // $NON-NLS-02$
				String sContractsEnabled = "false"; //$NON-NLS-02$
				String sMasterCatId = null;
				String sProductSetId = ""; //$NON-NLS-02$

				//
				// specify business rules for columns of catgroup table
				int iMaxLength = 0;

				// Get the store's type and master catalog reference number
				boolean bB2BStore = true;
				try {

					// Store type and master catalog are read before the mode check because the B2B
					// scan and the printed output both use them. Any failure marks the store
					// non-B2B; if it happens before the master catalog is read, sMasterCatId stays
					// null and is printed as the text null.
					StoreAccessBean saStore = new StoreAccessBean();

					saStore.setInitKey_storeEntityId(storeId);

					sMasterCatId = saStore.getMasterCatalog()
							.getCatalogReferenceNumber();

					bB2BStore = saStore.getStoreType().equals("B2B");

				} catch (Exception e) {
					bB2BStore = false;
				}

				sContractsEnabled = "false";

				if (bCreate.booleanValue()) {

					//
					// creating a new category, use blank defaults

				} else {

					//
					// we're updating an existing category, so
					// get the category identifier

					CatalogGroupAccessBean agCategory = null;
					try {
						agCategory = new CatalogGroupAccessBean();
						agCategory
								.setInitKey_catalogGroupReferenceNumber(sCatGroupId);
						// Loads the category row for the given reference number; any failure, such
						// as a missing category, ends in the catch, which blanks the identifier.
						agCategory.refreshCopyHelper();
						sIdentifier = agCategory.getIdentifier();
					}

					catch (Exception e) {
						agCategory = null;
						sIdentifier = ""; //$NON-NLS-02$
					}

					//
					// get the category name and short description

					String sTmpName = null; //$NON-NLS-02$
					String sTmpShortDesc = null; //$NON-NLS-02$

					CatalogGroupDescriptionAccessBean agCategoryDesc = null;
					try {
						agCategoryDesc = new CatalogGroupDescriptionAccessBean();
						agCategoryDesc
								.setInitKey_catalogGroupReferenceNumber(sCatGroupId);
						agCategoryDesc.setInitKey_language_id(langId);
						agCategoryDesc.refreshCopyHelper();
						sTmpName = agCategoryDesc.getName();
						sTmpShortDesc = agCategoryDesc.getShortDescription();
					} catch (Exception e) {
						// A failure after getName succeeded keeps the name already read; for
						// example, if getShortDescription throws, the name survives and only the
						// short description is blanked.
						sTmpName = sTmpName != null ? sTmpName : ""; //$NON-NLS-02$
						sTmpShortDesc = "";
					}

					//
					// convert to display strings for JavaScript
					//

					sName = sTmpName != null ? UIUtil
							.toJavaScript(sTmpName) : ""; //$NON-NLS-02$
					sIdentifier = sIdentifier != null ? UIUtil
							.toJavaScript(sIdentifier) : ""; //$NON-NLS-02$
					sShortDesc = sTmpShortDesc != null ? UIUtil
							.toJavaScript(sTmpShortDesc) : ""; //$NON-NLS-02$

					if (bB2BStore) {
						try {
							// Scans the category's product-set relations for one in this store's
							// master catalog. The first match enables contracts and records its
							// escaped product-set id, and later matches are ignored. Any
							// exception, including a non-numeric categoryId rejected by new Long,
							// resets contracts to false.
							Enumeration evTemp = new CatalogGroupProductSetRelAccessBean()
									.findByCatGroupId(new Long(sCatGroupId));

							for (; evTemp.hasMoreElements();) {
								CatalogGroupProductSetRelAccessBean agPSDTemp = (CatalogGroupProductSetRelAccessBean) evTemp
										.nextElement();

								if (sMasterCatId.equals(agPSDTemp
										.getCatalogId())) {
									sContractsEnabled = "true";
									sProductSetId = agPSDTemp.getProductSetId();
									sProductSetId = sProductSetId != null ? UIUtil
											.toJavaScript(sProductSetId)
											: "";
									break;
								}
							}
						} catch (Exception e) {
							sContractsEnabled = "false";
						}
					}
				}

				// Each chunk index is paired with the value printed after it, so adding a value
				// means changing the data table and these indexes together.
				out.print(_jspx_html_data[11]);
				out.print(UIUtil.toHTML((String) (rB
						.get("categoryGeneralTitle"))));
				out.print(_jspx_html_data[12]);
				out.print(_jspx_html_data[13]);
				out.print(UIUtil.getCSSFile(jLocale));
				out.print(_jspx_html_data[14]);
				out.print(sIdentifier);
				out.print(_jspx_html_data[15]);
				out.print(sName);
				out.print(_jspx_html_data[16]);
				out.print(sShortDesc);
				out.print(_jspx_html_data[17]);
				out.print(sContractsEnabled);
				out.print(_jspx_html_data[18]);
				out.print(sMasterCatId);
				out.print(_jspx_html_data[19]);
				out.print(sProductSetId);
				out.print(_jspx_html_data[20]);
				// Chunks 21, 23 and 32 to 33 are printed only for B2B stores.
				if (bB2BStore) {
					out.print(_jspx_html_data[21]);
				}

				out.print(_jspx_html_data[22]);

				if (bB2BStore) {
					out.print(_jspx_html_data[23]);
				}

				out.print(_jspx_html_data[24]);
				out.print(UIUtil
						.toJavaScript((String) (rB.get("missname"))));
				out.print(_jspx_html_data[25]);
				out.print(UIUtil
						.toJavaScript((String) (rB.get("misscode"))));
				out.print(_jspx_html_data[26]);
				out.print(UIUtil
						.toJavaScript((String) (rB.get("fieldSizeExceeded"))));
				out.print(_jspx_html_data[27]);
				out.print(UIUtil
						.toHTML((String) (rB.get("categoryGeneralTitle"))));
				out.print(_jspx_html_data[28]);
				out.print(UIUtil.toHTML((String) (rB.get("categoryCode_caption"))));
				out.print(_jspx_html_data[29]);
				out.print(UIUtil
						.toHTML((String) (rB.get("categoryName_caption"))));
				out.print(_jspx_html_data[30]);
				out.print(UIUtil
						.toHTML((String) (rB.get("categoryDescription"))));
				out.print(_jspx_html_data[31]);
				if (bB2BStore) {
					out.print(_jspx_html_data[32]);
					out.print(UIUtil
							.toHTML((String) (rB.get("categoryContracts"))));
					out.print(_jspx_html_data[33]);
				}
				out.print(_jspx_html_data[34]);
			} catch (Exception e) {
				ExceptionHandler.displayJspException(request, response, e);
			}

			out.print(_jspx_html_data[35]);
		} catch (Exception e) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(e);
			else
				throw new ServletException(e.getMessage(), e);
			return;
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Errors are wrapped into an Exception that keeps their message and cause.
			Exception e = new Exception(t.getMessage(), t);
			if (pageContext != null)
				pageContext.handlePageException(e);
			else
				throw new ServletException(e.getMessage(), e);
			return;
		} finally {
			if (out != null)
				out.flush();
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Reads the jsp.repeatTag.ignoreException init parameter once per class; a case-insensitive
	 * true sets throwException to false, otherwise it keeps its default of true.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String val = getServletConfig().getInitParameter(
				"jsp.repeatTag.ignoreException");
		if (val != null && val.toLowerCase().equals("true"))
			throwException = false;
	}

}
