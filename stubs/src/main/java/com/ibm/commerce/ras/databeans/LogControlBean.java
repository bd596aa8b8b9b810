/*
 * Stand-in for the commerce server's data bean of the log's severities, read from the stand-in
 * data entries LogControlBean.<property>: availLogSeverities and enabledLogSeverities, those that
 * are logged.
 */
package com.ibm.commerce.ras.databeans;

import java.util.Vector;

public class LogControlBean {

    private Vector availLogSeverities = new Vector();
    private Vector enabledLogSeverities = new Vector();

    public Vector getAvailLogSeverities() {
        return availLogSeverities;
    }

    public boolean isLogEnabled(String severity) {
        return enabledLogSeverities.contains(severity);
    }
}
