/*
 * Renders the editable business-profile form for one member, together with its client-side script.
 * On first use, _jspService loads the shared fragment array through _jspx_init and then prints
 * fragments 0 to 69 in order around dynamic values. It activates a registration bean for the
 * logged-in user and, when the memberId parameter is non-blank, another for that member, whose
 * employee id and type, department, manager, secretary and preferred language fill the form.
 * Localized texts from two bundles are escaped for HTML or for JavaScript according to where they
 * are printed.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserBusinessProf_jsp_0 extends HttpJspBase {
	
	// Loads the static page fragments serialized into the accompanying .dat resource.
	public final void _jspx_init() throws org.apache.jasper.JasperException {
		ObjectInputStream in=null;
		java.io.InputStream is=null;
		int _en=0;
		try {
			ClassLoader cl=getClass().getClassLoader();
			is=cl.getResourceAsStream("tools/buyerconsole/_BuyUserBusinessProf_jsp_0.dat");
			in=new ObjectInputStream(is);
			// Entries are printed by fixed index 0 to 69 in _jspService, so the array's order must
			// not change.
			_jspx_html_data=(char[][])in.readObject();
		}
		catch(Exception e) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		}
		finally {
			// Closing the ObjectInputStream closes the wrapped stream too; the raw stream is
			// closed on its own only when wrapping failed.
			if(in!=null) {
				try { in.close(); } catch(java.io.IOException e) { };
			} else if(is!=null) {
				try { is.close(); } catch(java.io.IOException e) { };
			}
		}
	}
  	
	static final String fHeader="";
	static char[][] _jspx_html_data=null;
   
   public void _jspService(HttpServletRequest request,HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
		javax.servlet.jsp.JspFactory _jspxFactory=null;
		javax.servlet.jsp.PageContext pageContext=null;
		ServletContext application=null;
		ServletConfig config=null;
		javax.servlet.jsp.JspWriter out=null;
		Object page=this;
		_BuyUserBusinessProf_jsp_0 _jspx_page=this;
		setBooleanIgnoreException();
		try {
			// The flag is set only after a successful load, so a failed load is tried again on the
			// next request.
			if(!_jspx_inited) {
				_jspx_init();
				_jspx_inited=true;
			}
			_jspxFactory=javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			pageContext=_jspxFactory.getPageContext(this,request,response,fHeader,false,8192,true);
			application=pageContext.getServletContext();
			config=pageContext.getServletConfig();
			out=pageContext.getOut();			out.print(_jspx_html_data[0]);			out.print(_jspx_html_data[1]);			out.print(_jspx_html_data[2]);			out.print(_jspx_html_data[3]);			out.print(_jspx_html_data[4]);			out.print(_jspx_html_data[5]);			out.print(_jspx_html_data[6]);			out.print(_jspx_html_data[7]);			out.print(_jspx_html_data[8]);			out.print(_jspx_html_data[9]);			out.print(_jspx_html_data[10]);			out.print(_jspx_html_data[11]);			out.print(_jspx_html_data[12]);			out.print(_jspx_html_data[13]);			out.print(_jspx_html_data[14]);			out.print(_jspx_html_data[15]);			out.print(_jspx_html_data[16]);			out.print(_jspx_html_data[17]);			out.print(_jspx_html_data[18]);			out.print(_jspx_html_data[19]);			out.print(_jspx_html_data[20]);			out.print(_jspx_html_data[21]);
			// Overrides the Cp1252 type set above; it takes effect only while fragments 0 to 21
			// are still buffered and uncommitted.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[22]);
			response.setHeader("Pragma","No-cache");
			out.print(_jspx_html_data[23]);
			response.setDateHeader("Expires",0);
			out.print(_jspx_html_data[24]);
			response.setHeader("Cache-Control","no-cache");
			out.print(_jspx_html_data[25]);
			out.print(_jspx_html_data[26]);
			out.print(_jspx_html_data[27]);

	Hashtable rs = null;
	Hashtable orgrs = null;
	// Precondition: the request must carry a CommandContext attribute, or the lookup below throws
	// NullPointerException, which is routed to handlePageException.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	rs = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", cmdContext.getLocale());
	// orgrs provides the organization lookup texts used in the script near the end of the page.
	orgrs = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", cmdContext.getLocale());

	if (rs==null)
		System.out.println("!!!! RS is null");

	// Escaped once for JavaScript here and then printed five times into the script fragments 59 to
	// 63.
	String tooManyOrgEntityWarning = UIUtil.toJavaScript((String)rs.get("AdminConsoleExceedMaxLength"));

	Long uId = cmdContext.getUserId();
	UserRegistrationDataBean user = new UserRegistrationDataBean();
	// Keyed by the logged-in user's id; getUserId must be non-null for toString to succeed.
	user.setDataBeanKeyMemberId( uId.toString() );
	DataBeanManager.activate(user, request);

	UserRegistrationDataBean memberUser = new UserRegistrationDataBean();
	String memberId = request.getParameter("memberId");
	// A blank or whitespace-only memberId leaves memberUser unactivated, so the getters below read
	// an unpopulated bean.
	if(memberId!=null && memberId.trim().length()!=0) {
		memberUser.setDataBeanKeyMemberId(memberId);
		DataBeanManager.activate(memberUser, request);
	}

	    out.print(_jspx_html_data[28]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralBusinessProfile") ) );
    out.print(_jspx_html_data[29]);
    out.print(fHeader);
    out.print(_jspx_html_data[30]);
    out.print( com.ibm.commerce.tools.util.UIUtil.getCSSFile( cmdContext.getLocale() ));
    out.print(_jspx_html_data[31]);
    // Every dynamic member value is HTML-escaped, because it lands in markup or attribute text.
    out.print( UIUtil.toHTML(memberId) );
    out.print(_jspx_html_data[32]);
    out.print( UIUtil.toHTML(memberId) );
    out.print(_jspx_html_data[33]);
    out.print( UIUtil.toHTML(memberUser.getEmployeeId()) );
    out.print(_jspx_html_data[34]);
    out.print( UIUtil.toHTML(memberUser.getEmployeeType()) );
    out.print(_jspx_html_data[35]);
    out.print( UIUtil.toHTML(memberUser.getDepartmentNumber()) );
    out.print(_jspx_html_data[36]);
    out.print( UIUtil.toHTML(memberUser.getManager()) );
    out.print(_jspx_html_data[37]);
    out.print( UIUtil.toHTML(memberUser.getSecretary()) );
    out.print(_jspx_html_data[38]);
    // Printed as is, unlike the text fields around it.
    out.print(memberUser.getPreferredLanguageId());
    out.print(_jspx_html_data[39]);
    // The six field names appear in the same order three times: twice each here and once each from
    // fragment 51 on. Renaming a field means changing every occurrence, because the surrounding
    // fragments expect them in this sequence.
    out.print("employeeId");
    out.print(_jspx_html_data[40]);
    out.print("employeeId");
    out.print(_jspx_html_data[41]);
    out.print("employeeType");
    out.print(_jspx_html_data[42]);
    out.print("employeeType");
    out.print(_jspx_html_data[43]);
    out.print("departmentNumber");
    out.print(_jspx_html_data[44]);
    out.print("departmentNumber");
    out.print(_jspx_html_data[45]);
    out.print("manager");
    out.print(_jspx_html_data[46]);
    out.print("manager");
    out.print(_jspx_html_data[47]);
    out.print("secretary");
    out.print(_jspx_html_data[48]);
    out.print("secretary");
    out.print(_jspx_html_data[49]);
    out.print("preferredLanguage");
    out.print(_jspx_html_data[50]);
    out.print("preferredLanguage");
    out.print(_jspx_html_data[51]);
    out.print("employeeId");
    out.print(_jspx_html_data[52]);
    out.print("employeeType");
    out.print(_jspx_html_data[53]);
    out.print("departmentNumber");
    out.print(_jspx_html_data[54]);
    out.print("manager");
    out.print(_jspx_html_data[55]);
    out.print("secretary");
    out.print(_jspx_html_data[56]);
    out.print("preferredLanguage");
    out.print(_jspx_html_data[57]);
    out.print( UIUtil.toHTML(memberId) );
    out.print(_jspx_html_data[58]);
    out.print("parentMemberId");
    out.print(_jspx_html_data[59]);
    out.print(tooManyOrgEntityWarning);
    out.print(_jspx_html_data[60]);
    out.print(tooManyOrgEntityWarning);
    out.print(_jspx_html_data[61]);
    out.print(tooManyOrgEntityWarning);
    out.print(_jspx_html_data[62]);
    out.print(tooManyOrgEntityWarning);
    out.print(_jspx_html_data[63]);
    out.print(tooManyOrgEntityWarning);
    out.print(_jspx_html_data[64]);
    out.print( UIUtil.toHTML(memberId) );
    out.print(_jspx_html_data[65]);
    // These texts go into script, so they are escaped for JavaScript rather than HTML.
    out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)orgrs.get("lookUp")) );
    out.print(_jspx_html_data[66]);
    out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)orgrs.get("lookUp")) );
    out.print(_jspx_html_data[67]);
    out.print( com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)orgrs.get("tooManyOrgEntityToList")) );
    out.print(_jspx_html_data[68]);
    // Reads the parameter again instead of memberId; the value is the same and is escaped the same
    // way.
    out.print( UIUtil.toHTML(request.getParameter("memberId")) );
    out.print(_jspx_html_data[69]);
		}
		catch (Exception _ex) {
			// Discards output not yet flushed, so the error page does not follow a partial form.
			if(out!=null && out.getBufferSize()!=0) {
				out.clearBuffer();
			}
			// Before a page context exists, for example when _jspx_init throws, the error is
			// rethrown as a ServletException.
			if (pageContext == null) throw new javax.servlet.ServletException(_ex);
			pageContext.handlePageException(_ex);
		}			catch (Throwable t) {
				if(out!=null && out.getBufferSize()!=0) {
					out.clearBuffer();
				}
				if (pageContext == null) throw new javax.servlet.ServletException(t);
				// The Throwable is wrapped in an Exception that keeps it as the cause.
				pageContext.handlePageException(new Exception(t.getMessage(), t));
		}
		finally {
			if(out!=null) {
				out.flush();
			}
			// Returns the page context to the factory on every path once the factory has been
			// obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * volatile so that a load finished by one thread is visible to other request threads.
	 */
	private static volatile boolean _jspx_inited=false;
	private static boolean checkedAttributeIgnoreException=false;
	private static boolean throwException=true;
	/**
	 * Checks the init parameter only on the first call per class; a value of "true" in any letter
	 * case clears throwException.
	 */
	private void setBooleanIgnoreException() {
		if(checkedAttributeIgnoreException) {
			return;
		}
		checkedAttributeIgnoreException=true;
		String value=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		if(value!=null) {
			value=value.toLowerCase();
			if("true".equals(value)) {
				throwException=false;
			}
		}
	}
}
