/*
 * Stand-in for the commerce server's command that lists the business organizations: the
 * organizations (orgEntityType O) of the stand-in data entries OrgEntityDataBean.<memberId>.
 */
package com.ibm.commerce.usermanagement.commands;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.exception.ECException;

import standin.StandInData;

public class ListBusinessOrgEntityCmd {

    private Long[] businessOrgEntityList = new Long[0];

    public void execute() throws ECException {
        List<Long> orgs = new ArrayList<Long>();
        for (String key : StandInData.keys("OrgEntityDataBean")) {
            if ("O".equals(StandInData.get("OrgEntityDataBean." + key + ".orgEntityType"))) {
                orgs.add(Long.valueOf(key));
            }
        }
        businessOrgEntityList = orgs.toArray(new Long[0]);
    }

    public Long[] getBusinessOrgEntityList() {
        return businessOrgEntityList;
    }
}
