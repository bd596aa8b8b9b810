/*
 * Stand-in for the commerce server's list bean of a store's shipping modes: the stand-in data
 * entry ShipModeListDataBean.<storeId>.shipModeList holds the keys of the ShipModeDataBean rows.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ShipModeListDataBean implements DataBean {

    private String storeentId;
    private String languageId;
    private ShipModeDataBean[] shipModeList = new ShipModeDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, storeentId);
    }

    public ShipModeDataBean[] getShipModeList() {
        return shipModeList;
    }
}
