/*
 * Stand-in for the commerce server's data bean of a user as the administrator sees it, filled from
 * the user's registration entries UserRegistrationDataBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class UserAdminDataBean implements DataBean {

    private String memberId;
    private String logonId;
    private String personTitle;
    private String firstName;
    private String middleName;
    private String lastName;
    private String registrationTime;
    private String lastSession;
    private String registrationUpdateTime;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void populate() {
        StandInData.fill(this, "UserRegistrationDataBean", memberId);
    }

    public String getLogonId() {
        return logonId;
    }

    public String getPersonTitle() {
        return personTitle;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRegistration() {
        return registrationTime;
    }

    public String getLastSession() {
        return lastSession;
    }

    public String getRegistrationUpdate() {
        return registrationUpdateTime;
    }
}
