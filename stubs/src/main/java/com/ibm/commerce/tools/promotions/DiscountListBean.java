/*
 * Stand-in for the commerce server's list bean of a store's discounts, which the discount lists'
 * action XML names as its beanClass: a simple list (SimpleDynamicListBean) whose rows are the
 * stand-in data entries DiscountListBean.<property>; a row's columns are its code, the bundle key
 * of its status, its start and end (yyyy-mm-dd hh:mm:ss, an empty end for none) and its
 * description.
 */
package com.ibm.commerce.tools.promotions;

import com.ibm.commerce.tools.common.ui.SimpleDynamicListBean;

public class DiscountListBean extends SimpleDynamicListBean {
}
