/*
 * Stand-in for the commerce server's data bean of the coupons applied to an order, read from the
 * stand-in data entry ViewAppliedCouponDataBean.<orderId>.bcIds.
 */
package com.ibm.commerce.couponredemption.databeans;

import java.util.Vector;

import standin.StandInData;

public class ViewAppliedCouponDataBean {

    private Long orderId;
    private Vector<Long> bcIds = new Vector<Long>();

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(orderId));
    }

    public Vector getBcIds() {
        return bcIds;
    }
}
