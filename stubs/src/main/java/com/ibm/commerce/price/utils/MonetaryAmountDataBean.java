/*
 * Stand-in for the commerce server's type of a monetary amount shown in a store's format.
 */
package com.ibm.commerce.price.utils;

public interface MonetaryAmountDataBean {

    FormattedMonetaryAmount getPrimaryFormattedPrice();
}
