/*
 * Stand-in for the commerce server's data bean of a pack slip of an order release, read from the
 * stand-in data entries PackslipDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PackslipDataBean implements DataBean {

    private String ordersId;
    private String ordReleaseNum;
    private String memberId;
    private String lastUpdate;

    public String getOrdersId() {
        return ordersId;
    }

    public String getOrdReleaseNum() {
        return ordReleaseNum;
    }

    public String getmemberId() {
        return memberId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }
}
