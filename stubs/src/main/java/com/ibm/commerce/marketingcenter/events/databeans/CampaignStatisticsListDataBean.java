/*
 * Stand-in for the commerce server's list data bean of an initiative's statistics: the rows that
 * the stand-in data entry CampaignStatisticsListDataBean.<intv_id>.statsDataBeanList names, for the
 * initiative id set from the request, sorted by the column the request's orderby names.
 */
package com.ibm.commerce.marketingcenter.events.databeans;

import java.util.Map;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.campaigns.CampaignUtil;

import standin.StandInData;

public class CampaignStatisticsListDataBean implements DataBean {

    private TypedProperty requestProperties;
    private String intv_id;
    private CampaignStatisticsBean[] statsDataBeanList;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void setIntv_id(String intv_id) {
        this.intv_id = intv_id;
    }

    public void populate() {
        StandInData.fill(this, intv_id);
        CampaignUtil.sort(statsDataBeanList, requestProperties, Map.of(
                "mpename", CampaignStatisticsBean::getMpeName,
                "views", CampaignStatisticsBean::getViewCountAsInteger,
                "clicks", CampaignStatisticsBean::getClickCountAsInteger));
    }

    public CampaignStatisticsBean[] getStatsDataBeanList() {
        return statsDataBeanList;
    }
}
