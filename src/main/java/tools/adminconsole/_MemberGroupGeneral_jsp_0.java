/*
 * Renders the general-details panel of a member-group page as HTML. The first request loads an
 * array of static markup fragments from a serialized resource stored beside the class. Each
 * request then prints those fragments in a fixed order. Between them it prints localized labels
 * from two resource tables. When the request properties carry a nested member group id, it also
 * prints that group's name and the name of its owning organization. Each print depends on its
 * fragment index, so the indexes must stay in step with the resource file. Errors clear the buffer
 * and are passed to the page context's error handling.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberGroupDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _MemberGroupGeneral_jsp_0 extends HttpJspBase {
	/**
	 * Page markup fragments indexed by position; null until _jspx_init succeeds, and shared by
	 * every request to this class.
	 */
	static char[][]	_jspx_html_data	= null;
	static final String fHeader = "";
	/**
	 * Set after the first successful load so later requests skip reading the resource.
	 */
	private static volatile boolean _jspx_inited = false;
	/**
	 * Lets setBooleanIgnoreException read the init parameter only once; throwException becomes
	 * false only when that parameter equals "true", ignoring case.
	 */
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
	/**
	 * Reads the serialized char[][] resource through the class loader. Any failure, including a
	 * missing resource (a null stream makes the ObjectInputStream constructor throw), is rethrown
	 * as a JasperException without the cause.
	 */
	public final void _jspx_init() throws JasperException {
		ObjectInputStream in	= null;
		InputStream in_ = null;
		int				 _jspx_html_file_count = 0;
		try {
			in_ = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_MemberGroupGeneral_jsp_0.dat");
			in = new ObjectInputStream(in_);
			_jspx_html_data = (char[][])in.readObject();
		} catch(Exception ex) {
			throw new JasperException("Unable to open data file");
		} finally {
			// Closing the ObjectInputStream also closes the stream it wraps; the raw stream is
			// closed on its own only when wrapping it failed.
			if(in != null) {
				try {
					in.close();
				} catch (IOException ex2) {
				}
			} else if(in_ != null) {
				try {
					in_.close();
				} catch (IOException ex2) {
				}
			}
		}
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		ServletContext application = null;
		ServletConfig config = null;
		Object page = this;
		JspWriter out = null;
		HttpSession session = null;
		setBooleanIgnoreException();

		try {
			// Must run before any fragment is printed, because _jspx_html_data is null until then;
			// a load failure is handled by the catch blocks below.
			if(!_jspx_inited){
				_jspx_init();
				_jspx_inited = true;
			}		_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// No error page and no session, with an 8192-character buffer and auto-flush; the
			// buffer is what lets the catch blocks discard partial output.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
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
			out.print(_jspx_html_data[16]);
			out.print(_jspx_html_data[17]);
			out.print(_jspx_html_data[18]);
		// These headers reach the client only if the response is not yet committed, which holds
		// while the printed output still fits in the buffer; Expires 0 and no-cache stop browsers
		// and proxies from caching the page.
		response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[19]);
		response.setHeader("Pragma","No-cache");
			out.print(_jspx_html_data[20]);
		response.setDateHeader("Expires",0);
			out.print(_jspx_html_data[21]);
		response.setHeader("Cache-Control","no-cache");
			out.print(_jspx_html_data[22]);
			out.print(_jspx_html_data[23]);
			out.print(_jspx_html_data[24]);

	// The caller must set the CommandContext request attribute; if it is absent, getLocale throws
	// and the page error handling takes over.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale cmdLocal = commandContext.getLocale();

			out.print(_jspx_html_data[25]);

	// Both tables use the command locale; the parent-organization label comes from rs_o and every
	// other label from rs.
	Hashtable rs = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", cmdLocal);
	Hashtable rs_o = (Hashtable) ResourceDirectory.lookup("adminconsole.OrgEntityNLS", cmdLocal);
	if (rs == null) System.out.println("!!!! RS is null");

	String fMemberGroupGeneralNameEmpty = UIUtil.toJavaScript( (String) rs.get("memberGroupGeneralNameEmpty"));
	String fAdminConsoleExceedMaxLength = UIUtil.toJavaScript( (String) rs.get("AdminConsoleExceedMaxLength"));

	// A null or empty value means a new group; otherwise it is the id of an existing group whose
	// name is shown instead of a required label.
	String nestedMbrGrpId = commandContext.getRequestProperties().getString("nestMbrGrpId");
	String fMemberGroupName = "";
	String fOrgEntityName = "";

	// Takes the first group whose id equals nestedMbrGrpId. For example, with ids "10" and "20"
	// and a requested "20", it stops at index 1 and activates the organization bean for that
	// group's owner to get its name. With no match, including a null id, both names stay empty.
	MemberGroupDataBean abean = new MemberGroupDataBean();
	DataBeanManager.activate(abean, commandContext);
	for (int i = 0; i < abean.getSize(); i++) {
		if (abean.getMemberGroupId(i).equals(nestedMbrGrpId)) {
			fMemberGroupName = abean.getName(i);
			OrgEntityDataBean obean = new OrgEntityDataBean();
			obean.setDataBeanKeyMemberId(abean.getOwnerId(i));
			DataBeanManager.activate(obean, commandContext);
			fOrgEntityName = obean.getOrgEntityName();
			break;
		}
	}

			out.print(_jspx_html_data[26]);
			// Every label and name is HTML-escaped with UIUtil.toHTML before it is printed.
			out.print( UIUtil.toHTML( (String) rs.get("memberGroupGeneralIndex") ));
			out.print(_jspx_html_data[27]);
			out.print(fHeader);
			out.print(_jspx_html_data[28]);
			out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
			out.print(_jspx_html_data[29]);
			out.print( UIUtil.toHTML( (String) rs.get("memberGroupGeneralIndex") ));
			out.print(_jspx_html_data[30]);
			out.print( UIUtil.toHTML( (String) rs.get("memberGroupGeneralMsg") ));
			out.print(_jspx_html_data[31]);
// An existing group prints its name between fragments 33 and 34; a new group prints the
// required-name label between fragments 35 and 36 instead.
if(nestedMbrGrpId != null && !nestedMbrGrpId.equals("")){
			out.print(_jspx_html_data[32]);
			out.print( UIUtil.toHTML( (String) rs.get("memberGroupGeneralName") ));
			out.print(_jspx_html_data[33]);
			out.print( UIUtil.toHTML(fMemberGroupName) );
			out.print(_jspx_html_data[34]);
}else{
			out.print(_jspx_html_data[35]);
			out.print( UIUtil.toHTML( (String) rs.get("memberGroupGeneralNameReq") ));
			out.print(_jspx_html_data[36]);
}
			out.print(_jspx_html_data[37]);
			out.print( UIUtil.toHTML( (String) rs.get("memberGroupGeneralDesc") ));
			out.print(_jspx_html_data[38]);
// The same test picks either the owner organization name or the required parent-organization label
// followed by the find label.
if(nestedMbrGrpId != null && !nestedMbrGrpId.equals("")){
			out.print(_jspx_html_data[39]);
			out.print( UIUtil.toHTML( (String) rs_o.get("OrgEntityGeneralParentOrg") ));
			out.print(_jspx_html_data[40]);
			out.print( UIUtil.toHTML(fOrgEntityName) );
			out.print(_jspx_html_data[41]);
}else{
			out.print(_jspx_html_data[42]);
			out.print( UIUtil.toHTML( (String) rs.get("userAdminParentOrgReq") ));
			out.print(_jspx_html_data[43]);
			out.print( UIUtil.toHTML( (String) rs.get("find") ));
			out.print(_jspx_html_data[44]);
}
			out.print(_jspx_html_data[45]);
		} catch (Exception e) {
			// Clearing drops the buffered markup so the error output is not mixed with partial
			// page content; a writer with no buffer reports size 0 and is skipped.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(e);
			pageContext.handlePageException(e);
		}
		catch (Throwable e) {
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext == null) throw new ServletException(e);
			// Throwables that are not Exceptions are wrapped, because the handler is given an
			// Exception here.
			pageContext.handlePageException(new Exception(e.getMessage(), e));
		}
		finally {
			// Runs on every path, so the page context always goes back to the factory.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

/**
 * Called at the start of every request, but the static flag limits the config lookup to the first
 * call.
 */
private void setBooleanIgnoreException() {

	if (checkedAttributeIgnoreException)
		return;

	checkedAttributeIgnoreException = true;
	String ie = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

	if (ie != null && ie.toLowerCase().equals("true"))
	 	throwException = false;
}	}
