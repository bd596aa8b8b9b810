/*
 * Stand-in for the commerce server's list bean of a receipt of returned goods to disposition: the
 * stand-in data entry DispositionHeaderListDataBean.<receiptId>.dispositionHeaderList holds the
 * keys of the DispositionHeaderDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class DispositionHeaderListDataBean implements DataBean {

    private String dataBeanKeyReceiptId;
    private String dataBeanKeyLanguageId1;
    private DispositionHeaderDataBean[] dispositionHeaderList = new DispositionHeaderDataBean[0];

    public void setDataBeanKeyReceiptId(String dataBeanKeyReceiptId) {
        this.dataBeanKeyReceiptId = dataBeanKeyReceiptId;
    }

    public void setDataBeanKeyLanguageId1(String dataBeanKeyLanguageId1) {
        this.dataBeanKeyLanguageId1 = dataBeanKeyLanguageId1;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyReceiptId);
    }

    public DispositionHeaderDataBean[] getDispositionHeaderList() {
        return dispositionHeaderList;
    }
}
