/*
 * Stand-in for the commerce server's access bean of a catalog group (category), read from the
 * stand-in data entries CatalogGroupAccessBean.<catalogGroupId>.<property> (identifier, memberId).
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogGroupAccessBean {

    private String initKey_catalogGroupReferenceNumber;
    private boolean loaded;
    private String identifier;
    private String memberId;

    public void setInitKey_catalogGroupReferenceNumber(String catalogGroupId) {
        initKey_catalogGroupReferenceNumber = catalogGroupId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "CatalogGroupAccessBean", initKey_catalogGroupReferenceNumber)) {
            throw new ObjectNotFoundException("No catalog group " + initKey_catalogGroupReferenceNumber);
        }
        loaded = true;
    }

    public String getCatalogGroupReferenceNumber() {
        return initKey_catalogGroupReferenceNumber;
    }

    public String getIdentifier() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return identifier;
    }

    public String getMemberId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return memberId;
    }

    /** The group's description in the language. */
    public CatalogGroupDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        CatalogGroupDescriptionAccessBean description = new CatalogGroupDescriptionAccessBean();
        description.setInitKey(initKey_catalogGroupReferenceNumber, languageId);
        description.refreshCopyHelper();
        return description;
    }
}
