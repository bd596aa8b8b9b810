/*
 * Stand-in for the commerce server's access bean of a store, read from the stand-in data entries
 * StoreAccessBean.<storeId>.<property>: storeType, languageId (the store's default language),
 * supportedLanguageIds, masterCatalogId, memberId and storeGroupId; the getters throw
 * ObjectNotFoundException when the data lacks the store.
 */
package com.ibm.commerce.common.objects;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.catalog.objects.CatalogAccessBean;

import standin.StandInData;

public class StoreAccessBean {

    private String initKey_storeEntityId;
    private boolean loaded;
    private String storeType;
    private String languageId;
    private Integer[] supportedLanguageIds = new Integer[0];
    private String masterCatalogId;
    private String memberId;
    private String storeGroupId;

    public void setInitKey_storeEntityId(String storeId) {
        initKey_storeEntityId = storeId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_storeEntityId)) {
            throw new ObjectNotFoundException("No store " + initKey_storeEntityId);
        }
        loaded = true;
    }

    public String getStoreType() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return storeType;
    }

    public String getLanguageId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return languageId;
    }

    public Integer getLanguageIdInEJBType() throws ObjectNotFoundException {
        return Integer.valueOf(getLanguageId());
    }

    public Integer[] getSupportedLanguageIds() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return supportedLanguageIds;
    }

    public CatalogAccessBean getMasterCatalog() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        if (masterCatalogId == null) {
            throw new ObjectNotFoundException("No master catalog for store " + initKey_storeEntityId);
        }
        CatalogAccessBean catalog = new CatalogAccessBean();
        catalog.setInitKey_catalogReferenceNumber(masterCatalogId);
        return catalog;
    }

    public String getStoreEntityId() {
        return initKey_storeEntityId;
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
