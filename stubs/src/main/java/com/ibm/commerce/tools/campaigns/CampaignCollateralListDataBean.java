/*
 * Stand-in for the commerce server's list data bean of the collateral: the rows that the stand-in
 * data entry CampaignCollateralListDataBean.collateralList names.
 */
package com.ibm.commerce.tools.campaigns;

import com.ibm.commerce.beans.DataBean;

public class CampaignCollateralListDataBean implements DataBean {

    private CampaignCollateralDataBean[] collateralList;

    public CampaignCollateralDataBean[] getCollateralList() {
        return collateralList;
    }
}
