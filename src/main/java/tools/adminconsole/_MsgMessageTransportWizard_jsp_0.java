/*
 * Renders a form for adding or changing a messaging profile. It streams text fragments read from a
 * serialized class-path resource and fills the gaps with values computed for each request.
 * _jspService loads the fragments once through _jspx_init, then reuses or creates four
 * request-scoped data beans and activates them from the store_id and msgtype_id parameters. It
 * then writes a client-side uniqueness check, localized validation messages, hidden fields and
 * three option lists, taking text from a table chosen by the CommandContext locale. Each print
 * depends on its fragment index, so the indices must stay in step with the resource.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.messaging.databeans.DeviceFmtDataBean;
import com.ibm.commerce.messaging.databeans.MsgtypesDataBean;
import com.ibm.commerce.messaging.databeans.ProfileDataBean;
import com.ibm.commerce.messaging.databeans.StoreTransDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _MsgMessageTransportWizard_jsp_0 extends HttpJspBase {

	static final String fHeader;

	static {
		fHeader = "";
	}

	/**
	 * Set once the fragment table is loaded. Because it is volatile, a thread that sees true also
	 * sees the array that _jspx_init stored before the flag was written.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Makes setBooleanIgnoreException read the init parameter only on its first call for this
	 * class.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	/**
	 * The static block at the end sets this to true; setBooleanIgnoreException clears it only when
	 * jsp.repeatTag.ignoreException is "true" in any letter case.
	 */
	private static boolean throwException;

	public _MsgMessageTransportWizard_jsp_0() {
	}

	/**
	 * Deserializes the two-dimensional char array of page fragments from the resource beside this
	 * class into the shared _jspx_html_data. Any failure becomes a JasperException, including a
	 * missing resource, where the null stream makes the ObjectInputStream constructor throw.
	 * _jspService calls this before the page context exists, so its catch rethrows the error as a
	 * ServletException.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream objectinputstream = null;
		java.io.InputStream in = null;
		int i = 0;
		try {
			in = getClass().getClassLoader().getResourceAsStream(
					"tools/adminconsole/_MsgMessageTransportWizard_jsp_0.dat");
			objectinputstream = new ObjectInputStream(in);
			_jspx_html_data = (char[][]) objectinputstream.readObject();
		} catch (Exception exception) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the object stream also closes the resource stream it wraps; the raw stream
			// is closed on its own only when the wrapper was never built.
			if (objectinputstream != null)
				try {
					objectinputstream.close();
				} catch (IOException ignore) {
				}
			else if (in != null)
				try {
					in.close();
				} catch (IOException ignore) {
				}
		}
	}

	/**
	 * Handles one request. Output goes through an 8192-character auto-flushing buffer, so on an
	 * error the catch blocks can drop whatever has not been flushed yet.
	 */
	public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
			throws IOException, ServletException {
		JspFactory jspfactory = null;
		PageContext pagecontext = null;
		JspWriter jspwriter = null;
		_MsgMessageTransportWizard_jsp_0 _jspx_page = this;
		Object obj = null;
		setBooleanIgnoreException();
		try {
			if (!_jspx_inited) {
				_jspx_init();
				_jspx_inited = true;
			}
			jspfactory = JspFactory.getDefaultFactory();
			// Provisional type; the UTF-8 call after fragment 14 replaces it.
			httpservletresponse.setContentType("text/html;charset=Cp1252");
			pagecontext = jspfactory.getPageContext(this, httpservletrequest, httpservletresponse, "", false, 8192,
					true);
			pagecontext.getServletContext();
			pagecontext.getServletConfig();
			jspwriter = pagecontext.getOut();
			jspwriter.print(_jspx_html_data[0]);
			jspwriter.print(_jspx_html_data[1]);
			jspwriter.print(_jspx_html_data[2]);
			jspwriter.print(_jspx_html_data[3]);
			jspwriter.print(_jspx_html_data[4]);
			jspwriter.print(_jspx_html_data[5]);
			jspwriter.print(_jspx_html_data[6]);
			jspwriter.print(_jspx_html_data[7]);
			jspwriter.print(_jspx_html_data[8]);
			jspwriter.print(_jspx_html_data[9]);
			jspwriter.print(_jspx_html_data[10]);
			jspwriter.print(_jspx_html_data[11]);
			jspwriter.print(_jspx_html_data[12]);
			jspwriter.print(_jspx_html_data[13]);
			jspwriter.print(_jspx_html_data[14]);
			httpservletresponse.setContentType("text/html;charset=UTF-8");
			jspwriter.print(_jspx_html_data[15]);
			httpservletresponse.setHeader("Pragma", "No-cache");
			jspwriter.print(_jspx_html_data[16]);
			httpservletresponse.setDateHeader("Expires", 0L);
			jspwriter.print(_jspx_html_data[17]);
			httpservletresponse.setHeader("Cache-Control", "no-cache");
			jspwriter.print(_jspx_html_data[18]);
			jspwriter.print(_jspx_html_data[19]);
			jspwriter.print(_jspx_html_data[20]);
			obj = null;
			MsgtypesDataBean msgtypesdatabean;
			boolean msgtypesdatabeanCreated = false;
			// Each of the four beans follows the same pattern. It reuses a bean already stored
			// under its attribute name in request scope, otherwise instantiates the class by name
			// and stores it, so other code handling the same request shares the instance. Locking
			// on the request makes the check-then-set atomic against other code that locks the
			// same request.
			synchronized (httpservletrequest) {
				msgtypesdatabean = (MsgtypesDataBean) pagecontext.getAttribute("msgTypeBean", PageContext.REQUEST_SCOPE);
				if (msgtypesdatabean == null) {
					msgtypesdatabeanCreated = true;
					try {
						msgtypesdatabean = (MsgtypesDataBean) Beans.instantiate(getClass().getClassLoader(),
								"com.ibm.commerce.messaging.databeans.MsgtypesDataBean");
					} catch (Exception exception) {
						throw new ServletException(
								" Cannot create bean of class com.ibm.commerce.messaging.databeans.MsgtypesDataBean");
					}
					pagecontext.setAttribute("msgTypeBean", msgtypesdatabean, PageContext.REQUEST_SCOPE);
				}
			}
			jspwriter.print(_jspx_html_data[21]);
			obj = null;
			StoreTransDataBean storetransdatabean;
			boolean storetransdatabeanCreated = false;
			synchronized (httpservletrequest) {
				storetransdatabean = (StoreTransDataBean) pagecontext.getAttribute("msgStoreTrans", PageContext.REQUEST_SCOPE);
				if (storetransdatabean == null) {
					storetransdatabeanCreated = true;
					try {
						storetransdatabean = (StoreTransDataBean) Beans.instantiate(getClass().getClassLoader(),
								"com.ibm.commerce.messaging.databeans.StoreTransDataBean");
					} catch (Exception exception1) {
						throw new ServletException(
								" Cannot create bean of class com.ibm.commerce.messaging.databeans.StoreTransDataBean");
					}
					pagecontext.setAttribute("msgStoreTrans", storetransdatabean, PageContext.REQUEST_SCOPE);
				}
			}
			jspwriter.print(_jspx_html_data[22]);
			obj = null;
			DeviceFmtDataBean devicefmtdatabean;
			boolean devicefmtdatabeanCreated = false;
			synchronized (httpservletrequest) {
				devicefmtdatabean = (DeviceFmtDataBean) pagecontext.getAttribute("DeviceFmtList", PageContext.REQUEST_SCOPE);
				if (devicefmtdatabean == null) {
					devicefmtdatabeanCreated = true;
					try {
						devicefmtdatabean = (DeviceFmtDataBean) Beans.instantiate(getClass().getClassLoader(),
								"com.ibm.commerce.messaging.databeans.DeviceFmtDataBean");
					} catch (Exception exception2) {
						throw new ServletException(
								" Cannot create bean of class com.ibm.commerce.messaging.databeans.DeviceFmtDataBean");
					}
					pagecontext.setAttribute("DeviceFmtList", devicefmtdatabean, PageContext.REQUEST_SCOPE);
				}
			}
			jspwriter.print(_jspx_html_data[23]);
			obj = null;
			ProfileDataBean profiledatabean;
			boolean profiledatabeanCreated = false;
			synchronized (httpservletrequest) {
				profiledatabean = (ProfileDataBean) pagecontext.getAttribute("ProfileList", PageContext.REQUEST_SCOPE);
				if (profiledatabean == null) {
					profiledatabeanCreated = true;
					try {
						profiledatabean = (ProfileDataBean) Beans.instantiate(getClass().getClassLoader(),
								"com.ibm.commerce.messaging.databeans.ProfileDataBean");
					} catch (Exception exception3) {
						throw new ServletException(
								" Cannot create bean of class com.ibm.commerce.messaging.databeans.ProfileDataBean");
					}
					pagecontext.setAttribute("ProfileList", profiledatabean, PageContext.REQUEST_SCOPE);
				}
			}
			jspwriter.print(_jspx_html_data[24]);
			// Raw parameters, each null when absent. Integer.valueOf(null) throws
			// NumberFormatException, so a missing or non-numeric store_id ends in the error
			// display below.
			String storeId = httpservletrequest.getParameter("store_id");
			String profileId = httpservletrequest.getParameter("profile_id");
			String transportId = httpservletrequest.getParameter("transport_id");
			String msgTypeId = httpservletrequest.getParameter("msgtype_id");
			String deviceFormatId = httpservletrequest.getParameter("deviceformat_id");
			String lowPriority = httpservletrequest.getParameter("lowpriority");
			String highPriority = httpservletrequest.getParameter("highpriority");
			// Its locale picks both the message table and the style sheet, and the attribute must
			// be set before this page runs.
			CommandContext commandcontext = (CommandContext) httpservletrequest.getAttribute("CommandContext");
			Hashtable hashtable = null;
			// msgtype_id is applied only when non-empty, the transport and profile beans are keyed
			// by store, and the device-format bean gets no key. Any exception shows an error
			// through ExceptionHandler and returns without printing the rest of the page; the
			// finally block still flushes and releases the context.
			try {
				hashtable = (Hashtable) ResourceDirectory.lookup("adminconsole.MsgMessagingNLS",
						commandcontext.getLocale());
				if (msgTypeId != null && !msgTypeId.equals("")) {
					msgtypesdatabean.setMsgType_ID(Integer.valueOf(msgTypeId));
				}
				DataBeanManager.activate(msgtypesdatabean, httpservletrequest);
				storetransdatabean.setStore_ID(Integer.valueOf(storeId));
				DataBeanManager.activate(storetransdatabean, httpservletrequest);
				profiledatabean.setStore_ID(Integer.valueOf(storeId));
				DataBeanManager.activate(profiledatabean, httpservletrequest);
				DataBeanManager.activate(devicefmtdatabean, httpservletrequest);
			} catch (ECSystemException ecsystemexception) {
				ExceptionHandler.displayJspException(httpservletrequest, httpservletresponse, ecsystemexception);
				return;
			} catch (Exception exception4) {
				ExceptionHandler.displayJspException(httpservletrequest, httpservletresponse, exception4);
				return;
			}
			// These sizes bound the three option loops; each stays 0 when its bean is null.
			int msgTypeCount = 0;
			int transportCount = 0;
			int deviceFmtCount = 0;
			if (msgtypesdatabean != null)
				msgTypeCount = msgtypesdatabean.getSize();
			if (storetransdatabean != null)
				transportCount = storetransdatabean.getSize();
			if (devicefmtdatabean != null)
				deviceFmtCount = devicefmtdatabean.getSize();
			jspwriter.print(_jspx_html_data[25]);
			jspwriter.print("");
			jspwriter.print(_jspx_html_data[26]);
			jspwriter.print(UIUtil.getCSSFile(commandcontext.getLocale()));
			jspwriter.print(_jspx_html_data[27]);
			obj = null;
			// Emits script that needs msgtype and transport variables already defined where it
			// runs. It joins them as "msgtype,transport" and returns false when any listed key
			// matches.
			jspwriter.println(" var search_key;");
			jspwriter.println(" search_key = msgtype + ',' + transport;");
			jspwriter.println(" var profile_keys = new Array();");
			// Emit the "msgtype,transport" keys of the other profiles, skipping the current one
			int skipped = 0;
			// index minus skipped keeps the script array dense. With rows 0, 1 and 2 where only
			// row 1 matches profile_id, row 0 goes to slot 0 and row 2 to slot 1. When profile_id
			// is absent every row counts as skipped and the array stays empty.
			for (int index = 0; index < profiledatabean.getSize(); index++) {
				String profileKey = profiledatabean.getMsgType_ID(index) + "," + profiledatabean.getTransport_ID(index);
				if (profileId == null || profileId.equals(profiledatabean.getProfile_ID(index)))
					skipped++;
				else
					jspwriter.println(" profile_keys[" + (index - skipped) + "] = '" + profileKey + "';");
			}

			jspwriter.println(" for( i=0; i < profile_keys.length; i++) {");
			jspwriter.println("   if (profile_keys[i] == search_key)");
			jspwriter.println("     return false;");
			jspwriter.println(" }");
			jspwriter.println(" return true;");
			jspwriter.print(_jspx_html_data[28]);
			jspwriter.print("msgtype_id");
			jspwriter.print(_jspx_html_data[29]);
			jspwriter.print("lowpriority");
			jspwriter.print(_jspx_html_data[30]);
			jspwriter.print("highpriority");
			jspwriter.print(_jspx_html_data[31]);
			jspwriter.print("transport_id");
			jspwriter.print(_jspx_html_data[32]);
			jspwriter.print("deviceformat_id");
			jspwriter.print(_jspx_html_data[33]);
			// Validation messages are looked up by key and passed through toJavaScript because
			// they go into script text.
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeMessageTypeNotSelected")));
			jspwriter.print(_jspx_html_data[34]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeLowPriorityNotSpecified")));
			jspwriter.print(_jspx_html_data[35]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeHighPriorityNotSpecified")));
			jspwriter.print(_jspx_html_data[36]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeLowPriorityNotNumeric")));
			jspwriter.print(_jspx_html_data[37]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeHighPriorityNotNumeric")));
			jspwriter.print(_jspx_html_data[38]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangePrioritiesNotOrdered")));
			jspwriter.print(_jspx_html_data[39]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeTransportNotSelected")));
			jspwriter.print(_jspx_html_data[40]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeDeviceFmtNotSelected")));
			jspwriter.print(_jspx_html_data[41]);
			jspwriter.print(UIUtil.toJavaScript((String) hashtable.get("messagingMsgTypeChangeNoUniqueKey")));
			jspwriter.print(_jspx_html_data[42]);
			jspwriter.print("store_id");
			jspwriter.print(_jspx_html_data[43]);
			jspwriter.print(httpservletrequest.getParameter("store_id"));
			jspwriter.print(_jspx_html_data[44]);
			jspwriter.print("profile_id");
			jspwriter.print(_jspx_html_data[45]);
			// profile_id is written into markup, so it passes through toHTML.
			jspwriter.print(UIUtil.toHTML(httpservletrequest.getParameter("profile_id")));
			jspwriter.print(_jspx_html_data[46]);
			jspwriter.print("msgtype_id");
			jspwriter.print(_jspx_html_data[47]);
			jspwriter.print("deviceformat_id");
			jspwriter.print(_jspx_html_data[48]);
			jspwriter.print("lowpriority");
			jspwriter.print(_jspx_html_data[49]);
			jspwriter.print("highpriority");
			jspwriter.print(_jspx_html_data[50]);
			jspwriter.print("transport_id");
			jspwriter.print(_jspx_html_data[51]);
			jspwriter.print("transport_id");
			jspwriter.print(_jspx_html_data[52]);
			// Titles and prompts go out as stored in the table; for a missing key print(Object)
			// writes "null".
			jspwriter.print(hashtable.get("messagingMsgTypeChangeTitle"));
			jspwriter.print(_jspx_html_data[53]);
			jspwriter.print(hashtable.get("messagingMsgTypeChangePrompt"));
			jspwriter.print(_jspx_html_data[54]);
			jspwriter.print(hashtable.get("messagingMsgTypeChangeMessageTypePrompt"));
			jspwriter.print(_jspx_html_data[55]);
			// An absent or "-1" profile_id means a new profile: a placeholder option comes first,
			// then every message type. Any other value lists only the first row of the
			// message-type bean.
			if (profileId == null || profileId.equals("-1")) {
				jspwriter.println("<option value=\"none\" selected>"
						+ hashtable.get("messagingMsgTypeChangeMsgTypeSelect") + "</option>");
				for (int index = 0; index < msgTypeCount; index++) {
					jspwriter.println("<option value=\"" + msgtypesdatabean.getMsgType_ID(index) + "\">");
					// The type name is the key into the locale table, and a name with no entry is
					// printed as is.
					if (hashtable.get(msgtypesdatabean.getName(index)) != null)
						jspwriter.println(hashtable.get(msgtypesdatabean.getName(index)));
					else
						jspwriter.println(msgtypesdatabean.getName(index));
					jspwriter.println("</option>");
				}

			} else {
				jspwriter.println("<option value=\"" + msgtypesdatabean.getMsgType_ID(0) + "\">");
				if (hashtable.get(msgtypesdatabean.getName(0)) != null)
					jspwriter.println(hashtable.get(msgtypesdatabean.getName(0)));
				else
					jspwriter.println(msgtypesdatabean.getName(0));
				jspwriter.println("</option>");
			}
			jspwriter.print(_jspx_html_data[56]);
			jspwriter.print(hashtable.get("messagingMsgTypeChangeMessageSeverityPrompt"));
			jspwriter.print(_jspx_html_data[57]);
			// Echoes the submitted priorities, HTML-escaped, or leaves the field blank when the
			// parameter is absent.
			jspwriter.print(lowPriority != null ? UIUtil.toHTML(lowPriority) : "");
			jspwriter.print(_jspx_html_data[58]);
			jspwriter.print(hashtable.get("messagingMsgTypeChangeToPrompt"));
			jspwriter.print(_jspx_html_data[59]);
			jspwriter.print(highPriority != null ? UIUtil.toHTML(highPriority) : "");
			jspwriter.print(_jspx_html_data[60]);
			jspwriter.print(hashtable.get("messagingMsgTypeChangeTransportPrompt"));
			jspwriter.print(_jspx_html_data[61]);
			jspwriter.println("<option value=\"none\">"
					+ hashtable.get("messagingMsgTypeChangeTransportSelect") + "</option>");
			// Only transports whose implemented flag equals "Y" are offered, and the one equal to
			// transport_id is marked SELECTED. With no match no option is marked, and a browser
			// then shows the first option, the placeholder.
			for (int index = 0; index < transportCount; index++)
				if (storetransdatabean.getTransportImplemented(index).equals("Y")) {
					jspwriter.print("<option value=\"" + storetransdatabean.getTransport_ID(index) + "\" ");
					if (transportId != null && transportId.equals(storetransdatabean.getTransport_ID(index)))
						jspwriter.print("SELECTED");
					jspwriter.print(" >\n");
					if (hashtable.get(storetransdatabean.getTransportName(index)) != null)
						jspwriter.println(hashtable.get(storetransdatabean.getTransportName(index)));
					else
						jspwriter.println(storetransdatabean.getTransportName(index));
					jspwriter.println("</option>");
				}

			jspwriter.print(_jspx_html_data[62]);
			jspwriter.print(hashtable.get("messagingMsgTypeChangeDeviceFmtPrompt"));
			jspwriter.print(_jspx_html_data[63]);
			jspwriter.println("<option value=\""
					+ "none" + "\">"
					+ hashtable.get("messagingMsgTypeChangeDeviceFmtSelect") + "</option>");
			// Lists every device format and marks the one equal to deviceformat_id. The label is
			// looked up by device type ID and falls back to the display name when the table has no
			// entry.
			for (int index = 0; index < deviceFmtCount; index++) {
				jspwriter.print("<option value=\"" + devicefmtdatabean.getDeviceFmt_ID(index) + "\" ");
				if (deviceFormatId != null && deviceFormatId.equals(devicefmtdatabean.getDeviceFmt_ID(index)))
					jspwriter.print("SELECTED");
				jspwriter.print(" >\n");
				if (hashtable.get(devicefmtdatabean.getDeviceType_ID(index)) != null)
					jspwriter.println(hashtable.get(devicefmtdatabean.getDeviceType_ID(index)));
				else
					jspwriter.println(devicefmtdatabean.getDisplayName(index));
				jspwriter.println("</option>");
			}

			jspwriter.print(_jspx_html_data[64]);
		} catch (Exception throwable) {
			// Drops unflushed output before handing the exception to handlePageException. Before
			// the page context exists, the exception is wrapped in a ServletException instead.
			if (jspwriter != null && jspwriter.getBufferSize() != 0)
				jspwriter.clearBuffer();
			if (pagecontext == null) throw new ServletException(throwable);
			pagecontext.handlePageException(throwable);
		} catch (Throwable throwable1) {
			if (jspwriter != null && jspwriter.getBufferSize() != 0)
				jspwriter.clearBuffer();
			if (pagecontext == null) throw new ServletException(throwable1);
			// A non-Exception throwable is wrapped so handlePageException receives an Exception
			// that keeps the message and cause.
			pagecontext.handlePageException(new Exception(throwable1.getMessage(), throwable1));
		} finally {
			// Runs on every exit, including the early returns after activation errors.
			if (jspwriter != null)
				jspwriter.flush();
			if (jspfactory != null) jspfactory.releasePageContext(pagecontext);
		}
	}

	/**
	 * The first call marks the check done and may clear throwException; later calls return at
	 * once.
	 */
	private void setBooleanIgnoreException() {
		if (checkedAttributeIgnoreException)
			return;
		checkedAttributeIgnoreException = true;
		String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
			throwException = false;
	}

	/**
	 * Fragment table filled by _jspx_init and read by position in _jspService.
	 */
	static char _jspx_html_data[][];

	static {
		throwException = true;
	}

}
