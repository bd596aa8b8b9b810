/*
 * Stand-in for the commerce server's servlet helper: a request's parameters as a TypedProperty,
 * a String for a parameter with one value and a String[] for one with several.
 */
package com.ibm.commerce.server;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.datatype.TypedProperty;

public class ServletHelper {

    public static TypedProperty extractRequestParameters(HttpServletRequest request) {
        TypedProperty properties = new TypedProperty();
        for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            String[] values = request.getParameterValues(name);
            properties.put(name, values.length == 1 ? (Object) values[0] : values);
        }
        return properties;
    }
}
