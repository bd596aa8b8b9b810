/*
 * Renders an admin console page where a user picks a store and one of its languages. Static markup
 * comes from a serialized array of text fragments, loaded once per class and shared by all
 * requests. Each request prints those fragments in order, interleaved with escaped labels from the
 * AdminConsoleNLS bundle, the user's role-dependent list of stores and the selected store's
 * languages. The role checks decide two things: which stores are listed, and whether an error
 * block is printed instead of the selection form. `encodeForScript` escapes request values written
 * into script, and `setBooleanIgnoreException` reads an init parameter once before the first
 * request is handled.
 */
package tools.adminconsole;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.common.objects.LanguageDescriptionAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.common.objects.SupportedLanguageAccessBean;
import com.ibm.commerce.exception.ECApplicationException;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.MemberRelationshipsAccessBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;
import com.ibm.commerce.user.objects.OrganizationAccessBean;
import com.ibm.commerce.user.objects.UserAccessBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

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

public class _SiteStoreSelection_jsp_0 extends HttpJspBase {

    /**
     * Indexed in the exact order the fragments are printed, so index N must match the Nth static
     * piece of the page. It is filled by `_jspx_init` and read by every request, so it has to be
     * loaded before any print runs.
     */
    static char[][] _jspx_html_data = null;
    static final String fHeader = "";
    /**
     * Volatile, so a flag set by one request thread is seen by the others. Two concurrent first
     * requests can both run `_jspx_init`; each reads the same resource and assigns the whole
     * array.
     */
    private static volatile boolean _jspx_inited = false;
    /**
     * Makes `setBooleanIgnoreException` read the servlet init parameter at most once per loaded
     * class.
     */
    private static boolean checkedAttributeIgnoreException = false;
    /**
     * Starts true and is cleared only when the init parameter reads "true" in any letter case.
     */
    private static boolean throwException = true;

    /**
     * Deserializes the fragment array from a class path resource stored beside this class. Any
     * failure becomes a JasperException with a generic message and no cause. That includes a
     * missing resource, where the stream is null and the object stream cannot be built.
     */
    public final void _jspx_init() throws JasperException {
        ObjectInputStream is = null;
        InputStream in = null;
        int r = 0;
        try {
            in = getClass().getClassLoader().getResourceAsStream("tools/adminconsole/_SiteStoreSelection_jsp_0.dat");
            is = new ObjectInputStream(in);
            _jspx_html_data = (char[][])is.readObject();
        } catch(Exception ex) {
            throw new JasperException("Unable to open data file");
        } finally {
            // Closing the object stream also closes the stream it wraps, so the raw stream is
            // closed on its own only when the wrapper was never created.
            if(is != null)
            try {
                is.close();
            } catch(IOException io) {
            }
            else if(in != null)
            try {
                in.close();
            } catch(IOException io) {
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        Object jspx_page = null;
        Object jspx_th_tag_repeat_1 = null;
        JspWriter out = null;
        _SiteStoreSelection_jsp_0 page = this;
        Object val = null;
        // Runs outside the try block, so an exception while reading the servlet config is not
        // handled by this page's catch clauses.
        setBooleanIgnoreException();
        try
        {
            if(!_jspx_inited)
            {
                // The flag below is set only after a successful load, so a failed load is retried
                // on the next request instead of leaving a null array behind.
                _jspx_init();
                _jspx_inited = true;
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=Cp1252");
            // Requests a page context with no error page URL, no session, an 8192-character buffer
            // and auto-flush on.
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
            // Replaces the content type chosen at the start. Like the cache headers that follow,
            // it only has an effect while the response is not yet committed.
            response.setContentType("text/html;charset=UTF-8");
            out.print(_jspx_html_data[20]);
            response.setHeader("Pragma", "No-cache");
            out.print(_jspx_html_data[21]);
            // An Expires value of 0 is the epoch, a date already past. Together with the two
            // no-cache headers, it keeps browsers and proxies from reusing the page.
            response.setDateHeader("Expires", 0L);
            out.print(_jspx_html_data[22]);
            response.setHeader("Cache-Control", "no-cache");
            out.print(_jspx_html_data[23]);
            out.print(_jspx_html_data[24]);
            out.print(_jspx_html_data[25]);
            Object val2 = null;
            Object val3 = null;
            Object val4 = null;
            CommandContext commandContext = null;
            Locale locale = null;
            Hashtable nl = null;
            try
            {
                // A missing CommandContext attribute makes `getLocale` throw. That surfaces as
                // ECApplicationException, which the outer handler passes to `handlePageException`.
                commandContext = (CommandContext)request.getAttribute("CommandContext");
                locale = commandContext.getLocale();
                nl = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", locale);
            }
            catch (Exception ex)
            {
                throw new ECApplicationException();
            }
            // Each label is HTML-escaped once here and printed later in both branches, so changing
            // a bundle key changes every place the label appears.
            String title = UIUtil.toHTML((String)nl.get("AdminConsoleSiteStoreTitle"));
            String storeLangHeading = UIUtil.toHTML((String)nl.get("AdminConsoleStoreLangHeading"));
            String storeListName = UIUtil.toHTML((String)nl.get("AdminConsoleStorelistname"));
            String langListName = UIUtil.toHTML((String)nl.get("AdminConsoleLanglistname"));
            String okLabel = UIUtil.toHTML((String)nl.get("okButton"));
            String cancelLabel = UIUtil.toHTML((String)nl.get("cancelButton"));
            String helpLabel = UIUtil.toHTML((String)nl.get("help"));
            String tableSumSiteSelection = UIUtil.toHTML((String)nl.get("AdminConsoleTableSumSiteSelection"));
            String tableSumSiteButton = UIUtil.toHTML((String)nl.get("AdminConsoleTableSumSiteButton"));
            String tableSumStoreSelection = UIUtil.toHTML((String)nl.get("AdminConsoleTableSumStoreSelection"));
            String tableSumStoreButton = UIUtil.toHTML((String)nl.get("AdminConsoleTableSumStoreButton"));
            String copyright = UIUtil.toHTML((String)nl.get("AdminConsoleCopyright"));
            out.print(_jspx_html_data[26]);
            out.print("");
            out.print(_jspx_html_data[27]);
            out.print(title);
            out.print(_jspx_html_data[28]);
            out.print(UIUtil.getCSSFile(locale));
            out.print(_jspx_html_data[29]);
            // The "mcurl" attribute is a String array and only its first element is used. When the
            // attribute is absent, `launch` stays null and `toolPath` ends up null.
            String launchParms[] = (String[])request.getAttribute("mcurl");
            String launch = null;
            if(launchParms != null)
                launch = launchParms[0];
            // `qpos` is -1 both when `launch` is null and when it has no '?'; either way the whole
            // value becomes `toolPath`.
            int qpos = launch == null ? -1 : launch.indexOf("?");
            Object val5 = null;
            Object val6 = null;
            Object val7 = null;
            String toolPath;
            if(qpos >= 0)
            {
                // Example: a launch value of "/tools/x?XMLFile=a.B" gives toolPath "/tools/x",
                // query "XMLFile=a.B", queryName "XMLFile" and queryVal "a.B". With no '=', epos
                // is -1, so both the name and the value are the whole query.
                toolPath = launch.substring(0, qpos);
                String query = launch.substring(qpos + 1);
                int epos = query.indexOf("=");
                String queryName = epos >= 0 ? query.substring(0, epos) : query;
                String queryVal = query.substring(epos + 1);
            } else
            {
                toolPath = launch;
            }
            Integer cmdLang = null;
            String cmdLangId = null;
            Object val8 = null;
            UserAccessBean ubean = null;
            Object val9 = null;
            Vector viewablestores = new Vector();
            int ZERO_STORES_FOUND = 0;
            String errorMsg = null;
            String xmlFile = "/webapp/wcs/tools/servlet/ToolsLogon?XMLFile=adminconsole.AdminConsoleLogon";
            String redirect = "/webapp/wcs/tools/servlet/AdminConLaunched";
            String langId = null;
            Object val10 = null;
            Object val11 = null;
            Object val12 = null;
            Object val13 = null;
            Integer cmdStore = null;
            int SiteSwitch = 0;
            // These parameters carry the user's current choice (storeId), the mode (selectStore),
            // and the root store and language (origStoreId, origLangId) that the cancel scripts
            // hand back.
            String selectedStoreId = request.getParameter("storeId");
            String select = request.getParameter("selectStore");
            String rootStoreId = request.getParameter("origStoreId");
            String rootLangId = request.getParameter("origLangId");
            UserRegistrationDataBean adminUser = new UserRegistrationDataBean();
            int bStoreAdmin = 0;
            int bSuperAdmin = 0;
            // Only the value "1" makes the code below default the store and language from the
            // command context. The default "9", like any other value, leaves them as the request
            // gave them.
            if(select == null)
                select = "9";
            try
            {
                if(commandContext != null)
                {
                    // Activates the registration bean for the current user's member id so that
                    // `getRoles` returns that user's role ids.
                    adminUser.setDataBeanKeyMemberId(commandContext.getUserId().toString());
                    DataBeanManager.activate(adminUser, request);
                    Integer ids[] = adminUser.getRoles();
                    // Role id "-1" sets bSuperAdmin and "-6" sets bStoreAdmin. Both flags can end
                    // up set for one user, and repeated ids have no further effect.
                    for(int i = 0; i < ids.length; i++)
                    {
                        String id = ids[i].toString();
                        if(id.equals("-1"))
                            bSuperAdmin = 1;
                        if(id.equals("-6"))
                            bStoreAdmin = 1;
                    }

                    ubean = commandContext.getUser();
                    // When `ubean` is null, neither branch runs. The access-control message set
                    // further down then covers that case.
                    if(ubean != null)
                        if(bSuperAdmin == 0 && bStoreAdmin == 0 && !ubean.isSiteAdministrator())
                            errorMsg = UIUtil.toHTML((String)nl.get("AdminConsoleStoresNotAdministrator"));
                        else
                        {
                            StoreAccessBean StoreAB = new StoreAccessBean();
                            // The same "-6" value used for the role check is passed to
                            // `isAdministratorForAllStores`.
                            Long storetypeL = ECStringConverter.StringToLong("-6");
                            // Users passing this test see every store. For them an empty store
                            // list sets an error message only when they also hold the store-admin
                            // role. Otherwise they still reach the form, where ZERO_STORES_FOUND
                            // switches the OK button to its empty-store variant.
                            if(bSuperAdmin == 1 || ubean.isAdministratorForAllStores(storetypeL) || ubean.isSiteAdministrator())
                            {
                                for(java.util.Enumeration enum1 = StoreAB.findAll(); enum1.hasMoreElements();)
                                {
                                    StoreAB = (StoreAccessBean)enum1.nextElement();
                                    viewablestores.addElement(StoreAB);
                                }

                                if(viewablestores.size() == 0)
                                {
                                    ZERO_STORES_FOUND = 1;
                                    if(bStoreAdmin == 1)
                                        errorMsg = UIUtil.toHTML((String)nl.get("AdminConsoleStoresEmpty"));
                                }
                            } else
                            {
                                // Only stores owned by organizations the user administers (or their descendants)
                                java.util.Enumeration senum = StoreAB.findAll();
                                // Finds the organizations in which the user holds role "-6". These
                                // roles, together with every organization and organization unit,
                                // decide which store owners the user may see.
                                MemberRoleAccessBean MemberRoleAB = new MemberRoleAccessBean();
                                java.util.Enumeration memroles = MemberRoleAB.findByMemberIdRoleId(commandContext.getUserId(), new Integer("-6"));
                                OrganizationAccessBean OrganAB = new OrganizationAccessBean();
                                java.util.Enumeration organs = OrganAB.findAllOrganization();
                                OrganizationAccessBean OrganAB1 = new OrganizationAccessBean();
                                java.util.Enumeration organizations = OrganAB1.findAllOrganizationUnit();
                                Vector vorganizations = new Vector();
                                OrganizationAccessBean TTOrganAB = null;
                                // `vorganizations` holds the ids of every organization and
                                // organization unit as Longs. An id found by both queries appears
                                // twice.
                                while(organs.hasMoreElements()) 
                                {
                                    TTOrganAB = (OrganizationAccessBean)organs.nextElement();
                                    vorganizations.addElement(new Long(TTOrganAB.getOrganizationId()));
                                }
                                while(organizations.hasMoreElements()) 
                                {
                                    TTOrganAB = (OrganizationAccessBean)organizations.nextElement();
                                    vorganizations.addElement(new Long(TTOrganAB.getOrganizationId()));
                                }
                                Vector vuserroles = new Vector();
                                while(memroles.hasMoreElements()) 
                                {
                                    // For each organization the user administers, the id is added,
                                    // followed by every organization id for which the
                                    // ancestor/descendant lookup returns a row. Ids are kept as
                                    // strings to match the owner comparison below. The cost is one
                                    // lookup per role and organization pair; for example, 3 roles
                                    // and 200 organizations give 600 lookups.
                                    MemberRoleAB = (MemberRoleAccessBean)memroles.nextElement();
                                    String orgid1 = MemberRoleAB.getOrgEntityId();
                                    vuserroles.addElement(orgid1);
                                    for(int k = 0; k < vorganizations.size(); k++) 
                                    {
                                        MemberRelationshipsAccessBean MemberToOrgsAB = new MemberRelationshipsAccessBean();
                                        Long orgId = (Long)vorganizations.elementAt(k);
                                        if(MemberToOrgsAB.findByAncestorsAndDescendants(new Long(orgid1), orgId).hasMoreElements())
                                            vuserroles.addElement(orgId.toString());
                                    }
                                }
                                while(senum.hasMoreElements()) 
                                {
                                    StoreAB = (StoreAccessBean)senum.nextElement();
                                    // The owner Long is compared through its string form. For
                                    // example, owner 5 matches the entry "5".
                                    Long toid = StoreAB.getOwner();
                                    // The store is added once, at the first matching entry.
                                    for(int j = 0; j < vuserroles.size(); j++)
                                        if(((String)vuserroles.elementAt(j)).equals(toid.toString()))
                                        {
                                            viewablestores.addElement(StoreAB);
                                            break;
                                        }

                                }
                                // On this path an empty result always sets the no-access message,
                                // whatever the role flags are.
                                if(viewablestores.size() == 0)
                                {
                                    ZERO_STORES_FOUND = 1;
                                    errorMsg = UIUtil.toHTML((String)nl.get("AdminConsoleStoresNoAccess"));
                                }
                            }
                        }
                    // In mode "1", a request without a storeId preselects the command context's
                    // store.
                    cmdStore = commandContext.getStoreId();
                    if(select.equals("1"))
                        if(selectedStoreId == null && cmdStore != null)
                            selectedStoreId = ECStringConverter.IntegerToString(cmdStore);
                    // cmdLang holds the command context's language id, and cmdLangId holds that id
                    // as a string.
                    cmdLang = commandContext.getLanguageId();
                    if(cmdLang != null)
                        cmdLangId = ECStringConverter.IntegerToString(cmdLang);
                    // In mode "1", the language likewise defaults to the command context's
                    // language. Otherwise the first language of the selected store is chosen
                    // later.
                    if(select.equals("1") && langId == null && cmdLang != null)
                        langId = cmdLangId;
                }
                // This check runs after the role logic, so it overrides any earlier message
                // whenever there is no context or no user.
                if(commandContext == null || ubean == null)
                    errorMsg = UIUtil.toHTML((String)nl.get("AdminConsoleStoresAccessControlRequired"));
                // The root store and language default to the context values in mode "1". They are
                // printed into the cancel scripts, which decides which variant of those scripts is
                // emitted.
                if(rootStoreId == null && select.equals("1") && cmdStore != null)
                    rootStoreId = ECStringConverter.IntegerToString(cmdStore);
                if(rootLangId == null && select.equals("1") && cmdLang != null)
                    rootLangId = cmdLangId;
            }
            catch (Exception ex)
            {
                throw new ECApplicationException();
            }
            // Writes the literal parameter names and values, the tool path, the locale and the
            // redirect target into the fixed fragments that form the page's script and hidden form
            // data.
            out.print(_jspx_html_data[30]);
            out.print("mcurl");
            out.print(_jspx_html_data[31]);
            out.print(toolPath);
            out.print(_jspx_html_data[32]);
            out.print("storeId");
            out.print(_jspx_html_data[33]);
            out.print("XMLFile");
            out.print(_jspx_html_data[34]);
            out.print("0");
            out.print(_jspx_html_data[35]);
            out.print("storeId");
            out.print(_jspx_html_data[36]);
            out.print("langId");
            out.print(_jspx_html_data[37]);
            out.print(toolPath);
            out.print(_jspx_html_data[38]);
            out.print(locale.toString());
            out.print(_jspx_html_data[39]);
            out.print("0");
            out.print(_jspx_html_data[40]);
            out.print(redirect);
            out.print(_jspx_html_data[41]);
            out.print("0");
            out.print(_jspx_html_data[42]);
            // The error branch shows only the message and an OK control. The mode value is escaped
            // for script before it is embedded.
            if(errorMsg != null)
            {
                out.print(_jspx_html_data[43]);
                out.print(errorMsg);
                out.print(_jspx_html_data[44]);
                out.print(okLabel);
                out.print(_jspx_html_data[45]);
                out.print(encodeForScript(select));
                out.print(_jspx_html_data[46]);
                out.print(okLabel);
                out.print(_jspx_html_data[47]);
            } else
            {
                out.print(_jspx_html_data[48]);
                // `ubean` is non-null in this branch, because a null user always sets errorMsg
                // above. Fragment 49 is printed only for users who are neither site administrators
                // nor super administrators.
                if(!ubean.isSiteAdministrator() && bSuperAdmin == 0)
                    out.print(_jspx_html_data[49]);
                out.print(_jspx_html_data[50]);
                out.print(title);
                out.print(_jspx_html_data[51]);
                out.print(title);
                out.print(_jspx_html_data[52]);
                out.print(UIUtil.toHTML((String)nl.get("AdminConsoleSiteStoreMsg")));
                out.print(_jspx_html_data[53]);
                // Super and site administrators with no preselected store get fragment 54, and
                // SiteSwitch stays 0.
                if(bSuperAdmin == 1 || ubean.isSiteAdministrator())
                    if(selectedStoreId == null)
                    {
                        SiteSwitch = 0;
                        out.print(_jspx_html_data[54]);
                    }
                out.print(_jspx_html_data[55]);
                out.print(UIUtil.toHTML((String)nl.get("siteStoreSelectSite")));
                out.print(_jspx_html_data[56]);
                // A store admin without the super admin role gets SiteSwitch 1 even if also a site
                // administrator. In that case both fragment 54 and fragment 57 can be printed.
                if(bStoreAdmin == 1 && bSuperAdmin == 0)
                {
                    SiteSwitch = 1;
                    out.print(_jspx_html_data[57]);
                }
                out.print(_jspx_html_data[58]);
                out.print(UIUtil.toHTML((String)nl.get("siteStoreSelectStore")));
                out.print(_jspx_html_data[59]);
                // SiteSwitch decides whether fragment 60 is printed here and whether fragment 98
                // is printed in the second panel.
                if(SiteSwitch == 0)
                    out.print(_jspx_html_data[60]);
                out.print(_jspx_html_data[61]);
                out.print(tableSumStoreSelection);
                out.print(_jspx_html_data[62]);
                out.print(storeLangHeading);
                out.print(_jspx_html_data[63]);
                out.print(storeLangHeading);
                out.print(_jspx_html_data[64]);
                out.print(storeListName);
                out.print(_jspx_html_data[65]);
                // With no storeId, the first listed store becomes the selection and is the one
                // marked. Example: stores 10 and 20 with no storeId give selectedStoreId "10", and
                // only store 10 gets fragment 68. With storeId "20", only store 20 is marked. A
                // storeId not in the list marks none, but its languages are still listed.
                int firstTime = 0;
                try
                {
                    if(selectedStoreId == null)
                        firstTime = 1;
                    for(int i = 0; i < viewablestores.size(); i++)
                    {
                        StoreAccessBean storebean = (StoreAccessBean)viewablestores.elementAt(i);
                        // The Integer form is printed as the option value, while the string form
                        // is used for comparison with `selectedStoreId`.
                        Integer sIdInt = storebean.getStoreEntityIdInEJBType();
                        String storeId_value = storebean.getStoreEntityId();
                        if(firstTime == 1)
                            selectedStoreId = storeId_value;
                        out.print(_jspx_html_data[66]);
                        out.print(sIdInt);
                        out.print(_jspx_html_data[67]);
                        if(firstTime == 1 || (selectedStoreId != null && selectedStoreId.equals(storeId_value)))
                            out.print(_jspx_html_data[68]);
                        out.print(_jspx_html_data[69]);
                        String storeData = storebean.getIdentifier() + " (" + storeId_value + ")";
                        out.print(UIUtil.toHTML(storeData));
                        out.print(_jspx_html_data[70]);
                        firstTime = 0;
                    }

                }
                catch(Exception ex)
                {
                    throw new ECApplicationException();
                }
                out.print(_jspx_html_data[71]);
                out.print(langListName);
                out.print(_jspx_html_data[72]);
                try
                {
                    // With no stores and no storeId, `selectedStoreId` stays null and the language
                    // list is left empty.
                    if(selectedStoreId != null)
                    {
                        Object storearray = null;
                        SupportedLanguageAccessBean SupportedLangAB = new SupportedLanguageAccessBean();
                        Integer selectedStoreId_int = ECStringConverter.StringToInteger(selectedStoreId);
                        int firstLang = 0;
                        for(Enumeration enum1 = SupportedLangAB.findByStore(selectedStoreId_int); enum1.hasMoreElements();)
                        {
                            // `firstLang` is raised only on the first language and only while no
                            // `langId` is known, so that language becomes the default and is
                            // marked. Example: languages -1 and -2 with no langId give langId
                            // "-1", and only -1 is marked.
                            if(firstLang == 0 && enum1.hasMoreElements() && langId == null)
                                firstLang = 1;
                            SupportedLanguageAccessBean langbean = (SupportedLanguageAccessBean)enum1.nextElement();
                            Integer lanInt = langbean.getLanguageIdInEJBType();
                            String lanString = langbean.getLanguageId();
                            LanguageDescriptionAccessBean langDescAB = new LanguageDescriptionAccessBean();
                            String langDescription = "";
                            try
                            {
                                // The description is looked up with cmdLangId as languageId and
                                // lanString as descriptionLanguageId. Any failure, including a
                                // missing row or a null cmdLangId, falls back to showing the numeric
                                // language id.
                                langDescAB.setInitKey_languageId(cmdLangId);
                                langDescAB.setInitKey_descriptionLanguageId(lanString);
                                langDescription = langDescAB.getDescription();
                            }
                            catch(Exception e)
                            {
                                langDescription = lanString;
                            }
                            if(firstLang == 1 && langId == null)
                                langId = lanString;
                            out.print(_jspx_html_data[73]);
                            out.print(lanString);
                            out.print(_jspx_html_data[74]);
                            if(firstLang == 1 || (langId != null && langId.equals(lanString)))
                                out.print(_jspx_html_data[75]);
                            out.print(_jspx_html_data[76]);
                            out.print(langDescription);
                            out.print(_jspx_html_data[77]);
                            firstLang = 0;
                        }

                    }
                }
                catch(Exception ex)
                {
                    throw new ECApplicationException();
                }
                out.print(_jspx_html_data[78]);
                out.print(tableSumStoreButton);
                out.print(_jspx_html_data[79]);
                // An empty store list swaps in the OK fragments whose script shows the empty-store
                // message. That message is escaped for JavaScript, not HTML.
                if(ZERO_STORES_FOUND == 0)
                {
                    out.print(_jspx_html_data[80]);
                    out.print(okLabel);
                    out.print(_jspx_html_data[81]);
                } else
                {
                    out.print(_jspx_html_data[82]);
                    out.print(okLabel);
                    out.print(_jspx_html_data[83]);
                    out.print(UIUtil.toJavaScript((String)nl.get("AdminConsoleStoresEmpty")));
                    out.print(_jspx_html_data[84]);
                }
                out.print(_jspx_html_data[85]);
                out.print(okLabel);
                out.print(_jspx_html_data[86]);
                out.print(cancelLabel);
                out.print(_jspx_html_data[87]);
                // Without a root store, the cancel script gets only the mode value. With one, it
                // also gets the root store and language, each escaped for script.
                if(rootStoreId == null)
                {
                    out.print(_jspx_html_data[88]);
                    out.print(encodeForScript(select));
                    out.print(_jspx_html_data[89]);
                } else
                {
                    out.print(_jspx_html_data[90]);
                    out.print(encodeForScript(select));
                    out.print(_jspx_html_data[91]);
                    out.print(encodeForScript(rootStoreId));
                    out.print(_jspx_html_data[92]);
                    out.print(encodeForScript(rootLangId));
                    out.print(_jspx_html_data[93]);
                }
                out.print(_jspx_html_data[94]);
                out.print(cancelLabel);
                out.print(_jspx_html_data[95]);
                out.print(helpLabel);
                out.print(_jspx_html_data[96]);
                out.print(helpLabel);
                out.print(_jspx_html_data[97]);
                // Fragment 98 is printed only when SiteSwitch is 1, the
                // store-admin-without-super-admin case.
                if(SiteSwitch == 1)
                    out.print(_jspx_html_data[98]);
                out.print(_jspx_html_data[99]);
                out.print(tableSumSiteSelection);
                out.print(_jspx_html_data[100]);
                out.print(tableSumSiteButton);
                out.print(_jspx_html_data[101]);
                out.print(okLabel);
                out.print(_jspx_html_data[102]);
                out.print(okLabel);
                out.print(_jspx_html_data[103]);
                out.print(cancelLabel);
                out.print(_jspx_html_data[104]);
                // The second panel repeats the same choice of cancel script and must be kept in
                // step with the first.
                if(rootStoreId == null)
                {
                    out.print(_jspx_html_data[105]);
                    out.print(encodeForScript(select));
                    out.print(_jspx_html_data[106]);
                } else
                {
                    out.print(_jspx_html_data[107]);
                    out.print(encodeForScript(select));
                    out.print(_jspx_html_data[108]);
                    out.print(encodeForScript(rootStoreId));
                    out.print(_jspx_html_data[109]);
                    out.print(encodeForScript(rootLangId));
                    out.print(_jspx_html_data[110]);
                }
                out.print(_jspx_html_data[111]);
                out.print(cancelLabel);
                out.print(_jspx_html_data[112]);
                out.print(helpLabel);
                out.print(_jspx_html_data[113]);
                out.print(helpLabel);
                out.print(_jspx_html_data[114]);
            }
            out.print(_jspx_html_data[115]);
            out.print(copyright);
            out.print(_jspx_html_data[116]);
        }
        catch(Exception e)
        {
            // Discards buffered partial output so the error page is not appended to half a page. A
            // buffer size of 0 means nothing is held to clear.
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A null page context means the failure came before it was created, for example in
            // `_jspx_init`, so the exception is wrapped and rethrown instead.
            if(pageContext == null)
                throw new ServletException(e);
            pageContext.handlePageException(e);
        }
        catch(Throwable t)
        {
            if(out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // A non-Exception throwable is passed on with its message and cause.
            if(pageContext == null)
                throw new ServletException(t.getMessage(), t);
            pageContext.handlePageException(new Exception(t.getMessage(), t));
        }
        finally
        {
            // The writer is always flushed and the page context released whenever a factory was
            // obtained, including after an error.
            if(out != null)
                out.flush();
            if(_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Applies JavaScript escaping first and then HTML escaping to the result, for values placed in
     * script inside the markup. A null value is returned unchanged.
     */
    private static String encodeForScript(String value)
    {
        if(value == null)
            return null;
        return UIUtil.toHTML(UIUtil.toJavaScript(value));
    }

    /**
     * Reads the "jsp.repeatTag.ignoreException" init parameter only on the first call. The guard
     * flag is set before the read, so a failing read is not retried.
     */
    private void setBooleanIgnoreException()
    {
        if(checkedAttributeIgnoreException)
            return;
        checkedAttributeIgnoreException = true;
        String value = getServletConfig().getInitParameter("jsp.repeatTag.ignoreException");
        if(value != null && value.toLowerCase().equals("true"))
            throwException = false;
    }

}
