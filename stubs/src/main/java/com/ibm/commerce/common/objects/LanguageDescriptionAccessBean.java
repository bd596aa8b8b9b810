/*
 * Stand-in for the commerce server's access bean of a language's description, read from the
 * stand-in data entries LanguageDescriptionAccessBean.<languageId>_<descriptionLanguageId>.description.
 */
package com.ibm.commerce.common.objects;

public class LanguageDescriptionAccessBean {

    private String description;

    public String getDescription() {
        return description;
    }
}
