/*
 * Stand-in for the commerce server's access bean of a member's membership of a member group, read
 * from the stand-in data entries MemberGroupMemberAccessBean.<key>.<property>: memberId and
 * mbrGrpId.
 */
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class MemberGroupMemberAccessBean {

    private String mbrGrpId;

    /** The memberships of the member. */
    public Enumeration findByMember(Long memberId) {
        Vector found = new Vector();
        String member = String.valueOf(memberId);
        for (String key : StandInData.keys("MemberGroupMemberAccessBean", "memberId", member)) {
            MemberGroupMemberAccessBean membership = new MemberGroupMemberAccessBean();
            StandInData.fill(membership, "MemberGroupMemberAccessBean", key);
            found.addElement(membership);
        }
        return found.elements();
    }

    public String getMbrGrpId() {
        return mbrGrpId;
    }
}
