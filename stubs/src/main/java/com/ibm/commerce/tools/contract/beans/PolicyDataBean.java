/*
 * Stand-in for the commerce server's contract tools bean of a business policy, read from the
 * stand-in data entries PolicyDataBean.<policyId>.<property>: policyType, policyName,
 * shortDescription, longDescription, storeIdentity and storeMemberId (the identifier and owner of
 * the store that has it) and properties.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PolicyDataBean implements DataBean {

    private Long id;
    private Integer languageId;
    private String policyType;
    private String policyName;
    private String shortDescription;
    private String longDescription;
    private String storeIdentity;
    private String storeMemberId;
    private String properties;

    public void setId(Long id) {
        this.id = id;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(id));
    }

    String getPolicyType() {
        return policyType;
    }

    public Long getId() {
        return id;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getStoreIdentity() {
        return storeIdentity;
    }

    public String getStoreMemberId() {
        return storeMemberId;
    }

    public String getProperties() {
        return properties;
    }
}
