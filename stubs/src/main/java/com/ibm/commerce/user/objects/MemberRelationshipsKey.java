/*
 * Stand-in for the commerce server's key of a relationship between two members: the ancestor's id.
 */
package com.ibm.commerce.user.objects;

public class MemberRelationshipsKey {

    public Long AncestorId;

    public MemberRelationshipsKey(Long ancestorId) {
        AncestorId = ancestorId;
    }
}
