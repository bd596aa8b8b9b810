/*
 * Stand-in for the commerce server's access bean of a language, read from the stand-in data
 * entries LanguageAccessBean.<languageId>.<property>.
 */
package com.ibm.commerce.common.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class LanguageAccessBean {

    private String languageId;

    /** Every language the data holds. */
    public Enumeration findAll() {
        Vector languages = new Vector();
        for (String key : StandInData.keys("LanguageAccessBean")) {
            LanguageAccessBean language = new LanguageAccessBean();
            StandInData.fill(language, key);
            language.languageId = key;
            languages.addElement(language);
        }
        return languages.elements();
    }

    public String getLanguageId() {
        return languageId;
    }

    /**
     * The name of this language written in the language languageId; the second argument does not
     * change it.
     */
    public LanguageDescriptionAccessBean getDescription(Integer languageId, Integer index) {
        LanguageDescriptionAccessBean description = new LanguageDescriptionAccessBean();
        description.setInitKey_languageId(String.valueOf(languageId));
        description.setInitKey_descriptionLanguageId(this.languageId);
        return description;
    }
}
