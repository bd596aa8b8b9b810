/*
 * Stand-in for the commerce server's access bean of a password policy, read from the stand-in
 * data entries PolicyPasswordAccessBean.<policyPasswordId>.<property>.
 */
package com.ibm.commerce.user.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

/**
 * Each getter reads the policy once per key set. The limits stay strings exactly as written in the
 * data, and a key without entries throws ObjectNotFoundException.
 */
public class PolicyPasswordAccessBean {

    private String initKey_iPolicyPasswordId;
    private boolean loaded;
    private String minimumPasswordLength;
    private String maximumConsecutiveType;
    private String maximumInstances;
    private String minimumAlphabetic;
    private String minimumNumeric;

    public void setInitKey_iPolicyPasswordId(String policyPasswordId) {
        initKey_iPolicyPasswordId = policyPasswordId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_iPolicyPasswordId)) {
            throw new ObjectNotFoundException("No password policy " + initKey_iPolicyPasswordId);
        }
        loaded = true;
    }

    public String getMinimumPasswordLength() throws ObjectNotFoundException {
        load();
        return minimumPasswordLength;
    }

    public String getMaximumConsecutiveType() throws ObjectNotFoundException {
        load();
        return maximumConsecutiveType;
    }

    public String getMaximumInstances() throws ObjectNotFoundException {
        load();
        return maximumInstances;
    }

    public String getMinimumAlphabetic() throws ObjectNotFoundException {
        load();
        return minimumAlphabetic;
    }

    public String getMinimumNumeric() throws ObjectNotFoundException {
        load();
        return minimumNumeric;
    }

    private void load() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
    }
}
