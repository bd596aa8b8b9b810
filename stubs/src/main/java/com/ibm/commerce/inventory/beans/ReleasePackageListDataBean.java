/*
 * Stand-in for the commerce server's list bean of an order release's packages: the stand-in data
 * entry ReleasePackageListDataBean.<ordersId>.<releaseNum>.releasePackageList holds the keys of
 * the ReleasePackageDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReleasePackageListDataBean implements DataBean {

    private String storeentId;
    private String languageId;
    private String ffmcenterId;
    private String ordersId;
    private String ordReleaseNum;
    private ReleasePackageDataBean[] releasePackageList = new ReleasePackageDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setFfmcenterId(String ffmcenterId) {
        this.ffmcenterId = ffmcenterId;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public void setOrdReleaseNum(String ordReleaseNum) {
        this.ordReleaseNum = ordReleaseNum;
    }

    public void populate() {
        StandInData.fill(this, ordersId + "." + ordReleaseNum);
    }

    public ReleasePackageDataBean[] getReleasePackageList() {
        return releasePackageList;
    }
}
