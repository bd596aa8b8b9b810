/*
 * Stand-in for the commerce server's data bean that lists the organization entities: each row of
 * the stand-in data entries OrgEntityDataBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

import java.util.List;

import standin.StandInData;

public class OrgEntityManageDataBean {

    /** The organization entities, each its member id and name, in key order. */
    public String[][] getOrgEntityList() {
        List<String> keys = StandInData.keys("OrgEntityDataBean");
        String[][] list = new String[keys.size()][2];
        for (int i = 0; i < list.length; i++) {
            list[i][0] = keys.get(i);
            list[i][1] = StandInData.get("OrgEntityDataBean." + keys.get(i) + ".orgEntityName");
        }
        return list;
    }
}
