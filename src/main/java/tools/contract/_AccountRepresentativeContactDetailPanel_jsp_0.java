/*
 * Renders the detail panel for an account representative contact. It loads its fragment table once
 * and sends the same no-cache headers as the account remarks page, then reads ContactId from the
 * request's RequestProperties attribute. With that id it loads the member's address list and user
 * record, then prints the escaped contact id and logon name. It adds an address section whose
 * field order is chosen by the command context locale; the address bean is taken from the list
 * only when the list holds exactly one entry. Text from request data and data beans passes through
 * escapeHtml before reaching the page; with no ContactId, the lookups and the address section are
 * skipped.
 */
package tools.contract;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.contract.beans.AddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserDataBean;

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

public class _AccountRepresentativeContactDetailPanel_jsp_0 extends HttpJspBase {

	/**
	 * Fragment table indexed by output position; _jspService reads up to entry 53, so the resource
	 * must deserialize to at least 54 char arrays.
	 */
	static char[][] _jspx_html_data = null;

	/**
	 * Loads the serialized char[][] from this class's own resource name. Any failure, including a
	 * null stream from a missing resource, surfaces only as a JasperException with a fixed
	 * message.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream in = null;
		InputStream _jspx_bytes = null;
		int _jspx_count = 0;
		try {
			_jspx_bytes = getClass().getClassLoader().getResourceAsStream(
					"tools/contract/_AccountRepresentativeContactDetailPanel_jsp_0.dat");
			in = new ObjectInputStream(_jspx_bytes);
			_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data = (char[][]) in.readObject();
		} catch (Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			// If the ObjectInputStream was built, closing it also closes the underlying stream;
			// otherwise only the raw stream needs closing.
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
	 * Becomes true only after a successful load, so a failed load is retried on the next request;
	 * volatile publishes the change to other threads.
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

		// Called outside the try block, so a failure here reaches the container directly rather
		// than the page error handling below.
		setBooleanIgnoreException();

		try {
			if (_AccountRepresentativeContactDetailPanel_jsp_0._jspx_inited == false) {
				_jspx_init();
				_AccountRepresentativeContactDetailPanel_jsp_0._jspx_inited = true;
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// The 8192-char buffer with autoflush lets the content type and cache headers that
			// follow still take effect after several fragments are printed, while the output fits
			// in the buffer.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);

			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[0]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[1]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[2]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[3]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[4]);
			// This later content type replaces the Cp1252 one; the value current at commit time is
			// the one sent.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[5]);
			response.setHeader("Pragma", "No-cache");
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[6]);
			response.setDateHeader("Expires", 0);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[7]);
			response.setHeader("Cache-Control", "no-cache");
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[8]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[9]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[10]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[11]);
			out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[12]);
			//	Get the command context.

			CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
			// With no command context the panel stops after the first thirteen fragments and this
			// message, without raising an error.
			if (cmdContext == null) {
				out.println("CommandContext is null");
			} else {
				String jLangId = cmdContext.getLanguageId().toString();
				Integer jStoreId = cmdContext.getStoreId();
				Locale jLocale = cmdContext.getLocale();
				Long jUserId = cmdContext.getUserId();
				StoreEntityDataBean storeEntity = new StoreEntityDataBean();
				storeEntity.setDataBeanKeyStoreEntityId(jStoreId.toString());
				// Activation fills the store entity from its id; its member id and identifier are
				// read right after.
				DataBeanManager.activate(storeEntity, request);
				String jStoreMemberId = storeEntity.getMemberId().toString();
				String jStoreIdentifier = storeEntity.getIdentifier().toString();
				// Locale-specific contract text used for the prompts and the loading message
				// below.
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
					// An empty value counts as absent, and an exception while reading leaves the
					// id null and its flag false.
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
				// Processing begins here: Determine contact ID
				//*******************************************************************

				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[13]);
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[14]);
				TypedProperty props = null;
				String theContactId = "";
				// ContactId comes from the RequestProperties request attribute rather than from
				// the command context. Without that attribute theContactId stays empty and all
				// lookups below are skipped.
				props = (TypedProperty) request.getAttribute("RequestProperties");
				if (props != null)
					theContactId = props.getString("ContactId");

				//*******************************************************************
				// Get address(es)
				//*******************************************************************
				int numberOfAddresses = 0;
				// addressBean starts as a fresh bean, so the address code always has an object to
				// read, whatever the list returns.
				AddressListDataBean addressList = new AddressListDataBean();
				AddressDataBean address = null;
				AddressDataBean addressBean = new AddressDataBean();
				String logonId = "";
				try {
					if (!(theContactId.equals(""))) {
						// A non-numeric ContactId throws NumberFormatException here, which the
						// catch below turns into printed text rather than a page error.
						addressList.setMemberId(new Long(theContactId));
						DataBeanManager.activate(addressList, request);
						AddressDataBean[] addresses = addressList.getAddressList();

						if (addresses != null)
							numberOfAddresses = addresses.length;

						// Only a single address is adopted; with 0 addresses, or with 3,
						// addressBean keeps its fresh instance.
						if (numberOfAddresses == 1)
							addressBean = addresses[0];

						UserDataBean userBean = new UserDataBean();
						userBean.setDataBeanKeyMemberId(theContactId);
						DataBeanManager.activate(userBean, request);
						// The logon shown is the trimmed distinguished name of the user whose
						// member id equals the contact id.
						logonId = userBean.getDistinguishedName().toString().trim();
					}
				} catch (Exception ex) {
					// Lookup errors are written into the page escaped, and rendering goes on with
					// the values set before the failure. For example, logonId stays empty if the
					// user lookup threw.
					out.println(escapeHtml(String.valueOf(ex)));
				}
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[15]);
				// Display page header
				out.print(fHeader );
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[16]);
				out.print(UIUtil.getCSSFile(jLocale));
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[17]);
				// The contact id comes from request data and the logon from a bean, so both are
				// escaped before being placed in the HTML.
				out.print(escapeHtml(theContactId));
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[18]);
				out.print(escapeHtml(logonId));
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[19]);
				out.print(contractsRB.get("accountRepresentativeContactDetailPrompt"));
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[20]);
				out.print(contractsRB.get("generalLoadingMessage"));
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[21]);
				// Same guard as the lookups: the address section appears only when a contact id
				// was given.
				if (!(theContactId.equals(""))) {
					out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[22]);
					out.print(contractsRB.get("accountAddressDetailPrompt"));
					out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[23]);
					// An address1 of exactly "-" skips the address lines and their layout
					// fragments while the surrounding section is still printed.
					if (!addressBean.getAddress1().equals("-")) {
						String theAddress1 = escapeHtml(addressBean.getAddress1());
						String theAddress2 = escapeHtml(addressBean.getAddress2());
						String theAddress3 = escapeHtml(addressBean.getAddress3());
						String theCity = escapeHtml(addressBean.getCity());
						String theState = escapeHtml(addressBean.getState());
						String theCountry = escapeHtml(addressBean.getCountry());
						String theZipCode = escapeHtml(addressBean.getZipCode());
						// escapeHtml returns null for null, so these checks still see the bean's
						// nulls; only address2, address3 and state are replaced with empty text.
						if (theAddress2 == null)
							theAddress2 = "";

						if (theAddress3 == null)
							theAddress3 = "";

						if (theState == null)
							theState = "";

						out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[24]);
						// For ja_JP, ko_KR, zh_CN and zh_TW, the fields run from the largest unit
						// to the smallest: country, postal code, state, city, then the three
						// street lines.
						if (jLocale.toString().equals("ja_JP") || jLocale.toString().equals("ko_KR")
								|| jLocale.toString().equals("zh_CN") || jLocale.toString().equals("zh_TW")) {
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[25]);
							out.print(theCountry);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[26]);
							out.print(theZipCode);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[27]);
							out.print(theState);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[28]);
							out.print(theCity);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[29]);
							out.print(theAddress1);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[30]);
							out.print(theAddress2);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[31]);
							out.print(theAddress3);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[32]);
						} else if (jLocale.toString().equals("fr_FR") || jLocale.toString().equals("de_DE")) {
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[33]);
							out.print(theAddress1);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[34]);
							out.print(theAddress2);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[35]);
							out.print(theAddress3);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[36]);
							out.print(theZipCode);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[37]);
							out.print(theCity);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[38]);
							if (jLocale.toString().equals("de_DE")) {
								out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[39]);
								out.print(theState);
								out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[40]);
							}
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[41]);
							out.print(theCountry);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[42]);
						} else {
							// Any other locale, for example en_US, uses street lines, city, state,
							// postal code, then country.
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[43]);
							out.print(theAddress1);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[44]);
							out.print(theAddress2);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[45]);
							out.print(theAddress3);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[46]);
							out.print(theCity);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[47]);
							out.print(theState);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[48]);
							out.print(theZipCode);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[49]);
							out.print(theCountry);
							out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[50]);
						}
						out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[51]);
					}
					out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[52]);
				}
				out.print(_AccountRepresentativeContactDetailPanel_jsp_0._jspx_html_data[53]);
			}
		} catch (Exception e) {
			// Clears unsent buffered output so the error page does not follow partial panel
			// markup.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Without a page context there is no page-level handler, so the exception goes to the
			// container as a ServletException.
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		} catch (Throwable t) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Non-exception throwables are reported with their message and cause
			if (pageContext == null) throw new ServletException(t);
			// Non-Exception throwables are wrapped because handlePageException here is given an
			// Exception.
			pageContext.handlePageException(new Exception(t.getMessage(), t));
		} finally {
			// Flushes remaining output and returns the page context on every path; the release is
			// skipped only if the factory was never obtained.
			if (out != null)
				out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Checks the jsp.repeatTag.ignoreException init parameter once per class. A case-insensitive
	 * true sets throwException to false, and anything else keeps it true.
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

	/**
	 * Replaces the five characters that are special in HTML text and attribute values with
	 * entities and copies all others unchanged. Null returns null, so callers must still handle
	 * it. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeHtml(String value) {
		if (value == null)
			return null;
		// Initial capacity equals the input length, which is enough only when no character is
		// replaced; the buffer grows as entities are added.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
