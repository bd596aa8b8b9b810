/*
 * Stand-in for the commerce server's data bean of a store, read from the stand-in data entries
 * StoreDataBean.<storeId>.<property>; its catalogs from the stand-in data entry
 * StoreAccessBean.<storeId>.catalogIds.
 */
package com.ibm.commerce.common.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.catalog.beans.CatalogDataBean;
import com.ibm.commerce.common.objects.StoreAccessBean;

import standin.StandInData;

public class StoreDataBean implements DataBean {

    private String storeId;
    private String directory;
    private StoreAccessBean store;

    public StoreDataBean() {
    }

    public StoreDataBean(StoreAccessBean store) {
        this.store = store;
    }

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

    public CatalogDataBean[] getStoreCatalogs() {
        String[] ids = StandInData.list("StoreAccessBean." + store.getStoreEntityId() + ".catalogIds");
        CatalogDataBean[] catalogs = new CatalogDataBean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            catalogs[i] = new CatalogDataBean();
            catalogs[i].setInitKey_catalogReferenceNumber(ids[i]);
        }
        return catalogs;
    }
}
