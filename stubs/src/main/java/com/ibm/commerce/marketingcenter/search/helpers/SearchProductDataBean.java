/*
 * Stand-in for the commerce server's search result of one catalog entry, filled from the stand-in
 * data entries SearchProductDataBean.<key>.<property>; its type is ProductBean, ItemBean or
 * another kind of entry.
 */
package com.ibm.commerce.marketingcenter.search.helpers;

public class SearchProductDataBean {

    private String catentryType;
    private String sku;
    private String name;
    private String shortDescription;

    public String getCatentryType() {
        return catentryType;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
