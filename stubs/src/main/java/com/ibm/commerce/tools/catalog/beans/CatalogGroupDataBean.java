/*
 * Stand-in for the commerce server's data bean of a catalog group with its description in one
 * language, as the catalog group list hands it out.
 */
package com.ibm.commerce.tools.catalog.beans;

import com.ibm.commerce.beans.DataBean;

public class CatalogGroupDataBean implements DataBean {

    Long catGroupId;
    String identifier;
    String name;
    String shortDescription;
    String longDescription;

    public Long getCatGroupId() {
        return catGroupId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
