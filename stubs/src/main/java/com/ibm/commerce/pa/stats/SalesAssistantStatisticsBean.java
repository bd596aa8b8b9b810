/*
 * Stand-in for the commerce server's sales assistant statistics of a category: one row of the
 * categories' sales assistant uses by concept, filled from the stand-in data entries
 * SalesAssistantStatisticsBean.<key>.<property>.
 */
package com.ibm.commerce.pa.stats;

public class SalesAssistantStatisticsBean {

    private String catGroupId;
    private String catGroupName;
    private String conceptType;
    private String treeId;
    private String conceptId;
    private String parentConceptId;
    private String conceptName;
    private String saCount;

    public String getCatGroupId() {
        return catGroupId;
    }

    public String getCatGroupName() {
        return catGroupName;
    }

    public String getConceptType() {
        return conceptType;
    }

    public String getTreeId() {
        return treeId;
    }

    public String getConceptId() {
        return conceptId;
    }

    public String getParentConceptId() {
        return parentConceptId;
    }

    public String getConceptName() {
        return conceptName;
    }

    public String getSaCount() {
        return saCount;
    }

    public Integer getSaCountAsInteger() {
        return Integer.valueOf(saCount);
    }
}
