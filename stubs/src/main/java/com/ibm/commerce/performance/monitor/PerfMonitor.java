/*
 * Stand-in for the commerce server's performance monitor: its state, read from the stand-in data
 * entries PerfMonitor.<property>: inited, zenneLioStatus, clone and sleepingInterval.
 */
package com.ibm.commerce.performance.monitor;

import standin.StandInData;

public class PerfMonitor {

    /** Whether the monitor has been initialized. */
    public static boolean isInited() {
        return Boolean.parseBoolean(StandInData.get("PerfMonitor.inited"));
    }

    /** Whether the counters are on. */
    public static boolean getZenneLioStatus() {
        return Boolean.parseBoolean(StandInData.get("PerfMonitor.zenneLioStatus"));
    }

    /** Whether the monitor gathers the counters of every clone. */
    public static boolean getClone() {
        return Boolean.parseBoolean(StandInData.get("PerfMonitor.clone"));
    }

    /** The milliseconds between two refreshes of the counters. */
    public static String getSleepingInterval() {
        return StandInData.get("PerfMonitor.sleepingInterval");
    }
}
