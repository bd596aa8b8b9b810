/*
 * Renders one page of the member list for a collaboration space as an HTML servlet page. Fixed
 * markup chunks are loaded once from a serialized char[][] resource and printed in a fixed order.
 * Between them the page prints localized strings from a resource table, member data from a data
 * bean, and values taken from the request. The request is read for a CommandContext attribute and
 * the parameters collabId, orderby, startindex and listsize, plus an optional SubmitErrorStatus.
 * Rows run from startindex up to startindex plus listsize, clamped to the member count, with
 * styles that alternate from row to row.
 */
package tools.collaboration;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.CollaborationSpaceListDataBean;
import com.ibm.commerce.tools.contract.beans.CollaborationSpaceMembersListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.io.IOException;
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

public class _CollaborationMembersList_jsp_0 extends HttpJspBase {


    public _CollaborationMembersList_jsp_0( ) {
    }

    /**
     * Set to true only after _jspx_init returns without throwing, so a failed load is tried again
     * on the next request. Volatile makes a completed load visible to other request threads.
     */
    private static volatile boolean _jspx_inited = false;

    /**
     * Markup chunks indexed 0 to 100, printed by _jspService in index order. Null until _jspx_init
     * has run.
     */
    static char _jspx_html_data[][] = null;

    /**
     * Finds the data file through the class loader and reads a single char[][] from it. Any
     * failure is turned into a JasperException with a fixed message, including a missing resource,
     * where the stream is null and building the ObjectInputStream throws.
     */
    public final void _jspx_init() throws JasperException {
            ObjectInputStream ois = null;
            java.io.InputStream in = null;
            try {
                in = getClass().getClassLoader().getResourceAsStream(
                               "tools/collaboration/_CollaborationMembersList_jsp_0.dat");
                ois = new ObjectInputStream (in);
                _jspx_html_data = (char[][])ois.readObject();
            } catch (Exception ex) {
                throw new JasperException("Unable to open data file");
            } finally {
                // Closing the ObjectInputStream also closes the stream it wraps. The raw stream is
                // closed on its own only when the wrapper was never built.
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException ex) { }
                } else if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ex) { }
                }
            }
        }

    /**
     * Guard that makes the servlet init parameter be read at most once per class load.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Defaults to true. It becomes false only when jsp.repeatTag.ignoreException is "true", in any
     * letter case.
     */
    private static boolean throwException = true;
    private void setBooleanIgnoreException() {
	if (checkedAttributeIgnoreException)
	    return;
	checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
	if (value != null && value.toLowerCase().equals("true")) {
	    throwException = false;
	}
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;

	// Does the lookup on the first request only. Later calls return at once because of the guard
	// flag.
	setBooleanIgnoreException();

        try {
            try{
            if (!_jspx_inited) {
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // No error page URL, no session, an 8192-character buffer, and auto-flush on.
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
                // This header, Expires set to 0 (the epoch) and Cache-Control no-cache together
                // tell browsers and proxies not to cache the list.
                response.setHeader("Pragma", "No-cache");
                out.print(_jspx_html_data[6]);
                response.setDateHeader("Expires", 0);
                out.print(_jspx_html_data[7]);
                response.setHeader("Cache-Control", "no-cache");
                out.print(_jspx_html_data[8]);
                out.print(_jspx_html_data[9]);
                out.print(_jspx_html_data[10]);
                out.print(_jspx_html_data[11]);
                out.print(_jspx_html_data[12]);

//
// Error Messages
//

    CommandContext commandContext;
    Locale locale;

    // Without a CommandContext the page prints a plain message and returns. The finally block
    // still flushes the output and releases the page context.
    commandContext = (CommandContext) request.getAttribute("CommandContext");
    if (commandContext == null) {
        out.println("CommandContext is null");
        return;
    }
    // The locale chosen here drives the resource bundle, the name format, the CSS file and the
    // control panel.
    locale = commandContext.getLocale();

    // Load error messages 
    Hashtable resources = (Hashtable) ResourceDirectory.lookup("collaboration.collaborationRB", locale);
    if (resources == null) {
        out.println("Collaboration resources bundle is null");
    }

// For each error, the page prints the key name as a literal, then its localized text escaped for a
// JavaScript string. This gives the page a key-to-text pair for every error listed.
out.print(_jspx_html_data[13]);
out.print("collaborationErrorNameAlreadyExists");
out.print(_jspx_html_data[14]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorNameAlreadyExists")) );
out.print(_jspx_html_data[15]);
out.print("collaborationErrorNoCollabAuthorization");
out.print(_jspx_html_data[16]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorNoCollabAuthorization")) );
out.print(_jspx_html_data[17]);
out.print("collaborationErrorNoAuthorization");
out.print(_jspx_html_data[18]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorNoAuthorization")) );
out.print(_jspx_html_data[19]);
out.print("collaborationErrorCollabDoesNotExist");
out.print(_jspx_html_data[20]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorCollabDoesNotExist")) );
out.print(_jspx_html_data[21]);
out.print("collaborationErrorTemplateDoesNotExist");
out.print(_jspx_html_data[22]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorTemplateDoesNotExist")) );
out.print(_jspx_html_data[23]);
out.print("collaborationErrorAccountDoesNotExist");
out.print(_jspx_html_data[24]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorAccountDoesNotExist")) );
out.print(_jspx_html_data[25]);
out.print("collaborationErrorQuickPlaceDown");
out.print(_jspx_html_data[26]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorQuickPlaceDown")) );
out.print(_jspx_html_data[27]);
out.print("collaborationErrorLDAPDown");
out.print(_jspx_html_data[28]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorLDAPDown")) );
out.print(_jspx_html_data[29]);
out.print("collaborationErrorMemberHasRole");
out.print(_jspx_html_data[30]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorMemberHasRole")) );
out.print(_jspx_html_data[31]);
out.print("collaborationErrorMemberHasAnotherRole");
out.print(_jspx_html_data[32]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorMemberHasAnotherRole")) );
out.print(_jspx_html_data[33]);
out.print("collaborationErrorInvalidRole");
out.print(_jspx_html_data[34]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorInvalidRole")) );
out.print(_jspx_html_data[35]);
out.print("collaborationErrorInvalidMember");
out.print(_jspx_html_data[36]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorInvalidMember")) );
out.print(_jspx_html_data[37]);
out.print("collaborationErrorMemberHasNoRole");
out.print(_jspx_html_data[38]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorMemberHasNoRole")) );
out.print(_jspx_html_data[39]);
out.print("collaborationErrorGeneralAddMember");
out.print(_jspx_html_data[40]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorGeneralAddMember")) );
out.print(_jspx_html_data[41]);
out.print("collaborationErrorGeneralRemoveMember");
out.print(_jspx_html_data[42]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationErrorGeneralRemoveMember")) );
out.print(_jspx_html_data[43]);
// The generic action error is printed with its text only. No key literal comes before it.
out.print( UIUtil.toJavaScript((String) resources.get("collaborationGenericActionError")) );
out.print(_jspx_html_data[44]);
out.print(_jspx_html_data[45]);

    JSPHelper helper = new JSPHelper(request);

    // nls format for customer names
    Hashtable allNLSFormats = (Hashtable) ResourceDirectory.lookup("csr.nlsFormats");
    // Looks up the name format under "nlsFormats." plus the locale string, for example
    // "nlsFormats.en_US". If that entry is absent, it falls back to "nlsFormats.default".
    Hashtable nlsFormats = (Hashtable) 
        XMLUtil.get(allNLSFormats,  "nlsFormats."+locale.toString());

    if (nlsFormats == null) {
      nlsFormats = (Hashtable) XMLUtil.get(allNLSFormats,"nlsFormats.default");
    }

    // Only the relative positions of "first" and "last" in this string are used. They decide which
    // name column comes first, in the headings and in each row.
    String nameOrder = (String) XMLUtil.get(nlsFormats, "name.order");

    // order by
    String orderby = request.getParameter("orderby");
    String collabID = request.getParameter("collabId");

    // Check to see if this user is a manager for this space.
    String checkManager = CollaborationSpaceListDataBean.isManager(commandContext.getUser().getDistinguishedName(), collabID);

    // If this user is not a manager, then check to see if it is a site administrator
    if (checkManager.equals("false")) {
     checkManager = CollaborationSpaceListDataBean.isSiteAdmin(commandContext.getUser().getRoles());

    }
    String status_error = request.getParameter("SubmitErrorStatus");

    // An empty collabId is replaced by "-1", so the bean and the page always receive some
    // identifier.
    if (collabID.length() == 0) {
        // In case no collaboration was given, -1 is used instead
        collabID = "-1";
    }

    int totalsize = 0; 

    // The bean is built from the space id and the sort key, then activated with the request. Its
    // getters return parallel arrays: index i in each one describes the same member.
    CollaborationSpaceMembersListDataBean members = new CollaborationSpaceMembersListDataBean(collabID, orderby);
    DataBeanManager.activate(members, request);
    String[] memberDN = members.getCollaborationSpaceMembersDN();
    String[] memberLogon = members.getCollaborationSpaceMembersLogon();
    String[] memberFirstname = members.getCollaborationSpaceMembersFirstName();
    String[] memberLastname = members.getCollaborationSpaceMembersLastName();
    String[] memberRole = members.getCollaborationSpaceMembersRole();

    // The member count comes from the DN array alone and stays 0 when that array is null.
    if (memberDN != null)
        totalsize = memberDN.length;

out.print(_jspx_html_data[46]);
out.print( "" );
out.print(_jspx_html_data[47]);
out.print( UIUtil.getCSSFile(locale) );
out.print(_jspx_html_data[48]);
//  Page Title
out.print( UIUtil.toHTML((String) resources.get("collaborationMembersListTitle")) );
out.print(_jspx_html_data[49]);
out.print( UIUtil.toJavaScript(collabID) );
out.print(_jspx_html_data[50]);
out.print( UIUtil.toJavaScript(orderby) );
out.print(_jspx_html_data[51]);
out.print(totalsize);
out.print(_jspx_html_data[52]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationMembersListTitle")) );
out.print(_jspx_html_data[53]);
out.print( UIUtil.toJavaScript(collabID) );
out.print(_jspx_html_data[54]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationCustSearchBCT")) );
out.print(_jspx_html_data[55]);
out.print( UIUtil.toJavaScript(collabID) );
out.print(_jspx_html_data[56]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationMembersDialogBCT")) );
out.print(_jspx_html_data[57]);
out.print( UIUtil.toJavaScript(collabID) );
out.print(_jspx_html_data[58]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationMembersDialogBCT")) );
out.print(_jspx_html_data[59]);
out.print( UIUtil.toJavaScript(collabID) );
out.print(_jspx_html_data[60]);
out.print( UIUtil.toJavaScript((String) resources.get("collaborationMembersListDeleteConfirmation")) );
out.print(_jspx_html_data[61]);
out.print( UIUtil.toJavaScript(collabID) );
out.print(_jspx_html_data[62]);
out.print( UIUtil.toJavaScript(collabID) );
out.print(_jspx_html_data[63]);
out.print( checkManager );
out.print(_jspx_html_data[64]);

    // Paging window. For example, with startindex 10, listsize 10 and 23 members, maxIdx is 20 and
    // rows 10 to 19 are shown.
    int sIdx = Integer.parseInt(request.getParameter("startindex"));
    int listSize = Integer.parseInt(request.getParameter("listsize"));
    int maxIdx = sIdx + listSize;
    int row=1; 
    int i;

out.print(_jspx_html_data[65]);
// The first value is a ceiling division that gives the page count. For 23 members and listsize 10,
// (23 + 9) / 10 = 3 pages.
out.print( comm.addControlPanel("collaboration.CollaborationMembersList", (totalsize + listSize - 1)/listSize,totalsize, locale) );
out.print(_jspx_html_data[66]);
out.print( comm.startDlistTable((String)resources.get("collaborationMembersListSummary")) );
out.print(_jspx_html_data[67]);
out.print( comm.startDlistRowHeading() );
out.print(_jspx_html_data[68]);
out.print( comm.addDlistCheckHeading(true, "parent.selectDeselectAll();checkButtons();") );
out.print(_jspx_html_data[69]);
// The second argument is the sort key this heading stands for. The third argument is true when it
// matches the current orderby, which marks the active sort column.
out.print( comm.addDlistColumnHeading((String) resources.get("collaborationMembersListNameColumn"), "name", orderby.equals("name")) );
out.print(_jspx_html_data[70]);

                 // For example, a name order of "first last" gives 0 < 6, so the first-name
                 // heading comes before the last-name heading.
                 if (nameOrder.indexOf("first") < nameOrder.indexOf("last")) {

out.print(_jspx_html_data[71]);
out.print( comm.addDlistColumnHeading((String) resources.get("collaborationFirstNameHeading"), "firstname", orderby.equals("firstname")) );
out.print(_jspx_html_data[72]);
out.print( comm.addDlistColumnHeading((String) resources.get("collaborationLastNameHeading"), "lastname", orderby.equals("lastname")) );
out.print(_jspx_html_data[73]);

                 } else {

out.print(_jspx_html_data[74]);
out.print( comm.addDlistColumnHeading((String) resources.get("collaborationLastNameHeading"), "lastname", orderby.equals("lastname")) );
out.print(_jspx_html_data[75]);
out.print( comm.addDlistColumnHeading((String) resources.get("collaborationFirstNameHeading"), "firstname", orderby.equals("firstname")) );
out.print(_jspx_html_data[76]);

                 }

out.print(_jspx_html_data[77]);
out.print( comm.addDlistColumnHeading((String) resources.get("collaborationMembersListRoleColumn"), "role", orderby.equals("role")) );
out.print(_jspx_html_data[78]);
out.print( comm.endDlistRow() );
out.print(_jspx_html_data[79]);

    // Clamping keeps the loop inside the arrays on the last page. With startindex 20, listsize 10
    // and 23 members, maxIdx drops from 30 to 23 and rows 20 to 22 are shown.
    if(maxIdx > totalsize)
        maxIdx = totalsize;

    for(i=sIdx;i<maxIdx;i++)
    {

out.print(_jspx_html_data[80]);
out.print( comm.startDlistRow(row) );
out.print(_jspx_html_data[81]);
// The checkbox value joins DN, role and logon with '|' and is HTML-escaped for the attribute. The
// same triple is passed to changeMemberById on the next line.
out.print( comm.addDlistCheck(UIUtil.toHTML(memberDN[i]+'|'+memberRole[i]+'|'+memberLogon[i]), "parent.setChecked();checkButtons();") );
out.print(_jspx_html_data[82]);
// The triple is escaped for JavaScript first, because it sits inside a quoted script argument. It
// is then escaped for HTML, because that script is itself inside an attribute.
out.print( comm.addDlistColumn(UIUtil.toHTML(memberLogon[i]), "javascript: changeMemberById('"+UIUtil.toHTML(UIUtil.toJavaScript(memberDN[i]+"|"+memberRole[i]+"|"+memberLogon[i]))+"')") );
out.print(_jspx_html_data[83]);

      // Uses the same ordering test as the headings, so the name cells line up with their columns.
      if (nameOrder.indexOf("first") < nameOrder.indexOf("last")) {

out.print(_jspx_html_data[84]);
out.print( comm.addDlistColumn(UIUtil.toHTML(memberFirstname[i]), "none") );
out.print(_jspx_html_data[85]);
out.print( comm.addDlistColumn(UIUtil.toHTML(memberLastname[i]), "none") );
out.print(_jspx_html_data[86]);

     } else {

out.print(_jspx_html_data[87]);
out.print( comm.addDlistColumn(UIUtil.toHTML(memberLastname[i]), "none") );
out.print(_jspx_html_data[88]);
out.print( comm.addDlistColumn(UIUtil.toHTML(memberFirstname[i]), "none") );
out.print(_jspx_html_data[89]);

     }

out.print(_jspx_html_data[90]);
// The role label is looked up under "collaborationMembersListRole" followed by the member's role
// value. The result is printed without HTML escaping.
out.print( comm.addDlistColumn((String) resources.get("collaborationMembersListRole"+memberRole[i]), "none") );
out.print(_jspx_html_data[91]);
out.print( comm.endDlistRow() );
out.print(_jspx_html_data[92]);

        // Switches between style 1 and style 2 so that neighbouring rows differ.
        if(row == 1)
            row = 2;
        else
            row = 1;
    }

out.print(_jspx_html_data[93]);
out.print( comm.endDlistTable() );
out.print(_jspx_html_data[94]);

// With no members, the table is still printed with its headings, and this message follows it.
if (totalsize == 0) {

out.print(_jspx_html_data[95]);
out.print( resources.get("collaborationMembersListEmpty") );
out.print(_jspx_html_data[96]);

}

out.print(_jspx_html_data[97]);

     //  If there is an error, display it here
if (status_error != null && status_error.length() != 0) {

// Printed only when SubmitErrorStatus is present and not empty. The text is escaped for a
// JavaScript string.
out.print(_jspx_html_data[98]);
out.print( UIUtil.toJavaScript(status_error) );
out.print(_jspx_html_data[99]);

}


out.print(_jspx_html_data[100]);

            } catch( Exception _jspx_ex ) {
                    // Output still held in the buffer is discarded, so the error handling does not
                    // follow a half-written page. If the page context was never created, the
                    // exception is wrapped in a ServletException and thrown.
                    if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                    if (pageContext == null) throw new ServletException(_jspx_ex);
                    pageContext.handlePageException(_jspx_ex);
            } catch( Throwable t ) {
                    if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                    if (pageContext == null) throw new ServletException(t);
                    // A non-Exception Throwable is wrapped in an Exception that keeps its message
                    // and cause, because handlePageException is given an Exception here.
                    pageContext.handlePageException(new Exception(t.getMessage(), t));
            }
        } finally {
            // Runs on every path, including the early return when CommandContext is missing. It
            // flushes the output, then gives the page context back to the factory.
            if (out != null) out.flush();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

static final String fHeader = "";
}
