/*
 * Serves the admin console role list as a JSP page: static markup chunks are loaded once from a
 * serialized data file and written in a fixed index order, with dynamic values placed between
 * them. For each request it reads the command context and locale, loads the role ids of the
 * organization entity with id -2001, and activates one role bean per id to collect the id, name
 * and description. It sorts those rows by locale collation, emits a JavaScript array of all roles,
 * then writes an HTML table for the slice chosen by startindex and listsize. Errors inside the
 * role block go to the commerce exception handler, and the closing table markup is still written
 * afterwards.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _RolesList_jsp_0
  extends HttpJspBase
{





  /**
   * Markup chunks indexed by position, printed in ascending order by _jspService, so every index
   * used there must exist in the data file; null until _jspx_init succeeds.
   */
  static  char[][]  _jspx_html_data = null;
  static  final String fHeader = "";
  /**
   * Set only after a load that did not throw, so a failed load is retried by the next request;
   * volatile so other request threads see the write.
   */
  private static volatile boolean     _jspx_inited = false;
  
  /**
   * Deserializes the chunk array from a classpath resource named after this class. Any failure,
   * including a missing resource (a null stream makes the ObjectInputStream constructor throw),
   * becomes a JasperException with a fixed message.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream oin = null;
    InputStream is = null;
    int curPosition = 0;
    try {
      is = this.getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_RolesList_jsp_0.dat");
      oin = new ObjectInputStream(is);
      _jspx_html_data = ( char[][]) oin.readObject();
    } catch (Exception ex) {
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the wrapper also closes the underlying stream, so the raw stream is closed
      // directly only when the wrapper was never built; close errors are ignored.
      if (oin != null)
        try {
          oin.close();
        } catch (IOException e) {}
      else if (is != null)
        try {
          is.close();
        } catch (IOException e) {}
    }
  }
  
  /**
   * Static guard, so the init parameter is read once per class rather than once per request.
   */
  private static boolean     checkedAttributeIgnoreException = false;
  private static boolean     throwException = true;
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    int j = 0;
    int k=0;
    Locale myLocale = null;
    
    setBooleanIgnoreException();
    
    
    
    try {
      // Must run before any chunk index is read.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // The arguments mean no error page URL, no session (so session stays null), an
      // 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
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
      out.print(_jspx_html_data[21]);
      out.print(_jspx_html_data[22]);
      out.print(_jspx_html_data[23]);
      
      // Replaces the Cp1252 type set earlier; under the servlet API this takes effect only while
      // the response is uncommitted.
      response.setContentType("text/html;charset=UTF-8");
      
      out.print(_jspx_html_data[24]);
      
      // These three headers ask browsers and proxies not to cache the list; Expires 0 is a time
      // already in the past.
      response.setHeader("Pragma", "No-cache");
      
      out.print(_jspx_html_data[25]);
      
      response.setDateHeader("Expires", 0);
      
      out.print(_jspx_html_data[26]);
      
      response.setHeader("Cache-Control", "no-cache");
      
      out.print(_jspx_html_data[27]);
      
      out.print(_jspx_html_data[28]);
      
      
            out.print(_jspx_html_data[29]);
      
      // Everything that can fail while the list is built sits in this try: a missing
      // CommandContext attribute, a bean activation, parameter parsing or a bad row index. Its
      // catch reports through ExceptionHandler instead of the outer page-error path, and output
      // already written stays in the buffer.
      try  {
                
                CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
                myLocale  = cmdContext.getLocale();
                Hashtable rlistNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS",myLocale);
                int roleCount = 0;
                String roleInfoArray[][] = null;
                String roleDesc;
                
                
                String sortByType = request.getParameter("sortby");
                String listSize = request.getParameter("listsize");
                
                
              // Each role id is activated as its own RoleDataBean, so there is one activation per
              // role. Each row is {id, name, description}, and a null description is stored as an
              // empty string.
              OrgEntityDataBean orgEntity = new OrgEntityDataBean();
              orgEntity.setOrgEntityId("-2001");
              DataBeanManager.activate(orgEntity,request);
              Integer[] roleIds = orgEntity.getRoles();
              roleInfoArray = new String[roleIds.length][3];
              for (j = 0; j < roleIds.length; j++)
              {
                RoleDataBean role = new RoleDataBean();
                role.setDataBeanKeyRoleId(roleIds[j].toString());
                DataBeanManager.activate(role, request );
        
                roleInfoArray[j][0] = roleIds[j].toString();
                roleInfoArray[j][1] = role.getName();
                roleDesc = role.getDescription();
                if (roleDesc == null)
                {
                    roleInfoArray[j][2] = "";
                }
                else
                {
                    roleInfoArray[j][2] = roleDesc;
                }
                
              }
              
                roleCount = roleIds.length;
                // sort the roles by name in the locale's collation order
                Collator roleCollator = Collator.getInstance(myLocale);
              // Exchange sort in which position j ends up holding the smallest remaining name.
              // Whole row arrays are swapped, so each id, name and description stay together.
              // Example with names B, A, C: j=0 compares B with A and swaps them, giving A, B, C,
              // and no later comparison swaps.
              for (j = 0; j < roleInfoArray.length; j++)  {
                for (k = j+1 ; k < roleInfoArray.length; k++)  {
                  if (roleCollator.compare(roleInfoArray[j][1],roleInfoArray[k][1]) > 0)  {
                    String[] temp = roleInfoArray[k];
                    roleInfoArray[k] = roleInfoArray[j];
                                        roleInfoArray[j] = temp;
                                      }
                }
              }
              
                // Both parameters must be integers. A missing or non-numeric value throws
                // NumberFormatException, and so does listsize 0 on the division below; the inner
                // catch handles either one. Example: startindex 20, listsize 10 and 25 roles give
                // endIndex 30, which is clamped to 25, so rows 20 to 24 show. totalPages is 3
                // because the division rounds up to include the last, partial page.
                int startIndex = Integer.parseInt(request.getParameter("startindex"));
                int listsize = Integer.parseInt(request.getParameter("listsize"));
                
                int endIndex = startIndex + listsize;
                int viewbyTotal = roleCount;
                
                int totalPages = (viewbyTotal + listsize - 1)/listsize;
                
                
            out.print(_jspx_html_data[30]);
      out.print( "" );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.getCSSFile( cmdContext.getLocale() ) );
      out.print(_jspx_html_data[32]);
      out.print( UIUtil.toHTML( (String)rlistNLS.get("roles")) );
      out.print(_jspx_html_data[33]);
      out.print(roleCount);
      out.print(_jspx_html_data[34]);
      out.print( rlistNLS.get("roles") );
      out.print(_jspx_html_data[35]);
      // The add action here and the edit action below open the same dialog URL; their labels come
      // from the roleAdd and roleEdit keys and are escaped for JavaScript.
      out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=adminconsole.RolesDialog");
      out.print(_jspx_html_data[36]);
      out.print( UIUtil.toJavaScript((String)rlistNLS.get("roleAdd")) );
      out.print(_jspx_html_data[37]);
      // The array covers every sorted role, not only the current page. Ids are printed unescaped
      // because they come from Integer.toString, while names go through toJavaScript.
      for (j=0; j < roleCount; j++)
      {
        out.println( "RoleArray[" + j + "] = new Array();" );
        out.println( "RoleArray[" + j + "].roleId ='" + roleInfoArray[j][0] + "';");
        out.println( "RoleArray[" + j + "].name ='" + UIUtil.toJavaScript(roleInfoArray[j][1])+"';");
      }
      out.print(_jspx_html_data[38]);
      out.print(roleCount);
      out.print(_jspx_html_data[39]);
      out.print("/webapp/wcs/tools/servlet/DialogView?XMLFile=adminconsole.RolesDialog");
      out.print(_jspx_html_data[40]);
      out.print( UIUtil.toJavaScript((String)rlistNLS.get("roleEdit")) );
      out.print(_jspx_html_data[41]);
      out.print( UIUtil.toHTML(sortByType));
      out.print(_jspx_html_data[42]);
      out.print( comm.addControlPanel("adminconsole.RolesList", totalPages, viewbyTotal,myLocale ) );
      out.print(_jspx_html_data[43]);
      out.print( comm.startDlistTable("myDynamicRolesListTable"));
      out.print(_jspx_html_data[44]);
      out.print( comm.startDlistRowHeading() );
      out.print(_jspx_html_data[45]);
      out.print( comm.addDlistCheckHeading() );
      out.print(_jspx_html_data[46]);
      out.print( comm.addDlistColumnHeading((String)rlistNLS.get("memberGroupGeneralName"), null, false ));
      out.print(_jspx_html_data[47]);
      out.print( comm.addDlistColumnHeading((String)rlistNLS.get("memberGroupGeneralDesc"), null, false ));
      out.print(_jspx_html_data[48]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[49]);
      
                  
                  if (endIndex > roleCount)
                    endIndex = roleCount;
                  // A startIndex at or past roleCount prints no rows. A negative startIndex throws
                  // ArrayIndexOutOfBoundsException, which the catch below reports.
                  for (int n=startIndex; n < endIndex; n++)
                  {
                        
      out.print(_jspx_html_data[50]);
      // The row style alternates by absolute index: rows 20, 21 and 22 get 1, 2 and 1.
      out.print( comm.startDlistRow( n % 2 + 1) );
      out.print(_jspx_html_data[51]);
      out.print( comm.addDlistCheck(roleInfoArray[n][0], "none") );
      out.print(_jspx_html_data[52]);
      out.print( comm.addDlistColumn( UIUtil.toHTML(roleInfoArray[n][1]), "none" ) );
      out.print(_jspx_html_data[53]);
      out.print( comm.addDlistColumn( UIUtil.toHTML(roleInfoArray[n][2]) , "none" ) );
      out.print(_jspx_html_data[54]);
      out.print( comm.endDlistRow() );
      out.print(_jspx_html_data[55]);
                
                  }
                
                
              }
              catch ( Exception e )
              {
                    ExceptionHandler.displayJspException(request, response, e);
              }
              // This block runs once the inner try completes or its catch returns, so the table
              // end markup follows both a full list and a reported error.
              down:
              {
      out.print(_jspx_html_data[56]);
      out.print( comm.endDlistTable() );
      out.print(_jspx_html_data[57]);
         }
      } catch (Exception ex) {
        // Buffered partial output is discarded so the error page is not appended to half a page;
        // without a page context the error is rethrown as a ServletException.
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
      } 
      catch (Throwable ex) {
          if ((out != null) && (out.getBufferSize() != 0))
              out.clearBuffer();
          // A non-Exception Throwable is rewrapped, keeping its message and cause.
          if (pageContext == null) throw new ServletException(ex);
          pageContext.handlePageException(new Exception(ex.getMessage(), ex));
      } finally {
        // Flushing and releasing the page context happen on every path that obtained a factory,
        // including after handled errors.
        if (out != null) out.flush(); 
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
      
  }
  
  /**
   * A case-insensitive "true" value sets throwException to false, and any other value or a missing
   * parameter leaves it true. The guard is set before the lookup, so the lookup is attempted only
   * once per class.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    String str =  getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (str != null && str.toLowerCase().equals("true")) {
        throwException = false;
    }
  }
}
