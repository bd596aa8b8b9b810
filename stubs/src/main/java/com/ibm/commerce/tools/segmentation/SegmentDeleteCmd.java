/*
 * Stand-in for the commerce server's command that deletes segments, run by the stand-in
 * controller before its view, SegmentDeleteRedirect. Of the ids in the request parameter
 * segmentIds (comma-separated), a segment that initiatives use is not deleted, and an id that is
 * no number or names no segment of the stand-in data is invalid. It hands on the Vectors
 * segmentsDeleted and segmentsNotDeleted and the Boolean segmentIdInvalid in the properties. The
 * stand-in data is read-only, so the rows stay.
 */
package com.ibm.commerce.tools.segmentation;

import java.util.StringTokenizer;
import java.util.Vector;

import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class SegmentDeleteCmd {

    private TypedProperty requestProperties;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void execute() {
        Vector deleted = new Vector();
        Vector notDeleted = new Vector();
        boolean invalid = false;
        String ids = requestProperties.getString("segmentIds");
        for (StringTokenizer st = new StringTokenizer(ids == null ? "" : ids, ","); st.hasMoreTokens();) {
            String id = st.nextToken().trim();
            if (!id.matches("\\d+") || !StandInData.exists("SegmentDataBean", id)) {
                invalid = true;
            } else if (StandInData.list("SegmentDataBean." + id + ".referringInitiatives").length > 0) {
                notDeleted.addElement(id);
            } else {
                deleted.addElement(id);
            }
        }
        requestProperties.put("segmentsDeleted", deleted);
        requestProperties.put("segmentsNotDeleted", notDeleted);
        requestProperties.put("segmentIdInvalid", Boolean.valueOf(invalid));
    }
}
