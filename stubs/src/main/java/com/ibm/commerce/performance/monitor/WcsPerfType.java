/*
 * Stand-in for the commerce server's typed performance counter: the statistics of one URL (type
 * 0), command (1) or view (2) of a store.
 */
package com.ibm.commerce.performance.monitor;

public class WcsPerfType extends WcsStatData {

    protected int type;
    protected String name;
    protected int storeId;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getStoreId() {
        return storeId;
    }
}
