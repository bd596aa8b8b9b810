/*
 * Stand-in for the commerce server's data bean of the scheduler's jobs, read from the stand-in
 * data entries SchedulerItemsDataBean.<jobReferenceNumber>.<property>: pathInfo, queryString,
 * userReferenceNumber, applicationType and storeId. A job reference number set before
 * activation lists that job alone.
 */
package com.ibm.commerce.scheduler.beans;

import java.util.ArrayList;
import java.util.List;

import standin.StandInData;

public class SchedulerItemsDataBean {

    private String jobRefNum;
    private List<String> keys;

    public void setJobRefNum(String jobRefNum) {
        this.jobRefNum = jobRefNum;
    }

    public void populate() {
        keys = new ArrayList<String>();
        for (String key : StandInData.keys("SchedulerItemsDataBean")) {
            if (jobRefNum == null || key.equals(jobRefNum)) {
                keys.add(key);
            }
        }
    }

    public String getPathInfo(int i) {
        return StandInData.get("SchedulerItemsDataBean." + keys.get(i) + ".pathInfo");
    }

    public String getQueryString(int i) {
        return StandInData.get("SchedulerItemsDataBean." + keys.get(i) + ".queryString");
    }

    public String getUserReferenceNumber(int i) {
        return StandInData.get("SchedulerItemsDataBean." + keys.get(i) + ".userReferenceNumber");
    }
}
