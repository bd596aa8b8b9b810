/*
 * Renders the account remarks page for the contract tools. On the first successful request it
 * loads a table of static HTML fragments from a serialized classpath resource. Every request then
 * prints those fragments in a fixed order, interleaving no-cache response headers, the locale's
 * stylesheet and text from the contract resource bundle. When the request properties carry a
 * non-empty accountId, the account's remarks are fetched through an AccountDataBean and embedded
 * after passing through UIUtil.toJavaScript. The fragment table and the init flags are static, so
 * all requests of this class share them, and every fragment index read assumes _jspx_init has
 * already succeeded.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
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

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _AccountRemarks_jsp_0 extends HttpJspBase {

	/**
	 * Fragment table indexed by output position; _jspService reads entries 0 through 24, so the
	 * resource must deserialize to at least 25 char arrays.
	 */
	static char[][] _jspx_html_data = null;

	/**
	 * Deserializes the fragment table from the resource that sits beside this class on the class
	 * path. Any failure becomes a JasperException with a fixed message and the cause is dropped. A
	 * missing resource gives a null stream, which makes the ObjectInputStream constructor throw.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream in = null;
		InputStream _jspx_bytes = null;
		int _jspx_count = 0;
		try {
			_jspx_bytes = getClass().getClassLoader().getResourceAsStream(
					"tools/contract/_AccountRemarks_jsp_0.dat");
			in = new ObjectInputStream(_jspx_bytes);
			_AccountRemarks_jsp_0._jspx_html_data = (char[][]) in.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the raw resource stream, so the raw stream
			// is closed directly only when wrapping it failed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					// Ignore any exception
				}
			} else if (_jspx_bytes != null) {
				try {
					_jspx_bytes.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * Set only after _jspx_init returns, so a failed load leaves it false and the next request
	 * tries the load again; volatile makes the change visible to other request threads.
	 */
	private static volatile boolean _jspx_inited = false;

	static final String fHeader = "";

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException {
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		setBooleanIgnoreException();

		try {
			if (_AccountRemarks_jsp_0._jspx_inited == false) {
				_jspx_init();
				_AccountRemarks_jsp_0._jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// No error page, no session, an 8192-char buffer and autoflush. Because output is
			// buffered, the headers below can still be set after fragments are printed, as long as
			// everything printed so far fits in the buffer.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

			out.print(_AccountRemarks_jsp_0._jspx_html_data[0]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[1]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[2]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[3]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[4]);
			// Replaces the Cp1252 content type set above; the value in effect when the response
			// commits is the one sent.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_AccountRemarks_jsp_0._jspx_html_data[5]);
			response.setHeader("Pragma", "No-cache");
			out.print(_AccountRemarks_jsp_0._jspx_html_data[6]);
			response.setDateHeader("Expires", 0);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[7]);
			response.setHeader("Cache-Control", "no-cache");
			out.print(_AccountRemarks_jsp_0._jspx_html_data[8]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[9]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[10]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[11]);
			out.print(_AccountRemarks_jsp_0._jspx_html_data[12]);
			//	Get the command context.

			CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
			// Without a command context only the first thirteen fragments and this message are
			// written, and the request still ends normally.
			if (cmdContext == null) {
				out.println("CommandContext is null");
			} else {
				String jLangId = cmdContext.getLanguageId().toString();
				Integer jStoreId = cmdContext.getStoreId();
				Locale jLocale = cmdContext.getLocale();
				Long jUserId = cmdContext.getUserId();
				StoreEntityDataBean storeEntity = new StoreEntityDataBean();
				// The store entity bean is keyed by the command context's store id and filled by
				// DataBeanManager.activate before its member id and identifier are read.
				storeEntity.setDataBeanKeyStoreEntityId(jStoreId.toString());
				DataBeanManager.activate(storeEntity, request);
				String jStoreMemberId = storeEntity.getMemberId().toString();
				String jStoreIdentifier = storeEntity.getIdentifier().toString();
				Hashtable contractsRB = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
				if (contractsRB == null)
					out.println("Contracts resources bundle is null");

				int currentStatusValue = 0;
				boolean integrityFlag = false;

				//*******************************************************************
				// Determine which object context the call was made
				//*******************************************************************
				boolean contractFlag = false;
				boolean accountFlag = false;
				String objectId = null;
				String accountId = null;
				try {
					// An empty contractId counts as absent, and any exception while reading the
					// property leaves objectId null and contractFlag false; accountId below
					// follows the same rule.
					objectId = cmdContext.getRequestProperties().getString("contractId");
					if ((objectId != null) && (objectId.length() > 0))
						contractFlag = true;

				} catch (Exception e) {
					objectId = null;
				}
				try {
					accountId = cmdContext.getRequestProperties().getString("accountId");
					if ((accountId != null) && (accountId.length() > 0))
						accountFlag = true;

				} catch (Exception ee) {
					accountId = null;
				}

				//*******************************************************************
				// Processing begins here
				//*******************************************************************

				out.print(_AccountRemarks_jsp_0._jspx_html_data[13]);
				out.print(_AccountRemarks_jsp_0._jspx_html_data[14]);
				// Display page header
				out.print(fHeader );
				out.print(_AccountRemarks_jsp_0._jspx_html_data[15]);
				out.print(UIUtil.getCSSFile(jLocale));
				out.print(_AccountRemarks_jsp_0._jspx_html_data[16]);
				out.print(contractsRB.get("accountRemarksTitle"));
				out.print(_AccountRemarks_jsp_0._jspx_html_data[17]);
				// Writes the flag as the literal text true or false, so the page markup can tell
				// whether account remarks follow.
				out.print(accountFlag);
				out.print(_AccountRemarks_jsp_0._jspx_html_data[18]);
				if (accountFlag) {
					// accountId is non-empty here but must parse as a long. A value such as abc
					// throws NumberFormatException, which reaches the outer catch and the page
					// error handler instead of the rest of the page.
					AccountDataBean account = new AccountDataBean(new Long(accountId), new Integer(jLangId));
					DataBeanManager.activate(account, request);
					out.print(_AccountRemarks_jsp_0._jspx_html_data[19]);
					out.print(UIUtil.toJavaScript(account.getAccountRemarks()));
					out.print(_AccountRemarks_jsp_0._jspx_html_data[20]);
				}
				out.print(_AccountRemarks_jsp_0._jspx_html_data[21]);
				out.print(UIUtil.toJavaScript((String) contractsRB.get("accountRemarksTooLong")));
				out.print(_AccountRemarks_jsp_0._jspx_html_data[22]);
				out.print(contractsRB.get("accountRemarksTitle"));
				out.print(_AccountRemarks_jsp_0._jspx_html_data[23]);
				out.print(contractsRB.get("notebookRemarks"));
				out.print(_AccountRemarks_jsp_0._jspx_html_data[24]);
			}
		} catch (Exception e) {
			// Drops buffered output that has not been sent, so the error handling does not follow
			// a half-written page; an unbuffered writer has nothing to clear.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Before the page context exists there is no page-level handler, so the failure goes
			// to the container wrapped in a ServletException.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Non-exception throwables are reported with their message and cause
			if (pageContext == null) throw new ServletException(t);
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		} finally {
			// Runs on success and on failure, flushing what remains and returning the page context
			// to the factory; the release is skipped only if the factory was never obtained.
			if (out != null)
				out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Reads the jsp.repeatTag.ignoreException init parameter at most once per class, guarded by a
	 * static flag. A value equal to true, ignoring case, sets throwException to false; any other
	 * value, or no value, leaves it true.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String _jspx_repeat_ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (_jspx_repeat_ignore != null) {
			_jspx_repeat_ignore = _jspx_repeat_ignore.toLowerCase();

			if (_jspx_repeat_ignore.equals("true"))
				throwException = false;
		}
	}

	private static boolean checkedAttributeIgnoreException = false;

	private static boolean throwException = true;
}
