/*
 * Stand-in for the commerce server's access bean of a catalog, read from the stand-in data
 * entries CatalogAccessBean.<catalogId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class CatalogAccessBean {

    private String storeId;
    private Long memberId;

    /** The catalogs of the store. */
    public Enumeration findByStoreId(Integer storeId) {
        Vector catalogs = new Vector();
        for (String key : StandInData.keys("CatalogAccessBean")) {
            CatalogAccessBean catalog = new CatalogAccessBean();
            StandInData.fill(catalog, key);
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
}
