/*
 * Stand-in for the commerce server's list bean of member group types: those of the stand-in data
 * entries MemberGroupTypeAccessBean.<mbrGrpTypeId>.<property> whose properties hold every
 * name=value pair of the filter (pairs joined by '&'), in key order.
 */
package com.ibm.commerce.approval.beans;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.user.beans.MemberGroupTypeDataBean;

import standin.StandInData;

public class ApprovalGroupTypeListBean {

    private String propertiesFilter;
    private MemberGroupTypeDataBean[] memberGroupTypes;

    public void setPropertiesFilter(String propertiesFilter) {
        this.propertiesFilter = propertiesFilter;
    }

    public void populate() {
        List<String> wanted = Arrays.asList(propertiesFilter == null ? new String[0] : propertiesFilter.split("&"));
        Vector found = new Vector();
        for (String key : StandInData.keys("MemberGroupTypeAccessBean")) {
            MemberGroupTypeDataBean type = new MemberGroupTypeDataBean();
            type.setDataBeanKeyMbrGrpTypeId(key);
            type.populate();
            String properties = type.getProperties();
            if (Arrays.asList(properties == null ? new String[0] : properties.split("&")).containsAll(wanted)) {
                found.addElement(type);
            }
        }
        memberGroupTypes = (MemberGroupTypeDataBean[]) found.toArray(new MemberGroupTypeDataBean[found.size()]);
    }

    public MemberGroupTypeDataBean[] getMemberGroupTypeDataBeans() {
        return memberGroupTypes;
    }
}
