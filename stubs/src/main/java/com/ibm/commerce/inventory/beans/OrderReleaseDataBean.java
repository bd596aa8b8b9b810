/*
 * Stand-in for the commerce server's data bean of an order release. parsePackSlipXml() gives its
 * pack slip, read from the stand-in data entries
 * PackslipDetailDataBean.<ordersId>.<releaseNum>.<property>, or null when the data has no pack
 * slip for the release.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class OrderReleaseDataBean implements DataBean {

    private String dataBeanKeyOrdersId;
    private String dataBeanKeyOrderReleaseNum;

    public void setDataBeanKeyOrdersId(String dataBeanKeyOrdersId) {
        this.dataBeanKeyOrdersId = dataBeanKeyOrdersId;
    }

    public void setDataBeanKeyOrderReleaseNum(String dataBeanKeyOrderReleaseNum) {
        this.dataBeanKeyOrderReleaseNum = dataBeanKeyOrderReleaseNum;
    }

    public PackslipDetailDataBean parsePackSlipXml() {
        PackslipDetailDataBean packslip = new PackslipDetailDataBean();
        return StandInData.fill(packslip, dataBeanKeyOrdersId + "." + dataBeanKeyOrderReleaseNum) ? packslip : null;
    }
}
