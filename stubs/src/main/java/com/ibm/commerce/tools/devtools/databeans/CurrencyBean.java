/*
 * Stand-in for the commerce server's data bean of a store's currencies: the stand-in data entry
 * CurrencyBean.<storeId>.currencies lists the currency codes of the store in the command context,
 * each currency's description is the entry Currency.<code>.description.
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.util.Hashtable;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class CurrencyBean {

    private CommandContext commandContext;
    private String[] currencies;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getStoreId()));
    }

    /** Each currency code of the store with its description; null when the store has no row. */
    public Hashtable getCurrencyDescrip() {
        if (currencies == null) {
            return null;
        }
        Hashtable descriptions = new Hashtable();
        for (String code : currencies) {
            String description = StandInData.get("Currency." + code + ".description");
            if (description != null) {
                descriptions.put(code, description);
            }
        }
        return descriptions;
    }
}
