/*
 * Stand-in for the commerce server's currency manager: a store's currencies, from the stand-in
 * data entry CurrencyManager.<storeId>.supportedCurrencies (comma list).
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
}
