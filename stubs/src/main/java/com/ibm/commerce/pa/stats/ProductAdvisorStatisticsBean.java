/*
 * Stand-in for the commerce server's product advisor statistics of a category: one row of the
 * categories' product advisor uses by metaphor, filled from the stand-in data entries
 * ProductAdvisorStatisticsBean.<key>.<property>.
 */
package com.ibm.commerce.pa.stats;

public class ProductAdvisorStatisticsBean {

    private String catGroupId;
    private String catGroupName;
    private String metaphorName;
    private String paCount;

    public String getCatGroupId() {
        return catGroupId;
    }

    public String getCatGroupName() {
        return catGroupName;
    }

    public String getMetaphorName() {
        return metaphorName;
    }

    public String getPaCount() {
        return paCount;
    }

    public Integer getPaCountAsInteger() {
        return Integer.valueOf(paCount);
    }
}
