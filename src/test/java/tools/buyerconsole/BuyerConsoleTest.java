/*
 * Exercises the buyer organization console's JSP pages, and two approval pages, through the shared
 * embedded server in WebApp. The class points the webapp at its own data file before the first
 * test and clears that setting after the last. Each test fetches a full path with ok, which
 * demands status 200, or with WebApp.get when a 500 is expected, and checks fragments of the body.
 * Unlike the administration console tests, ok keeps blank lines, so the expected fragments contain
 * the empty lines between values.
 */
package tools.buyerconsole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/**
 * The buyer organization console: its users, its organizations, the order approval summary, the
 * console home, and the approver search of approvals.
 */
class BuyerConsoleTest {

    /**
     * Runs once before any test, setting the commerce.data system property to this resource's file
     * path.
     */
    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("buyerconsole-data.properties");
    }

    /**
     * Clears commerce.data so classes that run later are back on the main data.
     */
    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /**
     * The failure message carries the path and the body, so a non-200 page shows which request
     * failed and what it returned.
     */
    private static String ok(String path) throws Exception {
        Page page = WebApp.get(path);
        assertEquals(200, page.status, path + "\n" + page.body);
        return page.body;
    }

    private static final String CONSOLE = "/tools/buyerconsole/";

    @Test
    void userWizardShowsTheUsersRegistrationAccountAndRequiredFields() throws Exception {
        String body = ok(CONSOLE + "BuyUserWizardPanel2.jsp?memberId=11"
                + "&ActionXMLFile=buyerconsole.BuyUserAppSumDialog");
        assertTrue(body.contains("parent.put(\"operation\", \"update\");"));
        assertTrue(body.contains("document.wizard1.title.value = \"Dr.\";"));
        // Blank lines are part of the match here, since this ok does not collapse them.
        assertTrue(body.contains("\n3\n0\n\n,street,state\n"));
        assertTrue(body.contains("\n3\nStrict policy\n\n4\nLoose policy\n"));
        assertTrue(body.contains("<i>\n\nFeb 1, 2024 \n08:00\n\n</i>"));
    }

    @Test
    void wizardForANewUserAsksForLogonAndPassword() throws Exception {
        String body = ok(CONSOLE + "BuyUserWizardPanel2.jsp");
        assertTrue(body.contains("parent.put(\"operation\", \"create\");"));
        assertTrue(body.contains("\nUser general logon id req\n\n\nUser general password req\n\n\n"
                + "User general confirmation req\n"));
        assertFalse(body.contains("User general registration"));
        // The de_DE locale makes the wizard panel fail with 500.
        assertEquals(500, WebApp.get(CONSOLE + "BuyUserWizardPanel2.jsp?locale=de_DE").status);
    }

    @Test
    void userRolesAndGroupsSplitWhatTheUserHasFromWhatIsOffered() throws Exception {
        // The user's roles come with the organizations that hold them; the organization name's
        // angle brackets are written as &lt; and &gt; in the HTML list.
        String roles = ok(CONSOLE + "BuyUserRoles.jsp?userId=10&memberId=11");
        assertTrue(roles.contains("\nPurchaser\nAcme Desk\n0\n0\n0\n-22\n71\n"));
        assertTrue(roles.contains("\nApprover\nAcme <Buyers>\n1\n1\n1\n-21\n70\n"));
        assertTrue(roles.contains("RoleArray[0].roleId ='-22';"));
        assertTrue(roles.contains("OrgArray[1].name ='Acme Desk';"));
        assertTrue(roles.contains("\n70\nAcme &lt;Buyers&gt;\n"));
        String groups = ok(CONSOLE + "BuyUserMbrGrp.jsp?userId=10&memberId=11");
        assertTrue(groups.contains("UserMGArray[0].name ='Desk crew - Acme Buyers';"));
        assertTrue(groups.contains("MGArray[1].name ='Night crew - Acme Desk';"));
        // Member 12 belongs to no group, so no UserMGArray is written and every group is offered
        // in MGArray.
        String none = ok(CONSOLE + "BuyUserMbrGrp.jsp?userId=10&memberId=12");
        assertTrue(none.contains("MGArray[2].mbrgrpId ='82';"));
        assertFalse(none.contains("UserMGArray"));
        // Without memberId the roles page returns 500.
        assertEquals(500, WebApp.get(CONSOLE + "BuyUserRoles.jsp?userId=10").status);
    }

    @Test
    void userSummaryJoinsTheRolesAndTheParentOrganization() throws Exception {
        // The summary joins the role names with ", " and shows the parent organization in italics.
        String body = ok(CONSOLE + "BuyUserAppSumDialog.jsp?userId=11");
        assertTrue(body.contains("\nUser general title\nDr.\n"));
        assertTrue(body.contains("<i>Acme Desk</i>"));
        assertTrue(body.contains("\nPurchaser, Approver\n"));
        assertTrue(body.contains("\nUser general registration\n\n<i>\n\nFeb 1, 2024 \n08:00\n"));
        // Without userId the role and department fields stay empty and no registration is shown.
        String none = ok(CONSOLE + "BuyUserAppSumDialog.jsp");
        assertTrue(none.contains("\nUser general roles\n\nUser general dept num\n"));
        assertFalse(none.contains("User general registration"));
    }

    @Test
    void userContactAddressAndProfileShowTheStoredValuesAndChoices() throws Exception {
        String contact = ok(CONSOLE + "BuyUserContact.jsp?memberId=11");
        assertTrue(contact.contains("\nwile@acme.example\n"));
        assertTrue(contact.contains("\nF1\nFax 1\n"));
        assertTrue(contact.contains("\nM\nMornings\n\nN\nNights\n"));
        String address = ok(CONSOLE + "BuyUserAddress.jsp?memberId=11");
        // Address lines that are not stored are written as the literal text null.
        assertTrue(address.contains("\n2 Cliff Road\nnull\nnull\nMesa\n"));
        String profile = ok(CONSOLE + "BuyUserBusinessProfData.jsp?nestMemberId=11");
        assertTrue(profile.contains("\n-3\nGerman\n"));
        assertTrue(profile.contains("\nUser admin parent org\nAcme Desk\n"));
        // An empty nestMemberId marks the parent organization as required and offers a Find
        // button.
        String noParent = ok(CONSOLE + "BuyUserBusinessProfData.jsp?nestMemberId=");
        assertTrue(noParent.contains("\nUser admin parent org req\nFind\n"));
    }

    @Test
    void findPagesShowTheAdministratorsOrganizationAndItsRoles() throws Exception {
        // The administrator's organization id is written just before the closing body tag.
        assertTrue(ok(CONSOLE + "BuyUserFind.jsp?userId=10").contains("\n70</body>"));
        String roles = ok(CONSOLE + "BuyUserFindData.jsp?nestOrgId=71");
        assertTrue(roles.contains("\n-22\nPurchaser\n\n-21\nApprover\n"));
    }

    @Test
    void organizationGeneralShowsTheNamesAndTheParent() throws Exception {
        String unit = ok(CONSOLE + "BuyOrgEntityGeneral.jsp?nestOrgEntityId=71");
        assertTrue(unit.contains("\nAcme Desk\n"));
        assertTrue(unit.contains("\nou=desk,o=acme\n"));
        assertTrue(unit.contains("\nOrg entity general parent org\nAcme &lt;Buyers&gt;\n"));
        String top = ok(CONSOLE + "BuyOrgEntityGeneral.jsp?nestOrgEntityId=70");
        assertTrue(top.contains("\nOrg entity general parent org\nOrg entity general none\n"));
        // An empty id and id 79 both give the creation form, with required short name and parent.
        for (String id : new String[] {"", "79"}) {
            String fresh = ok(CONSOLE + "BuyOrgEntityGeneral.jsp?nestOrgEntityId=" + id);
            assertTrue(fresh.contains("\nOrg entity general short name req\n"), id);
            assertTrue(fresh.contains("\nOrg entity general parent org req\nFind\n"), id);
        }
    }

    @Test
    void organizationRolesAndApprovalsSplitIntoAssignedAndAvailable() throws Exception {
        // Roles already held by organization 71 go to OrgRoleArray and the rest to RoleArray.
        String roles = ok(CONSOLE + "BuyOrgEntityRoles.jsp?memberId=71");
        assertTrue(roles.contains("RoleArray[0].roleId ='-20';"));
        assertTrue(roles.contains("OrgRoleArray[0].roleId ='-22';"));
        assertTrue(roles.contains("OrgRoleArray[1].roleId ='-21';"));
        // Approvals the organization uses go to OrgAppArray and the rest to AppArray; apostrophes
        // are backslash-escaped and no Segment entry appears.
        String approvals = ok(CONSOLE + "BuyOrgEntityApproval.jsp?orgEntityId=70");
        assertTrue(approvals.contains("OrgAppArray[0].name ='OrderProcess';\n"
                + "OrgAppArray[0].description ='Orders';\nOrgAppArray[0].role ='-21';"));
        assertTrue(approvals.contains("AppArray[0].name ='RFQResponse';\nAppArray[0].description ='Buyers\\' quotes';"));
        assertTrue(approvals.contains("AppArray[0].role ='-22';"));
        assertFalse(approvals.contains("Segment"));
        // Organization 71 has fewer approvals assigned, so RFQResponse sits at index 1 of the
        // offered list.
        String none = ok(CONSOLE + "BuyOrgEntityApproval.jsp?orgEntityId=71");
        assertTrue(none.contains("AppArray[1].name ='RFQResponse';"));
    }

    @Test
    void organizationAddressContactAndWizardShowTheStoredValues() throws Exception {
        String address = ok(CONSOLE + "BuyOrgEntityAddress.jsp?orgEntityId=70");
        assertTrue(address.contains("\n1 Anvil Way\nnull\nnull\nMesa\n"));
        assertTrue(ok(CONSOLE + "BuyOrgEntityAddress.jsp?orgEntityId=71").contains("\nDock\\'s Gate\nnull\n"));
        String contact = ok(CONSOLE + "BuyOrgEntityContact.jsp?orgEntityId=70");
        assertTrue(contact.contains("\nbuy@acme.example\n"));
        assertTrue(contact.contains("\nM\nMornings\n\nN\nNights\n"));
        String edit = ok(CONSOLE + "BuyOrgEntityWizard2.jsp?userId=10&orgEntityId=70");
        assertTrue(edit.contains("\nBuys anvils\nTools\nO\n\ntrue\ntrue\n"));
        // Without orgEntityId the wizard uses the userId's value for two fields and writes false
        // for both flags.
        assertTrue(ok(CONSOLE + "BuyOrgEntityWizard2.jsp?userId=10").contains("\n10\n10\n\nfalse\nfalse\n"));
    }

    @Test
    void orderSummaryShowsItemsTotalsPaymentAndBuyer() throws Exception {
        String body = ok(CONSOLE + "BuyOrderApprovalSummary.jsp?orderId=90");
        // An item row: name, part number, quantity, contract, price and further amounts in order.
        assertTrue(body.contains("\nAnvil\nANV-1\n3.0\nAnvil contract\n20.00\n4.0\n56.0\n"));
        assertTrue(body.contains("\nOrder level discount\n10.0\n"));
        assertTrue(body.contains("\n-6.50\n"));
        assertTrue(body.contains("\nGrand total\nEUR\n100.00\n"));
        assertTrue(body.contains("\nJun 5, 2024, 10:00 AM\n\nTRK-1\n\n\nFreight\n"));
        assertTrue(body.contains("separator\n\nPO-90\n"));
        assertTrue(body.contains("separator\nCard on contract\n"));
        // The card number is masked except for its last four digits.
        assertTrue(body.contains("separator\n************4444\n"));
        assertTrue(body.contains("separator\nPOSTALCODE MATCH\n"));
        assertTrue(body.contains("separator\n\nAcme &lt;Buyers&gt;\n"));
        // The given name comes before the family name by default; the next test checks that ja_JP
        // reverses them.
        assertTrue(body.indexOf("\nWile\n") < body.indexOf("\nCoyote\n"));
    }

    @Test
    void orderSummaryBranches() throws Exception {
        String japanese = ok(CONSOLE + "BuyOrderApprovalSummary.jsp?orderId=90&locale=ja_JP");
        assertTrue(japanese.indexOf("\nCoyote\n") < japanese.indexOf("\nWile\n"));
        // Order 91 has no known payment, so the unknown-payment and not-applicable texts replace
        // the card details.
        String open = ok(CONSOLE + "BuyOrderApprovalSummary.jsp?orderId=91");
        assertTrue(open.contains("separator\nJul 1, 2024, 9:00 AM\n"));
        assertTrue(open.contains("separator\nOrder summary det payment unknown\n"));
        assertTrue(open.contains("separator\nOrder summary det payment state not applicable\n"));
        assertFalse(open.contains("Order summary det credit card"));
        // An unknown order id and a missing orderId both end in status 500.
        assertEquals(500, WebApp.get(CONSOLE + "BuyOrderApprovalSummary.jsp?orderId=99").status);
        assertEquals(500, WebApp.get(CONSOLE + "BuyOrderApprovalSummary.jsp").status);
    }

    @Test
    void launchPageOpensTheConsoleForAUserWithAConsoleRole() throws Exception {
        // mcurl is cut at the question mark before being written back.
        String body = ok(CONSOLE + "BuyAdminConLaunched.jsp?userId=10&mcurl=/tools/ToolsUI?XMLFile=a.B");
        assertTrue(body.contains("\n/tools/ToolsUI\n\nMcltitle\nMessage 1\n"));
        assertFalse(body.contains("ErrorCode"));
    }

    @Test
    void launchPageSendsAUserWithoutConsoleRoleToTheLogon() throws Exception {
        // User 12 has no console role, so the page points to the console logon with ErrorCode=5001
        // and shows no message.
        String body = ok(CONSOLE + "BuyAdminConLaunched.jsp?userId=12&mcurl=/tools/ToolsUI");
        assertTrue(body.contains("\n/webapp/wcs/stores/servlet/ToolsLogon?"
                + "XMLFile=buyerconsole.BuyAdminConsoleLogon&ErrorCode=5001\n"));
        assertFalse(body.contains("Message 1"));
        String launch = CONSOLE + "BuyAdminConLaunched.jsp?mcurl=/tools/ToolsUI&userId=";
        assertTrue(ok(launch + "13").contains("\nMessage 1\n"));
        // User 13 is let through, while the unknown user 99 makes the page fail with 500.
        assertEquals(500, WebApp.get(launch + "99").status);
        // Without mcurl the page still shows its title and message.
        assertTrue(ok(CONSOLE + "BuyAdminConLaunched.jsp?userId=10").contains("\nMcltitle\nMessage 1\n"));
    }

    @Test
    void homeAndHelpAboutShowTheConsole() throws Exception {
        assertTrue(ok(CONSOLE + "Buyadminhome.jsp").contains("\nAdmin console title\n"));
        ok(CONSOLE + "BuyHelpAboutDialog.jsp");
    }

    @Test
    void approverSearchListsTasksSubmittersAndOtherApprovers() throws Exception {
        // The flag is Y for user 11 and N for user 10; user 10's page lists user 11 and has no
        // header row.
        String body = ok("/tools/approvals/approval_approver_search_dialog.jsp?userId=11");
        assertTrue(body.contains("\nY\n"));
        assertTrue(body.contains("\n1\nOrders\n\n2\nQuotes &amp; bids\n"));
        assertTrue(body.contains("\nApprover header\nAll\n\n10\nRoad Runner\n"));
        String self = ok("/tools/approvals/approval_approver_search_dialog.jsp?userId=10");
        assertTrue(self.contains("\nN\n"));
        assertTrue(self.contains("\n11\nWile E. Coyote\n"));
        assertFalse(self.contains("Approver header"));
    }

    @Test
    void noViewPageNamesTheFlowType() throws Exception {
        // The ID parameter arrives URL-encoded as <x> and must come back HTML-escaped.
        assertTrue(ok("/tools/approvals/no_view_for_flowtype.jsp?ID=%3Cx%3E").contains("\n&lt;x&gt;\n"));
    }

    @Test
    void consoleLogonTellsAUserWithoutConsoleRole() throws Exception {
        // This body's newline runs are collapsed here, as the administration console tests do,
        // before matching.
        String body = ok("/tools/common/ToolsLogon.jsp?XMLFile=buyerconsole.BuyAdminConsoleLogon&ErrorCode=5001")
                .replaceAll("\n+", "\n");
        assertTrue(body.contains("\nBuy admin console logon title\n"));
        assertTrue(body.contains("\nslurl\n../buyerconsole/BuyAdminConLaunched.jsp\nmcurl\n../buyerconsole/Buyadminhome.jsp\n"));
        assertTrue(body.contains("\nNo console role\n"));
    }
}
