/*
 * Stand-in for the commerce server's data bean of an address, read from the stand-in data entries
 * AddressDataBean.<addressId>.<property>: memberId (its owner), nickName, address1 to address3,
 * city, state, country and zipCode. An address given by nickname alone is found by it.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class AddressDataBean implements DataBean {

    private String addressId;
    private CommandContext commandContext;
    private String memberId;
    private String nickName;
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String state;
    private String country;
    private String zipCode;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        if (addressId == null) {
            for (String key : StandInData.keys("AddressDataBean")) {
                String name = StandInData.get("AddressDataBean." + key + ".nickName");
                if (addressId == null && String.valueOf(nickName).equals(name)) {
                    addressId = key;
                }
            }
        }
        StandInData.fill(this, addressId);
    }

    public String getAddressId() {
        return addressId;
    }

    public String getNickName() {
        return nickName;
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
}
