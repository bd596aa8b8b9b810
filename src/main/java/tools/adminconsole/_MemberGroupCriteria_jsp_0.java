/*
 * Renders the member group criteria page of the admin console. Static page fragments are loaded
 * from a serialized classpath resource on the first request, and each request then interleaves
 * them with its own output. For each request, the code reads the locale from the request's command
 * context and looks up a localized label table. It also resolves the organization named by the
 * orgId parameter to its role ids and names, and fetches the full organization list. Organizations
 * are written twice and roles once as script array entries, then both again as HTML list entries,
 * with each value escaped for where it lands. The fragment array and both flags are static and
 * shared by every request.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.OrgEntityManageDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _MemberGroupCriteria_jsp_0 extends HttpJspBase {


    public _MemberGroupCriteria_jsp_0( ) {
    }

    /**
     * Set only after _jspx_init returns normally, so a failed load is tried again on the next
     * request; volatile so other request threads see the change.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Lets setBooleanIgnoreException read the init parameter once for the class rather than on
     * every request.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Becomes false only when the jsp.repeatTag.ignoreException init parameter equals "true",
     * ignoring letter case.
     */
    private static boolean throwException = true;
	/**
	 * Fragments used by _jspService at indexes 0 through 104, so the loaded array needs at least
	 * 105 entries; stays null until _jspx_init succeeds.
	 */
	static char[][] _jspx_html_data = null;
    /**
     * Reads one serialized char[][] from the resource beside this class. Any failure becomes a
     * JasperException with a fixed message and no cause attached, such as a missing resource
     * giving a null stream that the ObjectInputStream constructor rejects, or content of another
     * type.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
			{
			ObjectInputStream in = null;
			InputStream is = null;
			int count = 0;
			try {
				is = 
					getClass().getClassLoader().getResourceAsStream(
							"tools/adminconsole/_MemberGroupCriteria_jsp_0.dat");
				in = new ObjectInputStream(is);
				_jspx_html_data = (char[][])in.readObject();
				} catch (Exception ex) {
					throw new JasperException("Unable to open data file");
				} finally {
					// Closing the object stream also closes the stream it wraps, so the raw stream
					// is closed on its own only when the wrapper was never built.
					if (in != null) {
						try{in.close();}catch(IOException ex){}
					} else if (is != null) {
						try{is.close();}catch(IOException ex){}
					}
				}
			}
	}
/**
 * Printed between fragments 28 and 29; being empty, it adds nothing to the page.
 */
static final String fHeader = "";


    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
		throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	Object page = this;
	JspWriter out = null;
	JspWriter _jspx_out = null;
	Object config = null;

	// Called outside the try, so an exception here reaches the container instead of the page error
	// handling below.
	setBooleanIgnoreException();
	try {
	  // The fragments must be loaded before any out.print below indexes into them.
	  if (!_jspx_inited) {
	    _jspx_init();
	    _jspx_inited = true;
	  }

	_jspxFactory = JspFactory.getDefaultFactory();
	// Replaced by the UTF-8 content type set after fragment 19, provided the response has not been
	// committed by then.
	response.setContentType("text/html;charset=Cp1252");
	// Arguments mean no error page, no session, an 8192-character buffer and automatic flushing
	// when it fills.
	pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
	pageContext.getServletContext();
	config = pageContext.getServletConfig();
	out = pageContext.getOut();
	_jspx_out = out;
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
	    out.print(_jspx_html_data[19]);
				  response.setContentType("text/html;charset=UTF-8");
	    out.print(_jspx_html_data[20]);
				 // Together with the past Expires value and Cache-Control below, this keeps
				 // browsers and proxies from reusing a stored copy of the page.
				 response.setHeader("Pragma","No-cache"); 
	    out.print(_jspx_html_data[21]);
				 response.setDateHeader("Expires", 0); 
	    out.print(_jspx_html_data[22]);
				 response.setHeader("Cache-Control","no-cache"); 
	    out.print(_jspx_html_data[23]);
	    out.print(_jspx_html_data[24]);
	    out.print(_jspx_html_data[25]);

	
								   		  // The command context must already be a request
								   		  // attribute; if it is missing, getLocale throws and the
								   		  // catch below hands the exception to the page context.
								   		  CommandContext jspCommandContext = (CommandContext) request.getAttribute("CommandContext");
								   		  Locale jspLocale = jspCommandContext.getLocale(); 
								   
          out.print(_jspx_html_data[26]);

    // When no table is found, the code only logs a line, and the first rs.get below then throws
    // into the same catch.
    Hashtable rs = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS",jspLocale); 
    if (rs == null){
	System.out.println("!!!! RS is null");
    }

   {
	//
	// declaration of variables
	//
	String orgId = null;
	String segmentId = null;
	String storeId = null;
	String[][] OrgInfo = null;
	String[][] roleInfo = null;	
	
	//
	// get and check the arguments
	//
	segmentId = request.getParameter("segmentId");
	orgId = request.getParameter("orgId");
	// the raw parameter is written into the page script, so escape it
	String orgIdJs = (orgId == null) ? null : UIUtil.toJavaScript(orgId);
	
	//
	// get the orginfo
	//
	
	String memberId = orgId;
	// A missing, empty, "all" or "?" orgId falls back to member id -2001; for example, orgId=all
	// activates the bean for -2001, while orgId=123 is used as given.
	if (orgId == null || orgId.equals("") || orgId.equals("all") || orgId.equals("?")) {
		memberId = "-2001";
	}
	OrgEntityDataBean org1 = new OrgEntityDataBean();
	org1.setDataBeanKeyMemberId(memberId);
	DataBeanManager.activate(org1, request);
	Integer[] roleIDs = org1.getRoles();	
	// Only column 0 (role id) and column 1 (role name) are filled; column 2 stays null.
	roleInfo = new String[roleIDs.length][3];
	// Each role id gets its own activated bean, so this makes one lookup per role of the
	// organization.
	for (int i = 0; i < roleIDs.length; i++) {
		RoleDataBean role1 = new RoleDataBean();
		role1.setDataBeanKeyRoleId(roleIDs[i].toString());
		DataBeanManager.activate(role1, request);
		roleInfo[i][0] = roleIDs[i].toString();
		roleInfo[i][1] = role1.getName();
	}
	int numRole=roleIDs.length;			
	OrgEntityManageDataBean manageOrg = new OrgEntityManageDataBean();
	DataBeanManager.activate(manageOrg, request);
	// Each row is read below with the organization id in column 0 and its name in column 1.
	OrgInfo = manageOrg.getOrgEntityList();
	int numOrg = OrgInfo.length;
		

	out.print(_jspx_html_data[27]);
	// Labels placed in markup go through toHTML, while labels placed inside script string literals
	// go through toJavaScript.
	out.print(UIUtil.toHTML((String)rs.get("Criteria")));

	out.print(_jspx_html_data[28]);
	out.print(fHeader);
	out.print(_jspx_html_data[29]);
	out.print(UIUtil.getCSSFile(jspCommandContext.getLocale()));
	out.print(_jspx_html_data[30]);
	 // With two organizations, this writes six script lines, starting with OrgArray[0] = new
	 // Array(); only the name is escaped, and the id is printed as it comes from the bean.
	 for (int i=0; i<OrgInfo.length; i++) {
		out.println("OrgArray[" + i + "] = new Array();");
		out.println("OrgArray[" + i + "].orgId ='" + OrgInfo[i][0] + "';");
		out.println("OrgArray[" + i + "].name ='" + UIUtil.toJavaScript(OrgInfo[i][1]) + "';");	
	 } 
	out.print(_jspx_html_data[31]);
	// Fixed field names are printed between fragments, tying the script to the form elements the
	// fragments declare.
	out.print("segmentDetails");
	out.print(_jspx_html_data[32]);
	out.print("role");
	out.print(_jspx_html_data[33]);
	out.print("org");
	out.print(_jspx_html_data[34]);
	out.print("registrationStatusOp");
	out.print(_jspx_html_data[35]);
	out.print("role");
	out.print(_jspx_html_data[36]);
	out.print("role");
	out.print(_jspx_html_data[37]);
	out.print("role");
	out.print(_jspx_html_data[38]);
	out.print(UIUtil.toJavaScript((String)rs.get("allRoles")));
	out.print(_jspx_html_data[39]);
	out.print(UIUtil.toJavaScript((String)rs.get("allOrgs")));
	out.print(_jspx_html_data[40]);
	out.print(UIUtil.toJavaScript((String)rs.get("forOrg")));
	out.print(_jspx_html_data[41]);
	out.print("org");
	out.print(_jspx_html_data[42]);
	out.print(UIUtil.toJavaScript((String)rs.get("allRoles")));
	out.print(_jspx_html_data[43]);
	out.print("org");
	out.print(_jspx_html_data[44]);
	out.print(UIUtil.toJavaScript((String)rs.get("allOrgs")));
	out.print(_jspx_html_data[45]);
	out.print(UIUtil.toJavaScript((String)rs.get("forOrg")));
	out.print(_jspx_html_data[46]);
	out.print("doNotUse");
	out.print(_jspx_html_data[47]);
	out.print("registrationStatusOp");
	out.print(_jspx_html_data[48]);
	// The escaped orgId goes into three places; when the parameter is absent, print writes the
	// text null.
	out.print(orgIdJs);
	out.print(_jspx_html_data[49]);
	out.print(orgIdJs);
	out.print(_jspx_html_data[50]);
	out.print(orgIdJs);
	out.print(_jspx_html_data[51]);
	out.print("segmentDetails");
	out.print(_jspx_html_data[52]);
	out.print(UIUtil.toJavaScript((String)rs.get("allRoles")));
	out.print(_jspx_html_data[53]);
	out.print("org");
	out.print(_jspx_html_data[54]);
	out.print("org");
	out.print(_jspx_html_data[55]);
	out.print("org");
	out.print(_jspx_html_data[56]);
	out.print("role");
	out.print(_jspx_html_data[57]);
	out.print("role");
	out.print(_jspx_html_data[58]);
	out.print("role");
	out.print(_jspx_html_data[59]);
	out.print("role");
	out.print(_jspx_html_data[60]);
	out.print("registrationStatusOp");
	out.print(_jspx_html_data[61]);
	out.print("role");
	out.print(_jspx_html_data[62]);
	out.print("org");
	out.print(_jspx_html_data[63]);
	out.print("registrationStatusOp");
	out.print(_jspx_html_data[64]);
	out.print("doNotUse");
	out.print(_jspx_html_data[65]);
	out.print("segmentDetails");
	out.print(_jspx_html_data[66]);
	out.print("role");
	out.print(_jspx_html_data[67]);
	out.print("role");
	out.print(_jspx_html_data[68]);
	out.print("org");
	out.print(_jspx_html_data[69]);
	out.print("org");
	out.print(_jspx_html_data[70]);
	 // Role entries come first, followed by a second, identical run of organization entries for
	 // the script in this section.
	 for (int i=0; i<roleInfo.length; i++) {
		out.println("RoleArray[" + i + "] = new Array();");
		out.println("RoleArray[" + i + "].roleId ='" + roleInfo[i][0] + "';");
		out.println("RoleArray[" + i + "].name ='" + UIUtil.toJavaScript(roleInfo[i][1]) + "';");	
	 } 
	 for (int i=0; i<OrgInfo.length; i++) {
		out.println("OrgArray[" + i + "] = new Array();");
		out.println("OrgArray[" + i + "].orgId ='" + OrgInfo[i][0] + "';");
		out.println("OrgArray[" + i + "].name ='" + UIUtil.toJavaScript(OrgInfo[i][1]) + "';");	
	} 
	out.print(_jspx_html_data[71]);
	out.print(UIUtil.toJavaScript((String)rs.get("allRoles")));
	out.print(_jspx_html_data[72]);
	out.print(UIUtil.toJavaScript((String)rs.get("forOrg")));
	out.print(_jspx_html_data[73]);
	out.print(UIUtil.toJavaScript((String)rs.get("allOrgs")));
	out.print(_jspx_html_data[74]);
	out.print(UIUtil.toJavaScript((String)rs.get("forOrg")));
	out.print(_jspx_html_data[75]);
	out.print(_jspx_html_data[76]);
	out.print(UIUtil.toJavaScript((String)rs.get("noRoleOrgSelected")));
	out.print(_jspx_html_data[77]);
	out.print(UIUtil.toHTML((String)rs.get("Criteria")));

	out.print(_jspx_html_data[78]);
	out.print(UIUtil.toHTML((String)rs.get("userGeneralRoles")));

	out.print(_jspx_html_data[79]);
	out.print(UIUtil.toHTML((String)rs.get("memberGroupNoCriteria")));


	out.print(_jspx_html_data[80]);
	out.print(UIUtil.toHTML((String)rs.get("memberGroupBasedOnOrgRole")));


	out.print(_jspx_html_data[81]);
	out.print(UIUtil.toHTML((String)rs.get("memberGroupTopOrg")));


	out.print(_jspx_html_data[82]);
	out.print(UIUtil.toHTML((String)rs.get("allOrgs")));
	out.print(_jspx_html_data[83]);
	 
	// Each organization gets one list entry built from fragments 84 to 86, with the raw id and the
	// HTML-escaped name.
	for (int i=0; i<OrgInfo.length; i++) {
	
	out.print(_jspx_html_data[84]);
	out.print(OrgInfo[i][0]);
	out.print(_jspx_html_data[85]);
	out.print(UIUtil.toHTML(OrgInfo[i][1]));
	out.print(_jspx_html_data[86]);
 	} 
	out.print(_jspx_html_data[87]);
	out.print(UIUtil.toHTML((String)rs.get("memberGroupRole")));


	out.print(_jspx_html_data[88]);
	out.print(UIUtil.toHTML((String)rs.get("allRoles")));
	out.print(_jspx_html_data[89]);
	 
	// Each role gets one list entry built from fragments 90 to 92, in the same layout as the
	// organization entries.
	for (int i=0; i<roleInfo.length; i++) {
	
	out.print(_jspx_html_data[90]);
	out.print(roleInfo[i][0]);
	out.print(_jspx_html_data[91]);
	out.print(UIUtil.toHTML(roleInfo[i][1]));
	out.print(_jspx_html_data[92]);
	}
	out.print(_jspx_html_data[93]);
	out.print(UIUtil.toHTML((String)rs.get("forOrg")));
	out.print(_jspx_html_data[94]);
	out.print(UIUtil.toHTML((String)rs.get("addRole")));
	out.print(_jspx_html_data[95]);
	out.print(UIUtil.toHTML((String)rs.get("memberGroupSelRoleOrg")));
	out.print(_jspx_html_data[96]);
	out.print(UIUtil.toHTML((String)rs.get("removeRole")));
	out.print(_jspx_html_data[97]);
	out.print(UIUtil.toHTML((String)rs.get("memberGroupBasedOnReg")));


	out.print(_jspx_html_data[98]);
	out.print(UIUtil.toHTML((String)rs.get("userGeneralRoles")));
	out.print(_jspx_html_data[99]);
	out.print(UIUtil.toHTML((String)rs.get("registrationStatus")));
	out.print(_jspx_html_data[100]);
	out.print(UIUtil.toHTML((String)rs.get("guest")));
	out.print(_jspx_html_data[101]);
	out.print(UIUtil.toHTML((String)rs.get("registered")));
	out.print(_jspx_html_data[102]);
	out.print(UIUtil.toHTML((String)rs.get("admin")));
	out.print(_jspx_html_data[103]);
	out.print(UIUtil.toHTML((String)rs.get("siteAdmin")));
	out.print(_jspx_html_data[104]);
   } 

} catch (Exception e) {
	// Discards partial page output so the error output starts clean; a buffer size of 0 means
	// unbuffered, with nothing to clear.
	if (out != null && out.getBufferSize() != 0) 
               out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(e);
	else throw new ServletException(e);
      } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0) 
               out.clearBuffer();
        // A non-Exception throwable is rewrapped, keeping its message and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
	} finally {
	  // Runs on success and on failure, so buffered output is sent and the page context is
	  // returned to the factory whenever a factory was obtained.
	  if (out != null) out.flush();
	  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }

    /**
     * Returns at once once the flag is set, and sets the flag before reading the parameter, so the
     * parameter is read at most once even if that read fails.
     */
    private void setBooleanIgnoreException(){
        if (checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;

        //Set a boolean flag based on an init parameter if present
        String attribute = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (attribute != null){
            attribute = attribute.toLowerCase();
            if (attribute.toLowerCase().equals("true")){
                throwException=false;
            }
        }
    }

}
