/*
 * Stand-in for the commerce server's product comparison statistics of a category: one row of the
 * categories' product comparison views and clicks, filled from the stand-in data entries
 * ProductComparisonStatisticsBean.<key>.<property>.
 */
package com.ibm.commerce.pa.stats;

public class ProductComparisonStatisticsBean {

    private String catGroupId;
    private String catGroupName;
    private String pcViews;
    private String pcClicks;

    public String getCatGroupId() {
        return catGroupId;
    }

    public String getCatGroupName() {
        return catGroupName;
    }

    public String getPcViews() {
        return pcViews;
    }

    public String getPcClicks() {
        return pcClicks;
    }

    public Integer getPcViewsAsInteger() {
        return Integer.valueOf(pcViews);
    }

    public Integer getPcClicksAsInteger() {
        return Integer.valueOf(pcClicks);
    }
}
