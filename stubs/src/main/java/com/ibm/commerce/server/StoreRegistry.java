/*
 * Stand-in for the commerce server's registry of stores: a store of the stand-in data
 * (StoreAccessBean.<storeId>.<property>) by its id, or null for a store the data lacks.
 */
package com.ibm.commerce.server;

import com.ibm.commerce.common.objects.StoreAccessBean;

import standin.StandInData;

public class StoreRegistry {

    public StoreAccessBean find(Integer storeId) {
        if (storeId == null || !StandInData.exists("StoreAccessBean", storeId.toString())) {
            return null;
        }
        StoreAccessBean store = new StoreAccessBean();
        store.setInitKey_storeEntityId(storeId.toString());
        return store;
    }
}
