/*
 * Stand-in for the commerce server's data bean of a member group type, filled from the stand-in
 * data entries MemberGroupTypeAccessBean.<memberGroupTypeId>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.MemberGroupTypeAccessBean;

import standin.StandInData;

public class MemberGroupTypeDataBean extends MemberGroupTypeAccessBean {

    public void setDataBeanKeyMbrGrpTypeId(String mbrGrpTypeId) {
        this.mbrGrpTypeId = mbrGrpTypeId;
    }

    public void populate() {
        StandInData.fill(this, "MemberGroupTypeAccessBean", mbrGrpTypeId);
    }
}
