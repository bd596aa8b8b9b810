/*
 * Stand-in for the commerce server's data bean of the currency codes, from the stand-in data
 * entry SegmentCurrenciesDataBean.currencies.
 */
package com.ibm.commerce.tools.segmentation;

public class SegmentCurrenciesDataBean {

    private String[] currencies;

    public String[] getCurrencies() {
        return currencies;
    }
}
