/*
 * Exercises the catalog tool pages by requesting each page with query parameters and checking
 * status codes and fragments of the rendered body. Every test runs against the single data set
 * loaded in data() and then reads only, so tests may run in any order. Successful pages are
 * fetched through ok(), which fails on any non-200 status. Expected failures go through status(),
 * which only reports the code. Most assertions match newline-separated values, so a change to a
 * template's whitespace or output order breaks them even when the data is right.
 */
package tools.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;

/** The catalog: products, items, categories, attributes and pricing. */
class CatalogTest {

    /**
     * Runs once before the first test, so every request below sees the catalog fixture rather than
     * whatever data set the application held before.
     */
    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("catalog-data.properties");
    }

    /**
     * Runs once after the last test and passes null to useData, so the next test class does not
     * inherit the catalog fixture.
     */
    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /**
     * The body is passed as the assertion message, so a failing page shows its error output in the
     * test report.
     */
    private static String ok(String path) throws Exception {
        WebApp.Page page = WebApp.get("/tools/catalog/" + path);
        assertEquals(200, page.status, page.body);
        return page.body;
    }

    /**
     * Deliberately skips any status check so callers can assert on error codes such as 500.
     */
    private static int status(String path) throws Exception {
        return WebApp.get("/tools/catalog/" + path).status;
    }

    @Test
    void productCategoryWalksUpToTheMasterCatalog() throws Exception {
        // Product 101 sits in category 30 under 20, so the path is built upward to master catalog
        // 10001 as "10001/20/30".
        String page = ok("ProductCategory.jsp?productrfnbr=101&langId=-1");
        assertTrue(page.contains("\n10001/20/30\n30\n\n30\n10001\n30\n10001\n"));
    }

    @Test
    void itemAttributeShowsTheItemsValueOfEachAttribute() throws Exception {
        // Item 202 has no Size value, and the page prints null for it, while its Color is still
        // shown.
        String page = ok("ItemAttribute.jsp?itemrfnbr=201&productrfnbr=101&langId=-1");
        assertTrue(page.contains("\n0\nSize\nSmall\nAttributeStringValueBean\n1\nNO\n"));
        assertTrue(page.contains("\n1\nColor\nWhite\nAttributeStringValueBean\n2\nNO\n"));
        assertTrue(page.contains("\nSize\n0\n\nAttributeStringValueBean\nSmall\n\nSmall\n\nAttributeStringValueBean\nMedium\n"));
        String partial = ok("ItemAttribute.jsp?itemrfnbr=202&productrfnbr=101&langId=-1");
        assertTrue(partial.contains("\n0\nSize\nnull\nAttributeStringValueBean\n1\nNO\n"));
        assertTrue(partial.contains("\n1\nColor\nBlue\nAttributeStringValueBean\n2\nNO\n"));
    }

    @Test
    void catalogGroupListShowsOnePageInTheOrderAsked() throws Exception {
        // Three groups with a page size of two give two pages, because 3 / 2 rounds up to 2.
        // Sorting by name puts Apparel and Footwear on page one and leaves Shirts for page two.
        String page = ok("CatalogGroupList.jsp?orderby=CATGRPDESC.NAME&startindex=0&listsize=2");
        assertTrue(page.contains("data-pages=\"2\" data-rows=\"3\""));
        assertTrue(page.indexOf(">Apparel</a>") < page.indexOf(">Footwear<"));
        assertFalse(page.contains("Shirts"));
        assertTrue(page.contains("changeCategory(40)"));
        assertTrue(page.contains("</table>\n\n3\n"));
    }

    @Test
    void attributeListNamesTheMasterLanguagesAttributesInTheRequestsLanguage() throws Exception {
        // With langId -2, attributes of the master language keep their names, but Size gets French
        // display text; Color has none, so its cells stay empty.
        String page = ok("AttributeList.jsp?productrfnbr=101&orderby=ATTRIBUTE.SEQUENCE&startindex=0&listsize=10&langId=-2");
        assertTrue(page.contains("\n1\nSize\nAttribute value title\n\n2\nColor\nAttribute value title\n"));
        assertTrue(page.contains(">Size</a></td>\n\n<td class=\"list_info\">Taille</td>\n\n"
                + "<td class=\"list_info\">Taille de chemise</td>\n\n1.0\n</tr>"));
        assertTrue(page.contains(">Color</a></td>\n\n<td class=\"list_info\"></td>\n\n<td class=\"list_info\"></td>\n\n\n</tr>"));
        assertTrue(page.contains("</table>\n\n\n2\n"));
    }

    @Test
    void pricingDialogGivesEachRangesPriceInEachStoreCurrency() throws Exception {
        // Checks the quantity ranges 1.0 and 10.0 in both store currencies. The second request
        // shows the French name with its apostrophe escaped as &#39;.
        String page = ok("pricingDialog.jsp?refNum=101&currency=EUR");
        assertTrue(page.contains("\nnull\n-1\nEUR\n\nUSD\n\nEUR\n"));
        assertTrue(page.contains("\n0\n25.00\n\n1\n23.00\n\n1.0\n\n\n0\n22.50\n\n1\n''\n\n10.0\n"));
        assertTrue(page.contains("\nOxford Shirt\nSHIRT-01\n"));
        assertTrue(ok("pricingDialog.jsp?refNum=101&langId=-2").contains("\nChemise d&#39;Oxford\n"));
    }

    /**
     * Product 102 and category 99 have no chain to a master catalog category, so the path stops at
     * the catalog id 10001.
     */
    @Test
    void productCategoryPathWithoutAMasterCatalogCategory() throws Exception {
        assertTrue(ok("ProductCategory.jsp?productrfnbr=102&langId=-1").contains("\n\n10001\n\n\n\n10001\n\n10001\nSelect"));
        assertTrue(ok("ProductCategory.jsp?categoryId=40").contains("\n10001/40\n40\n\n\n10001\n\n10001\n"));
        assertTrue(ok("ProductCategory.jsp?categoryId=99").contains("\n10001\n99\n"));
    }

    /**
     * Product 102 lacks its own fulfillment values and shows the defaults. Without langId, the
     * fulfillment and packaging pages answer 500 instead of guessing a language.
     */
    @Test
    void productFulfillmentFallsBackToDefaults() throws Exception {
        assertTrue(ok("ProductFulfillment.jsp?productrfnbr=101&langId=-1").contains("\n-1\nN\nY\nN\nY\nN\nC62\n2.0\nY\n-1\n"));
        assertTrue(ok("ProductFulfillment.jsp?productrfnbr=102&langId=-1").contains("\n-1\nY\nY\nN\nN\nN\n\n\nY\n-1\n"));
        assertTrue(ok("ProductFulfillment.jsp?productrfnbr=101&langId=-2").contains("\nPairs &amp; Sets\n"));
        assertTrue(ok("ProductPackaging.jsp?productrfnbr=102&langId=-1").contains("\nC62\nEach\n\nKGM\nKilogram\n"));
        assertEquals(500, status("ProductFulfillment.jsp?productrfnbr=101"));
        assertEquals(500, status("ItemPackaging.jsp?itemrfnbr=201"));
    }

    /**
     * Codes assigned to the entry are listed as selected and the rest as available. For example,
     * item 202 has Clearance selected, so Summer Discount shows as available. Store 2 has no
     * discount codes and shows the empty message.
     */
    @Test
    void calculationCodesSplitIntoSelectedAndAvailable() throws Exception {
        String discounts = ok("ProductDiscount.jsp?productrfnbr=101&storeId=1");
        assertTrue(discounts.contains("\n1\n1\n1\n\n0\n2\nClearance\n0\n0\n\n\n0\n1\nSummer Discount\n0\n0\n0\n0\n"));
        assertTrue(ok("ItemDiscount.jsp?itemrfnbr=202&storeId=1").contains("\n2\n0\n0\n\n0\n1\nSummer Discount\n0\n0\n\n1\n2\nClearance\n"));
        assertTrue(ok("ItemShippingTax.jsp?itemrfnbr=201&storeId=1").contains("\n1\n0\n0\n\n0\n3\nFreight Tax\n0\n0\n"));
        assertTrue(ok("ProductSalesTax.jsp?productrfnbr=101&storeId=1").contains("\nFood &amp; Drink Tax\n4\n"));
        assertTrue(ok("ProductDiscount.jsp?productrfnbr=101&storeId=2").contains("\nDiscounts\n\nNodiscount\n"));
        assertTrue(ok("ItemShipping.jsp?itemrfnbr=201&storeId=1").contains("\nShipping title\n\nNoshipping\n"));
    }

    /**
     * An item page given only productrfnbr still shows the product's manufacturer, but an unknown
     * entry such as 999 makes the page fail with 500.
     */
    @Test
    void catalogEntryPagesReadTheEntryAsked() throws Exception {
        assertTrue(ok("ProductManufacturer.jsp?productrfnbr=101&langId=-1").contains("\nMP-101\nAcme Mills\n"));
        assertTrue(ok("ProductAdvanced.jsp?productrfnbr=101&langId=-1").contains("\nhttp://example.com/oxford\n"));
        assertTrue(ok("ItemDescription.jsp?itemrfnbr=201&productrfnbr=101&langId=-1").contains("css\nSmall oxford shirt\n\n\n\nField"));
        assertTrue(ok("ItemManufacturer.jsp?itemrfnbr=201").contains("\nMP-101-S\nAcme Mills\n"));
        assertTrue(ok("ItemManufacturer.jsp?productrfnbr=101").contains("css\n\nAcme Mills\n"));
        assertTrue(ok("ItemAdvanced.jsp").contains("css\n\n"));
        assertEquals(500, status("ProductDescription.jsp?productrfnbr=999&langId=-1"));
        assertEquals(500, status("ProductAdvanced.jsp?productrfnbr=999"));
    }

    /**
     * Without an item every attribute value is blank. Without productrfnbr the page cannot find
     * the attributes and answers 500.
     */
    @Test
    void itemAttributeWithoutAnItemSelectsNothing() throws Exception {
        assertTrue(ok("ItemAttribute.jsp?productrfnbr=101&langId=-1").contains("\n0\nSize\n\nAttributeStringValueBean\n1\n"));
        assertEquals(500, status("ItemAttribute.jsp?itemrfnbr=201&langId=-1"));
    }

    /**
     * Contract 5001 and the true flag appear only for store 2. With bCreate the name fields are
     * left empty for a new category.
     */
    @Test
    void categoryGeneralShowsContractsOnlyInAB2BStore() throws Exception {
        assertTrue(ok("CategoryGeneral.jsp?categoryId=20&storeId=2").contains("\nApparel\nApparel\nClothing\ntrue\n10001\n5001\n"));
        assertTrue(ok("CategoryGeneral.jsp?categoryId=20&storeId=1").contains("\nApparel\nApparel\nClothing\nfalse\n10001\n\n"));
        assertTrue(ok("CategoryGeneral.jsp?categoryId=20&storeId=2&bCreate=true").contains("css\n\n\n\nfalse\n10001\n\n"));
        assertTrue(ok("CategoryImage.jsp?categoryId=20").contains("\napparel.jpg\napparel_t.jpg\napparel.jpg\napparel_t.jpg\n"));
        assertTrue(ok("CategoryImage.jsp?categoryId=30").contains("css\n\n\n\n\nNo space"));
    }

    /**
     * A path parameter overrides the path that would otherwise be walked from the category's
     * parents.
     */
    @Test
    void categoryParentPath() throws Exception {
        assertTrue(ok("CategoryParent.jsp?categoryId=30").contains("\n10001/20/30\n\n30\n\n30\n"));
        assertTrue(ok("CategoryParent.jsp?categoryId=30&path=10001/30").contains("\n10001/30\n\n30\n\n30\n"));
        assertTrue(ok("CategoryParent.jsp?bCreate=true").contains("css\n10001\n\n\n\n\nCategory same"));
    }

    /**
     * Leaving out orderby makes both lists fail. The apostrophe in a submit message is escaped as
     * \' so it can sit inside a script string.
     */
    @Test
    void listsNeedTheirOrderAndReportSubmitMessages() throws Exception {
        assertEquals(500, status("CatalogGroupList.jsp?startindex=0&listsize=10"));
        assertEquals(500, status("AttributeList.jsp?productrfnbr=101&startindex=0&listsize=10"));
        assertTrue(ok("CatalogGroupList.jsp?orderby=CATGROUP.IDENTIFIER&startindex=0&listsize=10&SubmitErrorMessage=it's")
                .contains("\nit\\'s\nMsg product delete failed\n"));
        assertTrue(ok("CatalogGroupTree.jsp?SubmitFinishMessage=done").contains("\ndone\nMsg product delete finished\n"));
    }

    /**
     * Attribute 3 has no detail and fails with 500. The value list for the same id, shown in the
     * next test, renders an empty table instead.
     */
    @Test
    void attributeDetailShowsEveryLanguage() throws Exception {
        String page = ok("AttributeDetail.jsp?attributeId=1");
        assertTrue(page.contains("\n-1\nen_US\n-1\nnull\n\nen_US\n\nfr_FR\n\n1\nAttributeStringValueBean\n"));
        assertTrue(page.contains("\n0\n0\n11\n0\n1.0\n0\n0\n11\n0\n1.0\n\n1\n1\n12\n"));
        assertTrue(page.contains("\nfr_FR\nTaille\nfr_FR\nTaille de chemise\n"));
        assertTrue(page.contains("\nLanguage\n\nen_US\nEnglish\n\nfr_FR\nfr_FR\n"));
        assertTrue(ok("AttributeDetail.jsp?isNewAttribute=true").contains("\n-1\ntrue\n\nen_US\n\nfr_FR\n\n\nAttribute value image"));
        assertEquals(500, status("AttributeDetail.jsp?attributeId=3"));
    }

    /**
     * Ordering by ATTRVALUE.VALUE puts value 12 ahead of 11. Two values with a page size of one
     * give two pages.
     */
    @Test
    void attributeValuePages() throws Exception {
        String list = ok("AttributeValueList.jsp?productrfnbr=101&attributeId=1&orderby=ATTRVALUE.VALUE&startindex=0&listsize=10");
        assertTrue(list.indexOf("changeAttrValue(12)") < list.indexOf("changeAttrValue(11)"));
        assertTrue(list.contains("</table>\n\n\n2\n"));
        assertTrue(ok("AttributeValueList.jsp?productrfnbr=101&attributeId=1&orderby=ATTRVALUE.VALUE&startindex=0&listsize=1&langId=-2")
                .contains("data-pages=\"2\" data-rows=\"2\""));
        assertTrue(ok("AttributeValueList.jsp?attributeId=3&orderby=ATTRVALUE.VALUE&startindex=0&listsize=10")
                .contains("\nEmpty attr value list\n\n0\n"));
        assertTrue(ok("AttributeValueDetail.jsp?attributeId=1&attrValueId=11").contains("\nSmall\nsmall.gif\n"));
        assertTrue(ok("AttributeValueDetail.jsp?attributeId=4").contains("\nMen&#39;s size\n"));
        assertEquals(500, status("AttributeValueDetail.jsp?attrValueId=12&langId=-2"));
        assertTrue(ok("NewAttributeDetail.jsp?productrfnbr=101&attributeId=1").contains("\nSize\n\nSTRING\n"));
        assertTrue(ok("NewAttributeDetail.jsp?productrfnbr=101").contains("\n1\nAttribute create confirm\n"));
        assertTrue(ok("NewAttributeDetail.jsp?productrfnbr=102").contains("\n0\nAttribute create confirm\n"));
    }

    @Test
    void pricingDialogForAnUnknownEntryFails() throws Exception {
        // An unknown refNum ends in 500 instead of an empty pricing dialog.
        assertEquals(500, status("pricingDialog.jsp?refNum=999"));
    }
}
