/*
 * Stand-in for the commerce server's list bean of a store's expected inventory records (purchase
 * orders): the stand-in data entry
 * ExpectedInventoryRecordListDataBean.<storeId>.expectedInventoryRecordList holds the keys of the
 * ExpectedInventoryRecordDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ExpectedInventoryRecordListDataBean implements DataBean {

    private String storeentId;
    private ExpectedInventoryRecordDataBean[] expectedInventoryRecordList = new ExpectedInventoryRecordDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void populate() {
        StandInData.fill(this, storeentId);
    }

    public ExpectedInventoryRecordDataBean[] getExpectedInventoryRecordList() {
        return expectedInventoryRecordList;
    }
}
