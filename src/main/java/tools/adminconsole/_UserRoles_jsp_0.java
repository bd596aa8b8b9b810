/*
 * Renders an administration page that lists the roles assigned to one member and offers forms to
 * add or remove roles. `_jspService` first makes sure `_jspx_init` has loaded the static text
 * chunks, then sets no-cache headers and gets the locale and a localized string table. It then
 * resolves the member's parent organization, reads the organization list and the member's role
 * assignments, and builds the roles of the top organization. Output alternates fixed chunks with
 * these values, including JavaScript arrays of roles and organizations, so the chunk indices must
 * match the order in which the data resource was written.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberRoleDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.OrgEntityManageDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.commerce.user.objects.MemberRelationshipsAccessBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;
import com.ibm.commerce.user.objects.RoleAccessBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _UserRoles_jsp_0 extends HttpJspBase {


  /**
   * Filled by `_jspx_init` from a serialized `char[][]` resource and shared by all requests;
   * `_jspService` prints entries only by index.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Becomes true only after `_jspx_init` returns, so a failed load is retried on the next request;
   * two concurrent first requests may both load, and the later assignment replaces the array.
   */
  private static volatile boolean _jspx_inited = false;
  public _UserRoles_jsp_0( ) {
  }

  /**
   * Any failure to find, read or cast the resource becomes a `JasperException` with a fixed
   * message, and the cause is not kept.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream oi = null;
    InputStream is = null;
    int size = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_UserRoles_jsp_0.dat");
      oi = new ObjectInputStream(is);
      _jspx_html_data = (char[][])oi.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the object stream also closes the underlying stream, so `is` is closed directly
      // only when the wrapper was never built.
      if ( oi != null ) {
        try { oi.close(); } catch (IOException ex) {}
      } else if ( is != null ) {
        try { is.close(); } catch (IOException ex) {}
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;


    // Reads the servlet init parameter once per class, guarded by a static flag.
    setBooleanIgnoreException();

    try {
      // Must run before the first `out.print`, because every print indexes `_jspx_html_data`.
      if ( !_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No error page URL, no session, an 8192-character buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0]);
      out.print( _jspx_html_data[1]);
      out.print( _jspx_html_data[2]);
      out.print( _jspx_html_data[3]);
      out.print( _jspx_html_data[4]);
      out.print( _jspx_html_data[5]);
      out.print( _jspx_html_data[6]);
      out.print( _jspx_html_data[7]);
      out.print( _jspx_html_data[8]);
      out.print( _jspx_html_data[9]);
      out.print( _jspx_html_data[10]);
      out.print( _jspx_html_data[11]);
      out.print( _jspx_html_data[12]);
      out.print( _jspx_html_data[13]);
      out.print( _jspx_html_data[14]);
      out.print( _jspx_html_data[15]);
      out.print( _jspx_html_data[16]);
      out.print( _jspx_html_data[17]);



// This replaces the earlier Cp1252 type only while the response is uncommitted, which depends on
// the chunks printed so far fitting in the buffer.
response.setContentType("text/html;charset=UTF-8");


out.print( _jspx_html_data[18]);


response.setHeader ("Pragma","No-cache");


out.print( _jspx_html_data[19]);




// A date of 0 is the epoch, so the response counts as already expired.
response.setDateHeader ("Expires", 0);


out.print( _jspx_html_data[20]);




response.setHeader ("Cache-Control","no-cache");


out.print( _jspx_html_data[21]);
out.print( _jspx_html_data[22]);
out.print( _jspx_html_data[23]);


	
	// The request must carry a `CommandContext` attribute; its locale selects the resource bundle
	// below.
	CommandContext cmdContext = (CommandContext)request.getAttribute( "CommandContext" );
	Locale locale = cmdContext.getLocale();
	
out.print( _jspx_html_data[24]);


	Hashtable nls = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);
	// A missing table is only logged, and rendering continues.
	if (nls == null){
		System.out.println("!!!! RS is null");

	}
	
	
	// `memberId` is parsed as a `Long` below; a missing or non-numeric value throws and ends in
	// the catch block.
	String memberId   	= request.getParameter("memberId");
	String orgEntityName = ""; 
	int i, j;
	String roleName = null;
	
	
	Vector memberRoles = new Vector();
	String topOrgId = null;
	String role = null;
	
	
	MemberRelationshipsAccessBean mraBean = new MemberRelationshipsAccessBean();	
	MemberRelationshipsAccessBean mraParent = mraBean.findParent(new Long(memberId));
	// The parent relationship's ancestor becomes the top organization whose roles are offered.
	topOrgId = mraParent.getAncestorId();

	OrgEntityManageDataBean orgEntityDBean = new OrgEntityManageDataBean();	
	DataBeanManager.activate(orgEntityDBean, request); 
	// Each row holds the id at index 0 and the display name at index 1, as the lookups below use
	// them.
	String[][] orgEntityList = orgEntityDBean.getOrgEntityList();
	
	
	
	MemberRoleDataBean roleDataBean = new MemberRoleDataBean();
	// Each assignment is stored as a two-element `Vector` of role id and org entity id, in the
	// order the enumeration returns them.
	Enumeration roleEnum = roleDataBean.findByMemberId(new Long(memberId));
	while(roleEnum.hasMoreElements()){
		Vector mroles = new Vector();
		MemberRoleAccessBean mrBean = (MemberRoleAccessBean)(roleEnum.nextElement());
		mroles.addElement( mrBean.getRoleId());	
		mroles.addElement( mrBean.getOrgEntityId());
		memberRoles.addElement(mroles);		
	}
	
	// With no ancestor, the first listed organization is used; an empty list would throw here.
	if (topOrgId == null) 
		topOrgId = orgEntityList[0][0];
	
	OrgEntityDataBean orgEntityBean = new OrgEntityDataBean();
	orgEntityBean.setDataBeanKeyMemberId(topOrgId);			
	DataBeanManager.activate(orgEntityBean, request); 
	Integer[] orgEntityRoles = orgEntityBean.getRoles();
	// Only columns 0 and 1 are filled; column 2 stays null.
	String[][] roleList = new String[orgEntityRoles.length][3];
	
	// For roles [5, 7], `roleList` becomes {"5", name of 5} and {"7", name of 7}.
	for (int r =0 ; r< orgEntityRoles.length; r++) {
		RoleDataBean roleDataBean1 = new RoleDataBean();	
		roleDataBean1.setDataBeanKeyRoleId(orgEntityRoles[r].toString());	
		DataBeanManager.activate(roleDataBean1, request); 
		roleList[r][0] = orgEntityRoles[r].toString();
		roleList[r][1] = roleDataBean1.getName();				
	}

	int numOfRoles = orgEntityRoles.length;

	
out.print( _jspx_html_data[25]);
out.print( "");
out.print( _jspx_html_data[26]);
out.print( UIUtil.getCSSFile(cmdContext.getLocale()));
out.print( _jspx_html_data[27]);
out.print( UIUtil.toHTML((String)nls.get("userGeneralRoles")));
out.print( _jspx_html_data[28]);
out.print( topOrgId);
out.print( _jspx_html_data[29]);

	
	// Each assignment row needs the role's name from a `RoleDataBean` and the organization's name
	// from `orgEntityList`.
	for ( i =0 ; i < memberRoles.size(); i++) {
		Vector roleOrg  = (Vector) memberRoles.elementAt(i);
		String rId = (String)roleOrg.elementAt(0);
		String oId = (String)roleOrg.elementAt(1);
		
		RoleDataBean roleDataBean2 = new RoleDataBean();
		roleDataBean2.setDataBeanKeyRoleId(rId);
		DataBeanManager.activate(roleDataBean2, request);
		roleName = roleDataBean2.getName();
			
		orgEntityName = "";
		// The scan has no break, so the last matching row wins; with no match the name stays
		// empty.
		for (j = 0;j < orgEntityList.length; j++ ) {
			if  (oId.equals(orgEntityList[j][0])) {
				orgEntityName = orgEntityList[j][1];
			}	
		}
		
out.print( _jspx_html_data[30]);
out.print( UIUtil.toJavaScript(roleName));
out.print( _jspx_html_data[31]);
out.print( UIUtil.toJavaScript(orgEntityName));
out.print( _jspx_html_data[32]);
// The row index `i` and the raw `rId` and `oId` are placed between chunks 32 to 37 for each
// assignment.
out.print( i);
out.print( _jspx_html_data[33]);
out.print( i);
out.print( _jspx_html_data[34]);
out.print( i);
out.print( _jspx_html_data[35]);
out.print( rId);
out.print( _jspx_html_data[36]);
out.print( oId);
out.print( _jspx_html_data[37]);

	}
	
out.print( _jspx_html_data[38]);
		
	// Chunk 39 is emitted only when a top organization id was found or taken from the list.
	if(topOrgId != null){
	
out.print( _jspx_html_data[39]);
	
	}
	
out.print( _jspx_html_data[40]);

	// Build legal roles javascript array
	for ( j=0;j < roleList.length;j++) {
		// For j = 0 and role 5 this writes `RoleArray[0].roleId ='5';`; names pass through
		// `toJavaScript`, ids are written as they are.
		out.println ("RoleArray[" + j + "] = new Array();");
		out.println ("RoleArray[" + j + "].roleId ='"  + roleList[j][0] + "';");
		out.println ("RoleArray[" + j + "].name ='" + UIUtil.toJavaScript(roleList[j][1]) + "';");
	}
	
	// Build organizations javascript array	
	for ( j=0;j < orgEntityList.length;j++) {
		// Same layout as `RoleArray`, one entry per organization row, in list order.
		out.println ("OrgArray[" + j + "] = new Array();");
		out.println ("OrgArray[" + j + "].orgId ='"  + orgEntityList[j][0] + "';");
		out.println ("OrgArray[" + j + "].name ='" + UIUtil.toJavaScript(orgEntityList[j][1]) + "';");
	}
	
out.print( _jspx_html_data[41]);
out.print( memberId);
out.print( _jspx_html_data[42]);
out.print( cmdContext.getUserId().toString());
out.print( _jspx_html_data[43]);
out.print( UIUtil.toJavaScript((String)nls.get("siteAdminUnassign")));
out.print( _jspx_html_data[44]);
out.print( _jspx_html_data[45]);
out.print( UIUtil.toJavaScript((String)nls.get("noRoleSelected")));
out.print( _jspx_html_data[46]);
out.print( UIUtil.toJavaScript((String)nls.get("roles")));
out.print( _jspx_html_data[47]);
out.print( memberId);
out.print( _jspx_html_data[48]);
out.print( "roleId");
out.print( _jspx_html_data[49]);
out.print( "orgEntityId");
out.print( _jspx_html_data[50]);
out.print( UIUtil.toHTML((String)nls.get("userGeneralRoles")));
out.print( _jspx_html_data[51]);
out.print( UIUtil.toHTML((String)nls.get("addRoleText")));
out.print( _jspx_html_data[52]);
out.print( UIUtil.toHTML((String)nls.get("userAdminFindOrg")));
out.print( _jspx_html_data[53]);
out.print( UIUtil.toHTML((String)nls.get("memberGroupTopOrg")));
out.print( _jspx_html_data[54]);

	// Writes one entry per organization, with the id raw and the name HTML-escaped.
	for ( i=0 ; i<orgEntityList.length; i++) { 
		
out.print( _jspx_html_data[55]);
out.print( orgEntityList[i][0]);
out.print( _jspx_html_data[56]);
out.print( UIUtil.toHTML(orgEntityList[i][1]));
out.print( _jspx_html_data[57]);
 	}
 	
out.print( _jspx_html_data[58]);
out.print( UIUtil.toHTML((String)nls.get("memberGroupRole")));
out.print( _jspx_html_data[59]);
 	// Writes one entry per role of the top organization, built in the same order as `RoleArray`.
 	for ( i=0 ; i<roleList.length; i++)  {
 	

out.print( _jspx_html_data[60]);
out.print( roleList[i][0]);
out.print( _jspx_html_data[61]);
out.print( UIUtil.toHTML(roleList[i][1]));
out.print( _jspx_html_data[62]);
 	} 
 	
out.print( _jspx_html_data[63]);
out.print( UIUtil.toHTML((String)nls.get("addRole")));
out.print( _jspx_html_data[64]);
out.print( UIUtil.toHTML((String)nls.get("userGeneralAssignedRoles")));
out.print( _jspx_html_data[65]);
out.print( UIUtil.toHTML((String)nls.get("removeRole")));
out.print( _jspx_html_data[66]);
      // The finally block still runs after this return, so output is flushed and the page context
      // released.
      return;
    } catch (Exception ex) {
      // Clears partial buffered output before error handling so that the error output does not
      // follow half a page.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null)
        pageContext.handlePageException(ex);
      else
        throw new ServletException(ex);
    } catch (Throwable t){
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
        // A non-Exception throwable is wrapped, keeping its message and cause.
        if (pageContext != null)
          pageContext.handlePageException(new Exception(t.getMessage(), t));
        else
          throw new ServletException(t);
    } finally {
      // Runs on every path, flushing the writer and returning the page context to the factory.
      if (out != null)
        out.flush();
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Set to false by `setBooleanIgnoreException` when the `jsp.repeatTag.ignoreException` init
   * parameter is `true`, ignoring case.
   */
  private static boolean throwException = true;
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * The first call reads the parameter and later calls return at once, since
   * `checkedAttributeIgnoreException` is static.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String inputIgnoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((inputIgnoreException != null) && (inputIgnoreException.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
