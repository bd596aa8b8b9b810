/*
 * Stand-in for the commerce server's data bean that lists a store's messaging transports, read
 * from the stand-in data entries StoreTransDataBean.<key>.<property>: store_ID, transport_ID and
 * active (1 or 0). The transport's name, description and implemented come from its
 * TransportDataBean entries.
 */
package com.ibm.commerce.messaging.databeans;

import java.util.ArrayList;
import java.util.List;

import standin.StandInData;

public class StoreTransDataBean {

    private Integer store_ID;
    private List<String> keys;

    public void setStore_ID(Integer storeId) {
        store_ID = storeId;
    }

    public void populate() {
        keys = new ArrayList<String>();
        for (String key : StandInData.keys("StoreTransDataBean")) {
            if (String.valueOf(store_ID).equals(StandInData.get("StoreTransDataBean." + key + ".store_ID"))) {
                keys.add(key);
            }
        }
    }

    public int getSize() {
        return keys.size();
    }

    public String getTransport_ID(int i) {
        return StandInData.get("StoreTransDataBean." + keys.get(i) + ".transport_ID");
    }

    public String getActive(int i) {
        return StandInData.get("StoreTransDataBean." + keys.get(i) + ".active");
    }

    public String getTransportName(int i) {
        return transport(i, "name");
    }

    public String getTransportDescription(int i) {
        return transport(i, "description");
    }

    public String getTransportImplemented(int i) {
        return transport(i, "implemented");
    }

    private String transport(int i, String property) {
        return StandInData.get("TransportDataBean." + getTransport_ID(i) + "." + property);
    }
}
