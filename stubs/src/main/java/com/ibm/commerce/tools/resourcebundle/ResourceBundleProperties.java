/*
 * Stand-in for the commerce server's resource bundle properties: the text of a tools bundle for a
 * locale, as ResourceDirectory.lookup(name, locale) gives it.
 */
package com.ibm.commerce.tools.resourcebundle;

import java.util.Properties;

import com.ibm.commerce.tools.util.UIUtil;

public class ResourceBundleProperties extends Properties {

    /** The text of the key escaped for a JavaScript string; null when the bundle lacks the key. */
    public String getJSProperty(String key) {
        return UIUtil.toJavaScript(getProperty(key));
    }
}
