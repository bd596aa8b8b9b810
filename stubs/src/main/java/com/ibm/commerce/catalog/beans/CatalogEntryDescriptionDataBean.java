/*
 * Stand-in for the commerce server's data bean of a catalog entry's description, read from the
 * stand-in data entries CatalogEntryDescriptionDataBean.<key>.<property>.
 */
package com.ibm.commerce.catalog.beans;

public class CatalogEntryDescriptionDataBean {

    private String name;

    public String getName() {
        return name;
    }
}
