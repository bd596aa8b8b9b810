/*
 * Stand-in for the commerce server's currency manager: a store's currencies and its default one,
 * from the stand-in data entries CurrencyManager.<storeId>.supportedCurrencies (comma list) and
 * CurrencyManager.<storeId>.defaultCurrency.
 */
package com.ibm.commerce.price.utils;

import com.ibm.commerce.common.objects.StoreAccessBean;

import standin.StandInData;

public class CurrencyManager {

    private static final CurrencyManager INSTANCE = new CurrencyManager();

    public static CurrencyManager getInstance() {
        return INSTANCE;
    }

    public String[] getSupportedCurrencies(StoreAccessBean store) {
        return StandInData.list("CurrencyManager." + store.getStoreEntityId() + ".supportedCurrencies");
    }

    public String getDefaultCurrency(StoreAccessBean store, Integer languageId) {
        return StandInData.get("CurrencyManager." + store.getStoreEntityId() + ".defaultCurrency");
    }
}
