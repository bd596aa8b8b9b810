/*
 * Stand-in for the commerce server's access bean of a catalog group (a category), read from the
 * stand-in data entries CatalogGroupAccessBean.<catalogGroupId>.<property>: identifier, catalogId
 * (the catalog it stands in), parentCatalogGroupIds (its parents there; none for a top one) and
 * memberId (its owner).
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogGroupAccessBean {

    private String initKey_catalogGroupReferenceNumber;
    private boolean loaded;
    private String identifier;
    private String catalogId;
    private String[] parentCatalogGroupIds = new String[0];
    private Long memberId;

    public void setInitKey_catalogGroupReferenceNumber(String catalogGroupId) {
        initKey_catalogGroupReferenceNumber = catalogGroupId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_catalogGroupReferenceNumber)) {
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

    /** The group's parents in the catalog; none when it is a top group or not in that catalog. */
    public CatalogGroupAccessBean[] getParentCatalogGroups(Long catalogId) throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        if (!catalogId.toString().equals(this.catalogId)) {
            return new CatalogGroupAccessBean[0];
        }
        CatalogGroupAccessBean[] parents = new CatalogGroupAccessBean[parentCatalogGroupIds.length];
        for (int i = 0; i < parents.length; i++) {
            parents[i] = new CatalogGroupAccessBean();
            parents[i].setInitKey_catalogGroupReferenceNumber(parentCatalogGroupIds[i]);
        }
        return parents;
    }

    /** The category of the member with the identifier, or null when it has none. */
    public CatalogGroupAccessBean findByMemberIdAndIdentifier(Long memberId, String identifier) {
        for (String key : StandInData.keys("CatalogGroupAccessBean")) {
            CatalogGroupAccessBean group = new CatalogGroupAccessBean();
            StandInData.fill(group, key);
            if (memberId != null && memberId.equals(group.memberId) && identifier != null
                    && identifier.equals(group.identifier)) {
                group.setInitKey_catalogGroupReferenceNumber(key);
                return group;
            }
        }
        return null;
    }

    /** The category's description in the language. */
    public CatalogGroupDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        CatalogGroupDescriptionAccessBean description = new CatalogGroupDescriptionAccessBean();
        description.setInitKey_catalogGroupReferenceNumber(initKey_catalogGroupReferenceNumber);
        description.setInitKey_language_id(String.valueOf(languageId));
        description.refreshCopyHelper();
        return description;
    }

    public String getMemberId() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return memberId == null ? null : memberId.toString();
    }
}
