/*
 * Stand-in for the commerce server's list bean of a store's inventory adjustment codes: the
 * stand-in data entry InventoryAdjustmentCodeListDataBean.<storeId>.inventoryAdjustmentCodeList
 * holds the keys of the InventoryAdjustmentCodeDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class InventoryAdjustmentCodeListDataBean implements DataBean {

    private String storeentId;
    private String languageId;
    private InventoryAdjustmentCodeDataBean[] inventoryAdjustmentCodeList = new InventoryAdjustmentCodeDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, storeentId);
    }

    public InventoryAdjustmentCodeDataBean[] getInventoryAdjustmentCodeList() {
        return inventoryAdjustmentCodeList;
    }
}
