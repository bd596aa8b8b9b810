package tools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/** The tools frame: logon, frame and home, dialog frames, lists and trees, search and formats. */
class ToolsFrameTest {

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("common-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    private static Page ok(String path) throws Exception {
        Page page = WebApp.get(path);
        assertEquals(200, page.status, page.body);
        return page;
    }

    private static int count(String body, String part) {
        return body.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void logonShowsTheLogonXMLFilesPages() throws Exception {
        Page page = ok("/tools/common/ToolsLogon.jsp?XMLFile=common.mcLogon");
        assertTrue(page.body.contains("\nTools logon\n"));
        assertTrue(page.body.contains("\ncommon.mcLogon\n"));
        assertTrue(page.body.contains("\nToolsUI.jsp?XMLFile=common.mcTools\n"));
        assertTrue(page.body.contains("\nen_US/logon.html\n"));
        assertTrue(page.body.contains("<input type=\"hidden\" name=\"locale\" value=\"en_US\">"));
    }

    @Test
    void logonErrorCodeShowsItsText() throws Exception {
        assertTrue(ok("/tools/common/ToolsLogon.jsp?XMLFile=common.mcLogon&ErrorCode=noStore").body
                .contains("\nNo store\n"));
    }

    @Test
    void changePasswordFormExplainsEachErrorCode() throws Exception {
        assertTrue(ok("/tools/common/ChangePasswordForm.jsp?userId=5&ErrorCode=2200").body
                .contains("\nMinimum length passwords: 12\n"));
        assertTrue(ok("/tools/common/ChangePasswordForm.jsp?ErrorCode=2080").body.contains("\nMismatched passwords\n"));
        Page expired = ok("/tools/common/ChangePasswordForm.jsp?EXPIREDPASSWORD=1&slurl=S&mcurl=M&XMLFile=X");
        assertTrue(expired.body.contains("\nExpiredmessage\n"));
        assertTrue(expired.body.contains("ChangePassword?XMLFile=X&amp;slurl=S&amp;mcurl=M&amp;EXPIREDPASSWORD=1"));
        assertFalse(ok("/tools/common/ChangePasswordForm.jsp").body.contains("Expiredmessage"));
        for (String query : new String[] {"userId=5&ErrorCode=2100", "userId=7&ErrorCode=2200"}) {
            assertFalse(ok("/tools/common/ChangePasswordForm.jsp?slurl=S&mcurl=M&" + query).body.contains("\nnull\n"),
                    query);
        }
    }

    @Test
    void changePasswordFormFailsForAPolicyTheUserLacks() throws Exception {
        assertEquals(500, WebApp.get("/tools/common/ChangePasswordForm.jsp?userId=6&ErrorCode=2200").status);
    }

    @Test
    void passwordReEnterFormPostsOnlyToThisServer() throws Exception {
        Page local = ok("/tools/common/PasswordReEnterForm.jsp?MessageCode=3&PASSWORD_REREQUEST_URL="
                + java.net.URLEncoder.encode("Logon?orderId=7&note=a%20b", "UTF-8"));
        assertTrue(local.body.contains("<form name=\"PasswordForm\" method=\"POST\" action=\"Logon\">"));
        assertTrue(local.body.contains("<input type=\"hidden\" name=\"note\" value=\"a b\">"));
        assertTrue(local.body.contains("\nPassword wrong\n"));
        String empty = ok("/tools/common/PasswordReEnterForm.jsp?PASSWORD_REREQUEST_URL="
                + java.net.URLEncoder.encode("Logon?status=&orderId=7", "UTF-8")).body;
        assertTrue(empty.contains("<input type=\"hidden\" name=\"status\" value=\"\">"));
        assertTrue(empty.contains("<input type=\"hidden\" name=\"orderId\" value=\"7\">"));
        assertEquals(500, WebApp.get("/tools/common/PasswordReEnterForm.jsp?PASSWORD_REREQUEST_URL="
                + java.net.URLEncoder.encode("Logon?note=50%", "UTF-8")).status);
        Page foreign = ok("/tools/common/PasswordReEnterForm.jsp?PASSWORD_REREQUEST_URL=http://elsewhere.test/Logon");
        assertTrue(foreign.body.contains("<form name=\"PasswordForm\" method=\"POST\" action=\"\">"));
    }

    @Test
    void securityErrorNamesTheErrorType() throws Exception {
        assertTrue(ok("/tools/common/SecurityError.jsp?ErrorType=CharError").body.contains("\nProhibited char error\n"));
        Page failed = ok("/tools/common/SecurityError.jsp?MessageCode=0&PASSWORD_REREQUEST_URL=Back");
        assertTrue(failed.body.contains("\nPassword re enter faild error\n"));
        assertTrue(failed.body.contains("\nLogOff\n"));
        Page timeout = ok("/tools/common/SecurityError.jsp?MessageCode=1");
        assertTrue(timeout.body.contains("\nLogon timeout error title\n"));
        assertTrue(timeout.body.contains("\nLogon timeout error Logon timeout reason 1\n"));
        assertTrue(ok("/tools/common/SecurityError.jsp?MessageCode=1&PASSWORD_REREQUEST_URL=Back").body
                .contains("\nPassword re enter verify error\n"));
        assertTrue(ok("/tools/common/SecurityError.jsp").body.contains("\nGeneric security error msg\n"));
    }

    @Test
    void storeLanguageSelectionListsTheStoresAndCenters() throws Exception {
        Page page = ok("/tools/common/StoreLanguageSelection.jsp?storeId=10&mcurl=ToolsUI.jsp");
        assertTrue(page.body.contains("\nOutlet\n"));
        assertTrue(page.body.contains("\nWholesale\n"));
        assertTrue(page.body.contains("\nPlease specify\n7\nNorth\n"));
        assertTrue(page.body.contains("\n8\nSouth\n"));
        assertTrue(ok("/tools/common/StoreLanguageSelection.jsp?storeId=11").body.contains("\nB2B\n"));
    }

    @Test
    void storeLanguageSelectionWithoutStoresSendsBackToLogon() throws Exception {
        WebApp.useData("empty-data.properties");
        try {
            assertTrue(ok("/tools/common/StoreLanguageSelection.jsp").body
                    .contains("\nToolsLogon?XMLFile=common.mcLogon&ErrorCode=noStore\n"));
        } finally {
            WebApp.useData("common-data.properties");
        }
    }

    @Test
    void toolsFrameShowsTheStoreAndMenu() throws Exception {
        Page page = ok("/tools/common/ToolsUI.jsp?XMLFile=common.mcTools&storeId=10");
        assertTrue(page.body.contains("\nOutlet\n"));
        assertTrue(page.body.contains("\nSeller\n"));
        assertTrue(page.body.contains("\nAcceleratorHome.jsp\n"));
        assertTrue(page.body.contains("menu[menu.length] = { label: \"Home\", url: \"AcceleratorHome.jsp\""));
        assertTrue(page.body.contains("currencyFormats['JPY'] = { symbol: '\u00a5', decimalPlaces: 0 };"));
        assertTrue(page.body.contains("<frame name=\"CONTENTS\" src=\"AcceleratorHome.jsp\">"));
        assertTrue(page.body.contains("menu[menu.length] = { label: \"Campaigns\", url: \"/webapp/wcs/tools/servlet/"
                + "CampaignsView?ActionXMLFile=campaigns.CampaignList&cmd=CampaignListView&orderby=name\""));
        assertTrue(ok("/tools/common/AcceleratorHome.jsp").body.contains("\nParagraph 1\nParagraph 2\n"));
    }

    /** The src of the named frame, as a browser reads it. */
    private static String frame(String body, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<i?frame name=\"" + name + "\" src=\"([^\"]*)\"")
                .matcher(body);
        assertTrue(m.find(), name);
        return m.group(1).replace("&amp;", "&");
    }

    @Test
    void dialogFramesOpenTheirPanelsWithTheRequestsParameters() throws Exception {
        WebApp.useData(null);
        try {
            Page notebook = ok("/tools/common/Notebook.jsp?XMLFile=adminconsole.UserNotebook"
                    + "&startingPage=userGeneralTitle&memberId=2");
            assertTrue(notebook.body.contains("\nUser general title\n"));
            assertTrue(notebook.body.contains("\nUser general saved\n"));
            assertTrue(notebook.body.contains("put(\"memberId\", \"2\");"));
            assertTrue(notebook.body.contains("panelURLs['userGeneralAddress'] = '/tools/adminconsole/UserAddress.jsp?"
                    + "XMLFile=adminconsole.UserNotebook&memberId=2&startingPage=userGeneralTitle';"));
            String panel = frame(notebook.body, "CONTENTS");
            assertEquals("/tools/adminconsole/UserWizardPanel2.jsp?XMLFile=adminconsole.UserNotebook&memberId=2"
                    + "&startingPage=userGeneralTitle", panel);
            assertTrue(ok(panel).body.contains("parent.put(\"memberId\", \"2\");"));
            ok(frame(notebook.body, "NAVIGATION"));
            Page dialog = ok("/webapp/wcs/tools/servlet/DialogView?XMLFile=adminconsole.RolesDialog&roleId=-6");
            assertTrue(dialog.body.contains("\nRole saved\n"));
            assertFalse(dialog.body.contains("\nnull\n"));
            assertTrue(dialog.body.contains("put(\"userGeneralRoles\", {\"XMLFile\": \"adminconsole.RolesDialog\", "
                    + "\"roleId\": \"-6\"});"));
            ok(frame(dialog.body, "CONTENTS"));
            ok(frame(dialog.body, "NAVIGATION"));
            assertEquals(404, WebApp.get("/webapp/wcs/tools/servlet/CampaignDelete?campaignIds=1").status);
            assertEquals("/tools/adminconsole/UserWizardPanel2.jsp?XMLFile=adminconsole.UserWizard",
                    frame(ok("/tools/common/Wizard.jsp?XMLFile=adminconsole.UserWizard").body, "CONTENTS"));
        } finally {
            WebApp.useData("common-data.properties");
        }
    }

    @Test
    void navigationPagesPostTheFinishForm() throws Exception {
        String[][] frames = {{"DialogNavigation", "adminconsole.RolesDialog"},
            {"NotebookNavigation", "adminconsole.UserNotebook"}, {"WizardNavigation", "adminconsole.UserWizard"}};
        for (String[] f : frames) {
            String body = ok("/tools/common/" + f[0] + ".jsp?XMLFile=" + f[1] + "&list.size=10").body;
            assertTrue(body.contains("<form name=\"finishForm\" method=\"post\" action=\"\">"), f[0]);
            assertTrue(body.contains("\nrequestProperties['list.size'] = '10';\n"), f[0]);
        }
    }

    @Test
    void simpleListShowsTheBeansRows() throws Exception {
        Page page = ok("/tools/common/SimpleDynamicList.jsp?ActionXMLFile=eCoupon.eCouponList&startindex=1&listsize=2");
        assertFalse(page.body.contains("Spring"));
        assertTrue(page.body.contains(">Autumn</a>"));
        assertTrue(page.body.contains(">Winter</a>"));
        assertTrue(page.body.contains("javascript:showDetails('22')"));
        assertTrue(page.body.contains("data-pages=\"2\" data-rows=\"3\""));
    }

    @Test
    void listFramesOpenTheListPageButtonsAndScrollControl() throws Exception {
        String list = ok("/tools/common/DynamicListSC.jsp?ActionXMLFile=campaigns.CampaignList"
                + "&cmd=../campaigns/CampaignList.jsp&startindex=0&listsize=10").body;
        assertEquals("../campaigns/CampaignList.jsp?ActionXMLFile=campaigns.CampaignList&cmd=../campaigns/CampaignList.jsp"
                + "&startindex=0&listsize=10", frame(list, "basefrm"));
        ok(java.net.URI.create("/tools/common/").resolve(frame(list, "basefrm")).toString());
        assertEquals("/tools/common/buttons.jsp?XMLFile=campaigns.CampaignList", frame(list, "buttons"));
        ok(frame(list, "scrollcontrol"));
        assertFalse(ok("/tools/common/DynamicListSCButtonless.jsp?ActionXMLFile=campaigns.CampaignList&cmd=ListView").body
                .contains("buttons.jsp"));
        String one = ok("/tools/common/NewDynamicList.jsp?ActionXMLFile=discount.discountList&cmd=ListView"
                + "&orderby=CODE").body;
        assertTrue(one.contains("<input type=\"button\" name=\"deleteButton\" value=\"Delete\""));
        assertTrue(one.contains("var listXMLFile = 'discount.discountList';\nvar listView = 'ListView';\n"
                + "listParameters['orderby'] = '';\n"));
        assertTrue(one.contains("listParameters['orderby'] = 'CODE';"));
    }

    @Test
    void initiativeWhenPanelsListPostsItsFormAgain() throws Exception {
        for (String frameset : new String[] {"Wizard.jsp?XMLFile=campaigns.InitiativeWizard",
            "Notebook.jsp?XMLFile=campaigns.InitiativeNotebook"}) {
            String page = ok("/tools/common/" + frameset).body;
            java.util.regex.Matcher url = java.util.regex.Pattern
                    .compile("panelURLs\\['initiativeWhenPanelTitle'\\] = '([^']*)'").matcher(page);
            assertTrue(url.find(), frameset);
            String panel = ok(url.group(1)).body;
            ok(frame(panel, "buttons"));
            String list = ok("/tools/campaigns/" + frame(panel, "basefrm")).body;
            StringBuilder form = new StringBuilder();
            java.util.regex.Matcher field = java.util.regex.Pattern
                    .compile("<INPUT TYPE='hidden' NAME='(\\w+)' VALUE='([^']*)'>").matcher(list);
            while (field.find()) {
                form.append(form.length() == 0 ? "?" : "&").append(field.group(1)).append('=').append(field.group(2));
            }
            ok("/tools/campaigns/WhenList.jsp" + form);
        }
    }

    @Test
    void buttonsFollowTheSelection() throws Exception {
        String multiple = ok("/tools/common/buttons.jsp?XMLFile=campaigns.CampaignList&selected=1,2").body;
        assertTrue(multiple.contains("name=\\'deleteButton\\' class=enabled"));
        assertTrue(multiple.contains("name=\\'propertiesButton\\' CLASS=disabled"));
        String single = ok("/tools/common/buttons.jsp?XMLFile=campaigns.CampaignList&selected=1&DISABLE=delete").body;
        assertTrue(single.contains("name=\\'propertiesButton\\' class=enabled"));
        assertTrue(single.contains("name=\\'deleteButton\\' CLASS=disabled"));
    }

    @Test
    void everyListOfTheProjectHasATextForEachButton() throws Exception {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(
                java.nio.file.Paths.get("src/main/resources"))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                String xml = file.toString().endsWith(".xml")
                        ? new String(java.nio.file.Files.readAllBytes(file), "UTF-8") : "";
                if (!xml.contains("\n<action") || !xml.contains("<menu ")) {
                    continue;
                }
                String name = java.nio.file.Paths.get("src/main/resources").relativize(file).toString()
                        .replace(java.io.File.separatorChar, '.').replaceAll("\\.xml$", "");
                String body = ok("/tools/common/buttons.jsp?XMLFile=" + name).body;
                assertEquals(count(xml, "<menu "), count(body, "value=\\'"), name);
                assertFalse(body.contains("value=\\'null"), name);
            }
        }
    }

    @Test
    void scrollControlShowsTheRange() throws Exception {
        String first = ok("/tools/common/ScrollControl.jsp?XMLFile=campaigns.CampaignList&startindex=0&listsize=2"
                + "&resultssize=3").body;
        assertTrue(first.contains("\nCampaign list title\n"));
        assertTrue(first.contains("\n1 To  2 Of 3\n"));
        assertTrue(first.contains("\nNext\n"));
        assertFalse(first.contains("\nPrev\n"));
        String last = ok("/tools/common/ScrollControl.jsp?XMLFile=campaigns.CampaignList&startindex=2&listsize=2"
                + "&resultssize=3").body;
        assertTrue(last.contains("\n3 To  3 Of 3\n"));
        assertFalse(last.contains("\nNext\n"));
    }

    @Test
    void listFrameHandsItsRowCountToTheScrollControl() throws Exception {
        String list = frame(ok("/tools/common/DynamicListSC.jsp?ActionXMLFile=eCoupon.eCouponList"
                + "&cmd=SimpleDynamicList.jsp&startindex=0&listsize=2").body, "basefrm");
        java.util.regex.Matcher script = java.util.regex.Pattern.compile(
                "parent\\.scrollcontrol\\.location\\.replace\\('([^']*)' \\+ location\\.search\\.substring\\(1\\)\\)")
                .matcher(ok("/tools/common/" + list).body);
        assertTrue(script.find());
        String scroll = ok(script.group(1) + list.substring(list.indexOf('?') + 1)).body;
        assertTrue(scroll.contains("\n1 To  2 Of 3\n") && scroll.contains("\nNext\n"));
    }

    @Test
    void treeShowsItsNodesAndEscapesTheGoal() throws Exception {
        Page data = ok("/tools/common/DynamicTreeData.jsp?XMLFile=common.ToolsTree&gotoNodeByName=it's");
        assertTrue(data.body.contains("addNode('tools', 'catalog', 'catalog', "
                + "'../catalog/CatalogGroupList.jsp?orderby=CATGROUP.IDENTIFIER&startindex=0&listsize=10');"));
        assertTrue(data.body.contains("\nit\\u0027s\n"));
        Page tree = ok("/tools/common/dtree.jsp?XMLFile=common.ToolsTree");
        assertTrue(tree.body.contains("\nTools\n"));
        assertTrue(tree.body.contains("\n&XMLFile=common.ToolsTree\n"));
    }

    @Test
    void searchDialogWritesItsFields() throws Exception {
        Page page = ok("/tools/common/SearchDialogCriteria.jsp?XMLFile=reporting.ProductSearchDialog");
        assertTrue(page.body.contains("<input type=\"hidden\" name=\"listsize\" value=\"10\">"));
        assertTrue(page.body.contains("<input type=\"text\" name=\"srSku\" size=\"20\" maxlength=\"64\">"));
        assertTrue(page.body.contains("<option value=\"1\">Product find exact phrase</option>"));
        assertTrue(page.body.contains("parent.noCriteria = \"Product search empty\";"));
        assertFalse(page.body.contains("null"));
    }

    @Test
    void calendarPutsSundayWhereTheLocalesWeekStarts() throws Exception {
        assertTrue(ok("/tools/common/Calendar.jsp").body.contains("\nToday\n\nSunday\n\nMonday\n"));
        assertTrue(ok("/tools/common/Calendar.jsp?locale=fr_FR").body.contains("\nSaturday\n\nSunday\n"));
    }

    @Test
    void numberFormatGivesEachCurrency() throws Exception {
        Page page = ok("/tools/common/NumberFormat.jsp");
        assertTrue(page.body.contains("currencyFormats['USD'] = { symbol: '$', decimalPlaces: 2 };"));
        assertEquals(2, count(page.body, "currencyFormats['"));
    }

    @Test
    void zenneLioDisabledSaysSo() throws Exception {
        assertTrue(ok("/zennelio/en_US/zenneLioDisabled.jsp").body.contains("zenneLio is disabled."));
    }
}
