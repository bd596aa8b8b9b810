/*
 * Stand-in for the commerce server's data bean of a receipt of expected inventory, read from the
 * stand-in data entries ExpectedInventoryRecordReceiptDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class ExpectedInventoryRecordReceiptDataBean implements DataBean {

    private String receiptId;
    private String receiptDate;
    private String qtyReceived;
    private String comment1;
    private String comment2;

    public String getReceiptId() {
        return receiptId;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getQtyReceived() {
        return qtyReceived;
    }

    public String getComment1() {
        return comment1;
    }

    public String getComment2() {
        return comment2;
    }
}
