/*
 * Stand-in for the commerce server's data bean of a disposition code, read from the stand-in data
 * entries ReturnDispositionDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

public class ReturnDispositionDataBean implements DataBean {

    private String dataBeanKeyDispositionCodeId;
    private String dataBeanKeyDescription;

    public String getDataBeanKeyDispositionCodeId() {
        return dataBeanKeyDispositionCodeId;
    }

    public String getDataBeanKeyDescription() {
        return dataBeanKeyDescription;
    }
}
