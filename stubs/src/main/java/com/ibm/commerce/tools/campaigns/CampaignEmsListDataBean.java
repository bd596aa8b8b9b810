/*
 * Stand-in for the commerce server's list data bean of the e-mail activities: the rows that the
 * stand-in data entry CampaignEmsListDataBean.emsList names.
 */
package com.ibm.commerce.tools.campaigns;

import com.ibm.commerce.beans.DataBean;

public class CampaignEmsListDataBean implements DataBean {

    private CampaignEmsDataBean[] emsList;

    public CampaignEmsDataBean[] getEmsList() {
        return emsList;
    }
}
