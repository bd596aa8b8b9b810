/*
 * Exercises the promotions pages of the tools web app by requesting them through WebApp.get and
 * searching the returned HTML for expected fragments: e-coupon and discount lists, their details
 * dialogs, the coupon product search and the pages of both wizards. The class switches WebApp to
 * the promotions data set before any test and passes null after all of them to go back to the main
 * data, so the coupon and discount ids asserted here come from that one file. The ok helper
 * asserts status 200 and folds runs of newlines into one, which is why expected fragments use
 * single newlines.
 */
package tools.promotions;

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

/** E-coupons and discounts: their lists and details, the e-coupon wizard and the discount wizard. */
class PromotionsTest {

    /**
     * Base list URL with no paging or sort parameters; each test appends startindex, listsize and
     * orderby itself, and one test leaves orderby out to get a 500.
     */
    private static final String ECOUPON_LIST = "/tools/eCoupon/eCouponList.jsp?ActionXMLFile=eCoupon.eCouponList";

    /**
     * Product search URL fixed to the first page of ten rows; tests add only the name, sku or
     * shortDescription criteria.
     */
    private static final String SEARCH =
            "/tools/eCoupon/eCouponProductSearch.jsp?ActionXMLFile=eCoupon.eCouponProductSearch&startindex=0&listsize=10";

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("promotions-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        // Passing null returns WebApp to its main data, so test classes that run afterwards do not
        // see the promotions rows.
        WebApp.useData(null);
    }

    /** The page's body, with the blank lines between its fragments dropped. */
    private static String ok(String page) throws Exception {
        // The failure message carries the path and the body, so a non-200 answer shows the
        // server's error text.
        WebApp.Page response = WebApp.get(page);
        assertEquals(200, response.status, page + ": " + response.body);
        // Folding turns "1\n\n\n-1" into "1\n-1"; an expected fragment holding two newlines in a
        // row could therefore never match.
        return response.body.replaceAll("\n+", "\n");
    }

    /**
     * Timestamp.valueOf needs the "yyyy-mm-dd hh:mm:ss" form and throws IllegalArgumentException
     * otherwise; the fixed US locale keeps the expected text the same whatever the machine's
     * default locale.
     */
    private static String dateTime(String timestamp) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.US)
                .format(Timestamp.valueOf(timestamp));
    }

    @Test
    void eCouponListShowsTheStoresECoupons() throws Exception {
        String body = ok(ECOUPON_LIST + "&startindex=0&listsize=10&orderby=NAME");
        assertTrue(body.contains("\n1\n-1\n2\n"));
        // Two coupons at ten rows per page make one page, so the control panel reports data-pages
        // 1 and data-rows 2.
        assertTrue(body.contains("<div class=\"controlPanel\" data-pages=\"1\" data-rows=\"2\">E coupon list title</div>"));
        assertTrue(body.contains("class=\"list_header_sorted\"><a href=\"javascript:parent.sortList('NAME');\">"
                + "E coupon list name</a>"));
        assertTrue(body.contains("<a href=\"javascript:eCouponDetails('5001')\">Spring coupon</a>"));
        // The status, start and end cells must sit next to each other in one row, in that order.
        assertTrue(body.contains("<td class=\"list_info\">E coupon active</td>\n<td class=\"list_info\">"
                + dateTime("2024-03-01 09:30:00") + "</td>\n<td class=\"list_info\">" + dateTime("2024-05-31 18:00:00")));
        // A coupon without an end shows the "Never expire" label, followed by its description
        // cell.
        assertTrue(body.contains("<td class=\"list_info\">Never expire</td>\n"
                + "<td class=\"list_info\" headers=\"E coupon list description\">Ten percent off</td>"));
        assertFalse(body.contains("\nE coupon no E coupons\n"));
        // The details page for store 1 lists that store's currencies as index and code pairs,
        // counted from 0.
        assertTrue(ok("/tools/eCoupon/eCouponDetails.jsp?storeId=1").contains("\n0\nUSD\n1\nCAD\nE coupon details\n"));
        assertTrue(ok("/tools/eCoupon/eCouponCommon.jsp").endsWith("</body></html>\n"));
    }

    @Test
    void eCouponListSortsItsRowsByTheAskedColumn() throws Exception {
        String body = ok(ECOUPON_LIST + "&startindex=0&listsize=10&orderby=ENDDATE");
        // Ordering by ENDDATE must put the welcome coupon first; checking welcome >= 0 stops a
        // missing link (index -1) from passing the comparison.
        int welcome = body.indexOf("eCouponDetails('5002')\">Welcome coupon</a>");
        assertTrue(welcome >= 0 && welcome < body.indexOf("eCouponDetails('5001')\">Spring coupon</a>"));
    }

    @Test
    void eCouponListPagesItsRowsAndTellsOfNone() throws Exception {
        // startindex 1 with listsize 1 asks for the second of two rows, so the panel reports two
        // pages and only the welcome coupon appears.
        String second = ok(ECOUPON_LIST + "&startindex=1&listsize=1&orderby=STATUS");
        assertTrue(second.contains("data-pages=\"2\" data-rows=\"2\""));
        assertTrue(second.contains("Welcome coupon") && !second.contains("Spring coupon"));
        // The only row on this page still carries list_row1, so row striping restarts on each page
        // rather than following startindex.
        assertTrue(second.contains("<tr class=\"list_row1\">\n<td class=\"list_check\"><input type=\"checkbox\" name=\"5002\">"));
        // Leaving orderby out makes the list page fail with status 500.
        assertEquals(500, WebApp.get(ECOUPON_LIST + "&startindex=0&listsize=10").status);
        // The empty data set must bring up the no-coupons message; the finally block reloads the
        // promotions data even if that assertion fails, so later tests keep their rows.
        WebApp.useData("empty-data.properties");
        try {
            assertTrue(ok(ECOUPON_LIST + "&startindex=0&listsize=10&orderby=NAME").contains("\nE coupon no E coupons\n"));
        } finally {
            WebApp.useData("promotions-data.properties");
        }
    }

    @Test
    void storeCurrenciesFollowTheStore() throws Exception {
        assertFalse(ok("/tools/eCoupon/eCouponDetails.jsp?storeId=2").contains("USD"));
        assertFalse(ok("/tools/promotions/DiscountWizardWelcome.jsp?storeId=2").contains("USD"));
        // An unknown store id makes both currency pages fail with status 500 instead of showing an
        // empty list.
        assertEquals(500, WebApp.get("/tools/eCoupon/eCouponDetails.jsp?storeId=9").status);
        assertEquals(500, WebApp.get("/tools/promotions/DiscountWizardWelcome.jsp?storeId=9").status);
    }

    @Test
    void eCouponWizardFindsTheProductsAndItemsOfTheCoupon() throws Exception {
        // The upper-case name OXFORD still finds the Oxford shirt, so the name match ignores case.
        String body = ok(SEARCH + "&name=OXFORD");
        // Each result names its checkbox by SKU and titles it with the product name; the ampersand
        // in the description comes out as &amp;.
        assertTrue(body.contains("<input type=\"checkbox\" name=\"SHIRT-OX\" title=\"Oxford shirt\"></td>\n"
                + "<td class=\"list_info\">SHIRT-OX</td>\n<td class=\"list_info\">Oxford shirt</td>\n"
                + "<td class=\"list_info\">Cotton &amp; linen</td>"));
        assertTrue(body.contains("<tr class=\"list_row2\">\n<td class=\"list_check\">"
                + "<input type=\"checkbox\" name=\"SHIRT-OX-S\""));
        assertFalse(body.contains("SHIRT-PACK"));
        // The number printed right after the table follows the count of matches: 3 here, 1 for the
        // exact name search and 0 when nothing matches.
        assertTrue(body.contains("</table>\n3</body>"));
        assertTrue(ok("/tools/eCoupon/eCouponWizardProduct.jsp?ActionXMLFile=eCoupon.eCouponProductList")
                .contains("\nE coupon product tbl list\nE coupon product list too many msg\n"
                        + "E coupon product purchase condition title\neCouponProductForm\n"));
        String panel = ok("/tools/eCoupon/eCouponProductPanel.jsp?ActionXMLFile=eCoupon.eCouponProductList"
                + "&cmd=eCouponWizardProduct.jsp");
        // The panel frames the page named by cmd and hands ActionXMLFile and cmd on to it, with
        // the ampersand written as &amp; inside the src attribute.
        assertTrue(panel.contains("<frame name=\"basefrm\" src=\"eCouponWizardProduct.jsp?"
                + "ActionXMLFile=eCoupon.eCouponProductList&amp;cmd=eCouponWizardProduct.jsp\">"));
        assertTrue(ok("/tools/eCoupon/eCouponProductFindPanel.jsp?storeId=3").contains("\n3\nE coupon product find prompt\n"));
        // Pairs of wizard page name and a fragment its body must contain; the loop passes the page
        // name as the assertion message, so a failure names its page.
        String[][] pages = {
            {"eCouponWizardWelcome", "E coupon wizard welcome title\n"},
            {"eCouponWizardProductAdd", "\n-1\n-1\nE coupon product SKU blank msg\n"},
            {"eCouponOrderValue", "\nE coupon order value\nE coupon percentage off order\n%\n"},
            {"eCouponOrderPurchaseCondition", "\n-1\nE coupon max min invalid\nE coupon order purchase\n"},
            {"eCouponProductValue", "\nE coupon product value\nE coupon percentage off product\n%\n"},
        };
        for (String[] page : pages) {
            assertTrue(ok("/tools/eCoupon/" + page[0] + ".jsp").contains(page[1]), page[0]);
        }
    }

    @Test
    void productSearchMatchesEachCriterion() throws Exception {
        // nameType=1 asks for the exact name: lower-case "oxford shirt" matches the Oxford shirt
        // but not SHIRT-OX-S.
        String exact = ok(SEARCH + "&name=oxford+shirt&nameType=1");
        assertTrue(exact.contains("name=\"SHIRT-OX\"") && !exact.contains("SHIRT-OX-S"));
        assertTrue(exact.contains("</table>\n1</body>"));
        // The fragment "ox-s" finds SHIRT-OX-S, and the empty shortDescription rules no product
        // out.
        String bySku = ok(SEARCH + "&sku=ox-s&shortDescription=");
        assertTrue(bySku.contains("name=\"SHIRT-OX-S\"") && !bySku.contains("name=\"SHIRT-OX\""));
        String none = ok(SEARCH + "&shortDescription=wool");
        assertTrue(none.contains("\nE coupon product search empty\n0</body>"));
        // Without ActionXMLFile and listsize the search page fails with status 500.
        assertEquals(500, WebApp.get("/tools/eCoupon/eCouponProductSearch.jsp?startindex=0").status);
    }

    @Test
    void discountListsShowTheStoresDiscounts() throws Exception {
        // One query, sorted by CODE, serves both the discount list and the list used to choose a
        // discount, and both must render the same rows.
        String query = ".jsp?ActionXMLFile=discount.discountList&startindex=0&listsize=10&orderby=CODE";
        for (String page : new String[] {"DiscountList", "DiscountChoseList"}) {
            String body = ok("/tools/promotions/" + page + query);
            assertTrue(body.contains("\nDiscount list title\nCreate discount\nDiscount detail\n"), page);
            assertTrue(body.contains("data-pages=\"1\" data-rows=\"2\""), page);
            assertTrue(body.contains("<a href=\"javascript:discountDetails('3001')\">SUMMER10</a></td>\n"
                    + "<td class=\"list_info\">Discount active</td>\n<td class=\"list_info\">"
                    + dateTime("2024-06-01 00:00:00") + "</td>"), page);
            assertTrue(body.contains("<td class=\"list_info\">Never expire</td>\n"
                    + "<td class=\"list_info\" headers=\"Discount list description\">Each shirt</td>"), page);
        }
        assertTrue(ok("/tools/promotions/DiscountChosePanel.jsp?ActionXMLFile=discount.discountList&cmd=DiscountChoseList.jsp")
                .contains("<frame name=\"basefrm\" src=\"DiscountChoseList.jsp?ActionXMLFile=discount.discountList"));
    }

    @Test
    void discountDetailsShowRangesShopperGroupsAndDates() throws Exception {
        String body = ok("/tools/promotions/DiscountDetailsDialog.jsp?calcodeId=3001");
        assertFalse(body.contains("Discount details imported"));
        // The details dialog prints start and end as raw timestamp text, unlike the list, whose
        // cells the test builds through dateTime.
        assertTrue(body.contains("\nDiscount details start date label\n2024-06-01 00:00:00\n"
                + "Discount details end date label\n2024-08-31 23:59:00\n"));
        // Shopper groups come as id and name pairs, the apostrophe written as \' so the name fits
        // inside a JavaScript string; AMOUNT, the currency and a run of values follow.
        assertTrue(body.contains("\n10001\nGold\n10002\nSilver\\'s\nAMOUNT\nUSD\n-1\n0\n50\n0\n10\n1\n100\n1\n15\n2\n"));
        // The angle brackets in the name are escaped as &lt; and &gt; in the dialog's HTML.
        assertTrue(body.contains("\nDiscount details name label\nSUMMER&lt;10&gt;\nDiscount details desc label\nSummer sale\n"));
    }

    @Test
    void discountDetailsOfAnImportedDiscountForAllShoppersAlways() throws Exception {
        String body = ok("/tools/promotions/DiscountDetailsDialog.jsp?calcodeId=3002");
        assertTrue(body.contains("\nDiscount details imported\n"));
        // With no dates and no shopper groups the dialog falls back to the "always" and "all
        // shopper groups" labels.
        assertTrue(body.contains("\nDiscount always\nAll shopper groups\n"));
        assertTrue(body.contains("\n-1\n0\nDiscount range from\n"));
        // An unknown calcodeId, or none at all, makes the dialog fail with status 500.
        assertEquals(500, WebApp.get("/tools/promotions/DiscountDetailsDialog.jsp?calcodeId=3009").status);
        assertEquals(500, WebApp.get("/tools/promotions/DiscountDetailsDialog.jsp").status);
    }

    @Test
    void discountWizardOffersTheStoresCurrenciesAndShopperGroups() throws Exception {
        assertTrue(ok("/tools/promotions/DiscountWizardWelcome.jsp?storeId=1")
                .contains("\nDiscount not ordered msg\n0\nUSD\n1\nCAD\n:00\n"));
        // Each shopper group is printed as index, id, name and id again, with the apostrophe
        // escaped for JavaScript.
        assertTrue(ok("/tools/promotions/DiscountWizardShopperGroup.jsp")
                .contains("\n0\n10001\nGold\n10001\n1\n10002\nSilver\\'s\n10002\n"));
        assertTrue(ok("/tools/promotions/DiscountWizardRanges.jsp?ActionXMLFile=discount.discountRangeList")
                .contains("\nDiscount range title\ndiscountRangeForm\nDiscount range tbl msg\n"));
        assertTrue(ok("/tools/promotions/DiscountRangePanel.jsp?ActionXMLFile=discount.discountRangeList"
                + "&cmd=DiscountWizardRanges.jsp").contains("<frame name=\"basefrm\" src=\"DiscountWizardRanges.jsp?"));
        // Pairs of discount wizard page name and a fragment its body must contain, checked by the
        // loop below with the page name as message.
        String[][] pages = {
            {"DiscountWizardType", "\nDisc type\nDisc percent off per item\n"},
            {"DiscountWizardCustom", "\nDisc attached to items\n"},
            {"DiscountWizardCustomType", "\nDisc custom type\n"},
            {"DiscountWizardOrderLevel", "\n-1\nMin qual purchase amount invalid\nMin qual purchase amount too low\n"},
            {"DiscountWizardProductLevel", "\n-1\nNumber too long\n-1\nProd min not number\n"},
            {"DiscountWizardRanges_Modify", "\n-1\nRange from big\n-1\n-1\nRange from small\n"},
            {"promoCommon", "</body></html>\n"},
        };
        for (String[] page : pages) {
            assertTrue(ok("/tools/promotions/" + page[0] + ".jsp").contains(page[1]), page[0]);
        }
    }
}
