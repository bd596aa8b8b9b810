/*
 * Stand-in for the commerce server's calculation constants: the calculation usages.
 */
package com.ibm.commerce.order.calculation;

public class CalculationConstants {

    public static final Integer USAGE_DISCOUNT = Integer.valueOf(-1);
}
