/*
 * Stand-in for the commerce server's data bean of a return reason, read from the stand-in data
 * entries ReturnReasonsDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

public class ReturnReasonsDataBean implements DataBean {

    private String dataBeanKeyReasonId;
    private String dataBeanKeyCode;
    private String dataBeanKeyDescription;
    private String dataBeanKeyReasonType;

    public String getDataBeanKeyReasonId() {
        return dataBeanKeyReasonId;
    }

    public String getDataBeanKeyCode() {
        return dataBeanKeyCode;
    }

    public String getDataBeanKeyDescription() {
        return dataBeanKeyDescription;
    }

    public String getDataBeanKeyReasonType() {
        return dataBeanKeyReasonType;
    }
}
