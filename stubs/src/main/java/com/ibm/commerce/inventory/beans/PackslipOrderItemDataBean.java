/*
 * Stand-in for the commerce server's data bean of an item of a pack slip, read from the stand-in
 * data entries PackslipOrderItemDataBean.<key>.<property>; packslipItemComponentList holds the
 * keys of its PackslipItemComponentDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PackslipOrderItemDataBean implements DataBean {

    private String SKU;
    private String quantity;
    private String productName;
    private String productDescription;
    private String unitPrice;
    private String totalPrice;
    private String currency;
    private PackslipItemComponentDataBean[] packslipItemComponentList = new PackslipItemComponentDataBean[0];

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

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public PackslipItemComponentDataBean[] getPackslipItemComponentList() {
        return packslipItemComponentList;
    }
}
