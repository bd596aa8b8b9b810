/*
 * Stand-in for the commerce server's data bean of the languages: the stand-in data entry
 * SegmentLanguagesDataBean.languages lists their keys, each language's entries are
 * Language.<key>.localeName and Language.<key>.languageDescription.
 */
package com.ibm.commerce.tools.segmentation;

public class SegmentLanguagesDataBean {

    private Language[] languages;

    public Language[] getLanguages() {
        return languages;
    }

    /** One language. */
    public static class Language {

        private String localeName;
        private String languageDescription;

        public String getLocaleName() {
            return localeName;
        }

        public String getLanguageDescription() {
            return languageDescription;
        }
    }
}
