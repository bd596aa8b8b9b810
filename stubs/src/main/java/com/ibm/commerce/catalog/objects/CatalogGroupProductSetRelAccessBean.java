/*
 * Stand-in for the commerce server's access bean of a catalog group's product set, read from the
 * stand-in data entries CatalogGroupProductSetRelAccessBean.<key>.<property>: catalogGroupId,
 * catalogId and productSetId.
 */
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class CatalogGroupProductSetRelAccessBean {

    private String catalogGroupId;
    private String catalogId;
    private String productSetId;

    public Enumeration findByCatGroupId(Long catalogGroupId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("CatalogGroupProductSetRelAccessBean")) {
            CatalogGroupProductSetRelAccessBean relation = new CatalogGroupProductSetRelAccessBean();
            StandInData.fill(relation, key);
            if (catalogGroupId.toString().equals(relation.catalogGroupId)) {
                found.addElement(relation);
            }
        }
        return found.elements();
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getProductSetId() {
        return productSetId;
    }
}
