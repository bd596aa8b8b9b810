/*
 * Renders the approval-type assignment page for an organizational entity. It loads approval member
 * group types, sorts them by name under the request locale and writes them as two JavaScript
 * arrays between static text chunks read once from a serialized resource. One array holds the
 * types the entity already owns and the other holds the rest. An ApprovalGroupTypeListBean is kept
 * in page scope and filled from request parameters when it is newly created, and an
 * OrgEntityDataBean is activated from the orgEntityId parameter. getImplicitRoles pulls the
 * implicitRole value out of each type's properties string for both arrays. Errors clear the buffer
 * and go to the page context's error handling, after which the output is flushed and the context
 * released.
 */
package tools.buyerconsole;

import com.ibm.commerce.approval.beans.ApprovalGroupTypeListBean;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberGroupTypeDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.objects.MemberGroupAccessBean;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _BuyOrgEntityApproval_jsp_0 extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Splits s on & into pairs and each pair on =. A key with no = maps to an empty string, and a
   * repeated key keeps its last value. For example "a=1&implicitRole=x&b" gives x. It returns null
   * when no implicitRole key exists, and "" on any exception, such as a null s or a lone "=" pair
   * that yields no key token.
   */
  private String getImplicitRoles(String s) {
    try {
      Hashtable h = new Hashtable();
      StringTokenizer st1 = new StringTokenizer(s, "&");
      while (st1.hasMoreElements()) {
        String s1 = st1.nextToken();
        StringTokenizer st2= new StringTokenizer(s1, "=");
        h.put(st2.nextToken(), st2.hasMoreTokens() ? st2.nextToken() : "");
      }
      return (String)h.get(new String("implicitRole"));
    }
    catch (Exception e) {
      return "";
    }
  }

  /**
   * Static text chunks indexed in output order, 0 through 50, loaded once by _jspx_init.
   */
  static char[][]  _jspx_html_data = null;

  static final String fHeader = "";
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in = null;
    java.io.InputStream is = null;
    int count = 0;
    try { 
      is = this.getClass().getClassLoader().
                                  getResourceAsStream("tools/buyerconsole/_BuyOrgEntityApproval_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][]) in.readObject();
    }
    catch(Exception ex) {
       throw new org.apache.jasper.JasperException("Unable to open data file");
    } 
    finally{
      // Closing the wrapper also closes is, so is is closed on its own only when the wrapper was
      // never built.
      if (in!=null){ try{in.close();}catch(IOException ex){} in = null; }
      else if (is!=null){ try{is.close();}catch(IOException ex){} is = null; }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Hashtable state = null;
    Object page = this;
    JspWriter out = null; 


    // Reads the jsp.repeatTag.ignoreException init parameter once.
    setBooleanIgnoreException();

    try {
      // Static volatile flag, so the chunks are normally loaded once per class; concurrent first
      // requests may each assign a full array.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The 8192-character buffer with autoflush lets the catch blocks discard output not yet
      // flushed.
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
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
 response.setContentType("text/html;charset=UTF-8"); 
      out.print(_jspx_html_data[23]);
 response.setHeader("Pragma","No-cache"); // HTTP 1.0 
      out.print(_jspx_html_data[24]);
 response.setDateHeader ("Expires", 0);   // Prevents caching at the proxy server
      out.print(_jspx_html_data[25]);
 response.setHeader("Cache-Control", "no-cache"); // HTTP 1.1 
      out.print(_jspx_html_data[26]);
      out.print(_jspx_html_data[27]);
      out.print(_jspx_html_data[28]);

	ApprovalGroupTypeListBean approvalBean = null;
	boolean beanCreated = false;

 	// Lookup and creation run under a lock on the page context, so only one bean is stored under
 	// "approvalBean"; beanCreated records whether this request made it.
 	synchronized (pageContext) {
		approvalBean = (ApprovalGroupTypeListBean)pageContext.getAttribute("approvalBean", PageContext.PAGE_SCOPE);
		if (approvalBean == null) {
			beanCreated = true;
			try {
				// The class is loaded through this class's loader, and any failure becomes a
				// ServletException naming the class.
				approvalBean = (ApprovalGroupTypeListBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalGroupTypeListBean");
			} catch (Exception exc) {
				throw new ServletException(" Cannot create bean of class com.ibm.commerce.approval.beans.ApprovalGroupTypeListBean");
			}
			pageContext.setAttribute("approvalBean", approvalBean, PageContext.PAGE_SCOPE);
		}
	} // synchronized
	if (beanCreated) {
      out.print(_jspx_html_data[29]);
      // Only a newly created bean has matching request parameters copied onto its properties by
      // introspection.
      JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalBean"), request);
      out.print(_jspx_html_data[30]);
	}
      out.print(_jspx_html_data[31]);
 
// This locale drives both resource tables and the collator used for sorting below.
Locale locale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
Hashtable buyOrgEntityNLS = (Hashtable) ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", locale);
Hashtable acrs = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);



if (buyOrgEntityNLS == null) {
System.out.println("!!!! RS is null");
}

	String orgId = "";
	String className = "";
	MemberGroupTypeDataBean[] appList = null;
	String[] ownedAppRoleArray = null;
	String track = "";
	int nTotalAvailableAdmins = 0;

	String orgEntityId = request.getParameter("orgEntityId");

	OrgEntityDataBean orgEntityBean = new OrgEntityDataBean();
	orgEntityBean.setOrgEntityId(orgEntityId);

	// The id is used exactly as given; a failure in activation or in findOrgEntity reaches the
	// outer catch before any type list is written.
	DataBeanManager.activate(orgEntityBean, request);
	orgEntityBean.findOrgEntity();

      out.print(_jspx_html_data[32]);

// Set the filter for the Approval list, to the properties field
   approvalBean.setPropertiesFilter("approval=y");

      out.print(_jspx_html_data[33]);

	try {

      out.print(_jspx_html_data[34]);

		approvalBean.populate();
		appList = approvalBean.getMemberGroupTypeDataBeans();
	}
	catch (Exception e) {
		// Any failure in populate or in fetching the list leaves an empty array, so the page still
		// renders with both script arrays empty.
		appList = new MemberGroupTypeDataBean[0];
	}

	// Exchange sort by locale collation that swaps any later name ordering before position s.
	// Names C,A,B become A,C,B at s=0 and A,B,C at s=1.
	Collator defaultCollator = Collator.getInstance(locale);
	MemberGroupTypeDataBean temp;
	for(int s=0;s<appList.length;s++)
		for(int p=s+1;p<appList.length;p++)
			if (defaultCollator.compare(appList[s].getName(),appList[p].getName())>0)
			{
				temp = appList[s];
				appList[s] = appList[p];
				appList[p] = temp;
				temp = null;
			}
	// Same length as appList, but only the first u slots are filled; they hold, in sorted order,
	// the types for which findByOwnerName finds a group owned by the entity. Any lookup failure,
	// including a non-numeric orgEntityId, just leaves that type out.
	MemberGroupTypeDataBean[] TAList = new MemberGroupTypeDataBean[appList.length];
	int u =0;
	MemberGroupAccessBean mga = null;
	for(int w=0;w<appList.length;w++)
	{
		try{
			mga = new MemberGroupAccessBean();
			mga.findByOwnerName(new Long(orgEntityId),appList[w].getName());
			TAList[u] = appList[w];
			u++;
		}
		catch(Exception e) {}
	}

      out.print(_jspx_html_data[35]);
      out.print(_jspx_html_data[36]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("OrgEntityDialogApproval")));
      out.print(_jspx_html_data[37]);
      out.print("");
      out.print(_jspx_html_data[38]);

	int index = 0;
	boolean different = true;
	int w = 0;
	// For each sorted type, the inner loop looks for the same name in TAList. Exceptions from its
	// unfilled null slots are swallowed, so a match is written to OrgAppArray at that slot's index
	// and a type with no match goes to AppArray.
	for(int n=0;n<appList.length;n++)
	{
		different = true;
		for(int r=0;r<TAList.length;r++)
		{
			try{
				if (TAList[r].getName().equals(appList[n].getName()))
				{
					out.println("OrgAppArray[" + r +"] = new Array();");
					out.println("OrgAppArray[" + r +"].id ='" + appList[n].getMbrGrpTypeId() + "';");
					out.println("OrgAppArray[" + r +"].name ='" + UIUtil.toJavaScript(appList[n].getName()) + "';");
					out.println("OrgAppArray[" + r +"].description ='" + UIUtil.toJavaScript(appList[n].getDescription()) + "';");
					// A null result from getImplicitRoles is written as the text null.
					out.println("OrgAppArray[" + r +"].role ='" + getImplicitRoles(appList[n].getProperties()) + "';");
					different = false;
					break;
				}
			}
			catch(Exception e) {}
		}
		if (different)
		{
			// w counts the owned types seen so far, so n-w numbers unowned types from 0. With
			// A,B,C where only B is owned, A becomes AppArray[0], B becomes OrgAppArray[0] and C
			// becomes AppArray[1].
			index = n-w;
			out.println("AppArray[" + index + "] = new Array();");
			out.println("AppArray[" + index + "].name ='" + UIUtil.toJavaScript(appList[n].getName()) + "';");
			out.println("AppArray[" + index + "].description ='" + UIUtil.toJavaScript(appList[n].getDescription()) + "';");
			out.println("AppArray[" + index + "].id ='" +  appList[n].getMbrGrpTypeId() + "';");	
			out.println("AppArray[" + index + "].role ='" + getImplicitRoles(appList[n].getProperties()) + "';");
		}
		else
			w = w + 1;
	}

      out.print(_jspx_html_data[39]);
      // Field names written as literals into the surrounding chunks.
      out.print("segmentId");
      out.print(_jspx_html_data[40]);
      out.print("orgEntityId");
      out.print(_jspx_html_data[41]);
      out.print(UIUtil.toJavaScript(orgEntityId));
      out.print(_jspx_html_data[42]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("OrgEntityApproval")));
      out.print(_jspx_html_data[43]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("userGeneralRoles")));
      out.print(_jspx_html_data[44]);
      out.print(UIUtil.toHTML((String)acrs.get("orgGeneralAssignedApp")));
      out.print(_jspx_html_data[45]);
      out.print(UIUtil.toHTML((String)acrs.get("orgGeneralAvailableApp")));
      out.print(_jspx_html_data[46]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("rolesButtonAdd")));
      out.print(_jspx_html_data[47]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("rolesButtonRemove")));
      out.print(_jspx_html_data[48]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("rolesButtonAddAll")));
      out.print(_jspx_html_data[49]);
      out.print(UIUtil.toHTML((String)buyOrgEntityNLS.get("rolesButtonRemoveAll")));
      out.print(_jspx_html_data[50]);
    } catch (Exception ex) {
      // Only unflushed buffered output is discarded before error handling.
      if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
      catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
      if (pageContext == null) throw new ServletException(t);
      // A non-Exception throwable is wrapped with its message and cause so that the same handling
      // applies.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    } finally {
      // Runs after success or error handling, and returns the page context to the factory.
      if (out != null) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static, so these flags are shared by every instance of this class.
   */
  private static volatile boolean _jspx_inited = false;
  private static boolean checkedAttributeIgnoreException = false;
  private static boolean throwException = true;

  /**
   * Only the first call reads the parameter, because the flag is set first; a value equal to true
   * in any letter case clears throwException.
   */
  private void setBooleanIgnoreException(){
    if (checkedAttributeIgnoreException)
      return;
    else
      checkedAttributeIgnoreException = true;

    String ignoreExceptionValue = this.getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");

   	if ( ignoreExceptionValue!=null && ignoreExceptionValue.toLowerCase().equals("true")  ){
		throwException = false;
	}

  }


}
