/*
 * Stand-in for the commerce server's access bean of a catalog entry's description in a language,
 * read from the stand-in data entries
 * CatalogEntryDescriptionAccessBean.<catalogEntryId>.<languageId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogEntryDescriptionAccessBean {

    private String key;
    private String name;
    private String shortDescription;

    void setInitKey(String catalogEntryId, Integer languageId) {
        key = catalogEntryId + "." + languageId;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, key)) {
            throw new ObjectNotFoundException("No catalog entry description " + key);
        }
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
