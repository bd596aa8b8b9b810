/*
 * Stand-in for the commerce server's data bean of one customer segment, filled from the stand-in
 * data entries SegmentDataBean.<segmentId>.<property>.
 */
package com.ibm.commerce.tools.segmentation;

public class SegmentDataBean {

    private Long id;
    private String segmentName;
    private String description;
    private Long lastUpdateDate;
    private String lastUpdatedBy;

    public Long getId() {
        return id;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public String getDescription() {
        return description;
    }

    /** The time of the last update in milliseconds since 1970. */
    public Long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }
}
