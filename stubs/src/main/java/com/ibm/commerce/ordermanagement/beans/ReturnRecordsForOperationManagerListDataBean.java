/*
 * Stand-in for the commerce server's list bean of a fulfillment center's returns, for an
 * operations manager: the stand-in data entry
 * ReturnRecordsForOperationManagerListDataBean.<fulfillmentCenterId>.returnRecordsForOperationManagerList
 * holds the keys of the ReturnRecordsForOperationManagerDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReturnRecordsForOperationManagerListDataBean implements DataBean {

    private String dataBeanKeyStoreId1;
    private String dataBeanKeyFfmCenterId1;
    private ReturnRecordsForOperationManagerDataBean[] returnRecordsForOperationManagerList =
            new ReturnRecordsForOperationManagerDataBean[0];

    public void setDataBeanKeyStoreId1(String dataBeanKeyStoreId1) {
        this.dataBeanKeyStoreId1 = dataBeanKeyStoreId1;
    }

    public void setDataBeanKeyFfmCenterId1(String dataBeanKeyFfmCenterId1) {
        this.dataBeanKeyFfmCenterId1 = dataBeanKeyFfmCenterId1;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyFfmCenterId1);
    }

    public ReturnRecordsForOperationManagerDataBean[] getReturnRecordsForOperationManagerList() {
        return returnRecordsForOperationManagerList;
    }
}
