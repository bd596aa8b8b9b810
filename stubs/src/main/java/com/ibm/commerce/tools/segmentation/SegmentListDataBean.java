/*
 * Stand-in for the commerce server's data bean of the segments of the request's store: the
 * stand-in data entry SegmentListDataBean.<storeId>.segmentList lists their keys, sorted by the
 * column the request's orderby names.
 */
package com.ibm.commerce.tools.segmentation;

import java.util.Map;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignUtil;

import standin.StandInData;

public class SegmentListDataBean {

    private CommandContext commandContext;
    private SegmentDataBean[] segmentList;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getStoreId()));
        CampaignUtil.sort(segmentList, commandContext.getRequestProperties(), Map.of(
                "name", SegmentDataBean::getSegmentName,
                "description", SegmentDataBean::getDescription,
                "lastupdate", SegmentDataBean::getLastUpdateDate,
                "lastupdatedby", SegmentDataBean::getLastUpdatedBy));
    }

    public SegmentDataBean[] getSegmentList() {
        return segmentList;
    }
}
