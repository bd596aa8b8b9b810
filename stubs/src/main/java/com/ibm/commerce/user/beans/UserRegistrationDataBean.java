/*
 * Stand-in for the commerce server's data bean of a user's registration, named by the user id and
 * filled from the stand-in data entries UserRegistrationDataBean.<userId>.<property>. Without a
 * user id it holds the entries UserRegistrationDataBean.<property>: the names under which the
 * registration's address fields are given (nickNameURL, firstNameURL and so on).
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class UserRegistrationDataBean {

    private String userId;
    private String logonId;
    private String organizationId;
    private String addressId;
    private String preferredCurrency;
    private String nickNameURL;
    private String firstNameURL;
    private String lastNameURL;
    private String address1URL;
    private String address2URL;
    private String cityURL;
    private String stateURL;
    private String countryURL;
    private String zipCodeURL;
    private String phone1URL;
    private String email1URL;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "UserRegistrationDataBean", userId) && userId != null) {
            throw new ObjectNotFoundException("No user registration " + userId);
        }
    }

    public String getLogonId() {
        return logonId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getPreferredCurrency() {
        return preferredCurrency;
    }

    public String getNickNameURL() {
        return nickNameURL;
    }

    public String getFirstNameURL() {
        return firstNameURL;
    }

    public String getLastNameURL() {
        return lastNameURL;
    }

    public String getAddress1URL() {
        return address1URL;
    }

    public String getAddress2URL() {
        return address2URL;
    }

    public String getCityURL() {
        return cityURL;
    }

    public String getStateURL() {
        return stateURL;
    }

    public String getCountryURL() {
        return countryURL;
    }

    public String getZipCodeURL() {
        return zipCodeURL;
    }

    public String getPhone1URL() {
        return phone1URL;
    }

    public String getEmail1URL() {
        return email1URL;
    }
}
