/*
 * Stand-in for the commerce server's data bean of a component of a return to receive, read from
 * the stand-in data entries ReturnRecordComponentByRmaAndLanguageDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

public class ReturnRecordComponentByRmaAndLanguageDataBean implements DataBean {

    private String dataBeanKeyRmaItemComponentId;
    private String dataBeanKeyPartNumber;
    private String dataBeanKeyShortDescription;
    private String dataBeanKeyTotalQuantity;
    private String dataBeanKeyReceiptQuantity;

    public String getDataBeanKeyRmaItemComponentId() {
        return dataBeanKeyRmaItemComponentId;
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

    public String getDataBeanKeyReceiptQuantity() {
        return dataBeanKeyReceiptQuantity;
    }
}
