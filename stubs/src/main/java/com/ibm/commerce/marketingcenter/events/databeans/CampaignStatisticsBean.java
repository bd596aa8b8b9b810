/*
 * Stand-in for the commerce server's statistics of a page element of an initiative: its views and
 * clicks, filled from the stand-in data entries CampaignStatisticsBean.<key>.<property>.
 */
package com.ibm.commerce.marketingcenter.events.databeans;

public class CampaignStatisticsBean {

    private String mpeName;
    private String viewCount;
    private String clickCount;

    public String getMpeName() {
        return mpeName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getClickCount() {
        return clickCount;
    }

    public int getViewCountAsInteger() {
        return Integer.parseInt(viewCount);
    }

    public int getClickCountAsInteger() {
        return Integer.parseInt(clickCount);
    }
}
