/*
 * Stand-in for the commerce server's access bean of an item: a catalog entry whose stand-in data
 * entry CatalogEntryAccessBean.<catalogEntryId>.productId names the product it belongs to.
 */
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class ItemAccessBean {

    private String catalogEntryReferenceNumber;
    private String productId;

    /** The items of the product. */
    public Enumeration findByProduct(Long productId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("CatalogEntryAccessBean")) {
            ItemAccessBean item = new ItemAccessBean();
            StandInData.fill(item, "CatalogEntryAccessBean", key);
            if (productId.toString().equals(item.productId)) {
                item.catalogEntryReferenceNumber = key;
                found.addElement(item);
            }
        }
        return found.elements();
    }

    public String getCatalogEntryReferenceNumber() {
        return catalogEntryReferenceNumber;
    }
}
