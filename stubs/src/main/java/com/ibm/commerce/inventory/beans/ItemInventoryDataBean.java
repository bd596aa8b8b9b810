/*
 * Stand-in for the commerce server's data bean of an item's inventory at a fulfillment center,
 * read from the stand-in data entries ItemInventoryDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class ItemInventoryDataBean implements DataBean {

    private String qtyAvailable;

    public String getQtyAvailable() {
        return qtyAvailable;
    }
}
