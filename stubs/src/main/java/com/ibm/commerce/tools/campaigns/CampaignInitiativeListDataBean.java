/*
 * Stand-in for the commerce server's list data bean of the initiatives: the rows that the stand-in
 * data entry CampaignInitiativeListDataBean.initiativeList names.
 */
package com.ibm.commerce.tools.campaigns;

import com.ibm.commerce.beans.DataBean;

public class CampaignInitiativeListDataBean implements DataBean {

    private CampaignInitiativeDataBean[] initiativeList;

    public CampaignInitiativeDataBean[] getInitiativeList() {
        return initiativeList;
    }
}
