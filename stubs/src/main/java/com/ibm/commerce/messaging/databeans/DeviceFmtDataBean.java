/*
 * Stand-in for the commerce server's data bean that lists the device formats, read from the
 * stand-in data entries DeviceFmtDataBean.<deviceFmtId>.<property>: deviceType_ID and
 * displayName.
 */
package com.ibm.commerce.messaging.databeans;

import java.util.List;

import standin.StandInData;

public class DeviceFmtDataBean {

    private List<String> keys;

    public void populate() {
        keys = StandInData.keys("DeviceFmtDataBean");
    }

    public int getSize() {
        return keys.size();
    }

    public String getDeviceFmt_ID(int i) {
        return keys.get(i);
    }

    public String getDeviceType_ID(int i) {
        return StandInData.get("DeviceFmtDataBean." + keys.get(i) + ".deviceType_ID");
    }

    public String getDisplayName(int i) {
        return StandInData.get("DeviceFmtDataBean." + keys.get(i) + ".displayName");
    }
}
