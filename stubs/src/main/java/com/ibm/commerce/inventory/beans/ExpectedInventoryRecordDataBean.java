/*
 * Stand-in for the commerce server's data bean of an expected inventory record (a purchase order
 * from a vendor), read from the stand-in data entries
 * ExpectedInventoryRecordDataBean.<expectedInventoryRecordId>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ExpectedInventoryRecordDataBean implements DataBean {

    private String languageId;
    private String expectedInventoryRecordId;
    private String vendorId;
    private String vendorName;
    private String externalId;
    private String orderDate;
    private boolean qtyReceived;

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setExpectedInventoryRecordId(String expectedInventoryRecordId) {
        this.expectedInventoryRecordId = expectedInventoryRecordId;
    }

    public void populate() {
        StandInData.fill(this, expectedInventoryRecordId);
    }

    public String getExpectedInventoryRecordId() {
        return expectedInventoryRecordId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public boolean isQtyReceived() {
        return qtyReceived;
    }
}
