/*
 * Stand-in for the commerce server's quantity unit manager: the units a unit converts to, from the
 * stand-in data entry QuantityManager.<unit>.convertableUnits (comma list), and a unit's
 * description in a language, from QuantityManager.<unit>.<languageId>.description.
 */
package com.ibm.commerce.price.utils;

import java.util.Arrays;
import java.util.List;

import com.ibm.commerce.common.objects.StoreAccessBean;

import standin.StandInData;

public class QuantityManager {

    private static final QuantityManager INSTANCE = new QuantityManager();

    public static QuantityManager getInstance() {
        return INSTANCE;
    }

    public List getConvertableUnits(String unit) {
        return Arrays.asList(StandInData.list("QuantityManager." + unit + ".convertableUnits"));
    }

    public String getDescription(StoreAccessBean store, String unit, Integer languageId) {
        return StandInData.get("QuantityManager." + unit + "." + languageId + ".description");
    }
}
