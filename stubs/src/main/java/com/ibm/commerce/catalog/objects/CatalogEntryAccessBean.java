/*
 * Stand-in for the commerce server's access bean of a catalog entry (a product or an item), read
 * from the stand-in data entries CatalogEntryAccessBean.<catalogEntryId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogEntryAccessBean {

    private String initKey_catalogEntryReferenceNumber;
    private boolean loaded;
    private String url;
    private String baseItemId;
    private String manufacturerPartNumber;
    private String manufacturerName;

    public void setInitKey_catalogEntryReferenceNumber(String catalogEntryId) {
        initKey_catalogEntryReferenceNumber = catalogEntryId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_catalogEntryReferenceNumber)) {
            throw new ObjectNotFoundException("No catalog entry " + initKey_catalogEntryReferenceNumber);
        }
        loaded = true;
    }

    public String getUrl() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return url;
    }

    public String getBaseItemId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return baseItemId;
    }

    public String getManufacturerPartNumber() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return manufacturerPartNumber;
    }

    public String getManufacturerName() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return manufacturerName;
    }
}
