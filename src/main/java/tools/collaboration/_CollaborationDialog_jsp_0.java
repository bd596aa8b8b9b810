/*
 * Renders a dialog page for creating or changing a collaboration space by writing stored markup
 * fragments from _jspx_html_data, interleaved with localized strings and bean data. On the first
 * request, _jspx_init loads the fragment table from a serialized resource on the class path.
 * _jspService then reads the CommandContext request attribute, the locale's resource table and the
 * collabId parameter. An empty collabId selects the new-space form, which lists templates and, for
 * account managers or representatives, accounts; a non-empty one loads the existing space and
 * shows its template, account and description. Failures clear the buffer and go to the page
 * context's exception handling.
 */
package tools.collaboration;

import com.ibm.commerce.collaboration.beans.CollabSpaceBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
import com.ibm.commerce.tools.contract.beans.CollaborationSpaceListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.JasperException;
import org.apache.jasper.runtime.HttpJspBase;

public class _CollaborationDialog_jsp_0 extends HttpJspBase {
  /**
   * Markup fragments indexed in output order; _jspService prints them by fixed index, so the table
   * must hold at least 106 entries in the order the prints expect.
   */
  static char[][] _jspx_html_data=null;
  final static String fHeader="";
  /**
   * Checked at the start of each request and set only after _jspx_init returns, so a failed load
   * is tried again on the next request.
   */
  private static volatile boolean _jspx_inited = false;
  /**
   * Guards setBooleanIgnoreException so the servlet init parameter is read on the first request
   * only.
   */
  private static boolean checkedAttributeIgnoreException = false;
  /**
   * Starts true and becomes false only when the init parameter jsp.repeatTag.ignoreException
   * equals "true", ignoring case.
   */
  private static boolean throwException = true;
  /**
   * Replaces the whole fragment table in one assignment; any failure, including a missing
   * resource, is reported as a JasperException and leaves _jspx_inited unset.
   */
  public final void _jspx_init() throws org.apache.jasper.JasperException {
    ObjectInputStream in=null;
    InputStream resourceAsStream = null;
    int i=0;
    try {
      // The resource sits beside the class under the same package path; if it is absent, the null
      // stream makes the ObjectInputStream constructor throw, which the catch below reports.
      resourceAsStream = getClass().getClassLoader().getResourceAsStream("tools/collaboration/_CollaborationDialog_jsp_0.dat");
      in=new ObjectInputStream(resourceAsStream);
      _jspx_html_data=(char[][])in.readObject();
    } catch (Exception e) {
      throw new org.apache.jasper.JasperException("Unable to open data file");
    } finally {
         // Closing the object stream also closes the stream it wraps, so the raw stream is closed
         // directly only when the wrapper was never built.
         if (in!=null)
       try {
             in.close();
      } catch (IOException e) {}
         else if (resourceAsStream!=null)
       try {
             resourceAsStream.close();
      } catch (IOException e) {}
       }
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out = null;
      Object page = this;
    // Runs before the try block, so the init parameter is checked even when loading the fragments
    // fails.
    setBooleanIgnoreException();
    try {
      if (!_jspx_inited) {
        _jspx_init();
        _jspx_inited = true;
      }
      
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=Cp1252");
      // Requests no error page, no session, an 8192-byte buffer and automatic flushing.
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
      response.setContentType("text/html;charset=UTF-8");
                      out.print(_jspx_html_data[5]);
response.setHeader("Pragma","No-cache");

      out.print(_jspx_html_data[6]);
response.setDateHeader ("Expires", 0); // Prevents caching at the proxy server

      out.print(_jspx_html_data[7]);
response.setHeader("Cache-Control","no-cache");

      out.print(_jspx_html_data[8]);
      out.print(_jspx_html_data[9]);
 
           out.print(_jspx_html_data[10]);
out.print(_jspx_html_data[11]);
out.print(_jspx_html_data[12]);
    CommandContext CC = (CommandContext)request.getAttribute("CommandContext");
  
     // Without a CommandContext only this message follows the fragments already written, and the
     // rest of the page is skipped.
     if (CC == null) { 
	 out.println("CommandContext is null");
     } else {
 
              Hashtable res=null;
              Locale locale = CC.getLocale();
   String resFile = "collaboration.collaborationRB";
      // The lookup returns a table from message keys to text in the user's locale.
      res=(Hashtable)ResourceDirectory.lookup (resFile, locale);
      if (res == null) 
       out.println("Collaboration resources bundle is null"); 
       
      // Javascript error messages
      
out.print(_jspx_html_data[13]);
// Each pair writes an error key literally and then its localized text escaped for JavaScript;
// fragments 13 to 43 surround these pairs, so keys and fragments must stay in this order.
out.print( "collaborationErrorNameAlreadyExists");
out.print(_jspx_html_data[14]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorNameAlreadyExists") ));
out.print(_jspx_html_data[15]);
out.print( "collaborationErrorNoCollabAuthorization");
out.print(_jspx_html_data[16]);
out.print( UIUtil.toJavaScript((String)  res.get( "collaborationErrorNoCollabAuthorization") ));
out.print(_jspx_html_data[17]);
out.print( "collaborationErrorNoAuthorization");
out.print(_jspx_html_data[18]);
out.print( UIUtil.toJavaScript((String)  res.get(  "collaborationErrorNoAuthorization") ));
out.print(_jspx_html_data[19]);
out.print( "collaborationErrorCollabDoesNotExist");
out.print(_jspx_html_data[20]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorCollabDoesNotExist") ));
out.print(_jspx_html_data[21]);
out.print( "collaborationErrorTemplateDoesNotExist");
out.print(_jspx_html_data[22]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorTemplateDoesNotExist") ));
out.print(_jspx_html_data[23]);
out.print( "collaborationErrorAccountDoesNotExist");
out.print(_jspx_html_data[24]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorAccountDoesNotExist") ));
out.print(_jspx_html_data[25]);
out.print( "collaborationErrorQuickPlaceDown");
out.print(_jspx_html_data[26]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorQuickPlaceDown") ));
out.print(_jspx_html_data[27]);
out.print( "collaborationErrorLDAPDown");
out.print(_jspx_html_data[28]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorLDAPDown") ));
out.print(_jspx_html_data[29]);
out.print( "collaborationErrorMemberHasRole");
out.print(_jspx_html_data[30]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorMemberHasRole") ));
out.print(_jspx_html_data[31]);
out.print( "collaborationErrorMemberHasAnotherRole");
out.print(_jspx_html_data[32]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorMemberHasAnotherRole") ));
out.print(_jspx_html_data[33]);
out.print( "collaborationErrorInvalidRole");
out.print(_jspx_html_data[34]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorInvalidRole") ));
out.print(_jspx_html_data[35]);
out.print( "collaborationErrorInvalidMember");
out.print(_jspx_html_data[36]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorInvalidMember") ));
out.print(_jspx_html_data[37]);
out.print( "collaborationErrorMemberHasNoRole");
out.print(_jspx_html_data[38]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorMemberHasNoRole") ));
out.print(_jspx_html_data[39]);
out.print( "collaborationErrorGeneralAddMember");
out.print(_jspx_html_data[40]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorGeneralAddMember") ));
out.print(_jspx_html_data[41]);
out.print( "collaborationErrorGeneralRemoveMember");
out.print(_jspx_html_data[42]);
out.print( UIUtil.toJavaScript((String) res.get( "collaborationErrorGeneralRemoveMember") ));
out.print(_jspx_html_data[43]);
// The generic action error is written without its key, unlike the pairs above.
out.print( UIUtil.toJavaScript((String) res.get( "collaborationGenericActionError") ));
out.print(_jspx_html_data[44]);
out.print(_jspx_html_data[45]);
    
    // Determine if current user has "account manager" or "account representative" roles
      
    boolean isAccountMgrOrRep = CollaborationSpaceListDataBean.isAccountMgrOrRep(CC.getUser().getRoles());
 
out.print(_jspx_html_data[46]);
out.print( "");
out.print(_jspx_html_data[47]);
out.print( UIUtil.getCSSFile(locale) );
out.print(_jspx_html_data[48]);
out.print( res.get("collaborationDialogTitle") );
out.print(_jspx_html_data[49]);
    
    // Determine if this is a "New Collaboration" or a "Change Collaboration" call
      
    String collabId = request.getParameter("collabId");
    // An empty parameter means a new space and any other value means a change; for example ""
    // gives false and "123" gives true.
    boolean changeCall = (collabId.length() > 0);

    // Obtain data bean for call to change collaboration workspace
      
    CollabSpaceBean collabSpaceBean = null;
    // For a new space the bean stays null, and each later use of it (description, template name,
    // account id) sits inside a changeCall branch.
    if(changeCall)
        collabSpaceBean = CollaborationSpaceListDataBean.getCollabSpace(collabId);
 
out.print(_jspx_html_data[50]);
out.print( UIUtil.toJavaScript ((String) res.get( "collaborationSuccessConfirmation") ));
out.print(_jspx_html_data[51]);
out.print( UIUtil.toJavaScript(collabId));
out.print(_jspx_html_data[52]);
if(changeCall) { 
out.print(_jspx_html_data[53]);
out.print( UIUtil.toJavaScript(collabSpaceBean.getDescription() ));
out.print(_jspx_html_data[54]);
} 
out.print(_jspx_html_data[55]);
// Accounts are offered only when creating a space and only to account managers or representatives;
// the same condition guards the account list label further down.
if(!changeCall && isAccountMgrOrRep) {
        
    // ----------------------------------------------------------------------
    // Get the list of accounts to give "account manager" and "account representative"
    // users the opportunity to choose ownership of the account to be linked to the new
    // collaboration
    // ----------------------------------------------------------------------

    AccountDataBean oneAccount = null;
    int numberOfAccounts = 0;
    // Create a data bean to get a list of Accounts
    AccountListDataBean accountListDataBean = new AccountListDataBean();
    accountListDataBean.setCommandContext(CC);
    accountListDataBean.populate();
    AccountDataBean[] accountList = accountListDataBean.getAccountList();
    // A null list leaves the count at zero, so the loop writes no account entries.
    if(accountList != null)
        numberOfAccounts = accountList.length;
    for(int accountIndex = 0; accountIndex < numberOfAccounts; accountIndex++) {
        oneAccount = accountList[accountIndex];
      

out.print(_jspx_html_data[56]);
// The customer name is escaped for JavaScript, while the numeric account id is printed as is.
out.print( UIUtil.toJavaScript(oneAccount.getCustomerName() ));
out.print(_jspx_html_data[57]);
out.print( oneAccount.getAccountId());
out.print(_jspx_html_data[58]);
 
    }  // end for accountIndex
}  // end if !changeCall and isAccountMgrOrRep

out.print(_jspx_html_data[59]);
    
    // ----------------------------------------------------------------------
    // Get the list of templates
    // ----------------------------------------------------------------------
    
    String[] templateNames = null;
    String templateName = "";
    if(!changeCall) {

        // Get the list of template names
        templateNames = CollaborationSpaceListDataBean.getTemplates();
    
        // Each template writes its index three times and its name four times into fragments 60 to
        // 67, so every entry gets matching, index-based fields.
        for(int i=0; i<templateNames.length; i++) {
                templateName = templateNames[i];
   

out.print(_jspx_html_data[60]);
out.print( i);
out.print(_jspx_html_data[61]);
out.print( i);
out.print(_jspx_html_data[62]);
out.print( templateName);
out.print(_jspx_html_data[63]);
out.print( templateName);
out.print(_jspx_html_data[64]);
out.print( i);
out.print(_jspx_html_data[65]);
out.print( templateName);
out.print(_jspx_html_data[66]);
out.print( templateName);
out.print(_jspx_html_data[67]);
 
        } 
    } 
 
out.print(_jspx_html_data[68]);
// Fragment 69 or 70 is chosen by the call type, so exactly one of the two is written.
if(!changeCall) {  
out.print(_jspx_html_data[69]);
} else { 
out.print(_jspx_html_data[70]);
} 
out.print(_jspx_html_data[71]);
out.print( UIUtil.toJavaScript(collabId));
out.print(_jspx_html_data[72]);
// Prints the boolean as "true" or "false" into the page.
out.print( isAccountMgrOrRep);
out.print(_jspx_html_data[73]);
// Name validation messages are written only for a new space, matching the name input that appears
// only in that case; the description messages below are written for both cases.
if(!changeCall) { 
out.print(_jspx_html_data[74]);
out.print( UIUtil.toJavaScript( (String) res.get( "collaborationNameRequired") ));
out.print(_jspx_html_data[75]);
out.print( UIUtil.toJavaScript( (String) res.get("collaborationNameTooLong") ));
out.print(_jspx_html_data[76]);
out.print( UIUtil.toJavaScript( (String) res.get("collaborationEnterAnAlphaNumericName") ));
out.print(_jspx_html_data[77]);
} 
out.print(_jspx_html_data[78]);
out.print( UIUtil.toJavaScript( (String)  res.get( "collaborationDescriptionTooLong")));
out.print(_jspx_html_data[79]);
out.print( UIUtil.toJavaScript( (String)  res.get("collaborationEnterAnAlphaNumericDescription")));
out.print(_jspx_html_data[80]);
// Template choice is validated only for a new space, since a changed space shows its template
// read-only.
if(!changeCall) { 
out.print(_jspx_html_data[81]);
out.print( UIUtil.toJavaScript((String) res.get("collaborationChooseTemplate") ));
out.print(_jspx_html_data[82]);
} 
out.print(_jspx_html_data[83]);
// The dialog title text comes from the new or change key depending on collabId.
if(!changeCall) { 
out.print(_jspx_html_data[84]);
out.print( res.get("collaborationDialogNewTitle"));
out.print(_jspx_html_data[85]);
}
else { 
out.print(_jspx_html_data[86]);
out.print( res.get("collaborationDialogChangeTitle"));
out.print(_jspx_html_data[87]);
}
out.print(_jspx_html_data[88]);
if(!changeCall) {
out.print(_jspx_html_data[89]); 
out.print( res.get("collaborationDialogNameInput"));
out.print(_jspx_html_data[90]);
} 
out.print(_jspx_html_data[91]);
if(changeCall) {
out.print(_jspx_html_data[92]);
out.print( res.get("collaborationDialogTemplateLabel"));
out.print(_jspx_html_data[93]);
out.print( collabSpaceBean.getTemplateName());
out.print(_jspx_html_data[94]);
    // The account row appears only when the space has a non-empty account id; a non-numeric id
    // makes new Long throw, which the catch below hands to the page context.
    String accountID = collabSpaceBean.getAccountID();
    if(accountID != null && accountID.length() > 0) {
        AccountDataBean account = new AccountDataBean(new Long(accountID), CC.getLanguageId());
 
out.print(_jspx_html_data[95]);
out.print( res.get("collaborationDialogAccountLabel"));
out.print(_jspx_html_data[96]);
// The account name is escaped for HTML here, not for JavaScript, because it is written as page
// text.
out.print( UIUtil.toHTML(account.getAccountName()));
out.print(_jspx_html_data[97]);
    } 
} 
out.print(_jspx_html_data[98]);
out.print( res.get("collaborationDialogShortDescriptionLabel"));
out.print(_jspx_html_data[99]);
// The template list label matches the template entries written earlier, which exist only for a new
// space.
if(!changeCall) { 
out.print(_jspx_html_data[100]);
out.print( res.get("collaborationDialogTemplateList"));
out.print(_jspx_html_data[101]);
} 
out.print(_jspx_html_data[102]);
if(!changeCall && isAccountMgrOrRep) { 
out.print(_jspx_html_data[103]);
out.print( res.get("collaborationDialogAccountList"));
out.print(_jspx_html_data[104]);
} 
out.print(_jspx_html_data[105]);

      }
      
    } catch( Exception _ex ) {
      // Buffered output written before the failure is discarded so the exception handling starts
      // from an empty buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null page context means the failure happened before the page was set up, such as during
      // fragment loading, so the exception is thrown directly as a ServletException.
      if (pageContext == null) throw new ServletException(_ex);
      pageContext.handlePageException( _ex );
    } catch( Throwable _t ) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A non-Exception Throwable is wrapped with its message and cause, since handlePageException
      // is called here with an Exception.
      if (pageContext == null) throw new ServletException(_t);
      pageContext.handlePageException( new Exception( _t.getMessage(), _t ) );
    } 
    finally {
      if (out != null) {
        // Flushing here sends any buffered output on both normal and error paths before the page
        // context is released.
        out.flush();
      }
      // This runs on every path, including errors, so the page context is handed back to the
      // factory whenever one was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext( pageContext );
    }
  }
  /**
   * Reads the init parameter once per class and records the result in throwException.
   */
  private void setBooleanIgnoreException() {
    if (checkedAttributeIgnoreException) {
      return;
    }
    // The flag is set before the parameter is read, so a missing parameter is still checked only
    // once.
    checkedAttributeIgnoreException = true;
    String att = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
    if (att != null && att.toLowerCase().equals("true")) {
      throwException = false;
    }
  }
}
