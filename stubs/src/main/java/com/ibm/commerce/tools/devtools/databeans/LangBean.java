/*
 * Stand-in for the commerce server's data bean of the languages: each language of the stand-in
 * data entries Language.<languageId>.localeName and .languageDescription.
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.util.Hashtable;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class LangBean implements DataBean {

    private Hashtable langPairing = new Hashtable();
    private Hashtable langDescrip = new Hashtable();

    public void populate() {
        for (String id : StandInData.keys("Language")) {
            langPairing.put(id, StandInData.get("Language." + id + ".localeName"));
            langDescrip.put(id, StandInData.get("Language." + id + ".languageDescription"));
        }
    }

    /** The languages' locales by language id. */
    public Hashtable getLangPairing() {
        return langPairing;
    }

    /** The languages' descriptions by language id. */
    public Hashtable getLangDescrip() {
        return langDescrip;
    }

    public String getLocalefromID(String id) {
        return (String) langPairing.get(id);
    }

    public String getDescripfromID(String id) {
        return (String) langDescrip.get(id);
    }
}
