/*
 * Stand-in for the commerce server's light description of a member in an approval: its id and
 * name.
 */
package com.ibm.commerce.approval.objimpl;

public class ApprovalMemberLight {

    private Long memberId;
    private String name;

    public Long getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }
}
