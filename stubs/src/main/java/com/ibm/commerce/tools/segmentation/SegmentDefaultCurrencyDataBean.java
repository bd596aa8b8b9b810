/*
 * Stand-in for the commerce server's data bean of the default currency code, from the stand-in
 * data entry SegmentDefaultCurrencyDataBean.defaultCurrency.
 */
package com.ibm.commerce.tools.segmentation;

public class SegmentDefaultCurrencyDataBean {

    private String defaultCurrency;

    public String getDefaultCurrency() {
        return defaultCurrency;
    }
}
