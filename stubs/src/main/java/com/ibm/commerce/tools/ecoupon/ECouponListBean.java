/*
 * Stand-in for the commerce server's list bean of a store's e-coupon promotions, which the
 * e-coupon list's action XML names as its beanClass: a simple list (SimpleDynamicListBean) whose
 * rows are the stand-in data entries ECouponListBean.<property>; a row's columns are its name,
 * the bundle key of its status, its start and end (yyyy-mm-dd hh:mm:ss, an empty end for none)
 * and its description.
 */
package com.ibm.commerce.tools.ecoupon;

import com.ibm.commerce.tools.common.ui.SimpleDynamicListBean;

public class ECouponListBean extends SimpleDynamicListBean {
}
