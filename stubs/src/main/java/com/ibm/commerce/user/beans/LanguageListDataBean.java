/*
 * Stand-in for the commerce server's data bean of the languages: for each of the stand-in data
 * entries Language.<languageId>.languageDescription, in key order, its id and description.
 */
package com.ibm.commerce.user.beans;

import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class LanguageListDataBean implements DataBean {

    private String[][] languageList;

    public void populate() {
        List<String> ids = StandInData.keys("Language");
        languageList = new String[ids.size()][];
        for (int i = 0; i < languageList.length; i++) {
            languageList[i] = new String[] {ids.get(i),
                StandInData.get("Language." + ids.get(i) + ".languageDescription")};
        }
    }

    public String[][] getLanguageList() {
        return languageList;
    }
}
