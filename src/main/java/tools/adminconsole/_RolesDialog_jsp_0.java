/*
 * Renders a dialog that either defines a new role or shows an existing one, depending on whether
 * the roleId request parameter is blank. _jspService loads fixed HTML fragments once through
 * _jspx_init and looks up the admin console message set for the request locale. It then activates
 * data beans for the given role and for each role of one organization entity, and prints the
 * fragments with these values between them, including a JavaScript array of the existing roles.
 * Failures go to the page context's error handling, and setBooleanIgnoreException reads one init
 * parameter on its first call only.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _RolesDialog_jsp_0 extends HttpJspBase {


    // Static page fragments, read from the serialized .dat resource
    static     char _jspx_html_data[][]   = null;
    static     final String  fHeader = ""; 

  public _RolesDialog_jsp_0( ) {
  }

  /**
   * Static and set only after a load that did not throw, so every instance shares one fragment
   * array and a failed load is tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Deserializes the char[][] of fragments and turns any failure, a missing resource included,
   * into a JasperException. The raw stream is closed directly only when the ObjectInputStream
   * around it was never created.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream oin = null;
    InputStream body = null;
    int i = 0;
    try {
      body = getClass().getClassLoader().getResourceAsStream(
          "tools/adminconsole/_RolesDialog_jsp_0.dat");
      oin = new ObjectInputStream(body);
      this._jspx_html_data = (char[][]) oin.readObject();
    } catch (Exception e) {
      throw new JasperException("Unable to open data file");
    } finally {
      if (oin!=null) {
        try {
          oin.close();
        } catch (IOException ioie) {
        }
      } else if (body!=null) {
        try {
          body.close();
        } catch (IOException ioie) {
        }
      }
    }

  }

  /**
   * Fragment indices are tied to fixed print points. Near the end, two branch pairs print out of
   * index order (44–46 against 42–43, 50–52 against 48–49), so each request prints only one member
   * of each pair.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {


    JspFactory factory        = null;
    PageContext pageContext   = null;
    HttpSession session       = null;
    JspWriter out             = null;
    Object page               = this;
    String _value             = null;
    ServletConfig config      = null;

    setBooleanIgnoreException();
    try {
      if (_jspx_inited == false) {
          _jspx_init();
          _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = factory.getPageContext(this, request, response,
                                  "", false, 8192, true);
      
      pageContext.getServletContext();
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
      out.print(_jspx_html_data[18]);

	// Switches the type from the Cp1252 set before the page context was created, as far as the
	// container still allows the change.
	response.setContentType("text/html;charset=UTF-8");
	

      out.print(_jspx_html_data[19]);

response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[20]);

// A date of 0 is the epoch, which marks the page as already expired alongside the no-cache
// headers.
response.setDateHeader("Expires", 0);

      out.print(_jspx_html_data[21]);

response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      out.print(_jspx_html_data[24]);
      

	// Needs a CommandContext request attribute; its locale picks both the message set and the
	// stylesheet printed later.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext"); 
	Locale jLocale = cmdContext.getLocale();

	// Getting Resource Set
	Hashtable rs;
      out.print(_jspx_html_data[25]);
      
	rs = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
	// Only logs, and execution goes on, so a null set makes the first rs.get throw, which the
	// outer catch handles.
	if (rs == null) System.out.println("!!!! RS is null");

	// Member id whose roles fill the list of existing roles below.
	String buyerOrgEntityId = "-2001";

	String memberGroupGeneralNameEmpty 			= (String) rs.get("memberGroupGeneralNameEmpty");
	memberGroupGeneralNameEmpty 			= UIUtil.toJavaScript( memberGroupGeneralNameEmpty );
	

	String exceedMaxLength = (String) rs.get("AdminConsoleExceedMaxLength"); 
	// Escaped for JavaScript here, then printed twice below: once in the new-role checks and once
	// in the part that is always printed.
	exceedMaxLength = UIUtil.toJavaScript( exceedMaxLength);


	String roleId = request.getParameter("roleId");

	RoleDataBean	beanRole = new RoleDataBean();
	String roleDesc = "";
	int i=0;
	
	// Only a non-blank roleId loads a role. A blank or whitespace-only value such as "  " keeps
	// the empty bean and empty description and selects every new-role branch below.
	if(roleId!=null && roleId.trim().length()!=0){
			beanRole.setDataBeanKeyRoleId(roleId);
			DataBeanManager.activate (beanRole, request);
			roleDesc = beanRole.getDescription();
			if (roleDesc == null)
				roleDesc = "";
	}
	
	OrgEntityDataBean orgEntitiy = new OrgEntityDataBean();

	orgEntitiy.setDataBeanKeyMemberId(buyerOrgEntityId);
	DataBeanManager.activate (orgEntitiy, request);
	
	// Each role id is activated as its own RoleDataBean to read its name, and only columns 0 and 1
	// of each row are filled. For example, roles {3, 7} give the rows {"3", name of role 3} and
	// {"7", name of role 7}.
	Integer[] roles = orgEntitiy.getRoles();
	
	
	String[][] arrayRoles = new String[roles.length][3];

	for( i = 0; i < roles.length; i++ ) {
	    RoleDataBean bean = new RoleDataBean();
	    bean.setDataBeanKeyRoleId(roles[i].toString());
	    DataBeanManager.activate(bean, request);
	    arrayRoles[i][0] = roles[i].toString();
	    arrayRoles[i][1] = bean.getName();
		
	}
	int iRole = roles.length;


      out.print(_jspx_html_data[26]);
      out.print( UIUtil.toHTML((String)rs.get("roleDefine")) );

      out.print(_jspx_html_data[27]);
      out.print("");
      out.print(_jspx_html_data[28]);
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.print(_jspx_html_data[29]);

				if(roleId==null || roleId.trim().length()==0){ // ==null for new role

      out.print(_jspx_html_data[30]);

				}

      out.print(_jspx_html_data[31]);
	
	// Emits one JavaScript object per role; for i=0 and id 3 the output is RoleArray[0] = new
	// Array(); RoleArray[0].roleId ='3'; and then a name line. Ids come from Integer.toString, so
	// they hold only digits and a minus sign, while names pass through UIUtil.toJavaScript.
	for (i = 0; i < iRole; i++ )
	{
		out.println("RoleArray[" + i + "] = new Array();");
		out.println("RoleArray[" + i + "].roleId ='" + arrayRoles[i][0] + "';");		
		out.println("RoleArray[" + i + "].name ='" +  UIUtil.toJavaScript(arrayRoles[i][1]) + "';");
	}

      out.print(_jspx_html_data[32]);

			if(roleId==null || roleId.trim().length()==0){
			 // lists of argument validation for new role


      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toHTML((String)rs.get("memberGroupGeneralNameEmpty")) );
      out.print(_jspx_html_data[34]);
      out.print(exceedMaxLength);
      out.print(_jspx_html_data[35]);
      // The role count goes into the new-role checks together with the messages for an empty name
      // and a name that already exists.
      out.print(iRole);
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toHTML((String)rs.get("roleExists")) );
      out.print(_jspx_html_data[37]);

			 } 

      out.print(_jspx_html_data[38]);
      out.print( exceedMaxLength);
      out.print(_jspx_html_data[39]);
      out.print( UIUtil.toHTML((String)rs.get("roleDefine")) );
      out.print(_jspx_html_data[40]);
      out.print( UIUtil.toHTML((String)rs.get("roleAddText")) );
      out.print(_jspx_html_data[41]);

		// An existing role shows its stored name under the name label; a new role prints fragments
		// 42–43 with the required-name label instead.
		if(roleId != null && roleId.trim().length()!=0){ 

      out.print(_jspx_html_data[44]);
      out.print(UIUtil.toHTML((String) rs.get("memberGroupGeneralName")));
      out.print(_jspx_html_data[45]);
      out.print(UIUtil.toHTML(beanRole.getName()));
      out.print(_jspx_html_data[46]);

		}else{

      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toHTML((String) rs.get("memberGroupGeneralNameReq")));
      out.print(_jspx_html_data[43]);

		}

      out.print(_jspx_html_data[47]);
      
			// An existing role shows its loaded description, which is empty when the bean had
			// none; a new role prints only the label fragments 48–49.
			if(roleId != null && roleId.trim().length()!=0){  // there is a value for roleid

      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toHTML((String) rs.get("memberGroupGeneralDesc")));
      out.print(_jspx_html_data[51]);
      out.print(UIUtil.toHTML(roleDesc));
      out.print(_jspx_html_data[52]);
      	
			}else{ // for new role

      out.print(_jspx_html_data[48]);
      out.print(UIUtil.toHTML((String) rs.get("memberGroupGeneralDesc")));
      out.print(_jspx_html_data[49]);
}

      out.print(_jspx_html_data[53]);
      
    } catch (Exception e) {
      // Partial output is dropped before error handling. With no page context, the error is
      // rethrown as a ServletException.
      if ((out != null) && (out.getBufferSize() != 0))
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(e);
      pageContext.handlePageException(e);
      return;
    } catch (Throwable e) {
        if ((out != null) && (out.getBufferSize() != 0))
		out.clearBuffer();
	// A non-Exception throwable is wrapped, keeping its message and cause.
	if (pageContext == null) throw new ServletException(e);
	pageContext.handlePageException(new Exception(e.getMessage(), e));
	return;
    } finally {
      // Runs on every path, so buffered output is flushed and the page context goes back to the
      // factory even after an error.
      if (out != null) out.flush();
      if (factory != null) factory.releasePageContext(pageContext);
    }

  }

  /**
   * Only the text true, in any case, clears throwException. The static guard means the parameter
   * is read only once.
   */
  private void setBooleanIgnoreException() {
      if (checkedAttributeIgnoreException) return;
      else checkedAttributeIgnoreException = true;
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (ignoreException != null && (ignoreException.toLowerCase().equals("true"))) {
        throwException = false;
      }
  }

}
