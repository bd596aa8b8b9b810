/*
 * Stand-in for the commerce server's access bean of a catalog entry (a product or an item), read
 * from the stand-in data entries CatalogEntryAccessBean.<catalogEntryId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

/**
 * The getters other than getCatalogEntryReferenceNumber load the properties on first use through
 * refreshCopyHelper, which throws ObjectNotFoundException when the data has no entry for the key,
 * and setting the key again makes the next getter reload. findByMemberIdAndSKUNumber scans the
 * entries and returns a not yet loaded bean keyed to the first match.
 */
public class CatalogEntryAccessBean {

    private String initKey_catalogEntryReferenceNumber;
    private boolean loaded;
    private String url;
    private String baseItemId;
    private String manufacturerPartNumber;
    private String manufacturerName;
    private String partNumber;
    private String memberId;

    public void setInitKey_catalogEntryReferenceNumber(String catalogEntryId) {
        initKey_catalogEntryReferenceNumber = catalogEntryId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_catalogEntryReferenceNumber)) {
            throw new ObjectNotFoundException("No catalog entry " + initKey_catalogEntryReferenceNumber);
        }
        loaded = true;
    }

    public String getUrl() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return url;
    }

    public String getBaseItemId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return baseItemId;
    }

    public String getManufacturerPartNumber() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return manufacturerPartNumber;
    }

    public String getManufacturerName() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return manufacturerName;
    }

    /** The entry that the member owns under the part number (SKU). */
    public CatalogEntryAccessBean findByMemberIdAndSKUNumber(Long memberId, String partNumber)
            throws ObjectNotFoundException {
        for (String key : StandInData.keys("CatalogEntryAccessBean")) {
            String prefix = "CatalogEntryAccessBean." + key + ".";
            if (String.valueOf(memberId).equals(StandInData.get(prefix + "memberId"))
                    && String.valueOf(partNumber).equals(StandInData.get(prefix + "partNumber"))) {
                CatalogEntryAccessBean entry = new CatalogEntryAccessBean();
                entry.setInitKey_catalogEntryReferenceNumber(key);
                return entry;
            }
        }
        throw new ObjectNotFoundException("No catalog entry " + partNumber + " of member " + memberId);
    }

    public String getCatalogEntryReferenceNumber() {
        return initKey_catalogEntryReferenceNumber;
    }

    public String getPartNumber() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return partNumber;
    }

    public String getMemberId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return memberId;
    }

    /** The entry's description in the language. */
    public CatalogEntryDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        CatalogEntryDescriptionAccessBean description = new CatalogEntryDescriptionAccessBean();
        description.setInitKey(initKey_catalogEntryReferenceNumber, languageId);
        description.refreshCopyHelper();
        return description;
    }
}
