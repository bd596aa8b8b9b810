/*
 * Renders a page carrying the business-profile values of the member named by the memberId request
 * parameter, escaped for JavaScript, along with fixed field names and localized labels and
 * messages. Static markup comes from a serialized char[][] resource that _jspx_init loads once per
 * class. _jspService writes those chunks strictly by index and prints values between them. Values
 * come from a UserRegistrationDataBean and two resource tables, adminconsole.AdminConsoleNLS and
 * adminconsole.OrgEntityNLS, looked up for the request locale.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;

public class _UserBusinessProf_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Chunks in output order, shared by all instances; null until _jspx_init runs.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";


  // ---- _jspx_init
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    // Initialize section.
    ObjectInputStream _jspx_in = null;
    // A missing or unreadable resource, or a wrong object type, becomes a JasperException with a
    // fixed message.
    java.io.InputStream in = null;
    int _jspx_writeCount = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_UserBusinessProf_jsp_0.dat");
      _jspx_in = new ObjectInputStream(in);
      _jspx_html_data = (char[][])_jspx_in.readObject();
    } catch (Exception _jspx_e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // The raw stream is closed directly only if the ObjectInputStream was never built, because
      // closing the wrapper closes it too.
      if (_jspx_in != null) {
        try {
          _jspx_in.close();
        } catch (IOException _jspx_e) {}
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException _jspx_e) {}
      }
    }
  }

  /**
   * Set only after a successful load, so a failed load is retried on the next request.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException;
  private static boolean throwException = true;
  /**
   * The parameter is read once per class: "true" in any letter case clears throwException, and any
   * other value keeps the default of true.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return; 
    }
    checkedAttributeIgnoreException = true;
  
    String booleanIgnoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if ((booleanIgnoreException != null) && (booleanIgnoreException.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    setBooleanIgnoreException();

    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session, an 8192-character buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = null;

      out.write(_jspx_html_data[0]);
      out.write(_jspx_html_data[1]);
      out.write(_jspx_html_data[2]);
      out.write(_jspx_html_data[3]);
      out.write(_jspx_html_data[4]);
      out.write(_jspx_html_data[5]);
      out.write(_jspx_html_data[6]);
      out.write(_jspx_html_data[7]);
      out.write(_jspx_html_data[8]);
      out.write(_jspx_html_data[9]);
      out.write(_jspx_html_data[10]);
      out.write(_jspx_html_data[11]);
      out.write(_jspx_html_data[12]);
      out.write(_jspx_html_data[13]);
      out.write(_jspx_html_data[14]);
      out.write(_jspx_html_data[15]);
      out.write(_jspx_html_data[16]);
      out.write(_jspx_html_data[17]);
      out.write(_jspx_html_data[18]);
      out.write(_jspx_html_data[19]);
      out.write(_jspx_html_data[20]);
      out.write(_jspx_html_data[21]);

	// Takes effect over the earlier Cp1252 type only if the response is not yet committed.
	response.setContentType("text/html;charset=UTF-8");

      out.write(_jspx_html_data[22]);

	response.setHeader("Pragma", "No-cache");

      out.write(_jspx_html_data[23]);

	// An Expires date of 0 is the epoch, so clients treat the page as stale at once.
	response.setDateHeader("Expires", 0);

      out.write(_jspx_html_data[24]);

	response.setHeader("Cache-Control", "no-cache");

      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);

	//general data for this jsp
	CommandContext commandContext  = (CommandContext) request.getAttribute("CommandContext");
	// The CommandContext request attribute must exist, since its locale is read for both lookups.
	Hashtable rs = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", commandContext.getLocale());
	// The OrgEntityNLS table supplies only the lookUp and tooManyOrgEntityToList strings near the
	// end of the page.
	Hashtable orgEntityNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", commandContext.getLocale());
	if (rs==null) {
	  System.out.println("!!!! RS is null");
}

	// The message is escaped once here and printed five times, between chunks 59 and 64.
	String jsSubUExceedMaxLength = UIUtil.toJavaScript((String)rs.get("AdminConsoleExceedMaxLength")); 

	//data associated with the member being defined
	UserRegistrationDataBean userReg = new UserRegistrationDataBean();

	// memberId comes from the raw request parameter. When it is absent, jsMemberId is null, and
	// JspWriter.print writes the text "null" at each of its five uses.
	String memberId = request.getParameter("memberId");
	String jsMemberId = (memberId == null) ? null : UIUtil.toJavaScript(memberId);
	// A blank value such as "  " trims to length 0, so the bean is not activated.
	if (memberId != null && memberId.trim().length() != 0) {
	  userReg.setDataBeanKeyMemberId(memberId);
	  DataBeanManager.activate(userReg, request);
	}

	/***************************************
	**                                    **
	**        WRITE OUT THE HTML          **
	**                                    **
	***************************************/ 

      out.write(_jspx_html_data[28]);
      out.print( UIUtil.toHTML((String)rs.get("userGeneralBusinessProfile") ));
      out.write(_jspx_html_data[29]);
      out.print("");
      out.write(_jspx_html_data[30]);
      out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
      out.write(_jspx_html_data[31]);
      out.print(jsMemberId);
      out.write(_jspx_html_data[32]);
      out.print(jsMemberId);
      out.write(_jspx_html_data[33]);
      // Six getter results are each converted with String.valueOf and then escaped for JavaScript,
      // in this order: employee id, employee type, department number, manager, secretary and
      // preferred language id.
      out.print(UIUtil.toJavaScript(String.valueOf(userReg.getEmployeeId())));
      out.write(_jspx_html_data[34]);
      out.print(UIUtil.toJavaScript(String.valueOf(userReg.getEmployeeType())));
      out.write(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript(String.valueOf(userReg.getDepartmentNumber())));
      out.write(_jspx_html_data[36]);
      out.print(UIUtil.toJavaScript(String.valueOf(userReg.getManager())));
      out.write(_jspx_html_data[37]);
      out.print(UIUtil.toJavaScript(String.valueOf(userReg.getSecretary())));
      out.write(_jspx_html_data[38]);
      out.print(UIUtil.toJavaScript(String.valueOf(userReg.getPreferredLanguageId())));
      out.write(_jspx_html_data[39]);
// Literal field names are written twice each in a fixed order, then once each in the same order,
// then parentMemberId follows. A renamed field must be changed at every occurrence.
out.print("employeeId"); 
      out.write(_jspx_html_data[40]);
out.print("employeeId"); 
      out.write(_jspx_html_data[41]);
out.print("employeeType"); 
      out.write(_jspx_html_data[42]);
out.print("employeeType"); 
      out.write(_jspx_html_data[43]);
out.print("departmentNumber"); 
      out.write(_jspx_html_data[44]);
out.print("departmentNumber"); 
      out.write(_jspx_html_data[45]);
out.print("manager"); 
      out.write(_jspx_html_data[46]);
out.print("manager"); 
      out.write(_jspx_html_data[47]);
out.print("secretary"); 
      out.write(_jspx_html_data[48]);
out.print("secretary"); 
      out.write(_jspx_html_data[49]);
out.print("preferredLanguage"); 
      out.write(_jspx_html_data[50]);
out.print("preferredLanguage"); 
      out.write(_jspx_html_data[51]);
out.print("employeeId"); 
      out.write(_jspx_html_data[52]);
out.print("employeeType"); 
      out.write(_jspx_html_data[53]);
out.print("departmentNumber"); 
      out.write(_jspx_html_data[54]);
out.print("manager"); 
      out.write(_jspx_html_data[55]);
out.print("secretary"); 
      out.write(_jspx_html_data[56]);
out.print("preferredLanguage"); 
      out.write(_jspx_html_data[57]);
      // jsMemberId is printed again here and after chunks 64 and 68, always in its escaped form.
      out.print(jsMemberId);
      out.write(_jspx_html_data[58]);
out.print("parentMemberId"); 
      out.write(_jspx_html_data[59]);
      out.print(jsSubUExceedMaxLength); 
      out.write(_jspx_html_data[60]);
      out.print(jsSubUExceedMaxLength); 
      out.write(_jspx_html_data[61]);
      out.print(jsSubUExceedMaxLength); 
      out.write(_jspx_html_data[62]);
      out.print(jsSubUExceedMaxLength); 
      out.write(_jspx_html_data[63]);
      out.print(jsSubUExceedMaxLength); 
      out.write(_jspx_html_data[64]);
      out.print(jsMemberId);
      out.write(_jspx_html_data[65]);
      // The lookUp label is printed twice and the too-many-entities message once, each escaped for
      // JavaScript.
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("lookUp")));
      out.write(_jspx_html_data[66]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("lookUp")));
      out.write(_jspx_html_data[67]);
      out.print( UIUtil.toJavaScript((String)orgEntityNLS.get("tooManyOrgEntityToList")) );
      out.write(_jspx_html_data[68]);
      out.print(jsMemberId);
      out.write(_jspx_html_data[69]);
    } catch (Exception _jspx_ee) {
      // Discards buffered output before the error page. If the failure came before the page
      // context existed, it is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(_jspx_ee);
      pageContext.handlePageException(_jspx_ee);
    } catch (Throwable _jspx_ee) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(_jspx_ee);
      // Errors that are not Exceptions are wrapped, keeping their message and cause.
      pageContext.handlePageException(new Exception(_jspx_ee.getMessage(), _jspx_ee));
    } finally {
      // Flushes remaining output and releases the page context on every path.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
