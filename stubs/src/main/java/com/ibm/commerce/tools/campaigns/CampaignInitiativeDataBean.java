/*
 * Stand-in for the commerce server's data bean of an initiative, filled from the stand-in data
 * entries CampaignInitiativeDataBean.<key>.<property>.
 */
package com.ibm.commerce.tools.campaigns;

public class CampaignInitiativeDataBean {

    private Long id;
    private String initiativeName;
    private String description;
    private Long campaignId;
    private String campaignName;
    private String status;

    public Long getId() {
        return id;
    }

    public String getInitiativeName() {
        return initiativeName;
    }

    public String getDescription() {
        return description;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getStatus() {
        return status;
    }
}
