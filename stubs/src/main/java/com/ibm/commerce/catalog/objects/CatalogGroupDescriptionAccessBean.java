/*
 * Stand-in for the commerce server's access bean of a catalog group's description in one
 * language, read from the stand-in data entries
 * CatalogGroupDescriptionAccessBean.<catalogGroupId>.<languageId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

/**
 * The first getter loads the description for both keys and throws ObjectNotFoundException when
 * none matches, and setting either key again forces a reload.
 */
public class CatalogGroupDescriptionAccessBean {

    private String initKey_catalogGroupReferenceNumber;
    private String initKey_language_id;
    private boolean loaded;
    private String name;
    private String shortDescription;
    private String fullImage;
    private String thumbNail;

    public void setInitKey_catalogGroupReferenceNumber(String catalogGroupId) {
        initKey_catalogGroupReferenceNumber = catalogGroupId;
        loaded = false;
    }

    public void setInitKey_language_id(String languageId) {
        initKey_language_id = languageId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        String key = initKey_catalogGroupReferenceNumber + "." + initKey_language_id;
        if (!StandInData.fill(this, key)) {
            throw new ObjectNotFoundException("No catalog group description " + key);
        }
        loaded = true;
    }

    public String getName() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return name;
    }

    public String getShortDescription() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return shortDescription;
    }

    public String getFullIImage() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return fullImage;
    }

    public String getThumbNail() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return thumbNail;
    }
}
