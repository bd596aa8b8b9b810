/*
 * Stand-in for the commerce server's data bean that lists the messaging transports, read from the
 * stand-in data entries TransportDataBean.<transportId>.<property>: name, description and
 * implemented (Y or N). A transport id set before activation lists that transport alone.
 */
package com.ibm.commerce.messaging.databeans;

import java.util.ArrayList;
import java.util.List;

import standin.StandInData;

public class TransportDataBean {

    private Integer transport_ID;
    private List<String> keys;

    public void setTransport_ID(Integer transportId) {
        transport_ID = transportId;
    }

    public void populate() {
        keys = new ArrayList<String>();
        for (String key : StandInData.keys("TransportDataBean")) {
            if (transport_ID == null || key.equals(transport_ID.toString())) {
                keys.add(key);
            }
        }
    }

    public int getSize() {
        return keys.size();
    }

    public String getTransport_ID(int i) {
        return keys.get(i);
    }

    public String getName(int i) {
        return StandInData.get("TransportDataBean." + keys.get(i) + ".name");
    }

    public String getImplemented(int i) {
        return StandInData.get("TransportDataBean." + keys.get(i) + ".implemented");
    }
}
