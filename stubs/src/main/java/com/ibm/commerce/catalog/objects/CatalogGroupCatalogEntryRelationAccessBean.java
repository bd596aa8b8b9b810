/*
 * Stand-in for the commerce server's access bean of a catalog entry's place in a catalog group,
 * read from the stand-in data entries CatalogGroupCatalogEntryRelationAccessBean.<key>.<property>:
 * catalogEntryId, catalogGroupId and catalogId.
 */
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class CatalogGroupCatalogEntryRelationAccessBean {

    private String catalogEntryId;
    private String catalogGroupId;
    private String catalogId;

    /** The relations of the catalog entry, in every catalog. */
    public Enumeration findByCatalogEntryId(Long catalogEntryId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("CatalogGroupCatalogEntryRelationAccessBean")) {
            CatalogGroupCatalogEntryRelationAccessBean relation = new CatalogGroupCatalogEntryRelationAccessBean();
            StandInData.fill(relation, key);
            if (catalogEntryId.toString().equals(relation.catalogEntryId)) {
                found.addElement(relation);
            }
        }
        return found.elements();
    }

    public String getCatalogGroupId() {
        return catalogGroupId;
    }

    public String getCatalogId() {
        return catalogId;
    }
}
