/*
 * Stand-in for the commerce server's row of the tools' product list: a catalog entry with the
 * trading agreements it is offered under and its unit price in each, in the list's currency.
 */
package com.ibm.commerce.tools.optools.order.beans;

import java.math.BigDecimal;

import com.ibm.commerce.price.utils.MonetaryAmount;

public class ProductListData {

    String catentryId;
    String currency;
    String name;
    String partNumber;
    String description;
    Long[] tradingIds;
    BigDecimal[] tradingUnitPrices = new BigDecimal[0];

    public String getCatentryId() {
        return catentryId;
    }

    public String getName() {
        return name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getDescription() {
        return description;
    }

    public Long[] getTradingIds() {
        return tradingIds;
    }

    public MonetaryAmount[] getTradingUnitPrices() {
        MonetaryAmount[] prices = new MonetaryAmount[tradingUnitPrices.length];
        for (int i = 0; i < prices.length; i++) {
            prices[i] = new MonetaryAmount(tradingUnitPrices[i], currency);
        }
        return prices;
    }
}
