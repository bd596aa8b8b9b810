/*
 * Stand-in for the commerce server's tools resource directory: a name such as "area.Name" gives,
 * with a locale, the properties bundle area/Name.properties (the ResourceBundle rules for the
 * locale) as a Hashtable, and without one the XML file area/Name.xml read into nested Hashtables
 * under its root element's name. A missing resource gives null.
 */
package com.ibm.commerce.tools.util;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.xml.XMLUtil;

public class ResourceDirectory {

    public static Object lookup(String name, Locale locale) {
        if (name == null) {
            return null;
        }
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(name.replace('.', '/'),
                    locale == null ? Locale.getDefault() : locale, ResourceDirectory.class.getClassLoader());
            Hashtable table = new ResourceBundleProperties();
            for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
                String key = keys.nextElement();
                table.put(key, bundle.getObject(key));
            }
            return table;
        } catch (MissingResourceException e) {
            return null;
        }
    }

    public static Object lookup(String name) {
        if (name == null) {
            return null;
        }
        try (InputStream in = ResourceDirectory.class.getClassLoader()
                .getResourceAsStream(name.replace('.', '/') + ".xml")) {
            if (in == null) {
                return null;
            }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement();
            Hashtable table = new Hashtable();
            table.put(root.getNodeName(), XMLUtil.processNode(root));
            return table;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }
}
