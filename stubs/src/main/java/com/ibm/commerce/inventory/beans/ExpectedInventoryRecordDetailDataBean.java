/*
 * Stand-in for the commerce server's data bean of an expected inventory record detail, read from
 * the stand-in data entries ExpectedInventoryRecordDetailDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class ExpectedInventoryRecordDetailDataBean implements DataBean {

    private String raDetailId;
    private String itemSpcId;
    private String partNumber;
    private String shortDescription;
    private String ffmCenterId;
    private String displayName;
    private String expectedDate;
    private String raDetailComment;
    private String qtyDescription;
    private String qtyOrdered;
    private String qtyReceived;
    private String qtyRemaining;

    public String getRaDetailId() {
        return raDetailId;
    }

    public String getItemSpcId() {
        return itemSpcId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getFfmCenterId() {
        return ffmCenterId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getRaDetailComment() {
        return raDetailComment;
    }

    public String getQtyDescription() {
        return qtyDescription;
    }

    public String getQtyOrdered() {
        return qtyOrdered;
    }

    public String getQtyReceived() {
        return qtyReceived;
    }

    public String getQtyRemaining() {
        return qtyRemaining;
    }
}
