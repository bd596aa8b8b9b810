/*
 * Stand-in for the commerce server's list bean of the approval tasks, described in a language: the
 * stand-in data entry ApprovalTaskLightListBean.<languageId>.approvalTaskBeans holds the keys of
 * their ApprovalTaskLightDataBean rows.
 */
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ApprovalTaskLightListBean implements DataBean {

    private String languageId;
    private ApprovalTaskLightDataBean[] approvalTaskBeans = new ApprovalTaskLightDataBean[0];

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, languageId);
    }

    public ApprovalTaskLightDataBean[] getApprovalTaskBeans() {
        return approvalTaskBeans;
    }
}
