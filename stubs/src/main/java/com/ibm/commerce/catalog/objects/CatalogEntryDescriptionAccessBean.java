/*
 * Stand-in for the commerce server's access bean of a catalog entry's description in one
 * language, read from the stand-in data entries
 * CatalogEntryDescriptionAccessBean.<catalogEntryId>.<languageId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

/**
 * The first getter loads the description for the entry and language keys and throws
 * ObjectNotFoundException when none matches, and setting either key again makes the next getter
 * reload.
 */
public class CatalogEntryDescriptionAccessBean {

    protected String initKey_catalogEntryReferenceNumber;
    protected String initKey_language_id;
    private boolean loaded;
    private String name;
    private String shortDescription;
    private String longDescription;
    private String auxDescription1;
    private String auxDescription2;
    private String fullImage;
    private String thumbNail;

    public void setInitKey_catalogEntryReferenceNumber(String catalogEntryId) {
        initKey_catalogEntryReferenceNumber = catalogEntryId;
        loaded = false;
    }

    public void setInitKey_language_id(String languageId) {
        initKey_language_id = languageId;
        loaded = false;
    }

    void setInitKey(String catalogEntryId, Integer languageId) {
        setInitKey_catalogEntryReferenceNumber(catalogEntryId);
        setInitKey_language_id(String.valueOf(languageId));
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        String key = initKey_catalogEntryReferenceNumber + "." + initKey_language_id;
        if (!StandInData.fill(this, "CatalogEntryDescriptionAccessBean", key)) {
            throw new ObjectNotFoundException("No catalog entry description " + key);
        }
        loaded = true;
    }

    public String getShortDescription() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return shortDescription;
    }

    public String getLongDescription() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return longDescription;
    }

    public String getAuxDescription1() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return auxDescription1;
    }

    public String getAuxDescription2() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return auxDescription2;
    }

    public String getFullImage() throws ObjectNotFoundException {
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

    public String getName() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return name;
    }
}
