/*
 * Stand-in for the commerce server's data bean of an item found by a search, read from the
 * stand-in data entries ItemSearchResultDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class ItemSearchResultDataBean implements DataBean {

    private String itemSpcId;
    private String partNumber;
    private String shortDescription;
    private String longDescription;
    private String qtyUnitDescription;
    private String storeentId;

    public String getItemSpcId() {
        return itemSpcId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getQtyUnitDescription() {
        return qtyUnitDescription;
    }

    /** The store the item belongs to; the search reads it. */
    String getStoreentId() {
        return storeentId;
    }
}
