/*
 * Stand-in for the commerce server's application registry: its store registry finds the stores
 * of the stand-in data entries StoreAccessBean.<storeId>.
 */
package com.ibm.commerce.server;

import com.ibm.commerce.common.objects.StoreAccessBean;

import standin.StandInData;

public class WcsApp {

    public static final StoreRegistry storeRegistry = new StoreRegistry();

    /** The stores by id. */
    public static class StoreRegistry {

        /** The store, or null when there is none with the id. */
        public StoreAccessBean find(Integer storeId) {
            if (!StandInData.exists("StoreAccessBean", String.valueOf(storeId))) {
                return null;
            }
            StoreAccessBean store = new StoreAccessBean();
            store.setInitKey_storeEntityId(String.valueOf(storeId));
            return store;
        }
    }
}
