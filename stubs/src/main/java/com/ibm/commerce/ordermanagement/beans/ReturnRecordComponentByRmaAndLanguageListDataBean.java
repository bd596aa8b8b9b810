/*
 * Stand-in for the commerce server's list bean of the components of a return (RMA) to receive: the
 * stand-in data entry
 * ReturnRecordComponentByRmaAndLanguageListDataBean.<rmaId>.returnRecordComponentByRmaAndLanguageList
 * holds the keys of the ReturnRecordComponentByRmaAndLanguageDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

/**
 * Setters only store keys; populate() then fills rows via StandInData keyed by the first return id
 * alone, and until then the list is empty.
 */
public class ReturnRecordComponentByRmaAndLanguageListDataBean implements DataBean {

    private String dataBeanKeyRmaId1;
    private String dataBeanKeyRmaId2;
    private String dataBeanKeyLanguageId1;
    private String dataBeanKeyLanguageId2;
    private ReturnRecordComponentByRmaAndLanguageDataBean[] returnRecordComponentByRmaAndLanguageList =
            new ReturnRecordComponentByRmaAndLanguageDataBean[0];

    public void setDataBeanKeyRmaId1(String dataBeanKeyRmaId1) {
        this.dataBeanKeyRmaId1 = dataBeanKeyRmaId1;
    }

    public void setDataBeanKeyRmaId2(String dataBeanKeyRmaId2) {
        this.dataBeanKeyRmaId2 = dataBeanKeyRmaId2;
    }

    public void setDataBeanKeyLanguageId1(String dataBeanKeyLanguageId1) {
        this.dataBeanKeyLanguageId1 = dataBeanKeyLanguageId1;
    }

    public void setDataBeanKeyLanguageId2(String dataBeanKeyLanguageId2) {
        this.dataBeanKeyLanguageId2 = dataBeanKeyLanguageId2;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyRmaId1);
    }

    public ReturnRecordComponentByRmaAndLanguageDataBean[] getReturnRecordComponentByRmaAndLanguageList() {
        return returnRecordComponentByRmaAndLanguageList;
    }
}
