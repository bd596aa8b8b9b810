/*
 * Stand-in for the commerce server's list bean of the members who submitted approval requests to
 * the context's user: the stand-in data entry ApprovalSubmittersLightListBean.<userId>.submitterBeans
 * holds the keys of their ApprovalMemberLightDataBean rows.
 */
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import standin.StandInData;

public class ApprovalSubmittersLightListBean extends SmartDataBeanImpl {

    private ApprovalMemberLightDataBean[] submitterBeans = new ApprovalMemberLightDataBean[0];

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getUserId()));
    }

    public ApprovalMemberLightDataBean[] getSubmitterBeans() {
        return submitterBeans;
    }
}
