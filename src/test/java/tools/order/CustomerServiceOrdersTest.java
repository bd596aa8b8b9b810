/*
 * Drives the order JSP pages under /tools/order/ through WebApp.get against the
 * order-data.properties data set, which is selected once before the tests and released once after
 * them. Most tests fetch a page through ok, which also requires status 200, and then look for
 * fragments of the rendered body: table cells, script statements, or runs of values separated by
 * newlines. Ordering checks go through assertBefore. Tests that change data, such as editing order
 * 7002 or proceeding with payment for 7004 and 7005, read the result back through other pages
 * within the same test. Tests that expect a failure call WebApp.get directly and check for status
 * 500.
 */
package tools.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/**
 * Customer service orders: search, list and summary; editing and placing orders; items and
 * products; addresses and shipping; adjustments and comments; payment.
 */
class CustomerServiceOrdersTest {

    /**
     * Runs once before any test so that the customers, orders, items, contracts and payment terms
     * named by id below exist when the pages are requested.
     */
    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("order-data.properties");
    }

    /**
     * Runs once after all tests and calls useData with null, which ends this class's use of the
     * order data set.
     */
    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /**
     * Builds the URL by prefixing the path with /tools/order/ and requires status 200. The page
     * body is passed as the failure message, so an error page's text appears in the test report.
     * Tests that expect 500 bypass this helper.
     */
    private static Page ok(String path) throws Exception {
        Page page = WebApp.get("/tools/order/" + path);
        assertEquals(200, page.status, page.body);
        return page;
    }

    /**
     * Passes only when first occurs and its first occurrence comes before the first occurrence of
     * second. If second is missing, indexOf returns -1 and the comparison fails, so second must be
     * present too. For example, "ab" passes with a then b but fails with b then a.
     */
    private static void assertBefore(String body, String first, String second) {
        assertTrue(body.indexOf(first) >= 0 && body.indexOf(first) < body.indexOf(second), first + " before " + second);
    }

    /**
     * Sorting by ortotal puts order 7003 ahead of 7001. The count after the title is 2, and order
     * 7002 does not appear in jsmith's list.
     */
    @Test
    void orderListShowsTheCustomersOrdersByTotal() throws Exception {
        String body = ok("OrderListB2C.jsp?userLogon=jsmith&orderType=all&orderby=ortotal&startindex=0&listsize=10").body;
        assertTrue(body.contains("\nTitle\n2\n"));
        assertBefore(body, "name=\"7003\"", "name=\"7001\"");
        assertTrue(body.contains("<td class=\"list_info\">$64.16(USD)</td>"));
        assertTrue(body.contains("<td class=\"list_info\">Payment approved</td>"));
        assertTrue(body.contains("<td class=\"list_info\">Mar 10, 2024</td>"));
        assertFalse(body.contains("name=\"7002\""));
    }

    /**
     * The request asks for EUR, yet both list pages still render $64.16(USD). Each total is
     * formatted in its order's own currency, not in the requested one.
     */
    @Test
    void orderListsFormatEachTotalInTheOrdersCurrency() throws Exception {
        for (String page : new String[] {"OrderListB2B", "OrderListB2C"}) {
            assertTrue(ok(page + ".jsp?userLogon=jsmith&orderType=all&orderby=orderId&startindex=0&listsize=10&currency=EUR").body
                    .contains("<td class=\"list_info\">$64.16(USD)</td>"));
        }
    }

    /**
     * Opening 7002 for editing creates order 7006 as its backup, and the sequence checked on the
     * next line contains both ids. The copy's summary then names 7002 and repeats its Desk Lamp
     * item, and the list shows 7002 with status E.
     */
    @Test
    void editingAnOrderBacksItUpAsACopy() throws Exception {
        String body = ok("OrderEditInitB2C.jsp?orderId=7002").body;
        assertTrue(body.contains("\n1002\n3003\n1002\n7002\n3003\n7006\n0\n5.00\n32.00\n"));
        assertTrue(body.contains("\ndescription\nPay by invoice\n"));
        // The backslash before the apostrophe means the edit pages escape quotes for the script
        // they write. Both the B2B and B2C variants are checked.
        assertTrue(body.contains("\nBuyer\\'s account\n"));
        assertTrue(ok("OrderEditInitB2B.jsp?orderId=7002").body.contains("\nBuyer\\'s account\n"));
        assertTrue(body.contains("\nmbrown@example.com\n"));
        String copy = ok("OrderSummaryDetailsB2C.jsp?orderId=7006").body;
        assertTrue(copy.contains("\nBackup of order 7002\n"));
        assertTrue(copy.contains("\nDesk Lamp\nLAMP-01\n1\n25.00\n"));
        assertTrue(ok("OrderListB2C.jsp?orderId=7002&startindex=0&listsize=10&orderby=orderId").body
                .contains("<td class=\"list_info\">E</td>"));
    }

    /**
     * With only customerId and no orderId, both edit pages still render and prefill the customer's
     * email.
     */
    @Test
    void editPagesOpenWithoutAnOrder() throws Exception {
        for (String page : new String[] {"OrderEditInitB2B", "OrderEditInitB2C"}) {
            assertTrue(ok(page + ".jsp?customerId=1001").body.contains("\njsmith@example.com\n"));
        }
    }

    /**
     * Items from orders 7001 and 7002 are combined into one list of 3 rows, totalled as $85.00 in
     * USD, and sorted by product name. Item 8002 is shown under order 7001.
     */
    @Test
    void itemsPageTotalsTheItemsOfBothOrders() throws Exception {
        String body = ok("OrderItemsPageB2B.jsp?firstOrderId=7001&secondOrderId=7002&orderby=productName"
                + "&startindex=0&listsize=10").body;
        assertTrue(body.contains("\nProducts page\n3\n"));
        assertTrue(body.contains("\n[USD]\n$85.00\n"));
        assertBefore(body, ">Blue Pen<", ">Desk Lamp<");
        assertBefore(body, ">Desk Lamp<", ">Writing Pad<");
        assertTrue(body.contains("<td class=\"list_info\">Office Supplies Contract</td>"));
        assertTrue(body.contains("\n8002\n4.0\n8002\n7001\n"));
    }

    /**
     * With startindex 1 and listsize 1 only the second row by name, Desk Lamp, is shown. Order
     * 7003 with no second order has no items, so the empty-list message appears.
     */
    @Test
    void itemsPagesShowTheAskedPageOrSayThereAreNoItems() throws Exception {
        for (String page : new String[] {"OrderItemsPageB2B", "OrderItemsPageB2C"}) {
            String body = ok(page + ".jsp?firstOrderId=7001&secondOrderId=7002&orderby=productName&startindex=1&listsize=1").body;
            assertTrue(body.contains(">Desk Lamp<") && !body.contains(">Writing Pad<"));
            assertTrue(ok(page + ".jsp?firstOrderId=7003&startindex=0&listsize=10").body.contains("\nNo item to list\n"));
        }
    }

    /**
     * Customer 1001's billing addresses are listed with Card before Home, and the Office address
     * is left out. The expected fragment shows the address lines joined with BR tags, followed by
     * the phone and email.
     */
    @Test
    void billingAddressPageListsTheCustomersBillingAddresses() throws Exception {
        String body = ok("OrderBillingAddressPage.jsp?customerId=1001&startindex=0&listsize=10").body;
        assertTrue(body.contains("\n2\n1\n1\n"));
        assertBefore(body, ">Card<", ">Home<");
        assertFalse(body.contains(">Office<"));
        assertTrue(body.contains("12 Main Street<BR><BR>Springfield, IL 62701<BR>US<BR>"
                + "S phone 555-0100<BR>B email jsmith@example.com"));
    }

    /**
     * The total adjustment is written as -1 times the amount, 2.50. The coupon ids 11 and 12 are
     * joined with a comma into a single string value.
     */
    @Test
    void adjustmentContentTotalsTheOrder() throws Exception {
        String body = ok("OrderAdjustmentContentB2C.jsp?firstOrderId=7001").body;
        assertTrue(body.contains("totalAdjustment.value = -1 * 2.50;"));
        assertTrue(body.contains("addEntry(couponIds, \"value\", \"11,12\");"));
        assertTrue(body.contains("\n57.0\n64.16\n"));
        assertTrue(body.contains("orderLevelDiscount.value = 5.0;"));
        assertTrue(body.contains("\nlist_row2\nBlue Pen\nPEN-BLUE\n2\n10.00\nUSD\n1.0\nUSD\n19.0\nUSD\n"));
    }

    /**
     * For order 7001, payment terms 9101 and 9103 are offered and 9202 is not. With
     * multiOrder=false and no secondOrderId, the page writes the literal text null for the second
     * order.
     */
    @Test
    void paymentSelectionOffersTheOrdersPaymentTerms() throws Exception {
        String body = ok("OrderPaymentSelection.jsp?firstOrderId=7001&multiOrder=false").body;
        assertTrue(body.contains("\n9201\n9101\nStandardCreditCard\nCredit card\n\ncardBrand\nVISA\n\n3004\n"));
        assertTrue(body.contains("\n9203\n9103\nStandardBankServACH\nBank transfer\n"));
        assertFalse(body.contains("\n9202\n"));
        assertTrue(body.contains("\nfirstOrderId\n7001\nsecondOrderId\nnull\nfirstOrder\n"));
    }

    /**
     * Order 7001's card number is masked down to its last four digits, 1234. Order 7002, paid by
     * invoice, shows no masked number. An unknown order id, 9999, makes the summary page fail with
     * status 500 instead of rendering.
     */
    @Test
    void summaryShowsTheOrdersPaymentShippingAndComments() throws Exception {
        String body = ok("OrderSummaryDetailsB2B.jsp?orderId=7001").body;
        assertTrue(body.contains("\njsmith\n"));
        assertTrue(body.contains("\nAcme Supplies\n"));
        assertTrue(body.contains("\nPO-555\n"));
        assertTrue(body.contains("\nlist_row2\nBlue Pen\nPEN-BLUE\n2\nOffice Supplies Contract\n10.00\n1.0\n19.0\n"));
        assertTrue(body.contains("\nTRK-100\n\n\nStandard shipping\n"));
        assertTrue(body.contains("\nPayment approved\n"));
        assertTrue(body.contains("\nCredit card\n"));
        assertTrue(body.contains("\n************1234\n"));
        assertTrue(body.contains("\nCOMPLETE MATCH\n"));
        assertTrue(body.contains("\n3/12/24, 9:30 AM\nDelivery date confirmed\n"));
        String other = ok("OrderSummaryDetailsB2C.jsp?orderId=7002").body;
        assertTrue(other.contains("\nPay by invoice\n"));
        assertTrue(other.contains("\nPayment declined\n"));
        assertFalse(other.contains("****"));
        assertEquals(500, WebApp.get("/tools/order/OrderSummaryDetailsB2C.jsp?orderId=9999").status);
    }

    /**
     * Order 7001's invoice INV-1 is listed with its amounts and its line for two pens at 10.00,
     * totalling 20.00. Order 7002 has no invoices, and with no orderId at all the page shows its
     * empty message.
     */
    @Test
    void invoiceShowsEachInvoiceOfTheOrder() throws Exception {
        String body = ok("OrderInvoice.jsp?orderId=7001").body;
        assertTrue(body.contains("\nINV-1\n"));
        assertTrue(body.contains("\nMar 10, 2024\n"));
        assertTrue(body.contains("\nUSD\n24.30\n"));
        assertTrue(body.contains("\nUSD\n39.86\n"));
        assertTrue(body.contains("\nBlue Pen\nPEN-BLUE\n2.0\n10.00\n20.00\n"));
        assertFalse(ok("OrderInvoice.jsp?orderId=7002").body.contains("INV-"));
        assertTrue(ok("OrderInvoice.jsp").body.contains("\nNo invoices to list\n"));
    }

    /**
     * Customer 1001's logon and both accounts are prefilled. An unknown customer, 9999, still
     * renders, with an empty logon id.
     */
    @Test
    void orderSearchShowsTheCustomersLogonAndTheAccounts() throws Exception {
        String body = ok("CSROrderSearchB2B.jsp?customerId=1001").body;
        assertTrue(body.contains("\nLogon id search\njsmith\n"));
        assertTrue(body.contains("\n4001\nAcme Account\n\n4002\nBrown Account\n"));
        assertTrue(ok("CSROrderSearchB2C.jsp?customerId=9999").body.contains("\nLogon id search\n\n"));
    }

    @Test
    void orderListFiltersByStatusAndPages() throws Exception {
        String status = ok("OrderListB2B.jsp?orderType=I&orderby=orderId&startindex=0&listsize=10").body;
        assertTrue(status.contains("name=\"7003\""));
        assertFalse(status.contains("name=\"7001\""));
        String page = ok("OrderListB2B.jsp?userLogon=kjones&orderType=all&orderby=orderId&startindex=1&listsize=1").body;
        assertTrue(page.contains("\nTitle\n2\n"));
        assertTrue(page.contains("name=\"7005\""));
        assertFalse(page.contains("name=\"7004\""));
        assertEquals(500, WebApp.get("/tools/order/OrderListB2B.jsp?orderby=orderId&listsize=10").status);
    }

    /**
     * Opening the guest order page creates a customer, and its id, 1004, appears in the body.
     */
    @Test
    void guestOrderAddsACustomer() throws Exception {
        assertTrue(ok("OrderPlaceGuestOrderInit.jsp").body.contains("\n1004\n"));
    }

    /**
     * A single selected order prefills its customer's email. Unknown order 9999 leaves the email
     * line empty between the two messages. Selecting two orders, 7001 and 7002, prefills no email
     * at all.
     */
    @Test
    void dialogsDefaultTheCustomersEmail() throws Exception {
        assertTrue(ok("CancelOrder.jsp?selectedOrders=7001").body.contains("\njsmith@example.com\n"));
        assertTrue(ok("CancelOrder.jsp?selectedOrders=7002").body.contains("\nmbrown@example.com\n"));
        assertTrue(ok("CancelOrder.jsp?selectedOrders=9999").body.contains("\nChange status cancel msg\n\nInvalid email msg\n"));
        assertTrue(ok("OrderAddComments.jsp?firstOrderId=7001&billingAddressId=3001").body
                .contains("\njsmith@example.com\n3001\n"));
        assertTrue(ok("OrderMgmtAddComments.jsp?selectedOrders=7002").body.contains("\nmbrown@example.com\n"));
        assertFalse(ok("OrderMgmtAddComments.jsp?selectedOrders=7001,7002").body.contains("@example.com"));
    }

    /**
     * The page shows the error text in one of three ways. messageParam is shown together with
     * originatingCommand. With messageType=2 the systemMessage is shown. A plain message parameter
     * is shown as given.
     */
    @Test
    void exceptionPageShowsTheErrorsMessage() throws Exception {
        assertTrue(ok("OrderExceptionPage.jsp?messageKey=_ERR_GENERIC&messageParam=Order%20locked&originatingCommand=OrderCopy")
                .body.contains("\nOrder locked\nOrderCopy\n"));
        assertTrue(ok("OrderExceptionPage.jsp?messageKey=_ERR_DISK&messageType=2&systemMessage=Disk%20full").body
                .contains("\nDisk full\n"));
        assertTrue(ok("OrderExceptionPage.jsp?messageKey=_ERR_INPUT&message=Bad%20quantity").body
                .contains("\nBad quantity\n"));
    }

    /**
     * Searching by name for "pad" finds one product, priced $10.00 under contract 5002, which is
     * checked. Searching by SKU for "lamp" finds nothing. With listsize 1 and no search terms,
     * both pages show Blue Pen on the first page, ahead of Writing Pad.
     */
    @Test
    void productListFindsProductsByNameAndPartNumber() throws Exception {
        String pads = ok("OrderProductListB2B.jsp?customerId=1001&searchProductName=pad&startindex=0&listsize=10").body;
        assertTrue(pads.contains("\nAdd product results list title\n1\n"));
        assertTrue(pads.contains("VALUE='5002' CHECKED"));
        assertTrue(pads.contains(">$10.00<BR>"));
        assertFalse(pads.contains("Blue Pen"));
        assertTrue(ok("OrderProductListB2B.jsp?searchSKUNumber=lamp&startindex=0&listsize=10").body
                .contains("\nNo items found msg\n"));
        assertTrue(ok("OrderProductListB2C.jsp?searchProductName=pen&startindex=0&listsize=10").body
                .contains("<td class=\"list_info\">$10.00</td>"));
        for (String page : new String[] {"OrderProductListB2B", "OrderProductListB2C"}) {
            String first = ok(page + ".jsp?customerId=1001&startindex=0&listsize=1").body;
            assertTrue(first.contains("Blue Pen") && !first.contains("Writing Pad"), page);
        }
    }

    /**
     * Customer 1002 sees only contract 5002, at $9.50, and never 5001. Customer 1003 gets no
     * products.
     */
    @Test
    void productListOffersTheShopperOnlyItsContracts() throws Exception {
        String pens = ok("OrderProductListB2B.jsp?customerId=1002&searchProductName=pen&startindex=0&listsize=10").body;
        assertTrue(pens.contains("VALUE='5002' CHECKED") && pens.contains(">$9.50<BR>"));
        assertFalse(pens.contains("VALUE='5001'"));
        assertTrue(ok("OrderProductListB2B.jsp?customerId=1003&startindex=0&listsize=10").body.contains("\nNo items found msg\n"));
    }

    /**
     * Each item row names its order and is labelled accordingly: 8001 is in 7001, the first order,
     * and 8003 is in 7002, the second.
     */
    @Test
    void allocationPageTellsWhichOrderHoldsEachItem() throws Exception {
        String body = ok("OrderItemsAllocationPageB2B.jsp?firstOrderId=7001&secondOrderId=7002&startindex=0&listsize=10"
                + "&ActionXMLFile=order.orderItemsAllocation").body;
        assertTrue(body.contains("\n8001\n7001\n\n<td class=\"list_info\">Item in 1st order</td>"));
        assertTrue(body.contains("\n8003\n7002\n\n<td class=\"list_info\">Item in 2nd order</td>"));
    }

    /**
     * Without startindex or listsize, both allocation pages still render, and rows from the second
     * order still appear.
     */
    @Test
    void allocationPagesDefaultTheirPaging() throws Exception {
        for (String page : new String[] {"OrderItemsAllocationPageB2B", "OrderItemsAllocationPageB2C"}) {
            assertTrue(ok(page + ".jsp?firstOrderId=7001&secondOrderId=7002&ActionXMLFile=order.orderItemsAllocation").body
                    .contains("<td class=\"list_info\">Item in 2nd order</td>"));
        }
    }

    /**
     * With listsize 1 only item 8001 is listed. Order 7003 alone yields the empty-list message on
     * both the B2B and B2C pages.
     */
    @Test
    void allocationPagesListOnePageOfItemsOrSayThereAreNone() throws Exception {
        for (String page : new String[] {"OrderItemsAllocationPageB2B", "OrderItemsAllocationPageB2C"}) {
            String first = ok(page + ".jsp?firstOrderId=7001&secondOrderId=7002&startindex=0&listsize=1"
                    + "&ActionXMLFile=order.orderItemsAllocation").body;
            assertTrue(first.contains("name=\"8001\"") && !first.contains("name=\"8002\""), page);
            assertTrue(ok(page + ".jsp?firstOrderId=7003&startindex=0&listsize=10&ActionXMLFile=order.orderItemsAllocation").body
                    .contains("\nNo orders to list\n"), page);
        }
    }

    /**
     * Each of order 7001's items shows its address nickname next to its ship mode. Item 8001's
     * mode list has 1 page of 2 rows and no Freight option, while item 8004's list includes
     * Freight.
     */
    @Test
    void shippingPagesShowAddressesAndModes() throws Exception {
        String items = ok("OrderShippingPageB2B.jsp?firstOrderId=7001&startindex=0&listsize=10").body;
        assertTrue(items.contains("<td class=\"list_info\">Home</td>\n\n<td class=\"list_info\">Standard shipping</td>"));
        assertTrue(items.contains("<td class=\"list_info\">Office</td>\n\n<td class=\"list_info\">Express shipping</td>"));
        String modes = ok("OrderSelectShipModePage.jsp?orderItemId=8001&startindex=0&listsize=10"
                + "&ActionXMLFile=order.shipModeList").body;
        assertTrue(modes.contains("data-pages=\"1\" data-rows=\"2\""));
        assertTrue(modes.contains("<td class=\"list_info\">Express shipping</td>"));
        assertFalse(modes.contains("Freight"));
        assertTrue(ok("OrderSelectShipModePage.jsp?orderItemId=8004&startindex=0&listsize=10").body.contains("Freight"));
        // The init page turns item 8001 into its contract, 5001, and part number, PEN-BLUE. These
        // are the inputs the address list on the next line takes.
        assertTrue(ok("OrderShippingAddressListInit.jsp?orderItemId=8001").body.contains("\n5001\nPEN-BLUE\n"));
        String addresses = ok("OrderShippingAddressList.jsp?customerId=1001&partNumber=PEN-BLUE&startindex=0&listsize=10").body;
        assertTrue(addresses.contains("400 Market Avenue<BR>Suite 5<BR>Springfield, IL 62704"));
        assertFalse(addresses.contains(">Card<"));
        // A request with no customerId fails with 500. With contractId 5001, only that contract's
        // shipping address, the one on Market Avenue, is listed.
        assertEquals(500, WebApp.get("/tools/order/OrderShippingAddressList.jsp?startindex=0&listsize=10").status);
        String shipTo = ok("OrderShippingAddressList.jsp?customerId=1001&contractId=5001&startindex=0&listsize=10").body;
        assertTrue(shipTo.contains("400 Market Avenue") && !shipTo.contains("12 Main Street"));
    }

    /**
     * Paging and the empty case match the allocation pages: listsize 1 gives item 8001 alone, and
     * order 7003 gives the empty-list message.
     */
    @Test
    void shippingPagesListOnePageOfItemsOrSayThereAreNone() throws Exception {
        for (String page : new String[] {"OrderShippingPageB2B", "OrderShippingPageB2C"}) {
            String first = ok(page + ".jsp?firstOrderId=7001&startindex=0&listsize=1").body;
            assertTrue(first.contains("name=\"8001\"") && !first.contains("name=\"8002\""), page);
            assertTrue(ok(page + ".jsp?firstOrderId=7003&startindex=0&listsize=10").body.contains("\nNo orders to list\n"), page);
        }
    }

    /**
     * Billing address 3001 is formatted with BR-separated lines. Customer 1003, who has no billing
     * addresses, gets its own numbers, and the two new-address pages list their required fields
     * and their postal-code message.
     */
    @Test
    void billingAddressesAreFormattedAndFound() throws Exception {
        assertTrue(ok("OrderBillingAddressInfoB2B.jsp?billingAddressId=3001").body.contains(
                "\n12 Main Street<BR><BR>Springfield, IL 62701<BR>US<BR>B phone 555-0100<BR>B email jsmith@example.com<BR><BR>\n"));
        assertTrue(ok("OrderBillingAddressPageInit.jsp?customerId=1001&1stOrderId=7001&1stPaymentTCId=9101").body
                .contains("\n3004\n1001\nnull\n"));
        assertTrue(ok("OrderBillingAddressPage.jsp?customerId=1003&startindex=0&listsize=10").body.contains("\n1\n0\n0\n"));
        assertTrue(ok("OrderNewBillingAddress.jsp").body.contains("\nnickName,lastName,address1,city,country,postalCode\n"));
        assertTrue(ok("OrderNewShippingAddress.jsp").body.contains("\nPostal code mandatory\n"));
    }

    /**
     * Proceeding with payment for 7004 and 7005 together succeeds. The list then shows status B
     * for 7004 and C for 7005, and an unknown order reports failure on a 200 page.
     */
    @Test
    void paymentProceedMarksOrdersBackorderedOrPaid() throws Exception {
        assertTrue(ok("OrderPaymentProceed.jsp?orderId=7004,7005").body.contains("\nOrder payment proceed success<"));
        assertTrue(ok("OrderListB2C.jsp?orderId=7004&startindex=0&listsize=10&orderby=orderId").body
                .contains("<td class=\"list_info\">B</td>"));
        assertTrue(ok("OrderListB2C.jsp?orderId=7005&startindex=0&listsize=10&orderby=orderId").body
                .contains("<td class=\"list_info\">C</td>"));
        assertTrue(ok("OrderPaymentProceed.jsp?orderId=9999").body.contains("\nOrder payment proceed failed<"));
    }

    /**
     * Only the first order id is passed on, and secondOrderId 7003 is dropped. PMProcessing
     * appends ProcOption, still URL-encoded, to the payment path along with lang and merchant. A
     * buyPageInfo value climbing out with ../ gets a 500 rather than a rendered page.
     */
    @Test
    void paymentPagesNameTheOrdersAndThePaymentServer() throws Exception {
        String page = ok("OrderPaymentPageB2B.jsp?firstOrderId=7001&secondOrderId=7003").body;
        assertTrue(page.contains("\nen_US\nfirstOrderId\n7001\n"));
        assertFalse(page.contains("secondOrderId"));
        assertTrue(ok("PMCapture.jsp?orderId=7001").body.contains("\n/webapp/payment\n\n/webapp/payment\n\n7001\n1\n"));
        assertTrue(ok("PMProcessing.jsp?ProcOption=Capture%20Now").body
                .contains("\n/webapp/payment/PaymentServerUI/Capture%20Now?lang=en_US&merchant=1\n"));
        assertEquals(500, WebApp.get("/tools/order/OrderPaymentResult.jsp?buyPageInfo=../common/Divider").status);
    }
}
