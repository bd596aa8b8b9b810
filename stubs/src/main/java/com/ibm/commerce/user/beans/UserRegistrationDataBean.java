/*
 * Stand-in for the commerce server's data bean of a registered user, read from the stand-in data
 * entries UserRegistrationDataBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class UserRegistrationDataBean implements DataBean {

    private String dataBeanKeyMemberId;
    private String logonId;
    private String firstName;
    private String lastName;

    public void setDataBeanKeyMemberId(String memberId) {
        dataBeanKeyMemberId = memberId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyMemberId);
    }

    /** The user's member id. */
    public String getUserId() {
        return dataBeanKeyMemberId;
    }

    public String getLogonId() {
        return logonId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
