/*
 * Stand-in for the commerce server's data bean of an order release to confirm as shipped, read
 * from the stand-in data entries ReleaseShipDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class ReleaseShipDataBean implements DataBean {

    private String ordersId;
    private String ordReleaseNum;
    private String shipmodeId;
    private String city;
    private String state;
    private String country;
    private String lastUpdate;

    public String getOrdersId() {
        return ordersId;
    }

    public String getOrdReleaseNum() {
        return ordReleaseNum;
    }

    public String getShipmodeId() {
        return shipmodeId;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }
}
