/*
 * Stand-in for the commerce server's list data bean of the campaigns: the rows that the stand-in
 * data entry CampaignListDataBean.campaignList names.
 */
package com.ibm.commerce.tools.campaigns;

import com.ibm.commerce.beans.DataBean;

public class CampaignListDataBean implements DataBean {

    private CampaignDataBean[] campaignList;

    public CampaignDataBean[] getCampaignList() {
        return campaignList;
    }
}
