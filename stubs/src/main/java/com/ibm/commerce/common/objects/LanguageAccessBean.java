/*
 * Stand-in for the commerce server's access bean of a language, read from the stand-in data
 * entries LanguageAccessBean.<languageId>.<property>; its description in a language is the
 * LanguageDescriptionAccessBean of the key <languageId>_<descriptionLanguageId>.
 */
package com.ibm.commerce.common.objects;

import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class LanguageAccessBean {

    private String languageId;

    /** Every language the data holds. */
    public Enumeration findAll() {
        Vector languages = new Vector();
        for (String key : StandInData.keys("LanguageAccessBean")) {
            LanguageAccessBean language = new LanguageAccessBean();
            StandInData.fill(language, key);
            languages.addElement(language);
        }
        return languages.elements();
    }

    public String getLanguageId() {
        return languageId;
    }

    /**
     * The description of this language written in the language descriptionLanguageId; the second
     * argument does not change it.
     */
    public LanguageDescriptionAccessBean getDescription(Integer descriptionLanguageId, Integer index)
            throws ObjectNotFoundException {
        LanguageDescriptionAccessBean description = new LanguageDescriptionAccessBean();
        if (!StandInData.fill(description, languageId + "_" + descriptionLanguageId)) {
            throw new ObjectNotFoundException("No description of language " + languageId);
        }
        return description;
    }
}
