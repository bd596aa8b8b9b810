/*
 * Renders the role assignment view for the organization whose member id comes from the memberId
 * request parameter. After _jspx_init has loaded the shared text chunks, _jspService activates an
 * OrganizationDataBean to get the roles the organization holds. It then activates an
 * OrgEntityDataBean for the parent, or for the member itself when there is no parent, to get the
 * candidate roles, and one RoleDataBean per candidate to get its name. Each candidate is written
 * as a script assignment into RoleArray when it is not held and into OrgRoleArray when it is held,
 * followed by form chunks and localized labels.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.OrganizationDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyOrgEntityRoles_jsp_0 extends HttpJspBase
{
  public _BuyOrgEntityRoles_jsp_0( )
  {
  }

  static final java.lang.String fHeader = "";
  /**
   * Chunks 0 to 42 are printed in order by _jspService; loaded once and shared by every instance.
   */
  static char[][]_jspx_html_data = null;

  private static volatile boolean _jspx_inited = false;

  /**
   * Deserializes one char[][] from the class-path resource beside this class; a missing resource,
   * unreadable data or a payload of the wrong type all become the same JasperException.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException
  {
    java.io.ObjectInputStream in = null;
    java.io.InputStream is = null;
    int offset = 0;

    try
    {

      is = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyOrgEntityRoles_jsp_0.dat");
      in = new java.io.ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();

    }
    catch (Exception ex)
    {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the wrapper also closes the raw stream, which is closed directly only when the
      // wrapper was never built.
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (java.io.IOException ex){}
      }
      else if (is != null)
      {
        try
        {
          is.close();
        }
        catch (java.io.IOException ex){}
      }
    }
  }

  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException)
      return;
    // Marked as checked before the lookup, so the init parameter is read at most once per class.
    checkedAttributeIgnoreException = true;
    String boolString = null;
    boolString = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (boolString != null && boolString.toLowerCase().equals("true"))
    {
      throwException = false;
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
  {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;

    setBooleanIgnoreException();
    try
    {

      // A failed load leaves the flag false, so the next request tries again.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }

      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Buffered, autoflushing writer with no session; the buffer lets the catch blocks discard
      // partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      out.print(_jspx_html_data[0]);



/**
  * Organizations Roles page
  */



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
  

	// Ensure no caching for this page.
	response.setContentType("text/html;charset=UTF-8");
out.print(_jspx_html_data[18]);
	response.setHeader("Pragma", "No-cache");
out.print(_jspx_html_data[19]);
	response.setDateHeader("Expires", 0);
out.print(_jspx_html_data[20]);
	response.setHeader("Cache-Control", "no-cache");
out.print(_jspx_html_data[21]);

  
 
out.print(_jspx_html_data[22]);
out.print(_jspx_html_data[23]);
 // Getting locale information for client
   CommandContext commandContext;
   java.util.Locale locale;
	// The CommandContext request attribute must be present, or getLocale throws and the page falls
	// into the catch blocks.
	commandContext							= (CommandContext)request.getAttribute("CommandContext");
	locale 								= commandContext.getLocale();
	
  
out.print(_jspx_html_data[24]);
					// Resource Bundle
	java.util.Hashtable rs_buyorg = 		(java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", locale);
		// A missing resource table is only reported on standard output.
		if (rs_buyorg == null)
		{
			System.out.println("!!!! RS is null");
		}
   // List of roles and OrganizationEntities
   java.lang.String memberId						= "";
   int rolesCnt									= 0;
   OrganizationDataBean orgdb =    null;
   Integer[] roles         = null;
   Integer[] orgRoles           = null;
   Integer[] ancestorRoles       = null; 
   String[][] listRoles    = null;
   String roleId           = null;
   String ancestorId       = null;
   OrgEntityDataBean oedb  = null;
   boolean flagRole        = true;

memberId    = request.getParameter("memberId");

orgdb = new OrganizationDataBean();
orgdb.setDataBeanKeyMemberId(memberId);
DataBeanManager.activate(orgdb, request);
// Roles the organization holds now; they are matched by string form against the candidate ids
// below.
orgRoles     =  orgdb.getRoles();

ancestorId =  orgdb.getParentMemberId(); 

// With no parent id, whether null or empty, the organization's own member id supplies the
// candidate roles.
if(ancestorId == null || ancestorId.equals(""))
{
	ancestorId    =   memberId ;
}
oedb = new OrgEntityDataBean();
oedb.setDataBeanKeyMemberId(ancestorId);
DataBeanManager.activate(oedb, request);
ancestorRoles = oedb.getRoles();
// One row per candidate: column 0 holds the role id string and column 1 the name from the
// activated RoleDataBean.
listRoles = new String[ancestorRoles.length][3];
for (int i = 0; i < ancestorRoles.length; i++)
{
	RoleDataBean db = new RoleDataBean();
	db.setDataBeanKeyRoleId(ancestorRoles[i].toString());
	DataBeanManager.activate(db, request);
	listRoles[i][0] = ancestorRoles[i].toString();
	listRoles[i][1] = db.getName();
}

rolesCnt = ancestorRoles.length;

  
  
out.print(_jspx_html_data[25]);

	out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityRolesHead")));
   
out.print(_jspx_html_data[26]);

	out.print(fHeader);
    
out.print(_jspx_html_data[27]);

	out.print(UIUtil.getCSSFile(commandContext.getLocale()));
    
out.print(_jspx_html_data[28]);

  // take the entitled roles and place them in one array
  // place the roles not entitled in another array
  int cnt2 = 0;
  // Each candidate is searched for in orgRoles by string id; a miss goes to RoleArray and a hit to
  // OrgRoleArray. RoleArray indexes are i minus the hits so far, which keeps them dense, while
  // OrgRoleArray uses j, the match position in orgRoles. Example: candidates 1, 2, 3 with orgRoles
  // [2]: 1 becomes RoleArray[0], 2 becomes OrgRoleArray[0] and cnt2 becomes 1, and 3 becomes
  // RoleArray[1]. Held roles that are not among the candidates are not written.
  for (int i = 0; i < rolesCnt; i++){
    flagRole = true;
    int j=0; 
    for ( ; j < orgRoles.length; j++){
      if (orgRoles[j].toString().equals(listRoles[i][0])) {
      	flagRole = false;
      	break;
      }
    }
    if (flagRole) {
       out.println("RoleArray" +"[" + (i-cnt2) + "] = new Array();");
       out.println("RoleArray" +"[" + (i-cnt2) + "].roleId ='" + listRoles[i][0] + "';");
       // Names pass through UIUtil.toJavaScript before they go inside the single-quoted literal;
       // role ids are written as they are.
       out.println("RoleArray" +"[" + (i-cnt2) + "].name ='" + UIUtil.toJavaScript(listRoles[i][1]) + "';");
    }else{
       out.println("OrgRoleArray" +"[" + j + "] = new Array();");
       out.println("OrgRoleArray" +"[" + j + "].roleId ='" + listRoles[i][0] + "';");
       out.println("OrgRoleArray" +"[" + j + "].name ='" + UIUtil.toJavaScript(listRoles[i][1]) + "';");
      cnt2++;
    }
  }
							
  
					// Beginning of form
					
out.print(_jspx_html_data[29]);
					// The field names orgEntityId and roleId and the escaped memberId are printed
					// between form chunks, with memberId printed twice.
					out.print("orgEntityId");
					
out.print(_jspx_html_data[30]);
					out.print(UIUtil.toHTML(memberId));
					
out.print(_jspx_html_data[31]);
					out.print("roleId");
					
out.print(_jspx_html_data[32]);

out.print("orgEntityId");
out.print(_jspx_html_data[33]);

	                out.print(UIUtil.toHTML(memberId));
	                
out.print(_jspx_html_data[34]);

	// head
out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityRolesHead")));
out.print(_jspx_html_data[35]);

	// table header	
out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityTableSumRoles")));
// The table summary, the two column headings and the four button labels below are each escaped for
// markup.
out.print(_jspx_html_data[36]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntitySelectedRoles")));
out.print(_jspx_html_data[37]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("OrgEntityAvailableRoles")));
out.print(_jspx_html_data[38]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("rolesButtonAdd")));
out.print(_jspx_html_data[39]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("rolesButtonRemove")));
out.print(_jspx_html_data[40]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("rolesButtonAddAll")));
out.print(_jspx_html_data[41]);

out.print(UIUtil.toHTML((String) rs_buyorg.get("rolesButtonRemoveAll")));
out.print(_jspx_html_data[42]);
    }
    catch( Exception _ex )
    {
      // Partial output is cleared; without a page context the exception is wrapped and thrown
      // instead.
      if ( (out != null) && (out.getBufferSize() != 0) )
        out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(_ex);
      pageContext.handlePageException(_ex);
    }
    catch (java.lang.Throwable t)
    {
      if ( (out != null) && (out.getBufferSize() != 0) )
        out.clearBuffer();
      if (pageContext == null) throw new javax.servlet.ServletException(t);
      // A Throwable that is not an Exception is wrapped in one with the same message for
      // handlePageException.
      pageContext.handlePageException(new Exception( t.getMessage(), t));
    }
    finally
    {
       // Always flushes any remaining output and releases the page context, on success or failure.
       if (out != null) out.flush();
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
