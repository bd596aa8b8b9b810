/*
 * Stand-in for the commerce server's list bean of the receipts of an expected inventory record
 * detail: the stand-in data entry
 * ExpectedInventoryRecordReceiptListDataBean.<raDetailId>.expectedInventoryRecordReceiptList holds
 * the keys of the ExpectedInventoryRecordReceiptDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ExpectedInventoryRecordReceiptListDataBean implements DataBean {

    private String raDetailId;
    private ExpectedInventoryRecordReceiptDataBean[] expectedInventoryRecordReceiptList =
            new ExpectedInventoryRecordReceiptDataBean[0];

    public void setRaDetailId(String raDetailId) {
        this.raDetailId = raDetailId;
    }

    public void populate() {
        StandInData.fill(this, raDetailId);
    }

    public ExpectedInventoryRecordReceiptDataBean[] getExpectedInventoryRecordReceiptList() {
        return expectedInventoryRecordReceiptList;
    }
}
