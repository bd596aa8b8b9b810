/*
 * Stand-in for the commerce server's bean of a store's property file: the stand-in data entries
 * ResourceBundleDataBean.<propertyFileName>.<name>.<attribute>=<value> read into a Hashtable of
 * each name's attributes, "true" and "false" as Booleans.
 */
package com.ibm.commerce.common.beans;

import java.util.Enumeration;
import java.util.Hashtable;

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
}
