/*
 * Stand-in for the commerce server's data bean of a collateral, filled from the stand-in data
 * entries CampaignCollateralDataBean.<key>.<property>.
 */
package com.ibm.commerce.tools.campaigns;

public class CampaignCollateralDataBean {

    private Long id;
    private String collateralName;
    private String collateralType;

    public Long getId() {
        return id;
    }

    public String getCollateralName() {
        return collateralName;
    }

    public String getCollateralType() {
        return collateralType;
    }
}
