/*
 * Stand-in for the commerce server's currency format generator: JavaScript objects that give the
 * tools' scripts each store currency's symbol and decimal places. The currencies are those of the
 * stand-in data entry CurrencyFormatGenerator.currencies.
 */
package com.ibm.commerce.tools.util;

import java.util.Currency;

import standin.StandInData;

public class CurrencyFormatGenerator {

    public static String getJSObjects() {
        StringBuffer js = new StringBuffer("var currencyFormats = new Object();\n");
        for (String code : StandInData.list("CurrencyFormatGenerator.currencies")) {
            Currency currency = Currency.getInstance(code);
            js.append("currencyFormats['").append(code).append("'] = { symbol: '")
                    .append(UIUtil.toJavaScript(currency.getSymbol(java.util.Locale.US)))
                    .append("', decimalPlaces: ").append(currency.getDefaultFractionDigits())
                    .append(" };\n");
        }
        return js.toString();
    }
}
