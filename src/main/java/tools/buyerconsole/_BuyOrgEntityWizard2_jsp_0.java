/*
 * Renders a page for creating or editing an organization entity by writing a fixed series of
 * static text chunks with localized messages and stored values between them. The chunks come from
 * a serialized char array resource, loaded once per class on the first request and then shared. If
 * the request carries a non-empty orgEntityId, the entity's data bean is activated and its
 * description, business category and type are written out; otherwise the current user's id is
 * written instead. Chunks are printed by index in a set order, so the indexes in _jspService must
 * stay in step with the resource's contents.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _BuyOrgEntityWizard2_jsp_0 extends HttpJspBase {


    /**
     * Static text segments in output order, set by _jspx_init and shared by every request; null
     * until the first request loads it.
     */
    static char[][] _jspx_html_data = null;

    static final String fHeader = "";

    /**
     * Volatile so a thread that reads true also sees the array assigned before it; two first
     * requests may both load the resource, and the later assignment wins.
     */
    private static volatile boolean _jspx_inited = false;


  /**
   * A missing resource yields a null stream, so the ObjectInputStream constructor fails and, like
   * any read or cast error, becomes a JasperException with a fixed message and no cause attached.
   * Closing the wrapper also closes the underlying stream, which is why is is closed directly only
   * when the wrapper was never built.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int   i=0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream(
          "tools/buyerconsole/_BuyOrgEntityWizard2_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    }
    catch(Exception e) {
      throw new JasperException("Unable to open data file");
    } 
    finally {
      if( in != null ) {
        try{ in.close(); } catch (java.io.IOException ie){}
      } else if( is != null ) {
        try{ is.close(); } catch (java.io.IOException ie){}
      }
    }
  }


  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Reads the init parameter only once per class, because the flag is set before the read; only a
   * case-insensitive "true" clears throwException.
   */
  private void setBooleanIgnoreException() {
      if(checkedAttributeIgnoreException) return;
      checkedAttributeIgnoreException = true;
      
      String ignoreException = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
      if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
        throwException = false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
        _BuyOrgEntityWizard2_jsp_0 _jspx_page = this;

    setBooleanIgnoreException();

    try {
      // If loading fails, the flag stays false and the next request tries again; the failure
      // reaches the catch blocks below.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // No session, an 8192-character buffer and auto-flush; the buffer keeps the response
      // uncommitted while the header calls below run.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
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
      out.print(_jspx_html_data[19]);
      out.print(_jspx_html_data[20]);
      // The content type and cache headers take effect only while nothing has been sent yet; if
      // the chunks before them overflow the buffer, the container ignores these calls.
      response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[21]);
      response.setHeader("Pragma","No-cache"); 
      out.print(_jspx_html_data[22]);
      // Date 0 is the epoch, so the page counts as already expired.
      response.setDateHeader("Expires",0);
      out.print(_jspx_html_data[23]);
      response.setHeader("Cache-Control","no-cache");
      out.print(_jspx_html_data[24]);
      out.print(_jspx_html_data[25]);
      out.print(_jspx_html_data[26]);
      // The CommandContext request attribute is required; if it is absent, getLocale throws and
      // the request goes to the page-exception path.
      CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
		Locale      jLocale     = cmdContext.getLocale();
		Hashtable   rs          = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", jLocale);
		Hashtable   adminRS		= (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
		Hashtable   securityRS		= (Hashtable)ResourceDirectory.lookup("adminconsole.SecurityNLS", jLocale);
		// Only logs; rendering continues.
		if (rs == null) {
			System.out.println("!!!! RS is null");
		}
		String distinguishedName = "";
		String orgEntityType = "";
		String memberId = "";
		String legalId = "";
		String businessCategory = "";
		String administratorLastName = "";
		String administratorFirstName = "";
		String administratorMiddleName = "";
		String preferredDelivery = "";
		String orgEntityName  = "";
		String description = "";

		String defaultZoneId = "";
		boolean isEntityPresent = false;

		OrgEntityDataBean entityDB = new OrgEntityDataBean();
		String orgEntityId = request.getParameter("orgEntityId");
		// Mapping a missing parameter to "" means the next test decides on emptiness alone, and
		// the value printed at the end is "" when creating.
		if(orgEntityId == null) orgEntityId ="";
		Long userId;
		// A non-empty id means edit mode: the bean is keyed by the id and activated so its getters
		// return the stored values.
		if (orgEntityId != null && !orgEntityId.equals("")) {//editing external org

			isEntityPresent = true;

			entityDB.setOrgEntityId(orgEntityId);
			DataBeanManager.activate(entityDB, request);

		}
		userId = cmdContext.getUserId();
		com.ibm.commerce.user.beans.UserRegistrationDataBean userRegDB = new com.ibm.commerce.user.beans.UserRegistrationDataBean();
		// The current user's Long id is the member key; a null id would throw here.
		userRegDB.setDataBeanKeyMemberId(userId.toString());
		DataBeanManager.activate(userRegDB, request);

		if(isEntityPresent)
		{//editing an existing organization

			distinguishedName = entityDB.getDistinguishedName();
			orgEntityType = entityDB.getOrgEntityType();
			memberId = entityDB.getMemberId();

			legalId = entityDB.getLegalId();
			businessCategory = entityDB.getBusinessCategory();

			administratorLastName = entityDB.getAdministratorLastName();
			administratorFirstName = entityDB.getAdministratorFirstName();
			administratorMiddleName = entityDB.getAdministratorMiddleName();
			preferredDelivery = entityDB.getPreferredDelivery();

			orgEntityName = entityDB.getOrgEntityName();
			description = entityDB.getDescription();
		}

		// Getters may return null; each is replaced with "" so the output below contains an empty
		// value rather than the text "null". In create mode every field keeps its initial "".
		if (distinguishedName == null)
			distinguishedName = "";
			
		if (orgEntityType == null)
			orgEntityType = "";

		if (memberId == null)
			memberId = "";

		if (legalId == null)
			legalId = "";
			
		if (businessCategory == null)
			businessCategory = "";

		if (administratorLastName == null)
			administratorLastName = "";

		if (administratorFirstName == null)
			administratorFirstName = "";
			
		if (administratorMiddleName == null)
			administratorMiddleName = "";

		if (preferredDelivery == null)
			preferredDelivery = "";
			
		if (orgEntityName == null)
			orgEntityName = "";

		if ( description == null)
			description = "";

      out.print(_jspx_html_data[27]);
      out.print( UIUtil.toHTML((String)rs.get("OrgEntityGeneral")) );
      out.print(_jspx_html_data[28]);
      out.print( "" );
      out.print(_jspx_html_data[29]);
      out.print( UIUtil.getCSSFile(cmdContext.getLocale()) );
      out.print(_jspx_html_data[30]);
      out.print( UIUtil.toJavaScript((String)adminRS.get("orgExists")) );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String)securityRS.get("nameAlreadyExists")));
      out.print(_jspx_html_data[32]);
      // Edit mode writes the stored description, category and type; create mode writes the current
      // user's id twice instead.
      if( isEntityPresent == true) {
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript(description) );
      out.print(_jspx_html_data[34]);
      out.print( UIUtil.toJavaScript(businessCategory) );
      out.print(_jspx_html_data[35]);
      out.print( orgEntityType );
      out.print(_jspx_html_data[36]);
      } else {
      out.print(_jspx_html_data[37]);
      out.print( userId );
      out.print(_jspx_html_data[38]);
      out.print( userId );
      out.print(_jspx_html_data[39]);
      }
      out.print(_jspx_html_data[40]);
      // Prints the literal true or false into the page.
      out.print( isEntityPresent);
      out.print(_jspx_html_data[41]);
      out.print( isEntityPresent);
      out.print(_jspx_html_data[42]);
      out.print( UIUtil.toJavaScript((String)rs.get("OrgRequiredFieldEmpty")) );
      out.print(_jspx_html_data[43]);
      out.print( UIUtil.toJavaScript((String)rs.get("inputFieldMax")) );
      out.print(_jspx_html_data[44]);
      out.print( UIUtil.toJavaScript((String)rs.get("inputFieldMax")) );
      out.print(_jspx_html_data[45]);
      out.print( UIUtil.toJavaScript((String)rs.get("OrgParentOrg")) );
      out.print(_jspx_html_data[46]);
      out.print( UIUtil.toJavaScript((String)rs.get("inputFieldMax")) );
      out.print(_jspx_html_data[47]);
      out.print( UIUtil.toJavaScript((String)rs.get("inputFieldMax")) );
      out.print(_jspx_html_data[48]);
      out.print( UIUtil.toJavaScript(orgEntityId) );
      out.print(_jspx_html_data[49]);
    } catch( Exception _ex ) {
      // Any buffered partial page is discarded before handling; if the page context was never
      // created, the error goes to the container as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException(_ex);
    } catch( Throwable _tt ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_tt);
      // Throwables that are not Exceptions are wrapped in an Exception for handlePageException,
      // which keeps the message and cause.
      pageContext.handlePageException( new Exception( _tt.getMessage(), _tt ) );
    } finally {
      // Always flushes whatever is left and returns the page context to the factory, on success
      // and on failure.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
