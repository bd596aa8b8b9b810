/*
 * Requests the inventory tools pages for vendors and purchase orders, expected inventory and
 * receipts, item lookup, adjustments, fulfillment centers, picking, packing, release confirmation
 * and returns, and checks fragments of each body. The class reads inventory-data.properties, which
 * is set before its tests and replaced by useData(null) after them. Pages expected to load go
 * through ok, which fails on any status but 200 and collapses newline runs. count tallies rows,
 * and expected failures call WebApp.get and compare the status with 500. The last test follows a
 * list view's frame to its embedded list page.
 */
package tools.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tools.WebApp;
import tools.WebApp.Page;

/**
 * Inventory: vendors and their purchase orders, expected inventory and receiving, fulfillment
 * centers, picking, packing and release, and returned goods.
 */
class InventoryTest {

    private static final String PAGE = "/tools/inventory/";
    /**
     * Paging suffix for the first page of up to ten rows; the lists fail with 500 when the paging
     * values are missing.
     */
    private static final String LIST = "&startindex=0&listsize=10";

    @BeforeAll
    static void data() throws Exception {
        WebApp.useData("inventory-data.properties");
    }

    @AfterAll
    static void mainData() throws Exception {
        WebApp.useData(null);
    }

    /** The page's body, with the empty lines between its values dropped. */
    private static String ok(String path) throws Exception {
        Page page = WebApp.get(PAGE + path);
        assertEquals(200, page.status, page.body);
        // Collapsing newline runs means an empty value leaves no line of its own in the body.
        return page.body.replaceAll("\n+", "\n");
    }

    private static int count(String body, String part) {
        // The quoted pattern matches part literally, and the limit -1 keeps trailing empty pieces,
        // so the occurrences equal the pieces minus one. For example, "a<tr>b<tr>" splits into
        // "a", "b" and "", giving 2; without -1 the trailing empty piece would be dropped and the
        // count would come out one short.
        return body.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    // Jobs

    @Test
    void vendorsAndTheirPurchaseOrdersAreListed() throws Exception {
        String vendors = ok("VendorList.jsp?storeId=10" + LIST);
        assertTrue(vendors.contains("<input type=\"checkbox\" name=\"101\">"));
        assertTrue(vendors.contains(">Nutco</a>"));
        assertTrue(vendors.contains("<td class=\"list_info\">Fasteners</td>"));
        assertTrue(vendors.contains("data-pages=\"1\" data-rows=\"2\""));
        String orders = ok("VendorPurchase.jsp?storeId=10" + LIST);
        assertTrue(orders.contains("\nB2C\n2\n"));
        // Each order's field name joins the order id, vendor id, a yes/no flag and the order
        // number with commas, so an order without a number ends in a bare comma.
        assertTrue(orders.contains("name=\"501,101,yes,PO-17\""));
        assertTrue(orders.contains("name=\"502,102,no,\""));
        assertTrue(orders.contains("<td class=\"list_info\">Mar 5, 2024</td>"));
        String header = ok("VendorWizardHeader.jsp?storeId=10&status=new");
        // Vendor ids and names are written as JavaScript arrays, and the first vendor's option is
        // preselected.
        assertTrue(header.contains("\n[101, 102]\n[\"Acme\", \"Nutco\"]\n"));
        assertTrue(header.contains("<OPTION value=0\nSELECTED\n>\nAcme</OPTION>\n<OPTION value=1\n>\nNutco</OPTION>"));
        // A vendor with no name in store 11 is shown by its id instead.
        assertTrue(ok("VendorWizardHeader.jsp?storeId=11&status=new").contains("\n[103]\n[\"103\"]\n"));
        String details = ok("VendorWizardDetail.jsp?status=change&raId=501" + LIST);
        // The month part is 3 for a March date, so months are counted from 1.
        assertTrue(details.contains("vendorDetailList[0].formattedExpectedDate = 'Mar 20, 2024'\n"
                + "vendorDetailList[0].expectedYear = '2024'\nvendorDetailList[0].expectedMonth ='3'\n"));
        assertTrue(details.contains("vendorDetailList[1].sku = 'SCR-10'"));
        // Fulfillment center ids are followed by their count.
        assertTrue(ok("VendorDetail.jsp?storeId=10").contains("\n[5, 6]\n2\n"));
    }

    @Test
    void expectedInventoryShowsItsDetailsAndReceipts() throws Exception {
        String details = ok("PODetailList.jsp?raId=501&vendorId=101" + LIST);
        // The field name carries five values, and the receive dialog call gets the same five
        // values in another order.
        assertTrue(details.contains("name=\"5011,Each,5,3001,20\""));
        assertTrue(details.contains("receiveInventoryDialog('3001,5,5011,Each,20')"));
        // The third quantity column is the first minus the second: 50 - 20 = 30.
        assertTrue(details.contains("<td class=\"list_info\">50</td>\n<td class=\"list_info\">20</td>\n"
                + "<td class=\"list_info\">30</td>"));
        String receipts = ok("POReceivedInventoryDetailList.jsp?raDetailId=5011" + LIST);
        assertTrue(receipts.contains("<td class=\"list_info\">901</td>\n<td class=\"list_info\">Mar 18, 2024</td>\n"
                + "<td class=\"list_info\">15</td>"));
        // A receipt without a date leaves an empty cell.
        assertTrue(receipts.contains("<td class=\"list_info\">902</td>\n<td class=\"list_info\"></td>\n"));
        String receive = ok("POReceiveInventoryDialog.jsp?storeId=10&uOM=Each&received=20");
        assertTrue(receive.contains("\n0\nUSD\n1\nCAD\n"));
        assertTrue(receive.contains("\nEach\n"));
    }

    @Test
    void itemSearchFindsTheStoresItemsByNameAndPartNumber() throws Exception {
        String hammers = ok("ProductLookupList.jsp?storeId=10&searchItemName=hammer&searchSKU=" + LIST);
        assertTrue(hammers.contains("name=\"3001,Each,Claw hammer\""));
        // An item without a unit of measure prints null in that slot.
        assertTrue(hammers.contains("name=\"3002,null,Sledge hammer\""));
        assertFalse(hammers.contains("Rubber hammer"));
        assertFalse(hammers.contains("Wood screws"));
        String screws = ok("ProductLookupList.jsp?storeId=10&searchItemName=&searchSKU=SCR" + LIST);
        assertTrue(screws.contains("Wood screws"));
        assertFalse(screws.contains("hammer"));
        assertTrue(ok("ProductLookupList.jsp?storeId=10&searchItemName=saw&searchSKU=" + LIST)
                .contains("\nSearch criteria not met\n"));
    }

    @Test
    void addItemListShowsOnlyTheRequestedPage() throws Exception {
        String second = ok("AddItemList.jsp?storeId=10&startindex=1&listsize=1");
        // startindex=1 with listsize=1 yields only the second item, and count confirms a single
        // row opening tag.
        assertTrue(second.contains("name=\"3002,HAM-02,Sledge hammer,\""));
        assertEquals(1, count(second, "<tr class=\"list_row"));
    }

    @Test
    void inventoryAdjustmentShowsTheQuantityAvailableAndTheCodes() throws Exception {
        String dialog = ok("InventoryAdjustmentDialog.jsp?storeId=10&fulfillmentCenterId=5&itemSpcId=3001");
        // The flag before quantity 40 is no here; it turns to yes for the item the
        // missing-inventory test requests.
        assertTrue(dialog.contains("\nno\n40\n"));
        assertTrue(dialog.contains("\n1\nDamaged\n"));
        assertTrue(dialog.contains("\n2\nCNT\n"));
        String adhoc = ok("AdHocReceiveInventoryDialog.jsp?storeId=10&fulfillmentCenterId=5&itemSpcId=3001");
        assertTrue(adhoc.contains("\n40\n"));
        assertTrue(adhoc.contains("\n[101, 102]\n"));
        assertTrue(adhoc.contains("\nno\n"));
    }

    @Test
    void fulfillmentCentersAreListedAndShown() throws Exception {
        String list = ok("FFMCenterList.jsp?storeId=10" + LIST);
        // Each center's field name joins its id and a Y/N flag.
        assertTrue(list.contains("name=\"5,Y\""));
        assertTrue(list.contains("name=\"6,N\""));
        assertTrue(list.contains(">NORTH</a>"));
        String dialog = ok("FFMCenterDialog.jsp?storeId=10&status=change&ffmID=5");
        assertTrue(dialog.contains("\n900\nchange\n5\n5\n"));
        assertTrue(dialog.contains("\nNORTH\nNorth\nShips all orders\n1 Dock Street\n"));
        // The postal field appears both as its key zipCode and as its label Zip code.
        assertTrue(dialog.contains("\nzipCode\n"));
        assertTrue(dialog.contains("\nZip code\n"));
    }

    @Test
    void pickBatchesTicketsAndPackSlipsAreShown() throws Exception {
        String batches = ok("PickBatchList.jsp?storeId=10&fulfillmentCenterId=5" + LIST);
        assertTrue(batches.contains("<td class=\"list_info\">601</td>\n<td class=\"list_info\">May 2, 2024</td>\n"
                + "<td class=\"list_info\">picker1</td>"));
        assertTrue(batches.contains("<td class=\"list_info\">602</td>\n<td class=\"list_info\"></td>\n"));
        String ticket = ok("PickTicket.jsp?pickId=601" + LIST);
        assertTrue(ticket.contains("\nOutlet\n"));
        assertTrue(ticket.contains("<td class=\"list_info\">HAM-01</td>\n<td class=\"list_info\">2</td>"));
        String slips = ok("PackslipList.jsp?pickId=601" + LIST);
        // Pack slips are named by order number and release number.
        assertTrue(slips.contains("name=\"7001,1\""));
        assertTrue(slips.contains("name=\"7002,2\""));
        String slip = ok("Packslip.jsp?orderNumber=7001&releaseNumber=1" + LIST);
        assertTrue(slip.contains("\nJohn Smith\n"));
        // City and state share a line, then the postal code and country follow, each value ending
        // in a space.
        assertTrue(slip.contains("\nSpringfield IL \n62704 US \n"));
        assertTrue(slip.contains("<td class=\"list_info\">25.00(USD)</td>"));
        assertTrue(slip.contains("<td class=\"list_info\">...SCR-10</td>"));
    }

    @Test
    void packagesOfAReleaseAreListedAndChanged() throws Exception {
        String packages = ok("PackageList.jsp?orderNumber=7001&releaseNumber=1&shipmodeId=2" + LIST);
        assertTrue(packages.contains("packageChange('801')"));
        assertTrue(packages.contains("<td class=\"list_info\">May 3, 2024</td>"));
        assertTrue(packages.contains("name=\"802\""));
        String detail = ok("PackageDetail.jsp?storeId=10&shipmodeId=2");
        assertTrue(detail.contains("\n[1, 2]\n2\n"));
        assertTrue(detail.contains("\nLBR\nPounds\n"));
        String change = ok("PackageChangeDetail.jsp?storeId=10&manifestId=801");
        assertTrue(change.contains("\n1Z999\n"));
        // The ship date is split into year, month and day values.
        assertTrue(change.contains("\n2024\n5\n3\n"));
        assertTrue(change.contains("\n2\n[1, 2]\n2\n3.5\n"));
        // The value after the unit list is 3.5 for manifest 801 and 0 for 802.
        assertTrue(ok("PackageChangeDetail.jsp?storeId=10&manifestId=802").contains("\n[1, 2]\n2\n0\n"));
    }

    @Test
    void releasesToConfirmShowTheirShippingAddress() throws Exception {
        String list = ok("ReleaseConfirmList.jsp?fulfillmentCenterId=5&manifestFound=No" + LIST);
        assertTrue(list.contains("name=\"7001,1,1\""));
        // Address parts are joined with a comma and a space after each one, the last included, and
        // parts a release lacks are left out.
        assertTrue(list.contains("<td class=\"list_info\">Springfield, IL, US, </td>"));
        assertTrue(list.contains("<td class=\"list_info\">Peoria, </td>"));
        assertTrue(list.contains("alertDialog(found);"));
    }

    @Test
    void returnsAreListedForTheUsersRole() throws Exception {
        String manager = ok("ReturnRecordsListOpMgr.jsp?storeId=10&fulfillmentCenterId=5&userId=2" + LIST);
        assertTrue(manager.contains("name=\"401,P\""));
        // An empty middle name leaves two spaces between the first and last name.
        assertTrue(manager.contains("<td class=\"list_info\">John  Smith</td>"));
        assertTrue(manager.contains("<td class=\"list_info\">Mary J Jones</td>"));
        // The records listed depend on the user: users 3 and 6 see record 403, and user 4 sees
        // 404.
        assertTrue(ok("ReturnRecordsListOpMgr.jsp?storeId=10&fulfillmentCenterId=5&userId=3" + LIST)
                .contains("name=\"403\""));
        assertTrue(ok("ReturnRecordsListOpMgr.jsp?storeId=10&fulfillmentCenterId=5&userId=4" + LIST)
                .contains("name=\"404\""));
        assertTrue(ok("ReturnRecordsListOpMgr.jsp?storeId=10&fulfillmentCenterId=5&userId=6" + LIST)
                .contains("name=\"403\""));
        assertTrue(ok("ReturnsDynamicList.jsp?ActionXMLFile=inventory.ReturnRecordsListOpMgr&cmd=View")
                .contains("<h1>Return records list title</h1>"));
    }

    @Test
    void returnedGoodsAreReceivedAndDispositioned() throws Exception {
        String receive = ok("ReceiveProductsList.jsp?rmaid=401" + LIST);
        // Each returned item becomes a JavaScript object, and an item without received or expected
        // quantities prints null.
        assertTrue(receive.contains("RMAList[0].RmaItmCompId = 4011;\nRMAList[0].QtyAlReceived = 1;\n"
                + "RMAList[0].QtyExp = 2;"));
        assertTrue(receive.contains("RMAList[1].QtyAlReceived = null;\nRMAList[1].QtyExp = null;"));
        String products = ok("ReturnProductsList.jsp?rmaid=401" + LIST);
        assertTrue(products.contains("name=\"4101,1\""));
        assertTrue(products.contains("<td class=\"list_info\">Jun 5, 2024</td>"));
        String disposition = ok("Disposition.jsp?storeId=10&receiptId=4101&rmaId=401" + LIST);
        // The disposition page shows the item, the reason and the received date, then the
        // disposition codes.
        assertTrue(disposition.contains("\nHAM-01\nD customer RC\nArrived damaged\nD received date\nJun 5, 2024\n"));
        assertTrue(disposition.contains("\n31\nNot resellable\n"));
        assertTrue(disposition.contains("\n42\nRestock\n"));
        assertTrue(disposition.contains("<td class=\"list_info\">Jun 6, 2024</td>\n<td class=\"list_info\">1</td>\n"
                + "<td class=\"list_info\">Scrap</td>"));
    }

    @Test
    void returnReasonsShowTheirTypeForTheStore() throws Exception {
        String b2c = ok("ReturnReasonsList.jsp?storeId=10" + LIST);
        // Reason types print as labels, and the store 11 list shows a seller label.
        assertTrue(b2c.contains(">DAMAGED</a></td>\n<td class=\"list_info\"></td>\n"
                + "<td class=\"list_info\">Return customer</td>"));
        assertTrue(b2c.contains("<td class=\"list_info\">Return both</td>"));
        assertTrue(b2c.contains("<td class=\"list_info\">Return merchant</td>"));
        assertTrue(ok("ReturnReasonsList.jsp?storeId=11" + LIST)
                .contains("<td class=\"list_info\">Return seller</td>"));
        String detail = ok("ReturnReasonDetail.jsp?storeId=10&status=change&rtnRsnId=21");
        assertTrue(detail.contains("\nchange\nB2C\nC\nDAMAGED\nArrived damaged\n21\n"));
    }

    // Branches and error paths

    @Test
    void formsOpenBlankForANewRecord() throws Exception {
        // In change mode the vendor's values load; in new mode the form carries none of them.
        assertTrue(ok("VendorNameAddress.jsp?status=change&vendorId=101")
                .contains("\nAcme\nnull\n12 Mill Road\n"));
        assertFalse(ok("VendorNameAddress.jsp?status=new").contains("Mill Road"));
        assertFalse(ok("FFMCenterDialog.jsp?storeId=10&status=new").contains("NORTH"));
        assertTrue(ok("ReturnReasonDetail.jsp?storeId=10&status=new").contains("\nnew\nB2C\nnull\n"));
        assertFalse(ok("VendorWizardDetail.jsp?status=new" + LIST).contains("vendorDetailList[0]"));
        // In change mode the header shows the vendor name in italics instead of a choice list.
        assertTrue(ok("VendorWizardHeader.jsp?status=change&raId=501").contains("<I>\nAcme\n</I>"));
    }

    @Test
    void missingDescriptionsLeaveTheirFieldsEmpty() throws Exception {
        // A center without a description collapses its empty line, so its code is followed
        // directly by the next text.
        assertTrue(ok("FFMCenterDialog.jsp?storeId=10&status=change&ffmID=6")
                .contains("\nSOUTH\nStandard cancel confirmation\n"));
        assertTrue(ok("ReturnReasonDetail.jsp?storeId=10&status=change&rtnRsnId=22")
                .contains("\nchange\nB2C\nB\nWRONG\n22\n"));
        assertEquals(500, WebApp.get(PAGE + "ReturnReasonDetail.jsp?storeId=10&status=change&rtnRsnId=29").status);
    }

    @Test
    void missingInventoryIsFlaggedToTheDialogs() throws Exception {
        // Item 3009 gets yes with a null quantity, and item 3003 gets no, also with null.
        assertTrue(ok("InventoryAdjustmentDialog.jsp?storeId=10&fulfillmentCenterId=5&itemSpcId=3009")
                .contains("\nyes\nnull\n"));
        assertTrue(ok("InventoryAdjustmentDialog.jsp?storeId=10&fulfillmentCenterId=5&itemSpcId=3003")
                .contains("\nno\nnull\n"));
        String adhoc = ok("AdHocReceiveInventoryDialog.jsp?storeId=10&fulfillmentCenterId=6&itemSpcId=3001");
        // Fulfillment center 6 shows 0 for the item and the flag yes.
        assertTrue(adhoc.contains("\n/wcs/tools/css/tools.css\n0\n"));
        assertTrue(adhoc.contains("\nyes\n"));
    }

    @Test
    void listsOfAFulfillmentCenterAreEmptyWithoutOne() throws Exception {
        // Without a fulfillment center, each list shows its empty message.
        assertTrue(ok("PickBatchList.jsp?storeId=10" + LIST).contains("\nPBL no rows\n"));
        assertTrue(ok("ReleaseConfirmList.jsp?storeId=10" + LIST).contains("\nRSCL no rows\n"));
        assertTrue(ok("ReturnRecordsListOpMgr.jsp?storeId=10&userId=2" + LIST).contains("\nNo return rows\n"));
    }

    @Test
    void pickBatchListReportsANewBatch() throws Exception {
        // The new batch id and the MoreOrderReleases value are written into JavaScript and
        // announced together.
        assertTrue(ok("PickBatchList.jsp?storeId=10&fulfillmentCenterId=5&pickbatchId=603&MoreOrderReleases=Yes" + LIST)
                .contains("var pickbatchId = \"603\";\nvar moreOrderReleases = \"Yes\";\n"
                        + "alertDialog(pickbatchId + '-' + more);"));
        assertTrue(ok("PickBatchList.jsp?storeId=10&fulfillmentCenterId=5&MoreOrderReleases=No" + LIST)
                .contains("alertDialog(noNew);"));
    }

    @Test
    void addressesFollowTheLanguagesOrder() throws Exception {
        // Language -7 writes the last name before the first without a space and starts the address
        // with the country, while language -3 keeps first-last order.
        String slip = ok("Packslip.jsp?langId=-7&orderNumber=7001&releaseNumber=1" + LIST);
        assertTrue(slip.contains("\nSmithJohn\n"));
        assertTrue(slip.contains("\nUS \nIL Springfield \n62704 \n"));
        assertTrue(ok("Packslip.jsp?langId=-3&orderNumber=7001&releaseNumber=1" + LIST).contains("\nJohn Smith\n"));
        assertTrue(ok("ReleaseConfirmList.jsp?langId=-7&fulfillmentCenterId=5" + LIST)
                .contains("<td class=\"list_info\">US IL Springfield </td>"));
    }

    @Test
    void aReleaseWithoutPackSlipShowsNoItems() throws Exception {
        // A release without a pack slip lists no rows, while an unknown pick id fails.
        assertTrue(ok("Packslip.jsp?orderNumber=7002&releaseNumber=2" + LIST).contains("\nPS no rows\n"));
        assertEquals(500, WebApp.get(PAGE + "PickTicket.jsp?pickId=609" + LIST).status);
    }

    @Test
    void usersWithoutAReturnsRoleAreRefused() throws Exception {
        // Users 5 and 7 get the authorization message and none of the records.
        String refused = ok("ReturnRecordsListOpMgr.jsp?storeId=10&fulfillmentCenterId=5&userId=5" + LIST);
        assertTrue(refused.contains("\nAuth message\n"));
        assertFalse(refused.contains("401"));
        assertTrue(ok("ReturnRecordsListOpMgr.jsp?storeId=10&fulfillmentCenterId=5&userId=7" + LIST)
                .contains("\nAuth message\n"));
    }

    @Test
    void listsNeedTheirPagingParameters() throws Exception {
        assertEquals(500, WebApp.get(PAGE + "VendorList.jsp?storeId=10").status);
        // Missing paging values, or a page size of 0, make the list fail.
        assertEquals(500, WebApp.get(PAGE + "PackslipList.jsp?pickId=601&startindex=0&listsize=0").status);
    }

    @Test
    void vendorListViewOpensInItsFrameWithTitleAndButtons() throws Exception {
        String view = "/webapp/wcs/tools/servlet/";
        // The dynamic list servlet renders the frame with the list title and buttons, and
        // listsize=1 is passed on to the embedded list.
        Page frame = WebApp.get(view + "NewDynamicListView?ActionXMLFile=inventory.VendorList&cmd=VendorListView"
                + "&storeId=10&listsize=1");
        assertEquals(200, frame.status, frame.body);
        assertTrue(frame.body.contains("<h1>Vendor list title</h1>"));
        assertTrue(frame.body.contains("name=\"propertiesButton\"") && frame.body.contains("name=\"deleteButton\""));
        java.util.regex.Matcher list = java.util.regex.Pattern.compile("<iframe name=\"basefrm\" src=\"([^\"]*)\"")
                .matcher(frame.body);
        assertTrue(list.find() && list.group(1).contains("startindex=0"));
        // &amp; in the src attribute is turned back into & before the URL is requested.
        Page vendors = WebApp.get(view + list.group(1).replace("&amp;", "&"));
        assertEquals(200, vendors.status, vendors.body);
        assertTrue(vendors.body.contains(">Acme</a>"));
        // With one row per page, only the first vendor appears.
        assertFalse(vendors.body.contains(">Nutco</a>"));
    }
}
