/*
 * Stand-in for the commerce server's enterprise bean of a relationship between two members: its
 * key.
 */
package com.ibm.commerce.user.objects;

public class MemberRelationships {

    private final MemberRelationshipsKey key;

    public MemberRelationships(MemberRelationshipsKey key) {
        this.key = key;
    }

    public Object getPrimaryKey() {
        return key;
    }
}
