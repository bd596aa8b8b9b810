/*
 * Stand-in for the commerce server's data bean of a store's languages: the stand-in data entry
 * LangBean.<storeId>.languages lists the language ids of the store in the command context, each
 * language's entries are Language.<id>.localeName and Language.<id>.languageDescription.
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.util.Hashtable;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class LangBean {

    private CommandContext commandContext;
    private String[] languages;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getStoreId()));
    }

    /** Each language id of the store with its locale name; null when the store has no row. */
    public Hashtable getLangPairing() {
        return table("localeName");
    }

    /** Each language id of the store with its description; null when the store has no row. */
    public Hashtable getLangDescrip() {
        return table("languageDescription");
    }

    public String getLocalefromID(String id) {
        return StandInData.get("Language." + id + ".localeName");
    }

    public String getDescripfromID(String id) {
        return StandInData.get("Language." + id + ".languageDescription");
    }

    /** Each language id of the store with the language's entry of the property, where it has one. */
    private Hashtable table(String property) {
        if (languages == null) {
            return null;
        }
        Hashtable table = new Hashtable();
        for (String id : languages) {
            String value = StandInData.get("Language." + id + "." + property);
            if (value != null) {
                table.put(id, value);
            }
        }
        return table;
    }
}
