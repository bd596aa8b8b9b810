/*
 * Stand-in for the commerce server's data bean of a received returned product, read from the
 * stand-in data entries ReturnedProductsDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

/**
 * One received-product row whose quantities and date are plain strings, returned unparsed; no code
 * in this class assigns any field.
 */
public class ReturnedProductsDataBean implements DataBean {

    private String dataBeanKeyReceiptId;
    private String dataBeanKeyPartNumber;
    private String dataBeanKeyShortDescription;
    private String dataBeanKeyTotalQuantity;
    private String dataBeanKeyNonDispositionQuantity;
    private String dataBeanKeyDateReceived;

    public String getDataBeanKeyReceiptId() {
        return dataBeanKeyReceiptId;
    }

    public String getDataBeanKeyPartNumber() {
        return dataBeanKeyPartNumber;
    }

    public String getDataBeanKeyShortDescription() {
        return dataBeanKeyShortDescription;
    }

    public String getDataBeanKeyTotalQuantity() {
        return dataBeanKeyTotalQuantity;
    }

    public String getDataBeanKeyNonDispositionQuantity() {
        return dataBeanKeyNonDispositionQuantity;
    }

    public String getDataBeanKeyDateReceived() {
        return dataBeanKeyDateReceived;
    }
}
