/*
 * Stand-in for the commerce server's data bean that lists the message types, read from the
 * stand-in data entries MsgtypesDataBean.<msgTypeId>.name. A message type id set before
 * activation lists that type alone.
 */
package com.ibm.commerce.messaging.databeans;

import java.util.ArrayList;
import java.util.List;

import standin.StandInData;

public class MsgtypesDataBean {

    private Integer msgType_ID;
    private List<String> keys;

    public void setMsgType_ID(Integer msgTypeId) {
        msgType_ID = msgTypeId;
    }

    public void populate() {
        keys = new ArrayList<String>();
        for (String key : StandInData.keys("MsgtypesDataBean")) {
            if (msgType_ID == null || key.equals(msgType_ID.toString())) {
                keys.add(key);
            }
        }
    }

    public int getSize() {
        return keys.size();
    }

    public String getMsgType_ID(int i) {
        return keys.get(i);
    }

    public String getName(int i) {
        return StandInData.get("MsgtypesDataBean." + keys.get(i) + ".name");
    }
}
