/*
 * Stand-in for the commerce server's data bean of an inventory adjustment code, read from the
 * stand-in data entries InventoryAdjustmentCodeDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class InventoryAdjustmentCodeDataBean implements DataBean {

    private String invAdjCodeId;
    private String display;

    public String getInvAdjCodeId() {
        return invAdjCodeId;
    }

    public String getDisplay() {
        return display;
    }
}
