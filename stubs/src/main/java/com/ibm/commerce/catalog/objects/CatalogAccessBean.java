/*
 * Stand-in for the commerce server's access bean of a catalog, read from the stand-in data
 * entries CatalogAccessBean.<catalogId>.<property> (identifier, memberId).
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogAccessBean {

    private String initKey_catalogReferenceNumber;
    private boolean loaded;
    private String identifier;
    private String memberId;

    public void setInitKey_catalogReferenceNumber(String catalogId) {
        initKey_catalogReferenceNumber = catalogId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "CatalogAccessBean", initKey_catalogReferenceNumber)) {
            throw new ObjectNotFoundException("No catalog " + initKey_catalogReferenceNumber);
        }
        loaded = true;
    }

    public String getCatalogReferenceNumber() {
        return initKey_catalogReferenceNumber;
    }

    public String getIdentifier() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return identifier;
    }

    public String getMemberId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return memberId;
    }
}
