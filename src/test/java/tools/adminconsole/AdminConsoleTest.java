/*
 * Exercises the administration console's JSP pages through the shared embedded server in WebApp.
 * The class points the webapp at its own data file before the first test and clears that setting
 * after the last. Each test fetches pages under /tools/adminconsole/ with ok or status and checks
 * fragments of the returned HTML or script. ok collapses runs of newlines, so expected fragments
 * list values separated by single newlines however many blank lines a page writes. withEmptyData
 * switches to an empty data file for one fetch, to reach the pages' no-data branches, and then
 * restores the class's file.
 */
package tools.adminconsole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/**
 * The site and store administration console: users, organizations, member groups, roles and
 * security policies, site and store selection, messaging, scheduler, logging, payment server,
 * performance monitor and rule services.
 */
class AdminConsoleTest {

    /**
     * Base query for the user list: 20 rows per page from row 0. Tests derive variants by
     * appending a parameter or by String.replace of one parameter, so these parameter strings must
     * stay exactly as written.
     */
    private static final String USERS = "UserAdminList.jsp?ActionXMLFile=adminconsole.UserAdminList"
            + "&listsize=20&resultsize=0&startindex=0";

    /**
     * Runs once before any test: useData sets the process-wide commerce.data system property to
     * the resolved file path of this resource.
     */
    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("adminconsole-data.properties");
    }

    /**
     * Clears commerce.data after the class, so test classes that run later see the main data
     * unless they set their own.
     */
    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /** The page's body, which must come with status 200, with its blank lines left out. */
    private static String ok(String page) throws Exception {
        // The relative page name is resolved under the console's directory; names starting with
        // ../ reach sibling tool directories.
        Page response = WebApp.get("/tools/adminconsole/" + page);
        // The body is the failure message, so an error page's text shows up in the report when the
        // status is not 200.
        assertEquals(200, response.status, response.body);
        // A run such as "\n\n\n" becomes a single "\n", which lets fragments like "\nAcme\n0\n"
        // match whatever blank lines lie between values.
        return response.body.replaceAll("\n+", "\n");
    }

    /**
     * Returns only the status and makes no assertion, for the cases that are expected to fail with
     * 500.
     */
    private static int status(String page) throws Exception {
        return WebApp.get("/tools/adminconsole/" + page).status;
    }

    /**
     * The finally block restores the class's data file even when ok throws on a non-200 status, so
     * a failure here cannot leave later tests on empty data.
     */
    private static String withEmptyData(String page) throws Exception {
        WebApp.useData("empty-data.properties");
        try {
            return ok(page);
        } finally {
            WebApp.useData("adminconsole-data.properties");
        }
    }

    @Test
    void userListShowsTheUsersBelowTheOrganizationWithTheirRoles() throws Exception {
        String body = ok(USERS + "&orgId=10");
        // The checkbox is named by member id, and its title lists that user's role ids, each in
        // square brackets.
        assertTrue(body.contains("<input type=\"checkbox\" name=\"21\" title=\"[-6], [-29]\""));
        // One user row as consecutive cells: logon link, first name, last name, parent
        // organization and the comma-joined role names.
        assertTrue(body.contains(">seller</a></td>\n<td class=\"list_info\">Sid</td>\n<td class=\"list_info\">Seller</td>\n"
                + "<td class=\"list_info\">Acme Sales</td>\n<td class=\"list_info\">Seller, Buyer</td>"));
        // With orgId=10 only one user matches, so the count attributes read one page and one row.
        assertTrue(body.contains("data-pages=\"1\" data-rows=\"1\""));
        assertFalse(body.contains(">other</a>"));
    }

    @Test
    void userListFiltersAndOrdersTheNames() throws Exception {
        String all = ok(USERS);
        assertTrue(all.contains(">root</a>") && all.contains(">seller</a>") && all.contains(">other</a>"));
        // The name in the stored data contains an ampersand and an apostrophe; the assertion
        // expects them as &amp; and &#39; in the cell.
        assertTrue(all.contains("<td class=\"list_info\">Otto &amp; O&#39;Neil</td>"));
        String byName = ok(USERS + "&name=ot");
        assertTrue(byName.contains(">other</a>"));
        assertFalse(byName.contains(">root</a>"));
        String byRole = ok(USERS + "&roleId=-29");
        assertTrue(byRole.contains(">seller</a>") && byRole.contains(">other</a>"));
        assertFalse(byRole.contains(">root</a>"));
        // The ja_JP locale swaps the name columns: with orgId=10 the row shows the last name
        // "Seller" before the first name "Sid", the reverse of the default order asserted in the
        // first test.
        String lastNameFirst = ok(USERS + "&orgId=10&locale=ja_JP");
        assertTrue(lastNameFirst.contains("<td class=\"list_info\">Seller</td>\n<td class=\"list_info\">Sid</td>"));
        // Dropping startindex, and on the next line resultsize, must still give page 200 that
        // starts with root.
        assertTrue(ok(USERS.replace("&startindex=0", "")).contains(">root</a>"));
        assertTrue(ok(USERS.replace("&resultsize=0", "")).contains(">root</a>"));
        // A roleId that is not a number makes the page fail with 500 instead of showing an empty
        // list.
        assertEquals(500, status(USERS + "&roleId=none"));
    }

    @Test
    void userListShowsTheAskedPageOfAllUsersFound() throws Exception {
        // Two rows per page starting at row 1: of the three users, root (row 0) is skipped and the
        // next two are shown, and the count is ceil(3 / 2) = 2 pages over 3 rows.
        String page = ok(USERS.replace("&listsize=20", "&listsize=2").replace("&startindex=0", "&startindex=1"));
        assertTrue(page.contains("data-pages=\"2\" data-rows=\"3\""));
        assertTrue(page.contains(">seller</a>") && page.contains(">other</a>"));
        assertFalse(page.contains(">root</a>"));
    }

    @Test
    void userPanelsShowTheRegistration() throws Exception {
        // An existing member opens the panel in update mode; without memberId the same panel opens
        // in create mode and writes no memberId.
        String known = ok("UserWizardPanel2.jsp?memberId=21");
        assertTrue(known.contains("parent.put(\"operation\", \"update\");"));
        assertTrue(known.contains("\n2\n0\n"));
        assertTrue(known.contains("\n,city,zip\n"));
        assertTrue(known.contains("<i>seller</i><BR>"));
        assertTrue(known.contains("\nFeb 1, 2024 \n08:00\n"));
        assertTrue(known.contains("\n1\nCustomers\n2\nAdmins\n"));
        String created = ok("UserWizardPanel2.jsp");
        assertTrue(created.contains("parent.put(\"operation\", \"create\");"));
        assertFalse(created.contains("parent.put(\"memberId\""));
        // An unknown member id and the fr_FR locale both end in status 500.
        assertEquals(500, status("UserWizardPanel2.jsp?memberId=99"));
        assertEquals(500, status("UserWizardPanel2.jsp?locale=fr_FR"));
        assertTrue(ok("UserFindData.jsp").contains("\n-1\nSite Admin\n-6\nSeller\n-29\nBuyer\n"));
        assertTrue(ok("UserBusinessProfData.jsp?nestMemberId=21").contains("\n-1\nEnglish\n-2\nFrench\n"));
        assertTrue(ok("UserBusinessProfData.jsp?nestMemberId=21").contains("\nAcme Sales\n"));
        String contact = ok("UserContact.jsp?memberId=21");
        assertTrue(contact.contains("\nP1\nPhone\n"));
        // The apostrophe in the stored e-mail address is written as \' so that it stays inside a
        // single-quoted JavaScript string.
        assertTrue(contact.contains("\no\\'neil@acme.test\n"));
        assertEquals(500, status("UserContact.jsp?memberId=21&locale=fr_FR"));
    }

    @Test
    void userRolesOfferTheRolesOfTheParentOrganization() throws Exception {
        // Member 21's roles are listed with the organizations they belong to; the Buyer row
        // differs from the Seller row in the three values that follow the organization name.
        String body = ok("UserRoles.jsp?memberId=21");
        assertTrue(body.contains("\n11\n"));
        assertTrue(body.contains("\nSeller\nAcme\n0\n0\n0\n-6\n10\n"));
        assertTrue(body.contains("\nBuyer\nAcme Sales\n1\n1\n1\n-29\n11\n"));
        // No RoleArray entries are written for this member; without memberId the page returns 500.
        assertFalse(body.contains("RoleArray[0].roleId"));
        assertEquals(500, status("UserRoles.jsp"));
    }

    @Test
    void organizationRolesSplitTheParentsRoles() throws Exception {
        // The parent's roles are split into two arrays: RoleArray holds Site Admin and Seller,
        // OrgRoleArray holds Buyer.
        String body = ok("OrgEntityRoles.jsp?memberId=10");
        assertTrue(body.contains("RoleArray[0].roleId ='-1';\nRoleArray[0].name ='Site Admin';\n"));
        assertTrue(body.contains("RoleArray[1].roleId ='-6';"));
        assertTrue(body.contains("OrgRoleArray[0].roleId ='-29';\nOrgRoleArray[0].name ='Buyer';"));
    }

    @Test
    void organizationPanelsShowTheEntity() throws Exception {
        String found = ok("OrgEntityGeneral.jsp?nestOrgEntityId=11");
        assertTrue(found.contains("\nOrg entity general short name\nAcme Sales\n"));
        assertTrue(found.contains("\nOrg entity general parent org\nAcme\n"));
        // An empty nestOrgEntityId gives the creation form, which marks the short name and parent
        // as required and offers a Find button for the parent.
        String created = ok("OrgEntityGeneral.jsp?nestOrgEntityId=");
        assertTrue(created.contains("\nOrg entity general short name req\n"));
        assertTrue(created.contains("\nOrg entity general parent org req\nFind\n"));
        String approval = ok("OrgEntityApproval.jsp?orgEntityId=10");
        assertTrue(approval.contains("OrgAppArray[0].id ='-2';\nOrgAppArray[0].name ='Approvers';"));
        assertTrue(approval.contains("OrgAppArray[0].role ='-6';"));
        // The apostrophe in the description is backslash-escaped for the single-quoted JavaScript
        // string.
        assertTrue(approval.contains("AppArray[0].name ='Contracts';\nAppArray[0].description ='Buyers\\' contracts';"));
        assertTrue(approval.contains("AppArray[0].role ='-29';"));
        // Approval entries named Segment are not offered at all.
        assertFalse(approval.contains("Segment"));
        // The boolean written after the entity's values flips from true to false when no
        // orgEntityId is given.
        assertTrue(ok("OrgEntityWizard2.jsp?orgEntityId=10").contains("\nO\ntrue\n-2001\n"));
        assertTrue(ok("OrgEntityWizard2.jsp").contains("\nfalse\n-2001\n"));
    }

    @Test
    void memberGroupListPagesThroughTheGroups() throws Exception {
        // One group per page starting at row 1: three groups give three pages, and only the second
        // group, Gold, is shown, with an empty description cell.
        String body = ok("MemberGroupList.jsp?ActionXMLFile=adminconsole.MemberGroupList&startindex=1&listsize=1");
        assertTrue(body.contains("data-pages=\"3\" data-rows=\"3\">Groups</div>"));
        assertTrue(body.contains("\n32\n"));
        assertTrue(body.contains(">Gold</a></td>\n<td class=\"list_info\"></td>"));
        assertFalse(body.contains(">Approvers</a>") || body.contains(">Silver</a>"));
        // segmentsNotDeleted names groups that could not be removed; the page reports each one
        // under the in-use message.
        assertTrue(ok("MemberGroupList.jsp?ActionXMLFile=adminconsole.MemberGroupList&startindex=0&listsize=5"
                + "&segmentsNotDeleted=Gold").contains("\nMember group list in use\nGold\n"));
    }

    @Test
    void memberGroupPanelsShowTheGroupAndItsCriteria() throws Exception {
        assertTrue(ok("MemberGroupGeneral.jsp?nestMbrGrpId=33")
                .contains("\nSilver\nMember group general desc\nOrg entity general parent org\nOther\n"));
        assertTrue(ok("MemberGroupGeneral.jsp?nestMbrGrpId=").contains("\nMember group general name req\n"));
        // For orgId=10 only the Buyer role (-29) is offered, so no RoleArray[1] exists, while the
        // organization list has at least four entries.
        String criteria = ok("MemberGroupCriteria.jsp?orgId=10");
        assertTrue(criteria.contains("RoleArray[0].roleId ='-29';"));
        assertFalse(criteria.contains("RoleArray[1]"));
        assertTrue(criteria.contains("OrgArray[3].orgId ='12';"));
        // With orgId=all the role list grows to at least three entries, with -29 at index 2.
        assertTrue(ok("MemberGroupCriteria.jsp?orgId=all").contains("RoleArray[2].roleId ='-29';"));
    }

    @Test
    void rolesListSortsTheRolesByName() throws Exception {
        // Roles are sorted by name, so with two per page the first page holds Buyer then Seller
        // and Site Admin falls on page 2; 3 roles over 2 per page give 2 pages.
        String body = ok("RolesList.jsp?startindex=0&listsize=2");
        assertTrue(body.contains("RoleArray[0].name ='Buyer';\nRoleArray[1] = new Array();\nRoleArray[1].roleId ='-6';"));
        assertTrue(body.contains("data-pages=\"2\" data-rows=\"3\""));
        // The checkbox is named by role id; Buyer has an empty description cell while Seller shows
        // its description.
        assertTrue(body.contains("<input type=\"checkbox\" name=\"-29\"></td>\n<td class=\"list_info\">Buyer</td>\n"
                + "<td class=\"list_info\"></td>"));
        assertTrue(body.contains(">Seller</td>\n<td class=\"list_info\">Sells</td>"));
        assertFalse(body.contains(">Site Admin</td>"));
        // An existing role fills the name and description fields; without roleId the dialog opens
        // for a new role.
        assertTrue(ok("RolesDialog.jsp?roleId=-6")
                .contains("\nMember group general name\nSeller\nMember group general desc\nSells\n"));
        assertTrue(ok("RolesDialog.jsp").contains("\n3\nRole exists\n"));
    }

    @Test
    void securityPolicyDialogsShowThePolicy() throws Exception {
        // The account policy's row carries the ids of the password and lockout policies it uses,
        // and the page also names those policies, Strong and Tight.
        String account = ok("AccPolDialog.jsp?accId=2");
        assertTrue(account.contains("\n2\nAdmins\n1\n7\n1\nFor admins\n"));
        assertTrue(account.contains("\n7\nStrong\n"));
        assertTrue(account.contains("\n3\nTight\n"));
        // An ampersand in a policy name is written as &amp;.
        assertTrue(ok("AccPolDialog.jsp?accId=1").contains("\nBuyers &amp; Sellers\n"));
        assertTrue(ok("AccLckPolDialog.jsp?accLckId=3").contains("\nTight\n2\n45\n"));
        // Without an id the lockout and password dialogs show their default values; the password
        // dialog writes the literal text null for one of them.
        assertTrue(ok("AccLckPolDialog.jsp").contains("\n6\n10\n"));
        assertTrue(ok("PassPolDialog.jsp?passId=7").contains("\nStrong\n3\n30\n1\n2\n12\n5\n7\n4\n2\n"));
        assertTrue(ok("PassPolDialog.jsp").contains("\n4\n3\n8\n1\n1\n90\nnull\n0\n0\n"));
    }

    @Test
    void securityCheckerShowsTheLastCheckAndTheLog() throws Exception {
        // The page shows the last check line on its own and again at the top of the log file's
        // contents, after the log's path.
        String body = ok("SecurityChecker.jsp");
        assertTrue(body.contains("\nLast check\nLast check 2024-06-01 OK\n"));
        assertTrue(body.contains("\nsrc/test/resources/adminconsole/instances/test/logs/sec_check.log\n"
                + "Last check 2024-06-01 OK\nNo weak passwords found\n"));
        // With empty data no last check is shown.
        assertFalse(withEmptyData("SecurityChecker.jsp").contains("Last check"));
    }

    @Test
    void siteStoreSelectionListsTheStoresTheUserAdministers() throws Exception {
        // mcurl is cut at the first question mark, so only AdminConsole is written back; the
        // user's stores are listed as "name (id)", followed by the languages.
        String site = ok("SiteStoreSelection.jsp?mcurl=AdminConsole?XMLFile=x&userId=20");
        assertTrue(site.contains("\nAdminConsole\n"));
        assertTrue(site.contains("\n5\nAcmeShop (5)\n6\nOtherShop (6)\n"));
        assertTrue(site.contains("\n-1\nEnglish\n-2\nFrench\n"));
        // For user 21 with storeId=6 and selectStore=0 only the first store is offered, and -3 is
        // written twice.
        String store = ok("SiteStoreSelection.jsp?mcurl=AdminConsole&userId=21&storeId=6&selectStore=0");
        assertTrue(store.contains("AcmeShop (5)"));
        assertFalse(store.contains("OtherShop"));
        assertTrue(store.contains("\n-3\n-3\n"));
        // Users 22 and 23 get a message instead of a store list: not an administrator, and access
        // control required.
        assertTrue(ok("SiteStoreSelection.jsp?mcurl=AdminConsole&userId=22")
                .contains("\nAdmin console stores not administrator\n"));
        assertTrue(ok("SiteStoreSelection.jsp?mcurl=AdminConsole&userId=23")
                .contains("\nAdmin console stores access control required\n"));
        // Without mcurl the store list is still written.
        assertTrue(ok("SiteStoreSelection.jsp?userId=20").contains("\n5\nAcmeShop (5)\n6\nOtherShop (6)\n"));
        assertTrue(ok("SiteStoreSelection.jsp?mcurl=AdminConsole?x&userId=20").contains("\nAdminConsole\n"));
        // User 24's single store is listed between the store list and language list labels.
        assertTrue(ok("SiteStoreSelection.jsp?mcurl=AdminConsole&userId=24")
                .contains("\nAdmin console storelistname\n5\nAcmeShop (5)\nAdmin console langlistname\n"));
    }

    @Test
    void consoleHomeAndHelpAboutShowTheirTexts() throws Exception {
        assertTrue(ok("adminhome.jsp").contains("\nAdmin console title\nAdmin console desc\n"));
        // The launch page shows its title twice followed by the first message.
        assertTrue(ok("AdminConLaunched.jsp").contains("\nMcltitle\nMcltitle\nMessage 1\n"));
        // Only the 200 status is checked for this page.
        ok("HelpAboutDialog.jsp");
        assertTrue(ok("addPanel.jsp?storeId=5").contains("\n5\n"));
        assertTrue(ok("editPanel.jsp?storeId=5").contains("\n256\n10\n10\n5\n"));
    }

    @Test
    void messageTransportListShowsTheStoresProfiles() throws Exception {
        // Two profiles fit in one page of five; each row shows the message type, a range and the
        // transport name.
        String body = ok("MsgMessageTransport.jsp?ActionXMLFile=adminconsole.MsgMessageTransport&startindex=0&listsize=5");
        assertTrue(body.contains("data-pages=\"1\" data-rows=\"2\""));
        assertTrue(body.contains(">OrderNotice</a></td>\n<td class=\"list_info\">1 - 5</td>\n"
                + "<td class=\"list_info\">Mail</td>"));
        assertTrue(body.contains(">Reset</a></td>\n<td class=\"list_info\">0 - 9</td>\n"
                + "<td class=\"list_info\">Queue</td>"));
        // Store 3 has no message types, so the list is replaced by the not-available message.
        assertTrue(ok("MsgMessageTransport.jsp?ActionXMLFile=adminconsole.MsgMessageTransport&startindex=0&listsize=5"
                + "&storeId=3").contains("\nMessaging msg type no avail\n"));
    }

    @Test
    void messagingPanelsOfferWhatTheStoreCanUse() throws Exception {
        // profile_keys holds "type,transport" pairs; the pair '100,1' is not listed, transport 2
        // is preselected and Fax is not offered.
        String wizard = ok("MsgMessageTransportWizard.jsp?store_id=1&profile_id=1&msgtype_id=100&transport_id=2");
        assertTrue(wizard.contains(" profile_keys[0] = '101,2';"));
        assertFalse(wizard.contains("'100,1'"));
        assertTrue(wizard.contains("<option value=\"2\" SELECTED >\nQueue\n"));
        assertFalse(wizard.contains("Fax"));
        // profile_id=-1 offers message type 101 as an option.
        assertTrue(ok("MsgMessageTransportWizard.jsp?store_id=1&profile_id=-1").contains("<option value=\"101\">\nReset\n"));
        String stores = ok("MsgStoreTransport.jsp?ActionXMLFile=adminconsole.MsgStoreTransport&startindex=0&listsize=5");
        assertTrue(stores.contains(">Queue</a></td>\n<td class=\"list_info\">Queues</td>\n"
                + "<td class=\"list_info\">Messaging transport status inactive text</td>"));
        String add = ok("MsgStoreTransportAdd.jsp?ActionXMLFile=adminconsole.MsgStoreTransport&store_id=1");
        assertTrue(add.contains("\n0\n4\n0\n0\n0\nFile\n"));
        String config = ok("MsgStoreTransportConfig.jsp?store_id=1&transport_id=1");
        // Without profile_id only the transport's CSEDITATT attributes are written; with a profile
        // the ISEDITATT attributes, such as recipient, are added and handed to the parent frame.
        assertTrue(config.contains("CSEDITATT.host.cseditatt_id = \"1\";"));
        assertFalse(config.contains("recipient"));
        String profile = ok("MsgStoreTransportConfig.jsp?store_id=1&transport_id=1&profile_id=1");
        assertTrue(profile.contains("ISEDITATT.recipient.iseditatt_id = \"2\";"));
        assertTrue(profile.contains("parent.put('ISEDITATT', ISEDITATT);"));
        // The message parameter is written into the page; without it, under empty data, that text
        // does not appear.
        assertTrue(ok("MsgMessagingSystemResponse.jsp?message=Transport+failed").contains("\nTransport failed\n"));
        assertFalse(withEmptyData("MsgMessagingSystemResponse.jsp").contains("Transport failed"));
    }

    @Test
    void schedulerListsTheJobRunsInTheCriteria() throws Exception {
        String list = "SchedulerMain.jsp?ActionXMLFile=adminconsole.SchedulerMain&startindex=0&listsize=5";
        // orderby=start sets the sort link, and job 1001 (unique=0) must come before job 1002
        // (unique=1) in the body.
        String body = ok(list + "&orderby=start");
        assertTrue(body.contains("javascript:parent.sortList('start');"));
        int first = body.indexOf("jobId=1001&amp;unique=0");
        assertTrue(first > 0 && body.indexOf("jobId=1002&amp;unique=1") > first);
        assertTrue(body.contains(">Newsletter</a></td>\n<td class=\"list_info\">Inactive</td>\n"
                + "<td class=\"list_info\">Error</td>"));
        assertTrue(body.contains("<td class=\"list_info\">Broadcast</td>"));
        // The %20 in each date encodes the space between date and time; only one job run falls
        // inside these May dates.
        String criteria = ok(list + "&startDateCriteria=2024-05-02%2000:00:00&endDateCriteria=2024-05-31%2000:00:00");
        assertTrue(criteria.contains("data-rows=\"1\""));
        assertTrue(criteria.contains(">Newsletter</a>"));
        // A start date that cannot be parsed shows the invalid-date message instead of a list.
        assertTrue(ok(list + "&startDateCriteria=May").contains("\nScheduler invalid start date criteria\n"));
        // The store scheduler lists two runs and leaves out the Newsletter job.
        String store = ok("StoreSchedulerMain.jsp?ActionXMLFile=adminconsole.SchedulerMain&startindex=0&listsize=5");
        assertTrue(store.contains("data-rows=\"2\""));
        assertFalse(store.contains("Newsletter"));
        // Editing job 1001 prefills its name, options and parameters.
        String edit = ok("SchedulerAddBroadcast.jsp?jobId=1001");
        assertTrue(edit.contains("\nCleanup\n<option value='Cleanup'>\n"));
        assertTrue(edit.contains("\ndays=30\n") && edit.contains("\nScheduler name caption\n20<"));
        // pathInfo preselects the job type, and with RESULTPAGE=YES the message parameter is
        // shown.
        String add = ok("SchedulerAddBroadcast.jsp?pathInfo=Newsletter&RESULTPAGE=YES&message=Transport+failed");
        assertTrue(add.contains("<option value='Newsletter' SELECTED>"));
        assertTrue(add.contains("\nTransport failed\n"));
    }

    @Test
    void loggingPagesPlaceEachComponentByItsState() throws Exception {
        String components = ok("ComponentControl.jsp");
        // Each component is placed in the excluded or included list by its state: Catalog excluded
        // and Order included here, the other way round on the trace page.
        assertTrue(components.contains("excludedApps.options[0] = new Option(\"Catalog\", \"CAT\", false, false);"));
        assertTrue(components.contains("includedApps.options[0] = new Option(\"Order\", \"ORD\", false, false);"));
        String log = ok("LogControl.jsp");
        assertTrue(log.contains("\nERROR=\n0\n"));
        assertTrue(log.contains("\n0\n0\nERROR\n"));
        assertTrue(log.contains("\nINFO\n1\nINFO\n"));
        String trace = ok("TraceControl.jsp");
        assertTrue(trace.contains("includedApps.options[0] = new Option(\"Catalog\", \"0\", false, false);"));
        assertTrue(trace.contains("excludedApps.options[0] = new Option(\"Order\", \"0\", false, false);"));
        // With empty data the log page shows the no-severity message.
        assertTrue(withEmptyData("LogControl.jsp").contains("\nLog severity no avail\n"));
    }

    @Test
    void paymentServerFramesPointAtThePaymentServer() throws Exception {
        // Every payment server frame page must write the same server address and path; the page
        // name is the failure message so a failing frame is named.
        for (String page : new String[] {"PMServer", "PMCassettes", "PMMerchants", "PMTrace", "PMUsers"}) {
            String body = ok(page + ".jsp");
            assertTrue(body.contains("\nhttp://pm.test\n/pay\n"), page);
            assertFalse(body.contains("PM system not available"), page);
        }
        // With empty data the first frame shows the not-available message and writes the literal
        // text null.
        String unavailable = withEmptyData("PMServer.jsp");
        assertTrue(unavailable.contains("\nPM system not available\n"));
        assertTrue(unavailable.contains("\nnull\n"));
    }

    @Test
    void performanceFilterReadsTheSearchString() throws Exception {
        // The filter is rebuilt from searchString and sortField: the assertion expects a_b and xy
        // in two of the fields, with hit count and descending checked.
        String body = ok("PerfStatFilter1.jsp?XMLFile=adminconsole.PerfMonitor&sortField=-3&searchString=uc_3_a_b0_2_xy");
        assertTrue(body.contains("\nchecked\nPerf URL\na_b\nPerf VIEW\nchecked\nPerf CMD\nxy\n"));
        assertTrue(body.contains("\n checked\nPerf col hit count\n"));
        assertTrue(body.contains("\n checked\nPerf descend\n"));
        // A searchString holding only its first part makes the page fail with 500.
        assertEquals(500, status("PerfStatFilter1.jsp?XMLFile=adminconsole.PerfMonitor&sortField=1&searchString=uc"));
    }

    @Test
    void performanceMonitorShowsItsState() throws Exception {
        // With empty data the monitor page shows its two remarks instead of its state.
        assertTrue(ok("perfmon.jsp?XMLFile=adminconsole.PerfMonitor").contains("\nadminconsole.PerfMonitor\n60\n"));
        assertTrue(withEmptyData("perfmon.jsp?XMLFile=adminconsole.PerfMonitor")
                .contains("\nPerf remark 1a\nPerf remark 1b\n"));
        // rfshrate is written back, and the servlet path is written URL-encoded.
        String monitor = ok("PerfStatMon1.jsp?XMLFile=adminconsole.PerfMonitor&rfshrate=2500");
        assertTrue(monitor.contains("\n%2Fwebapp%2Fwcs%2Ftools%2Fservlet%2F\n"));
        assertTrue(monitor.contains("\nchecked\nPerf clone support\n2500\n"));
        String buttons = ok("PerfStatBtn1.jsp?XMLFile=adminconsole.PerfMonitor");
        assertTrue(buttons.contains("function ResetAction() {\n  document.resetForm.cmd.value=\"reset\";"));
        assertTrue(buttons.contains("value='Perf btn refresh' name='RefreshButton'"));
        // No spacer button is written among the buttons.
        assertFalse(buttons.contains("spaceButton"));
        String status = ok("PerfStatList.jsp?XMLFile=adminconsole.PerfMonitor");
        assertTrue(status.contains("\nPerf counter status\nPerf status on\nPerf clone status\nPerf status on\n"
                + "Perf refresh rate\n5000\n"));
    }

    @Test
    void performanceSearchListsTheCountersOfTheCheckedTypesByTheSortColumn() throws Exception {
        // The search parameters come as one underscore-joined string; the URL counter must come
        // before OrderCmd, and HomeView must not be listed.
        String body = ok("PerfStatList.jsp?cmd=search&searchString=-3_uc_0_0_0_adminconsole.PerfMonitor");
        assertTrue(body.contains("/shop/Home<sup><small>Perf URL</small></sup></td>"));
        assertTrue(body.contains("\n5\n4\n60\n10:15:30\n50\n40\n60\n200\n8.16\n"));
        assertTrue(body.indexOf("/shop/Home") < body.indexOf("OrderCmd<sup>"));
        assertFalse(body.contains("HomeView"));
    }

    @Test
    void ruleServicesListTheStoresServicesAndTheirClones() throws Exception {
        // From row 1 only Promote is shown, with row style list_row2; its path gets a <WBR> after
        // each slash so it can wrap.
        String body = ok("RuleDynamicList.jsp?ActionXMLFile=adminconsole.RuleDynamicList&startindex=1&listsize=5");
        assertTrue(body.contains("\nlist_row2\nPromote&/r/b.prj&2&60\nPromote\n/<WBR>r/<WBR>b.prj\n2\n60\n"));
        assertFalse(body.contains("Recommend&"));
        // Backslashes in a Windows-style path get the same <WBR> breaks.
        assertTrue(ok("RuleDynamicList.jsp?ActionXMLFile=adminconsole.RuleDynamicList")
                .contains("c:\\<WBR>rules\\<WBR>a.prj"));
        // Store 2 has no rule services, so the empty-list message is shown.
        assertTrue(ok("RuleDynamicList.jsp?ActionXMLFile=adminconsole.RuleDynamicList&storeId=2")
                .contains("\nEmpty list message\n"));
        // Each clone of the service gets a row with its state; a service without clones shows the
        // no-reports message.
        String status = ok("ViewStatusList.jsp?ActionXMLFile=adminconsole.ViewStatusList&rsname=Recommend");
        assertTrue(status.contains("\nRecommend\nclone1\nRunning\n"));
        assertTrue(status.contains("\nRecommend\nclone2\nStopped\n"));
        assertTrue(ok("ViewStatusList.jsp?ActionXMLFile=adminconsole.ViewStatusList&rsname=Promote")
                .contains("\nNo clone reports message\n"));
    }

    @Test
    void consoleLogonAndUserFramesOpenTheConsolesPages() throws Exception {
        // The ../common/ prefix leaves the console directory for the shared tool pages, which are
        // driven by the XMLFile parameter.
        String logon = ok("../common/ToolsLogon.jsp?XMLFile=adminconsole.AdminConsoleLogon");
        assertTrue(logon.contains("\nAdmin console logon title\n"));
        assertTrue(logon.contains("\nslurl\n../adminconsole/SiteStoreSelection.jsp\nmcurl\n../adminconsole/adminhome.jsp\n"));
        String wizard = ok("../common/Wizard.jsp?XMLFile=adminconsole.UserWizard");
        // The user wizard's pages include UserContact.jsp but not UserRoles.jsp or UserMbrGrp.jsp;
        // the roles page opens through the dialog instead.
        assertTrue(wizard.contains("page['url'] = 'UserContact.jsp';"));
        assertFalse(wizard.contains("UserRoles.jsp") || wizard.contains("UserMbrGrp.jsp"));
        String roles = ok("../common/Dialog.jsp?XMLFile=adminconsole.UserRoles&memberId=21");
        assertTrue(roles.contains("\nRoles\n") && roles.contains("page['url'] = 'UserRoles.jsp';"));
    }
}
