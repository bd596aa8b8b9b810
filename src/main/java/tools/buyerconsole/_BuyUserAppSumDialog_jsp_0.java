/*
 * Renders an HTML summary of one buyer-console user: the name, logon ID, parent organization,
 * roles, department number and email. When a userId parameter is given, it also shows the
 * registration, last-visit and last-update times. Fixed markup is loaded once by _jspx_init into a
 * shared static char[][] and printed by _jspService in index order, with dynamic values in
 * between. The locale of the request's CommandContext selects the localized labels, the date
 * format and a name layout that decides which name columns appear and in what order. The user data
 * comes from user, registration, role and organization beans activated against the request.
 */
package tools.buyerconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.commerce.user.beans.UserAdminDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _BuyUserAppSumDialog_jsp_0
        extends HttpJspBase {

    // Compile time initializers

    static char[][] _jspx_html_data = null;
    static final String fHeader = "";

    /**
     * Deserializes one char[][] from the classpath resource that sits beside this class. A missing
     * resource gives a null stream, so building the ObjectInputStream fails. That failure, and any
     * other, becomes a JasperException, and the page cannot render.
     */
    public final void _jspx_init()
            throws JasperException {
        ObjectInputStream ois = null;
        InputStream is = null;
        int i = 0;
        try {
            ClassLoader loader = this.getClass().getClassLoader();
            is =                         loader.getResourceAsStream("tools/buyerconsole/_BuyUserAppSumDialog_jsp_0.dat");
            ois = new ObjectInputStream(is);
            _jspx_html_data = (char[][]) ois.readObject();
        } catch (Exception e) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps, so the raw stream is
            // closed here only when the wrapper was never built.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ioe) {
                    // ignore
                }
            } else if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                }
            }
        }
    }
    /**
     * Checked on each request, and set only after _jspx_init returns normally, so a failed load is
     * tried again on the next request.
     */
    private static volatile boolean _jspx_inited = false;
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and can only be turned off by setBooleanIgnoreException.
     */
    private static boolean throwException = true;

    /**
     * Reads the servlet init parameter at most once for the class, since the guard flag is static.
     * A value of "true" in any letter case sets throwException to false, and a missing or other
     * value leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        // The flag is set before the lookup, so later calls return at once even when the parameter
        // is absent.
        checkedAttributeIgnoreException = true;
        String ignore = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if (ignore != null && ignore.toLowerCase().equals("true")) {
            throwException = false;
        }

    } // end of setBooleanIgnoreException()

    public void _jspService(HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

        setBooleanIgnoreException();

        try {
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // The arguments give no error page URL, no session, an 8192-character buffer and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            // The fragments only make sense in this order, so any print added or removed here
            // shifts which markup surrounds every later dynamic value.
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
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[22]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[23]);
            response.setDateHeader("Expires", 0);
            out.print(_jspx_html_data[24]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[25]);
            out.print(_jspx_html_data[26]);
            out.print(_jspx_html_data[27]);

	// The request must carry a CommandContext attribute. Its locale drives the labels, the name
	// layout and the date formatting below.
	CommandContext	commandContext = (CommandContext)request.getAttribute ( "CommandContext" );
    Locale cmdCntxtLocale  = commandContext.getLocale ();
	// rc2 maps message keys to localized strings for the context locale, and every label on the
	// page is read from it.
	Hashtable rc2 = (Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", cmdCntxtLocale);
	if(rc2 == null) System.out.println("!!!! RS is null"); 
	
	// These validation messages are escaped with toJavaScript so that they can sit inside script
	// string literals.
	String nlsMessages[] = { 
		UIUtil.toJavaScript((String)rc2.get("userGeneralLogonIdEmpty")), 
                UIUtil.toJavaScript((String)rc2.get("userGeneralLastNameEmpty")),
                UIUtil.toJavaScript((String)rc2.get("userGeneralPasswordEmpty")),
                UIUtil.toJavaScript((String)rc2.get("userGeneralPasswordNotMatched")), 
                UIUtil.toJavaScript((String)rc2.get("userGeneralLogonIdUpdateFailed")),  
                UIUtil.toJavaScript((String)rc2.get("userGeneralAdminTypeUpdateFailed")),  
                UIUtil.toJavaScript((String)rc2.get("AdminConsoleExceedMaxLength"))
			};	
 
	JSPHelper jsphelper = new JSPHelper ( request );	
	
    // For an English US locale this is "en_US", which gives the layout key "nlsNameFormats.en_US".
    String sLocale = cmdCntxtLocale.toString();

    // Name layout info
    boolean showTitle = false;
    boolean showMiddleName = false;
    boolean showLastNameBeforeFirst = false;

	JSPHelper jspHelper = new JSPHelper(request);
	String fXMLFile = jspHelper.getParameter("XMLFile");
    // rc holds the name layouts for all locales. Step 174 falls back to the "default" entry when
    // the current locale has none.
    Hashtable rc = (Hashtable)ResourceDirectory.lookup( "buyerconsole.BuyUserAppSumDialog" );
    Hashtable NLSNameFormats = (Hashtable)XMLUtil.get (
		rc, 
		"nlsNameFormats"+"."+sLocale);
	// If this locale not found, use default.
	if (NLSNameFormats==null) {
		NLSNameFormats = (Hashtable)XMLUtil.get (
			rc, 
			"nlsNameFormats"+"."+"default");
	}
	// A name missing from the field list keeps position 0. For "lastName,firstName", lastNamePos 0
	// is less than firstNamePos 1, so the last name goes first. For
	// "title,firstName,middleName,lastName", 3 is not less than 1, so the first name goes first.
	int lastNamePos = 0;
	int firstNamePos = 0;
	String nameFields = (String)XMLUtil.get(NLSNameFormats, "name.fields");
	if (nameFields != null) {		
		// Tokens are matched exactly and in case, and unknown ones are ignored. Title and middle
		// name are shown only when they are listed.
		String[] names = Util.tokenize(nameFields, ",");
		for (int i=0; i<names.length; i++) {
			if (names[i].equals("title")) {
				showTitle = true;
			} else if (names[i].equals("middleName")) {
				showMiddleName = true;
			} else if (names[i].equals("lastName")) {
				lastNamePos = i;
			} else if (names[i].equals("firstName")) {
				firstNamePos = i;
			}
		}

		if (lastNamePos < firstNamePos)  {
			showLastNameBeforeFirst = true;
		}
	} else {
		// Name layout info does not exist.  Use default.
		showTitle = false;
		showMiddleName = true;
		showLastNameBeforeFirst = true;
	}	 

	// Neither bean below is activated unless userId is non-blank. Without one, the page renders
	// from beans that were never populated.
	UserAdminDataBean userAdmin = new UserAdminDataBean();
	String userId = jspHelper.getParameter("userId");
	if (userId != null && userId.trim().length() != 0) {
		userAdmin.setMemberId(userId);
		DataBeanManager.activate(userAdmin, request);
	}

	UserRegistrationDataBean userReg = new UserRegistrationDataBean();
	if (userId != null && userId.trim().length() != 0) {
		userReg.setDataBeanKeyMemberId(userId);
		DataBeanManager.activate(userReg, request);				
	}

	// Each role ID activates its own RoleDataBean, so there is one lookup per role. The names are
	// joined with ", " and no separator follows the last one; three roles named A, B and C give
	// "A, B, C". Null roles leave the string empty.
	Integer[] roles = userReg.getRoles();
	String rolesString = "";
	if (roles != null) {
		for (int i = 0; i < roles.length; i++) {
			RoleDataBean role = new RoleDataBean();
			role.setDataBeanKeyRoleId(roles[i].toString());
			DataBeanManager.activate(role, request);	
			rolesString += role.getName ();
			if (i != roles.length - 1) {
				rolesString += ", ";
			}
		}
	}

	// The organization bean is activated only for a non-blank parent ID, but orgName is read in
	// both cases. It is printed at 308 only when it is non-null.
	String parentID = userReg.getParentMemberId();
	OrgEntityDataBean orgEntity = new OrgEntityDataBean();
	if (parentID != null && parentID.trim().length() != 0) {
		orgEntity.setDataBeanKeyMemberId(parentID);
		DataBeanManager.activate(orgEntity, request);			
	}
	String orgName = orgEntity.getOrgEntityName();
                        
            out.print(_jspx_html_data[28]);
            out.print( "" );
            out.print(_jspx_html_data[29]);
            // Links the stylesheet chosen for the context locale.
            out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
            out.print(_jspx_html_data[30]);
  // Each name row prints only when its value is non-null. The title and middle-name rows also need
  // their layout flags.
  if(userAdmin.getPersonTitle() != null) { 
	  	if(showTitle) { 
            out.print(_jspx_html_data[31]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralTitle"))  );
            out.print(_jspx_html_data[32]);
            out.print( UIUtil.toHTML(userAdmin.getPersonTitle()) );
            out.print(_jspx_html_data[33]);
   } 
  } 
            out.print(_jspx_html_data[34]);
  if(userAdmin.getFirstName() != null) { 
            out.print(_jspx_html_data[35]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralFirstName"))  );
            out.print(_jspx_html_data[36]);
            out.print( UIUtil.toHTML(userAdmin.getFirstName()) );
            out.print(_jspx_html_data[37]);
  } 
            out.print(_jspx_html_data[38]);
  if (userAdmin.getMiddleName() != null) { 
	if(showMiddleName) { 
            out.print(_jspx_html_data[39]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralInitial"))  );
            out.print(_jspx_html_data[40]);
            out.print( UIUtil.toHTML(userAdmin.getMiddleName()) );
            out.print(_jspx_html_data[41]);
  } 
  } 
            out.print(_jspx_html_data[42]);
  if(userAdmin.getLastName() != null) { 
            out.print(_jspx_html_data[43]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralLastName"))  );
            out.print(_jspx_html_data[44]);
            out.print( UIUtil.toHTML(userAdmin.getLastName()) );
            out.print(_jspx_html_data[45]);
  } 
            out.print(_jspx_html_data[46]);
            out.print( UIUtil.toHTML((String)rc2.get("usrAppSum"))  );
            out.print(_jspx_html_data[47]);
            out.print( UIUtil.toHTML((String)rc2.get("AdminConsoleTableSumUserAdminGeneral"))  );
            out.print(_jspx_html_data[48]);
  // The column headers use the same flags as the rows. showLastNameBeforeFirst picks fragment 50
  // or fragment 54, which places the last-name column before or after the first name.
  if (showTitle){ 
            out.print(_jspx_html_data[49]);
  }
  if (showLastNameBeforeFirst ){ 
            out.print(_jspx_html_data[50]);
  }
            out.print(_jspx_html_data[51]);
  if (showMiddleName){ 
            out.print(_jspx_html_data[52]);
  }
            out.print(_jspx_html_data[53]);
  if (!showLastNameBeforeFirst){ 
            out.print(_jspx_html_data[54]);
  } 
            out.print(_jspx_html_data[55]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralLogonId"))  );
            out.print(_jspx_html_data[56]);
   if(userAdmin.getLogonId()!=null) { 
            // The cell is written only for a non-null logon ID. The value is escaped with toHTML
            // before it is embedded.
            out.println("</TD><TD><i>" + UIUtil.toHTML(userAdmin.getLogonId()) + "</i><BR>");
    } 
            out.print(_jspx_html_data[57]);
            out.print( UIUtil.toHTML((String)rc2.get("userAdminFindOrg"))  );
            out.print(_jspx_html_data[58]);
   if (orgName!=null) { 
            out.println("</TD><TD><i>" + UIUtil.toHTML(orgName) + "</i><BR>");
    } 
            out.print(_jspx_html_data[59]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralRoles"))  );
            out.print(_jspx_html_data[60]);
            // rolesString is escaped as a whole, including the ", " separators.
            out.print( UIUtil.toHTML(rolesString) );
            out.print(_jspx_html_data[61]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralDeptNum"))  );
            out.print(_jspx_html_data[62]);
  if (userReg.getDepartmentNumber() != null) { 
            out.println("</TD><TD><i>" + UIUtil.toHTML(userReg.getDepartmentNumber()) + "</i><BR>");
    } 
            out.print(_jspx_html_data[63]);
            out.print( UIUtil.toHTML((String)rc2.get("email1"))  );
            out.print(_jspx_html_data[64]);
  if (userReg.getEmail1() != null) { 
            out.println("</TD><TD><i>" + UIUtil.toHTML(userReg.getEmail1()) + "</i><BR>");
    } 
            out.print(_jspx_html_data[65]);

// The registration, last-visit and last-updated rows appear only when a non-blank userId was
// supplied.
if (userId != null && userId.trim().length() != 0) {

            out.print(_jspx_html_data[66]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralRegistration"))  );
            out.print(_jspx_html_data[67]);

if (userAdmin.getRegistration() != null && userAdmin.getRegistration().trim().length() != 0) { 

            out.print(_jspx_html_data[68]);
            out.println("<i>");
            out.print(_jspx_html_data[69]);

// Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form. Any other text throws
// IllegalArgumentException, which reaches the outer catch and becomes a page exception. The date
// is formatted for the locale, while the time call takes no locale.
Timestamp reg = Timestamp.valueOf(userAdmin.getRegistration());
String date = com.ibm.commerce.utils.TimestampHelper.getDateFromTimestamp(reg, cmdCntxtLocale);
String time = com.ibm.commerce.utils.TimestampHelper.getTimeFromTimestamp(reg);
// The trailing space and the println line breaks both render as ordinary whitespace in the HTML.
out.println(date+" ");
out.println(time);
            out.print(_jspx_html_data[70]);
            out.println("</i>");
            out.print(_jspx_html_data[71]);
} // end if
            out.print(_jspx_html_data[72]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralLastVisit"))  );
            out.print(_jspx_html_data[73]);

// Same pattern as the registration block: the row is filled only when the value is non-blank and
// must parse as a Timestamp.
if(userAdmin.getLastSession() != null && userAdmin.getLastSession().trim().length() != 0) { 

            out.print(_jspx_html_data[74]);
            out.println("<i>");
            out.print(_jspx_html_data[75]);

Timestamp reg = Timestamp.valueOf(userAdmin.getLastSession());
String date = com.ibm.commerce.utils.TimestampHelper.getDateFromTimestamp(reg, cmdCntxtLocale);
String time = com.ibm.commerce.utils.TimestampHelper.getTimeFromTimestamp(reg);
out.println(date);
out.println(time);
            out.print(_jspx_html_data[76]);
            out.println("</i>");
            out.print(_jspx_html_data[77]);
} // end if
            out.print(_jspx_html_data[78]);
            out.print( UIUtil.toHTML((String)rc2.get("userGeneralLastUpdated"))  );
            out.print(_jspx_html_data[79]);

// Same parsing and formatting as the two blocks above, applied to the time of the last
// registration update.
if(userAdmin.getRegistrationUpdate() != null && userAdmin.getRegistrationUpdate().trim().length() != 0) { 

            out.print(_jspx_html_data[80]);
            out.println("<i>");
            out.print(_jspx_html_data[81]);

Timestamp reg = Timestamp.valueOf(userAdmin.getRegistrationUpdate());
String date = com.ibm.commerce.utils.TimestampHelper.getDateFromTimestamp(reg, cmdCntxtLocale);
String time = com.ibm.commerce.utils.TimestampHelper.getTimeFromTimestamp(reg);
out.println(date);
out.println(time);
            out.print(_jspx_html_data[82]);
            out.println("</i>");
            out.print(_jspx_html_data[83]);
}

            // Closes the markup opened for the date rows and is printed only when those rows were.
            out.print(_jspx_html_data[84]);
}
            out.print(_jspx_html_data[85]);
        } catch (Exception e) {
            // Discards output still in the buffer, so the error handling does not start after a
            // half-written summary. Already flushed output cannot be taken back.
            if (out != null && out.getBufferSize() != 0)
            {
                out.clearBuffer();
            }
            if (pageContext != null) {
                // The exception is passed to the page context's handling. When no context was
                // obtained, it is wrapped in a ServletException that keeps the cause.
                pageContext.handlePageException(e);
            } else {
                throw new ServletException(e.getMessage(), e);
            }
        } catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0)
            {
                out.clearBuffer();
            }
            // A non-Exception Throwable is rewrapped, and its message and cause are passed on.
            if (pageContext != null) {
                pageContext.handlePageException( new Exception( e.getMessage(), e ) );
            } else {
                throw new ServletException(e.getMessage(), e);
            }
        } finally {
            if (out != null)
            {
                // Sends whatever is still buffered, on both the normal and the error paths.
                out.flush();
            }
            // Always runs, returning the page context to the factory once one was obtained.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
