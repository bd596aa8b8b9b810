/*
 * Serves an HTML page listing collaboration spaces, one paged and sortable table with a checkbox
 * column, for the user in the request's CommandContext. On the first request, _jspx_init loads the
 * page's fixed markup, an array of text chunks. _jspService then writes those chunks in index
 * order, with dynamic values between them: no-cache headers, localized error messages rendered as
 * script strings, the table rows for the requested page, an empty-list message and any submitted
 * error status. setBooleanIgnoreException reads one servlet init parameter into static flags, once
 * per class. Failures are cleared from the buffer and passed to the page context's exception
 * handling.
 */
package tools.collaboration;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.collaboration.beans.CollabSpaceBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.CollaborationSpaceListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;

import java.io.IOException;
import java.io.InputStream;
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

public class _CollaborationList_jsp_0 extends HttpJspBase  {


  /**
   * Fixed markup chunks, shared by all instances and requests. They are loaded once from a
   * serialized resource, and _jspService prints them by index in a fixed order, so the dynamic
   * values must stay in step with the chunk sequence.
   */
  static char[][] _jspx_html_data = null;
  /**
   * Empty header text, printed between chunks 46 and 47.
   */
  static final java.lang.String fHeader = "" ;

   /**
    * Volatile, so a thread that sees true also sees the loaded _jspx_html_data.
    */
   private static volatile boolean _jspx_inited = false;
    /**
     * Set on the first call to setBooleanIgnoreException, so the init parameter is read only once.
     */
    private static boolean checkedAttributeIgnoreException=false;
    private static boolean throwException=true;

  /**
   * Reads the class-path resource beside this class as one serialized char[][] object and replaces
   * _jspx_html_data with it.
   */
  public final void _jspx_init() throws JasperException {
    ObjectInputStream in = null;
    InputStream is = null;
    int i = 0;
    try {
      is = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_CollaborationList_jsp_0.dat");
      in = new ObjectInputStream(is);
      _jspx_html_data = (char[][])in.readObject();
    } catch (Exception ex) {
      // Any failure, including a missing resource or a wrong cast, becomes this JasperException
      // without the original cause.
      throw new JasperException("Unable to open data file");
    } finally {
      // Closing the ObjectInputStream also closes the stream beneath it. The raw stream is closed
      // separately only when the ObjectInputStream was never built.
      if (in != null) {
          try {
              in.close();
          } catch (IOException e) {}
      } else if (is != null) {
          try {
              is.close();
          } catch (IOException e) {}
      }
    }
  }
  /**
   * Handles one request. The writer buffers 8192 characters with auto-flush, so header and
   * content-type changes made after earlier prints still apply while the response is uncommitted.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;


    // Runs before the try block, so a failure here is not passed to the page's exception handling.
    setBooleanIgnoreException();

    try {
      // Two concurrent first requests can both load the data. Each assignment reads the same
      // resource, and the flag is set only after a successful load.
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html;charset=Cp1252");
      // No error page URL and no session are requested, with an 8192-character buffer and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.print( _jspx_html_data[0] );
      out.print( _jspx_html_data[1] );
      out.print( _jspx_html_data[2] );
      out.print( _jspx_html_data[3] );
      out.print( _jspx_html_data[4] );
      // Replaces the earlier charset, because nothing has been committed yet.
      response.setContentType( "text/html;charset=UTF-8");
      out.print( _jspx_html_data[5] );
            
      response.setHeader("Pragma", "No-cache");
      
      out.print( _jspx_html_data[6] );
            
      // A date value of 0 is the epoch, so the page is already expired.
      response.setDateHeader("Expires", 0); 
      
      out.print( _jspx_html_data[7] );

      response.setHeader("Cache-Control", "no-cache");
      
      out.print( _jspx_html_data[8] );
      out.print( _jspx_html_data[9] );
      out.print( _jspx_html_data[10] );
      out.print( _jspx_html_data[11] );
      out.print( _jspx_html_data[12] );
 

    // Error handling for startup
    CommandContext cmdContext  = (CommandContext)request.getAttribute("CommandContext");
    // Without a CommandContext, only this message is written and the rest of the page is skipped.
    // The finally block still flushes the output.
    if (cmdContext == null) {
  out.println("CommandContext is null");
    } else {
        
    Locale locale = cmdContext.getLocale();
    // Returns the collaboration message table for the user's locale.
    Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB", locale);
    if (resourceBundle == null) {
      out.println("Collaboration resources bundle is null");
    }

      // Each group below prints an error key as a literal and then its localized text escaped for
      // script, with chunks in between, so the page's script can map error keys to messages.
      out.print( _jspx_html_data[13] );
      out.print( "collaborationErrorNameAlreadyExists" );
      out.print( _jspx_html_data[14] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorNameAlreadyExists")) );
      out.print( _jspx_html_data[15] );
      out.print( "collaborationErrorNoCollabAuthorization");
      out.print( _jspx_html_data[16] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorNoCollabAuthorization")));
      out.print( _jspx_html_data[17] );
      out.print( "collaborationErrorNoAuthorization");
      out.print( _jspx_html_data[18] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorNoAuthorization")));
      out.print( _jspx_html_data[19] );
      out.print( "collaborationErrorCollabDoesNotExist");
      out.print( _jspx_html_data[20] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorCollabDoesNotExist")));
      out.print( _jspx_html_data[21] );
      out.print( "collaborationErrorTemplateDoesNotExist");
      out.print( _jspx_html_data[22] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorTemplateDoesNotExist")));
      out.print( _jspx_html_data[23] );
      out.print( "collaborationErrorAccountDoesNotExist");
      out.print( _jspx_html_data[24] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorAccountDoesNotExist")));
      out.print( _jspx_html_data[25] );
      out.print( "collaborationErrorQuickPlaceDown");
      out.print( _jspx_html_data[26] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorQuickPlaceDown")));
      out.print( _jspx_html_data[27] );
      out.print( "collaborationErrorLDAPDown");
      out.print( _jspx_html_data[28] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorLDAPDown")));
      out.print( _jspx_html_data[29] );
      out.print( "collaborationErrorMemberHasRole");
      out.print( _jspx_html_data[30] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorMemberHasRole")));
      out.print( _jspx_html_data[31] );
      out.print( "collaborationErrorMemberHasAnotherRole");
      out.print( _jspx_html_data[32] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorMemberHasAnotherRole")));
      out.print( _jspx_html_data[33] );
      out.print( "collaborationErrorInvalidRole");
      out.print( _jspx_html_data[34] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorInvalidRole")));
      out.print( _jspx_html_data[35] );
      out.print( "collaborationErrorInvalidMember");
      out.print( _jspx_html_data[36] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorInvalidMember")));
      out.print( _jspx_html_data[37] );
      out.print( "collaborationErrorMemberHasNoRole");
      out.print( _jspx_html_data[38] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorMemberHasNoRole")));
      out.print( _jspx_html_data[39] );
      out.print( "collaborationErrorGeneralAddMember");
      out.print( _jspx_html_data[40] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorGeneralAddMember")));
      out.print( _jspx_html_data[41] );
      out.print( "collaborationErrorGeneralRemoveMember");
      out.print( _jspx_html_data[42] );
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationErrorGeneralRemoveMember")));
      out.print( _jspx_html_data[43] );
      // The generic message is printed without a key literal.
      out.print( UIUtil.toJavaScript((String)resourceBundle.get("collaborationGenericActionError")));
      out.print( _jspx_html_data[44] );

out.print( _jspx_html_data[45] );

    // Sorting column
    String defaultSort = request.getParameter("orderby");

    // The user's distinguished name, used in the per-row manager check.
    String dnString = cmdContext.getUser().getDistinguishedName();
    String errors = request.getParameter("SubmitErrorStatus");
    CollabSpaceBean[] collabSpaceList = null;
    int collabSpaceListSize = 0;
    // The bean takes the sort key at construction. Activation against the request must come before
    // the list is read.
    CollaborationSpaceListDataBean listBean = new CollaborationSpaceListDataBean(defaultSort);
    DataBeanManager.activate(listBean, request);
    collabSpaceList = listBean.getCollaborationSpaceList();    
    // A null list counts as empty: size 0, no rows and the empty message.
    if (collabSpaceList != null) {
        // Returns the total number of collaboration spaces in the list
        collabSpaceListSize = collabSpaceList.length;
    }

      out.print( _jspx_html_data[46] );
      out.print( fHeader  );
      out.print( _jspx_html_data[47] );
      out.print( UIUtil.getCSSFile(locale)  );
      out.print( _jspx_html_data[48] );
      out.print( UIUtil.toHTML((String) resourceBundle.get("collaborationListTitle")) );
      out.print( _jspx_html_data[49] );
      out.print( UIUtil.toJavaScript(defaultSort) );
      out.print( _jspx_html_data[50] );
      // The total count is written into the page as a number.
      out.print( collabSpaceListSize );
      out.print( _jspx_html_data[51] );
      out.print( UIUtil.toJavaScript((String) resourceBundle.get("collaborationListTitle")) );
      out.print( _jspx_html_data[52] );
      out.print(resourceBundle.get("collaborationDialogNewBCT"));
      out.print( _jspx_html_data[53] );
      out.print(resourceBundle.get("collaborationDialogTitle"));
      out.print( _jspx_html_data[54] );
      out.print(resourceBundle.get("collaborationDialogChangeBCT"));
      out.print( _jspx_html_data[55] );
      out.print(resourceBundle.get("collaborationDialogTitle"));
      out.print( _jspx_html_data[56] );
      out.print( UIUtil.toJavaScript((String) resourceBundle.get("collaborationMembersBCT")) );
      out.print( _jspx_html_data[57] );
      out.print( UIUtil.toJavaScript((String) resourceBundle.get("collaborationListDeleteConfirmation")) );
      out.print( _jspx_html_data[58] );

    // startindex and listsize must be integers. A missing or non-numeric value throws
    // NumberFormatException, which is caught below and handed to page exception handling. Example:
    // startindex 20, listsize 10 and 25 spaces give endIndex 30, clamped to 25, so rows 20 to 24
    // are shown. pageCount is 3, the last, partial page included.
    int startIndex = Integer.parseInt(request.getParameter("startindex"));
    int listSize = Integer.parseInt(request.getParameter("listsize"));
    int endIndex = startIndex + listSize;
    int rowselect = 1;
    int totalSize = collabSpaceListSize;
    int pageCount = (totalSize + listSize - 1) / listSize;

      out.print( _jspx_html_data[59] );
      // The control panel gets the page count and total from the step above.
      out.print( comm.addControlPanel("collaboration.CollaborationList", pageCount, totalSize, locale)  );
      out.print( _jspx_html_data[60] );
      out.print( comm.startDlistTable((String) resourceBundle.get("collaborationListSummary"))  );
      out.print( _jspx_html_data[61] );
      out.print( comm.startDlistRowHeading()  );
      out.print( _jspx_html_data[62] );
      // The select-all checkbox heading, wired to the parent frame's script.
      out.print( comm.addDlistCheckHeading(true, "parent.selectDeselectAll();checkButtons();" ) );
      out.print( _jspx_html_data[63] );
      // Each sortable heading passes its sort key and whether it is the current sort.
      out.print( comm.addDlistColumnHeading((String) resourceBundle.get("collaborationListNameColumn"),"name", "name".equals(defaultSort)));
      out.print( _jspx_html_data[64] );
      out.print( comm.addDlistColumnHeading((String) resourceBundle.get("collaborationListDescriptionColumn"), "description", "description".equals(defaultSort)));
      out.print( _jspx_html_data[65] );
      // The creator column has no sort key and is never marked as sorted.
      out.print( comm.addDlistColumnHeading((String) resourceBundle.get("collaborationListCreatorColumn"),"",false));
      out.print( _jspx_html_data[66] );
      out.print( comm.addDlistColumnHeading( (String) resourceBundle.get("collaborationListCreatedColumn"), "createdate", "createdate".equals(defaultSort)));
      out.print( _jspx_html_data[67] );
      out.print( comm.endDlistRow()  );
      out.print( _jspx_html_data[68] );
 
    // Keeps the last page within the list. A startIndex at or past totalSize produces no rows.
    if (endIndex > totalSize) { 
        endIndex = totalSize; 
    }

    // Shows rows from startIndex up to but not including endIndex.
    for (int i = startIndex; i < endIndex; i++) {
        CollabSpaceBean aSpace = collabSpaceList[i];
        // The result is a string. Only "false" triggers the fallback to a site-admin check based
        // on the user's roles, whose result replaces it.
        String aManager = CollaborationSpaceListDataBean.isManager(dnString, aSpace.getID());
        if (aManager.equals("false")) {
            //If you don't have manager privileges check for site admin privileges
            aManager = CollaborationSpaceListDataBean.isSiteAdmin(cmdContext.getUser().getRoles());
        }

      out.print( _jspx_html_data[69] );
      out.print( comm.startDlistRow(rowselect) );
      out.print( _jspx_html_data[70] );
      // The checkbox value joins id, name and manager flag with "|" and is HTML-escaped. For
      // example, id 10001, name Q1 and flag true give "10001|Q1|true".
      out.print( comm.addDlistCheck(UIUtil.toHTML(aSpace.getID()+"|"+aSpace.getName()+"|"+aManager), "parent.setChecked();checkButtons();")  );
      out.print( _jspx_html_data[71] );
      // The name cell links to a script call that opens the space by its id.
      out.print( comm.addDlistColumn(UIUtil.toHTML(aSpace.getName()), "javascript: openCollaborationSpaceById('"+aSpace.getID()+"')")  );
      out.print( _jspx_html_data[72] );
      out.print( comm.addDlistColumn(UIUtil.toHTML(aSpace.getDescription()), "none")  );
      out.print( _jspx_html_data[73] );
      // The creator shows only the uid taken from the creator's DN.
      out.print( comm.addDlistColumn(UIUtil.toHTML(CollaborationSpaceListDataBean.getUid(aSpace.getCreatorDN())), "none")  );
      out.print( _jspx_html_data[74] );
      // The creation time is formatted for the user's locale.
      out.print( comm.addDlistColumn(TimestampHelper.getDateTimeFromTimestamp(aSpace.getCreationTimestamp(),locale), "none")  );
      out.print( _jspx_html_data[75] );
      out.print( comm.endDlistRow()  );
      out.print( _jspx_html_data[76] );
 
        // Alternates the row style between 1 and 2 for each row written.
        if (rowselect == 1) { 
            rowselect = 2; 
        }
        else { 
            rowselect = 1; 
        }
    }

      out.print( _jspx_html_data[77] );
      out.print( comm.endDlistTable()  );
      out.print( _jspx_html_data[78] );
 // Shown when the whole list is empty, not when only the current page is empty.
 if (collabSpaceListSize == 0) { 
      out.print( _jspx_html_data[79] );
      out.print( resourceBundle.get("collaborationListEmpty"));
      out.print( _jspx_html_data[80] );
 } 
      out.print( _jspx_html_data[81] );
    // A non-empty SubmitErrorStatus parameter is written into the page's script, escaped for
    // JavaScript.
    if (errors != null && errors.length()!=0) {
      out.print( _jspx_html_data[82] );
      out.print( UIUtil.toJavaScript(errors) );
      out.print( _jspx_html_data[83] );
    }
      out.print( _jspx_html_data[84] );
 }
    } catch (Exception ex) {
        // Drops buffered output so that partial page content does not come before the error
        // handling's output.
        if (out != null && out.getBufferSize() != 0) { out.clearBuffer(); }
        // Without a page context there is no handler, so the error goes to the container as a
        // ServletException.
        if (pageContext == null) throw new ServletException(ex);
        pageContext.handlePageException(ex);
    } catch (Throwable t) {
        if (out != null && out.getBufferSize() != 0) { out.clearBuffer(); }
        // Non-Exception throwables are wrapped so the handler accepts them, keeping their message
        // and cause.
        if (pageContext == null) throw new ServletException(t);
        pageContext.handlePageException(new Exception(t.getMessage(), t));
  } finally {
      // Runs for every request, including failed ones: the writer is flushed and the page context
      // is returned to the factory once one was obtained.
      if (out != null) { out.flush(); }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
    /**
     * Reads jsp.repeatTag.ignoreException on the first call only. A value of "true", in any letter
     * case, sets throwException to false. Any other value, or none, leaves it true.
     */
    private void setBooleanIgnoreException() {
        if (checkedAttributeIgnoreException) {
            return;
        }
        checkedAttributeIgnoreException = true;
        String attValue = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if ((attValue != null) && (attValue.toLowerCase().equals("true"))) {
            throwException = false;
        }
    }
}
