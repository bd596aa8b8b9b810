/*
 * Stand-in for the commerce server's data bean of a store, read from the stand-in data entries
 * StoreDataBean.<storeId>.<property>.
 */
package com.ibm.commerce.common.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class StoreDataBean implements DataBean {

    private String storeId;
    private String directory;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void populate() {
        StandInData.fill(this, storeId);
    }

    /** The store's directory under the stores' web path. */
    public String getDirectory() {
        return directory;
    }
}
