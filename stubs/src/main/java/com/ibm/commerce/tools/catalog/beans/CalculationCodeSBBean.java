/*
 * Stand-in for the commerce server's catalog tools bean of the calculation codes (discounts,
 * shipping, sales and shipping taxes) a store has for one calculation usage, split into those
 * attached to a catalog entry (selected) and the rest (available). The codes are the stand-in data
 * entries CalculationCodeSBBean.<calculationCodeId>.<property>: name, storeId,
 * calculationUsageId and catalogEntryIds (the entries it is attached to).
 */
package com.ibm.commerce.tools.catalog.beans;

import java.util.Arrays;
import java.util.Vector;

import standin.StandInData;

public class CalculationCodeSBBean {

    private Vector allIds = new Vector();
    private Vector allNames = new Vector();
    private Vector selectedIds = new Vector();
    private Vector selectedNames = new Vector();
    private Vector availableIds = new Vector();
    private Vector availableNames = new Vector();

    public CalculationCodeSBBean(String storeId, String catalogEntryId, String calculationUsageId) {
        for (String id : StandInData.keys("CalculationCodeSBBean")) {
            String entry = "CalculationCodeSBBean." + id + ".";
            if (!String.valueOf(StandInData.get(entry + "storeId")).equals(storeId)
                    || !String.valueOf(StandInData.get(entry + "calculationUsageId")).equals(calculationUsageId)) {
                continue;
            }
            String name = StandInData.get(entry + "name");
            allIds.addElement(id);
            allNames.addElement(name);
            if (Arrays.asList(StandInData.list(entry + "catalogEntryIds")).contains(catalogEntryId)) {
                selectedIds.addElement(id);
                selectedNames.addElement(name);
            } else {
                availableIds.addElement(id);
                availableNames.addElement(name);
            }
        }
    }

    public int getAllSize() {
        return allIds.size();
    }

    public String[] getAllCode_id() {
        return (String[]) allIds.toArray(new String[0]);
    }

    public String[] getAllCode_name() {
        return (String[]) allNames.toArray(new String[0]);
    }

    public int getSelectedSize() {
        return selectedIds.size();
    }

    public String[] getSelectedCode_id() {
        return (String[]) selectedIds.toArray(new String[0]);
    }

    public String[] getSelectedCode_name() {
        return (String[]) selectedNames.toArray(new String[0]);
    }

    public int getAvailableSize() {
        return availableIds.size();
    }

    public String[] getAvailableCode_id() {
        return (String[]) availableIds.toArray(new String[0]);
    }

    public String[] getAvailableCode_name() {
        return (String[]) availableNames.toArray(new String[0]);
    }
}
