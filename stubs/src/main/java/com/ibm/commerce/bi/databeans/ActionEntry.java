/*
 * Stand-in for the commerce server's entry of an action a business intelligence context offers,
 * read from the stand-in data entries ActionEntry.<key>.<property>: the bundle keys of its name,
 * description and breadcrumb text, and its url.
 */
package com.ibm.commerce.bi.databeans;

public class ActionEntry {

    private String nameKey;
    private String descriptionKey;
    private String breadCrumbTrailTextKey;
    private String url;

    public String getNameKey() {
        return nameKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public String getBreadCrumbTrailTextKey() {
        return breadCrumbTrailTextKey;
    }

    public String getUrl() {
        return url;
    }
}
