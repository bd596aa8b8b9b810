/*
 * Renders the purchase order list page for a contract or account. Each request writes text chunks
 * from _jspx_html_data in a fixed order, filled in with values from the CommandContext, the
 * contract resource bundle and, when an accountId is present, a PurchaseOrderTCDataBean.
 * _jspx_init must fill the chunk array before _jspService indexes it, and _jspService ensures this
 * through the static _jspx_inited flag on the first request. The store bean and the resource
 * bundle are looked up from the command context's store id and locale. Any exception thrown in the
 * page body clears the buffered output and goes to the page context's exception handling.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _ContractPurchaseOrderList_jsp_0 extends HttpJspBase {

	/**
	 * Shared by all instances and requests. Each index holds one fixed stretch of page text, and
	 * _jspService reads indices 0 to 67, so the loaded array needs at least 68 entries.
	 */
	static char[][] _jspx_html_data = null;

	/**
	 * Fills the chunk array by deserializing a resource named after this class from the class
	 * loader path. Any failure, including a missing resource for which getResourceAsStream returns
	 * null, comes out as a JasperException with a fixed message.
	 */
	public final void _jspx_init() throws JasperException {
		java.io.ObjectInputStream in = null;
		java.io.InputStream is = null;
		int dataLength = 0;
		try {
			is = this.getClass().getClassLoader()
					.getResourceAsStream("tools/contract/_ContractPurchaseOrderList_jsp_0.dat");
			in = new java.io.ObjectInputStream(is);
			_jspx_html_data = (char[][]) in.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the object stream also closes the stream it wraps, so the raw stream is
			// closed on its own only when the wrapper was never built. Close failures are ignored
			// so that they cannot replace the outcome of the load.
			if (in != null) {
				try {
					in.close();
				} catch (java.io.IOException ex) {
				}
			} else if (is != null) {
				try {
					is.close();
				} catch (java.io.IOException ex) {
				}
			}
		}
	}
	static final String fHeader = "";

	/**
	 * Writes the whole page for one request. The order of the print calls is the page order, so
	 * moving a call moves its output relative to the surrounding chunks.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
			ServletException {
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		setBooleanIgnoreException();

		try {
			// Until _jspx_inited is set, every request retries the load. If the resource cannot be
			// read, pageContext is still null here, so each request ends with a ServletException
			// from the catch block below.
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The arguments ask for no error page URL, no session, an 8192-character buffer and
			// autoflush on; the catch blocks rely on this buffer to clear output that has not been
			// sent yet.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

			//jsp content
			out.print(_jspx_html_data[0]);
			out.print(_jspx_html_data[1]);
			out.print(_jspx_html_data[2]);
			out.print(_jspx_html_data[3]);
			out.print(_jspx_html_data[4]);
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
			out.print(_jspx_html_data[12]);
			//Begin
			//=============================================================== 
			// Get property values
			//===============================================================

			CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
			// Without a CommandContext request attribute only this message is written, and every
			// chunk from index 13 on is skipped.
			if (cmdContext == null) {
				out.println("CommandContext is null");
			} else {
				//Command Context Properties

				Integer langId = cmdContext.getLanguageId();
				String languageId = langId.toString();

				Integer jStoreId = cmdContext.getStoreId();
				String storeId = jStoreId.toString();

				Locale jLocale = cmdContext.getLocale();

				cmdContext.getUserId();

				//======================================================
				// Required DataBeans
				//=====================================================
				StoreEntityDataBean store = new StoreEntityDataBean();
				// The store bean is keyed by the command context's store id and must be activated
				// before its getters are called. A null member id or identifier makes the toString
				// calls throw, which ends the request in the outer exception handling.
				store.setDataBeanKeyStoreEntityId(storeId);
				DataBeanManager.activate(store, request);
				store.getMemberId().toString();
				store.getIdentifier().toString();

				//======================================================
				// Resource Bundle
				//=====================================================
				Hashtable r = (Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("contract.contractRB",
						jLocale);

				if (r == null) {
					out.println("Contracts resources bundle is null");
				}

				//==================================================================
				// Actual JSP code starts here
				//===================================================================

				boolean atContract = false;
				boolean atAccount = false;
				String parentId = null;

				try {
					parentId = cmdContext.getRequestProperties().getString("contractId");
					if ((parentId != null) && (parentId.length() > 0)) {
						atContract = true;
					}
				} catch (Exception e) {
				}

				// Each lookup has its own try block, so a missing or unreadable property only
				// leaves its flag false. Because parentId is reset and then read from accountId,
				// after both blocks it holds the account id or null, and the contract id only sets
				// atContract.
				try {
					parentId = null;
					parentId = cmdContext.getRequestProperties().getString("accountId");
					if ((parentId != null) && (parentId.length() > 0)) {
						atAccount = true;
					}
				} catch (Exception e) {
				}

				out.print(_jspx_html_data[13]);
				out.print(_jspx_html_data[14]);

				// Both parameters are required integers. A missing or non-numeric value makes
				// Integer.parseInt throw NumberFormatException, which the outer catch turns into a
				// page exception after clearing the buffer.
				int startindex = Integer.parseInt(request.getParameter("startindex"));
				int listsize = Integer.parseInt(request.getParameter("listsize"));

				out.print(_jspx_html_data[15]);
				out.print(fHeader);
				out.print(_jspx_html_data[16]);
				out.print(UIUtil.getCSSFile(jLocale));
				out.print(_jspx_html_data[17]);
				out.print(UIUtil.toHTML((String) r.get("contractPurchaseOrderTitle")));
				out.print(_jspx_html_data[18]);
				// Prints the literal text null when no account id was found, otherwise the id
				// escaped for use in a script string.
				out.print(parentId == null ? null : UIUtil.toJavaScript(parentId));
				out.print(_jspx_html_data[19]);
				out.print(atAccount);
				out.print(_jspx_html_data[20]);
				out.print(_jspx_html_data[21]);
				out.print(UIUtil.toJavaScript((String) r.get("contractPurchaseOrderDialogChangeTitle")));
				out.print(_jspx_html_data[22]);
				out.print(atAccount);
				out.print(_jspx_html_data[23]);

				// index numbers the entries across both loops, so limit entries get 0 to n-1 and
				// blanket entries continue from n. For example, two limit entries and one blanket
				// entry get the indices 0, 1 and 2.
				int index = 0;

				if (atAccount) {
					try {
						com.ibm.commerce.tools.contract.beans.PurchaseOrderTCDataBean pobean = new com.ibm.commerce.tools.contract.beans.PurchaseOrderTCDataBean(
								new Long(parentId), new Integer(languageId));
						DataBeanManager.activate(pobean, request);

						int poiIndiv = pobean.getPOIndividual();
						String[] pobNumber = pobean.getPOBNumber();
						String[] polNumber = pobean.getPOLNumber();
						String[] polCurrency = pobean.getPOLCurrency();
						String[] polLimit = pobean.getPOLValue();
						String[] polReferenceNumber = pobean.getPOLReferenceNumber();
						String[] pobReferenceNumber = pobean.getPOBReferenceNumber();

						// The individual flag picks one of two chunk pairs around the individual
						// reference number: 1 uses chunks 24 and 25, 0 uses 26 and 27, and any
						// other value writes neither.
						if (poiIndiv == 1) {
							out.print(_jspx_html_data[24]);
							out.print(pobean.getPOIReferenceNumber());
							out.print(_jspx_html_data[25]);

						} else if (poiIndiv == 0) {
							out.print(_jspx_html_data[26]);
							out.print(pobean.getPOIReferenceNumber());
							out.print(_jspx_html_data[27]);

						}

						// polCurrency, polLimit and polReferenceNumber are read at the same
						// position as polNumber, so each of them must be at least as long as
						// polNumber.
						for (int i = 0; i < polNumber.length; i++) {
							out.print(_jspx_html_data[28]);
							out.print(index);
							out.print(_jspx_html_data[29]);
							out.print(index);
							out.print(_jspx_html_data[30]);
							// Only the number is escaped for script text; currency, limit and
							// reference number are printed exactly as the bean returns them.
							out.print(UIUtil.toJavaScript(polNumber[i]));
							out.print(_jspx_html_data[31]);
							out.print(index);
							out.print(_jspx_html_data[32]);
							out.print(polCurrency[i]);
							out.print(_jspx_html_data[33]);
							out.print(index);
							out.print(_jspx_html_data[34]);
							out.print(polLimit[i]);
							out.print(_jspx_html_data[35]);
							out.print(polCurrency[i]);
							out.print(_jspx_html_data[36]);
							out.print(languageId);
							out.print(_jspx_html_data[37]);
							out.print(index);
							out.print(_jspx_html_data[38]);
							out.print(index);
							out.print(_jspx_html_data[39]);
							out.print(polReferenceNumber[i]);
							out.print(_jspx_html_data[40]);

							index++;
						}

						// pobReferenceNumber is read at the same position as pobNumber, so it must
						// be at least as long as pobNumber.
						for (int i = 0; i < pobNumber.length; i++) {
							out.print(_jspx_html_data[41]);
							out.print(index);
							out.print(_jspx_html_data[42]);
							out.print(index);
							out.print(_jspx_html_data[43]);
							out.print(UIUtil.toJavaScript(pobNumber[i]));
							out.print(_jspx_html_data[44]);
							out.print(index);
							out.print(_jspx_html_data[45]);
							out.print(index);
							out.print(_jspx_html_data[46]);
							out.print(index);
							out.print(_jspx_html_data[47]);
							out.print(pobReferenceNumber[i]);
							out.print(_jspx_html_data[48]);

							index++;
						}

					} catch (Exception ex) {
						// A failure while building or reading the bean is written into the page as
						// escaped text and rendering goes on with the closing chunks, so any
						// entries already written stay before the message.
						out.println(UIUtil.toHTML(ex.toString()));
					}
				}

				out.print(_jspx_html_data[49]);
				out.print(UIUtil.toJavaScript((String) r.get("contractPurchaseOrderDialogAddTitle")));
				out.print(_jspx_html_data[50]);
				out.print(UIUtil.toJavaScript((String) r.get("contractPurchaseOrderDialogChangeTitle")));
				out.print(_jspx_html_data[51]);
				out.print(UIUtil.toJavaScript((String) r.get("contractPurchaseOrderFormDeleteConfirmation")));
				out.print(_jspx_html_data[52]);
				out.print(atAccount);
				out.print(_jspx_html_data[53]);
				out.print(r.get("contractPurchaseOrderTitle"));
				out.print(_jspx_html_data[54]);
				out.print(r.get("contractPurchaseOrderUserSpecifiedPrompt"));
				out.print(_jspx_html_data[55]);
				out.print(r.get("contractPurchaseOrderCheckUniquenessPrompt"));
				out.print(_jspx_html_data[56]);
				out.print(comm.startDlistTable((String) r.get("contractPurchaseOrderTitle")));
				out.print(_jspx_html_data[57]);
				out.print(comm.startDlistRowHeading());
				out.print(_jspx_html_data[58]);
				out.print(comm.addDlistCheckHeading());
				out.print(_jspx_html_data[59]);
				out.print(comm.addDlistColumnHeading((String) r.get("contractPurchaseOrderListPurchaseOrderColumn"),
						null, false));
				out.print(_jspx_html_data[60]);
				out.print(comm.addDlistColumnHeading((String) r.get("contractPurchaseOrderListLimitColumn"), null,
						false, "25%"));
				out.print(_jspx_html_data[61]);
				out.print(comm.endDlistRow());
				out.print(_jspx_html_data[62]);
				// The start index and list size parsed earlier are echoed into the page unchanged.
				out.print(startindex);
				out.print(_jspx_html_data[63]);
				out.print(listsize);
				out.print(_jspx_html_data[64]);
				out.print(UIUtil.toJavaScript((String) r.get("contractPurchaseOrderNoLimit")));
				out.print(_jspx_html_data[65]);
				out.print(comm.endDlistTable());
				out.print(_jspx_html_data[66]);
				out.print(UIUtil.toJavaScript((String) r.get("contractPurchaseOrderListEmpty")));
				out.print(_jspx_html_data[67]);

			} //end of the command context check

			//End 
		} catch (Exception e) {
			// Clears unsent buffered output so the error handling starts from an empty body. If
			// the page context was never created, the exception is rethrown as a ServletException
			// instead.
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}
			if (pageContext == null) throw new ServletException(t);
			// Errors that are not Exceptions are wrapped with their message and cause, because
			// handlePageException is given an Exception here.
			pageContext.handlePageException(new Exception(t.getMessage(), t));
			return;
		} finally {

			//release resources

			if (out != null)
				out.flush();
			// The flush and the release run on every path, including after handlePageException.
			// The page context is released only when the factory was obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Static, so the chunk load happens once per class rather than once per instance. Volatile, so
	 * a thread that sees true also sees the array assigned before the flag was set.
	 */
	private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;

	/**
	 * Reads the jsp.repeatTag.ignoreException init parameter once per class, guarded by
	 * checkedAttributeIgnoreException. A value of true in any letter case sets throwException to
	 * false; any other value, or none, leaves it true.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException) {
			return;
		}
		checkedAttributeIgnoreException = true;
		String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (ignoreException != null && (ignoreException.toLowerCase().equals("true"))) {
			throwException = false;
		}
	}
}
