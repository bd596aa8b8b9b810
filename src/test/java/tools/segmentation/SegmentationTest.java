/*
 * Requests the customer segmentation pages of the tools web app and checks their HTML: the segment
 * list and details, the delete redirect and result page, the criteria panels of the segment
 * notebook, the customer list and search, and the shared notebook, dialog and scroll pages those
 * screens open. The class loads the segmentation data set before any test and passes null
 * afterwards to return to the main data. ok prefixes each path with the segmentation directory, so
 * pages elsewhere are reached through "../common/", while status-500 checks call WebApp.get with a
 * full path. The two panel arrays feed both the per-panel load checks and the notebook checks.
 */
package tools.segmentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/** Customer segments: the segments, the customer and account criteria, a segment's customers. */
class SegmentationTest {

    /**
     * Customer criteria panels; each must load with a panel title and be a page of both the B2C
     * and the B2B notebook.
     */
    private static final String[] CUSTOMER_PANELS = {"Age", "Gender", "Income", "MaritalStatus", "Children",
        "Household", "Interests", "JobFunction", "Language", "Currency", "City", "State", "Country", "ZipCode",
        "Phone", "EMail", "Company", "PreferredCommunication", "RegistrationStatus", "RegistrationDate",
        "RegistrationChangeDate", "LastVisitDate", "LastPurchaseDate", "AmountSpent", "Orders"};

    /**
     * Account criteria panels; each must load with a title and be a page of the B2B notebook only.
     */
    private static final String[] ACCOUNT_PANELS = {"Accounts", "AccountAmount", "AccountBusiness",
        "AccountCountries", "AccountCredit", "AccountIndustry", "AccountLocation", "AccountSize"};

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("segmentation-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /** The page's body, with the blank lines between its fragments dropped. */
    private static String ok(String page) throws Exception {
        // Callers pass only the page name and query; the directory is added here.
        Page response = WebApp.get("/tools/segmentation/" + page);
        assertEquals(200, response.status, page + ": " + response.body);
        // Runs of newlines fold into one, so "a\n\n\nb" is compared as "a\nb" and expected
        // fragments use single newlines.
        return response.body.replaceAll("\n+", "\n");
    }

    @Test
    void segmentListShowsOnePageOfTheStoresSegments() throws Exception {
        // Store 10 has three segments; sorting by name with two rows per page shows the first two.
        String body = ok("SegmentList.jsp?storeId=10&startindex=0&listsize=2&orderby=name");
        assertTrue(body.contains("\n/webapp/wcs/tools/servlet/SegmentCustomersView\n3\n"));
        // Three rows at listsize 2 make two pages.
        assertTrue(body.contains("data-pages=\"2\" data-rows=\"3\""));
        assertTrue(body.contains("<a href=\"javascript:parent.sortList('name');\">"));
        // The name column is both a sort link and marked as the sorted header.
        assertTrue(body.contains("class=\"list_header_sorted\"><a href=\"javascript:parent.sortList('name');"));
        assertTrue(body.contains("<input type=\"checkbox\" name=\"7\">"));
        // The segment link passes its id, and the angle brackets in the name are escaped.
        assertTrue(body.contains("segmentDetails('7')\">Big &lt;Spenders&gt;</a>"));
        // The expected cell is built with the US long-date, short-time format of a fixed instant
        // rather than from a written-out string.
        assertTrue(body.contains("<td class=\"list_info\">" + DateFormat.getDateTimeInstance(DateFormat.LONG,
                DateFormat.SHORT, Locale.US).format(new Date(1262347200000L)) + "</td>"));
        // The second row on the page gets list_row2 and holds segment 9.
        assertTrue(body.contains("<tr class=\"list_row2\">\n<td class=\"list_check\">"
                + "<input type=\"checkbox\" name=\"9\">"));
        // The third segment falls on the next page.
        assertFalse(body.contains("Everyone"));
        assertTrue(body.contains(
                "\n/webapp/wcs/tools/servlet/SegmentNotebookView?XMLFile=segmentation.SegmentNotebook&newSegment=true\n"));
    }

    @Test
    void segmentListFollowsTheStoreAndThePage() throws Exception {
        // Store 11 uses the B2B notebook, and the list's notebook link ends with an empty
        // segmentId.
        String b2b = ok("SegmentList.jsp?storeId=11&startindex=0&listsize=10");
        assertTrue(b2b.contains("XMLFile=segmentation.SegmentNotebookB2B&segmentId=\n"));
        assertTrue(b2b.contains(">Buyers</a>"));
        // startindex 2 with listsize 2 leaves only the third segment, so the no-segments message
        // stays away.
        String second = ok("SegmentList.jsp?storeId=10&startindex=2&listsize=2");
        assertTrue(second.contains(">Buyers</a>") && !second.contains("Everyone"));
        assertFalse(second.contains("Segment list no segments"));
        assertTrue(ok("SegmentList.jsp?storeId=12&startindex=0&listsize=10").contains("\nSegment list no segments\n"));
        // A missing startindex, or the unknown store 13, makes the list fail with status 500.
        assertEquals(500, WebApp.get("/tools/segmentation/SegmentList.jsp?storeId=10&listsize=10").status);
        assertEquals(500, WebApp.get("/tools/segmentation/SegmentList.jsp?storeId=13&startindex=0&listsize=10").status);
    }

    @Test
    void segmentDetailsShowTheSegmentAndItsInitiatives() throws Exception {
        // Segment 7 shows its escaped name, description, constraint text and initiatives, in that
        // order.
        String body = ok("SegmentDetails.jsp?storeId=11&segmentId=7");
        assertTrue(body.contains("\nBig &lt;Spenders&gt;\nSegment details description\nSpent 1,000 or more\n"));
        assertTrue(body.contains("\nSegment details constraints\nAmount spent: 1,000 or more\n"));
        assertTrue(body.contains("\nSegment details initiatives\nGold Card\nFree Shipping\n"));
        // The delete link carries the segment id, and the edit link opens the B2B notebook because
        // store 11 is asked for.
        assertTrue(body.contains("\n/webapp/wcs/tools/servlet/SegmentDelete?segmentIds=7\n"));
        assertTrue(body.contains("SegmentNotebookView?XMLFile=segmentation.SegmentNotebookB2B&segmentId=7\n"));
        // Segment 8 has no constraints or initiatives: the no-constraints message appears and the
        // initiatives heading is left out.
        String none = ok("SegmentDetails.jsp?storeId=10&segmentId=8");
        assertTrue(none.contains("\nSegment details no constraints\n"));
        assertFalse(none.contains("Segment details initiatives"));
        // An unknown segment id makes the details fail with status 500.
        assertEquals(500, WebApp.get("/tools/segmentation/SegmentDetails.jsp?storeId=10&segmentId=70").status);
    }

    @Test
    void segmentsPanelAndGeneralPanelOfTheNotebook() throws Exception {
        // The segments panel numbers the store's segments from 0 and prints names unescaped for
        // script use, with the apostrophe written as \'.
        String segments = ok("SegmentsPanel.jsp?storeId=10");
        assertTrue(segments.contains("\n0\nBig <Spenders>\n") && segments.contains("\n2\nBuyers\n"));
        assertTrue(segments.contains("\n1\nEveryone\\'s\n"));
        assertTrue(segments.contains("\nnotOneOf\nSegments not one of\n"));
        assertTrue(ok("GeneralPanel.jsp").contains("\nsegmentNameRequired\nSegment name required\n"));
    }

    @Test
    void deleteHandsOnWhichSegmentsWereDeleted() throws Exception {
        // Each result parameter is handed on as name and value; with a segment not deleted and an
        // invalid id flagged, the redirect goes to the deleted-segments dialog.
        String body = ok("SegmentDeleteRedirect.jsp?segmentsDeleted=8&segmentsNotDeleted=7&segmentIdInvalid=true");
        assertTrue(body.contains("\nsegmentsDeleted\n8\nsegmentsNotDeleted\n7\nsegmentIdInvalid\ntrue\n"));
        assertTrue(body.contains("\n/webapp/wcs/tools/servlet/SegmentsDeletedDialogView\n"));
        // With only deletions, an empty segmentsNotDeleted and no segmentIdInvalid, the redirect
        // goes back to the segment list instead.
        assertTrue(ok("SegmentDeleteRedirect.jsp?segmentsDeleted=8,9&segmentsNotDeleted=").contains(
                "\n/webapp/wcs/tools/servlet/SegmentsView?ActionXMLFile=segmentation.SegmentList&cmd=SegmentListView"));
    }

    @Test
    void segmentsDeletedListsEachOutcome() throws Exception {
        // The lists are split on commas and an empty entry is skipped, so "8,,9" gives 8 and 9;
        // "<7>" comes out escaped, and upper-case TRUE counts as true.
        String body = ok("SegmentsDeleted.jsp?segmentsDeleted=8,,9&segmentsNotDeleted=%3C7%3E&segmentIdInvalid=TRUE");
        assertTrue(body.contains(
                "\nSegments deleted\n8\n9\nSegments not deleted\n&lt;7&gt;\nDelete segment id invalid\n"));
        assertFalse(body.contains("No segments deleted"));
        // "," yields no ids at all, and "no" does not flag an invalid id.
        String nothing = ok("SegmentsDeleted.jsp?segmentsDeleted=,&segmentIdInvalid=no");
        assertTrue(nothing.contains("\nNo segments deleted\n"));
        assertFalse(nothing.contains("Delete segment id invalid"));
    }

    @Test
    void customerCriteriaPanelsOfferTheDatasChoices() throws Exception {
        for (String panel : CUSTOMER_PANELS) {
            assertTrue(ok(panel + "Panel.jsp").contains(" panel title\n"), panel);
        }
        assertTrue(ok("GenderPanel.jsp")
                .contains("<INPUT NAME=\"genderValues\" TYPE=\"CHECKBOX\" VALUE=\"F\">\nFemale\n</INPUT><BR>"));
        assertTrue(ok("StatePanel.jsp").contains("\n1\n1\nTexas\n1\nTX\n"));
        assertTrue(ok("CountryPanel.jsp").contains("\n0\n0\nGermany\n0\nDE\n"));
        assertTrue(ok("LanguagePanel.jsp").contains("\nlanguages\nde_DE\nGerman\n"));
        assertTrue(ok("AmountSpentPanel.jsp?langId=-3").contains("\nzero\nCAD\n-3\nCAD\n-3\n"));
        assertTrue(ok("ChildrenPanel.jsp")
                .contains("<SELECT NAME=\"childrenValue2\">\n<OPTION VALUE=\"0\">0</OPTION>"));
        assertTrue(ok("CityPanel.jsp")
                .contains("<INPUT NAME=\"citiesAddButton\" TYPE=\"BUTTON\"\n       VALUE=\"Strings control add button\""));
        assertTrue(ok("IntegerSelect.jsp").startsWith("<html><body>"));
    }

    @Test
    void currencyCheckBoxShowsTheBundlesLabelOrTheCode() throws Exception {
        // USD has a bundle label and shows it; CAD has none, so its code is shown instead.
        String currencies = ok("CurrencyPanel.jsp");
        assertTrue(currencies.contains("VALUE=\"USD\">\nCurrency USD\n</INPUT><BR>"));
        assertTrue(currencies.contains("VALUE=\"CAD\">\nCAD\n</INPUT><BR>"));
    }

    @Test
    void accountCriteriaPanelsOfferTheDatasChoices() throws Exception {
        for (String panel : ACCOUNT_PANELS) {
            assertTrue(ok(panel + "Panel.jsp").contains(" panel title\n"), panel);
        }
        // Accounts are numbered from 0, with the apostrophe escaped as \'.
        assertTrue(ok("AccountsPanel.jsp").contains("\n0\nGlobex\n1\nInitech\n2\nSmith\\'s Goods\n"));
        assertTrue(ok("AccountCountriesPanel.jsp").contains("\n1\n1\nJapan\n1\nJP\n"));
        assertTrue(ok("AccountLocationPanel.jsp").contains("\n0\n0\nGermany\n0\nDE\n"));
        assertTrue(ok("AccountAmountPanel.jsp").contains("\nCAD\n-1\nCAD\n-1\n"));
        assertTrue(ok("AccountCreditPanel.jsp?langId=-3").contains("\n-3\n"));
    }

    @Test
    void accountPanelsWithoutAnOrgEntityBundleTakeTheSegmentationOptions() throws Exception {
        // Size, industry and business choices take their labels from the segmentation options, as
        // the test name states.
        assertTrue(ok("AccountSizePanel.jsp").contains("VALUE=\"3\">\n1000 employees or more\n"));
        assertTrue(ok("AccountIndustryPanel.jsp").contains("VALUE=\"2\">\nRetail\n"));
        assertTrue(ok("AccountBusinessPanel.jsp").contains("VALUE=\"1\">\nManufacturer\n"));
    }

    @Test
    void customerListShowsTheSegmentsCustomers() throws Exception {
        String body = ok("CustomerList.jsp?segmentId=7&view=all&startindex=0&listsize=10&orderby=lastName");
        assertTrue(body.contains("\n/webapp/wcs/tools/servlet/SegmentRemoveUser?segmentId=7&userIds=\n"));
        assertTrue(body.contains("\n3\n<div class=\"controlPanel\""));
        // Each row names its checkbox by user id, then shows the logon id, first name and last
        // name.
        assertTrue(body.contains("<input type=\"checkbox\" name=\"22\"></td>\n<td class=\"list_info\">raj</td>\n"
                + "<td class=\"list_info\">Raj</td>\n<td class=\"list_info\">Parker</td>"));
        assertTrue(body.contains("class=\"list_header_sorted\"><a href=\"javascript:parent.sortList('lastName');"));
        assertTrue(body.contains("</table>\n0</body></html>"));
    }

    @Test
    void customerListFollowsTheViewAndTheLocalesNameOrder() throws Exception {
        // With the ja_JP locale the last-name cell comes before the first-name cell, and the
        // explicitly included view leaves out one of the customers listed in the all view.
        String included = ok("CustomerList.jsp?segmentId=7&view=explicitlyIncluded&startindex=0&listsize=10"
                + "&locale=ja_JP");
        assertTrue(included.contains("<td class=\"list_info\">eva</td>\n<td class=\"list_info\">Stone</td>\n"
                + "<td class=\"list_info\">Eva</td>"));
        assertFalse(included.contains("raj"));
        assertTrue(included.contains("</table>\n1</body></html>"));
        // No customer is explicitly excluded, so that view shows the add-customer empty message.
        assertTrue(ok("CustomerList.jsp?segmentId=7&view=explicitlyExcluded&startindex=0&listsize=10").contains(
                "\nAdd customer list no customers\n"));
        // Segment 8 has no customers; without a view parameter the customer-list empty message is
        // used.
        assertTrue(ok("CustomerList.jsp?segmentId=8&startindex=0&listsize=10")
                .contains("\nCustomer list no customers\n"));
        assertEquals(500, WebApp.get("/tools/segmentation/CustomerList.jsp?segmentId=7&startindex=0").status);
    }

    @Test
    void customerListComesInTheOrderOfTheSortColumn() throws Exception {
        String body = ok("CustomerList.jsp?segmentId=7&view=all&startindex=0&listsize=10&orderby=firstName");
        // Sorting by first name orders the three logon ids; checking the first index >= 0 stops a
        // missing row (-1) from passing the comparisons.
        assertTrue(body.indexOf(">eva</td>") >= 0 && body.indexOf(">eva</td>") < body.indexOf(">kim</td>")
                && body.indexOf(">kim</td>") < body.indexOf(">raj</td>"));
    }

    @Test
    void anEmptySearchFieldRulesNoCustomerOut() throws Exception {
        // The empty zipCode filters nothing, so the partial last name "park" still finds both
        // customers.
        String found = ok("AddCustomerList.jsp?segmentId=7&search=1&lastName=park&zipCode=&startindex=0&listsize=10");
        assertTrue(found.contains(">kim</td>") && found.contains(">raj</td>"));
    }

    @Test
    void customerSearchFindsTheCustomersToAdd() throws Exception {
        // The quoted segmentId comes back escaped, and ja_JP gives the name order as last then
        // first.
        String search = ok("CustomerSearch.jsp?segmentId=%227%22&locale=ja_JP");
        assertTrue(search.contains("\n&quot;7&quot;\nsearch\n"));
        assertTrue(search.contains("\nlast first\n"));
        String found = ok("AddCustomerList.jsp?segmentId=7&search=1&lastName=PARK&startindex=0&listsize=10");
        assertTrue(found.contains(
                "\nAdd customer list title\n/webapp/wcs/tools/servlet/SegmentAddUser?segmentId=7&userIds=\n2\n"));
        assertTrue(found.contains("\nlastName\nPARK\n"));
        assertTrue(found.contains(">kim</td>") && found.contains(">raj</td>") && !found.contains(">eva</td>"));
        // Adding city=ottawa narrows the same search to one customer, so every given criterion
        // must hold.
        String one = ok("AddCustomerList.jsp?segmentId=7&search=1&lastName=park&city=ottawa&startindex=0&listsize=10");
        assertTrue(one.contains(">kim</td>") && !one.contains(">raj</td>"));
        assertTrue(ok("AddCustomerList.jsp?segmentId=7&search=1&logonId=zed&startindex=0&listsize=10")
                .contains("\nAdd customer list no customers\n"));
        assertTrue(ok("AddUserRedirect.jsp").startsWith("<html><body>"));
        assertTrue(ok("RemoveUserRedirect.jsp").startsWith("<html><body>"));
    }

    @Test
    void notebookOffersTheCriteriaOfTheStoreType() throws Exception {
        // XMLFile picks the notebook definition, and segmentId 7 makes the notebook carry that
        // segment's details.
        String b2c = ok("../common/Notebook.jsp?XMLFile=segmentation.SegmentNotebook&segmentId=7");
        String b2b = ok("../common/Notebook.jsp?XMLFile=segmentation.SegmentNotebookB2B&segmentId=7");
        assertTrue(b2c.contains("\nSegment notebook title\n") && b2c.contains("page['url'] = 'SegmentsPanel.jsp';"));
        // The details map holds the constraint text, description, id, noConstraints flag and the
        // unescaped name, in this key order.
        assertTrue(b2c.contains("put(\"segmentDetails\", {\"constraintList\": \"Amount spent: 1,000 or more\", "
                + "\"description\": \"Spent 1,000 or more\", \"id\": \"7\", \"noConstraints\": \"false\", "
                + "\"segmentName\": \"Big <Spenders>\"});"));
        assertFalse(ok("../common/Notebook.jsp?XMLFile=segmentation.SegmentNotebook&newSegment=true")
                .contains("segmentDetails"));
        for (String panel : CUSTOMER_PANELS) {
            assertTrue(b2c.contains("page['url'] = '" + panel + "Panel.jsp';")
                    && b2b.contains("page['url'] = '" + panel + "Panel.jsp';"), panel);
        }
        // Every account panel must be a page of the B2B notebook and not be named in the B2C one.
        for (String panel : ACCOUNT_PANELS) {
            assertTrue(b2b.contains("page['url'] = '" + panel + "Panel.jsp';") && !b2c.contains(panel + "Panel"));
        }
    }

    @Test
    void dialogsAndListsOpenTheirPagesWithTheirTitles() throws Exception {
        // The add-customers dialog opens the add list on its first page of twenty rows.
        String add = ok("../common/Dialog.jsp?XMLFile=segmentation.AddCustomersDialog&segmentId=7&search=1");
        assertTrue(add.contains("\nAdd customers\n"));
        assertTrue(add.contains("page['url'] = 'AddCustomerList.jsp?startindex=0&listsize=20';"));
        assertTrue(ok("../common/Dialog.jsp?XMLFile=segmentation.SegmentDetailsDialog&segmentId=7")
                .contains("\nSegment details dialog title\n"));
        assertTrue(ok("../common/ScrollControl.jsp?XMLFile=segmentation.CustomerList&startindex=0&listsize=10")
                .contains("\nCustomer list title\n"));
    }
}
