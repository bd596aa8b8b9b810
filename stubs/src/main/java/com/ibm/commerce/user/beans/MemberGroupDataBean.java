/*
 * Stand-in for the commerce server's data bean that lists the member groups: each row of the
 * stand-in data entries MemberGroupAccessBean.<memberGroupId>.<property>, in key order.
 */
package com.ibm.commerce.user.beans;

import java.util.List;

import standin.StandInData;

public class MemberGroupDataBean {

    private List<String> keys;

    public void populate() {
        keys = StandInData.keys("MemberGroupAccessBean");
    }

    public int getSize() {
        return keys.size();
    }

    public String getMemberGroupId(int i) {
        return keys.get(i);
    }

    public String getName(int i) {
        return value(i, "name");
    }

    public String getDescription(int i) {
        return value(i, "description");
    }

    public String getOwnerId(int i) {
        return value(i, "ownerId");
    }

    private String value(int i, String property) {
        return StandInData.get("MemberGroupAccessBean." + keys.get(i) + "." + property);
    }
}
