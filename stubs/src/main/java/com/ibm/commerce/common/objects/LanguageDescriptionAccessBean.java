/*
 * Stand-in for the commerce server's access bean of a language's name written in a language,
 * read from the stand-in data entries
 * LanguageDescriptionAccessBean.<languageId>.<descriptionLanguageId>.description: the name of the
 * language descriptionLanguageId, written in the language languageId.
 */
package com.ibm.commerce.common.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class LanguageDescriptionAccessBean {

    private String initKey_languageId;
    private String initKey_descriptionLanguageId;
    private String description;

    public void setInitKey_languageId(String languageId) {
        initKey_languageId = languageId;
    }

    public void setInitKey_descriptionLanguageId(String descriptionLanguageId) {
        initKey_descriptionLanguageId = descriptionLanguageId;
    }

    public String getDescription() throws ObjectNotFoundException {
        String key = initKey_languageId + "." + initKey_descriptionLanguageId;
        if (!StandInData.fill(this, key)) {
            throw new ObjectNotFoundException("No language description " + key);
        }
        return description;
    }
}
