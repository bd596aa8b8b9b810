/*
 * Stand-in for the commerce server's list bean of a fulfillment center's returns, for a return
 * administrator: the stand-in data entry
 * ReturnRecordsForReturnAdministratorListDataBean.<fulfillmentCenterId>.returnRecordsForReturnAdministratorList
 * holds the keys of the ReturnRecordsForReturnAdministratorDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReturnRecordsForReturnAdministratorListDataBean implements DataBean {

    private String dataBeanKeyStoreId;
    private String dataBeanKeyFfmCenterId;
    private ReturnRecordsForReturnAdministratorDataBean[] returnRecordsForReturnAdministratorList =
            new ReturnRecordsForReturnAdministratorDataBean[0];

    public void setDataBeanKeyStoreId(String dataBeanKeyStoreId) {
        this.dataBeanKeyStoreId = dataBeanKeyStoreId;
    }

    public void setDataBeanKeyFfmCenterId(String dataBeanKeyFfmCenterId) {
        this.dataBeanKeyFfmCenterId = dataBeanKeyFfmCenterId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyFfmCenterId);
    }

    public ReturnRecordsForReturnAdministratorDataBean[] getReturnRecordsForReturnAdministratorList() {
        return returnRecordsForReturnAdministratorList;
    }
}
