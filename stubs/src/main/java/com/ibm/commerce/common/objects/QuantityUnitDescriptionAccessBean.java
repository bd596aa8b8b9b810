/*
 * Stand-in for the commerce server's access bean of a quantity unit's description in one
 * language, read from the stand-in data entries
 * QuantityUnitDescriptionAccessBean.<quantityUnitId>.<languageId>.description.
 */
package com.ibm.commerce.common.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class QuantityUnitDescriptionAccessBean {

    private String quantityUnitId;
    private String description;

    /** The units described in the language. */
    public Enumeration findByLanguage(Integer languageId) {
        Vector found = new Vector();
        String suffix = "." + languageId;
        for (String key : StandInData.keys("QuantityUnitDescriptionAccessBean")) {
            if (key.endsWith(suffix)) {
                QuantityUnitDescriptionAccessBean unit = new QuantityUnitDescriptionAccessBean();
                StandInData.fill(unit, key);
                unit.quantityUnitId = key.substring(0, key.length() - suffix.length());
                found.addElement(unit);
            }
        }
        return found.elements();
    }

    public String getQuantityUnitId() {
        return quantityUnitId;
    }

    public String getDescription() {
        return description;
    }
}
