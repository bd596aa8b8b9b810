/*
 * Stand-in for the commerce server's registry of its stores: a store of the stand-in data by its
 * id.
 */
package com.ibm.commerce.server;

import com.ibm.commerce.common.objects.StoreAccessBean;

import standin.StandInData;

public class StoreRegistry {

    /** The store, or null when the data has no store of that id. */
    public StoreAccessBean find(Integer storeId) {
        if (storeId == null || !StandInData.exists("StoreAccessBean", storeId.toString())) {
            return null;
        }
        StoreAccessBean store = new StoreAccessBean();
        store.setInitKey_storeEntityId(storeId.toString());
        return store;
    }
}
