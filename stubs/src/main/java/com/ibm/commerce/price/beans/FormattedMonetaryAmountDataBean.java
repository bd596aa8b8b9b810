/*
 * Stand-in for the commerce server's bean of an amount formatted for a store and language: the
 * amount in the currency format of the language's locale, the stand-in data entry
 * FormattedMonetaryAmountDataBean.<languageId>.locale (the root locale where there is none).
 */
package com.ibm.commerce.price.beans;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.price.utils.FormattedMonetaryAmount;
import com.ibm.commerce.price.utils.MonetaryAmount;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;

import standin.StandInData;

public class FormattedMonetaryAmountDataBean implements MonetaryAmountDataBean {

    private final MonetaryAmount amount;
    private final Integer languageId;

    public FormattedMonetaryAmountDataBean(MonetaryAmount amount, StoreDataBean store, Integer languageId) {
        this.amount = amount;
        this.languageId = languageId;
    }

    public BigDecimal getAmount() {
        return amount.getValue();
    }

    public FormattedMonetaryAmount getPrimaryFormattedPrice() {
        String locale = StandInData.get("FormattedMonetaryAmountDataBean." + languageId + ".locale");
        NumberFormat format = NumberFormat.getCurrencyInstance(locale == null ? Locale.ROOT
                : new Locale(locale.split("_")[0], locale.indexOf('_') < 0 ? "" : locale.split("_")[1]));
        Currency currency = Currency.getInstance(amount.getCurrency());
        format.setCurrency(currency);
        format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
        format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        return new FormattedMonetaryAmount(format.format(amount.getValue()));
    }
}
