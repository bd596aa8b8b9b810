/*
 * Checks the contract tool pages against the contract fixture data, which is loaded before the
 * first test and dropped after the last. Each test fetches pages under /tools/contract/ through
 * ok, which demands status 200, then looks for the values a page writes, often as
 * newline-separated runs, and for rows that must appear, be missing or come in a set order. All
 * tests share the fixture and the LIST paging suffix.
 */
package tools.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/**
 * Accounts and contracts: accounts, contracts, pricing and products, payment and order terms,
 * shipping and return terms.
 */
class ContractTest {

    /**
     * Paging suffix for list pages: start at the first row and show up to ten, so each fixture
     * list checked with it fits on one page.
     */
    private static final String LIST = "&startindex=0&listsize=10";

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("contract-data.properties");
    }

    /**
     * Passing null switches WebApp away from the contract fixture, so test classes run later in
     * the same JVM don't read it.
     */
    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /**
     * A non-200 status fails with the page body as the message, so a server error's text shows in
     * the report. Tests that expect another status call WebApp.get directly.
     */
    private static String ok(String page) throws Exception {
        Page result = WebApp.get("/tools/contract/" + page);
        assertEquals(200, result.status, result.body);
        return result.body;
    }

    @Test
    void accountListShowsTheAccountsInUseWithTheirContractCounts() throws Exception {
        // An empty SubmitErrorStatus asks for no error text. The value after the title is 2,
        // matching the two accounts listed, because Gamma Co is left out.
        String body = ok("AccountList.jsp?orderby=customer&SubmitErrorStatus=" + LIST);
        assertTrue(body.contains("\nAccount list title\n2\n"));
        assertTrue(body.contains(">Alpha Inc</a>"));
        assertTrue(body.contains("listContractsById('1001')\">2</a>"));
        assertTrue(body.contains("listContractsById('1002')\">1</a>"));
        assertFalse(body.contains("Gamma Co"));
    }

    @Test
    void contractListShowsAnAccountsContractsByNameWithTheirStates() throws Exception {
        String body = ok("ContractList.jsp?accountId=1001&state=all&orderby=name&SubmitErrorStatus=" + LIST);
        // orderby=name sorts by contract name, so "Alpha Extra" must come before "Alpha Main".
        assertTrue(body.indexOf("Alpha Extra") < body.indexOf("Alpha Main"));
        assertTrue(body.contains("changeContractById('2002')\">Alpha Extra</a>"));
        assertTrue(body.contains(">Alpha Main</td>"));
        assertTrue(body.contains(">Draft</td>") && body.contains(">Active</td>"));
        assertTrue(body.contains(">Contract no expiry date</td>"));
        assertFalse(body.contains("Beta Main"));
    }

    @Test
    void pricingListShowsTheContractsCatalogAdjustments() throws Exception {
        String body = ok("ContractPricingCategoryList.jsp?contractId=2001" + LIST);
        // Each adjustment row writes its id and then its fields in a fixed order. For example,
        // 4002 carries -10 and then product set 3101 with its name.
        assertTrue(body.contains("\n4001\n-5\n"));
        assertTrue(body.contains("\n4002\n-10\n3101\nAll pens\n"));
        assertTrue(body.contains("\n4003\nPen deals\n-15\n"));
        assertTrue(body.contains("\nRed ink (PEN-R)\n3001\nPEN-R\n"));
        assertTrue(body.contains("\nPens and pencils\n6001\nPENS\n"));
    }

    @Test
    void paymentListShowsTheContractsPaymentMethods() throws Exception {
        String body = ok("ContractPaymentList.jsp?contractId=2001&accountId=1001" + LIST);
        assertTrue(body.contains("\n0\nAlpha card\n0\nVISA\n"));
        assertTrue(body.contains("\n1\nAlpha invoice\n1\nBillMe\n"));
        assertTrue(body.contains("\n1\nAlpha Depot\n1\n8001\n"));
        // The seller organization name appears with its apostrophe backslash-escaped, as it would
        // inside a script string.
        assertTrue(body.contains("\nO\no=Seller\\'s Org\n"));
        assertTrue(body.contains("\nterms\n") && body.contains("\nNet 60\n"));
    }

    @Test
    void shippingAddressPanelSplitsTheCustomersAddresses() throws Exception {
        String body = ok("ContractShippingAddressPanel.jsp?contractId=2001&accountId=1001");
        // Addresses the contract already uses go into SelectedAddresses and the rest into
        // AvailableAddresses. The temporary address appears in neither list.
        assertTrue(body.contains("SelectedAddresses.options[0] = new Option(\"Alpha HQ\",\"501\", false, false);"));
        assertTrue(body.contains(
                "AvailableAddresses.options[0] = new Option(\"Alpha Depot\",\"502\", false, false);"));
        assertFalse(body.contains("Alpha Temporary"));
        assertTrue(body.contains("\n8001\n\no=Alpha Inc\n"));
        // Without a contractId nothing is selected, so Alpha Depot moves down to index 1 of the
        // available list.
        assertTrue(ok("ContractShippingAddressPanel.jsp?accountId=1001").contains(
                "AvailableAddresses.options[1] = new Option(\"Alpha Depot\",\"502\", false, false);"));
    }

    @Test
    void accountPagesPageListsReportErrorsAndOfferOnlyOrganizationsWithoutAccounts() throws Exception {
        // startindex=1 with listsize=1 yields only the second account, Beta LLC.
        // SubmitErrorStatus=failed brings the generic error text, and omitting the parameter
        // brings none.
        String page = ok("AccountList.jsp?orderby=customer&SubmitErrorStatus=failed&startindex=1&listsize=1");
        assertTrue(page.contains("Beta LLC") && !page.contains("Alpha Inc"));
        assertTrue(page.contains("\nContract generic action error\n"));
        assertFalse(ok("AccountList.jsp?orderby=customer" + LIST).contains("Contract generic action error"));
        // Only organizations that have no account are offered. That leaves Delta Co and excludes
        // the seller organization.
        String choices = ok("AccountCustomerOrganizationPanel.jsp");
        assertTrue(choices.contains("\nDelta Co\n8004\n"));
        assertFalse(choices.contains("Alpha Inc") || choices.contains("Beta LLC") || choices.contains("Gamma Co")
                || choices.contains("\nSeller Org\n"));
    }

    @Test
    void accountSummaryTellsWhichTermsTheAccountHas() throws Exception {
        // Alpha has each term and Beta lacks it, so the same summary line flips between its
        // allowed and not-allowed text.
        String alpha = ok("AccountSummary.jsp?accountId=1001");
        assertTrue(alpha.contains("\nSummary purchase order individual allowed\n"));
        assertTrue(alpha.contains("\nSummary purchase order uniqueness not allowed\n"));
        assertTrue(alpha.contains("\nPO-1\n750\nUSD\n"));
        assertTrue(alpha.contains("\nSummary invoicing allowed\n"));
        assertTrue(alpha.contains("\nContract invoicing in the box\n"));
        assertFalse(alpha.contains("Contract invoicing email"));
        assertTrue(alpha.contains("\nSummary financial credit line allowed\n"));
        assertTrue(alpha.contains("\nPays on time\n"));
        String beta = ok("AccountSummary.jsp?accountId=1002");
        assertTrue(beta.contains("\nSummary account purchases not allowed\n"));
        assertTrue(beta.contains("\nSummary purchase order individual not allowed\n"));
        assertTrue(beta.contains("\nSummary invoicing not allowed\n"));
        assertTrue(beta.contains("\nSummary financial credit line not allowed\n"));
        assertTrue(beta.contains("\nSummary account remarks not allowed\n"));
    }

    @Test
    void contactAddressFollowsTheLocalesOrder() throws Exception {
        // The locale sets the order of the address lines. The default puts city, province and
        // postal code in that order; fr_FR puts the postal code before the city and leaves the
        // province blank; ja_JP reverses the order, starting with the country.
        assertTrue(ok("AccountCustomerContactDetailPanel.jsp?ContactId=9001").contains(
                "\n4 Fourth Street\n\n\nShelbyville\nQC\nY2Y 2Y2\nCanada\n"));
        assertTrue(ok("AccountCustomerContactDetailPanel.jsp?ContactId=9001&locale=fr_FR").contains(
                "\n4 Fourth Street\n\n\nY2Y 2Y2\nShelbyville\n\nCanada\n"));
        assertTrue(ok("AccountCustomerContactDetailPanel.jsp?ContactId=9001&locale=ja_JP").contains(
                "\nCanada\nY2Y 2Y2\nQC\nShelbyville\n4 Fourth Street\n"));
    }

    @Test
    void contractListFiltersByStateOverAllAccountsAndNamesTheError() throws Exception {
        // An empty accountId searches all accounts, and state=3 keeps only Beta Main. The
        // WrongContractState status names its own error text.
        String body = ok("ContractList.jsp?accountId=&state=3&orderby=state&SubmitErrorStatus=WrongContractState"
                + LIST);
        assertTrue(body.contains("changeContractById('2003')\">Beta Main</a>"));
        assertFalse(body.contains("Alpha Main") || body.contains("Alpha Extra"));
        assertTrue(body.contains("\nContract state error\n"));
        String all = ok("ContractList.jsp?state=all" + LIST);
        assertTrue(all.contains("Alpha Extra") && all.contains("Beta Main"));
        // All four contracts fit on a single page. The ampersands in a name and a description are
        // written as &amp;.
        assertTrue(all.contains("data-pages=\"1\" data-rows=\"4\""));
        assertTrue(all.contains("changeContractById('2004')\">Gamma &amp; Sons</a>"));
        assertTrue(all.contains("<td class=\"list_info\">Terms &amp; prices</td>"));
    }

    @Test
    void generalPanelFillsAnOpenEndedContractOrPromptsForANewOne() throws Exception {
        String draft = ok("ContractGeneralPanel.jsp?contractId=2002&accountId=1001");
        assertTrue(draft.contains("\n0\nUSD\n\n1\nCAD\n\nCAD\n"));
        assertTrue(draft.contains("Name.value = \"Alpha Extra\";"));
        assertTrue(draft.contains("StartMonth.value = \"3\";"));
        assertTrue(draft.contains("NeverExpires.checked = true;"));
        // With no contractId the panel prompts for a name and fills in no fields.
        String created = ok("ContractGeneralPanel.jsp");
        assertTrue(created.contains("\nContract name prompt\n") && !created.contains("Name.value"));
    }

    @Test
    void summaryPairsCustomPricesWithOffersAndTellsMissingTerms() throws Exception {
        // Each custom price is paired with its offer's product and currency.
        String main = ok("ContractSummary.jsp?contractId=2001");
        assertTrue(main.contains("\nBlue Pen\nPEN-B\n1.50\nUSD\n"));
        assertTrue(main.contains("\nRed Pen\nPEN-R\n2.25\nCAD\n"));
        assertTrue(main.contains("\nRestocking fee\n") && main.contains("\nApproval by hand\n"));
        // Contract 2002 lacks the listed terms, so each one reports its not-allowed text.
        String draft = ok("ContractSummary.jsp?contractId=2002");
        assertTrue(draft.contains("\nSummary contract end date not allowed\n"));
        assertTrue(draft.contains("\nSummary catalog pricing not allowed\n"));
        assertTrue(draft.contains("\nSummary custom pricing not allowed\n"));
        assertTrue(draft.contains("\nSummary returns not allowed\n"));
        assertTrue(draft.contains("\nSummary order approval not allowed\n"));
        // A malformed id surfaces the number-parsing message, with its quotes HTML-escaped rather
        // than raw.
        String typo = ok("ContractSummary.jsp?contractId=2001x");
        assertTrue(typo.contains("For input string: &quot;2001x&quot;") && !typo.contains("\"2001x\""));
    }

    @Test
    void productSearchMatchesPartsOrWholeNamesAndPages() throws Exception {
        // Every search parameter is empty, and the string ends with searchSelectionType=, so the
        // CE or CG appended after it becomes that parameter's value.
        String search = "ProductSearchResultsTable.jsp?orderby=&startindex=0&ActionXMLFile=&catalogId=&categoryId="
                + "&categoryDisplayText=&searchActionType=&targetView=&targetXML=&srCategoryShort="
                + "&srCategoryShortType=&srItemSku=&srItemShort=&srItemSkuType=&srItemShortType=&searchSelectionType=";
        // A part match on "pen" finds three items sorted by name: Blue Pen, Pen Holder, Red Pen.
        // With listsize=2, Red Pen falls onto the second page.
        String part = ok(search + "CE&srCategoryName=&srCategoryNameType=&srItemName=pen&srItemNameType=true&listsize=2");
        assertTrue(part.contains("\n3\n3\n0\n2\n2\n2\n"));
        assertTrue(part.indexOf("Blue Pen") < part.indexOf("Pen Holder") && !part.contains("Red Pen"));
        // Item names come out script-escaped, with quotes and apostrophes backslash-escaped.
        assertTrue(part.contains("\nPen Holder \\\"XL\\\"\n") && part.contains("\no=Seller\\'s Org\n"));
        // Dropping the orderby parameter still yields the same name order.
        String unsorted = ok(search.replace("orderby=&", "")
                + "CE&srCategoryName=&srCategoryNameType=&srItemName=pen&srItemNameType=true&listsize=2");
        assertTrue(unsorted.indexOf("Blue Pen") < unsorted.indexOf("Pen Holder"));
        // A whole-name match on "Blue Pen" (the + is a space) finds only that item.
        String whole = ok(search + "CE&srCategoryName=&srCategoryNameType=&srItemName=Blue+Pen&srItemNameType=false&listsize=10");
        assertTrue(whole.contains("\n1\n1\n0\n1\n10\n1\n") && !whole.contains("Pen Holder"));
        String groups = ok(search + "CG&srItemName=&srItemNameType=&srCategoryName=pens&srCategoryNameType=true&listsize=10");
        assertTrue(groups.contains("\nPens and pencils\n"));
        // The same query sent to the custom pricing table, without listsize, must fail with status
        // 500.
        assertEquals(500, WebApp.get("/tools/contract/" + search.replace("ProductSearch", "ContractPricingCustom")
                + "CE&srCategoryName=&srCategoryNameType=&srItemName=pen&srItemNameType=true").status);
    }

    @Test
    void productSetChoicesLeaveOutTheSiteCustomSetAndSetsWithoutProperties() throws Exception {
        String body = ok("ContractProductConstraintsPanel.jsp");
        assertTrue(body.contains("\nAll pens\nPens\n3101\n"));
        // Both the site custom set and a set without properties are excluded from the choices.
        assertFalse(body.contains("Site custom set") || body.contains("Set without properties"));
    }

    @Test
    void paymentChoicesNumberTheStoresPoliciesWithoutTheCreditLine() throws Exception {
        // The store's payment policies are numbered from 0. The credit line and another store's
        // policies are left out.
        String policies = ok("ContractPaymentDialogPaymentPolicySelectionPanel.jsp?contractId=2001");
        assertTrue(policies.contains("\n0\nVISA\n"));
        assertTrue(policies.contains("\n1\nBillMe\n"));
        assertTrue(policies.contains("\ncardBrand\n2\n"));
        assertFalse(policies.contains("Credit") || policies.contains("OtherStore"));
        String addresses = ok("ContractPaymentDialogAddressSelectionPanel.jsp?accountId=1001");
        assertTrue(addresses.contains("\n8001\n3\n"));
        assertTrue(addresses.contains("\n501\nAlpha HQ\n") && addresses.contains("\n502\nAlpha Depot\n"));
        assertFalse(addresses.contains("Alpha Temporary"));
        // The address name is HTML-escaped, with the apostrophe as &#39; and the ampersand as
        // &amp;.
        assertTrue(ok("ContractPaymentDialogAddressSelectionPanel.jsp?accountId=1002")
                .contains("\nBeta&#39;s Dock &amp; Yard\n"));
    }

    @Test
    void shippingChargeIsTakenOnlyWhenTheContractHasOne() throws Exception {
        assertTrue(ok("ContractShippingChargePanel.jsp?contractId=2001")
                .contains("\n3301\nByWeight\nShippingCharge\n"));
        // Contract 2002 has no shipping charge, so null is written where the charge id would go.
        assertTrue(ok("ContractShippingChargePanel.jsp?contractId=2002").contains("\nnull\n\nShippingCharge\n"));
    }

    @Test
    void returnPanelsShowTheContractsReturnPolicies() throws Exception {
        assertTrue(ok("ContractReturnChargePanel.jsp?contractId=2001").contains("\n3401\n3501\n4601\n"));
        // Without a contractId the contract-specific policy 4601 is absent.
        assertFalse(ok("ContractReturnChargePanel.jsp").contains("4601"));
        assertTrue(ok("ContractReturnPaymentPanel.jsp?contractId=2001").contains("\n3601\n3601\n4602\n3601\n"));
        assertTrue(ok("ContractSummary.jsp?contractId=2003").contains("\nSummary returns not allowed\n"));
        // Contract 2003 has no return terms, so both panels' value slots stay blank.
        assertTrue(ok("ContractReturnChargePanel.jsp?contractId=2003")
                .contains("\n\n\n\n\nReturnCharge\n\nReturnApproval\n"));
    }
}
