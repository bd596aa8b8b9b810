/*
 * Stand-in for the commerce server's business flow type.
 */
package com.ibm.commerce.ubf.registry;

public class BusinessFlowBase {

    private Long id;

    public Long getID() {
        return id;
    }
}
