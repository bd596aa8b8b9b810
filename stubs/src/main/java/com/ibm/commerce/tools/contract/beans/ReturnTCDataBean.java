/*
 * Stand-in for the commerce server's contract tools bean of the return terms of a contract, read
 * from the stand-in data entries ReturnTCDataBean.<contractId>.<property>:
 * returnChargeReferenceNumber and the policy ids returnChargePolicyNumber and
 * returnApprovalPolicyNumber (each empty for a contract without returns), and the refund methods'
 * parallel lists returnPaymentReferenceNumbers and returnPaymentPolicyNumbers.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ReturnTCDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private String returnChargeReferenceNumber = "";
    private String returnChargePolicyNumber = "";
    private String returnApprovalPolicyNumber = "";
    private String[] returnPaymentReferenceNumbers = new String[0];
    private String[] returnPaymentPolicyNumbers = new String[0];

    public ReturnTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public String getReturnChargeReferenceNumber() {
        return returnChargeReferenceNumber;
    }

    public String getReturnChargePolicyNumber() {
        return returnChargePolicyNumber;
    }

    public String getReturnChargePolicy() {
        return returnChargePolicyNumber;
    }

    public String getReturnApprovalPolicyNumber() {
        return returnApprovalPolicyNumber;
    }

    public String getReturnApprovalPolicy() {
        return returnApprovalPolicyNumber;
    }

    public String[] getReturnPaymentReferenceNumbers() {
        return returnPaymentReferenceNumbers;
    }

    public String[] getReturnPaymentPolicies() {
        return returnPaymentPolicyNumbers;
    }

    public String getReturnPaymentPolicyNumber(int i) {
        return returnPaymentPolicyNumbers[i];
    }
}
