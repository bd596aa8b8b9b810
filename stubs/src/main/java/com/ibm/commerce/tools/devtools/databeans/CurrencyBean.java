/*
 * Stand-in for the commerce server's data bean of the currencies: the codes the stand-in data
 * entry CurrencyBean.currencies lists, each with its name in the command context's language.
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.util.Currency;
import java.util.Hashtable;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class CurrencyBean implements DataBean {

    private CommandContext commandContext;
    private Hashtable currencyDescrip = new Hashtable();

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        for (String code : StandInData.list("CurrencyBean.currencies")) {
            currencyDescrip.put(code, Currency.getInstance(code).getDisplayName(commandContext.getLocale()));
        }
    }

    /** The currencies' names by currency code. */
    public Hashtable getCurrencyDescrip() {
        return currencyDescrip;
    }
}
