/*
 * Stand-in for the commerce server's contract tools product set helper: a new product set's name,
 * made from the clock, so names made a moment apart differ.
 */
package com.ibm.commerce.tools.contract.beans;

public class ProductSetHelper {

    public static String generatePSname() {
        return String.valueOf(System.currentTimeMillis());
    }
}
