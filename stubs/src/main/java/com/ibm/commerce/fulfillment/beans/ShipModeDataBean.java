/*
 * Stand-in for the commerce server's data bean of a shipping mode, read from the stand-in data
 * entries ShipModeDataBean.<key>.<property>.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.beans.DataBean;

public class ShipModeDataBean implements DataBean {

    private String shipModeId;
    private String carrier;

    public String getShipModeId() {
        return shipModeId;
    }

    public String getCarrier() {
        return carrier;
    }
}
