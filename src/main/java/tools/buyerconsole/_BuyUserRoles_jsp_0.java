/*
 * Renders a buyer console page that shows the roles a member (given by the memberId request
 * parameter) already holds, with the organization each is held in. It also offers the roles
 * defined for the member's parent organization and the organizations the logged-in user
 * administers. Static page text comes from a char[][] table that is deserialized once from a
 * class-path resource and held in static fields. Each request interleaves those chunks with values
 * taken from the command context, NLS resource tables and activated data beans. The command
 * context must already be stored as a request attribute before the page runs.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberRoleDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserRoles_jsp_0 extends HttpJspBase {

  /**
   * Static text chunks, printed by index in a fixed order; null until _jspx_init succeeds.
   */
  static char[][] _jspx_html_data = null;

   final static String fHeader = "";
  /**
   * Set only after _jspx_init returns, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the serialized chunk table through the class loader. Any failure, including a missing
   * resource that yields a null stream, is rethrown as JasperException.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    InputStream rawIn = null;
    try {
      rawIn = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyUserRoles_jsp_0.dat");
    
      in = new ObjectInputStream(rawIn);
    
      _jspx_html_data = (char[][]) in.readObject();
    } catch (Exception ex) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes rawIn; rawIn is closed directly only when the
      // object stream was never built.
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignore) {
        }
      } else if (rawIn != null) {
        try {
          rawIn.close();
        } catch (IOException ignore) {
        }
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    setBooleanIgnoreException();
    

    try {
      // Two requests arriving together may both load the table; each assigns a complete array, so
      // the later read just replaces the earlier one.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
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
      
	  response.setContentType("text/html;" + "charset=UTF-8");
	  
      out.print(_jspx_html_data[18]);

	  response.setHeader("Pragma", "No-cache");

	  out.print(_jspx_html_data[19]);
	
	  response.setDateHeader("Expires", 0);
	
      out.print(_jspx_html_data[20]);
      
	  response.setHeader("Cache-Control", "no-cache");
	
      out.print(_jspx_html_data[21]);
      
      out.print(_jspx_html_data[22]);
      
      out.print(_jspx_html_data[23]);

  	// ------ BEGIN COMMAND CONTEXT --------------------
  	// get the command context and use it for all beans
	CommandContext commandContext = 
		(CommandContext)request.getAttribute("CommandContext");
	// Throws NullPointerException if the CommandContext attribute is absent; the outer catch hands
	// that to handlePageException.
	Locale jLocale = commandContext.getLocale();
  	// ------ END COMMAND CONTEXT --------------------

  

      out.print(_jspx_html_data[24]);
      

	Hashtable buyerAdminRS = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", jLocale);
	Hashtable rs = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
	// The null case is only logged; a later get on a null buyerAdminRS would throw.
	if(buyerAdminRS == null){System.out.println("!!!! RS is null");}
	
	String userId = null;
	
	// memberId must be a numeric member id, because it is parsed with new Long(userId) below.
	userId = request.getParameter("memberId");
	
	// each entry holds the role id and organization id of one assigned role
	Vector userOrg = new Vector();

	UserRegistrationDataBean   user     = new UserRegistrationDataBean();  
	user.setDataBeanKeyMemberId(userId);
	DataBeanManager.activate(user,request);
 	String parent=user.getParentMemberId();
 	
 	UserRegistrationDataBean loginUser     = new UserRegistrationDataBean();
 	loginUser.setDataBeanKeyMemberId((commandContext.getUserId()).toString());
	DataBeanManager.activate(loginUser,request);

	// Each element is a Vector whose element 0 is an organization id and element 1 is its name, as
	// the lookups below read them.
	Vector ele = loginUser.getOrgEntityListUserAdmin();
	MemberRoleAccessBean amemberrole = null;
	
	MemberRoleDataBean memberrole = new MemberRoleDataBean();
	
		// Each role assignment becomes a two-element Vector [roleId, orgEntityId]; both are cast
		// to String when read back.
		java.util.Enumeration roleenum = memberrole.findByMemberId(new Long(userId));
		while (roleenum.hasMoreElements() ){

			Vector vec = new Vector();

			amemberrole = (MemberRoleAccessBean)roleenum.nextElement();
			vec.addElement(amemberrole.getRoleId());
			vec.addElement(amemberrole.getOrgEntityId());
			userOrg.addElement(vec);	
		}
 	OrgEntityDataBean aorg2=new OrgEntityDataBean();
	aorg2.setDataBeanKeyMemberId(parent);
	DataBeanManager.activate(aorg2,request);
			
	// Roles defined for the parent organization. Column 0 of role holds the id and column 1 holds
	// the display name.
	Integer[] roleId=aorg2.getRoles();
	String[][] role = new String[roleId.length][3];
	for(int i=0;i<roleId.length;i++){
	 RoleDataBean arole = new RoleDataBean();
        arole.setDataBeanKeyRoleId(roleId[i].toString());
        DataBeanManager.activate(arole,request);
		role[i][0]=roleId[i].toString();
		role[i][1]=arole.getName();
	}
	int mroleNdx = roleId.length;

      out.print(_jspx_html_data[25]);
      out.print("");
      out.print(_jspx_html_data[26]);
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.print(_jspx_html_data[27]);
      out.print( UIUtil.toHTML((String)buyerAdminRS.get("userGeneralRoles")));
      out.print(_jspx_html_data[28]);
      out.print(parent);
      out.print(_jspx_html_data[29]);
      
  	// For each assigned role, the role name is looked up by id, and the org name is found by
  	// matching orgid against the ids in ele. Example: orgid "7001" takes the name from the ele
  	// entry whose id prints as "7001". With no match the name stays "", and with several matches
  	// the last one wins.
  	for(int lp=0; lp<userOrg.size(); lp++){
  		Vector rAssigned = (Vector)userOrg.elementAt(lp);
  		String roleid = (String)rAssigned.elementAt(0);
  		String orgid = (String)rAssigned.elementAt(1);
  		RoleDataBean roleTmp = new RoleDataBean();
  		roleTmp.setDataBeanKeyRoleId(roleid);
  		DataBeanManager.activate(roleTmp, request);
  		String rolename = roleTmp.getName();
  		String orgname = "";
  		for(int lp2=0; lp2<ele.size(); lp2++){  
			Vector org1 = (Vector)ele.elementAt(lp2);
			if(orgid.equals(org1.elementAt(0).toString())) orgname =(String)org1.elementAt(1);
		}


      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript(rolename));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript(orgname));
      out.print(_jspx_html_data[32]);
      // The same row index lp is written into three places in this row's markup.
      out.print(lp);
      out.print(_jspx_html_data[33]);
      out.print(lp);
      out.print(_jspx_html_data[34]);
      out.print(lp);
      out.print(_jspx_html_data[35]);
      out.print(roleid);
      out.print(_jspx_html_data[36]);
      out.print(orgid);
      out.print(_jspx_html_data[37]);
      
  	}

      out.print(_jspx_html_data[38]);
      
	// This chunk is written only when the member has a parent organization.
	if(parent!=null){

      out.print(_jspx_html_data[39]);
      
	}

      out.print(_jspx_html_data[40]);
      
   // Emits client-side script that fills RoleArray. Names pass through toJavaScript, but ids are
   // written as they are. Example: role id 5 at index 0 gives "RoleArray[0].roleId ='5';".
   for (int lp=0; lp<role.length; lp++){
         
      out.println("RoleArray["+ lp  +"] = new Array();");
      out.println("RoleArray["+ lp  +"].roleId ='"+ role[lp][0] +"';");
      out.println("RoleArray["+ lp  +"].name ='"+ UIUtil.toJavaScript(role[lp][1]) +"';");
   }
   
   // Fills OrgArray from ele in the same way, with element 0 as orgId and element 1 as name.
   for (int lp=0; lp<ele.size(); lp++){
   	Vector org1 = (Vector)ele.elementAt(lp);
         
      out.println("OrgArray["+ lp  +"] = new Array();");
      out.println("OrgArray["+ lp  +"].orgId ='"+ org1.elementAt(0).toString() +"';");
      out.println("OrgArray["+ lp  +"].name ='"+ UIUtil.toJavaScript((String)org1.elementAt(1)) +"';");
   }
      out.print(_jspx_html_data[41]);
      out.print( userId );
      out.print(_jspx_html_data[42]);
      out.print( commandContext.getUserId().toString() );
      out.print(_jspx_html_data[43]);
      out.print( UIUtil.toJavaScript( (String)rs.get("siteAdminUnassign") ) );
      out.print(_jspx_html_data[44]);
      out.print(_jspx_html_data[45]);
      out.print( UIUtil.toJavaScript( (String)buyerAdminRS.get("noRoleSelected") ) );
      out.print(_jspx_html_data[46]);
      out.print( UIUtil.toJavaScript( (String)buyerAdminRS.get("roles") ) );
      out.print(_jspx_html_data[47]);
      out.print( userId );
      out.print(_jspx_html_data[48]);
      // The literal request parameter names "roleId" and "orgEntityId" are written into the page.
      out.print( "roleId" );
      out.print(_jspx_html_data[49]);
      out.print( "orgEntityId" );
      out.print(_jspx_html_data[50]);
      out.print( UIUtil.toHTML((String)buyerAdminRS.get("userGeneralRoles")) );
      out.print(_jspx_html_data[51]);
      out.print( UIUtil.toHTML((String)buyerAdminRS.get("addRoleText")) );
      out.print(_jspx_html_data[52]);
      out.print( UIUtil.toHTML((String)buyerAdminRS.get("userAdminFindOrg")) );
      out.print(_jspx_html_data[53]);
      out.print( UIUtil.toHTML((String)rs.get("memberGroupTopOrg")) );
      out.print(_jspx_html_data[54]);
      
  // Writes one entry per administered organization, with the id as the value and the HTML-escaped
  // name as the text.
  for (int lp=0; lp<ele.size(); lp++){
  	Vector org1 = (Vector)ele.elementAt(lp);     

      out.print(_jspx_html_data[55]);
      out.print( org1.elementAt(0).toString() );
      out.print(_jspx_html_data[56]);
      out.print( UIUtil.toHTML((String)org1.elementAt(1)));
      out.print(_jspx_html_data[57]);
      
  }

      out.print(_jspx_html_data[58]);
      out.print( UIUtil.toHTML((String)rs.get("memberGroupRole")) );
      out.print(_jspx_html_data[59]);
      

						// Writes one entry per role of the parent organization, using the same id
						// and name pairs as RoleArray.
						for (int i=0; i<role.length; i++){

      out.print(_jspx_html_data[60]);
      out.print( role[i][0] );
      out.print(_jspx_html_data[61]);
      out.print( UIUtil.toHTML(role[i][1]) );
      out.print(_jspx_html_data[62]);
      		   		}
      out.print(_jspx_html_data[63]);
      out.print( UIUtil.toHTML((String)rs.get("addRole")) );
      out.print(_jspx_html_data[64]);
      out.print( UIUtil.toHTML((String)rs.get("userGeneralAssignedRoles")) );
      out.print(_jspx_html_data[65]);
      out.print( UIUtil.toHTML((String)rs.get("removeRole")) );
      out.print(_jspx_html_data[66]);

    } catch (Exception e) {
	// Discards buffered output so a partial page is not sent before the error page. clearBuffer
	// throws IOException if part of the buffer was already flushed.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	// pageContext is still null when the failure happens first in _jspx_init or in getPageContext.
	if (pageContext == null) throw new ServletException(e);
	pageContext.handlePageException(e);
    } catch (Throwable t) {
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext == null) throw new ServletException(t);
	// handlePageException takes an Exception here, so any other Throwable is wrapped first.
	pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
	if (out != null)
	    out.flush();
	// Runs on every path, so the page context is returned to the factory even after an error.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Does its work once per class, because the checked flag is static and is set before the
   * parameter is read. An init parameter of "TRUE" is lowercased to "true" and sets throwException
   * to false, and any other value or no value leaves it true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) 
        return;
    else 
        checkedAttributeIgnoreException = true;

    String ignore = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if(ignore != null && ignore.toLowerCase().equals("true")) {
        throwException = false;
    }
  }

}
