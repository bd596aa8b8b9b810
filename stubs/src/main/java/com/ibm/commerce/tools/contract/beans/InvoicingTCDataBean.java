/*
 * Stand-in for the commerce server's contract tools bean of the invoicing terms of an account,
 * read from the stand-in data entries InvoicingTCDataBean.<accountId>.<property>: hasEMail,
 * hasInTheBox and hasRegularMail, each with its reference number.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class InvoicingTCDataBean implements DataBean {

    private Long accountId;
    private Integer languageId;
    private boolean hasEMail;
    private String hasEMailReferenceNumber;
    private boolean hasInTheBox;
    private String hasInTheBoxReferenceNumber;
    private boolean hasRegularMail;
    private String hasRegularMailReferenceNumber;

    public InvoicingTCDataBean(Long accountId, Integer languageId) {
        this.accountId = accountId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(accountId));
    }

    public boolean getHasEMail() {
        return hasEMail;
    }

    public String getHasEMailReferenceNumber() {
        return hasEMailReferenceNumber;
    }

    public boolean getHasInTheBox() {
        return hasInTheBox;
    }

    public String getHasInTheBoxReferenceNumber() {
        return hasInTheBoxReferenceNumber;
    }

    public boolean getHasRegularMail() {
        return hasRegularMail;
    }

    public String getHasRegularMailReferenceNumber() {
        return hasRegularMailReferenceNumber;
    }
}
