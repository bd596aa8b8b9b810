/*
 * Stand-in for the commerce server's enumerated value: one of a set of named values, whose text
 * is its name.
 */
package com.ibm.commerce.services;

public class EnumeratedType {

    private final String name;

    public EnumeratedType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
