/*
 * Stand-in for the commerce server's data bean of an inventory adjustment code, read from the
 * stand-in data entries InventoryAdjustmentCodeDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class InventoryAdjustmentCodeDataBean implements DataBean {

    private String invAdjCodeId;
    private String adjustCode;
    private String display;
    private String description;

    public String getInvAdjCodeId() {
        return invAdjCodeId;
    }

    public String getAdjustCode() {
        return adjustCode;
    }

    public String getDisplay() {
        return display;
    }

    public String getDescription() {
        return description;
    }
}
