/*
 * Runs the shipping and tax JSP pages through WebApp against the data in shipping-data.properties,
 * which is loaded before the first test, and then checks the text each page prints. Every test
 * goes through ok, which fails on any status other than 200 and collapses newline runs, so each
 * assertion can match a fragment whose lines are joined by single "\n". The checks cover the
 * script arrays of languages and currencies per store, apostrophe escaping, the country and state
 * lists, how startingCountryIndex is printed, and each remaining tab's title and messages.
 */
package tools.shipping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/** The shipping and tax wizards: providers, categories, zones, rates; jurisdictions, codes, rates. */
class ShippingTaxTest {

    /**
     * Runs once before any test, so every request in this class reads the shipping data set.
     */
    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("shipping-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /** The page's body, with the blank lines between its fragments dropped. */
    private static String ok(String page) throws Exception {
        Page response = WebApp.get("/tools/" + page);
        // The message carries the page and its body, so a failure shows what the server answered.
        assertEquals(200, response.status, page + ": " + response.body);
        // For example, "a\n\n\nb" becomes "a\nb". Lines that hold only spaces are kept, because
        // only newlines are collapsed.
        return response.body.replaceAll("\n+", "\n");
    }

    @Test
    void providersListTheStoresLanguagesAndCurrencies() throws Exception {
        String body = ok("shipping/Providers.jsp?storeId=5");
        // (?s) lets . cross lines. The captured digit makes the description line use the same
        // index as the language_id -3 line, wherever German sits in the list.
        assertTrue(body.matches("(?s).*\\[(\\d)\\]\\.language_id ='-3';\nAllLangList\\[\\1\\]\\.description ='German';\n.*"));
        // With no index 2, store 5 lists no more than the two entries at 0 and 1.
        assertFalse(body.contains("AllLangList[2]"));
        assertTrue(body.contains("\nAllCurrList[0].setccurr ='CAD';\nAllCurrList[0].description ='Canadian Dollar';\n"));
        assertFalse(body.contains("AllCurrList[1]"));
        // In Java source "\\'" is a backslash followed by an apostrophe, which is the
        // script-escaped form the page prints.
        assertTrue(body.contains("\nCan\\'t remove default provider\n"));
        assertTrue(body.contains("\nShipping wizard providers tab title\n"));
    }

    @Test
    void storedDescriptionsWithAnApostropheReachTheScriptEscaped() throws Exception {
        String providers = ok("shipping/Providers.jsp?storeId=7");
        // The stored apostrophe must arrive as \' or it would end the single-quoted script string
        // early.
        assertTrue(providers.contains("\nAllLangList[0].description ='Langue d\\'oc';\n"));
        assertTrue(providers.contains("\nAllCurrList[0].description ='Cote d\\'Ivoire Franc';\n"));
        assertTrue(ok("tax/Jurisdictions.jsp?storeId=7").contains("\nAllLangList[0].description ='Langue d\\'oc';\n"));
    }

    @Test
    void jurisdictionsListTheCountriesAndTheChosenCountrysStates() throws Exception {
        String body = ok("tax/Jurisdictions.jsp?storeId=5&countryName=Mexico&startingCountryIndex=0");
        // The startingCountryIndex of 0 is printed on the line after the stylesheet path.
        assertTrue(body.contains("\n/wcs/tools/css/tools.css\n0\n"));
        // Each name appears twice. With Mexico chosen, its states Jalisco and Sonora follow, then
        // the other-zone entry.
        assertTrue(body.contains("\nJurisdiction country\nMexico\nMexico\nJapan\nJapan\nJurisdiction state\n"
                + "Jalisco\nJalisco\nSonora\nSonora\nOther zone state\nOther zone state\nJurisdiction add button\n"));
        assertTrue(body.contains("AllLangList[1].description ="));
    }

    @Test
    void aCountryWithoutStatesOrAStoreWithoutLanguagesListsNone() throws Exception {
        String zones = ok("shipping/Zones.jsp?countryName=Japan");
        // Japan has no states, so the add button comes right after the state heading.
        assertTrue(zones.contains("\nZone state\nZone add button\n"));
        // With no startingCountryIndex given, the page prints null before the Too long message.
        assertTrue(zones.contains("\nnull\nToo long\n"));
        // Store 6 has no languages or currencies, so neither script array is printed.
        String jurisdictions = ok("tax/Jurisdictions.jsp?storeId=6");
        assertTrue(jurisdictions.contains("\nJurisdiction state\nJurisdiction add button\n"));
        assertFalse(jurisdictions.contains("AllLangList"));
        assertFalse(ok("shipping/Providers.jsp?storeId=6").contains("AllCurrList"));
    }

    @Test
    void theStartingCountryIndexReachesTheScriptOnlyEscapedOrAsDigits() throws Exception {
        // %27 decodes to an apostrophe, so 1'x reaches Zones.jsp as 1\'x.
        assertTrue(ok("shipping/Zones.jsp?startingCountryIndex=1%27x").contains("/tools.css\n1\\'x\nnull\n"));
        assertTrue(ok("tax/Jurisdictions.jsp?startingCountryIndex=-1").contains("/tools.css\n-1\nnull\n"));
        // Jurisdictions.jsp prints -1 but drops 1'x entirely and goes straight to null.
        assertTrue(ok("tax/Jurisdictions.jsp?startingCountryIndex=1%27x").contains("/tools.css\nnull\n"));
    }

    @Test
    void ratesPagesCarryTheLanguageIdAndTheCurrencyFormats() throws Exception {
        for (String page : new String[] {"shipping/ShipRates", "shipping/WeightRates", "shipping/WeightRanges",
            "tax/TaxRates"}) {
            // Each rates page must print the langId -3 on its own line and a currencyFormats entry
            // for CAD.
            String body = ok(page + ".jsp?langId=-3");
            assertTrue(body.contains("\n-3\n"), page);
            assertTrue(body.contains("currencyFormats['CAD']"), page);
        }
    }

    @Test
    void everyOtherTabShowsItsTitleAndMessages() throws Exception {
        // Each pair holds a page path without .jsp and a fragment that must follow a newline in
        // its body.
        String[][] pages = {
            {"shipping/ProvidersMLS", "No providers defined\nProvider table head\nTrans provider"},
            {"shipping/ProvidersMLSTop", "Shipping wizard MLS tab\nProviders lang msg\nSelect language"},
            {"shipping/ShipCategories", "Shipping wizard categories tab\nCategories msg"},
            {"shipping/ShipRatesTop", "Shipping wizard rates tab\nRates msg\nSelect provider\nSelect currency"},
            {"shipping/WeightRatesTop", "Shipping wizard weight rates tab\nWeight rates msg"},
            {"tax/TaxCategories", "Tax wizard categories tab\nCategories msg"},
            {"tax/TaxCategoriesTop", "/wcs/tools/css/tools.css"},
            {"tax/TaxCategoriesMLS", "Category table head\nCategory lang msg"},
            {"tax/TaxCategoriesMLSTop", "Tax wizard categories MLS tab\nCategories lang msg\nSelect language"},
            {"tax/AssignTaxCategories", "Need tax category\nTax codes"},
            {"tax/AssignTaxCategoriesTop", "Tax assign tax categories tab\nCodes msg"},
            {"tax/SalesTaxCodes", "Can\\'t remove default salestax code\nSelect code to remove\nTax sales tax codes title"},
            {"tax/ShippingTaxCodes", "Can\\'t add store default"},
            {"tax/TaxRatesTop", "Tax wizard rates tab\nRates msg"}};
        for (String[] page : pages) {
            assertTrue(ok(page[0] + ".jsp").contains("\n" + page[1]), page[0]);
        }
        // The whole body is compared, so these utility pages may print nothing but the empty html
        // skeleton.
        assertEquals("<html><body>\n</body></html>\n", ok("shipping/ShipUtil.jsp"));
        assertEquals("<html><body>\n</body></html>\n", ok("tax/TaxUtil.jsp"));
    }
}
