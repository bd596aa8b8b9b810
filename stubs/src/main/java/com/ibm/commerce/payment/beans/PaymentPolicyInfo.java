/*
 * Stand-in for the commerce server's description of a payment policy, read from the stand-in data
 * entries PaymentPolicyInfo.<policyId>.<property>: storeId, storeEntityId, policyName,
 * longDescription, brand, attrPageName (its buy page), and paymentManager (whether the payment
 * server handles it).
 */
package com.ibm.commerce.payment.beans;

public class PaymentPolicyInfo {

    private String storeId;
    private String storeEntityId;
    private String policyName;
    private String longDescription;
    private String brand;
    private String attrPageName;
    private boolean paymentManager;

    boolean isPaymentManager() {
        return paymentManager;
    }

    String getStoreId() {
        return storeId;
    }

    public String getStoreEntityId() {
        return storeEntityId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getBrand() {
        return brand;
    }

    public String getAttrPageName() {
        return attrPageName;
    }
}
