/*
 * Stand-in for the commerce server's access bean of a base item's settings in one store, read
 * from the stand-in data entries StoreItemAccessBean.<baseItemId>.<storeId>.<property>.
 */
package com.ibm.commerce.inventory.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class StoreItemAccessBean {

    private String initKey_baseItemId;
    private String initKey_storeentId;
    private boolean loaded;
    private String trackInventory;
    private String backOrderable;
    private String forceBackOrder;
    private String releaseSeparately;
    private String returnNotDesired;
    private String creditable;

    public void setInitKey_baseItemId(String baseItemId) {
        initKey_baseItemId = baseItemId;
        loaded = false;
    }

    public void setInitKey_storeentId(String storeId) {
        initKey_storeentId = storeId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        String key = initKey_baseItemId + "." + initKey_storeentId;
        if (!StandInData.fill(this, key)) {
            throw new ObjectNotFoundException("No store item " + key);
        }
        loaded = true;
    }

    public String getTrackInventory() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return trackInventory;
    }

    public String getBackOrderable() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return backOrderable;
    }

    public String getForceBackOrder() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return forceBackOrder;
    }

    public String getReleaseSeparately() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return releaseSeparately;
    }

    public String getReturnNotDesired() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return returnNotDesired;
    }

    public String getCreditable() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return creditable;
    }
}
