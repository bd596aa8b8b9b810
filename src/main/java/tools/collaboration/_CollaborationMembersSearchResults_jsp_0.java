/*
 * Serves an HTML page listing the users found by a member search for a collaboration space,
 * writing static text fragments between values computed per request. Each request runs
 * _jspService, which first runs setBooleanIgnoreException once and loads the shared fragment array
 * through _jspx_init once, then prints fragments strictly by index. It reads the CommandContext
 * and localized collaboration messages, then runs a UserSearchDataBean built from request
 * parameters. For each returned member id it activates a UserRegistrationDataBean and renders a
 * paged table whose first-name and last-name columns follow the locale's name order. The static
 * fields hold the fragments and one-time flags shared by every request.
 */
package tools.collaboration;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.CollaborationSpaceListDataBean;
import com.ibm.commerce.tools.optools.user.beans.UserSearchDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollaborationMembersSearchResults_jsp_0
  extends HttpJspBase
{
  /**
   * Fixed text fragments, printed by _jspService in index order; filled by _jspx_init from a
   * serialized class-path resource and shared by all instances.
   */
  static char[][] _jspx_html_data = null;
  static final String fHeader = "";
  /**
   * Declared volatile so a thread that reads true also sees the array written before it. Two first
   * requests may both run _jspx_init, and the later load replaces the earlier one.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Set on the first call to setBooleanIgnoreException, so the init parameter is read only once
   * per class.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Stays true unless the init parameter jsp.repeatTag.ignoreException is "true" in any letter
   * case.
   */
  private static boolean throwException = true;
  
  /**
   * Reads the char[][] fragment table from the .dat resource. A missing resource, unreadable
   * content or a failed cast all surface as a JasperException with a fixed message, without the
   * underlying exception attached.
   */
  public final void _jspx_init()
    throws JasperException
  {
    ObjectInputStream in = null;
    InputStream fis = null;
    int n = 0;
    try
    {
      // getResourceAsStream returns null for an absent resource, so the ObjectInputStream
      // constructor fails and control reaches the catch.
      fis = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_CollaborationMembersSearchResults_jsp_0.dat");
      
      in = new ObjectInputStream(fis);
      
      _jspx_html_data = (char[][])in.readObject();
    }
    catch (Exception ex)
    {
      throw new JasperException("Unable to open data file");
    }
    finally
    {
      // Closing the ObjectInputStream also closes the stream it wraps, so fis is closed directly
      // only when the wrapper was never built. Errors while closing are ignored.
      if (in != null) {
        try
        {
          in.close();
        }
        catch (IOException ioe) {}
      } else if (fis != null) {
        try
        {
          fis.close();
        }
        catch (IOException ioe) {}
      }
    }
  }
  
  /**
   * Handles one request: prints fragments, then the localized error messages, then runs the user
   * search and prints the results table. Every exception is routed to the page context's error
   * handling, and the finally block always flushes output and releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    setBooleanIgnoreException();
    try
    {
      // Must run before any _jspx_html_data index is read below.
      if (!_jspx_inited)
      {
        _jspx_init();
        _jspx_inited = true;
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      
      response.setContentType("text/html;charset=Cp1252");
      // Arguments: no error page URL, no session, an 8192-character buffer and autoflush enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      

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
      
      response.setContentType("text/html;charset=UTF-8");
      

      out.print(_jspx_html_data[22]);
      
      // These no-cache headers only take effect while the response is uncommitted. With an
      // 8192-character autoflushed buffer, that holds only while the earlier fragments still fit
      // in the buffer.
      response.setHeader("Pragma","No-cache");
      

      out.print(_jspx_html_data[23]);
      
      // An Expires value of 0 marks the page as already expired.
      response.setDateHeader("Expires",0L);
      

      out.print(_jspx_html_data[24]);
      
      response.setHeader("Cache-Control","no-cache");
      

      out.print(_jspx_html_data[25]);
      

      out.print(_jspx_html_data[26]);
      

      out.print(_jspx_html_data[27]);
      

      out.print(_jspx_html_data[28]);
      

      out.print(_jspx_html_data[29]);
      // Without a CommandContext the page prints a notice and returns early, and the finally block
      // still flushes and releases the page context.
      CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
      
      if (commandContext == null)
      {
        out.println("CommandContext is null");
        return;
      }
      
      Locale locale = commandContext.getLocale();

      // Localized collaboration messages keyed by message name, chosen by the request's locale.
      Hashtable collabRB = (Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB", locale);


      if (collabRB == null)
      {
        out.println("Collaboration resources bundle is null");
      }
      // Each group prints a message key as a literal and then its localized text escaped by
      // UIUtil.toJavaScript, separated by fixed fragments.
      out.print(_jspx_html_data[30]);
      out.print( "collaborationErrorNameAlreadyExists" );
      out.print(_jspx_html_data[31]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorNameAlreadyExists")) );
      out.print(_jspx_html_data[32]);
      out.print( "collaborationErrorNoCollabAuthorization" );
      out.print(_jspx_html_data[33]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorNoCollabAuthorization")) );
      out.print(_jspx_html_data[34]);
      out.print( "collaborationErrorNoAuthorization" );
      out.print(_jspx_html_data[35]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorNoAuthorization")) );
      out.print(_jspx_html_data[36]);
      out.print( "collaborationErrorCollabDoesNotExist" );
      out.print(_jspx_html_data[37]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorCollabDoesNotExist")) );
      out.print(_jspx_html_data[38]);
      out.print( "collaborationErrorTemplateDoesNotExist" );
      out.print(_jspx_html_data[39]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorTemplateDoesNotExist")) );
      out.print(_jspx_html_data[40]);
      out.print( "collaborationErrorAccountDoesNotExist" );
      out.print(_jspx_html_data[41]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorAccountDoesNotExist")) );
      out.print(_jspx_html_data[42]);
      out.print( "collaborationErrorQuickPlaceDown" );
      out.print(_jspx_html_data[43]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorQuickPlaceDown")) );
      out.print(_jspx_html_data[44]);
      out.print( "collaborationErrorLDAPDown" );
      out.print(_jspx_html_data[45]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorLDAPDown")) );
      out.print(_jspx_html_data[46]);
      out.print( "collaborationErrorMemberHasRole" );
      out.print(_jspx_html_data[47]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorMemberHasRole")) );
      out.print(_jspx_html_data[48]);
      out.print( "collaborationErrorMemberHasAnotherRole" );
      out.print(_jspx_html_data[49]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorMemberHasAnotherRole")) );
      out.print(_jspx_html_data[50]);
      out.print( "collaborationErrorInvalidRole" );
      out.print(_jspx_html_data[51]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorInvalidRole")) );
      out.print(_jspx_html_data[52]);
      out.print( "collaborationErrorInvalidMember" );
      out.print(_jspx_html_data[53]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorInvalidMember")) );
      out.print(_jspx_html_data[54]);
      out.print( "collaborationErrorMemberHasNoRole" );
      out.print(_jspx_html_data[55]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorMemberHasNoRole")) );
      out.print(_jspx_html_data[56]);
      out.print( "collaborationErrorGeneralAddMember" );
      out.print(_jspx_html_data[57]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorGeneralAddMember")) );
      out.print(_jspx_html_data[58]);
      out.print( "collaborationErrorGeneralRemoveMember" );
      out.print(_jspx_html_data[59]);
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationErrorGeneralRemoveMember")) );
      out.print(_jspx_html_data[60]);
      // The generic action error is printed without a key name before it.
      out.print( UIUtil.toJavaScript((String)collabRB.get("collaborationGenericActionError")) );
      out.print(_jspx_html_data[61]);
      out.print(_jspx_html_data[62]);
      
      out.print(_jspx_html_data[63]);
      out.print(_jspx_html_data[64]);
      
      try
      {
        JSPHelper URLParamHelper = new JSPHelper(request);
        
        // Formats are looked up under "nlsFormats." plus the locale string, for example
        // "nlsFormats.en_US". If that entry is missing, the code falls back to
        // "nlsFormats.default".
        Hashtable nlsFormatsBundle = (Hashtable)ResourceDirectory.lookup("csr.nlsFormats");
        String lc = locale.toString();
        
        Hashtable nlsFormats = (Hashtable)XMLUtil.get(nlsFormatsBundle,"nlsFormats." + lc);
        
        if (nlsFormats == null)
        {
          nlsFormats = (Hashtable)XMLUtil.get(nlsFormatsBundle,"nlsFormats.default");
        }
        


        // The name order string decides column order by comparing the positions of "first" and
        // "last" in it.
        String nameOrder = (String)XMLUtil.get(nlsFormats,"name.order");
        String actionXMLFile = URLParamHelper.getParameter("ActionXMLFile");
        // Non-numeric startindex or listsize values make the Integer constructor throw
        // NumberFormatException, which the catch blocks report.
        Integer startIndexInt = new Integer(URLParamHelper.getParameter("startindex"));
        Integer listSizeInt = new Integer(URLParamHelper.getParameter("listsize"));
        // With startindex 20 and listsize 10, stopIndex is 30. It is later capped at the total
        // result count.
        int stopIndex = startIndexInt.intValue() + listSizeInt.intValue();
        
        // Passed to startDlistRow for each printed row and toggled between 1 and 2 after each one.
        int rowNo = 1;
        
        String logonID = URLParamHelper.getParameter("logonid");
        String firstName = URLParamHelper.getParameter("firstName");
        String lastName = URLParamHelper.getParameter("lastName");
        String accountID = URLParamHelper.getParameter("account");
        String collabId = URLParamHelper.getParameter("collabId");
        // Compared with LOGONID, FIRSTNAME and LASTNAME to mark which column heading is the sort
        // column.
        String orderby = URLParamHelper.getParameter("orderby");
        
        UserSearchDataBean userSearchDataBean = new UserSearchDataBean();
        
        userSearchDataBean.setLogonId(logonID);
        userSearchDataBean.setFirstName(firstName);
        userSearchDataBean.setLastName(lastName);
        userSearchDataBean.setAccountId(accountID);
        userSearchDataBean.setOrderBy(orderby);
        userSearchDataBean.setStartIndex(startIndexInt.toString());
        userSearchDataBean.setListSize(listSizeInt.toString());
        userSearchDataBean.setCollaborativeSearch();
        // For users holding an account manager or representative role, a non-empty account id of
        // the collaboration space replaces the account parameter as the search filter.
        if (CollaborationSpaceListDataBean.isAccountMgrOrRep(commandContext.getUser().getRoles()))
        {
          String acctId = CollaborationSpaceListDataBean.getCollabSpace(collabId).getAccountID();
          
          if ((acctId != null) && (acctId.length() > 0))
          {
            userSearchDataBean.setAccountId(acctId);
          }
        }
        userSearchDataBean.setCommandContext(commandContext);
        
        userSearchDataBean.populate();
        // userIds holds the member ids for the requested page only. getResultSize gives the total
        // match count as a string, which is parsed into maxSize.
        Vector userIds = userSearchDataBean.getUserIds();
        
        int maxSize = Integer.parseInt(userSearchDataBean.getResultSize());
        

        // Ceiling division of the total by page size: 25 results at 10 per page gives (25+9)/10 =
        // 3 pages, and 0 results gives 0 pages. A listsize of 0 throws ArithmeticException.
        int pageCount = (maxSize + listSizeInt.intValue() - 1) / listSizeInt.intValue();
        
        // Kept the same length as userIds. Any exception while building or activating a member's
        // bean leaves its slot null, and both output loops skip null slots.
        UserRegistrationDataBean[] userList = new UserRegistrationDataBean[userIds.size()];
        
        for (int i = 0; i < userIds.size(); i++)
        {
          try
          {
            UserRegistrationDataBean userBean = new UserRegistrationDataBean();
            
            // The member id key is set before activation so the bean loads that member's data.
            userBean.setDataBeanKeyMemberId(userIds.get(i).toString());
            DataBeanManager.activate(userBean, request);
            
            String id = userBean.getUserId();
            
            userList[i] = userBean;
          }
          catch (Exception e) {}
        }
        out.print(_jspx_html_data[65]);
        out.print( UIUtil.getCSSFile(locale) );
        out.print(_jspx_html_data[66]);
        out.print(collabRB.get("collaborationMembersSearchResultsTableSummary"));
        out.print(_jspx_html_data[67]);
        

        // Before the table, prints each found user's JavaScript-escaped logon id together with
        // their user id, placed into fixed fragments.
        for (int i = 0; i < userList.length; i++)
        {
          if (userList[i] == null) {
            continue;
          }
          out.print(_jspx_html_data[68]);
          out.print(UIUtil.toJavaScript(userList[i].getLogonId()));
          out.print(_jspx_html_data[69]);
          out.print(userList[i].getUserId());
          out.print(_jspx_html_data[70]);
        }
        out.print(_jspx_html_data[71]);
        out.print(lc);
        out.print(_jspx_html_data[72]);
        out.print(UIUtil.toJavaScript(collabId));
        out.print(_jspx_html_data[73]);
        out.print(UIUtil.toJavaScript((String)collabRB.get("collaborationMembersSuccessConfirmation")));
        out.print(_jspx_html_data[74]);
        // The control panel receives the page count and total result count computed above.
        out.print(comm.addControlPanel(actionXMLFile,pageCount,maxSize,locale));
        out.print(_jspx_html_data[75]);
        out.print(collabRB.get("collaborationEmailOnCreate"));
        out.print(_jspx_html_data[76]);
        out.print(comm.startDlistTable((String)collabRB.get("collaborationMembersSearchResultsTableSummary")));
        out.print(_jspx_html_data[77]);
        out.print(comm.startDlistRowHeading());
        out.print(_jspx_html_data[78]);
        out.print(comm.addDlistCheckHeading());
        out.print(_jspx_html_data[79]);
        // The third argument flags this heading as the current sort column.
        out.print(comm.addDlistColumnHeading((String)collabRB.get("collaborationCustomerLogonHeading"),"LOGONID",orderby.equals("LOGONID")));
        out.print(_jspx_html_data[80]);
        // For "first last", 0 < 6, so first name comes first. If "first" is absent but "last" is
        // present, -1 is smaller, so first name still comes first. If both are absent, last name
        // comes first.
        if (nameOrder.indexOf("first") < nameOrder.indexOf("last"))
        {
          out.print(_jspx_html_data[81]);
          out.print(comm.addDlistColumnHeading((String)collabRB.get("collaborationFirstNameHeading"),"FIRSTNAME",orderby.equals("FIRSTNAME")));
          out.print(_jspx_html_data[82]);
          out.print(comm.addDlistColumnHeading((String)collabRB.get("collaborationLastNameHeading"),"LASTNAME",orderby.equals("LASTNAME")));
          out.print(_jspx_html_data[83]);
        }
        else
        {
          out.print(_jspx_html_data[84]);
          out.print(comm.addDlistColumnHeading((String)collabRB.get("collaborationLastNameHeading"),"LASTNAME",orderby.equals("LASTNAME")));
          out.print(_jspx_html_data[85]);
          out.print(comm.addDlistColumnHeading((String)collabRB.get("collaborationFirstNameHeading"),"FIRSTNAME",orderby.equals("FIRSTNAME")));
          out.print(_jspx_html_data[86]);
        }
        out.print(_jspx_html_data[87]);
        out.print(comm.endDlistRow());
        
        out.print(_jspx_html_data[88]);
        
        // Caps stopIndex at the total count, for example 30 becomes 25 when only 25 users match.
        if (stopIndex > maxSize) {
          stopIndex = maxSize;
        }
        for (int i = 0; i < userList.length; i++)
        {
          if (userList[i] == null) {
            continue;
          }
          out.print(_jspx_html_data[89]);
          out.print(comm.startDlistRow(rowNo));
          out.print(_jspx_html_data[90]);
          // The checkbox value carries the full HTML-escaped logon id, while the visible column
          // shows the trimmed name.
          out.print(comm.addDlistCheck(UIUtil.toHTML(userList[i].getLogonId()),"none"));
          out.print(_jspx_html_data[91]);
          
          // Show only the uid value of an LDAP distinguished name
          String tempName = userList[i].getLogonId();
          // For "uid=abc,o=x", beginSub is 0 and the comma search from index 4 finds 7, so
          // substring(4, 7) gives "abc". With no trailing comma, endSub becomes the string length.
          // Without "uid=", beginSub is -1 and the logon id is shown whole.
          int beginSub = tempName.indexOf("uid=");
          int endSub = tempName.indexOf(",", beginSub + 4);
          if (endSub == -1) {
            endSub = tempName.length();
          }
          
          if (beginSub != -1)
          {
            tempName = tempName.substring(beginSub + 4, endSub);
          }
          out.print(_jspx_html_data[92]);
          out.print(comm.addDlistColumn(UIUtil.toHTML(tempName),"none"));
          out.print(_jspx_html_data[93]);
          if (nameOrder.indexOf("first") < nameOrder.indexOf("last"))
          {
            out.print(_jspx_html_data[94]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(userList[i].getFirstName()),"none"));
            out.print(_jspx_html_data[95]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(userList[i].getLastName()),"none"));
            out.print(_jspx_html_data[96]);
          }
          else
          {
            out.print(_jspx_html_data[97]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(userList[i].getLastName()),"none"));
            out.print(_jspx_html_data[98]);
            out.print(comm.addDlistColumn(UIUtil.toHTML(userList[i].getFirstName()),"none"));
            out.print(_jspx_html_data[99]);
          }
          out.print(_jspx_html_data[100]);
          out.print(comm.endDlistRow());
          
          out.print(_jspx_html_data[101]);
          
          // Alternates the row style number between 1 and 2 for consecutive printed rows.
          if (rowNo == 1) {
            rowNo = 2; } else {
            rowNo = 1;
          }
        }
        out.print(_jspx_html_data[102]);
        out.print(comm.endDlistTable());
        
        out.print(_jspx_html_data[103]);
        
        // With no matches, the headings and an empty table are still printed, followed by the
        // no-customers message.
        if (maxSize == 0)
        {
          out.print(_jspx_html_data[104]);
          out.print(collabRB.get("collaborationNoCustomersToList"));
          out.print(_jspx_html_data[105]);
        }
        out.print(_jspx_html_data[106]);
        out.print(maxSize);
        out.print(_jspx_html_data[107]);
      }
      catch (Exception ex)
      {
        // Logged to standard error and rethrown, so the outer catch clears buffered output and
        // hands the exception to handlePageException.
        ex.printStackTrace();
        throw ex;
      }
      
      out.print(_jspx_html_data[108]);
    }
    catch (Exception ex)
    {
      // Discards buffered output not yet flushed, so the error page does not follow partial
      // results. If the page context was never created, the exception is wrapped in a
      // ServletException instead.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(ex);
      pageContext.handlePageException(ex);
    }
    catch (Throwable t)
    {
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      if (pageContext == null) throw new ServletException(t);
      // Throwables that are not Exceptions, such as Errors, are wrapped in an Exception carrying
      // the same message before being handled.
      pageContext.handlePageException(new Exception(t.getMessage(), t));
    }
    finally
    {
      // Runs on every path, including the early return when CommandContext is missing.
      if (out != null) {
        out.flush();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Runs on every request but does work only the first time. Two concurrent first calls would both
   * read the same init parameter and reach the same result.
   */
  private void setBooleanIgnoreException()
  {
    if (checkedAttributeIgnoreException) {
      return;
    }
    checkedAttributeIgnoreException = true;
    
    ServletConfig cfg = getServletConfig();
    // Missing or non-"true" values leave throwException as true.
    String param = cfg.getInitParameter("jsp.repeatTag.ignoreException");
    if ((param != null) && 
      (param.toLowerCase().equals("true"))) {
      throwException = false;
    }
  }
}
