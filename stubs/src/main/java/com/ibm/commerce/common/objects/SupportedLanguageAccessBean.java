/*
 * Stand-in for the commerce server's access bean of a language a store supports, read from the
 * stand-in data entries SupportedLanguageAccessBean.<storeId>.languageIds, the store's language
 * ids in order.
 */
package com.ibm.commerce.common.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class SupportedLanguageAccessBean {

    private String languageId;

    /** The store's languages, in the order of the data. */
    public Enumeration findByStore(Integer storeId) {
        Vector languages = new Vector();
        String[] ids = StandInData.list("SupportedLanguageAccessBean." + storeId + ".languageIds");
        for (int i = 0; i < ids.length; i++) {
            SupportedLanguageAccessBean language = new SupportedLanguageAccessBean();
            language.languageId = ids[i];
            languages.addElement(language);
        }
        return languages.elements();
    }

    public String getLanguageId() {
        return languageId;
    }

    public Integer getLanguageIdInEJBType() {
        return Integer.valueOf(languageId);
    }
}
