/*
 * Stand-in for the commerce server's data bean that lists a store's messaging profiles, which
 * send a message type through a transport, read from the stand-in data entries
 * ProfileDataBean.<profileId>.<property>: store_ID, msgType_ID, transport_ID, deviceFormat_ID,
 * lowPriority and highPriority. The names come from the message type's and the transport's
 * entries.
 */
package com.ibm.commerce.messaging.databeans;

import java.util.ArrayList;
import java.util.List;

import standin.StandInData;

public class ProfileDataBean {

    private Integer store_ID;
    private List<String> keys;

    public void setStore_ID(Integer storeId) {
        store_ID = storeId;
    }

    public void populate() {
        keys = new ArrayList<String>();
        for (String key : StandInData.keys("ProfileDataBean")) {
            if (String.valueOf(store_ID).equals(value(key, "store_ID"))) {
                keys.add(key);
            }
        }
    }

    public int getSize() {
        return keys.size();
    }

    public String getProfile_ID(int i) {
        return keys.get(i);
    }

    public String getMsgType_ID(int i) {
        return value(keys.get(i), "msgType_ID");
    }

    public String getTransport_ID(int i) {
        return value(keys.get(i), "transport_ID");
    }

    public String getDeviceFormat_ID(int i) {
        return value(keys.get(i), "deviceFormat_ID");
    }

    public String getLowPriority(int i) {
        return value(keys.get(i), "lowPriority");
    }

    public String getHighPriority(int i) {
        return value(keys.get(i), "highPriority");
    }

    public String getMsgTypeName(int i) {
        return StandInData.get("MsgtypesDataBean." + getMsgType_ID(i) + ".name");
    }

    public String getTransportName(int i) {
        return StandInData.get("TransportDataBean." + getTransport_ID(i) + ".name");
    }

    private static String value(String key, String property) {
        return StandInData.get("ProfileDataBean." + key + "." + property);
    }
}
