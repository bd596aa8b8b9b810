package tools.campaigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/**
 * Campaigns, initiatives, collateral, e-mail activities, product browsing and the statistics of
 * initiatives and the product advisor.
 */
class CampaignsTest {

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("campaigns-data.properties");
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

    private static String body(String path) throws Exception {
        return ok("/tools/" + path).body;
    }

    private static String longDate(String timestamp) {
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.US)
                .format(Timestamp.valueOf(timestamp));
    }

    @Test
    void campaignListShowsTheRequestedPageOfTheSortedCampaigns() throws Exception {
        String list = body("campaigns/CampaignList.jsp?startindex=1&listsize=5&orderby=description");
        assertTrue(list.contains("\n3\n"));
        assertFalse(list.contains(">Alpha<"));
        assertTrue(list.contains("campaignProperties(2)"));
        assertTrue(list.contains("data-pages=\"1\" data-rows=\"3\""));
        assertTrue(list.contains("<td class=\"list_info\">Third</td>"));
        assertTrue(list.contains("<th class=\"list_header_sorted\">"
                + "<a href=\"javascript:parent.sortList('description');\">"));
    }

    @Test
    void campaignPanelShowsTheLastUpdateOfAStoredCampaignOnly() throws Exception {
        String stored = body("campaigns/CampaignGeneralPanel.jsp?campaignId=2&newCampaign=");
        assertTrue(stored.contains("\n" + longDate("2023-01-02 03:04:00") + "\n"));
        assertTrue(stored.contains("\nAnn\n"));
        assertFalse(body("campaigns/CampaignGeneralPanel.jsp?campaignId=2&newCampaign=true").contains("Ann"));
        assertFalse(body("campaigns/CampaignGeneralPanel.jsp?campaignId=9&newCampaign=").contains("Campaign last updated"));
        assertTrue(body("campaigns/CampaignBusinessPanel.jsp")
                .contains("\nobjective\n254\nCampaign objectives too long\n"));
    }

    @Test
    void campaignNotebookOpensItsGeneralPanelForTheCampaign() throws Exception {
        String query = "?XMLFile=campaigns.CampaignNotebook&campaignId=2&newCampaign=";
        String notebook = ok("/webapp/wcs/tools/servlet/CampaignNotebookView" + query).body;
        assertTrue(notebook.contains("\nUpdate campaign\n"));
        assertFalse(notebook.contains("null"));
        assertTrue(notebook.contains("put(\"campaign\", {\"campaignName\": \"Beta & Co\", \"description\": \"Second\", "
                + "\"id\": \"2\"});"));
        Matcher firstPanel = Pattern.compile("page\\['url'\\] = '([^']*)'").matcher(notebook);
        assertTrue(firstPanel.find());
        assertTrue(body("campaigns/" + firstPanel.group(1) + query).contains("\nAnn\n"));
    }

    @Test
    void deleteRedirectsGoToTheDialogOnlyWhenADeleteFailed() throws Exception {
        assertTrue(body("campaigns/CampaignDeleteRedirect.jsp?campaignsDeleted=1,2&campaignsNotDeleted=3"
                + "&campaignIdInvalid=false")
                .contains("\n/webapp/wcs/tools/servlet/CampaignsDeletedDialogView?XMLFile=campaigns.CampaignsDeletedDialog"
                        + "&campaignsDeleted=1,2&campaignsNotDeleted=3&campaignIdInvalid=false</body>"));
        assertTrue(body("campaigns/CampaignDeleteRedirect.jsp?campaignsDeleted=1&campaignsNotDeleted=")
                .contains("\n/webapp/wcs/tools/servlet/CampaignsView?ActionXMLFile=campaigns.CampaignList"
                        + "&cmd=CampaignListView"));
        assertTrue(body("campaigns/CollateralDeleteRedirect.jsp?collateralDeleted=&collateralNotDeleted="
                + "&collateralIdInvalid=true")
                .contains("?XMLFile=campaigns.CampaignsCollateralDeletedDialog&collateralIdInvalid=true</body>"));
        assertTrue(body("campaigns/EmsDeleteRedirect.jsp?emsDeleted=21&emsNotDeleted=22,23")
                .contains("?XMLFile=campaigns.CampaignsEmsDeletedDialog&emsDeleted=21&emsNotDeleted=22,23"
                        + "&emsIdInvalid=false</body>"));
        assertTrue(body("campaigns/EmsDeleteRedirect.jsp?emsDeleted=21,22&emsNotDeleted=")
                .contains("\n/webapp/wcs/tools/servlet/CampaignsEmsView?ActionXMLFile=campaigns.CampaignEmsList"));
        assertEquals(500, WebApp.get("/tools/campaigns/CampaignDeleteRedirect.jsp").status);
    }

    @Test
    void deletedPanelsListTheIdsOrSayThatNoneWasDeleted() throws Exception {
        String campaigns = body("campaigns/CampaignsDeletedPanel.jsp?campaignsDeleted=a%3Cb,,c&campaignIdInvalid=true");
        assertTrue(campaigns.contains("\nCampaigns deleted\n\na&lt;b\n\nc\n"));
        assertTrue(campaigns.contains("\nDelete campaign id invalid\n"));
        assertFalse(campaigns.contains("No campaigns deleted"));
        assertTrue(body("campaigns/CampaignsDeletedPanel.jsp?campaignsDeleted=,").contains("\nNo campaigns deleted\n"));
        assertTrue(body("campaigns/CollateralDeletedPanel.jsp?collateralNotDeleted=41")
                .contains("\nCollateral not deleted\n\n41\n"));
        assertTrue(body("campaigns/CollateralDeletedPanel.jsp").contains("\nNo collateral deleted\n"));
        assertTrue(body("campaigns/EmsDeletedPanel.jsp?emsDeleted=21").contains("\nEms deleted\n\n21\n"));
        assertTrue(body("campaigns/EmsDeletedPanel.jsp?emsIdInvalid=false").contains("\nNo ems deleted\n"));
        assertTrue(body("campaigns/InitiativesDeletedPanel.jsp?initiativesNotDeleted=12")
                .contains("\nInitiatives not deleted\n\n12\n"));
        assertTrue(body("campaigns/InitiativesDeletedPanel.jsp").contains("\nNo initiatives deleted\n"));
        String disabled = body("campaigns/InitiativesDisabledPanel.jsp?initiativesDisabled=11&initiativesNotDisabled=12");
        assertTrue(disabled.contains("\nInitiatives disabled\n\n11\n"));
        assertTrue(disabled.contains("\nInitiatives not disabled\n\n12\n"));
        assertTrue(body("campaigns/InitiativesDisabledPanel.jsp?initiativeIdInvalid=TRUE")
                .contains("\nDisable initiative id invalid\n"));
    }

    @Test
    void listsFailWithoutTheirPagingParameters() throws Exception {
        for (String list : new String[] {"CampaignList", "InitiativeList", "InitiativeCouponList", "CollateralList",
            "EmsList", "CategoryList", "InitiativeScheduleList"}) {
            assertEquals(500, WebApp.get("/tools/campaigns/" + list + ".jsp?startindex=0").status, list);
        }
    }

    @Test
    void initiativeListShowsEachInitiativesCampaignAndStatus() throws Exception {
        String list = body("campaigns/InitiativeList.jsp?startindex=0&listsize=10");
        assertTrue(list.contains("\nshop.test\nlocalhost\n"));
        assertTrue(list.contains("data-pages=\"1\" data-rows=\"2\""));
        assertTrue(list.contains("initiativeProperties(11)\">Tops First</a></td>\n\n"
                + "<td class=\"list_info\">Shown first</td>\n\n"
                + "<td class=\"list_info\">Alpha</td>\n\n<td class=\"list_info\">Active</td>"));
        assertTrue(list.contains("<td class=\"list_info\">Gamma</td>\n\n<td class=\"list_info\">Disabled</td>"));
    }

    @Test
    void initiativePanelNamesItsCategoriesFromTheStoresCatalogs() throws Exception {
        String panel = body("campaigns/InitiativeGeneralPanel.jsp?storeId=5&initiativeId=11&newInitiative=");
        assertTrue(panel.contains("\nTops Label\nBottoms\n"));
        assertTrue(panel.contains("\n" + longDate("2023-02-03 04:05:00") + "\n"));
        assertTrue(panel.contains("\nBob\n"));
        assertTrue(panel.contains("\n2\nBeta &amp; Co\n"));
        String added = body("campaigns/InitiativeGeneralPanel.jsp?storeId=6&initiativeId=11&newInitiative=true");
        assertTrue(added.contains("\nTops\nBottoms Label\n"));
        assertFalse(added.contains("Bob"));
    }

    @Test
    void scheduleListShowsNeverForASchedulesEndOfTime() throws Exception {
        String list = body("campaigns/InitiativeScheduleList.jsp?emsId=21&startindex=0&listsize=10");
        assertTrue(list.contains("<td class=\"list_info\">" + longDate("2023-04-01 08:00:00") + "</td>\n\n\n"
                + "<td class=\"list_info\">Never</td>"));
        assertTrue(list.contains("<td class=\"list_info\">" + longDate("2023-05-31 20:00:00") + "</td>"));
        assertTrue(list.contains("<input type=\"checkbox\" name=\"32\" title=\"12\">"));
        assertTrue(list.contains("data-pages=\"1\" data-rows=\"2\""));
        assertTrue(body("campaigns/InitiativeScheduleList.jsp?emsId=22&startindex=0&listsize=10")
                .contains("\nInitiative schedule list empty\n"));
        String panel = body("campaigns/InitiativeSchedulePanel.jsp");
        assertTrue(panel.contains("\n1\n1\n12\n1\nBottoms Later\n1\n3\n1\n"));
        assertTrue(panel.contains("\n3\nGamma\n"));
    }

    @Test
    void couponListShowsThePageOfPromotions() throws Exception {
        String list = body("campaigns/InitiativeCouponList.jsp?startindex=1&listsize=1");
        assertTrue(list.contains("\n3\n"));
        assertTrue(list.contains("<input type=\"checkbox\" name=\"FREE\">"));
        assertTrue(list.contains("<td class=\"list_info\">Free shipping</td>"));
        assertFalse(list.contains("name=\"TEN\"") || list.contains("HALF"));
        assertTrue(body("campaigns/InitiativeCouponList.jsp?startindex=0&listsize=2").contains("data-pages=\"2\" data-rows=\"3\""));
    }

    @Test
    void whenAndWhatPanelsOfferTheirChoices() throws Exception {
        String add = body("campaigns/WhenAddPanel.jsp");
        assertTrue(add.contains("\nShopCartTotalEqualTo\nWhen add shop cart total equal to\n"));
        assertTrue(body("campaigns/WhenList.jsp?ActionXMLFile=campaigns.WhenList&listsize=3")
                .contains("function getURL() { \n  document.whenForm.submit();\n"));
        String what = body("campaigns/InitiativeWhatPanel.jsp");
        assertTrue(what.contains("\ngreaterthan\nInitiative whatgreaterthan\n\nInitiative what and\n"));
        assertTrue(what.contains("\ngreaterthan\nInitiative whatgreaterthan\n\nequalto\nInitiative whatequalto\n"));
        assertTrue(body("campaigns/InitiativeWhenPanel.jsp?ActionXMLFile=campaigns.WhenList&cmd=WhenListView")
                .contains("<frame name=\"basefrm\" src=\"WhenListView?ActionXMLFile=campaigns.WhenList"
                        + "&amp;cmd=WhenListView\">"));
    }

    @Test
    void collateralListLabelsEachType() throws Exception {
        String list = body("campaigns/CollateralList.jsp?startindex=0&listsize=10&orderby=type");
        assertTrue(list.contains("collateralProperties(41)\">Banner</a></td>\n\n"
                + "<td class=\"list_info\">Collateral type 2</td>"));
        assertTrue(list.contains("collateralProperties(42)\">Text</a></td>\n\n"
                + "<td class=\"list_info\">Collateral type 1</td>"));
        assertTrue(list.contains("data-pages=\"1\" data-rows=\"2\""));
        String general = body("campaigns/CollateralGeneralPanel.jsp");
        assertTrue(general.contains("\n1\nCollateral type 1\n\n2\nCollateral type 2\n"));
        assertTrue(general.contains("\nAcceptCouponFromBA\nCollateral url accept coupon from BA\n"));
    }

    @Test
    void previewsLinkToTheStoresDirectory() throws Exception {
        assertTrue(body("campaigns/CollateralPreviewPanel.jsp?storeId=5")
                .contains("\nhttps://127.0.0.1/webapp/wcs/stores/Outlet/\n"));
        assertTrue(body("campaigns/MIconditionsWhatPreview.jsp?storeId=9")
                .contains("\nhttps://127.0.0.1/webapp/wcs/stores/\n"));
    }

    @Test
    void emsListAndPanelShowTheActivitiesAndTypes() throws Exception {
        String list = body("campaigns/EmsList.jsp?startindex=0&listsize=1");
        assertTrue(list.contains("emsProperties(21)\">News</a>"));
        assertFalse(list.contains("Reminder"));
        assertTrue(list.contains("<div class=\"controlPanel\" data-pages=\"2\" data-rows=\"2\">Ems list title</div>"));
        assertTrue(body("campaigns/EmsList.jsp?startindex=0&listsize=3").contains("data-pages=\"1\" data-rows=\"2\""));
        assertTrue(body("campaigns/EmsPanel.jsp")
                .contains("\nsupportedTypes\nSupported types value 3\nSupported types 3\n"));
    }

    @Test
    void categoryListShowsThePageTheBeanCut() throws Exception {
        String list = body("campaigns/CategoryList.jsp?startindex=1&listsize=1");
        assertTrue(list.contains("\n3\n"));
        assertTrue(list.contains("\n0\nnull\nnull\nnull\nnull\nC2\n70\nCat Two\n"));
        assertTrue(list.contains("<input type=\"checkbox\" name=\"0\" title=\"Cat Two\""));
        assertFalse(list.contains("Cat One") || list.contains("Cat Three"));
        assertTrue(body("campaigns/CategoryList.jsp?startindex=0&listsize=2").contains("data-pages=\"2\" data-rows=\"3\""));
    }

    @Test
    void productFindAndBrowsePagesKeepTheSearchAndFrames() throws Exception {
        String find = body("campaigns/ProductFindPanel.jsp?storeId=5&srSku=a%27b&srName=x");
        assertTrue(find.contains("\na\\u0027b\nx\nnull\n"));
        assertTrue(find.contains("\n5\n2\n2\n1\n1\n"));
        assertTrue(body("campaigns/ProductBrowsePanel.jsp")
                .contains("\n/webapp/wcs/tools/servlet/CampaignProductBrowseTreeContentView\n"));
        assertTrue(body("campaigns/DynamicListSCRemote.jsp?ActionXMLFile=campaigns.InitiativeList&cmd=ListView")
                .contains("<frame name=\"basefrm\" src=\"ListView?ActionXMLFile=campaigns.InitiativeList"
                        + "&amp;cmd=ListView\">"));
    }

    @Test
    void initiativeStatisticsGiveTheRoundedClickRatio() throws Exception {
        String stats = body("campaigns/MIstatistics.jsp?ActionXMLFile=campaigns.MIstatisticsXMLmap&intv_id=11"
                + "&orderby=views");
        int unseen = stats.indexOf("\nlist_row1\nUnseen Spot\n0\n0\n0\n");
        int banner = stats.indexOf("\nlist_row2\nBanner Spot\n3\n2\n67\n");
        assertTrue(unseen >= 0 && unseen < banner && banner < stats.indexOf("\nlist_row1\nSide Spot\n10\n9\n90\n"));
        assertTrue(stats.contains("orderby.value='views';getURL();return false;\">"
                + "<IMG BORDER=0 SRC='/wcs/images/tools/list/up_arrow3.gif'"));
        assertTrue(body("campaigns/MIstatistics.jsp?ActionXMLFile=campaigns.MIstatisticsXMLmap&intv_id=12")
                .contains("\nMI statistics no stats found\n"));
    }

    @Test
    void productAdvisorStatisticsShowTheStoresRowsOnTheStatisticsHost() throws Exception {
        String local = body("pa/PAstatistics.jsp?storeId=5&redirected=true");
        assertTrue(local.contains("\nPa stats of Outlet\n"));
        assertTrue(local.contains("\nlist_row2\n502\nBottoms\nComparison\n4\n"));
        assertTrue(local.contains("\nTotal count\n7\n"));
        String remote = body("pa/PAstatistics.jsp?storeId=5");
        assertTrue(remote.contains("\nfalse\nshop.test\nlocalhost\n/webapp/wcs/tools/servlet/PAstatisticsView\n5\n"));
        assertTrue(remote.contains("\nRemote statistics&nbsp;localhost\n"));
        assertFalse(remote.contains("Total count"));
        assertTrue(body("pa/PAstatistics.jsp?storeId=9&redirected=true").contains("\nNo data found\n"));
    }

    @Test
    void otherStatisticsPagesTotalTheirCounts() throws Exception {
        String sa = body("pa/SAstatistics.jsp?storeId=5&redirected=true");
        assertTrue(sa.contains("\nlist_row2\n501\nTops\nQuestion\n1\n8\n0\nleft\nWhich size?\n5\n"));
        assertTrue(sa.contains("\nlist_row1\n501\nTops\nAnswer\n1\n9\n8\nright\nLarge\n2\n"));
        assertTrue(sa.contains("\nTotal count\n7\n"));
        assertTrue(body("pa/PCstatistics.jsp?storeId=5&redirected=true").contains("\nTotal count\n30\n5\n"));
        assertEquals(500, WebApp.get("/tools/pa/PCstatistics.jsp?storeId=6&redirected=true").status);
        assertTrue(body("pa/PEstatistics.jsp?storeId=5&redirected=TRUE").contains("\nTotal count\n7\n"));
        assertTrue(body("pa/SAstatistics.jsp?storeId=5").contains("\nRemote statistics&nbsp;localhost\n"));
    }

    @Test
    void statisticsLogonCarriesItsTargetToTheLogon() throws Exception {
        String mi = body("campaigns/StatisticsLogon.jsp"
                + "?remoteURL=/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView"
                + "&productionServer=prod&intv_id=11&cmd=MIstatisticsView&orderby=mpename&selected=SELECTED"
                + "&ActionXMLFile=campaigns.MIstatisticsXMLmap&listsize=20&startindex=0&refnum=4");
        assertTrue(mi.contains("\nLogonpagetitlestatistics prod\n\n"));
        assertTrue(mi.contains("\nURL\nCampaignInitiativeStatisticsRemoteView?cmd=MIstatisticsView&amp;orderby=mpename"
                + "&amp;selected=SELECTED&amp;ActionXMLFile=campaigns.MIstatisticsXMLmap&amp;listsize=20&amp;startindex=0"
                + "&amp;refnum=4&amp;intv_id=11&amp;productionServer=prod&amp;remoteURL="
                + "/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView&amp;cmd=MIstatisticsView"
                + "&amp;reLogonURL=StatisticsLogon\n"));
        String pe = body("campaigns/StatisticsLogon.jsp?remoteURL=/webapp/wcs/tools/servlet/PEstatisticsView"
                + "&productionServer=prod&redirected=true&storeId=5&reLogonURL=Back");
        assertTrue(pe.contains("\nreLogonURL\nBack\nURL\n/webapp/wcs/tools/servlet/PEstatisticsView?redirected=true"
                + "&amp;storeId=5&amp;productionServer=prod&amp;remoteURL=/webapp/wcs/tools/servlet/PEstatisticsView"
                + "&amp;redirected=true&amp;reLogonURL=Back\n"));
        assertTrue(body("campaigns/StatisticsLogon.jsp?ErrorCode=2010&remoteURL=elsewhere&productionServer=prod")
                .contains("\nIncorrect logon\n"));
        assertTrue(body("campaigns/StatisticsLogon.jsp?ErrorCode=5002&remoteURL=elsewhere&productionServer=prod").contains("\nNo access\n"));
        assertTrue(body("campaigns/StatisticsLogon.jsp?ErrorCode=5002").contains("\nMissing parameters\n"));
        String miAmpersand = body("campaigns/StatisticsLogon.jsp?remoteURL=/webapp/wcs/tools/servlet/CampaignInitiativeStatisticsRemoteView"
                + "&productionServer=R%26D&intv_id=11&cmd=MIstatisticsView&orderby=mpename&selected=SELECTED"
                + "&ActionXMLFile=campaigns.MIstatisticsXMLmap&listsize=20&startindex=0&refnum=4");
        String saAmpersand = body("campaigns/StatisticsLogon.jsp?remoteURL=/webapp/wcs/tools/servlet/SAstatisticsView"
                + "&productionServer=R%26D&redirected=true&storeId=5");
        for (String page : new String[] {miAmpersand, saAmpersand}) {
            assertTrue(page.contains("&amp;productionServer=R%26D&amp;remoteURL="), page);
        }
    }
}
