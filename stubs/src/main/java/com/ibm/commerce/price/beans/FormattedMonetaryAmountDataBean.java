/*
 * Stand-in for the commerce server's bean of a formatted monetary amount: its amount.
 */
package com.ibm.commerce.price.beans;

import java.math.BigDecimal;

public class FormattedMonetaryAmountDataBean {

    private final BigDecimal amount;

    public FormattedMonetaryAmountDataBean(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
