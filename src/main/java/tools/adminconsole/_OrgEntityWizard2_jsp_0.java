/*
 * Renders an organization entity wizard page by interleaving static text fragments with localized
 * messages and entity fields. The fragments are read once from a class-path resource. When the
 * request carries a non-empty orgEntityId, an OrgEntityDataBean is activated with that id and its
 * properties are copied into local strings, with each null replaced by an empty string, then
 * written as JavaScript literals. Without an id, all fields stay empty and isAdd stays false. The
 * fragment indices printed by _jspService must match the array order in the resource, so the two
 * change together.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.io.IOException;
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _OrgEntityWizard2_jsp_0 extends HttpJspBase {


    /**
     * Holds static text fragments indexed 0 to 51 by _jspService; it is filled by _jspx_init and
     * shared by every request to this class.
     */
    static char[][]   _jspx_html_data = null;
      static final String  fHeader = "";

      /**
       * Declared volatile so that a thread reading true also sees the loaded array; two early
       * requests may both run _jspx_init, each reading the resource and assigning the array.
       */
      private static volatile boolean _jspx_inited = false;
    /**
     * Deserializes one char[][] from the resource named after this class. A missing resource
     * yields a null stream, which the ObjectInputStream constructor rejects, so every failure
     * surfaces as the same JasperException message.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream _jspx_is = null;
        java.io.InputStream in = null;
        int i = 0;
    try {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_OrgEntityWizard2_jsp_0.dat");
      _jspx_is = new ObjectInputStream(in);
      _jspx_html_data = (char [][]) _jspx_is.readObject();
    } catch( Exception e ) {
      throw new JasperException( "Unable to open data file" );
    } finally {
      // Closing the object stream also closes the stream it wraps; the raw stream is closed
      // directly only when the wrapper was never built.
      if (_jspx_is != null) {
        try {
          _jspx_is.close();
        } catch (IOException e) {
        }
      } else if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }

  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response) throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext _jspx_page_context = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    // Reads the init parameter only on the first call for the class, because the checked flag is
    // static.
    setBooleanIgnoreException();


    try {

	  // Runs before the page context exists, so a load failure reaches the catch blocks with a
	  // null context and is rethrown as ServletException.
	  if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Creates the context with no session, an 8192-character buffer and autoflush on. Because
      // output is buffered, the header calls further down still take effect until the buffer first
      // flushes.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response,
				"", false, 8192, true);
      application = _jspx_page_context.getServletContext();
      config = _jspx_page_context.getServletConfig();
      out = _jspx_page_context.getOut();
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

// Replaces the Cp1252 content type set above, which works only because the response is not yet
// committed.
response.setContentType("text/html;charset=UTF-8");
      out.print(_jspx_html_data[21]);
response.setHeader("Pragma","No-cache");
      out.print(_jspx_html_data[22]);
// Expires set to epoch 0, together with the no-cache headers around it, tells browsers not to
// reuse a stored copy of this page.
response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[23]);
response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);

	Hashtable orgEntityNLS;
	Hashtable rbNLS = null;
	Hashtable fsNLS = null;

	// The CommandContext must be present as a request attribute; if it is absent, getLocale throws
	// NullPointerException, which the catch blocks handle.
	CommandContext  lcmdContext = (CommandContext) request.getAttribute("CommandContext");

	Locale jLocale = lcmdContext.getLocale();
	orgEntityNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", jLocale);
	rbNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS",
																				 jLocale);
	fsNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.SecurityNLS",
												jLocale);

	// Only logs the problem; the first orgEntityNLS.get below would still throw on a null table.
	if(orgEntityNLS == null)
	{
		System.out.println("!!!! RS is null");
	}

	String MULTIPLE_ADD = "";
	String MULTIPLE_LINE_EDIT = "";
	Vector componentList = null;
	String defaultLoginId = "";

	boolean isAdd = false;
	OrgEntityDataBean oedb = new OrgEntityDataBean();
	String orgEntityId = request.getParameter("orgEntityId");
	// Normalizing null to an empty string leaves the branch below with a single test for absence.
	if (orgEntityId == null) {
		orgEntityId = "";
	}

	// a non-empty orgEntityId loads the existing organization entity
	if ((orgEntityId == null) || orgEntityId.equals("")) {
		;
	} else {
		// isAdd marks that an entity was loaded; it gates the field block written into the script
		// and is itself printed twice.
		isAdd = true;
		oedb.setOrgEntityId(orgEntityId);
		// Fills the bean for the id set just above, using the request for context.
		DataBeanManager.activate(oedb, request);
	}

	String distName = "";
	String orgEntityType = "";
	String memberId = "";
	String legalId = "";
	String businessCategory = "";
	String admLastName = "";
	String admFirstName = "";
	String admMiddleName = "";
	String prefDeliveryChannel = "";
	String orgEName = "";
	String description = "";
	if(isAdd == true) {
		distName = oedb.getDistinguishedName();
		orgEntityType = oedb.getOrgEntityType();
		memberId = oedb.getMemberId();
		legalId = oedb.getLegalId();
		businessCategory = oedb.getBusinessCategory();
		admLastName = oedb.getAdministratorLastName();
		admFirstName = oedb.getAdministratorFirstName();
		admMiddleName = oedb.getAdministratorMiddleName();
		prefDeliveryChannel = oedb.getPreferredDelivery();
		orgEName = oedb.getOrgEntityName();
		description = oedb.getDescription();
	}

	// Bean getters may return null. Mapping each null to an empty string means toJavaScript and
	// print always receive a string; for example, an entity with no middle name ends up with
	// admMiddleName as "".
	if( distName == null ) {
		distName = "";
	}
	if( orgEntityType == null ) {
		orgEntityType = "";
	}
	if( memberId == null ) {
		memberId = "";
	}
	if( legalId == null ) {
		legalId = "";
	}
	if( businessCategory == null ) {
		businessCategory = "";
	}
	if( admLastName == null ) {
		admLastName = "";
	}
	if( admFirstName == null ) {
		admFirstName = "";
	}
	if( admMiddleName == null ) {
		admMiddleName = "";
	}
	if( prefDeliveryChannel == null ) {
		prefDeliveryChannel = "";
	}
	if( orgEName == null ) {
		orgEName = "";
	}
	if( description == null ) {
		description = "";
	}
	


      out.print(_jspx_html_data[27]);
      // toHTML escapes text placed in markup, while the toJavaScript calls below escape values
      // placed inside script literals.
      out.print( UIUtil.toHTML((String)orgEntityNLS.get("OrgEntityGeneral")) );
      out.print(_jspx_html_data[28]);
      out.print( fHeader );
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.getCSSFile(lcmdContext.getLocale()) );
      out.print(_jspx_html_data[30]);
      out.print(UIUtil.toJavaScript((String)rbNLS.get("orgExists")));
      out.print(_jspx_html_data[31]);
      out.print(UIUtil.toJavaScript((String)fsNLS.get("nameAlreadyExists")));
      out.print(_jspx_html_data[32]);
// Description, business category and type are written only for a loaded entity, between fragments
// 33 and 36.
if (isAdd == true) {
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript(description) );
      out.print(_jspx_html_data[34]);
      out.print(UIUtil.toJavaScript(businessCategory));
      out.print(_jspx_html_data[35]);
      out.print(UIUtil.toJavaScript(orgEntityType));
      out.print(_jspx_html_data[36]);
}
      out.print(_jspx_html_data[37]);
      // Prints the boolean as the text true or false.
      out.print(isAdd);
      out.print(_jspx_html_data[38]);
      out.print("-2001");
      out.print(_jspx_html_data[39]);
      out.print("-2001");
      out.print(_jspx_html_data[40]);
      out.print(isAdd);
      out.print(_jspx_html_data[41]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("OrgRequiredFieldEmpty")));
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("inputFieldMax")));
      out.print(_jspx_html_data[43]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("inputFieldMax")));
      out.print(_jspx_html_data[44]);
      // Written again after fragment 50; it is an empty string when the request had no id.
      out.print(UIUtil.toJavaScript(orgEntityId));
      out.print(_jspx_html_data[45]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("lookUp")));
      out.print(_jspx_html_data[46]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("lookUp")));
      out.print(_jspx_html_data[47]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("inputFieldMax")));
      out.print(_jspx_html_data[48]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("inputFieldMax")));
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toJavaScript((String)orgEntityNLS.get("tooManyOrgEntityToList")));
      out.print(_jspx_html_data[50]);
      out.print(UIUtil.toJavaScript(orgEntityId));
      out.print(_jspx_html_data[51]);
    } catch (Exception ex) {
      // Discards unsent buffered output so that a partial page does not reach the client before
      // handlePageException produces the error response.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context == null) throw new ServletException(ex);
      _jspx_page_context.handlePageException(ex);
      return;
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context == null) throw new ServletException(t);
      // Wraps the Throwable in an Exception that keeps the original as its cause, because
      // handlePageException is called here with an Exception.
      _jspx_page_context.handlePageException(new Exception(t.getMessage(), t));
      return;
	} finally {
      if (_jspx_out != null) {
        // Flushing in finally sends the buffered page on success, and the page context is returned
        // to the factory only if the factory was obtained.
        _jspx_out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
  }
  /**
   * The first call sets the checked flag and reads jsp.repeatTag.ignoreException; a value of true
   * in any letter case sets throwException to false.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
  }

	/**
	 * Both flags are static and therefore shared by all instances; throwException starts as true
	 * and is changed only by setBooleanIgnoreException.
	 */
	private static boolean throwException = true;
	private static boolean checkedAttributeIgnoreException = false;

}
