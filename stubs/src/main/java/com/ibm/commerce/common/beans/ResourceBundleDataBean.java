/*
 * Stand-in for the commerce server's data bean of a store's registration field properties, read
 * from the stand-in data entries ResourceBundleDataBean.<propertyFileName>.<property>: fields, the
 * fields in order, and for each field <field>.Required (true or false) and <field>.Options, its
 * choices as value|text items.
 */
package com.ibm.commerce.common.beans;

import java.util.Hashtable;
import java.util.SortedMap;
import java.util.TreeMap;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ResourceBundleDataBean implements DataBean {

    private String propertyFileName;

    public void setPropertyFileName(String propertyFileName) {
        this.propertyFileName = propertyFileName;
    }

    /**
     * The file's properties by position: first, under 0, the file's own (its field list), then one
     * Hashtable for each field holding its Name, Required (a Boolean) and, where it has them, its
     * Options (a String[][] of value and text).
     */
    public SortedMap getPropertySortedMap() {
        String prefix = "ResourceBundleDataBean." + propertyFileName + ".";
        TreeMap map = new TreeMap();
        String[] fields = StandInData.list(prefix + "fields");
        Hashtable file = new Hashtable();
        file.put("fields", String.join(",", fields));
        map.put(Integer.valueOf(0), file);
        for (int i = 0; i < fields.length; i++) {
            Hashtable field = new Hashtable();
            field.put("Name", fields[i]);
            field.put("Required", Boolean.valueOf(StandInData.get(prefix + fields[i] + ".Required")));
            String[] options = StandInData.list(prefix + fields[i] + ".Options");
            if (options.length > 0) {
                String[][] choices = new String[options.length][];
                for (int j = 0; j < options.length; j++) {
                    choices[j] = options[j].split("\\|", 2);
                }
                field.put("Options", choices);
            }
            map.put(Integer.valueOf(i + 1), field);
        }
        return map;
    }
}
