/*
 * Stand-in for the commerce server's data bean of the states and provinces of the countries: the
 * stand-in data entry StateProvBean.<country name>.state lists the names of a country's states.
 */
package com.ibm.commerce.tools.devtools.databeans;

import standin.StandInData;

public class StateProvBean {

    /** The names of the country's states; null for a country the data gives none. */
    public String[] getState(String country) {
        String[] states = StandInData.list("StateProvBean." + country + ".state");
        return states.length == 0 ? null : states;
    }
}
