/*
 * Renders the role-assignment page for the organization named by the memberId request parameter.
 * After a one-time load of its text chunks, _jspService reads the organization's current roles. It
 * also reads the roles of its parent, or of the organization itself when the parent id is empty,
 * and resolves each of those roles' names through RoleDataBean. It then writes JavaScript
 * assignments that split those roles into OrgRoleArray, for roles the organization already holds,
 * and RoleArray, for the rest. The remaining output fills the page with localized OrgEntityNLS
 * labels and the escaped member id.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.OrganizationDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;

import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _OrgEntityRoles_jsp_0 extends HttpJspBase
    {


  /**
   * Page text chunks, printed by index. They are null until _jspx_init loads them, and all
   * requests share them.
   */
  static char _jspx_html_data[][] = null;

    static final String fHeader = "";

    /**
     * Volatile so that a completed load is seen by every request thread.
     */
    private static volatile boolean _jspx_inited = false;

  /**
   * Written only by setBooleanIgnoreException, which reads its init parameter once per class.
   */
  private static boolean checkedAttributeIgnoreException = false; private static boolean throwException = true;

    /**
     * Reads a serialized char[][] from this class's .dat resource. Any failure becomes a
     * JasperException, which _jspService wraps in a ServletException because no page context
     * exists yet.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
      java.io.ObjectInputStream oin = null;
      java.io.InputStream in = null;

    int i = 0;
    try {
      in = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_OrgEntityRoles_jsp_0.dat");
      oin = new java.io.ObjectInputStream(in);
      _jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      if (oin != null)
        try { oin.close(); } catch (java.io.IOException exc) {}
      else if (in != null)
        try { in.close(); } catch (java.io.IOException exc) {}
    }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
    {
	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	javax.servlet.ServletContext application = null;
	javax.servlet.ServletConfig config = null;
	JspWriter out = null;
	_OrgEntityRoles_jsp_0 _jspx_page = this;
	Object page = null;


  setBooleanIgnoreException();

	try {
          // The flag is set only after a load that did not throw, so a failed load is tried again
          // on the next request.
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=Cp1252");
	    // Requests no error page, no session and an 8192-character buffer with autoflush.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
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
	    // Replaces the Cp1252 charset declared before the page context was obtained.
	    response.setContentType("text/html;charset=UTF-8");
	    out.print(_jspx_html_data[18]);
	    // With the Expires and Cache-Control headers below, this keeps browsers and proxies from
	    // reusing a cached copy of the role lists.
	    response.setHeader("Pragma","No-cache");
	    out.print(_jspx_html_data[19]);
	    response.setDateHeader("Expires",0);
	    out.print(_jspx_html_data[20]);
	    response.setHeader("Cache-Control","no-cache");
	    out.print(_jspx_html_data[21]);
	    out.print(_jspx_html_data[22]);
	out.print(_jspx_html_data[23]);

// ====================================================
// variable declarations
// ====================================================
String jspName="";

CommandContext mycommandcontext = (CommandContext)request.getAttribute("CommandContext");
java.util.Locale jLocale = mycommandcontext.getLocale();
	out.print(_jspx_html_data[24]);

Hashtable orgEntityNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", jLocale);
// A missing label table is only logged, and rendering continues.
if (orgEntityNLS == null)
{
System.out.println("!!!! RS is null");
}

	// Read directly from the request, this id keys the organization bean and is also written into
	// the page.
	String _memberId = request.getParameter("memberId");

	int _displayAvailableFormCount = 0;

//orgEntity

OrganizationDataBean organizationDataBean = new OrganizationDataBean();
organizationDataBean.setDataBeanKeyMemberId(_memberId);
DataBeanManager.activate(organizationDataBean, request);
Integer[] orgRoles = organizationDataBean.getRoles();
String parentMemberId = organizationDataBean.getParentMemberId();
// With no parent id, the organization's own member id is used for the role lookup below.
if (parentMemberId == null || parentMemberId.equals("")){
	parentMemberId = _memberId;
}

// roles of the parent entity, as {roleId, name}
OrgEntityDataBean oc = new OrgEntityDataBean();
oc.setDataBeanKeyMemberId(parentMemberId);
DataBeanManager.activate(oc, request);
Integer[] parentRoles = oc.getRoles();
// Row ii holds the role id as text in column 0 and the role name in column 1, in the same order as
// parentRoles.
String[][] roleInfo = new String[parentRoles.length][3];
for (int ii = 0; ii < parentRoles.length; ii++){
	RoleDataBean role = new RoleDataBean();
	role.setDataBeanKeyRoleId(parentRoles[ii].toString());
	DataBeanManager.activate(role, request);
	roleInfo[ii][0] = parentRoles[ii].toString();
	roleInfo[ii][1] = role.getName();
}
int ind_p = parentRoles.length;
out.print(_jspx_html_data[25]);

	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityRolesHead")) );
	out.print(_jspx_html_data[26]);
	out.print(jspName);
	out.print(_jspx_html_data[27]);
	out.print(UIUtil.getCSSFile(mycommandcontext.getLocale()));
	out.print(_jspx_html_data[28]);
	// roles the organization already has go to OrgRoleArray, the rest to RoleArray
	int x = 0;
	for (int ii = 0; ii < ind_p; ii++){
		boolean avail = true;
		int roleIndex = 0;
		// A linear search of orgRoles that compares ids as strings. The first match ends it.
		while (roleIndex < orgRoles.length){
			if (orgRoles[roleIndex].toString().equals(roleInfo[ii][0])){
				out.println("OrgRoleArray["+roleIndex+"] = new Array();");
				out.println("OrgRoleArray["+roleIndex+"].roleId ='" + roleInfo[ii][0] + "';");
				out.println("OrgRoleArray["+roleIndex+"].name ='" + UIUtil.toJavaScript(roleInfo[ii][1]) + "';");
				avail = false;
				x++;
				break;
			} else {
				roleIndex++;
			}
		}
		if (avail) {
			out.println("RoleArray["+(ii-x)+"] = new Array();");
			out.println("RoleArray["+(ii-x)+"].roleId ='" + roleInfo[ii][0] + "';");
			out.println("RoleArray["+(ii-x)+"].name ='" + UIUtil.toJavaScript(roleInfo[ii][1]) + "';");
		}
	}

	
	out.print(_jspx_html_data[29]);
	out.print("orgEntityId");
	out.print(_jspx_html_data[30]);
	// The member id is escaped for JavaScript first and then for HTML before it is written.
	out.print(UIUtil.toHTML(UIUtil.toJavaScript(_memberId)));
	out.print(_jspx_html_data[31]);
	out.print("roleId");
	out.print(_jspx_html_data[32]);
	out.print("orgEntityId");
	out.print(_jspx_html_data[33]);
	out.print(UIUtil.toHTML(UIUtil.toJavaScript(_memberId)));
	out.print(_jspx_html_data[34]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityRolesHead")) );
	out.print(_jspx_html_data[35]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityTableSumRoles")) );
	out.print(_jspx_html_data[36]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntitySelectedRoles")) );
	out.print(_jspx_html_data[37]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityAvailableRoles")) );
	out.print(_jspx_html_data[38]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("rolesButtonAdd")) );
	out.print(_jspx_html_data[39]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("rolesButtonRemove")) );
	out.print(_jspx_html_data[40]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("rolesButtonAddAll")) );
	out.print(_jspx_html_data[41]);
	out.print(UIUtil.toHTML((String)orgEntityNLS.get("rolesButtonRemoveAll")) );
	out.print(_jspx_html_data[42]);
	}
	catch (Exception e)
	{
		// Output still in the buffer is dropped before error handling. Without a page context, the
		// exception is wrapped and thrown to the container.
		if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	    if (pageContext == null) throw new ServletException(e);
	    pageContext.handlePageException(e);
	}
	catch (Throwable t)
	{
		if (out != null && out.getBufferSize() != 0) out.clearBuffer();
                if (pageContext == null) throw new ServletException(t);
                pageContext.handlePageException(new Exception(t.getMessage(), t));
	}
        finally {
	    if( out != null )
	    {
		out.flush();
	    }
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }

  /**
   * Reads the jsp.repeatTag.ignoreException init parameter on the first request only. Later calls
   * return at once because the flag is static.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) return;
    checkedAttributeIgnoreException = true;
    String s0 = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (s0 != null && s0.toLowerCase().equals("true")) throwException = false;
  }

}
