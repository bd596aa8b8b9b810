/*
 * Stand-in for the commerce server's data bean that lists the editable attributes of a store's
 * transport, read from the stand-in data entries CISEditAttDataBean.<id>.<property>: name, value,
 * origin (CS for the store's transport, IS for a message type's), and store_ID, transport_ID and
 * profile_ID. An attribute is listed when each of those ids that it has equals the request's
 * store_id, transport_id and profile_id.
 */
package com.ibm.commerce.messaging.databeans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class CISEditAttDataBean {

    private TypedProperty requestProperties;
    private List<String> keys;

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        keys = new ArrayList<String>();
        for (String key : StandInData.keys("CISEditAttDataBean")) {
            if (matches(key, "store_ID", "store_id") && matches(key, "transport_ID", "transport_id")
                    && matches(key, "profile_ID", "profile_id")) {
                keys.add(key);
            }
        }
    }

    public int numberOfElements() {
        return keys.size();
    }

    public String getID(int i) {
        return keys.get(i);
    }

    public String getName(int i) {
        return value(keys.get(i), "name");
    }

    public String getValue(int i) {
        return value(keys.get(i), "value");
    }

    public String getOrigin(int i) {
        return value(keys.get(i), "origin");
    }

    private boolean matches(String key, String property, String parameter) {
        String id = value(key, property);
        return id == null || (requestProperties != null && id.equals(requestProperties.getString(parameter, null)));
    }

    private static String value(String key, String property) {
        return StandInData.get("CISEditAttDataBean." + key + "." + property);
    }
}
