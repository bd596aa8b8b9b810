/*
 * Stand-in for the commerce server's data bean of a pick batch, read from the stand-in data
 * entries PickBatchDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PickBatchDataBean implements DataBean {

    private String pickBatchId;
    private String lastUpdate;
    private String logOnId;

    public String getPickBatchId() {
        return pickBatchId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLogOnId() {
        return logOnId;
    }
}
