/*
 * Stand-in for the commerce server's list bean of a store's return reasons: the stand-in data
 * entry ReturnReasonsListDataBean.<storeId>.returnReasonsList holds the keys of the
 * ReturnReasonsDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReturnReasonsListDataBean implements DataBean {

    private String dataBeanKeyStoreentId;
    private String dataBeanKeyLanguageId;
    private ReturnReasonsDataBean[] returnReasonsList = new ReturnReasonsDataBean[0];

    public void setDataBeanKeyStoreentId(String dataBeanKeyStoreentId) {
        this.dataBeanKeyStoreentId = dataBeanKeyStoreentId;
    }

    public void setDataBeanKeyLanguageId(String dataBeanKeyLanguageId) {
        this.dataBeanKeyLanguageId = dataBeanKeyLanguageId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyStoreentId);
    }

    public ReturnReasonsDataBean[] getReturnReasonsList() {
        return returnReasonsList;
    }
}
