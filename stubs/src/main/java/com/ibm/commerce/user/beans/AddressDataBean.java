/*
 * Stand-in for the commerce server's data bean of an address, read from the stand-in data entries
 * AddressDataBean.<addressId>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class AddressDataBean implements DataBean {

    private String addressId;
    private String firstName;
    private String lastName;
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private String phone1;
    private String email1;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void populate() {
        StandInData.fill(this, addressId);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getEmail1() {
        return email1;
    }
}
