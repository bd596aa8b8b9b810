/*
 * Stand-in for the commerce server's access bean of a catalog group's description in a language,
 * read from the stand-in data entries
 * CatalogGroupDescriptionAccessBean.<catalogGroupId>.<languageId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogGroupDescriptionAccessBean {

    private String key;
    private String name;

    void setInitKey(String catalogGroupId, Integer languageId) {
        key = catalogGroupId + "." + languageId;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, key)) {
            throw new ObjectNotFoundException("No catalog group description " + key);
        }
    }

    public String getName() {
        return name;
    }
}
