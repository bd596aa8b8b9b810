/*
 * Stand-in for the commerce server's description of a payment term with its payment policy, read
 * from the stand-in data entries PaymentPolicyInfo.<key>.<property>.
 */
package com.ibm.commerce.payment.beans;

public class PaymentPolicyInfo extends PaymentTCInfo {

    private String policyId;
    private String longDescription;

    public String getPolicyId() {
        return policyId;
    }

    public String getLongDescription() {
        return longDescription;
    }
}
