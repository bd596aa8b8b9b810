/*
 * Stand-in for the commerce server's bean of a store's property file: the stand-in data entries
 * ResourceBundleDataBean.<propertyFileName>.<name>.<attribute>=<value> read into a Hashtable of
 * each name's attributes, "true" and "false" as Booleans.
 */
package com.ibm.commerce.common.beans;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ResourceBundleDataBean {

    private String propertyFileName;
    private Hashtable propertyHashtable = new Hashtable();

    public void setPropertyFileName(String propertyFileName) {
        this.propertyFileName = propertyFileName;
    }

    public void populate() {
        String prefix = "ResourceBundleDataBean." + propertyFileName + ".";
        for (Enumeration e = StandInData.data().propertyNames(); e.hasMoreElements();) {
            String entry = (String) e.nextElement();
            int dot = entry.lastIndexOf('.');
            if (!entry.startsWith(prefix) || dot < prefix.length()) {
                continue;
            }
            String name = entry.substring(prefix.length(), dot);
            String value = StandInData.get(entry);
            Hashtable attributes = (Hashtable) propertyHashtable.get(name);
            if (attributes == null) {
                attributes = new Hashtable();
                propertyHashtable.put(name, attributes);
            }
            attributes.put(entry.substring(dot + 1), value.equals("true") || value.equals("false")
                    ? (Object) Boolean.valueOf(value) : value);
        }
    }

    public Hashtable getPropertyHashtable() {
        return propertyHashtable;
    }

    /**
     * The file's properties by position: first, under 0, the file's own (its field list), then
     * one Hashtable for each field holding its Name, Required (a Boolean) and, where it has them,
     * its Options (a String[][] of value and text).
     */
    public Map getPropertySortedMap() {
        String prefix = "ResourceBundleDataBean." + propertyFileName + ".";
        TreeMap map = new TreeMap();
        Hashtable main = new Hashtable();
        String[] fields = StandInData.list(prefix + "fields");
        main.put("fields", String.join(",", fields));
        map.put(Integer.valueOf(0), main);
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
