/*
 * Stand-in for the commerce server's access bean of the relationships between members: a member's
 * ancestors follow from the parentMemberId of its row, a user's in UserRegistrationDataBean and an
 * organization's in OrgEntityDataBean.
 */
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class MemberRelationshipsAccessBean {

    private MemberRelationshipsKey key;

    /** The member's relationships to its ancestors, from its parent up to the root. */
    public Enumeration findAncestors(Long memberId) {
        Vector found = new Vector();
        for (String id = parentOf(String.valueOf(memberId)); id != null; id = parentOf(id)) {
            MemberRelationshipsAccessBean bean = new MemberRelationshipsAccessBean();
            bean.key = new MemberRelationshipsKey(Long.valueOf(id));
            found.addElement(bean);
        }
        return found.elements();
    }

    public MemberRelationships getEJBRef() {
        return new MemberRelationships(key);
    }

    private static String parentOf(String memberId) {
        String parent = StandInData.get("UserRegistrationDataBean." + memberId + ".parentMemberId");
        return parent != null ? parent : StandInData.get("OrgEntityDataBean." + memberId + ".parentMemberId");
    }
}
