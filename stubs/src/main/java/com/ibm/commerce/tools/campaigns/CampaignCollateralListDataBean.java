/*
 * Stand-in for the commerce server's list data bean of the collateral: the rows that the stand-in
 * data entry CampaignCollateralListDataBean.collateralList names, sorted by the column the
 * request's orderby names.
 */
package com.ibm.commerce.tools.campaigns;

import java.util.Map;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CampaignCollateralListDataBean implements DataBean {

    private TypedProperty requestProperties;
    private CampaignCollateralDataBean[] collateralList;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        StandInData.fill(this, null);
        CampaignUtil.sort(collateralList, requestProperties, Map.of(
                "name", CampaignCollateralDataBean::getCollateralName,
                "type", CampaignCollateralDataBean::getCollateralType));
    }

    public CampaignCollateralDataBean[] getCollateralList() {
        return collateralList;
    }
}
