/*
 * Stand-in for the commerce server's access bean of a store, read from the stand-in data entries
 * StoreAccessBean.<storeId>.<property>.
 */
package com.ibm.commerce.common.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class StoreAccessBean {

    private String initKey_storeEntityId;
    private boolean loaded;
    private String storeType;

    public void setInitKey_storeEntityId(String storeEntityId) {
        initKey_storeEntityId = storeEntityId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_storeEntityId)) {
            throw new ObjectNotFoundException("No store " + initKey_storeEntityId);
        }
        loaded = true;
    }

    public String getStoreType() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return storeType;
    }
}
