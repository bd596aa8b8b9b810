/*
 * Stand-in for the commerce server's bean of the e-coupon wizard's list frames: the tools' list
 * frames (DynamicListBean) for the e-coupon's products.
 */
package com.ibm.commerce.tools.ecoupon;

import com.ibm.commerce.tools.common.ui.DynamicListBean;

public class ECouponDynamicListBean extends DynamicListBean {
}
