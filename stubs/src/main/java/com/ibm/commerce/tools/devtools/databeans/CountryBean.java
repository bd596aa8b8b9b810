/*
 * Stand-in for the commerce server's data bean of the countries: the stand-in data entry
 * CountryBean.country lists their names.
 */
package com.ibm.commerce.tools.devtools.databeans;

public class CountryBean {

    private String[] country = new String[0];

    public String[] getCountry() {
        return country;
    }
}
