/*
 * Stand-in for the commerce server's access bean of a category's description in a language, read
 * from the stand-in data entries CatalogGroupDescriptionAccessBean.<catalogGroupId>.<languageId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

public class CatalogGroupDescriptionAccessBean {

    private String name;

    public String getName() {
        return name;
    }
}
