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
    private String ancestorId;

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

    /** The member's relationship to its parent; the ancestor is null for a member without one. */
    public MemberRelationshipsAccessBean findParent(Long memberId) {
        MemberRelationshipsAccessBean bean = new MemberRelationshipsAccessBean();
        bean.ancestorId = parentOf(String.valueOf(memberId));
        return bean;
    }

    /** The relationship of the descendant to the ancestor, none when it is not below it. */
    public Enumeration findByAncestorsAndDescendants(Long ancestorId, Long descendantId) {
        Vector found = new Vector();
        String ancestor = String.valueOf(ancestorId);
        int depth = 0;
        for (String id = parentOf(String.valueOf(descendantId)); id != null && depth < 100; id = parentOf(id), depth++) {
            if (id.equals(ancestor)) {
                MemberRelationshipsAccessBean bean = new MemberRelationshipsAccessBean();
                bean.ancestorId = ancestor;
                found.addElement(bean);
                break;
            }
        }
        return found.elements();
    }

    public String getAncestorId() {
        return ancestorId;
    }
}
