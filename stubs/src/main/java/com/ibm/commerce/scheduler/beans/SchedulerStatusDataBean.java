/*
 * Stand-in for the commerce server's data bean of the scheduler's job runs, read from the
 * stand-in data entries SchedulerStatusDataBean.<key>.<property>: jobReferenceNumber, state,
 * status, start and end (timestamps' text). The job's pathInfo, applicationType and storeId come
 * from its SchedulerItemsDataBean entries. The runs listed are those that started within the
 * criteria (no start criterion: from the epoch on; no end: without end), of the store where one is
 * set, ordered by the column named, else in key order.
 */
package com.ibm.commerce.scheduler.beans;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.StandInData;

public class SchedulerStatusDataBean {

    public static final String _PATHINFO = "pathInfo";
    public static final String _STATE = "state";
    public static final String _STATUS = "status";
    public static final String _ACTUAL_START = "start";
    public static final String _ACTUAL_END = "end";
    public static final String _APPTYPE = "applicationType";

    private Timestamp criteriaStart = new Timestamp(0);
    private Timestamp criteriaEnd;
    private String orderBy;
    private Integer storeId;
    private List<String> keys = new ArrayList<String>();

    /** Sets the earliest start from a timestamp's text; false when the text is not one. */
    public boolean setCriteriaStart(String start) {
        try {
            criteriaStart = Timestamp.valueOf(start.trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Sets the latest start from a timestamp's text; false when the text is not one. */
    public boolean setCriteriaEnd(String end) {
        try {
            criteriaEnd = Timestamp.valueOf(end.trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public Timestamp getCriteriaStart() {
        return criteriaStart;
    }

    public Timestamp getCriteriaEnd() {
        return criteriaEnd;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void populate() {
        keys = new ArrayList<String>();
        for (String key : StandInData.keys("SchedulerStatusDataBean")) {
            String start = StandInData.get("SchedulerStatusDataBean." + key + ".start");
            Timestamp started = start == null || start.length() == 0 ? null : Timestamp.valueOf(start);
            if ((storeId == null || storeId.toString().equals(job(key, "storeId")))
                    && (started == null || !started.before(criteriaStart))
                    && (started == null || criteriaEnd == null || !started.after(criteriaEnd))) {
                keys.add(key);
            }
        }
        final String column = orderBy;
        if (column != null && Arrays.asList(_PATHINFO, _STATE, _STATUS, _ACTUAL_START, _ACTUAL_END, _APPTYPE)
                .contains(column)) {
            Collections.sort(keys, new Comparator<String>() {
                public int compare(String a, String b) {
                    return String.valueOf(value(a, column)).compareTo(String.valueOf(value(b, column)));
                }
            });
        }
    }

    public int size() {
        return keys.size();
    }

    public String getJobReferenceNumber(int i) {
        return value(keys.get(i), "jobReferenceNumber");
    }

    public String getPathInfo(int i) {
        return value(keys.get(i), _PATHINFO);
    }

    public String getApplicationType(int i) {
        return value(keys.get(i), _APPTYPE);
    }

    public String getState(int i) {
        return value(keys.get(i), _STATE);
    }

    public String getStatus(int i) {
        return value(keys.get(i), _STATUS);
    }

    public String getStart(int i) {
        return value(keys.get(i), _ACTUAL_START);
    }

    public String getEnd(int i) {
        return value(keys.get(i), _ACTUAL_END);
    }

    /** A property of the run, or of its job for the job's own properties. */
    private static String value(String key, String property) {
        return property.equals(_PATHINFO) || property.equals(_APPTYPE) ? job(key, property)
                : StandInData.get("SchedulerStatusDataBean." + key + "." + property);
    }

    private static String job(String key, String property) {
        return StandInData.get("SchedulerItemsDataBean."
                + StandInData.get("SchedulerStatusDataBean." + key + ".jobReferenceNumber") + "." + property);
    }
}
