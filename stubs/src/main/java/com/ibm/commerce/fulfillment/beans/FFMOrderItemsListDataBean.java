/*
 * Stand-in for the commerce server's list bean of a store's fulfillment centers: the stand-in data
 * entry FFMOrderItemsListDataBean.<storeId>.FFMOrderItemsList holds the keys of the
 * FFMOrderItemsDataBean rows.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class FFMOrderItemsListDataBean implements DataBean {

    private String dataBeanKeyStoreentId;
    private String dataBeanKeyLanguageId;
    private FFMOrderItemsDataBean[] FFMOrderItemsList = new FFMOrderItemsDataBean[0];

    public void setDataBeanKeyStoreentId(String dataBeanKeyStoreentId) {
        this.dataBeanKeyStoreentId = dataBeanKeyStoreentId;
    }

    public void setDataBeanKeyLanguageId(String dataBeanKeyLanguageId) {
        this.dataBeanKeyLanguageId = dataBeanKeyLanguageId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyStoreentId);
    }

    public FFMOrderItemsDataBean[] getFFMOrderItemsList() {
        return FFMOrderItemsList;
    }
}
