/*
 * Stand-in for the commerce server's data bean of a disposition made of returned goods, read from
 * the stand-in data entries PreviousDispositionsDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

public class PreviousDispositionsDataBean implements DataBean {

    private String dataBeanKeyDispositionDate;
    private String dataBeanKeyQuantity;
    private String dataBeanKeyDispositionDescription;
    private String dataBeanKeyReasonDescription;
    private String dataBeanKeyComments;

    public String getDataBeanKeyDispositionDate() {
        return dataBeanKeyDispositionDate;
    }

    public String getDataBeanKeyQuantity() {
        return dataBeanKeyQuantity;
    }

    public String getDataBeanKeyDispositionDescription() {
        return dataBeanKeyDispositionDescription;
    }

    public String getDataBeanKeyReasonDescription() {
        return dataBeanKeyReasonDescription;
    }

    public String getDataBeanKeyComments() {
        return dataBeanKeyComments;
    }
}
