/*
 * Stand-in for the commerce server's error message description: its type (2 for a system
 * message).
 */
package com.ibm.commerce.beans;

public class ECMessage {

    private final int type;

    public ECMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
