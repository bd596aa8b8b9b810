/*
 * Stand-in for the commerce server's data bean of an e-mail activity, filled from the stand-in data
 * entries CampaignEmsDataBean.<key>.<property>.
 */
package com.ibm.commerce.tools.campaigns;

public class CampaignEmsDataBean {

    private Long id;
    private String emsName;
    private String description;

    public Long getId() {
        return id;
    }

    public String getEmsName() {
        return emsName;
    }

    public String getDescription() {
        return description;
    }
}
