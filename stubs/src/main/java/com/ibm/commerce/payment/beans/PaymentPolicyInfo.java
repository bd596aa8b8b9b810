/*
 * Stand-in for the commerce server's description of a payment term with its payment policy, read
 * from the stand-in data entries PaymentPolicyInfo.<key>.<property> (among them storeId,
 * storeEntityId, policyName, brand, attrPageName, its buy page, and paymentManager, whether the
 * payment server handles it); its payment attributes are listed as name=value.
 */
package com.ibm.commerce.payment.beans;

import com.ibm.commerce.datatype.TypedProperty;

public class PaymentPolicyInfo extends PaymentTCInfo {

    private String policyId;
    private String longDescription;
    private String attrPageName;
    private boolean useWallet;
    private String[] paymentAttributes;
    private String storeId;
    private String storeEntityId;
    private String policyName;
    private String brand;
    private boolean paymentManager;

    public String getPolicyId() {
        return policyId;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getAttrPageName() {
        return attrPageName;
    }

    public boolean useWallet() {
        return useWallet;
    }

    /** The payment attributes by name, or null where the policy has none. */
    public TypedProperty getPaymentAttributes() {
        if (paymentAttributes == null) {
            return null;
        }
        TypedProperty attributes = new TypedProperty();
        for (String attribute : paymentAttributes) {
            int equals = attribute.indexOf('=');
            attributes.put(attribute.substring(0, equals), attribute.substring(equals + 1));
        }
        return attributes;
    }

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

    public String getBrand() {
        return brand;
    }
}
