/*
 * Renders the business-profile form section of the buyer console: localized field labels, a
 * language dropdown and a parent-organization area. Each request enters _jspService, which loads
 * the shared static-fragment array through _jspx_init on first use and then prints the fragments
 * in index order around dynamic values. Labels come from two resource bundles looked up for the
 * command context's locale. When the nestMemberId request property is non-blank, the member's
 * registration bean gives a parent id whose organization name is shown; otherwise a required
 * parent field with a find label is shown.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.LanguageAccessBean;
import com.ibm.commerce.common.objects.LanguageDescriptionAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserBusinessProfData_jsp_0 extends HttpJspBase {
	
	// Loads the static page fragments serialized into the accompanying .dat resource.
	public final void _jspx_init() throws org.apache.jasper.JasperException {
		ObjectInputStream in=null;
		java.io.InputStream is=null;
		int _en=0;
		try {
			ClassLoader cl=getClass().getClassLoader();
			is=cl.getResourceAsStream("tools/buyerconsole/_BuyUserBusinessProfData_jsp_0.dat");
			in=new ObjectInputStream(is);
			// The array order is fixed: _jspService prints entries 0 to 50 at set points, so
			// inserting or removing a fragment shifts every later index.
			_jspx_html_data=(char[][])in.readObject();
		}
		catch(Exception e) {
			throw new org.apache.jasper.JasperException("Unable to open data file");
		}
		finally {
			// Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
			// closed directly only when wrapping it failed.
			if(in!=null) {
				try { in.close(); } catch(java.io.IOException e) { };
			} else if(is!=null) {
				try { is.close(); } catch(java.io.IOException e) { };
			}
		}
	}
  	
	static final String fHeader="";
	/**
	 * Static, so it is shared by every request and instance; it stays null until _jspx_init has
	 * loaded it once.
	 */
	static char[][] _jspx_html_data=null;
   
   public void _jspService(HttpServletRequest request,HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
		javax.servlet.jsp.JspFactory _jspxFactory=null;
		javax.servlet.jsp.PageContext pageContext=null;
		ServletContext application=null;
		ServletConfig config=null;
		javax.servlet.jsp.JspWriter out=null;
		Object page=this;
		_BuyUserBusinessProfData_jsp_0 _jspx_page=this;
		setBooleanIgnoreException();
		try {
			// The flag is set only after a successful load, so a load failure throws
			// JasperException and the load is tried again on the next request.
			if(!_jspx_inited) {
				_jspx_init();
				_jspx_inited=true;
			}
			_jspxFactory=javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=Cp1252");
			// Requests no session, an 8192-character buffer and autoflush.
			pageContext=_jspxFactory.getPageContext(this,request,response,fHeader,false,8192,true);
			application=pageContext.getServletContext();
			config=pageContext.getServletConfig();
			out=pageContext.getOut();			out.print(_jspx_html_data[0]);			out.print(_jspx_html_data[1]);			out.print(_jspx_html_data[2]);			out.print(_jspx_html_data[3]);			out.print(_jspx_html_data[4]);			out.print(_jspx_html_data[5]);			out.print(_jspx_html_data[6]);			out.print(_jspx_html_data[7]);			out.print(_jspx_html_data[8]);			out.print(_jspx_html_data[9]);			out.print(_jspx_html_data[10]);			out.print(_jspx_html_data[11]);			out.print(_jspx_html_data[12]);			out.print(_jspx_html_data[13]);			out.print(_jspx_html_data[14]);			out.print(_jspx_html_data[15]);			out.print(_jspx_html_data[16]);			out.print(_jspx_html_data[17]);			out.print(_jspx_html_data[18]);			out.print(_jspx_html_data[19]);			out.print(_jspx_html_data[20]);			out.print(_jspx_html_data[21]);
			// Replaces the earlier Cp1252 type; it can take effect only while the response is
			// uncommitted, which holds as long as fragments 0 to 21 still fit in the
			// 8192-character buffer.
			response.setContentType("text/html;charset=UTF-8");
			out.print(_jspx_html_data[22]);
			// Together with the Expires and Cache-Control headers, this asks browsers and proxies
			// not to cache the page; an Expires value of 0 is the epoch, so the page is already
			// stale.
			response.setHeader("Pragma","No-cache");
			out.print(_jspx_html_data[23]);
			response.setDateHeader("Expires",0);
			out.print(_jspx_html_data[24]);
			response.setHeader("Cache-Control","no-cache");
			out.print(_jspx_html_data[25]);
			out.print(_jspx_html_data[26]);
			out.print(_jspx_html_data[27]);

	Locale locale = null;
	Hashtable rs = null;
	Hashtable adminrs = null;
	
	// Precondition: the request must carry a CommandContext attribute; without it the next line
	// throws NullPointerException, which the catch below passes to handlePageException.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	locale = cmdContext.getLocale();
	
	// rs supplies the buyer-console labels and adminrs only the language label, both in the same
	// locale.
	rs = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", locale);
	adminrs = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);

	if (rs==null)
		System.out.println("!!!! RS is null");
	boolean hasParentOrg = false;
	
	String nestMemberId = null;	
	
	String parentOrg = "";
	
	UserRegistrationDataBean nestOrg = new UserRegistrationDataBean();
	
	
	// Read from the command's request properties, not the raw servlet parameters.
	nestMemberId = cmdContext.getRequestProperties().getString("nestMemberId");

	// A whitespace-only value counts as absent: "  " leaves hasParentOrg false and parentOrg
	// empty.
	if(nestMemberId!=null && nestMemberId.trim().length()!=0){
		hasParentOrg = true;
		nestOrg.setDataBeanKeyMemberId(nestMemberId);
		DataBeanManager.activate(nestOrg, request);
		// Two activations in order: the nested member's bean yields its parent member id, which
		// then keys the organization bean whose name is displayed.
		String parentOrgId = nestOrg.getParentMemberId();
		OrgEntityDataBean parentOrgBean = new OrgEntityDataBean();
		parentOrgBean.setDataBeanKeyMemberId( parentOrgId );
		DataBeanManager.activate(parentOrgBean, request);		
		parentOrg = parentOrgBean.getOrgEntityName();
	}
	
	// The enumeration is consumed once by the option loop below.
	Enumeration supportedLangs = (new LanguageAccessBean()).findAll();
	
	    out.print(_jspx_html_data[28]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralBusinessProfile") ) );
    out.print(_jspx_html_data[29]);
    out.print(fHeader);
    out.print(_jspx_html_data[30]);
    out.print( com.ibm.commerce.tools.util.UIUtil.getCSSFile( cmdContext.getLocale() ));
    out.print(_jspx_html_data[31]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralBusinessProfile") ) );
    out.print(_jspx_html_data[32]);
    out.print( UIUtil.toHTML( (String)rs.get("AdminConsoleTableSumUserAdminGeneral") ) );
    out.print(_jspx_html_data[33]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralEmployeeID") ) );
    out.print(_jspx_html_data[34]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralEmployeeType") ) );
    out.print(_jspx_html_data[35]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralDeptNum") ) );
    out.print(_jspx_html_data[36]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralManager") ) );
    out.print(_jspx_html_data[37]);
    out.print( UIUtil.toHTML( (String)rs.get("userGeneralSec") ) );
    out.print(_jspx_html_data[38]);
    out.print( UIUtil.toHTML( (String)adminrs.get("userLanguage") ) );
    out.print(_jspx_html_data[39]);
	while( supportedLangs.hasMoreElements() ){
			LanguageAccessBean langAB = (LanguageAccessBean)supportedLangs.nextElement();
			// Each option uses the language id as its value and its description in the current
			// session language as its text.
			LanguageDescriptionAccessBean langDesc = langAB.getDescription( cmdContext.getLanguageId(), new Integer( 0 ) );
	    out.print(_jspx_html_data[40]);
    out.print( langAB.getLanguageId() );
    out.print(_jspx_html_data[41]);
    out.print( langDesc.getDescription() );
    out.print(_jspx_html_data[42]);
	}
    out.print(_jspx_html_data[43]);

	// Both branches rejoin at fragment 50, so only fragments 44 to 49 differ between them.
	if (hasParentOrg) {
    out.print(_jspx_html_data[44]);
    out.print( UIUtil.toHTML( (String)rs.get("userAdminParentOrg") ) );
    out.print(_jspx_html_data[45]);
    out.print( UIUtil.toHTML( parentOrg ) );
    out.print(_jspx_html_data[46]);

	}else{
    out.print(_jspx_html_data[47]);
    out.print( UIUtil.toHTML( (String)rs.get("userAdminParentOrgReq") ) );
    out.print(_jspx_html_data[48]);
    out.print( UIUtil.toHTML( (String)rs.get("find") ) );
    out.print(_jspx_html_data[49]);

	}
    out.print(_jspx_html_data[50]);
		}
		catch (Exception _ex) {
			// Discards page output not yet flushed, so the error page is not appended to a
			// half-written form.
			if(out!=null && out.getBufferSize()!=0) {
				out.clearBuffer();
			}
			// With no page context (for example, when _jspx_init failed), the error is rethrown as
			// a ServletException.
			if (pageContext == null) throw new javax.servlet.ServletException(_ex);
			pageContext.handlePageException(_ex);
		}			catch (Throwable t) {
				if(out!=null && out.getBufferSize()!=0) {
					out.clearBuffer();
				}
				if (pageContext == null) throw new javax.servlet.ServletException(t);
				// The Throwable is wrapped in an Exception that keeps t as its cause and its
				// message.
				pageContext.handlePageException(new Exception(t.getMessage(), t));
		}
		finally {
			if(out!=null) {
				out.flush();
			}
			// Runs on every path, so the page context is always returned to the factory once the
			// factory exists.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * volatile so that a load completed by one request thread is visible to the others.
	 */
	private static volatile boolean _jspx_inited=false;
	private static boolean checkedAttributeIgnoreException=false;
	private static boolean throwException=true;
	/**
	 * Runs its body once per class: the first call marks the check as done and clears
	 * throwException when the init parameter equals "true" ignoring case, e.g. "TRUE".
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
