/*
 * Stand-in for the commerce server's data bean of an item of a pick ticket, read from the stand-in
 * data entries PickTicketPickbatchItemDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PickTicketPickbatchItemDataBean implements DataBean {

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
