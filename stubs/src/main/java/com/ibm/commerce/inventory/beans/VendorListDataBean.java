/*
 * Stand-in for the commerce server's list bean of a store's vendors: the stand-in data entry
 * VendorListDataBean.<storeId>.vendorList holds the keys of the VendorDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class VendorListDataBean implements DataBean {

    private String storeentId;
    private String languageId;
    private VendorDataBean[] vendorList = new VendorDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, storeentId);
    }

    public VendorDataBean[] getVendorList() {
        return vendorList;
    }
}
