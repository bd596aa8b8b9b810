/*
 * Stand-in for the commerce server's data bean of a shipped package, read from the stand-in data
 * entries PackageShipDetailDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PackageShipDetailDataBean implements DataBean {

    private String packageId;
    private String trackingId;
    private String pickUpRecordId;
    private String shipModeId;
    private String weight;
    private String weightMeasure;
    private String shippingCosts;
    private String setCcurr;
    private String dateShipped;

    public String getPackageId() {
        return packageId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getPickUpRecordId() {
        return pickUpRecordId;
    }

    public String getShipModeId() {
        return shipModeId;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightMeasure() {
        return weightMeasure;
    }

    public String getShippingCosts() {
        return shippingCosts;
    }

    public String getSetCcurr() {
        return setCcurr;
    }

    public String getDateShipped() {
        return dateShipped;
    }
}
