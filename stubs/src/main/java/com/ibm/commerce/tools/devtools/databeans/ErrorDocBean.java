/*
 * Stand-in for the commerce server's data bean of a publishing job's errors, read from the
 * stand-in data entries ErrorDocBean.<instanceRefNum>.reason and .details.
 */
package com.ibm.commerce.tools.devtools.databeans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ErrorDocBean implements DataBean {

    private String instanceRefNum;
    private String reason;
    private String details;

    public void setInstanceRefNum(String instanceRefNum) {
        this.instanceRefNum = instanceRefNum;
    }

    public void populate() {
        if (instanceRefNum != null) {
            StandInData.fill(this, instanceRefNum);
        }
    }

    public String getInstanceRefNum() {
        return instanceRefNum;
    }

    public String getReason() {
        return reason;
    }

    public String getDetails() {
        return details;
    }
}
