/*
 * Stand-in for the commerce server's data bean of a catalog entry, named by its id and filled
 * from the stand-in data entries CatalogEntryDataBean.<catalogEntryId>.<property>; its
 * description is the key of a CatalogEntryDescriptionDataBean.
 */
package com.ibm.commerce.catalog.beans;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogEntryDataBean {

    private String catalogEntryID;
    private CatalogEntryDescriptionDataBean description;

    public void setCatalogEntryID(String catalogEntryID) {
        this.catalogEntryID = catalogEntryID;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, catalogEntryID)) {
            throw new ObjectNotFoundException("No catalog entry " + catalogEntryID);
        }
    }

    public CatalogEntryDescriptionDataBean getDescription() {
        return description;
    }
}
