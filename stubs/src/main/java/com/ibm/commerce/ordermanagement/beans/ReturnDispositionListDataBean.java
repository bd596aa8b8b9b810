/*
 * Stand-in for the commerce server's list bean of a store's disposition codes: the stand-in data
 * entry ReturnDispositionListDataBean.<storeId>.returnDispositionList holds the keys of the
 * ReturnDispositionDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReturnDispositionListDataBean implements DataBean {

    private String dataBeanKeyStoreentId1;
    private String dataBeanKeyStoreentId2;
    private String dataBeanKeyLanguageId;
    private ReturnDispositionDataBean[] returnDispositionList = new ReturnDispositionDataBean[0];

    public void setDataBeanKeyStoreentId1(String dataBeanKeyStoreentId1) {
        this.dataBeanKeyStoreentId1 = dataBeanKeyStoreentId1;
    }

    public void setDataBeanKeyStoreentId2(String dataBeanKeyStoreentId2) {
        this.dataBeanKeyStoreentId2 = dataBeanKeyStoreentId2;
    }

    public void setDataBeanKeyLanguageId(String dataBeanKeyLanguageId) {
        this.dataBeanKeyLanguageId = dataBeanKeyLanguageId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyStoreentId1);
    }

    public ReturnDispositionDataBean[] getReturnDispositionList() {
        return returnDispositionList;
    }
}
