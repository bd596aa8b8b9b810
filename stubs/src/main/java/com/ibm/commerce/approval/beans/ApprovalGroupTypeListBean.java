/*
 * Stand-in for the commerce server's list bean of the member group types whose properties hold the
 * filter's name=value pair, read from the stand-in data entries
 * MemberGroupTypeAccessBean.<memberGroupTypeId>.<property>.
 */
package com.ibm.commerce.approval.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.user.beans.MemberGroupTypeDataBean;

import standin.StandInData;

public class ApprovalGroupTypeListBean {

    private String propertiesFilter;
    private MemberGroupTypeDataBean[] memberGroupTypeDataBeans = new MemberGroupTypeDataBean[0];

    public void setPropertiesFilter(String propertiesFilter) {
        this.propertiesFilter = propertiesFilter;
    }

    public void populate() {
        Vector found = new Vector();
        for (String key : StandInData.keys("MemberGroupTypeAccessBean")) {
            MemberGroupTypeDataBean type = new MemberGroupTypeDataBean();
            type.setDataBeanKeyMbrGrpTypeId(key);
            type.populate();
            String properties = type.getProperties();
            if (propertiesFilter == null || properties != null
                    && Arrays.asList(properties.split("&")).contains(propertiesFilter)) {
                found.addElement(type);
            }
        }
        memberGroupTypeDataBeans = (MemberGroupTypeDataBean[]) found.toArray(
                new MemberGroupTypeDataBean[found.size()]);
    }

    public MemberGroupTypeDataBean[] getMemberGroupTypeDataBeans() {
        return memberGroupTypeDataBeans;
    }
}
