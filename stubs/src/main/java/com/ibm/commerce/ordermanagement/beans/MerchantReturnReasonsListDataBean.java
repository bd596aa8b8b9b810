/*
 * Stand-in for the commerce server's list bean of a store's merchant return reasons: the stand-in
 * data entry MerchantReturnReasonsListDataBean.<storeId>.merchantReturnReasonsList holds the keys
 * of the MerchantReturnReasonsDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class MerchantReturnReasonsListDataBean implements DataBean {

    private String dataBeanKeyStoreentId;
    private String dataBeanKeyLanguageId;
    private String dataBeanKeyStoreGroupId;
    private MerchantReturnReasonsDataBean[] merchantReturnReasonsList = new MerchantReturnReasonsDataBean[0];

    public void setDataBeanKeyStoreentId(String dataBeanKeyStoreentId) {
        this.dataBeanKeyStoreentId = dataBeanKeyStoreentId;
    }

    public void setDataBeanKeyLanguageId(String dataBeanKeyLanguageId) {
        this.dataBeanKeyLanguageId = dataBeanKeyLanguageId;
    }

    public void setDataBeanKeyStoreGroupId(String dataBeanKeyStoreGroupId) {
        this.dataBeanKeyStoreGroupId = dataBeanKeyStoreGroupId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyStoreentId);
    }

    public MerchantReturnReasonsDataBean[] getMerchantReturnReasonsList() {
        return merchantReturnReasonsList;
    }
}
