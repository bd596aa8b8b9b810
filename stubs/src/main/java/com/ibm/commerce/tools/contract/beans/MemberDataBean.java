/*
 * Stand-in for the commerce server's contract tools bean of a member (a user, organization or
 * member group), read from the stand-in data entries MemberDataBean.<memberId>.<property>:
 * memberType, memberDN, and for a member group memberGroupName and its owner's
 * memberGroupOwnerMemberType and memberGroupOwnerMemberDN.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class MemberDataBean implements DataBean {

    private String id;
    private String memberType;
    private String memberDN;
    private String memberGroupName;
    private String memberGroupOwnerMemberType;
    private String memberGroupOwnerMemberDN;

    public void setId(String id) {
        this.id = id;
    }

    public void populate() {
        StandInData.fill(this, id);
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMemberDN() {
        return memberDN;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public String getMemberGroupOwnerMemberType() {
        return memberGroupOwnerMemberType;
    }

    public String getMemberGroupOwnerMemberDN() {
        return memberGroupOwnerMemberDN;
    }
}
