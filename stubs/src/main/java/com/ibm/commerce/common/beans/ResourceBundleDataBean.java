/*
 * Stand-in for the commerce server's bean of a store's property file: the stand-in data entries
 * ResourceBundleDataBean.<propertyFileName>.<name>.<attribute>=<value> read into a Hashtable of
 * each name's attributes, "true" and "false" as Booleans; sorted by name, with the file first.
 */
package com.ibm.commerce.common.beans;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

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
     * The file's properties in order: first, under 0, the file itself (its Name), then under 1, 2,
     * ... each name's attributes, sorted by name, with the name under "Name" and the Options, a
     * comma-separated list of value|text items, as a String[][] of value and text.
     */
    public SortedMap getPropertySortedMap() {
        TreeMap map = new TreeMap();
        Hashtable file = new Hashtable();
        file.put("Name", propertyFileName);
        map.put(Integer.valueOf(0), file);
        for (Object name : new TreeSet(propertyHashtable.keySet())) {
            Hashtable property = new Hashtable((Hashtable) propertyHashtable.get(name));
            property.put("Name", name);
            if (property.get("Options") instanceof String) {
                String[] options = StandInData.list(
                        "ResourceBundleDataBean." + propertyFileName + "." + name + ".Options");
                String[][] choices = new String[options.length][];
                for (int i = 0; i < options.length; i++) {
                    choices[i] = options[i].split("\\|", 2);
                }
                property.put("Options", choices);
            }
            map.put(Integer.valueOf(map.size()), property);
        }
        return map;
    }
}
