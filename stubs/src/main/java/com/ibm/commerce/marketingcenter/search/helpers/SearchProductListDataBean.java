/*
 * Stand-in for the commerce server's list of the catalog entries a search found.
 */
package com.ibm.commerce.marketingcenter.search.helpers;

public class SearchProductListDataBean {

    private SearchProductDataBean[] products;

    public SearchProductListDataBean(SearchProductDataBean[] products) {
        this.products = products;
    }

    public int getTotalMatches() {
        return products.length;
    }

    public SearchProductDataBean[] getProducts() {
        return products;
    }
}
