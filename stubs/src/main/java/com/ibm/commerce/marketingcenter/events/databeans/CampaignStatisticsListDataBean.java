/*
 * Stand-in for the commerce server's list data bean of an initiative's statistics: the rows that
 * the stand-in data entry CampaignStatisticsListDataBean.<intv_id>.statsDataBeanList names, for the
 * initiative id set from the request.
 */
package com.ibm.commerce.marketingcenter.events.databeans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class CampaignStatisticsListDataBean implements DataBean {

    private String intv_id;
    private CampaignStatisticsBean[] statsDataBeanList;

    public void setIntv_id(String intv_id) {
        this.intv_id = intv_id;
    }

    public void populate() {
        StandInData.fill(this, intv_id);
    }

    public CampaignStatisticsBean[] getStatsDataBeanList() {
        return statsDataBeanList;
    }
}
