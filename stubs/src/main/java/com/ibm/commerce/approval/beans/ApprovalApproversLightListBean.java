/*
 * Stand-in for the commerce server's list bean of the members who approve the context's user's
 * requests: the stand-in data entry ApprovalApproversLightListBean.<userId>.approverBeans holds the
 * keys of their ApprovalMemberLightDataBean rows.
 */
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import standin.StandInData;

public class ApprovalApproversLightListBean extends SmartDataBeanImpl {

    private String forWhom;
    private ApprovalMemberLightDataBean[] approverBeans = new ApprovalMemberLightDataBean[0];

    public void setForWhom(String forWhom) {
        this.forWhom = forWhom;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getUserId()));
    }

    public ApprovalMemberLightDataBean[] getApproverBeans() {
        return approverBeans;
    }
}
