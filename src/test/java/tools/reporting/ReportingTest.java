/*
 * Requests the reporting and business intelligence pages of the tools web app through WebApp.get
 * and checks their HTML: the report input views, the framework helper pages, the generic result
 * view, the report redirect, the product search and find dialog, and the BI context list and error
 * page. The class loads the reporting data set before any test and passes null afterwards to
 * return to the main data; the failed-report test swaps in an error data set and restores the
 * reporting one in a finally block. The ok helper here keeps the body as returned, so expected
 * fragments include the blank lines the pages leave, written as "\n\n".
 */
package tools.reporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/** Reports: their input views, the report framework, the product find, and business intelligence. */
class ReportingTest {

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("reporting-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /**
     * The body is returned unchanged, so a page's blank lines must appear in expected fragments,
     * as in the empty center name check or the blank line between the generic table's cells.
     */
    private static String ok(String path) throws Exception {
        Page page = WebApp.get(path);
        assertEquals(200, page.status, path + "\n" + page.body);
        return page.body;
    }

    @Test
    void reportInputViewsShowTheRequestsLanguageAndStore() throws Exception {
        // Every report input view that must echo the language and store ids and link the tools
        // stylesheet.
        String[] pages = {"ContractsCloseToExpire", "InventoryAdjustments", "InventoryReceiptsByProduct",
            "InventoryReceiptsThroughEIR", "InventoryStatus", "LimitedPOsByAccount", "OpenExpectedInventoryRecords",
            "OrderSummary", "OrdersByAccount", "OrdersByContract", "OutstandingReturns", "OverdueBackorders",
            "ProductsOnBackorder", "ReturnReceiptsNotDisposed", "ReturnsByAccount", "ReturnsByContract",
            "ReturnsWithPartialReceipts", "ShippingException"};
        for (String page : pages) {
            String body = ok("/tools/reporting/" + page + "ReportInputView.jsp?langId=-2&storeId=5&accountId=");
            // With an empty accountId passed, langId -2 and storeId 5 must still come out on
            // consecutive lines, in that order.
            assertTrue(body.contains("\n-2\n5\n"), page);
            assertTrue(body.contains("/wcs/tools/css/tools.css"), page);
        }
    }

    @Test
    void inventoryAdjustmentsListsTheStoresCentersAndAdjustmentCodes() throws Exception {
        // Store 5's fulfillment centers and adjustment codes are printed as name then id.
        String body = ok("/tools/reporting/InventoryAdjustmentsReportInputView.jsp?storeId=5");
        assertTrue(body.contains("\nNorth hall\n11\n"));
        // A center with an empty name still prints its id 12, leaving an empty line before it.
        assertTrue(body.contains("\n\n12\n"));
        assertTrue(body.contains("\nBroken\n31\n"));
        assertTrue(body.contains("\nStolen\n32\n"));
        assertTrue(body.contains("\nInventory adjustments report input view title\n"));
        assertTrue(body.contains("Selected inventory adjustment code label"));
        assertTrue(body.contains("<FORM NAME=myProducts>"));
    }

    @Test
    void inventoryPagesListTheStoresVendorsAndNoCentersOfAnotherStore() throws Exception {
        for (String page : new String[] {"InventoryReceiptsThroughEIR", "OpenExpectedInventoryRecords"}) {
            String body = ok("/tools/reporting/" + page + "ReportInputView.jsp?storeId=5");
            assertTrue(body.contains("\nLoom Works\n41\n"), page);
            assertTrue(body.contains("\nDye House\n42\n"), page);
        }
        // Store 6 has no fulfillment centers, so none of store 5's appear and the helper's
        // no-selection message is printed.
        String other = ok("/tools/reporting/InventoryStatusReportInputView.jsp?storeId=6");
        assertFalse(other.contains("North hall"));
        assertTrue(other.contains("\nFulfillment center helper no selection\n"));
    }

    @Test
    void accountPagesShowTheRequestedAccountOrOfferThePicker() throws Exception {
        // Each pair is a page and how it prints the account name: three pages escape the angle
        // brackets, while LimitedPOsByAccount prints them raw.
        String[][] pages = {{"ContractsCloseToExpire", "Harbor &lt;Goods&gt;"}, {"OrdersByAccount", "Harbor &lt;Goods&gt;"},
            {"ReturnsByAccount", "Harbor &lt;Goods&gt;"}, {"LimitedPOsByAccount", "Harbor <Goods>"}};
        for (String[] page : pages) {
            String chosen = ok("/tools/reporting/" + page[0] + "ReportInputView.jsp?accountId=7");
            assertTrue(chosen.contains("\n" + page[1] + "\n"), page[0]);
            assertFalse(chosen.contains("AccountHelperSelectBox"), page[0]);
            String none = ok("/tools/reporting/" + page[0] + "ReportInputView.jsp?accountId=");
            // Without an account the default account's name appears, escaped only on pages that
            // escape: "Default & Co" for LimitedPOsByAccount, "Default &amp; Co" for the others.
            assertTrue(none.contains("\nDefault &" + (page[1].contains("&lt;") ? "amp;" : "") + " Co\n"), page[0]);
            assertTrue(none.contains("<SELECT NAME=AccountHelperSelectBox"), page[0]);
        }
        assertTrue(ok("/tools/reporting/ContractsCloseToExpireReportInputView.jsp?accountId=7")
                .contains("Contract close to expired report enter day title</TD>"));
        // Leaving accountId out behaves like passing it empty: the default account and the picker.
        String missing = ok("/tools/reporting/ContractsCloseToExpireReportInputView.jsp");
        assertTrue(missing.contains("\nDefault &amp; Co\n"));
        assertTrue(missing.contains("<SELECT NAME=AccountHelperSelectBox"));
    }

    @Test
    void contractPagesShowTheRequestedContractOrOfferThePicker() throws Exception {
        for (String page : new String[] {"OrdersByContract", "ReturnsByContract"}) {
            // contractId 9 shows the chosen contract and hides the picker; an empty one shows the
            // default contract and the picker.
            String chosen = ok("/tools/reporting/" + page + "ReportInputView.jsp?contractId=9");
            assertTrue(chosen.contains("\nHarbor contract\n"), page);
            assertFalse(chosen.contains("ContractHelperSelectBox"), page);
            String none = ok("/tools/reporting/" + page + "ReportInputView.jsp?contractId=");
            assertTrue(none.contains("\nDefault contract\n"), page);
            assertTrue(none.contains("<SELECT NAME=ContractHelperSelectBox"), page);
        }
    }

    @Test
    void aNonNumericAccountOrContractFails() throws Exception {
        // Unlike an empty id, a non-numeric account or contract id makes the page fail with status
        // 500.
        assertEquals(500, WebApp.get("/tools/reporting/OrdersByAccountReportInputView.jsp?accountId=x").status);
        assertEquals(500, WebApp.get("/tools/reporting/ReturnsByContractReportInputView.jsp?contractId=x").status);
    }

    @Test
    void genericViewShowsTheReportsTable() throws Exception {
        String body = ok("/tools/reporting/ReportGenericView.jsp");
        assertTrue(body.contains("\nSales &lt;by&gt; month\nTwo months\n"));
        // The header and the data rows print each cell on its own line, with an empty line between
        // cells.
        assertTrue(body.contains("\nMonth\n\nSales\n"));
        assertTrue(body.contains("\nJanuary\n\n120\n"));
        assertTrue(body.contains("\nFebruary\n\n95\n"));
    }

    @Test
    void genericViewShowsNoTableForAFailedReport() throws Exception {
        // The error data set makes the report fail; the finally block restores the reporting data
        // even if an assertion fails.
        WebApp.useData("reporting-error-data.properties");
        try {
            String body = ok("/tools/reporting/ReportGenericView.jsp");
            assertTrue(body.contains("\nThe report failed\n"));
            assertFalse(body.contains("January"));
        } finally {
            WebApp.useData("reporting-data.properties");
        }
    }

    @Test
    void frameworkHelpersShowTheirMessagesAndIds() throws Exception {
        // The framework helper echoes langId and storeId just before the end of the body.
        assertTrue(ok("/tools/reporting/ReportFrameworkHelper.jsp?langId=-2&storeId=5").contains("\n-2\n5</body>"));
        assertTrue(ok("/tools/reporting/ReportAccountHelper.jsp").contains(
                "\nAccount helper no selection\nAccount helper no more than one selection</body>"));
        assertTrue(ok("/tools/reporting/ReportContractHelper.jsp").contains("\nContract helper no selection\n"));
        assertTrue(ok("/tools/reporting/ReportTimeToExpiredHelper.jsp").contains("\nTime to expired helper invalid number</body>"));
        // Without reportResultPage the redirect prints its title but no servlet path to send to.
        String redirect = ok("/tools/reporting/ReportRedirect.jsp");
        assertTrue(redirect.contains("\nReport\n\n</body></html>"));
        assertFalse(redirect.contains("/webapp/wcs/tools/servlet/"));
        ok("/tools/reporting/common.jsp");
    }

    @Test
    void reportRedirectHandsTheReportsInputToItsResultView() throws Exception {
        // reportResultPage is appended to the servlet path, and accountId is handed on: its name
        // twice, then its value, ahead of the title and that path.
        String body = ok("/tools/reporting/ReportRedirect.jsp?reportResultPage=ReportGenericView&accountId=7");
        assertTrue(body.contains("\naccountId\n\naccountId\n7\n\nReport\n/webapp/wcs/tools/servlet/ReportGenericView\n"));
    }

    @Test
    void productSearchFindsTheStoresItemsContainingThePartNumber() throws Exception {
        // srSkuType=0 matches part numbers containing "ts-" in store 5, and each row's checkbox is
        // named by the item id.
        String body = ok("/tools/reporting/ProductSearch.jsp?storeId=5&startindex=0&listsize=10&srSku=ts-&srSkuType=0");
        assertTrue(body.contains("<input type=\"checkbox\" name=\"501\">"));
        assertTrue(body.contains("<td class=\"list_info\">Blue T-shirt long</td>"));
        assertFalse(body.contains("TS-300"));
        assertTrue(body.contains("\n2\n</body>"));
    }

    @Test
    void productSearchMatchesAnExactDescriptionAndPages() throws Exception {
        // srShortType=1 asks for an exact short description: lower-case "blue t-shirt" finds
        // TS-100 alone, one row on one page.
        String exact = ok("/tools/reporting/ProductSearch.jsp?storeId=5&startindex=0&listsize=10&srShort=blue+t-shirt&srShortType=1");
        assertTrue(exact.contains("TS-100"));
        assertFalse(exact.contains("TS-200"));
        assertTrue(exact.contains("data-pages=\"1\" data-rows=\"1\""));
        // With no criteria and one row per page, the second page holds TS-200 alone and the panel
        // counts two rows over two pages.
        String second = ok("/tools/reporting/ProductSearch.jsp?storeId=5&startindex=1&listsize=1");
        assertTrue(second.contains("data-pages=\"2\" data-rows=\"2\""));
        assertTrue(second.contains("\nTS-200\n"));
        assertFalse(second.contains("TS-100"));
        // A part number with no match prints the empty-search message.
        String none = ok("/tools/reporting/ProductSearch.jsp?storeId=5&startindex=0&listsize=10&srSku=nothing");
        assertTrue(none.contains("\nProduct search empty\n"));
    }

    @Test
    void productSearchWithoutPagingPrintsTheError() throws Exception {
        // Without paging values the page still answers 200 but prints the NumberFormatException
        // raised while parsing them.
        assertTrue(ok("/tools/reporting/ProductSearch.jsp").contains("java.lang.NumberFormatException"));
        // %26 decodes to an ampersand, so startindex arrives as "1&2"; the exception text comes
        // back with its quotes and ampersand HTML-escaped.
        assertTrue(ok("/tools/reporting/ProductSearch.jsp?startindex=1%262&listsize=10")
                .contains("java.lang.NumberFormatException: For input string: &quot;1&amp;2&quot;"));
    }

    @Test
    void findDialogShowsTheStoreAndPrompts() throws Exception {
        // The find dialog echoes storeId 5 and pairs each prompt with a value.
        String body = ok("/tools/reporting/ReportProductFindDialogView.jsp?storeId=5");
        assertTrue(body.contains("\nReports find title\n"));
        assertTrue(body.contains("\n5\n1\n"));
        assertTrue(body.contains("\nProduct find sku search string\n0\nProduct find matches containing\n1\n"));
    }

    @Test
    void contextListListsTheContextsActions() throws Exception {
        // The catalog context has three actions; with listsize 2 only the first two are listed.
        String body = ok("/tools/bi/ContextList.jsp?context=catalog&startindex=0&listsize=2");
        assertTrue(body.contains("\nCatalog context\n/wcs/tools/css/tools.css\n3\nfalse\nProduct sales bread crumb\nBIProductSalesView\n"));
        assertTrue(body.contains("data-pages=\"1\" data-rows=\"3\""));
        // Each action links to top.setContent with its bread crumb, its view name and true.
        assertTrue(body.contains("top.setContent('Product sales bread crumb', 'BIProductSalesView', true)\">Product sales name</a>"));
        assertTrue(body.contains("<td class=\"list_info\">Category sales name</td>"));
        // The third action falls beyond the two rows asked for.
        assertFalse(body.contains("BITopSellersView"));
        assertTrue(ok("/tools/bi/ContextList.jsp?context=catalog&startindex=0&listsize=3").contains("data-pages=\"0\""));
    }

    @Test
    void contextListExplainsAnUnknownOrEmptyContext() throws Exception {
        // The unknown context "<b>" comes back escaped inside the not-defined message.
        assertTrue(ok("/tools/bi/ContextList.jsp?context=%3Cb%3E&startindex=0&listsize=2")
                .contains("\nThe context&lt;b&gt;Not defined\n"));
        assertTrue(ok("/tools/bi/ContextList.jsp?context=empty&startindex=0&listsize=2").contains("\nNo applicable actions\n"));
        // Without paging parameters the context list fails with status 500.
        assertEquals(500, WebApp.get("/tools/bi/ContextList.jsp?context=catalog").status);
    }

    @Test
    void reportErrorShowsTheErrorsTextForThePage() throws Exception {
        // pageName is escaped inside the notDefined text, and leaving error out makes the page
        // fail with status 500.
        assertTrue(ok("/tools/bi/BIReportError.jsp?error=notDefined&pageName=%3Csales%3E")
                .contains("\nThe page&lt;sales&gt;Not defined"));
        assertEquals(500, WebApp.get("/tools/bi/BIReportError.jsp?pageName=sales").status);
        // These shared pages only have to load with status 200.
        ok("/tools/bi/BICommon.jsp");
        ok("/tools/bi/BINLS.jsp");
    }
}
