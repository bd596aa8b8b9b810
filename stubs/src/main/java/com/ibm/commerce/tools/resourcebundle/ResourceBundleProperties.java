/*
 * Stand-in for the commerce server's tools bundle: the texts of a properties bundle, as
 * ResourceDirectory gives them, each also escaped for a JavaScript string.
 */
package com.ibm.commerce.tools.resourcebundle;

import java.util.Properties;

import com.ibm.commerce.tools.util.UIUtil;

public class ResourceBundleProperties extends Properties {

    /** The text of the key escaped for a JavaScript string literal, or null. */
    public String getJSProperty(String key) {
        return UIUtil.toJavaScript(getProperty(key));
    }
}
