/*
 * Stand-in for the commerce server's access bean of a store, read from the stand-in data entries
 * StoreAccessBean.<storeId>.<property>: masterCatalogId, catalogIds, supportedCurrencies and
 * defaultCurrency.
 */
package com.ibm.commerce.common.objects;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.catalog.objects.CatalogAccessBean;

import standin.StandInData;

public class StoreAccessBean {

    private String initKey_storeEntityId;

    public void setInitKey_storeEntityId(String storeId) {
        initKey_storeEntityId = storeId;
    }

    public String getStoreEntityId() {
        return initKey_storeEntityId;
    }

    /** The store's master catalog; a store without one throws ObjectNotFoundException. */
    public CatalogAccessBean getMasterCatalog() throws ObjectNotFoundException {
        String catalogId = StandInData.get("StoreAccessBean." + initKey_storeEntityId + ".masterCatalogId");
        if (catalogId == null) {
            throw new ObjectNotFoundException("No master catalog for store " + initKey_storeEntityId);
        }
        CatalogAccessBean catalog = new CatalogAccessBean();
        catalog.setInitKey_catalogReferenceNumber(catalogId);
        return catalog;
    }
}
