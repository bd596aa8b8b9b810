/*
 * Stand-in for the commerce server's data bean of the segments of the request's store: the
 * stand-in data entry SegmentListDataBean.<storeId>.segmentList lists their keys.
 */
package com.ibm.commerce.tools.segmentation;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class SegmentListDataBean {

    private CommandContext commandContext;
    private SegmentDataBean[] segmentList;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getStoreId()));
    }

    public SegmentDataBean[] getSegmentList() {
        return segmentList;
    }
}
