/*
 * Stand-in for the commerce server's data bean of a component of a pack slip item, read from the
 * stand-in data entries PackslipItemComponentDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PackslipItemComponentDataBean implements DataBean {

    private String SKU;
    private String quantity;
    private String productName;
    private String productDescription;

    public String getSKU() {
        return SKU;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }
}
