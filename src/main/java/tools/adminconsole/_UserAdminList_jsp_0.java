/*
 * Renders an admin-console page that lists the users matching a search by last name, role and
 * organization, one page of rows at a time. Fixed markup is kept as character chunks that
 * _jspx_init reads once from a serialized class-path resource into a static array; _jspService
 * prints those chunks in order and places dynamic values between them, so the array must be loaded
 * before the first chunk is printed. The request parameters drive a user search bean, then
 * per-user registration, role and organization beans, and each row is built through the comm table
 * helpers. Errors in the list body are reported inline, and other errors go to the page context.
 */
package tools.adminconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.user.beans.UserSearchDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _UserAdminList_jsp_0 extends HttpJspBase
{

    /**
     * Loads the static chunk array with Java serialization. Any failure, including a missing
     * resource (a null stream makes the ObjectInputStream constructor throw), becomes a
     * JasperException. The finally block closes the object stream when it was built, and otherwise
     * the raw stream, so the resource is released if construction of the object stream itself
     * failed.
     */
    public final void _jspx_init()
        throws org.apache.jasper.JasperException
    {

        ObjectInputStream in = null;
        InputStream inputStream = null;
        int bufferSize = 0;
        try
        {

            inputStream = getClass().getClassLoader().getResourceAsStream(
                "tools/adminconsole/_UserAdminList_jsp_0.dat");
            in = new ObjectInputStream(inputStream);
            // The cast requires the serialized object to be a two-dimensional char array; anything
            // else throws ClassCastException, which the catch turns into the same JasperException.
            _jspx_html_data = (char[][])in.readObject();

        } catch(Exception ex)
        {
            throw new org.apache.jasper.JasperException(
                "Unable to open data file");
        } finally
        {
            if(in != null)
                try
                {
                    in.close();
                } catch(IOException ioexception) { }
            else if(inputStream != null)
                try
                {
                    inputStream.close();
                } catch(IOException ioexception) { }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {

        JspFactory factory = null;
        PageContext _jspx_page_context = null;
        Object vec = null;
        Object page = this;
        JspWriter out = null;

        // Reads the ignore-exception init parameter at most once per class, before any other work
        // on the first request.
        setBooleanIgnoreException();
        try
        {

            // The chunk array is static, so this load is needed only once for every instance and
            // request; the flag is set only after _jspx_init returns, so a failed load is retried
            // on the next request.
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }

            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Requests a page context with no session, an 8192-character buffer and auto-flush, so
            // output is held in the buffer until it fills or is flushed.
            _jspx_page_context = factory.getPageContext(this, request, response,
            			"", false, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            out = _jspx_page_context.getOut();
            out.print(_jspx_html_data[0]);
            out.print(_jspx_html_data[1]);
            out.print(_jspx_html_data[2]);
            out.print(_jspx_html_data[3]);
            out.print(_jspx_html_data[4]);
            out.print(_jspx_html_data[5]);
            out.print(_jspx_html_data[6]);
            out.print(_jspx_html_data[7]);
            // Sets the content type again, now with UTF-8 in place of the Cp1252 given at the
            // start.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[8]);
            // Together with the Expires and Cache-Control headers below, this asks browsers and
            // proxies not to cache the list, so a reload shows current user data.
            response.setHeader("Pragma","No-cache");
            out.print(_jspx_html_data[9]);
            response.setDateHeader("Expires",0);
            out.print(_jspx_html_data[10]);
            response.setHeader("Cache-Control","no-cache");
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
            out.print(_jspx_html_data[22]);
            out.print(_jspx_html_data[23]);
            out.print(_jspx_html_data[24]);
            out.print(_jspx_html_data[25]);
            out.print(_jspx_html_data[26]);
            out.print(_jspx_html_data[27]);
try {
    /*Determine language of request*/
    CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
    Locale locale = cmdContext.getLocale();
    
    //Get the NLS_AdminConsole properties file
    java.util.Hashtable adminNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);
   
    //Initialize other variables
    Vector vUserIds = null;
    int result_size = 0;
 
    // Both type titles are HTML-escaped once here and reused for every row in the loop below.
    String titleRegisteredUser = UIUtil.toHTML((String) adminNLS.get("userAdminTypeS"));

    String titleAdminUser = UIUtil.toHTML((String) adminNLS.get("userAdminTypeA"));

    //Determine current user
    Long currentUser = cmdContext.getUserId();
    	
    String localeString = cmdContext.getLocale().toString();    

    //Initialize variables
    JSPHelper jsphelper = new JSPHelper(request);
    String wcsName = jsphelper.getParameter("name");
    String wcsRoleId = jsphelper.getParameter("roleId");
    String wcsOrgId = jsphelper.getParameter("orgId");
    String startindex = jsphelper.getParameter("startindex");
    // The listsize parameter has no default: if it is missing or not a number, parseInt throws and
    // the catch at the end of this block reports the error.
    String listsize_local = String.valueOf(Integer.parseInt(request.getParameter("listsize"))); 

    int searchUserSize = 0;
    // A missing or empty startindex starts the list at the first user.
    if (startindex == null || startindex.equals("")) {
    	startindex = "0";
    }
    // An absent orgId is replaced, so the search bean always receives an org id rather than null.
    if (wcsOrgId == null || wcsOrgId.equals("")) {
    	wcsOrgId = "-2001";
    }
    request.getParameter("refnum");	

	try { 
		UserSearchDataBean userSearchDB = new UserSearchDataBean ();      
		userSearchDB.setOrgId(wcsOrgId);
		userSearchDB.setRoleId(wcsRoleId);
		userSearchDB.setLastName(wcsName);
		userSearchDB.setOrderBy("");
		userSearchDB.setStartIndex(startindex);
		userSearchDB.setListSize(listsize_local);
		// The bean setters above take the raw request strings; populate runs the search with them
		// and must come after every setter and the command context.
		userSearchDB.setBusinessSearch();
		userSearchDB.setCommandContext(cmdContext);
		userSearchDB.populate();

		// If the search throws, the error is passed on to the outer handler, which displays it.
		vUserIds = userSearchDB.getUserIds();
		// searchUserSize is the total number of ids returned and later drives both the page count
		// and the upper bound of the row loop.
		searchUserSize = vUserIds.size();
		result_size = searchUserSize;
	} catch (Exception ex) { throw ex; }

    String actionFileName =	jsphelper.getParameter("ActionXMLFile");
	// The action file named by the request supplies the name formats; the locale-specific entry is
	// tried first, for example key action.nlsNameFormats.en_US for locale en_US, and the default
	// entry is used when that is null.
	java.util.Hashtable actionHash = (Hashtable)ResourceDirectory.lookup(actionFileName);
    java.util.Hashtable nameFormats = (Hashtable)XMLUtil.get(actionHash, "action.nlsNameFormats."+localeString);
	if (nameFormats==null) {
		nameFormats = (Hashtable)XMLUtil.get(actionHash, "action.nlsNameFormats.default");
	}
	boolean isLastNameFirst = false;
	int addLastName = 0;
	int addFirstName = 0;
	// The column order comes from the positions of lastName and firstName in the comma-separated
	// list. For "lastName,firstName" the indexes are 0 and 1, so last name is shown first; for
	// "firstName,lastName" they are 1 and 0, so first name leads. A name absent from the list
	// keeps index 0, and when name.fields is null the default first-name-first order stays.
	String nameFields = (String)XMLUtil.get(nameFormats, "name.fields");
	if (nameFields!=null) {
		String[] nameElements = Util.tokenize(nameFields  , ",");
		for (int i=0; i < nameElements.length; i++) {
			if (nameElements[i].equals("lastName")) {
				addLastName = i;
			} else if (nameElements[i].equals("firstName")) {
				addFirstName = i;
			}
		}
		if (addLastName < addFirstName ) {
			isLastNameFirst = true;
		}
	}

//code for preserving pagination search results	
	 int start_list = Integer.parseInt(startindex); 
	 // The row window starts at start_list and spans listsize entries.
	 int listsize = Integer.parseInt(request.getParameter("listsize")); 
	 int end_list = start_list+listsize; 
	 int iref_num = 1;
	 if (request.getParameter("resultsize") != null)
	 	Integer.parseInt(request.getParameter("resultsize")); 
							
            out.print(_jspx_html_data[28]);
            out.print("");
            out.print(_jspx_html_data[29]);
            // Messages placed inside script are escaped with toJavaScript, while text placed in
            // markup is escaped with toHTML.
            out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
            out.print(_jspx_html_data[30]);
            out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=adminconsole.UserFind");
            out.print(_jspx_html_data[31]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("find")));
            out.print(_jspx_html_data[32]);
            out.print("/webapp/wcs/tools/servlet/WizardView?XMLFile=adminconsole.UserWizard");
            out.print(_jspx_html_data[33]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("newUser")));
            out.print(_jspx_html_data[34]);
            out.print("/webapp/wcs/tools/servlet/NotebookView?XMLFile=adminconsole.UserNotebook");
            out.print(_jspx_html_data[35]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("changeUser")));
            out.print(_jspx_html_data[36]);
            // The signed-in user's id is written into the page for use by the page's script.
            out.print(currentUser);
            out.print(_jspx_html_data[37]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("userAdminListDefaultDeleteFailed")));
            out.print(_jspx_html_data[38]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("userAdminListLogonDeleteFailed")));
            out.print(_jspx_html_data[39]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("userAdminListDeleteConfirmation")));
            out.print(_jspx_html_data[40]);
            out.print("/webapp/wcs/tools/servlet/DynamicListSCView?cmd=AdminConUserAdminView&ActionXMLFile=adminconsole.UserAdminList&listsize=20&startindex=0&refnum=0");
            out.print(_jspx_html_data[41]);
            out.print("UserAdminDelete?");
            out.print(_jspx_html_data[42]);
            out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=adminconsole.UserRoles");
            out.print(_jspx_html_data[43]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("roles")));
            out.print(_jspx_html_data[44]);
            out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=adminconsole.UserMbrGrp");
            out.print(_jspx_html_data[45]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("userGeneralMbrGrp")));
            out.print(_jspx_html_data[46]);
            out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=livehelp.liveHelpRegistration");
            out.print(_jspx_html_data[47]);
            out.print(UIUtil.toJavaScript((String)adminNLS.get("regCustCare")));
            out.print(_jspx_html_data[48]);
            out.print(UIUtil.toHTML((String)adminNLS.get("administrators")));
            out.print(_jspx_html_data[49]);
            out.print(result_size);
            out.print(_jspx_html_data[50]);
            out.print(adminNLS.get("administrators"));
            out.print(_jspx_html_data[51]);

           	// The division rounds up to include the last, partial page. For example, 45 users with
           	// listsize 20 gives 3.
           	int pageCount = (searchUserSize + listsize - 1)/listsize;
           
            out.print(_jspx_html_data[52]);
            // The control panel receives both the page count and the total number of users found.
            out.print(comm.addControlPanel("adminconsole.UserAdminList",pageCount, searchUserSize, locale));
            out.print(_jspx_html_data[53]);
            out.print(comm.startDlistTable("AdminConsoleTableSumUserAdminList"));
            out.print(_jspx_html_data[54]);
            out.print(comm.startDlistRowHeading());
            out.print(_jspx_html_data[55]);
            out.print(comm.addDlistCheckHeading());
            out.print(_jspx_html_data[56]);
            out.print(comm.addDlistColumnHeading((String)adminNLS.get("userAdminListLogonIdColumn"),"none",false));
            out.print(_jspx_html_data[57]);
            // The last-name heading is printed either before or after the first-name heading,
            // never both, matching the order chosen from the name formats; the row loop repeats
            // the same two branches.
            if(isLastNameFirst) {
            out.print(_jspx_html_data[58]);
            out.print(comm.addDlistColumnHeading((String)adminNLS.get("userAdminListLastNameColumn"),"none",false));
            out.print(_jspx_html_data[59]);
            }
            out.print(_jspx_html_data[60]);
            out.print(comm.addDlistColumnHeading((String)adminNLS.get("userAdminListFirstNameColumn"),"none",false));
            out.print(_jspx_html_data[61]);
            if(!isLastNameFirst) {
            out.print(_jspx_html_data[62]);
            out.print(comm.addDlistColumnHeading((String)adminNLS.get("userAdminListLastNameColumn"),"none",false));
            out.print(_jspx_html_data[63]);
            }
            out.print(_jspx_html_data[64]);
            out.print(comm.addDlistColumnHeading((String)adminNLS.get("userAdminFindOrg"),"none",false));
            out.print(_jspx_html_data[65]);
            out.print(comm.addDlistColumnHeading((String)adminNLS.get("memberGroupRole"),"none",false));
            out.print(_jspx_html_data[66]);
            out.print(comm.endDlistRow());
            out.print(_jspx_html_data[67]);

            Integer roles[] = null;
            OrgEntityDataBean oeDataBean = null; 
            // The window end is clamped to the number of ids found. With 45 ids and listsize 20,
            // start 20 shows rows 20 to 39 and start 40 shows rows 40 to 44.
            int lastElement = start_list+listsize;

            if (lastElement > searchUserSize)
    	        lastElement = searchUserSize;
            
            for (int i = start_list; i < lastElement;  i++) {
	
                // The vector is indexed by absolute position, starting at start_list.
                String strUserId = vUserIds.elementAt(i).toString();
				UserRegistrationDataBean bean = new UserRegistrationDataBean();
				bean.setDataBeanKeyMemberId(strUserId);
			    bean.setCommandContext(cmdContext);
	    		// Each row populates its own registration bean, and then a role bean per role and
	    		// an organization bean, so one page issues one lookup per user, per role and per
	    		// parent organization.
	    		bean.populate();

	    		String lastName = bean.getLastName();
	   			// Missing names are shown as empty strings so the trim calls below do not fail.
	   			if (lastName == null){
	    			lastName = "";
	   			}
	    		String firstName = bean.getFirstName();
	    		if (firstName == null){
	      			firstName = "";
      			}
				roles = bean.getRoles();
	    		String roleNames = "";
	    		String roleIds = "";
   
		        // Role names and bracketed ids are joined with ", " and no trailing separator;
		        // roles 3 and 5 give role ids "[3], [5]".
		        for(int j= 0; j < roles.length; j++) {
      				RoleDataBean bean_role = new RoleDataBean();
					bean_role.setDataBeanKeyRoleId(roles[j].toString());
					bean_role.setCommandContext(cmdContext);
	    			bean_role.populate();

	                roleNames = roleNames + bean_role.getName();
	                roleIds = roleIds + "[" + roles[j].toString() + "]";
            	   	if (j != roles.length - 1){  
             	   		roleNames = roleNames + ", ";
               	    	roleIds = roleIds + ", ";
	               	}
                   
               }     
		         // The organization column shows the name of the user's parent member.
		         String strParentId = bean.getParentMemberId();
		    	 oeDataBean = new OrgEntityDataBean();
		         oeDataBean.setDataBeanKeyMemberId(strParentId);
		         oeDataBean.setCommandContext(cmdContext);
	             oeDataBean.populate();
		         String oeName = oeDataBean.getOrgEntityName();
		         oeDataBean = null;
        		 String userType = "";
		         // Register type "S" gets the registered-user title; every other value gets the
		         // administrator title.
		         if (bean.getRegisterType().equals("S")) {
        		 	userType = titleRegisteredUser;
        	     } else {
        		 	userType = titleAdminUser;
		         }

            out.print(_jspx_html_data[68]);
            // i%2 alternates the row style between 1 and 2.
            out.print(comm.startDlistRow(Math.abs(i%2) + 1));
            out.print(_jspx_html_data[69]);
            // The checkbox carries the trimmed user id and the joined role ids, and calls the
            // page's selection script when clicked.
            out.print(comm.addDlistCheck(bean.getUserId().trim(), "parent.setChecked();myRefreshButtons()", roleIds.trim()));
            out.print(_jspx_html_data[70]);
            // The logon id links to the page's changeUserAdmin script with the user's id.
            out.print(comm.addDlistColumn(UIUtil.toHTML(bean.getLogonId()),"javascript:changeUserAdmin('" + bean.getUserId().trim() + "')"));
            out.print(_jspx_html_data[71]);
            if(isLastNameFirst) {
            out.print(_jspx_html_data[72]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(lastName.trim()),"none"));
            out.print(_jspx_html_data[73]);
            }
            out.print(_jspx_html_data[74]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(firstName.trim()),"none"));
            out.print(_jspx_html_data[75]);
            if(!isLastNameFirst) {
            out.print(_jspx_html_data[76]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(lastName.trim()),"none"));
            out.print(_jspx_html_data[77]);
            }
            out.print(_jspx_html_data[78]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(oeName),"none"));
            out.print(_jspx_html_data[79]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(roleNames),"none"));
            out.print(_jspx_html_data[80]);
            out.print(comm.endDlistRow());
            out.print(_jspx_html_data[81]);
            }
		}
		catch (Exception e)
		{
			// Errors from parsing, the search or any bean are shown here, and then rendering
			// continues, so the table is still closed below.
			ExceptionHandler.displayJspException(request, response, e);
		}
		
            out.print(_jspx_html_data[82]);
            out.print(comm.endDlistTable());
            out.print(_jspx_html_data[83]);

    String sametimeEnabled = WcsApp.configProperties.getValue("Collaboration/Sametime/enabled");

    // The compare is exact and case-sensitive, so chunk 84 is printed unless the collaboration
    // setting is exactly "true".
    if( sametimeEnabled == null || sametimeEnabled.compareTo("true") != 0 ){

            out.print(_jspx_html_data[84]);
        }  
            out.print(_jspx_html_data[85]);

        } catch (Exception e) {
            // Buffered output is discarded before the error is handled, so error output does not
            // follow a half-built page.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();   
            if (_jspx_page_context != null)
                _jspx_page_context.handlePageException(e);
            else
                throw new ServletException(e);
        }
        catch (Throwable e) {
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Non-Exception throwables are passed on as a new Exception that carries their message
            // and cause.
            if (_jspx_page_context == null) throw new ServletException(e);
            _jspx_page_context.handlePageException(new Exception(e.getMessage(), e));
        }
        finally {
            if (out != null)
                out.flush();
            // The page context, when one was obtained, is released after the output is flushed.
            if (factory != null)
                factory.releasePageContext(_jspx_page_context);
        }
    }

/**
 * The static flag makes the init parameter check run once per class. Only the value "true", in any
 * case, clears throwException.
 */
private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
        return;
    checkedAttributeIgnoreException = true;
    String tmp = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (tmp != null && tmp.toLowerCase().equals("true")) {
        throwException = false;
    }
}
    
    /**
     * Filled once by _jspx_init and shared by every request; _jspService reads indices up to 85,
     * so the loaded array needs at least 86 rows.
     */
    static char _jspx_html_data[][];
    final static String fHeader = "";
    /**
     * Volatile, so a true value written by one request thread is seen by the others.
     */
    private static volatile boolean _jspx_inited = false;
	private static boolean checkedAttributeIgnoreException = false;
	private static boolean throwException = true;
}
