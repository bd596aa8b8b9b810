/*
 * Stand-in for the commerce server's search of catalog entries: the request parameters sku, name
 * and shortDescription are the criteria, each with its type (skuType, nameType,
 * shortDescriptionType); populate() finds, among the stand-in data rows
 * SearchProductDataBean.<key>.<property>, those that match them all. A criterion of type "1"
 * matches the exact phrase, any other type a value containing it, letter case aside; an empty
 * criterion matches all.
 */
package com.ibm.commerce.marketingcenter.campaign.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.marketingcenter.search.helpers.SearchProductDataBean;
import com.ibm.commerce.marketingcenter.search.helpers.SearchProductListDataBean;

import standin.StandInData;

public class SearchDataBean {

    private String sku;
    private String skuType;
    private String name;
    private String nameType;
    private String shortDescription;
    private String shortDescriptionType;
    private SearchProductListDataBean returnList;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShortDescriptionType(String shortDescriptionType) {
        this.shortDescriptionType = shortDescriptionType;
    }

    public void populate() {
        List<SearchProductDataBean> found = new ArrayList<SearchProductDataBean>();
        for (String key : StandInData.keys("SearchProductDataBean")) {
            SearchProductDataBean product = new SearchProductDataBean();
            StandInData.fill(product, key);
            if (matches(product.getSku(), sku, skuType) && matches(product.getName(), name, nameType)
                    && matches(product.getShortDescription(), shortDescription, shortDescriptionType)) {
                found.add(product);
            }
        }
        returnList = new SearchProductListDataBean(found.toArray(new SearchProductDataBean[found.size()]));
    }

    public SearchProductListDataBean getReturnList() {
        return returnList;
    }

    private static boolean matches(String value, String criterion, String type) {
        if (criterion == null || criterion.trim().length() == 0) {
            return true;
        }
        String v = value == null ? "" : value.toLowerCase();
        String c = criterion.trim().toLowerCase();
        return "1".equals(type) ? v.equals(c) : v.indexOf(c) >= 0;
    }
}
