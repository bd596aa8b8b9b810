/*
 * Stand-in for the commerce server's access bean of a catalog, keyed by the catalog's reference
 * number and read from the stand-in data entries CatalogAccessBean.<catalogId>.<property>:
 * storeId and memberId. A store hands out its master catalog as one.
 */
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogAccessBean {

    private String initKey_catalogReferenceNumber;
    private String storeId;
    private Long memberId;
    private boolean loaded;
    private String identifier;

    public void setInitKey_catalogReferenceNumber(String catalogId) {
        initKey_catalogReferenceNumber = catalogId;
        StandInData.fill(this, catalogId);
    }

    public String getCatalogReferenceNumber() {
        return initKey_catalogReferenceNumber;
    }

    /** The catalogs of the store. */
    public Enumeration findByStoreId(Integer storeId) {
        Vector catalogs = new Vector();
        for (String key : StandInData.keys("CatalogAccessBean")) {
            CatalogAccessBean catalog = new CatalogAccessBean();
            catalog.setInitKey_catalogReferenceNumber(key);
            if (String.valueOf(storeId).equals(catalog.storeId)) {
                catalogs.addElement(catalog);
            }
        }
        return catalogs.elements();
    }

    /** The member that owns the catalog. */
    public Long getMemberIdInEJBType() {
        return memberId;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "CatalogAccessBean", initKey_catalogReferenceNumber)) {
            throw new ObjectNotFoundException("No catalog " + initKey_catalogReferenceNumber);
        }
        loaded = true;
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
        return memberId == null ? null : memberId.toString();
    }
}
