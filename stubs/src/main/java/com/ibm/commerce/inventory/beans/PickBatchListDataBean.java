/*
 * Stand-in for the commerce server's list bean of a fulfillment center's pick batches: the
 * stand-in data entry PickBatchListDataBean.<fulfillmentCenterId>.pickBatchList holds the keys of
 * the PickBatchDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PickBatchListDataBean implements DataBean {

    private String storeentId;
    private String ffmcenterId;
    private PickBatchDataBean[] pickBatchList = new PickBatchDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setFfmcenterId(String ffmcenterId) {
        this.ffmcenterId = ffmcenterId;
    }

    public void populate() {
        StandInData.fill(this, ffmcenterId);
    }

    public PickBatchDataBean[] getPickBatchList() {
        return pickBatchList;
    }
}
