/*
 * Stand-in for the commerce server's data bean of an initiative's schedule, filled from the
 * stand-in data entries CampaignInitiativeScheduleDataBean.<key>.<property>.
 */
package com.ibm.commerce.tools.campaigns;

import java.sql.Timestamp;

public class CampaignInitiativeScheduleDataBean {

    private Long id;
    private Long initiativeId;
    private String initiativeName;
    private Timestamp startDate;
    private Timestamp endDate;

    public Long getId() {
        return id;
    }

    public Long getInitiativeId() {
        return initiativeId;
    }

    public String getInitiativeName() {
        return initiativeName;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }
}
