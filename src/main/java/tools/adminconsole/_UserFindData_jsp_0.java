/*
 * Renders a find-users page by printing stored static text fragments in order, with dynamic values
 * in between. The fragment array is loaded once on first use through _jspx_init and the static
 * _jspx_inited flag. After sending no-cache headers, it activates an OrgEntityDataBean for
 * organization "-2001" and activates one RoleDataBean per role id. Each role's id, name and
 * description go into RU_Array, which is filled before any role row is printed. Localized labels
 * come from the AdminConsoleNLS bundle, and errors clear the buffer before being passed to the
 * page context.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;

import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _UserFindData_jsp_0 extends HttpJspBase {

	/**
	 * Fragment array shared by every request, filled once by _jspx_init and indexed in print
	 * order.
	 */
	static char[][] _jspx_html_data = null;
	static final String fHeader = 
		"";


	private static volatile boolean _jspx_inited = false;

	private static boolean checkedAttributeIgnoreException = false;

	private static boolean throwException = true;

	/**
	 * Loads the fragments by Java serialization from a classpath resource; any failure becomes a
	 * JasperException that does not keep the cause.
	 */
	public final void _jspx_init() throws JasperException{
		java.io.ObjectInputStream in = null;
		java.io.InputStream is = null;
		int j=0;
		try {
			is = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_UserFindData_jsp_0.dat");
			in = new java.io.ObjectInputStream(is);
			_jspx_html_data = (char[][])in.readObject();
		} catch (java.lang.Exception e) {
			throw new JasperException("Unable to open data file");
		} finally {
			if (in!=null) try{in.close();} catch (java.io.IOException e) {}
			else if (is!=null) try{is.close();} catch (java.io.IOException e) {}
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
		JspWriter _jspx_out = null;

		setBooleanIgnoreException();
		try {
			// Fragments must be loaded before index 0 is printed.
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

			out.print(_jspx_html_data[20]);

			out.print(_jspx_html_data[21]);

			// Replaces the Cp1252 content type; this and the headers below apply only if the
			// 8192-character buffer has not yet flushed.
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

		
	            // The CommandContext request attribute is required for the locale lookup.
	            CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
				Hashtable ConsoleNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", commandContext.getLocale());
	     		// A null bundle is only logged to standard output; the first ConsoleNLS.get
	     		// further down then throws NullPointerException.
	     		if (ConsoleNLS == null) {
					System.out.println("!!!! RS is null");
				}
				int RU_cnt = 0;

				OrgEntityDataBean bnOrgEntity = new OrgEntityDataBean();
				bnOrgEntity.setOrgEntityId("-2001");
				DataBeanManager.activate(bnOrgEntity,request);

				// A null role array makes length throw NullPointerException; an empty one yields
				// zero rows.
				Integer rIds [] = bnOrgEntity.getRoles();
				// Column 0 holds the role id, column 1 the name and column 2 the description.
				String[][] RU_Array= new String[rIds.length][3];	
				
				for (int i=0; i<rIds.length; i++){
					RoleDataBean bnRole = new RoleDataBean();
					bnRole.setDataBeanKeyRoleId(rIds[i].toString());
					DataBeanManager.activate(bnRole,request);
					RU_Array[i][0] = rIds[i].toString();
				    RU_Array[i][1] = bnRole.getName();
				    RU_Array[i][2] = bnRole.getDescription();
				    // Assigned on every pass, so after the loop it equals the role count, for
				    // example 3 for three roles, and stays 0 when there are none.
				    RU_cnt = rIds.length;
				}
					



				out.print(_jspx_html_data[28]);

				out.print(  "" );


				out.print(_jspx_html_data[29]);

    	     	out.print(UIUtil.getCSSFile(commandContext.getLocale()));


				out.print(_jspx_html_data[30]);

				out.print(UIUtil.toHTML((String)ConsoleNLS.get("find")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[31]);

				out.print(UIUtil.toHTML((String)ConsoleNLS.get("find")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[32]);

				out.print(UIUtil.toHTML((String)ConsoleNLS.get("userAdminFind")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[33]);

				out.print(UIUtil.toHTML((String)ConsoleNLS.get("AdminConsoleTableSumUserAdminGeneral")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[34]);
		
				out.print(UIUtil.toHTML((String)ConsoleNLS.get("userAdminListLastNameColumn")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[35]);
		
				out.print(UIUtil.toHTML((String)ConsoleNLS.get("userGeneralRoles")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[36]);

				// Each row prints the id unescaped and the name through toHTML, between fragments
				// 37 and 39.
				for (int i=0; i<RU_cnt;i++){ 

				
				out.print(_jspx_html_data[37]);
		
				out.print(  RU_Array[i][0] );
				
				
				out.print(_jspx_html_data[38]);
		
				out.print(  UIUtil.toHTML(RU_Array[i][1]) );
				
				
				out.print(_jspx_html_data[39]);

				}

				
				out.print(_jspx_html_data[40]);
		
				out.print(UIUtil.toHTML((String)ConsoleNLS.get("userAdminParentOrg")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[41]);
		
				out.print(UIUtil.toHTML((String)ConsoleNLS.get("find")));	// $NON-NLS-1$
				
				
				out.print(_jspx_html_data[42]);


		} catch (Exception e) {
			if (out != null && out.getBufferSize() != 0){
				out.clearBuffer();
			}
			// Unlike the contact page, this passes the exception on when a page context exists and
			// otherwise wraps it with its message in a ServletException.
			if (pageContext != null) pageContext.handlePageException(e);
			else throw new ServletException(e.getMessage(), e);
		} catch (Throwable e) {
			if (out != null && out.getBufferSize() != 0){
				out.clearBuffer();
			}
			if (pageContext != null) pageContext.handlePageException(new Exception(e.getMessage(), e));
			else throw new ServletException(e.getMessage(), e);
		} finally {
			// Flush and release run on every exit path.
			if (out != null) out.flush();
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	// Reads the repeat tag's ignoreException init parameter once
	private void setBooleanIgnoreException(){
		if (checkedAttributeIgnoreException) return;
		checkedAttributeIgnoreException = true;
		String _ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
		// Case-insensitive match, so "True" clears throwException; any other value leaves it true.
		if( _ignoreException != null && (_ignoreException.toLowerCase()).equals("true")) throwException = false;
	}
}
