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
        Page foreign = ok("/tools/common/PasswordReEnterForm.jsp?PASSWORD_REREQUEST_URL=http://elsewhere.test/Logon");
        assertTrue(foreign.body.contains("<form name=\"PasswordForm\" method=\"POST\" action=\"\">"));
    }

    @Test
    void securityErrorNamesTheErrorType() throws Exception {
        assertTrue(ok("/tools/common/SecurityError.jsp?ErrorType=CharError").body.contains("\nProhibited char error\n"));
        Page failed = ok("/tools/common/SecurityError.jsp?MessageCode=0&PASSWORD_REREQUEST_URL=Back");
        assertTrue(failed.body.contains("\nPassword re enter faild error\n"));
        assertTrue(failed.body.contains("\nLogOff\n"));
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
        assertTrue(ok("/tools/common/AcceleratorHome.jsp").body.contains("\nParagraph 1\nParagraph 2\n"));
    }

    @Test
    void notebookStartsOnTheRequestedPanel() throws Exception {
        Page page = ok("/tools/common/Notebook.jsp?XMLFile=frames.Dialog&startingPage=address&addressId=5");
        assertTrue(page.body.contains("\nDialog title\n"));
        assertTrue(page.body.contains("put(\"addressId\", \"5\");"));
        assertTrue(page.body.contains("<frame name=\"CONTENTS\" src=\"AddressPanel.jsp\">"));
        assertTrue(page.body.contains("src=\"NotebookNavigation.jsp?XMLFile=frames.Dialog\""));
        assertTrue(ok("/tools/common/Dialog.jsp?XMLFile=frames.Dialog").body
                .contains("<frame name=\"CONTENTS\" src=\"GeneralPanel.jsp\">"));
    }

    @Test
    void navigationShowsOnlyButtonsOfEnabledComponents() throws Exception {
        for (String page : new String[] {"DialogNavigation", "NotebookNavigation", "WizardNavigation"}) {
            String body = ok("/tools/common/" + page + ".jsp?XMLFile=frames.Dialog").body;
            assertTrue(body.contains("function saveAction()\n{\n  parent.finish();"), page);
            assertTrue(body.contains("function publishAction()"), page);
            assertTrue(body.contains("<form name=\"finishForm\" method=\"post\" action=\"SaveProfile\">"), page);
        }
        WebApp.useData("empty-data.properties");
        try {
            assertFalse(ok("/tools/common/WizardNavigation.jsp?XMLFile=frames.Dialog").body.contains("publishAction"));
        } finally {
            WebApp.useData("common-data.properties");
        }
    }

    @Test
    void simpleListShowsTheBeansRows() throws Exception {
        Page page = ok("/tools/common/SimpleDynamicList.jsp?ActionXMLFile=frames.List&startindex=1&listsize=2");
        assertFalse(page.body.contains("Spring"));
        assertTrue(page.body.contains(">Autumn</a>"));
        assertTrue(page.body.contains(">Winter</a>"));
        assertTrue(page.body.contains("javascript:showDetails(&#39;22&#39;)"));
        assertTrue(page.body.contains("data-pages=\"1\" data-rows=\"3\""));
    }

    @Test
    void listFramesHandOnTheListsView() throws Exception {
        assertTrue(ok("/tools/common/DynamicListSC.jsp?ActionXMLFile=frames.List&cmd=ListView").body
                .contains("<frame name=\"basefrm\" src=\"ListView?ActionXMLFile=frames.List&amp;cmd=ListView\">"));
        assertFalse(ok("/tools/common/DynamicListSCButtonless.jsp?ActionXMLFile=frames.List&cmd=ListView").body
                .contains("buttons.jsp"));
        assertTrue(ok("/tools/common/NewDynamicList.jsp?ActionXMLFile=frames.List&cmd=ListView").body
                .contains("<input type=\"button\" name=\"deleteButton\" value=\"Delete\""));
    }

    @Test
    void buttonsFollowTheSelection() throws Exception {
        String multiple = ok("/tools/common/buttons.jsp?XMLFile=frames.List&selected=1,2").body;
        assertTrue(multiple.contains("name=\\'deleteButton\\' class=enabled"));
        assertTrue(multiple.contains("name=\\'propertiesButton\\' CLASS=disabled"));
        String single = ok("/tools/common/buttons.jsp?XMLFile=frames.List&selected=1&DISABLE=delete").body;
        assertTrue(single.contains("name=\\'propertiesButton\\' class=enabled"));
        assertTrue(single.contains("name=\\'deleteButton\\' CLASS=disabled"));
    }

    @Test
    void scrollControlShowsTheRangeAndViews() throws Exception {
        String first = ok("/tools/common/ScrollControl.jsp?XMLFile=frames.List&startindex=0&listsize=2&resultssize=3").body;
        assertTrue(first.contains("\n1 To  2 Of 3\n"));
        assertTrue(first.contains("\nNext\n"));
        assertFalse(first.contains("\nPrev\n"));
        assertTrue(first.contains("\nBy name\n") && first.contains("\nBy date\n"));
        String last = ok("/tools/common/ScrollControl.jsp?XMLFile=frames.List&startindex=2&listsize=2&resultssize=3").body;
        assertTrue(last.contains("\n3 To  3 Of 3\n"));
        assertFalse(last.contains("\nNext\n"));
    }

    @Test
    void treeShowsItsNodesAndEscapesTheGoal() throws Exception {
        Page data = ok("/tools/common/DynamicTreeData.jsp?XMLFile=frames.Tree&gotoNodeByName=it's");
        assertTrue(data.body.contains("addNode('catalog', 'shirts', 'c2', 'Category.jsp');"));
        assertTrue(data.body.contains("\nit\\u0027s\n"));
        Page tree = ok("/tools/common/dtree.jsp?XMLFile=frames.Tree");
        assertTrue(tree.body.contains("\nTree title\n"));
        assertTrue(tree.body.contains("\n&XMLFile=frames.Tree\n"));
    }

    @Test
    void searchDialogWritesItsFields() throws Exception {
        Page page = ok("/tools/common/SearchDialogCriteria.jsp?XMLFile=frames.Search");
        assertTrue(page.body.contains("<input type=\"hidden\" name=\"storeId\" value=\"1\">"));
        assertTrue(page.body.contains("<input type=\"text\" name=\"name\" size=\"20\" maxlength=\"64\">"));
        assertTrue(page.body.contains("<option value=\"LIKE\">Contains</option>"));
        assertTrue(page.body.contains("<option value=\"A\">Active</option>"));
        assertTrue(page.body.contains("parent.noCriteria = \"No criteria\";"));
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
