/*
 * Stand-in for the commerce server's list bean of the e-coupon promotions: their names and
 * descriptions, from the stand-in data entries ECouponPromotionListBean.names and
 * ECouponPromotionListBean.descriptions.
 */
package com.ibm.commerce.tools.ecoupon;

import com.ibm.commerce.beans.DataBean;

public class ECouponPromotionListBean implements DataBean {

    private String[] names = new String[0];
    private String[] descriptions = new String[0];

    public int getLength() {
        return names.length;
    }

    public String getName(int i) {
        return names[i];
    }

    public String getDescription(int i) {
        return descriptions[i];
    }
}
