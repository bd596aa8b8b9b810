/*
 * Serves the page that lists approval applications for one organization entity, split into those
 * it already has and those still available. It loads the approval member group types through a
 * list bean and sorts them by name with the caller's locale collation. It then checks which of
 * them the organization owns a member group for, and writes two JavaScript arrays, OrgAppArray and
 * AppArray, between the stored text chunks. The chunk array is loaded once by _jspx_init and
 * shared across requests, and getImplicitRoles turns each type's property string into the role
 * written with it. Failures discard buffered output and go to the page context's error handling.
 */
package tools.adminconsole;

import com.ibm.commerce.approval.beans.ApprovalGroupTypeListBean;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberGroupTypeDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.objects.MemberGroupAccessBean;
import com.ibm.commerce.user.objects.MemberGroupTypeAccessBean;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _OrgEntityApproval_jsp_0 extends HttpJspBase {


    public _OrgEntityApproval_jsp_0( ) {
    }

    /**
     * Becomes true only after a load succeeds, so a failed load is retried on the next request.
     * Because it is volatile, a thread that reads true also sees the stored array.
     */
    private static volatile boolean _jspx_inited = false;

  /**
   * Chunks printed by index 0 through 51; every index used must exist in the loaded array.
   */
  static char _jspx_html_data[][];

    /**
     * Reads the serialized chunk array from the resource beside this class. A null stream, a read
     * error or a cast failure all end as one JasperException with a fixed message.
     */
    public final void _jspx_init() throws JasperException {
      ObjectInputStream	in=null;
      InputStream is = null;
      try {
        is =
		getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_OrgEntityApproval_jsp_0.dat");
        in=new ObjectInputStream(is);
	_jspx_html_data=(char[][]) in.readObject();

      } catch (Exception _ex) {
        throw new JasperException("Unable to open data file");
      } finally {
	if (in!=null) try {in.close();} catch (IOException ignore) {}
	else if (is!=null) try {is.close();} catch (IOException ignore) {}
      }
    }

  static final String fHeader="";

    /**
     * Splits a property string on '&' into key=value pairs and returns the value for implicitRole.
     * For approval=y&implicitRole=Buyer it returns Buyer. A string without that key gives null,
     * and a null input makes the tokenizer throw, which returns an empty string.
     */
    private String getImplicitRoles(String PropertiesString) {
        try{

         Hashtable rolestable = new Hashtable();
         StringTokenizer st1 = new StringTokenizer(PropertiesString,"&");
         while(st1.hasMoreElements()){
           String token1 = st1.nextToken(); //each token is a key=value pair
           StringTokenizer st2 = new StringTokenizer(token1,"=");
           // A pair with no '=' maps its key to an empty string. If a key appears twice, the later
           // value replaces the earlier one.
           rolestable.put(st2.nextToken(), st2.hasMoreTokens() ? st2.nextToken() : "");
         }
         return (String)rolestable.get( (new String("implicitRole")));
        } catch(Exception e) {
           return "";
        }

    }

  private static boolean checkedAttributeIgnoreException=false;
  private static boolean throwException=true;
  /**
   * Checks the init parameter only on the first call per class. Only a case-insensitive "true"
   * sets throwException to false.
   */
  private void setBooleanIgnoreException () {
    if (checkedAttributeIgnoreException)
      return;

    checkedAttributeIgnoreException=true;
    String _ignoreException=getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (_ignoreException != null) {
      if (_ignoreException.toLowerCase().equals("true")) {
        throwException=false;
      }
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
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
      // No session is attached, output goes into an 8192-character buffer, and the buffer flushes
      // automatically when full.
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
      out.print( _jspx_html_data[22] );

      response.setContentType("text/html;charset=UTF-8");
      

// Don't cache the page

      out.print( _jspx_html_data[23] );
      
response.setHeader("Pragma", "No-cache");

      out.print( _jspx_html_data[24] );
      
// Expiry at the epoch makes caches treat the page as stale at once.
response.setDateHeader("Expires", 0);
 
      out.print( _jspx_html_data[25] );
      
response.setHeader("Cache-Control", "no-cache");

      out.print( _jspx_html_data[26] );
      out.print( _jspx_html_data[27] );
      
 

      out.print( _jspx_html_data[28] );
      ApprovalGroupTypeListBean approvalBean = null;
      // request properties are copied into the bean only when it was just created
      boolean approvalBeanCreated = false;
      // The lookup and the store happen under the page context's lock, so only one bean is created
      // and registered for this page scope.
      synchronized (pageContext) {
        approvalBean = (ApprovalGroupTypeListBean) pageContext.getAttribute("approvalBean", PageContext.PAGE_SCOPE);
        if (approvalBean == null){
          approvalBeanCreated = true;
          try {
            approvalBean = (ApprovalGroupTypeListBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.approval.beans.ApprovalGroupTypeListBean");
          } catch (Exception e) { 
            throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.approval.beans.ApprovalGroupTypeListBean");
          }
          pageContext.setAttribute("approvalBean", approvalBean, PageContext.PAGE_SCOPE);
        }
      }
      if (approvalBeanCreated) {
      out.print( _jspx_html_data[29] );
          JspRuntimeLibrary.introspect(pageContext.findAttribute("approvalBean"),request);
      out.print( _jspx_html_data[30] );
      }
      out.print( _jspx_html_data[31] );
      

	// This locale drives both resource lookups and the name sorting below. A missing context
	// attribute throws here, and the error ends in the handling at the bottom.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Locale locale = cmdContext.getLocale();
	Hashtable rsOrgEntity = (Hashtable)ResourceDirectory.lookup("adminconsole." + "OrgEntityNLS", locale);
	Hashtable rsAdmin = (Hashtable)ResourceDirectory.lookup("adminconsole." + "AdminConsoleNLS", locale) ;




       if ( rsOrgEntity == null) { System.out.println("!!!! RS is null");}
	String action = "";
        String rolestring = "";
        String wallasign = "";
        MemberGroupTypeAccessBean app = null;
	
	int matchedPerson = 0;
        // The entity is looked up whatever the parameter holds; a failure in activate or
        // findOrgEntity reaches the outer error handling.
        String orgEntityId = request.getParameter("orgEntityId");
        OrgEntityDataBean orgEntity = new OrgEntityDataBean();
        orgEntity.setOrgEntityId(orgEntityId);
        DataBeanManager.activate(orgEntity, request);
        orgEntity.findOrgEntity();
        MemberGroupTypeDataBean[] apps = null;
	

      out.print( _jspx_html_data[32] );
      	approvalBean.setPropertiesFilter("approval=y");
      out.print( _jspx_html_data[33] );
      	

   try{
      out.print( _jspx_html_data[34] );
  approvalBean.populate(); 
       apps = approvalBean.getMemberGroupTypeDataBeans();
  } catch (Exception e){
      throw e;
  }

// Sorting the apps.


     Collator cl = Collator.getInstance(locale); 
     MemberGroupTypeAccessBean tempMrGrpType = null;
     // Exchange sort by collated name, ascending. On pass c, any later entry that sorts before
     // apps[c] is swapped into place, so the smallest remaining name ends at c. For Beta, alpha,
     // Gamma under an English collator the result is alpha, Beta, Gamma; entries that compare
     // equal are not swapped.
     for (int c = 0; c < apps.length ;c++){
         for (int d = c+1; d < apps.length ;d++){
             if (cl.compare(apps[c].getName(), apps[d].getName()) > 0){
                 MemberGroupTypeDataBean tmp = apps[c];
                 apps[c] = apps[d];
                 apps[d] = tmp;
             }
         }
       }



   
     // find the applications the organization owns a member group for
     MemberGroupTypeDataBean[] appMember= new MemberGroupTypeDataBean[apps.length];
     int y = 0;

    // An app counts as assigned when findByOwnerName returns without throwing. Matching entries
    // are packed at the front of appMember in sorted order, y counts them, and the remaining slots
    // stay null. A non-numeric orgEntityId throws on every pass, so no app is assigned.
    for(int z=0; z<apps.length;z++){
        try{ 
    		MemberGroupAccessBean acc = new MemberGroupAccessBean();
            acc.findByOwnerName(new Long(orgEntityId), apps[z].getName());

            appMember[y] = apps[z];
            y++;      
        } 
        catch(Exception e) {
        }
    }


      out.print( _jspx_html_data[35] );
      out.print( _jspx_html_data[36] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("OrgEntityDialogApproval")));
      out.print( _jspx_html_data[37] );
      out.print("");
      out.print( _jspx_html_data[38] );
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.print( _jspx_html_data[39] );
      

        int counter = 0;
        for(int b = 0 ; b < apps.length ; b++){  
            boolean flag = true;
     
                // Searches the assigned entries for apps[b]. A null slot past the filled ones
                // throws in the comparison, and that exception is ignored, so the scan moves on.
                for (int y1 = 0; y1 < appMember.length; y1++){
                    try {
                        if(appMember[y1].getName().equals(apps[b].getName())){

                                // appMember keeps the sorted order, so y1 equals the number of
                                // assigned apps before this one, and OrgAppArray gets indexes 0,
                                // 1, 2 with no gaps.
                                out.println("OrgAppArray[" + y1 + "] = new Array();");
                                out.println("OrgAppArray[" + y1 + "].id ='" + apps[b].getMbrGrpTypeId() + "';");
                                out.println("OrgAppArray[" + y1 + "].name ='" + UIUtil.toJavaScript(apps[b].getName()) + "';");
                                out.println("OrgAppArray[" + y1 + "].description ='" + UIUtil.toJavaScript(apps[b].getDescription()) + "';");
                                out.println("OrgAppArray[" + y1 + "].role ='" + getImplicitRoles(apps[b].getProperties()) + "';");
                                flag = false;
                                counter++;
                            break;
                        }

                    } catch (Exception e) {
                    }
                }
                if (flag){
                    // counter holds how many assigned apps came earlier, so b - counter numbers
                    // the available apps without gaps. For sorted apps A, B, C with only B
                    // assigned, A goes to AppArray[0], B to OrgAppArray[0] and C to AppArray[1].
                    out.println("AppArray[" + (b - counter) + "] = new Array();");
                    out.println("AppArray[" + (b - counter) + "].name ='" + UIUtil.toJavaScript(apps[b].getName()) + "';");
                    out.println("AppArray[" + (b - counter) + "].description ='" + UIUtil.toJavaScript(apps[b].getDescription()) + "';");
                    out.println("AppArray[" + (b - counter) + "].id ='" + apps[b].getMbrGrpTypeId() + "';");
                    out.println("AppArray[" + (b - counter) + "].role ='" + getImplicitRoles(apps[b].getProperties()) + "';");
                
                
                }
        }
        

      out.print( _jspx_html_data[40] );
      // Parameter names are printed as literals into the chunks around them.
      out.print("segmentId");
      out.print( _jspx_html_data[41] );
      out.print("orgEntityId");
      out.print( _jspx_html_data[42] );
      out.print(UIUtil.toHTML(UIUtil.toJavaScript(orgEntityId)));
      out.print( _jspx_html_data[43] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("OrgEntityApproval")));
      out.print( _jspx_html_data[44] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("userGeneralRoles")));
      out.print( _jspx_html_data[45] );
      out.print(UIUtil.toHTML((String)rsAdmin.get("orgGeneralAssignedApp")));
      out.print( _jspx_html_data[46] );
      out.print(UIUtil.toHTML((String)rsAdmin.get("orgGeneralAvailableApp")));
      out.print( _jspx_html_data[47] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("rolesButtonAdd")));
      out.print( _jspx_html_data[48] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("rolesButtonRemove")));
      out.print( _jspx_html_data[49] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("rolesButtonAddAll")));
      out.print( _jspx_html_data[50] );
      out.print(UIUtil.toHTML((String)rsOrgEntity.get("rolesButtonRemoveAll")));
      out.print( _jspx_html_data[51] );
    } catch( Exception _ex ) {
      // Drops buffered output before error handling. With no page context, the error can only be
      // wrapped and thrown as a ServletException.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException(_ex);
    } catch( Throwable _ex ){
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext == null) throw new ServletException(_ex);
      // Non-Exception throwables are wrapped with their message and kept as the cause.
      pageContext.handlePageException(new Exception(_ex.getMessage(), _ex));
    } finally {
      // Flushes any remaining output and releases the page context, whether the page succeeded or
      // failed.
      if( out != null ) out.flush();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
