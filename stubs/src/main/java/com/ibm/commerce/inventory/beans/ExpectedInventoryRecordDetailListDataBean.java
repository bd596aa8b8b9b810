/*
 * Stand-in for the commerce server's list bean of the details of an expected inventory record: the
 * stand-in data entry
 * ExpectedInventoryRecordDetailListDataBean.<raId>.expectedInventoryRecordDetailList holds the
 * keys of the ExpectedInventoryRecordDetailDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ExpectedInventoryRecordDetailListDataBean implements DataBean {

    private String languageId;
    private String raId;
    private ExpectedInventoryRecordDetailDataBean[] expectedInventoryRecordDetailList =
            new ExpectedInventoryRecordDetailDataBean[0];

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setRaId(String raId) {
        this.raId = raId;
    }

    public void populate() {
        StandInData.fill(this, raId);
    }

    public ExpectedInventoryRecordDetailDataBean[] getExpectedInventoryRecordDetailList() {
        return expectedInventoryRecordDetailList;
    }
}
