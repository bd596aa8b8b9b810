/*
 * Stand-in for the commerce server's list bean of a fulfillment center's returns, for a receiver:
 * the stand-in data entry
 * ReturnRecordsForReceiverListDataBean.<fulfillmentCenterId>.returnRecordsForReceiverList holds
 * the keys of the ReturnRecordsForReceiverDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReturnRecordsForReceiverListDataBean implements DataBean {

    private String dataBeanKeyStoreId;
    private String dataBeanKeyFfmCenterId;
    private ReturnRecordsForReceiverDataBean[] returnRecordsForReceiverList = new ReturnRecordsForReceiverDataBean[0];

    public void setDataBeanKeyStoreId(String dataBeanKeyStoreId) {
        this.dataBeanKeyStoreId = dataBeanKeyStoreId;
    }

    public void setDataBeanKeyFfmCenterId(String dataBeanKeyFfmCenterId) {
        this.dataBeanKeyFfmCenterId = dataBeanKeyFfmCenterId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyFfmCenterId);
    }

    public ReturnRecordsForReceiverDataBean[] getReturnRecordsForReceiverList() {
        return returnRecordsForReceiverList;
    }
}
