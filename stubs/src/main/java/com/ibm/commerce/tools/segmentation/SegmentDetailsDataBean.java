/*
 * Stand-in for the commerce server's data bean of the details of the segment named by the request
 * parameter segmentId, filled from the stand-in data entries SegmentDataBean.<segmentId>.<property>.
 * A segment the data lacks throws ObjectNotFoundException.
 */
package com.ibm.commerce.tools.segmentation;

import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class SegmentDetailsDataBean {

    private TypedProperty requestProperties;
    private Long id;
    private String segmentName;
    private String description;
    private String constraintList;
    private Vector referringInitiatives = new Vector();

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() throws ObjectNotFoundException {
        String segmentId = requestProperties.getString("segmentId", null);
        if (segmentId == null || !StandInData.fill(this, "SegmentDataBean", segmentId)) {
            throw new ObjectNotFoundException("No segment " + segmentId);
        }
    }

    public Long getId() {
        return id;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public String getDescription() {
        return description;
    }

    /** Whether the segment has no constraints, so that every customer belongs to it. */
    public boolean getNoConstraints() {
        return constraintList == null || constraintList.length() == 0;
    }

    public String getConstraintList() {
        return constraintList;
    }

    /** The names of the initiatives that use the segment. */
    public Vector getReferringInitiatives() {
        return referringInitiatives;
    }
}
