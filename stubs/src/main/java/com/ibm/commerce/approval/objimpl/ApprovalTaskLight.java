/*
 * Stand-in for the commerce server's light description of an approval task: the id and the
 * description of its flow type.
 */
package com.ibm.commerce.approval.objimpl;

public class ApprovalTaskLight {

    private Integer flowTypeId;
    private String flowTypeDesc;

    public Integer getFlowTypeId() {
        return flowTypeId;
    }

    public String getFlowTypeDesc() {
        return flowTypeDesc;
    }
}
