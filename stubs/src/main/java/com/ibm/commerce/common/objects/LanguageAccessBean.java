/*
 * Stand-in for the commerce server's access bean of a language: each language has entries
 * LanguageAccessBean.<languageId>.<property> in the stand-in data.
 */
package com.ibm.commerce.common.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class LanguageAccessBean {

    private String languageId;

    /** Every language, in key order. */
    public Enumeration findAll() {
        Vector languages = new Vector();
        for (String key : StandInData.keys("LanguageAccessBean")) {
            LanguageAccessBean language = new LanguageAccessBean();
            language.languageId = key;
            languages.addElement(language);
        }
        return languages.elements();
    }

    public String getLanguageId() {
        return languageId;
    }

    /**
     * The description of this language in the language of the first id. The second argument is
     * not used here.
     */
    public LanguageDescriptionAccessBean getDescription(Integer languageId, Integer unused) {
        LanguageDescriptionAccessBean description = new LanguageDescriptionAccessBean();
        description.setInitKey_languageId(String.valueOf(languageId));
        description.setInitKey_descriptionLanguageId(this.languageId);
        return description;
    }
}
