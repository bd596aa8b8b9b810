/*
 * Stand-in for the commerce server's description of a store archive, read from the stand-in data
 * entries StoreInfoObject.<key>.storeFilename and .storeName.
 */
package com.ibm.commerce.tools.devtools.util.manager;

public class StoreInfoObject {

    private String storeFilename;
    private String storeName;

    public String getStoreFilename() {
        return storeFilename;
    }

    public String getStoreName() {
        return storeName;
    }
}
