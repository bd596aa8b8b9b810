/*
 * Stand-in for the commerce server's data bean of a category in a catalog, filled from the
 * stand-in data entries CategoryListResultsDataBean.<key>.<property>.
 */
package com.ibm.commerce.marketingcenter.campaign.beans;

public class CategoryListResultsDataBean {

    private String catalogId;
    private String catalogIdentifier;
    private String catalogMemberId;
    private String categoryId;
    private String categoryIdentifier;
    private String categoryMemberId;
    private String name;
    private String shortDescription;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogIdentifier() {
        return catalogIdentifier;
    }

    public String getCatalogMemberId() {
        return catalogMemberId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryIdentifier() {
        return categoryIdentifier;
    }

    public String getCategoryMemberId() {
        return categoryMemberId;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
