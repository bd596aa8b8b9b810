/*
 * Stand-in for the commerce server's list bean of a store's fulfillment centers: the stand-in data
 * entry FulfillmentCenterListDataBean.<storeId>.fulfillmentCenterList holds the keys of the
 * FulfillmentCenterDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class FulfillmentCenterListDataBean implements DataBean {

    private String storeentId;
    private FulfillmentCenterDataBean[] fulfillmentCenterList = new FulfillmentCenterDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void populate() {
        StandInData.fill(this, storeentId);
    }

    public FulfillmentCenterDataBean[] getFulfillmentCenterList() {
        return fulfillmentCenterList;
    }
}
