/*
 * Renders the buyer console page that assigns a user to member groups. It lists the member groups
 * owned by each organization the current administrator administers, then splits them into groups
 * the edited user already belongs to and groups still available. Both sets are printed as
 * JavaScript array entries between static markup fragments. _jspService loads the fragment array
 * once through _jspx_init, prints fragments in a fixed order with localized labels, and hands
 * failures to the page context. The edited user comes from the memberId request parameter and the
 * administrator from the CommandContext request attribute.
 */
package tools.buyerconsole;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberGroupMemberDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.MemberGroupAccessBean;
import com.ibm.commerce.user.objects.MemberGroupMemberAccessBean;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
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

public class _BuyUserMbrGrp_jsp_0 extends HttpJspBase
{

  /**
   * Fragments printed by _jspService by index 0 through 43, so the array must hold at least 44
   * entries.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;
  /**
   * Deserializes the fragment array from the .dat resource beside this class. Any failure is
   * reported as a JasperException, which leaves _jspx_inited false so the next request tries
   * again.
   */
  public final void _jspx_init() throws JasperException
  {
    ObjectInputStream istream = null;
    java.io.InputStream in = null;
    int bodycnt = 0;
    try
    {
      in = this.getClass().getClassLoader().getResourceAsStream("tools/buyerconsole/_BuyUserMbrGrp_jsp_0.dat");
      istream = new ObjectInputStream(in);
      _jspx_html_data = (char[][])istream.readObject();
    }
    catch(Exception e)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      if (istream != null)
        try {
          istream.close();
        } catch(IOException ex) { }
      else if (in != null)
        try {
          in.close();
        } catch(IOException ex) { } 
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = null;
    Object out = null;
    JspWriter out2 = null;
    _BuyUserMbrGrp_jsp_0 _jspx_page = this;
    Object config = null;
    setBooleanIgnoreException();
    try
    {
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
      ServletContext application = pageContext.getServletContext();
      ServletConfig config2 = pageContext.getServletConfig();
      out2 = pageContext.getOut();
      out2.print(_jspx_html_data[0]);
      out2.print(_jspx_html_data[1]);
      out2.print(_jspx_html_data[2]);
      out2.print(_jspx_html_data[3]);
      out2.print(_jspx_html_data[4]);
      out2.print(_jspx_html_data[5]);
      out2.print(_jspx_html_data[6]);
      out2.print(_jspx_html_data[7]);
      out2.print(_jspx_html_data[8]);
      out2.print(_jspx_html_data[9]);
      out2.print(_jspx_html_data[10]);
      out2.print(_jspx_html_data[11]);
      out2.print(_jspx_html_data[12]);
      out2.print(_jspx_html_data[13]);
      out2.print(_jspx_html_data[14]);
      out2.print(_jspx_html_data[15]);
      // Reuses a MemberGroupDataBean already stored in request scope, or creates one and stores it
      // there. Synchronizing on the request makes the look-up and store one step for that request.
      // The flag records a new creation, and only then is fragment 16 printed.
      com.ibm.commerce.user.beans.MemberGroupDataBean memberGroupList = null;
      boolean _jspx_specialmemberGroupList = false;
      synchronized(request) 
        {
        memberGroupList = (com.ibm.commerce.user.beans.MemberGroupDataBean)pageContext.getAttribute("memberGroupList", PageContext.REQUEST_SCOPE);
        if (memberGroupList == null)
        {	
          _jspx_specialmemberGroupList = true;
          try
          {
          memberGroupList = (com.ibm.commerce.user.beans.MemberGroupDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.user.beans.MemberGroupDataBean");
          }
          catch (java.lang.Exception exc)
          {
          throw new ServletException(" Cannot create bean of class com.ibm.commerce.user.beans.MemberGroupDataBean");
          }
          pageContext.setAttribute("memberGroupList", memberGroupList, PageContext.REQUEST_SCOPE);
          }
        }
      if (_jspx_specialmemberGroupList) {
      out2.print(_jspx_html_data[16]);
      }
      out2.print(_jspx_html_data[17]);
      // Same look-up-or-create step for a MemberGroupMemberDataBean; fragment 18 is printed only
      // when the bean was newly created.
      com.ibm.commerce.user.beans.MemberGroupMemberDataBean memberGroupMemberList = null;
      boolean _jspx_specialmemberGroupMemberList = false;
      synchronized(request) 
        {
        memberGroupMemberList = (com.ibm.commerce.user.beans.MemberGroupMemberDataBean)pageContext.getAttribute("memberGroupMemberList", PageContext.REQUEST_SCOPE);
        if (memberGroupMemberList == null)
        {	
          _jspx_specialmemberGroupMemberList = true;
          try
          {
          memberGroupMemberList = (com.ibm.commerce.user.beans.MemberGroupMemberDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.user.beans.MemberGroupMemberDataBean");
          }
          catch (java.lang.Exception exc)
          {
          throw new ServletException(" Cannot create bean of class com.ibm.commerce.user.beans.MemberGroupMemberDataBean");
          }
          pageContext.setAttribute("memberGroupMemberList", memberGroupMemberList, PageContext.REQUEST_SCOPE);
          }
        }
      if (_jspx_specialmemberGroupMemberList) {
      out2.print(_jspx_html_data[18]);
      }
      out2.print(_jspx_html_data[19]);
      out2.print(_jspx_html_data[20]);
      out2.print(_jspx_html_data[21]);
      out2.print(_jspx_html_data[22]);
      response.setContentType("text/html;charset=UTF-8");
      out2.print(_jspx_html_data[23]);
response.setHeader("Pragma","No-cache");
      out2.print(_jspx_html_data[24]);
response.setDateHeader("Expires",0L);
      out2.print(_jspx_html_data[25]);
response.setHeader("Cache-Control","no-cache");
      out2.print(_jspx_html_data[26]);
      out2.print(_jspx_html_data[27]);
      out2.print(_jspx_html_data[28]);
/*
* Get command context and locale
*/
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
Locale jLocale =commandContext.getLocale();


      out2.print(_jspx_html_data[29]);
Hashtable rs = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", jLocale);
if(rs == null) {
	System.out.println("!!!! RS is null");
}

// memberId keys both the user bean and the membership lookup further down. A non-numeric value
// makes new Long throw inside that later try, which leaves userMGIds null.
String memberId = request.getParameter("memberId");
//----------------------------
//----the user being edited
//----------------------------
UserRegistrationDataBean user = new UserRegistrationDataBean();

user.setDataBeanKeyMemberId(memberId);
user.setCommandContext(commandContext);
user.populate();
//-----the current administrator and the organizations they administer
Long adminId = commandContext.getUserId();
UserRegistrationDataBean admin = new UserRegistrationDataBean();
admin.setDataBeanKeyMemberId(adminId.toString());
admin.setCommandContext(commandContext);
admin.populate();
// Ids, as strings, of the organizations the administrator administers; each is parsed with new
// Long in the loop, so a non-numeric entry throws to the outer catch.
Vector childOrgs = admin.getOrgEntityUserAdmin();
String childOrg;
Vector vec = new Vector();
Vector childOrgVec = new Vector();
//----------------------------
//----collect the member groups of each administered organization,
//----together with the organization name.
//----------------------------
OrgEntityDataBean oed;
// vec and childOrgVec grow in step, one organization name per group found, so index i in both
// refers to the same group and its owner. Example: org A owning g1 and g2, and org B owning g3,
// give vec [g1,g2,g3] and childOrgVec [A,A,B].
for(int i=0; i<childOrgs.size(); i++) {
	childOrg = (String)childOrgs.elementAt(i);
	oed = new OrgEntityDataBean();
	oed.setDataBeanKeyMemberId(childOrg);
	oed.populate();
	Enumeration e = new MemberGroupAccessBean().findByMember(new Long(childOrg));
	while(e.hasMoreElements()) {
		vec.addElement((MemberGroupAccessBean)e.nextElement());
		childOrgVec.addElement(oed.getOrganizationName());
	}
}
// numOfRows is the number of groups collected. With no administered organizations, or none owning
// groups, it is 0, row is empty and no array entries are printed later.
int numOfRows=0;
if(vec!=null) numOfRows = vec.size(); 
// Each row holds the group id and a display name made of the group name, " - " and the owner
// organization, e.g. Buyers - A.
String[][] row = new String[numOfRows][2];
if(vec!=null){
	MemberGroupAccessBean mgab;
	for(int i=0; i<vec.size(); i++) {
		mgab = (MemberGroupAccessBean)vec.elementAt(i);
		row[i][0] = mgab.getMbrGrpId();
		row[i][1] = mgab.getMbrGrpName() + " - " + (String)childOrgVec.elementAt(i);
		
	}
}
//-----collect the ids of the member groups the user belongs to.
//----------------------------
String[] userMGIds = null;
// Collects the groups the edited user belongs to; their ids go into userMGIds in lookup order.
Vector userMGVec = new Vector();
try
{
	// Any exception in this block is swallowed and leaves userMGIds null, and the split loop then
	// treats every group as available.
	Enumeration e = new MemberGroupMemberDataBean()
	.findByMember(new Long(memberId));
	while(e.hasMoreElements()) {
		userMGVec.addElement((MemberGroupMemberAccessBean)e.nextElement());
	}
	userMGIds = new String[userMGVec.size()];
	for(int i=0; i<userMGVec.size(); i++) {
		userMGIds[i] = ((MemberGroupMemberAccessBean)userMGVec.elementAt(i)).getMbrGrpId();		
	}
}
catch (Exception e)
{
	//-----user may be in an organization without being assigned to a member group.
}


      out2.print(_jspx_html_data[30]);
      out2.print(fHeader);
      out2.print(_jspx_html_data[31]);
      out2.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out2.print(_jspx_html_data[32]);
      out2.print(UIUtil.toHTML((String)rs.get("userGeneralMbrGrp")));
      out2.print(_jspx_html_data[33]);
//----------------------------
//----groups the user belongs to go to UserMGArray, the others to MGArray.
//----------------------------
int k=0;
String userMGId;
boolean avail;
// k counts rows already placed in UserMGArray, so i-k is the next free MGArray index and available
// groups fill positions 0, 1, 2 with no gaps. Example: if r0 is a membership and r1 and r2 are
// not, k becomes 1 at r0, r1 goes to MGArray[0] and r2 to MGArray[1].
for(int i=0; i<row.length; i++) {
	avail=true;
	// The null test skips the inner loop when the membership lookup failed; the first matching id
	// ends the search for that row.
	for(int j=0; userMGIds != null && j<userMGIds.length; j++) {
		userMGId = userMGIds[j];
		if(userMGId.equals(row[i][0])) {
			avail=false;
			k++;
			// UserMGArray is indexed by j, the position of the matching id in userMGIds, so its
			// entries follow the order of the membership lookup.
			out2.println("UserMGArray["+j+"] = new Array();");
			out2.println("UserMGArray["+j+"].mbrgrpId ='"+row[i][0]+"';");
			// The display name passes through toJavaScript because it sits inside a single-quoted
			// script string; the id is printed as it is.
			out2.println("UserMGArray["+j+"].name ='"+UIUtil.toJavaScript(row[i][1])+"';");
			break;
		}
	}
	if(avail) {
		//----use i minus total of k to get correct array location.
		out2.println("MGArray["+(i-k)+"] = new Array();");
		out2.println("MGArray["+(i-k)+"].mbrgrpId ='"+row[i][0]+"';");
		out2.println("MGArray["+(i-k)+"].name ='"+UIUtil.toJavaScript(row[i][1])+"';");
	}
	
}

      out2.print(_jspx_html_data[34]);
      // The literal names userIds and segmentId are printed between fragments; the memberId value
      // follows userIds, passed through toHTML.
      out2.print("userIds");
      out2.print(_jspx_html_data[35]);
      out2.print(UIUtil.toHTML(memberId));
      out2.print(_jspx_html_data[36]);
      out2.print("segmentId");
      out2.print(_jspx_html_data[37]);
      out2.print(UIUtil.toHTML((String)rs.get("userGeneralMbrGrp")));
      out2.print(_jspx_html_data[38]);
      out2.print(UIUtil.toHTML((String)rs.get("userGeneralMbrGrp")));
      out2.print(_jspx_html_data[39]);
      out2.print(UIUtil.toHTML((String)rs.get("userSelectedMemberGroup")));
      out2.print(_jspx_html_data[40]);
      out2.print(UIUtil.toHTML((String)rs.get("userAvailableMemberGroup")));
      out2.print(_jspx_html_data[41]);
      out2.print(UIUtil.toHTML((String)rs.get("accessGroupButtonAdd")));
      out2.print(_jspx_html_data[42]);
      out2.print(UIUtil.toHTML((String)rs.get("accessGroupButtonRemove")));
      out2.print(_jspx_html_data[43]);
    }
    catch(Exception ex)
    {
        // Clears any unflushed output, then lets the page context handle the error; if no page
        // context was created, the error is rethrown as a ServletException.
        if (out2 != null && out2.getBufferSize() != 0)
           out2.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
     }
     catch(Throwable ex)
     {
        // Throwables that are not Exceptions are wrapped in an Exception that keeps the message
        // and cause.
        if (out2 != null && out2.getBufferSize() != 0)
            out2.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      }
      finally
      {
         // Runs after success or failure: flushes the remaining output and releases the page
         // context.
         if (out2 != null)
            out2.flush();
         if (factory != null) factory.releasePageContext(pageContext);
      }
   
   }


  /**
   * Reads the jsp.repeatTag.ignoreException init parameter once per class; only a case-insensitive
   * "true" clears throwException.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException)
      return;
    checkedAttributeIgnoreException = true;
    String ignoreException = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (ignoreException != null && ignoreException.toLowerCase().equals("true"))
      throwException = false;
  }
}
