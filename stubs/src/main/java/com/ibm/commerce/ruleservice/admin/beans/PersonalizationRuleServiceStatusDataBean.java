/*
 * Stand-in for the commerce server's data bean of a rule service's status, read from the stand-in
 * data entries PersonalizationRuleServiceStatusDataBean.<serviceName>.cloneReports: the keys of
 * the service's RuleServiceStatusCloneReport entries, one for each clone.
 */
package com.ibm.commerce.ruleservice.admin.beans;

import com.ibm.commerce.rules.RuleServiceStatusCloneReport;

import standin.StandInData;

public class PersonalizationRuleServiceStatusDataBean {

    private String serviceName;
    private RuleServiceStatusCloneReport[] cloneReports;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void populate() {
        StandInData.fill(this, serviceName);
    }

    /** The service's report from each clone, or null when the data has none. */
    public RuleServiceStatusCloneReport[] getCloneReports() {
        return cloneReports;
    }

    public int countCloneReports() {
        return cloneReports == null ? 0 : cloneReports.length;
    }
}
