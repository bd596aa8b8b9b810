/*
 * Stand-in for the commerce server's list bean of a fulfillment center's addresses: the stand-in
 * data entry StAddressListDataBean.<fulfillmentCenterId>.stAddressList holds the keys of the
 * StAddressDataBean rows.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class StAddressListDataBean implements DataBean {

    private String ffmCenterId;
    private String languageId;
    private StAddressDataBean[] stAddressList = new StAddressDataBean[0];

    public void setFfmCenterId(String ffmCenterId) {
        this.ffmCenterId = ffmCenterId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, ffmCenterId);
    }

    public StAddressDataBean[] getStAddressList() {
        return stAddressList;
    }
}
