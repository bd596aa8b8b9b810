/*
 * Stand-in for the commerce server's data bean of the member groups of a type, filled from the
 * stand-in data entries CustomerGroupDataBean.<memberGroupTypeId>.memberGroupIds and
 * memberGroupNames.
 */
package com.ibm.commerce.tools.promotions;

import standin.StandInData;

public class CustomerGroupDataBean {

    private Integer memberGroupTypeId;
    private String[] memberGroupIds = new String[0];
    private String[] memberGroupNames = new String[0];

    public void setMemberGroupTypeId(Integer memberGroupTypeId) {
        this.memberGroupTypeId = memberGroupTypeId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(memberGroupTypeId));
    }

    public int getLength() {
        return memberGroupIds.length;
    }

    public String getMemberGroupId(int i) {
        return memberGroupIds[i];
    }

    public String getMemberGroupName(int i) {
        return memberGroupNames[i];
    }
}
