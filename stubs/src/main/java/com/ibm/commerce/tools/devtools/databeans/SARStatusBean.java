/*
 * Stand-in for the commerce server's data bean of a store archive's publishing, read from the
 * stand-in data entries SARStatusBean.<archive file name>.<property>: status (I idle, R running,
 * C complete, IF, RF or CF failed), instanceRefNum (the publishing job), user, startTime and
 * endTime.
 */
package com.ibm.commerce.tools.devtools.databeans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class SARStatusBean implements DataBean {

    private String sarFilename;
    private String status;
    private String instanceRefNum;
    private String user;
    private String startTime;
    private String endTime;

    public void setSARFilename(String sarFilename) {
        this.sarFilename = sarFilename;
    }

    /** Reads the archive's publishing; what the data lacks stays empty. */
    public void populate() {
        status = null;
        instanceRefNum = null;
        user = null;
        startTime = null;
        endTime = null;
        StandInData.fill(this, sarFilename);
    }

    public String getSARFilename() {
        return sarFilename;
    }

    public String getStatus() {
        return status;
    }

    public String getInstanceRefNum() {
        return instanceRefNum;
    }

    public String getUser() {
        return user;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
