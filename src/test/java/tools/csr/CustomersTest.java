/*
 * Fetches the tools pages for payment forms, customer lists and searches, customer summaries and
 * properties, password-reset errors, return items and the RFQ response, then checks each status
 * and fragments of each body. All tests read the records of csr-data.properties, which is handed
 * to WebApp.useData before the class runs. Pages expected to load go through ok. Expected failures
 * call WebApp.get directly and compare the status with 500.
 */
package tools.csr;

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
import tools.WebApp.Page;

/** Payment method pages, customers, returns and the RFQ response. */
class CustomersTest {

    /**
     * Names the bundle the payment pages take their field labels from; without it the credit card
     * page answers 500.
     */
    private static final String BUNDLE = "resourceBundle=order.paymentBuyPagesNLS";

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("csr-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /** The page's body, with the blank lines between its fragments dropped. */
    private static String ok(String page) throws Exception {
        Page response = WebApp.get("/tools/" + page);
        assertEquals(200, response.status, page + ": " + response.body);
        // Collapsing \n+ turns a body such as "a\n\n\nb" into "a\nb", so blank lines left between
        // page fragments never break the contains checks below.
        return response.body.replaceAll("\n+", "\n");
    }

    @Test
    void paymentPagesLabelTheirFieldsFromTheBundleTheyAreGiven() throws Exception {
        String card = ok("order/buyPages/StandardCreditCard.jsp?" + BUNDLE + "&cardType=VISA");
        assertTrue(card.contains("\ncardBrand\nCard type\nVISA\nCard number\nCard expire month\nCard expiry year\n"
                + "cardNumber\ncardExpiryMonth\nJanuary\nFebruary\n"));
        // The expiry years on this page run from 2002 up to 2012, which is the last value in the
        // body.
        assertTrue(card.contains("\nDecember\ncardExpiryYear\n2002\n2003\n"));
        assertTrue(card.contains("\n2012</body></html>"));
        assertTrue(ok("order/buyPages/SimpleCreditLine.jsp?" + BUNDLE).contains("\nAccount number</body>"));
        assertTrue(ok("order/buyPages/StandardBankServACH.jsp?" + BUNDLE)
                .contains("\nCheck info\nCheck account number\n"));
        assertTrue(ok("order/buyPages/StandardVisaNet.jsp?" + BUNDLE).contains("\nCard number\nCard expire month\n"));
        assertTrue(ok("order/buyPages/WCS51_Default.jsp?" + BUNDLE).contains("\ncardExpiryYear\n2000\n2001\n"));
        assertTrue(ok("order/buyPages/WCS51_CyberCash.jsp?" + BUNDLE)
                .contains("\n2012\nCardholder information\nCardholder name\nStreet address\n"));
        ok("order/buyPages/WCS51_CustomOffline.jsp");
        // Called without ok, which would fail on the 500 that the missing bundle parameter causes.
        assertEquals(500, WebApp.get("/tools/order/buyPages/StandardCreditCard.jsp?cardType=VISA").status);
    }

    @Test
    void customerListShowsTheCustomersFoundWithTheirAccounts() throws Exception {
        String body = ok("csr/ShopperListB2B.jsp?startindex=0&listsize=10&orderby=LASTNAME");
        assertTrue(body.contains("\njdoe\n1\nB\n1001\nzlee\n1002\namiller\n1\n1003\n"));
        // Cells are HTML-escaped, so & becomes &amp;, and the logon id links through customerLink
        // with the customer number.
        assertTrue(body.contains("<a href=\"javascript:customerLink(1001)\">jdoe</a></td>\n<td class=\"list_info\">Jane"
                + "</td>\n<td class=\"list_info\">Doe</td>\n<td class=\"list_info\">613-555-0001</td>\n"
                + "<td class=\"list_info\">Ottawa</td>\n<td class=\"list_info\">K1A 0B1</td>\n"
                + "<td class=\"list_info\">Baker &amp; Sons</td>"));
        assertTrue(body.contains(">Oakville</td>\n<td class=\"list_info\">null</td>\n<td class=\"list_info\"></td>"));
        // Comparing indexOf positions proves that the rows follow orderby=LASTNAME.
        assertTrue(body.indexOf(">Doe<") < body.indexOf(">Lee<") && body.indexOf(">Lee<") < body.indexOf(">Miller<"));
        // The body ends with the row count, which is three here.
        assertTrue(body.contains("\n3\n</body></html>"));
        assertEquals(500, WebApp.get("/tools/csr/ShopperListB2B.jsp?listsize=10&orderby=LASTNAME").status);
    }

    @Test
    void customerSearchFiltersOrdersAndPagesTheCustomers() throws Exception {
        String search = ok("csr/ShopperSearchB2B.jsp");
        assertTrue(search.contains("\n<OPTION value = \"1\">Baker &amp; Sons\n<OPTION value = \"2\">Other Account\n"));
        // Two customers match city OTTAWA although the stored city is written Ottawa. With one row
        // per page that makes two pages, and startindex=1 shows only the second customer in
        // logon-id order.
        String ottawa = ok("csr/ShopperListB2C.jsp?startindex=1&listsize=1&orderby=LOGONID&city=OTTAWA");
        assertTrue(ottawa.contains("\njdoe\n1001\n") && !ottawa.contains("amiller"));
        assertTrue(ottawa.contains("data-pages=\"2\" data-rows=\"2\""));
        // account=1 keeps only that account's customers and drops the one outside it.
        String account = ok("csr/ShopperListB2B.jsp?startindex=0&listsize=10&orderby=LOGONID&account=1");
        assertTrue(account.contains("\namiller\n1\n1003\n") && account.contains("\njdoe\n1\nB\n"));
        assertFalse(account.contains("zlee"));
        assertTrue(ok("csr/ShopperListB2C.jsp?startindex=0&listsize=10&orderby=LOGONID&lastName=l")
                .contains("\nzlee\n1002\n"));
        // An unmatched logon id gives the empty-list message and a count of 0.
        assertTrue(ok("csr/ShopperListB2C.jsp?startindex=0&listsize=10&orderby=LOGONID&logonid=nobody")
                .contains("\nNo customers to list\n0\n"));
        // For ja_JP the last-name column and its sort link come before the first-name ones, in the
        // headers and the rows alike.
        String japanese = ok("csr/ShopperListB2C.jsp?startindex=0&listsize=10&orderby=LOGONID&locale=ja_JP");
        assertTrue(japanese.indexOf("sortList('LASTNAME')") < japanese.indexOf("sortList('FIRSTNAME')"));
        assertTrue(japanese.contains(">Doe</td>\n<td class=\"list_info\">Jane<"));
    }

    @Test
    void customerSummaryShowsTheCustomerAccountCertificateAndOrganization() throws Exception {
        String body = ok("csr/ShopperSummaryB2BDialog.jsp?shrfnbr=1001&locale=en_US&account=1");
        assertTrue(body.contains("\nfirst last\nDoe\nJane\n"));
        assertTrue(body.contains("\n1 Main &lt;Street&gt;\n"));
        assertTrue(body.contains("\nOrg account\nBaker &amp; Sons\nChallenge question\nPet&#39;s name\n"));
        assertTrue(body.contains("\nClient certificate\nExpired\nStatus\nAccount status enabled\n"));
        assertTrue(body.contains(
                "\nOrg entity delivery description\nBaker &amp; Sons\nOrg entity general bus cat\nRetail\n"));
        // With no account parameter, and for a customer without a certificate whose account is
        // disabled, the organization account value is empty and collapses out of the body, and the
        // certificate and status texts change with it.
        String other = ok("csr/ShopperSummaryB2BDialog.jsp?shrfnbr=1002&locale=en_US");
        assertTrue(other.contains("\nOrg account\nChallenge question\n"));
        assertTrue(other.contains("\nClient certificate\nNo certificate\nStatus\nAccount status disabled\n"));
    }

    @Test
    void customerPropertiesShowTheRegistrationAndTheStoresFields() throws Exception {
        // In en_US the required-field list is first,last,zip; de_DE leaves the first entry empty
        // but keeps the commas.
        String profile = ok("csr/PropertyProfile.jsp?shrfnbr=1001&locale=en_US");
        assertTrue(profile.contains("\nfirst,last,zip\n"));
        assertTrue(ok("csr/PropertyProfile.jsp?shrfnbr=1001&locale=de_DE").contains("\n,last,zip\n"));
        assertTrue(profile.contains("\nDr\nDoctor\n"));
        assertTrue(profile.contains("\nE\nNo cert to VRE\n"));
        assertTrue(profile.contains("\nNot provided\n-1\nEnglish\nNot provided\nCAD\nCanadian Dollar\n"));
        // The expected last-visit text is built with the same US medium-date, short-time
        // DateFormat, so it matches whatever the running JDK prints for that timestamp; a missing
        // update time prints Not available.
        assertTrue(profile.contains("\nLast visit\n" + DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                DateFormat.SHORT, Locale.US).format(Timestamp.valueOf("2003-01-02 10:20:00"))
                + "\nLast updated\nNot available\n"));
        // Unlike the summary page, the address property page prints the street without escaping
        // and prints empty lines as null.
        assertTrue(ok("csr/PropertyAddress.jsp?shrfnbr=1001&locale=en_US")
                .contains("\n1 Main <Street>\nnull\nnull\nOttawa\n"));
        String contact = ok("csr/PropertyContact.jsp?shrfnbr=1001&locale=en_US");
        assertTrue(contact.contains("\nE1\njdoe@example.com\n") && contact.contains("\nType\nCEL\nCell\n"));
        assertTrue(ok("csr/PropertyContact.jsp?shrfnbr=1001&locale=ja_JP").contains("\nType\n"));
        assertTrue(ok("csr/PropertyProfile.jsp?shrfnbr=1001&locale=ja_JP").contains("\nlast first\nDr Mr Mrs Ms\n"));
        String demographics = ok("csr/PropertyDemographics.jsp?shrfnbr=1001&locale=en_US");
        assertTrue(demographics.contains("\nBaker & Sons\nnull\n4\n") && demographics.contains("\nAge\n2\n18 to 24\n"));
        // A shopper id with no demographics renders without any null text.
        assertFalse(ok("csr/PropertyDemographics.jsp?shrfnbr=999&locale=en_US").contains("null"));
    }

    @Test
    void passwordResetErrorExplainsTheErrorCode() throws Exception {
        // Known codes map to fixed messages. An unknown code such as 77 falls back to the message
        // parameter, followed by the code in parentheses.
        assertTrue(ok("csr/CSRResetPasswordError.jsp?ErrorCode=2030").contains("\nInvalid password</body>"));
        assertTrue(ok("csr/CSRResetPasswordError.jsp?ErrorCode=2100").contains("\nMissing email</body>"));
        assertTrue(ok("csr/CSRResetPasswordError.jsp?ErrorCode=77&message=Refused")
                .contains("\nRefused<BR>(ErrorCode = 77)</body>"));
        // With a message key instead of a code, the generic key prints its parameter, and
        // messageType=2 prints systemMessage.
        assertTrue(ok("csr/CSRResetPasswordError.jsp?messageKey=_ERR_GENERIC&messageParam=Locked")
                .contains("\nLocked</body>"));
        assertTrue(ok("csr/CSRResetPasswordError.jsp?messageType=2&systemMessage=Down").contains("\nDown</body>"));
    }

    @Test
    void returnItemCommentsShowTheItemsComments() throws Exception {
        // Double quotes in the comment are backslash-escaped for a JavaScript string.
        assertTrue(ok("returns/ReturnItemComments.jsp?returnItemId=3001")
                .contains("\nBox \\\"crushed\\\"\n301\n1001\n3001\n"));
        assertTrue(ok("returns/ReturnItemComments.jsp?returnItemId=3002").contains("/tools.css\n302\n1003\n3002\n"));
        // An unknown return item id makes the page fail with 500.
        assertEquals(500, WebApp.get("/tools/returns/ReturnItemComments.jsp?returnItemId=9").status);
        assertTrue(ok("returns/ReturnItemAddRedirect.jsp").contains("\nAdd product title</body>"));
        assertTrue(ok("returns/ReturnItemKitDetailsRedirect.jsp").contains("\nReason for return dialog title</body>"));
        ok("returns/ReturnItemCommentsRedirect.jsp");
        ok("returns/ReturnItemKitDetailsGoBack.jsp");
    }

    @Test
    void rfqResponseFormNamesTheRequestAndTheResponseFlow() throws Exception {
        // The apostrophe in the request id is backslash-escaped for JavaScript, and the field
        // names of the response form follow it.
        String body = ok("rfq/rfq_w_response_general.jsp?requestId=R'1");
        assertTrue(body.contains(
                "\nMsg invalid size\nR\\'1\nrequest_id\nresponse_name\nresponse_remark\nflowId\n17\nevent\n"));
        assertTrue(body.contains("\nGeneral\nName\nRemark\nInstruction general\n"));
    }
}
