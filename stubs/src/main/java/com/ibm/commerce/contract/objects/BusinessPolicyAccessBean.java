/*
 * Stand-in for the commerce server's access bean of a business policy, read from the stand-in
 * data entries BusinessPolicyAccessBean.<policyId>.<property>: policyType, storeEntityId (the
 * store or store group that owns it) and storeId (the store it serves). The standard price lists
 * are the policies of type Price.
 */
package com.ibm.commerce.contract.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class BusinessPolicyAccessBean {

    private Long policyId;

    public Long getPolicyIdInEJBType() {
        return policyId;
    }

    public Enumeration findStandardPriceListPolicyByStoreEntityId(Integer storeEntityId) {
        return findPriceLists("storeEntityId", storeEntityId);
    }

    public Enumeration findStandardPriceListPolicyByStore(Integer storeId) {
        return findPriceLists("storeId", storeId);
    }

    private Enumeration findPriceLists(String property, Integer id) {
        Vector found = new Vector();
        for (String key : StandInData.keys("BusinessPolicyAccessBean")) {
            String prefix = "BusinessPolicyAccessBean." + key + ".";
            if ("Price".equals(StandInData.get(prefix + "policyType"))
                    && String.valueOf(id).equals(StandInData.get(prefix + property))) {
                BusinessPolicyAccessBean policy = new BusinessPolicyAccessBean();
                policy.policyId = Long.valueOf(key);
                found.add(policy);
            }
        }
        return found.elements();
    }
}
