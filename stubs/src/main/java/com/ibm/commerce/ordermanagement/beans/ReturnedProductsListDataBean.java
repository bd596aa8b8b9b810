/*
 * Stand-in for the commerce server's list bean of the received products of a return (RMA): the
 * stand-in data entry ReturnedProductsListDataBean.<rmaId>.returnedProductsList holds the keys of
 * the ReturnedProductsDataBean rows.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReturnedProductsListDataBean implements DataBean {

    private String dataBeanKeyRmaId;
    private String dataBeanKeyLanguageId;
    private ReturnedProductsDataBean[] returnedProductsList = new ReturnedProductsDataBean[0];

    public void setDataBeanKeyRmaId(String dataBeanKeyRmaId) {
        this.dataBeanKeyRmaId = dataBeanKeyRmaId;
    }

    public void setDataBeanKeyLanguageId(String dataBeanKeyLanguageId) {
        this.dataBeanKeyLanguageId = dataBeanKeyLanguageId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyRmaId);
    }

    public ReturnedProductsDataBean[] getReturnedProductsList() {
        return returnedProductsList;
    }
}
