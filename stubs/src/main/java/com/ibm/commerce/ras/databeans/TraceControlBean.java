/*
 * Stand-in for the commerce server's data bean of the components that can be traced, read from
 * the stand-in data entries TraceControlBean.<property>: availTraceComponents, their names,
 * availTraceComponentsKey, their keys in the same order, and enabledTraceComponents, the keys of
 * those traced.
 */
package com.ibm.commerce.ras.databeans;

import java.util.Vector;

public class TraceControlBean {

    private Vector availTraceComponents = new Vector();
    private Vector availTraceComponentsKey = new Vector();
    private Vector enabledTraceComponents = new Vector();

    public Vector getAvailTraceComponents() {
        return availTraceComponents;
    }

    public Vector getAvailTraceComponentsKey() {
        return availTraceComponentsKey;
    }

    public boolean isTraceEnabled(String key) {
        return enabledTraceComponents.contains(key);
    }
}
