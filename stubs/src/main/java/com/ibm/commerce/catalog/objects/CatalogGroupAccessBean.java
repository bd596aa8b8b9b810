/*
 * Stand-in for the commerce server's access bean of a category, read from the stand-in data
 * entries CatalogGroupAccessBean.<catalogGroupId>.<property>.
 */
package com.ibm.commerce.catalog.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogGroupAccessBean {

    private String catalogGroupId;
    private Long memberId;
    private String identifier;

    /** The category of the member with the identifier, or null when it has none. */
    public CatalogGroupAccessBean findByMemberIdAndIdentifier(Long memberId, String identifier) {
        for (String key : StandInData.keys("CatalogGroupAccessBean")) {
            CatalogGroupAccessBean group = new CatalogGroupAccessBean();
            StandInData.fill(group, key);
            if (memberId != null && memberId.equals(group.memberId) && identifier != null
                    && identifier.equals(group.identifier)) {
                group.catalogGroupId = key;
                return group;
            }
        }
        return null;
    }

    /** The category's description in the language. */
    public CatalogGroupDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        CatalogGroupDescriptionAccessBean description = new CatalogGroupDescriptionAccessBean();
        if (!StandInData.fill(description, catalogGroupId + "." + languageId)) {
            throw new ObjectNotFoundException("No description of category " + catalogGroupId);
        }
        return description;
    }
}
