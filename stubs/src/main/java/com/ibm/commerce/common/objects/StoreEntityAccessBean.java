/*
 * Stand-in for the commerce server's access bean of a store entity (a store or a store group):
 * the member that owns it and its identifier.
 */
package com.ibm.commerce.common.objects;

public class StoreEntityAccessBean {

    private Long memberId;
    private String identifier;

    public Long getMemberId() {
        return memberId;
    }

    public String getIdentifier() {
        return identifier;
    }
}
