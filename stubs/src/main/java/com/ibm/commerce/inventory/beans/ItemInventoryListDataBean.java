/*
 * Stand-in for the commerce server's list bean of an item's inventory at a fulfillment center: the
 * stand-in data entry
 * ItemInventoryListDataBean.<itemSpcId>.<fulfillmentCenterId>.itemInventoryList holds the keys of
 * the ItemInventoryDataBean rows. populate() throws ObjectNotFoundException when the data has no
 * inventory of the item at the center.
 */
package com.ibm.commerce.inventory.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ItemInventoryListDataBean implements DataBean {

    private String storeId;
    private String fulfillmentCenterId;
    private String itemSpcId;
    private ItemInventoryDataBean[] itemInventoryList = new ItemInventoryDataBean[0];

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setFulfillmentCenterId(String fulfillmentCenterId) {
        this.fulfillmentCenterId = fulfillmentCenterId;
    }

    public void setItemSpcId(String itemSpcId) {
        this.itemSpcId = itemSpcId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, itemSpcId + "." + fulfillmentCenterId)) {
            throw new ObjectNotFoundException("No inventory of item " + itemSpcId + " at " + fulfillmentCenterId);
        }
    }

    public ItemInventoryDataBean[] getItemInventoryList() {
        return itemInventoryList;
    }
}
