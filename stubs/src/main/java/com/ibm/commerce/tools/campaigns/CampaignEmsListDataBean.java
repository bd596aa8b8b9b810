/*
 * Stand-in for the commerce server's list data bean of the e-mail activities: the rows that the
 * stand-in data entry CampaignEmsListDataBean.emsList names, sorted by the column the request's
 * orderby names.
 */
package com.ibm.commerce.tools.campaigns;

import java.util.Map;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CampaignEmsListDataBean implements DataBean {

    private TypedProperty requestProperties;
    private CampaignEmsDataBean[] emsList;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        StandInData.fill(this, null);
        CampaignUtil.sort(emsList, requestProperties, Map.of(
                "name", CampaignEmsDataBean::getEmsName,
                "description", CampaignEmsDataBean::getDescription));
    }

    public CampaignEmsDataBean[] getEmsList() {
        return emsList;
    }
}
