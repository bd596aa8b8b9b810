/*
 * Renders a buyer console search form for users, offering a role list taken from one organization.
 * The static text is a serialized array of character blocks loaded once, and _jspService prints
 * those blocks in index order with locale labels and role options spliced between them. The
 * organization comes from the nestOrgId request property, and each of its role ids is resolved
 * through a role bean before any output uses it. Failures go to the page context's error handling,
 * and the page context is released in the finally block when a factory was obtained.
 */
package tools.buyerconsole;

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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserFindData_jsp_0 extends HttpJspBase {
    static char[][] _jspx_html_data = null; 
    static final String fHeader = "";


    /**
     * Loads the text blocks by deserializing a classpath resource; any failure becomes a
     * JasperException with a fixed message. The object stream is closed when it exists, otherwise
     * the raw stream.
     */
    public final void _jspx_init() throws org.apache.jasper.JasperException {
      ObjectInputStream oin = null;
      InputStream is = null;
      int counter = 0;
      try {
        is = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyUserFindData_jsp_0.dat");
        oin = new ObjectInputStream(is); 
        _jspx_html_data = (char[][]) oin.readObject();
      }
      catch(Exception e) {
        throw new org.apache.jasper.JasperException("Unable to open data file");
      } finally {
      if(oin!=null) {
        try{
         oin.close();
        }catch(IOException e) {}
     } else if(is!=null) {
        try{
         is.close();
        }catch(IOException e) {}
     }
    }
  }

    private static volatile boolean _jspx_inited = false;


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
            // Here the text blocks load before a page context exists, so a load failure reaches
            // the outer handler with pageContext null and is rethrown as a ServletException.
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

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      out.print( _jspx_html_data[5] );
      out.print( _jspx_html_data[6] );
      out.print( _jspx_html_data[7] );
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
      out.print( _jspx_html_data[13] );
      out.print( _jspx_html_data[14] );
      out.print( _jspx_html_data[15] );
      out.print( _jspx_html_data[16] );
      out.print( _jspx_html_data[17] );
      out.print( _jspx_html_data[18] );
      out.print( _jspx_html_data[19] );
      out.print( _jspx_html_data[20] );
      out.print( _jspx_html_data[21] );
      // The content type switches to UTF-8, and the three cache headers ask clients not to reuse a
      // stored copy.
      response.setContentType("text/html;charset=UTF-8");
      out.print( _jspx_html_data[22] );
      response.setHeader("Pragma", "No-cache");
      out.print( _jspx_html_data[23] );
      response.setDateHeader("Expires", 0);
      out.print( _jspx_html_data[24] );
      response.setHeader("Cache-Control", "no-cache");
      out.print( _jspx_html_data[25] );
      out.print( _jspx_html_data[26] );
      out.print( _jspx_html_data[27] );


	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

	// A null table is only logged; the first RS.get below then throws NullPointerException, which
	// the outer handler reports.
	Hashtable RS = (Hashtable) ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", cmdContext.getLocale());
	if ( RS == null )
		System.out.println("!!!! RS is null");
	
	int numOfRoles = 0;
	String[][] allRoles = null;
	// The organization id comes from the command context's request properties rather than directly
	// from the request parameters.
	String nestOrgId = cmdContext.getRequestProperties().getString("nestOrgId");

	OrgEntityDataBean ortedb = new OrgEntityDataBean();
	ortedb.setOrgEntityId(nestOrgId);
	DataBeanManager.activate(ortedb, request);
	
	// Each role id is resolved with its own activated bean, and a row holds the id, name and
	// description in that order. For two role ids, the array is 2 by 3 and numOfRoles ends at 2.
	Integer[] roleIds = ortedb.getRoles();
	allRoles = new String[roleIds.length][3];
	for (int i = 0; i < roleIds.length; i++) {
		RoleDataBean roleDataBean = new RoleDataBean();
		roleDataBean.setDataBeanKeyRoleId(roleIds[i].toString());
		DataBeanManager.activate(roleDataBean, request);
		allRoles[i][0] = roleIds[i].toString();
		allRoles[i][1] = roleDataBean.getName();
		allRoles[i][2] = roleDataBean.getDescription();
		// numOfRoles is set only inside the loop, so with no roles it stays 0, matching the empty
		// array.
		numOfRoles = roleIds.length;
	}

      out.print( _jspx_html_data[28] );
      // Printing the empty string writes nothing.
      out.print( "" );
      out.print( _jspx_html_data[29] );
      out.print( UIUtil.getCSSFile(cmdContext.getLocale()) );
      out.print( _jspx_html_data[30] );
      // Labels are cast to String and HTML-escaped before printing.
      out.print( UIUtil.toHTML((String)RS.get("find")) );
      out.print( _jspx_html_data[31] );
      out.print( UIUtil.toHTML((String)RS.get("find")) );
      out.print( _jspx_html_data[32] );
      out.print( UIUtil.toHTML((String)RS.get("userAdminFind")) );
      out.print( _jspx_html_data[33] );
      out.print( UIUtil.toHTML((String)RS.get("AdminConsoleTableSumUserAdminGeneral")) );
      out.print( _jspx_html_data[34] );
      out.print( UIUtil.toHTML((String)RS.get("userAdminListLastNameColumn")) );
      out.print( _jspx_html_data[35] );
      out.print( UIUtil.toHTML((String)RS.get("userGeneralRoles")) );
      out.print( _jspx_html_data[36] );
      
	// Only the id and name columns are written. The id is printed as is, and a null name prints as
	// the word null.
	for (int i = 0; i < numOfRoles; i++ ) {
      out.print( _jspx_html_data[37] );
      out.print( allRoles[i][0] );
      out.print( _jspx_html_data[38] );
      out.print( allRoles[i][1] == null ? allRoles[i][1] : UIUtil.toHTML(allRoles[i][1]) );
      out.print( _jspx_html_data[39] );
      		}
      out.print( _jspx_html_data[40] );
      out.print( UIUtil.toHTML((String)RS.get("userAdminParentOrg")) );
      out.print( _jspx_html_data[41] );
      out.print( UIUtil.toHTML((String)RS.get("find")) );
      out.print( _jspx_html_data[42] );
  } catch( Exception e ) {
	  // Discards buffered output before error handling; with no page context, the exception is
	  // wrapped and thrown to the container.
	  if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();

	    if (pageContext == null) throw new ServletException(e);
	    pageContext.handlePageException( e );
	  } 
	catch (Throwable ex) {
		if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();

		// A non-Exception throwable is rewrapped, keeping its message and cause.
		if (pageContext == null) throw new ServletException(ex);
		pageContext.handlePageException(new Exception(ex.getMessage(), ex));
	}
  finally {
            if (out != null)
                out.flush();
            // The page context is released only when a factory was obtained, which covers a
            // failure in _jspx_init before the factory lookup.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
        
        
    }


private static boolean checkedAttributeIgnoreException = false;

private static boolean throwException = true;

/**
 * Reads the jsp.repeatTag.ignoreException init parameter once per class load and clears
 * throwException when it equals true in any letter case.
 */
private void setBooleanIgnoreException() {
if (checkedAttributeIgnoreException) {
return;
}
checkedAttributeIgnoreException = true;

String attrValue = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
if(attrValue != null && attrValue.toLowerCase().equals("true")) {
throwException = false;
}

}



}
