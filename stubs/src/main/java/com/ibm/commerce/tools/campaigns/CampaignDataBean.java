/*
 * Stand-in for the commerce server's data bean of a campaign, filled from the stand-in data entries
 * CampaignDataBean.<key>.<property>.
 */
package com.ibm.commerce.tools.campaigns;

public class CampaignDataBean {

    private Long id;
    private String campaignName;
    private String description;

    public Long getId() {
        return id;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getDescription() {
        return description;
    }
}
