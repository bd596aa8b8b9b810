/*
 * Stand-in for the commerce server's bean of a store, named by its id.
 */
package com.ibm.commerce.common.beans;

public class StoreDataBean {

    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
