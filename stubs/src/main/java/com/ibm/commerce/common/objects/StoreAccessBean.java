/*
 * Stand-in for the commerce server's access bean of a store, read from the stand-in data entries
 * StoreAccessBean.<storeId>.<property>; the getters throw ObjectNotFoundException when the data
 * lacks the store.
 */
package com.ibm.commerce.common.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class StoreAccessBean {

    private String initKey_storeEntityId;
    private boolean loaded;
    private String storeType;
    private String memberId;
    private String storeGroupId;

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

    public String getStoreEntityId() {
        return initKey_storeEntityId;
    }

    public String getStoreType() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return storeType;
    }

    public String getMemberId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return memberId;
    }

    public Long getMemberIdInEJBType() throws ObjectNotFoundException {
        String id = getMemberId();
        return id == null ? null : Long.valueOf(id);
    }

    public String getStoreGroupId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return storeGroupId;
    }
}
