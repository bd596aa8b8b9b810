/*
 * Stand-in for the commerce server's access bean of an account policy, read from the stand-in
 * data entries PolicyAccountAccessBean.<policyAccountId>.<property>.
 */
package com.ibm.commerce.user.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

/**
 * The first getter call after setting the key reads the policy, and throws ObjectNotFoundException
 * when the key has no entries.
 */
public class PolicyAccountAccessBean {

    private String initKey_iPolicyAccountId;
    private boolean loaded;
    private String policyPasswordId;

    public void setInitKey_iPolicyAccountId(String policyAccountId) {
        initKey_iPolicyAccountId = policyAccountId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_iPolicyAccountId)) {
            throw new ObjectNotFoundException("No account policy " + initKey_iPolicyAccountId);
        }
        loaded = true;
    }

    public String getPolicyPasswordId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return policyPasswordId;
    }
}
