/*
 * Stand-in for the commerce server's data bean of a receipt of returned goods, read from the
 * stand-in data entries DispositionHeaderDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

public class DispositionHeaderDataBean implements DataBean {

    private String dataBeanKeyPartNumber;
    private String dataBeanKeyShortDescription;
    private String dataBeanKeyReasonDescription;
    private String dataBeanKeyDateReceived;
    private String dataBeanKeyTotalQuantity;
    private String dataBeanKeyNonDispositionQuantity;

    public String getDataBeanKeyPartNumber() {
        return dataBeanKeyPartNumber;
    }

    public String getDataBeanKeyShortDescription() {
        return dataBeanKeyShortDescription;
    }

    public String getDataBeanKeyReasonDescription() {
        return dataBeanKeyReasonDescription;
    }

    public String getDataBeanKeyDateReceived() {
        return dataBeanKeyDateReceived;
    }

    public String getDataBeanKeyTotalQuantity() {
        return dataBeanKeyTotalQuantity;
    }

    public String getDataBeanKeyNonDispositionQuantity() {
        return dataBeanKeyNonDispositionQuantity;
    }
}
