/*
 * Stand-in for the commerce server's list bean of a fulfillment center's order releases to confirm
 * as shipped: the stand-in data entry
 * ReleaseShipListDataBean.<fulfillmentCenterId>.releaseShipList holds the keys of the
 * ReleaseShipDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReleaseShipListDataBean implements DataBean {

    private String storeentId;
    private String ffmcenterId;
    private ReleaseShipDataBean[] releaseShipList = new ReleaseShipDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setFfmcenterId(String ffmcenterId) {
        this.ffmcenterId = ffmcenterId;
    }

    public void populate() {
        StandInData.fill(this, ffmcenterId);
    }

    public ReleaseShipDataBean[] getReleaseShipList() {
        return releaseShipList;
    }
}
