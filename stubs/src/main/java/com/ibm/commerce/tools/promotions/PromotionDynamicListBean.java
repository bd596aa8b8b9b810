/*
 * Stand-in for the commerce server's bean of the discount wizard's list frames: the tools' list
 * frames (DynamicListBean) for the discount's ranges.
 */
package com.ibm.commerce.tools.promotions;

import com.ibm.commerce.tools.common.ui.DynamicListBean;

public class PromotionDynamicListBean extends DynamicListBean {
}
