/*
 * Stand-in for the commerce server's access bean of a language's description, read from the
 * stand-in data entries LanguageDescriptionAccessBean.<languageId>.<descriptionLanguageId>.
 * description: the description, in the language languageId, of the language
 * descriptionLanguageId.
 */
package com.ibm.commerce.common.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class LanguageDescriptionAccessBean {

    private String initKey_languageId;
    private String initKey_descriptionLanguageId;
    private boolean loaded;
    private String description;

    public void setInitKey_languageId(String languageId) {
        initKey_languageId = languageId;
        loaded = false;
    }

    public void setInitKey_descriptionLanguageId(String descriptionLanguageId) {
        initKey_descriptionLanguageId = descriptionLanguageId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_languageId + "." + initKey_descriptionLanguageId)) {
            throw new ObjectNotFoundException("No description of language " + initKey_descriptionLanguageId
                    + " in language " + initKey_languageId);
        }
        loaded = true;
    }

    public String getDescription() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return description;
    }
}
