/*
 * Stand-in for the commerce server's list frames bean of the campaign pages: the tools' list
 * frames bean.
 */
package com.ibm.commerce.marketingcenter.campaign.beans;

import com.ibm.commerce.tools.common.ui.DynamicListBean;

public class CampaignDynamicListBean extends DynamicListBean {
}
