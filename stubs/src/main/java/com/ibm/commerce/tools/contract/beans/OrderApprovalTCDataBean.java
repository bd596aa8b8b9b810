/*
 * Stand-in for the commerce server's contract tools bean of the order approval terms of a
 * contract, read from the stand-in data entries OrderApprovalTCDataBean.<contractId>.<property>:
 * hasOrderApproval, referenceNumber, and the order amount from which approval is needed, value in
 * currency.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class OrderApprovalTCDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private boolean hasOrderApproval;
    private String referenceNumber;
    private String value;
    private String currency;

    public OrderApprovalTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public boolean getHasOrderApproval() {
        return hasOrderApproval;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
