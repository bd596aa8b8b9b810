/*
 * Renders an HTML page that shows the localized business-profile labels, a list of every language
 * with its description, and either the parent organization's name or a prompt for it, for the
 * member named by nestMemberId. The static markup is a serialized char[][] resource that
 * _jspx_init loads once per class. _jspService writes those chunks strictly by index, with dynamic
 * values printed between them. Labels come from the adminconsole.AdminConsoleNLS table for the
 * request locale, and setBooleanIgnoreException runs before any output on each request.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.LanguageAccessBean;
import com.ibm.commerce.common.objects.LanguageDescriptionAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

public class _UserBusinessProfData_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Static text chunks in output order, shared by every instance of the class; it stays null until
   * _jspx_init fills it, so it must be loaded before any chunk is written.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";


  // ---- _jspx_init
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    // Initialize section.
    ObjectInputStream _jspx_in = null;
    // Reads the serialized array from the classpath resource beside this class. Any failure,
    // including a missing resource (a null stream makes the ObjectInputStream constructor throw),
    // surfaces as a JasperException with a fixed message.
    java.io.InputStream in = null;
    int _jspx_writeCount = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_UserBusinessProfData_jsp_0.dat");
      _jspx_in = new ObjectInputStream(in);
      _jspx_html_data = (char[][])_jspx_in.readObject();
    } catch (Exception _jspx_e) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is closed
      // directly only when wrapping never succeeded; errors from close are ignored.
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
   * Set only after _jspx_init returns, so a failed load leaves it false and the next request tries
   * the load again.
   */
  private static volatile boolean _jspx_inited = false;

  private static boolean checkedAttributeIgnoreException;
  private static boolean throwException = true;
  /**
   * Reads the init parameter jsp.repeatTag.ignoreException once per class: "true" in any letter
   * case turns throwException off, while any other value or no value leaves it on.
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
      // Arguments select no session, an 8192-character buffer and autoflush; the writer taken from
      // this context is the out used for the whole page.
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

	// Second content-type call, made after chunks 0 to 21; it replaces the Cp1252 type set at the
	// start only while the response is still uncommitted.
	response.setContentType("text/html;charset=UTF-8");

      out.write(_jspx_html_data[22]);

	response.setHeader("Pragma", "No-cache");

      out.write(_jspx_html_data[23]);

	response.setDateHeader("Expires", 0);

      out.write(_jspx_html_data[24]);

	response.setHeader("Cache-Control", "no-cache");

      out.write(_jspx_html_data[25]);
      out.write(_jspx_html_data[26]);
      out.write(_jspx_html_data[27]);

	//general data for this jsp
	CommandContext commandContext  = (CommandContext) request.getAttribute("CommandContext");

	// Needs the CommandContext request attribute, whose locale is read here; a missing label table
	// is only logged, and the label lookups below still use it.
	Hashtable rs = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", commandContext.getLocale());
	if (rs==null) {
	  System.out.println("!!!! RS is null");
}

	//data associated with the selected user
	String parentName  = "";
	boolean hasParent  = false;
	// nestMemberId comes from the command's request properties. A null, empty or blank value
	// leaves hasParent false and parentName empty; for example "  " trims to length 0.
	String nestMemberId = commandContext.getRequestProperties().getString("nestMemberId");	
	UserRegistrationDataBean userReg = new UserRegistrationDataBean();
	if (nestMemberId != null && nestMemberId.trim().length() != 0) {
 	  hasParent  = true;
	  userReg.setDataBeanKeyMemberId(nestMemberId);
	  DataBeanManager.activate(userReg, request);
	    
          // This lookup works only after the user bean was activated just above. The parent's
          // member id keys the organization bean, and its name is later HTML-escaped into the
          // page.
          String parentId = userReg.getParentMemberId();
	  OrgEntityDataBean parent = new OrgEntityDataBean();
	  parent.setDataBeanKeyMemberId(parentId);
	  DataBeanManager.activate(parent, request);
	  parentName = parent.getOrgEntityName();
	} //end if nestMemberId != null 

	LanguageAccessBean languageBean = new LanguageAccessBean();
	// The enumeration is read only once, by the loop that follows the language label.
	Enumeration languageEnum = languageBean.findAll();


      out.write(_jspx_html_data[28]);
      out.print(UIUtil.toHTML((String)rs.get("userGeneralBusinessProfile") ));
      out.write(_jspx_html_data[29]);
       out.print(""); 
      out.write(_jspx_html_data[30]);
out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
      out.write(_jspx_html_data[31]);
      out.print( UIUtil.toHTML((String)rs.get("userGeneralBusinessProfile") ));
      out.write(_jspx_html_data[32]);
      out.print(UIUtil.toHTML((String)rs.get("AdminConsoleTableSumUserAdminGeneral")));
      out.write(_jspx_html_data[33]);
      out.print( UIUtil.toHTML( (String)rs.get("userGeneralEmployeeID") ));
      out.write(_jspx_html_data[34]);
      out.print( UIUtil.toHTML( (String)rs.get("userGeneralEmployeeType") ));
      out.write(_jspx_html_data[35]);
      out.print( UIUtil.toHTML( (String)rs.get("userGeneralDeptNum") ));
      out.write(_jspx_html_data[36]);
      out.print( UIUtil.toHTML( (String)rs.get("userGeneralManager") ));
      out.write(_jspx_html_data[37]);
      out.print( UIUtil.toHTML( (String)rs.get("userGeneralSec") ));
      out.write(_jspx_html_data[38]);
      out.print( UIUtil.toHTML( (String)rs.get("userLanguage")  ));
      out.write(_jspx_html_data[39]);
 
	while ( languageEnum.hasMoreElements() ) {
	  languageBean = (LanguageAccessBean)languageEnum.nextElement();
	  // The description is fetched in the language of the current command context. The id and
	  // description are written unescaped around chunks 40 to 42, once per language.
	  LanguageDescriptionAccessBean languageDescBean = languageBean.getDescription(commandContext.getLanguageId(), new Integer(0));

      out.write(_jspx_html_data[40]);
      out.print(languageBean.getLanguageId() );
      out.write(_jspx_html_data[41]);
      out.print( languageDescBean.getDescription() );
      out.write(_jspx_html_data[42]);

	}

      out.write(_jspx_html_data[43]);
 // With a parent, the page shows the parent-org label and the escaped parent name. Otherwise it
 // shows the userAdminParentOrgReq and find labels. Both branches end at chunk 50.
 if( hasParent ) { 
      out.write(_jspx_html_data[44]);
      out.print(UIUtil.toHTML( (String)rs.get( "userAdminParentOrg" ) ));
      out.write(_jspx_html_data[45]);
      out.print(UIUtil.toHTML(parentName));
      out.write(_jspx_html_data[46]);
 }  else  { 
      out.write(_jspx_html_data[47]);
      out.print( UIUtil.toHTML( (String)rs.get( "userAdminParentOrgReq" ) ));
      out.write(_jspx_html_data[48]);
      out.print(UIUtil.toHTML( (String)rs.get( "find" ) ));
      out.write(_jspx_html_data[49]);
      }
      out.write(_jspx_html_data[50]);
    } catch (Exception _jspx_ee) {
      // Buffered output is discarded so the error page starts clean. If the page context was never
      // created, the error is rethrown as a ServletException.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(_jspx_ee);
      pageContext.handlePageException(_jspx_ee);
    } catch (Throwable _jspx_ee) {
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext == null) throw new ServletException(_jspx_ee);
      // Throwables that are not Exceptions are wrapped in an Exception that keeps their message
      // and sets them as the cause.
      pageContext.handlePageException(new Exception(_jspx_ee.getMessage(), _jspx_ee));
    } finally {
      // Runs on success and failure alike: flushes what remains and returns the page context to
      // the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
