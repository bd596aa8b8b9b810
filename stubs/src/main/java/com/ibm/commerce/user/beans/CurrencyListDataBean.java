/*
 * Stand-in for the commerce server's data bean of the currencies: for each of the stand-in data
 * entries CurrencyListDataBean.<currencyCode>.description, in key order, its code and description.
 */
package com.ibm.commerce.user.beans;

import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class CurrencyListDataBean implements DataBean {

    private String[][] currencyList;

    public void populate() {
        List<String> codes = StandInData.keys("CurrencyListDataBean");
        currencyList = new String[codes.size()][];
        for (int i = 0; i < currencyList.length; i++) {
            currencyList[i] = new String[] {codes.get(i),
                StandInData.get("CurrencyListDataBean." + codes.get(i) + ".description")};
        }
    }

    public String[][] getCurrencyList() {
        return currencyList;
    }
}
