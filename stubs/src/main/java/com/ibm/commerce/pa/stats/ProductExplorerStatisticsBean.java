/*
 * Stand-in for the commerce server's product explorer statistics of a category: one row of the
 * categories' product explorer uses by feature, filled from the stand-in data entries
 * ProductExplorerStatisticsBean.<key>.<property>.
 */
package com.ibm.commerce.pa.stats;

public class ProductExplorerStatisticsBean {

    private String catGroupId;
    private String catGroupName;
    private String featureName;
    private String peCount;

    public String getCatGroupId() {
        return catGroupId;
    }

    public String getCatGroupName() {
        return catGroupName;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getPeCount() {
        return peCount;
    }

    public Integer getPeCountAsInteger() {
        return Integer.valueOf(peCount);
    }
}
