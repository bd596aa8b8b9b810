/*
 * Stand-in for the commerce server's list bean of a manifest's package: the stand-in data entry
 * PackageShipDetailListDataBean.<manifestId>.packageShipDetailList holds the keys of the
 * PackageShipDetailDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PackageShipDetailListDataBean implements DataBean {

    private String ffmCenterId;
    private String storeentId;
    private String manifestId;
    private PackageShipDetailDataBean[] packageShipDetailList = new PackageShipDetailDataBean[0];

    public void setFfmCenterId(String ffmCenterId) {
        this.ffmCenterId = ffmCenterId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }

    public void populate() {
        StandInData.fill(this, manifestId);
    }

    public PackageShipDetailDataBean[] getPackageShipDetailList() {
        return packageShipDetailList;
    }
}
