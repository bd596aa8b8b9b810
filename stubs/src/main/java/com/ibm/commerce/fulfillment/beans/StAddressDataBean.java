/*
 * Stand-in for the commerce server's data bean of a fulfillment center address, read from the
 * stand-in data entries StAddressDataBean.<key>.<property>.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.beans.DataBean;

public class StAddressDataBean implements DataBean {

    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String state;
    private String country;
    private String zipCode;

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
}
