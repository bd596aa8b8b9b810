/*
 * Stand-in for the commerce server's details of a pick ticket, read from the stand-in data entries
 * PickTicketDetailDataBean.<pickBatchId>.<property>; pickTicketPickbatchItemList holds the keys of
 * the PickTicketPickbatchItemDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PickTicketDetailDataBean implements DataBean {

    private String storeName;
    private String fulfillmentCenter;
    private PickTicketPickbatchItemDataBean[] pickTicketPickbatchItemList = new PickTicketPickbatchItemDataBean[0];

    public String getStoreName() {
        return storeName;
    }

    public String getFulfillmentCenter() {
        return fulfillmentCenter;
    }

    public PickTicketPickbatchItemDataBean[] getPickTicketPickbatchItemList() {
        return pickTicketPickbatchItemList;
    }
}
