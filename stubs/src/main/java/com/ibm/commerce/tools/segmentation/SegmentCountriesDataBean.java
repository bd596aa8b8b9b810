/*
 * Stand-in for the commerce server's data bean of the countries: the stand-in data entry
 * SegmentCountriesDataBean.countries lists their keys, each country's entries are
 * Country.<key>.name and Country.<key>.abbr.
 */
package com.ibm.commerce.tools.segmentation;

public class SegmentCountriesDataBean {

    private Country[] countries;

    public Country[] getCountries() {
        return countries;
    }

    /** One country. */
    public static class Country {

        private String name;
        private String abbr;

        public String getName() {
            return name;
        }

        public String getAbbr() {
            return abbr;
        }
    }
}
