/*
 * Stand-in for the commerce server's access bean of an address, read from the stand-in data
 * entries AddressAccessBean.<addressId>.<property>. A member's own address is the one whose
 * memberId it is and whose selfAddress is 1.
 */
package com.ibm.commerce.user.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class AddressAccessBean {

    protected String addressId;
    protected String firstName;
    protected String middleName;
    protected String lastName;
    protected String address1;
    protected String address2;
    protected String address3;
    protected String city;
    protected String state;
    protected String country;
    protected String zipCode;
    protected String phone1;
    protected String fax1;
    protected String email1;

    public AddressAccessBean findSelfAddressByMember(Long memberId) throws ObjectNotFoundException {
        for (String key : StandInData.keys("AddressAccessBean")) {
            if (String.valueOf(memberId).equals(StandInData.get("AddressAccessBean." + key + ".memberId"))
                    && "1".equals(StandInData.get("AddressAccessBean." + key + ".selfAddress"))) {
                AddressAccessBean address = new AddressAccessBean();
                StandInData.fill(address, key);
                address.addressId = key;
                return address;
            }
        }
        throw new ObjectNotFoundException("No own address of member " + memberId);
    }

    public String getAddressId() {
        return addressId;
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

    public String getFax1() {
        return fax1;
    }

    public String getEmail1() {
        return email1;
    }
}
