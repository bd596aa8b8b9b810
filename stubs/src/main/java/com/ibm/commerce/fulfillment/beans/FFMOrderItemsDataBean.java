/*
 * Stand-in for the commerce server's data bean of a fulfillment center of a store, read from the
 * stand-in data entries FFMOrderItemsDataBean.<key>.<property>.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.beans.DataBean;

public class FFMOrderItemsDataBean implements DataBean {

    private String dataBeanKeyFulfillmentCenterId;
    private String dataBeanKeyName;
    private String dataBeanKeyDisplayName;
    private String dataBeanKeyYorN;

    public String getDataBeanKeyFulfillmentCenterId() {
        return dataBeanKeyFulfillmentCenterId;
    }

    public String getDataBeanKeyName() {
        return dataBeanKeyName;
    }

    public String getDataBeanKeyDisplayName() {
        return dataBeanKeyDisplayName;
    }

    public String getDataBeanKeyYorN() {
        return dataBeanKeyYorN;
    }
}
