/*
 * Stand-in for the commerce server's formatted monetary amount: the text of an amount in its
 * currency.
 */
package com.ibm.commerce.price.utils;

public class FormattedMonetaryAmount {

    private final String formattedValue;

    public FormattedMonetaryAmount(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public String getFormattedValue() {
        return formattedValue;
    }
}
