/*
 * Stand-in for the commerce server's data bean of a fulfillment center, read from the stand-in
 * data entries FulfillmentCenterDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class FulfillmentCenterDataBean implements DataBean {

    private String fulfillmentCenterId;
    private String displayName;

    public String getFulfillmentCenterId() {
        return fulfillmentCenterId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
