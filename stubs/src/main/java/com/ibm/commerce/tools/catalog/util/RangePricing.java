/*
 * Stand-in for the commerce server's catalog tools price range: from a starting number of units,
 * a price in each of its currencies, read from the stand-in data entries
 * RangePricing.<catalogEntryId>.<range>.<property>: startingNumberOfUnits, currencies and prices
 * (one per currency, in the same order).
 */
package com.ibm.commerce.tools.catalog.util;

import java.math.BigDecimal;

public class RangePricing {

    private Double startingNumberOfUnits;
    private String[] currencies = new String[0];
    private BigDecimal[] prices = new BigDecimal[0];

    public Double getStartingNumberOfUnits() {
        return startingNumberOfUnits;
    }

    /** The price in the currency, or null when the range has none. */
    public BigDecimal getCurrencyPrice(String currency) {
        for (int i = 0; i < currencies.length; i++) {
            if (currencies[i].equals(currency)) {
                return prices[i];
            }
        }
        return null;
    }
}
