/*
 * Stand-in for the commerce server's access bean of a catalog, keyed by the catalog's reference
 * number; a store hands out its master catalog as one.
 */
package com.ibm.commerce.catalog.objects;

public class CatalogAccessBean {

    private String initKey_catalogReferenceNumber;

    public void setInitKey_catalogReferenceNumber(String catalogId) {
        initKey_catalogReferenceNumber = catalogId;
    }

    public String getCatalogReferenceNumber() {
        return initKey_catalogReferenceNumber;
    }
}
