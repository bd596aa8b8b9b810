/*
 * Drives the collaboration workspace pages, live-help login and registration, the store archive
 * and publishing pages, the store profile lists and the flexible flow panel through WebApp.get,
 * and checks each status and fragments of each body. The class reads devtools-data.properties,
 * which is set before its tests and replaced by useData(null) after them. bodyWithoutData swaps in
 * empty-data.properties for a single request and puts the class data back in a finally block.
 * Pages expected to load go through body, which fails on any status but 200, while status returns
 * the raw code for pages expected to fail with 500.
 */
package tools.devtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/**
 * Collaborative workspaces, live help, store archives and publishing, the store profile and the
 * flexible flow.
 */
class CollaborationAndDevToolsTest {

    /**
     * Query suffix for the first page of up to ten rows with an empty error status. Dropping the
     * paging values makes the workspace list fail with 500, while the error status alone can be
     * left out.
     */
    private static final String LIST = "&startindex=0&listsize=10&SubmitErrorStatus=";

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("devtools-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /** The page's body, with the blank lines between its fragments dropped. */
    private static String body(String path) throws Exception {
        Page page = WebApp.get("/tools/" + path);
        assertEquals(200, page.status, path + ": " + page.body);
        // Runs of newlines collapse to one, so fragments list values on single lines even where
        // the page left blank lines.
        return page.body.replaceAll("\n+", "\n");
    }

    private static int status(String path) throws Exception {
        return WebApp.get("/tools/" + path).status;
    }

    /** The body of the page run on no stand-in data. */
    private static String bodyWithoutData(String path) throws Exception {
        WebApp.useData("empty-data.properties");
        try {
            return body(path);
        } finally {
            WebApp.useData("devtools-data.properties");
        }
    }

    @Test
    void workspaceListShowsEachWorkspaceWithTheUsersRights() throws Exception {
        String list = body("collaboration/CollaborationList.jsp?orderby=name&userId=3" + LIST);
        assertTrue(list.contains("\nname\n3\n"));
        // Three workspaces fit on one page of up to ten.
        assertTrue(list.contains("data-pages=\"1\" data-rows=\"3\""));
        assertTrue(list.contains("<th class=\"list_header_sorted\"><a href=\"javascript:parent.sortList('name');\">"));
        // Each row's field name joins id, name and a per-user flag with |. User 3 gets true only
        // on workspace 13, while user 1 gets it on workspace 12.
        assertTrue(list.contains("name=\"12|Acme Contract|false\""));
        assertTrue(list.contains("name=\"13|Budget|true\""));
        assertTrue(list.contains("name=\"11|Spring &lt;Catalog&gt;|false\""));
        // Names are HTML-escaped both in the field name and in the link text.
        assertTrue(list.contains("openCollaborationSpaceById('11')\">Spring &lt;Catalog&gt;</a>"));
        // The creation time uses the US medium-date, short-time format, built here so it matches
        // the running JDK.
        assertTrue(list.contains("<td class=\"list_info\">jdoe</td>\n<td class=\"list_info\">"
                + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.US)
                        .format(Timestamp.valueOf("2004-02-15 14:00:00")) + "</td>"));
        assertTrue(list.contains("<td class=\"list_info\">asmith</td>"));
        // Name order puts workspace 12 before 13 and 13 before 11.
        assertTrue(list.indexOf("12|") < list.indexOf("13|") && list.indexOf("13|") < list.indexOf("11|"));
        assertFalse(list.contains("Collaboration list empty"));
    }

    @Test
    void workspaceListPagesSortsAndReportsErrors() throws Exception {
        assertTrue(body("collaboration/CollaborationList.jsp?orderby=name&userId=1" + LIST)
                .contains("name=\"12|Acme Contract|true\""));
        // Ordered by creation date with two rows per page, the three workspaces make two pages,
        // and startindex=2 leaves only the third one, Budget, on the page.
        String last = body("collaboration/CollaborationList.jsp?orderby=createdate&startindex=2&listsize=2"
                + "&SubmitErrorStatus=It's");
        assertTrue(last.contains("data-pages=\"2\" data-rows=\"3\""));
        assertTrue(last.contains("list_header_sorted\"><a href=\"javascript:parent.sortList('createdate');"));
        assertTrue(last.contains("name=\"13|Budget|"));
        assertFalse(last.contains("Acme Contract|") || last.contains("Spring &lt;Catalog&gt;|"));
        // The error status text is backslash-escaped for JavaScript.
        assertTrue(last.contains("\nIt\\'s\n"));
        assertTrue(body("collaboration/CollaborationList.jsp?orderby=name&startindex=0&listsize=10")
                .contains("name=\"13|Budget|"));
        assertTrue(body("collaboration/CollaborationList.jsp?userId=3" + LIST).contains("name=\"13|Budget|"));
        // Without startindex and listsize the page fails, and it also fails for an unknown user.
        assertEquals(500, status("collaboration/CollaborationList.jsp?orderby=name&SubmitErrorStatus="));
        assertEquals(500, status("collaboration/CollaborationList.jsp?orderby=name&userId=9" + LIST));
    }

    @Test
    void workspaceDialogCreatesOrChangesAWorkspace() throws Exception {
        // An empty collabId opens the dialog for a new workspace, and user 2 is offered the
        // account list and each template.
        String create = body("collaboration/CollaborationDialog.jsp?collabId=&userId=2");
        assertTrue(create.contains("\nNorthwind Inc.\n1\nAcme Ltd.\n2\n"));
        assertTrue(create.contains("\n0\n0\nProject\nProject\n0\nProject\nProject\n"
                + "1\n1\nNegotiation\nNegotiation\n1\nNegotiation\nNegotiation\ntrue\n"));
        assertTrue(create.contains("\nCollaboration dialog new title\n"));
        // An existing workspace shows its id and state, with the template and account as fixed
        // labels and no choice lists.
        String change = body("collaboration/CollaborationDialog.jsp?collabId=12&userId=2");
        assertTrue(change.contains("\n12\nNegotiating\n"));
        assertTrue(change.contains("\nCollaboration dialog template label\nNegotiation\n"
                + "Collaboration dialog account label\nAcme\n"));
        assertFalse(change.contains("Northwind Inc.") || change.contains("Project"));
        // User 3 gets no account list, and the trailing flag is false.
        String plain = body("collaboration/CollaborationDialog.jsp?collabId=&userId=3");
        assertTrue(plain.contains("\nNegotiation\nfalse\n"));
        assertFalse(plain.contains("Northwind Inc.") || plain.contains("Collaboration dialog account list"));
        assertEquals(500, status("collaboration/CollaborationDialog.jsp"));
    }

    @Test
    void membersListShowsTheWorkspacesMembersAndTheirRoles() throws Exception {
        String members = body("collaboration/CollaborationMembersList.jsp?collabId=11&orderby=name&userId=2" + LIST);
        // The header values are the workspace id, the sort column and the member count.
        assertTrue(members.contains("\n11\nname\n3\n"));
        // The last flag is false for user 2 and true for user 1, as the next test checks.
        assertTrue(members.contains("\n11\n11\nfalse\n"));
        // Each member's field name joins a directory name, a role number and the logon id with |.
        assertTrue(members.contains("name=\"uid=admin,o=Root|2|admin\""));
        assertTrue(members.contains("changeMemberById('uid=jdoe,o=Acme|0|jdoe')\">jdoe</a></td>\n"
                + "<td class=\"list_info\">John</td>\n<td class=\"list_info\">Doe</td>\n"
                + "<td class=\"list_info\">Author</td>"));
        assertTrue(members.contains("<td class=\"list_info\">Smith</td>\n<td class=\"list_info\">Reader</td>"));
        assertTrue(members.contains("name=\"uid=asmith,o=O&#39;Neil|1|asmith\""));
        // In the field name the apostrophe is the entity &#39;; inside the javascript call a
        // backslash also precedes that entity.
        assertTrue(members.contains("changeMemberById('uid=asmith,o=O\\&#39;Neil|1|asmith')"));
        assertTrue(members.contains("<td class=\"list_info\">Admin</td>\n<td class=\"list_info\">Manager</td>"));
    }

    @Test
    void membersListFollowsTheManagerTheNameOrderAndAnEmptyWorkspace() throws Exception {
        assertTrue(body("collaboration/CollaborationMembersList.jsp?collabId=11&orderby=role&userId=1" + LIST)
                .contains("\n11\n11\ntrue\n"));
        String japanese = body("collaboration/CollaborationMembersList.jsp?collabId=11&orderby=lastname"
                + "&locale=ja_JP" + LIST);
        assertTrue(japanese.contains("<td class=\"list_info\">Doe</td>\n<td class=\"list_info\">John</td>"));
        assertTrue(japanese.indexOf("Collaboration last name heading") < japanese.indexOf("Collaboration first name"));
        // An empty collabId becomes -1, with zero members and the empty-list message.
        String none = body("collaboration/CollaborationMembersList.jsp?collabId=&orderby=name&userId=3" + LIST);
        assertTrue(none.contains("\n-1\nname\n0\n"));
        assertTrue(none.contains("\nCollaboration members list empty\n"));
    }

    @Test
    void memberSearchFindsOnePageOfUsers() throws Exception {
        String found = body("collaboration/CollaborationMembersSearchResults.jsp?ActionXMLFile="
                + "collaboration.CollaborationMembersSearchResults&startindex=0&listsize=2&logonid=&firstName="
                + "&lastName=&account=&collabId=11&orderby=LASTNAME&userId=1");
        assertTrue(found.contains("\nadmin\n1\njdoe\n2\nen_US\n11\n"));
        // Four matches at two per page make two pages, and the user missing from this page sits on
        // page two.
        assertTrue(found.contains("data-pages=\"2\" data-rows=\"4\">Collaboration cust search result BCT</div>"));
        assertTrue(found.contains("<input type=\"checkbox\" name=\"jdoe\"></td>\n<td class=\"list_info\">jdoe</td>\n"
                + "<td class=\"list_info\">John</td>\n<td class=\"list_info\">Doe</td>"));
        assertFalse(found.contains("asmith"));
        assertTrue(found.endsWith("\n4\n</body></html>\n"));
    }

    @Test
    void memberSearchShowsDirectoryNamesKeepsToTheAccountAndFindsNone() throws Exception {
        String search = "collaboration/CollaborationMembersSearchResults.jsp?startindex=0&listsize=10&orderby=LOGONID";
        // A match found only in the directory is named by its directory name rather than by a
        // number.
        String directory = body(search + "&lastName=w&collabId=11&userId=1");
        assertTrue(directory.contains("name=\"uid=bwong,o=Northwind\"></td>\n<td class=\"list_info\">bwong</td>"));
        // For workspace 12 and user 2, only users of the workspace's account are found.
        String account = body(search + "&collabId=12&userId=2");
        assertTrue(account.contains("\nasmith\n3\njdoe\n2\nen_US\n"));
        assertFalse(account.contains("admin") || account.contains("bwong"));
        String none = body(search + "&lastName=Zz&collabId=11&userId=1&locale=ja_JP");
        assertTrue(none.contains("\nCollaboration no customers to list\n0\n"));
        assertTrue(none.indexOf("Collaboration last name heading") < none.indexOf("Collaboration first name heading"));
    }

    @Test
    void workspaceDialogsCarryTheMemberTheNameOrderAndTheMessages() throws Exception {
        assertTrue(body("collaboration/CollaborationMembersDialog.jsp?memberId=uid%3Djdoe%2Co%3DAcme&role=%3C0%3E"
                + "&collabId=11").contains("\n\\u003c0\\u003e\nuid=jdoe,o=Acme\n\\u003c0\\u003e\n11\n"));
        assertTrue(body("collaboration/CollaborationMembersSearchDialog.jsp?collabId=11")
                .contains("\n11\nCollaboration cust search result BCT\nfirst last\n"));
        // Without collabId the page prints null, and for ja_JP it uses last-name-first order.
        assertTrue(body("collaboration/CollaborationMembersSearchDialog.jsp?locale=ja_JP")
                .contains("\nnull\nCollaboration cust search result BCT\nlast first\n"));
        assertTrue(body("collaboration/CollaborationCommon.jsp")
                .contains("\ncollaborationErrorLDAPDown\nCollaboration error LDAP down\n"));
    }

    @Test
    void liveHelpLoginStartsTheAgentsChat() throws Exception {
        String login = body("collaboration/LiveHelpLogin.jsp?userId=2&storeId=1");
        // The agent's name is HTML-escaped and is followed by its token and the applet path.
        assertTrue(login.contains("\nCust care title\n&lt;jdoe&gt;\njdoe-token\n/chat/applets\n"));
        assertTrue(body("collaboration/LiveHelpLogin.jsp?userId=3").contains("\nasmith\nasmith&amp;1\n"));
        assertTrue(login.contains("\n1_store\n1_store\n1\n-1\nen_US\n1_store_queue\nqueue\ncustomer\n3\n-1002\n"
                + "chat.example\n"));
        // The cart URL keeps a placeholder for the customer id.
        assertTrue(login.contains(
                "/webapp/wcs/tools/servlet/RetrieveShoppingCartCmd?storeId=1&userId=$(ATTR_CUSTOMER_ID)\n"));
    }

    @Test
    void liveHelpRegistersAgentsAndShowsTheShopper() throws Exception {
        assertTrue(body("collaboration/LiveHelpRegistration.jsp?memberId=2")
                .contains("\n/chat/register\n&lt;jdoe&gt;\njdoe-token\n"));
        assertTrue(body("collaboration/LiveHelpRegistration.jsp?memberId=3").contains("\nasmith\nasmith&amp;1\n"));
        // An unknown member id is echoed, escaped, in the not-found message, and an empty one
        // gives Id missing.
        assertTrue(body("collaboration/LiveHelpRegistration.jsp?memberId=%3C3%3E")
                .contains("\nUser &lt;3&gt; not found\n"));
        assertTrue(body("collaboration/LiveHelpRegistration.jsp?memberId=").contains("\nId missing\n"));
        assertTrue(body("collaboration/LiveHelpProcessing.jsp").contains("\nAgent launch msg\n"));
        // On the empty data the processing page reports that the chat server is not enabled.
        assertTrue(bodyWithoutData("collaboration/LiveHelpProcessing.jsp").contains("\nChat server not enabled\n"));
        assertTrue(body("collaboration/LiveHelpCommon.jsp").startsWith("<html><body>"));
        assertTrue(body("collaboration/ShoppingCartLivehelpView.jsp?ShoppingCartInformation=a'b&Title=Cart")
                .contains("\na\\'b\nRetrieve shoppingcart table order item quantity\n"));
        assertTrue(body("collaboration/UserInfoLiveView.jsp?UserInformation=x&Title=T")
                .contains("\nx\n-1\nRetrieve shopper profile table user order history date\n"));
        assertEquals(500, status("collaboration/UserInfoLiveView.jsp"));
    }

    @Test
    void sarListShowsEachArchivesPublishingStatus() throws Exception {
        String list = body("devtools/SarList.jsp");
        assertTrue(list.contains("/wcs/tools/css/tools.css\n5\n"));
        assertTrue(list.contains("ToolTech.sar</td>\n<td class=\"list_info\">ToolTech</td>\n"
                + "<td class=\"list_info\">Status complete</td>"));
        // A failed status links to the help window.
        assertTrue(list.contains("<td class=\"list_info\"><a href=\"javascript:helpwindow();\">Status fail</a></td>"));
        assertTrue(list.contains("B2B</td>\n<td class=\"list_info\">Status unknown</td>"));
        assertTrue(list.contains("Running</td>\n<td class=\"list_info\">Status run</td>"));
        // A status without a label is printed as its raw value.
        assertTrue(list.contains("Odd</td>\n<td class=\"list_info\">r</td>"));
    }

    @Test
    void storeIsCreatedFromASampleAndPublished() throws Exception {
        String create = body("devtools/CreateSARForm.jsp");
        // Samples are written into a JavaScript array, each with its name and group.
        assertTrue(create.contains("samples[1] = { name: 'B2B.sar', group: 'Business' };"));
        assertTrue(create.contains("<option value=\"7001\">Acme</option>"));
        // Each group appears once as an option, with & escaped.
        assertTrue(create.contains("\n<option value=\"Consumer\">Consumer</option>\n"
                + "<option value=\"Business\">Business</option>\n"
                + "<option value=\"Gifts &amp; Cards\">Gifts &amp; Cards</option>\nButton preview\n"));
        assertTrue(body("devtools/PublishDialogForm.jsp").contains("\nDeploy title\nDeploy instr 1\n"));
        String summary = body("devtools/PublishSummary.jsp?SARFilename=Consumer.sar");
        // The publish status bean for the named archive is written out as JavaScript assignments.
        assertTrue(summary.contains("statusBean.status = 'RF';\nstatusBean.user = 'admin';\n"));
        assertTrue(summary.contains("errBean.reason = 'Directory exists';\n"));
        assertTrue(summary.contains("\nDeploy summary web app prompt\n/webapp/stores\n"));
        String none = body("devtools/PublishSummary.jsp");
        // Without SARFilename the bean fields print as the JavaScript literal null.
        assertTrue(none.contains("statusBean.status = null;") && none.contains("errBean.reason = null;"));
        assertTrue(body("devtools/PublishSummaryRedirect.jsp").startsWith("<html><body>"));
    }

    @Test
    void storeFilesCatalogTemplatesAndStoresAreListed() throws Exception {
        String assets = body("devtools/StoreFileAssets.jsp?FinishMessage=Done&message=Upload+%3Cfailed%3E");
        // The message parameter is escaped before it is shown.
        assertTrue(assets.contains("\nUpload &lt;failed&gt;\nSfa title\n"));
        assertTrue(assets.contains("\nDone\n"));
        assertFalse(body("devtools/StoreFileAssets.jsp").contains("Upload &lt;"));
        // Template rows alternate list_row2 and list_row1, and each is followed by its index from
        // 0 to 3.
        assertTrue(body("devtools/CatalogTemplate.jsp").contains("\nlist_row2\nItementry\n0\n"
                + "list_row1\nProductentry\n1\nlist_row2\nPackageentry\n2\nlist_row1\nBundleentry\n3\n"));
        String stores = body("devtools/stores/StoreList.jsp");
        assertTrue(stores.contains("\n2\nStores configure\n\\webapp\\stores\n"));
        assertTrue(stores.contains("<td class=\"list_info\">Tenth Store</td>\n<td class=\"list_info\">Seller</td>\n"
                + "<td class=\"list_info\">Tenth</td>\n</tr>\n10\nTenth Store\n"));
        assertTrue(stores.contains("name=\"2\" onclick=\"check(this);parent.setChecked();\""));
    }

    @Test
    void storeProfileOffersTheLanguagesAndCurrencies() throws Exception {
        String info = body("devtools/storeinfo.jsp");
        // The backreference \1 requires the ID line and the locale line to share the same array
        // index, whatever position the language holds.
        assertTrue(info.matches("(?s).*langID\\[(\\d)\\]='-10';\nlangLocale\\[\\1\\]='ja_JP';.*"));
        assertTrue(info.matches("(?s).*langDescID\\[(\\d)\\]='-1';\nlangDesc\\[\\1\\]='English';.*"));
        assertTrue(info.contains("]='N\\'Ko';"));
        String contact = body("devtools/contactInfo.jsp");
        assertTrue(contact.matches("(?s).*langID\\[(\\d)\\]='-1';\nlangLocale\\[\\1\\]='en_US';.*\nContact info\n.*"));
        assertTrue(contact.contains("]='N\\'Ko';"));
        String languages = body("devtools/language.jsp");
        assertTrue(languages.matches(
                "(?s).*AllLangIDList\\[(\\d)\\] ='-10';\nAllLangLocaleList\\[\\1\\] ='ja_JP';\n"
                + "AllLangDescripList\\[\\1\\] ='Japanese';.*"));
        assertTrue(languages.contains("] ='N\\'Ko';"));
        String currencies = body("devtools/currency.jsp");
        assertTrue(currencies.matches("(?s).*AllCurrList\\[(\\d)\\] ='EUR';\nAllCurrDescripList\\[\\1\\] ='Euro';.*"));
        assertTrue(currencies.contains("] ='Cote d\\'Ivoire franc';"));
        assertTrue(body("devtools/Home.jsp").contains("\nSAR list title</body></html>"));
    }

    @Test
    void languageSelectionOpensTheToolsTheUserMayUse() throws Exception {
        String allowed = body("devtools/LanguageSelection.jsp?mcurl=/tools/start&userId=1");
        // User 1 may use the tools: the flag is true, the URL is echoed and the logon instructions
        // are joined by <P>.
        assertTrue(allowed.contains("\ntrue\n/tools/start\nBannerheading\n"
                + "Post logon instr 1<P>Post logon instr 2<P>"));
        // User 2 is refused. The URL is backslash-escaped, and langId -10, which the store profile
        // pairs with ja_JP, brings in the double-byte stylesheet.
        String denied = body("devtools/LanguageSelection.jsp?mcurl=a'b&userId=2&langId=-10");
        assertTrue(denied.contains("\nfalse\na\\'b\nBannerheading\nPost logon no access\n"));
        assertTrue(denied.contains("tools_dbcs.css"));
        assertEquals(500, status("devtools/LanguageSelection.jsp"));
    }

    @Test
    void flexibleFlowPanelShowsTheStoresFeatures() throws Exception {
        String panel = body("devtools/flexflow/panel.jsp?XMLFile=devtools.flexflow.ShoppingFlow&storeId=1");
        // Store 1 has the wish list enabled and quick order not, so only the first box is checked.
        assertTrue(panel.contains("\n<h1>Shopping flow title</h1>\n<input type=\"checkbox\" name=\"WishList\" checked>"
                + " Wish list label<br>\n<input type=\"checkbox\" name=\"QuickOrder\"> Quick order label<br>\n"));
        assertFalse(body("devtools/flexflow/panel.jsp?XMLFile=devtools.flexflow.ShoppingFlow&storeId=2")
                .contains("checked"));
        assertTrue(body("devtools/flexflow/redirect.jsp?XMLFile=devtools.flexflow.ShoppingFlow&id=1")
                .contains("\ndevtools.flexflow.ShoppingFlow\n1\n"));
        // With an Error parameter the escaped error and its message are shown, and XMLFile is not
        // echoed.
        String error = body("devtools/flexflow/redirect.jsp?Error=It's&XMLFile=x");
        assertTrue(error.contains("\nIt\\'s\nStore not configurable\n") && !error.contains("\nx\n"));
        assertTrue(body("devtools/flexflow/flexflow.jsp").startsWith("<html><body>"));
    }

    @Test
    void liveHelpRegistrationDialogOpensTheCollaborationPage() throws Exception {
        // The dialog named by XMLFile shows the customer care title and points its page at the
        // registration page.
        String dialog = body("common/Dialog.jsp?XMLFile=livehelp.liveHelpRegistration&memberId=2");
        assertTrue(dialog.contains("\nCust care title\n"));
        assertTrue(dialog.contains("page['url'] = '../collaboration/LiveHelpRegistration.jsp';"));
    }
}
