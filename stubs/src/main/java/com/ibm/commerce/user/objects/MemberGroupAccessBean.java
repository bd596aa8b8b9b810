/*
 * Stand-in for the commerce server's access bean of a member group, read from the stand-in data
 * entries MemberGroupAccessBean.<memberGroupId>.<property>: ownerId, name and description.
 */
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class MemberGroupAccessBean {

    private String mbrGrpId;
    private String name;

    /** The member groups the member owns. */
    public Enumeration findByMember(Long memberId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("MemberGroupAccessBean", "ownerId", String.valueOf(memberId))) {
            found.addElement(group(key));
        }
        return found.elements();
    }

    /** The owner's member group of the name; throws when the owner has none. */
    public MemberGroupAccessBean findByOwnerName(Long ownerId, String name) throws ObjectNotFoundException {
        for (String key : StandInData.keys("MemberGroupAccessBean", "ownerId", String.valueOf(ownerId))) {
            MemberGroupAccessBean group = group(key);
            if (group.name != null && group.name.equals(name)) {
                return group;
            }
        }
        throw new ObjectNotFoundException("No member group " + name + " of " + ownerId);
    }

    private static MemberGroupAccessBean group(String key) {
        MemberGroupAccessBean group = new MemberGroupAccessBean();
        StandInData.fill(group, "MemberGroupAccessBean", key);
        group.mbrGrpId = key;
        return group;
    }

    public String getMbrGrpId() {
        return mbrGrpId;
    }

    public String getMbrGrpName() {
        return name;
    }
}
