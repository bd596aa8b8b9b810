/*
 * Stand-in for the commerce server's list bean of the dispositions made of a receipt of returned
 * goods: the stand-in data entry
 * PreviousDispositionsListDataBean.<receiptId>.previousDispositionsList holds the keys of the
 * PreviousDispositionsDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PreviousDispositionsListDataBean implements DataBean {

    private String dataBeanKeyReceiptId;
    private String dataBeanKeyLanguageId1;
    private String dataBeanKeyLanguageId2;
    private PreviousDispositionsDataBean[] previousDispositionsList = new PreviousDispositionsDataBean[0];

    public void setDataBeanKeyReceiptId(String dataBeanKeyReceiptId) {
        this.dataBeanKeyReceiptId = dataBeanKeyReceiptId;
    }

    public void setDataBeanKeyLanguageId1(String dataBeanKeyLanguageId1) {
        this.dataBeanKeyLanguageId1 = dataBeanKeyLanguageId1;
    }

    public void setDataBeanKeyLanguageId2(String dataBeanKeyLanguageId2) {
        this.dataBeanKeyLanguageId2 = dataBeanKeyLanguageId2;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyReceiptId);
    }

    public PreviousDispositionsDataBean[] getPreviousDispositionsList() {
        return previousDispositionsList;
    }
}
