/*
 * Stand-in for the commerce server's access bean of an address, read from the stand-in data
 * entries AddressAccessBean.<addressId>.<property>. A member's addresses are those whose memberId
 * it is.
 */
package com.ibm.commerce.user.objects;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

/**
 * Finders return new beans filled from the matching keys' entries, with addressId set to the key;
 * getters only return those fields, which stay null where the data has no entry.
 */
public class AddressAccessBean {

    protected String addressId;
    protected String memberId;
    protected String addressType;
    protected String nickName;
    protected String lastName;
    protected String firstName;
    protected String address1;
    protected String address2;
    protected String address3;
    protected String city;
    protected String state;
    protected String country;
    protected String zipCode;
    protected String phone1;
    protected String email1;
    protected String email2;
    protected Integer primary;
    protected String middleName;
    protected String fax1;

    /** The member's address of the nickname. */
    public AddressAccessBean findByNickname(String nickName, Long memberId) throws ObjectNotFoundException {
        for (String key : StandInData.keys("AddressAccessBean", "memberId", String.valueOf(memberId))) {
            if (nickName.equals(StandInData.get("AddressAccessBean." + key + ".nickName"))) {
                return find(key);
            }
        }
        throw new ObjectNotFoundException("No address " + nickName + " of member " + memberId);
    }

    public Enumeration findByMemberIdOrderByNickName(Long memberId) {
        return findByMemberId(memberId, "nickName");
    }

    public Enumeration findByMemberIdOrderByLastName(Long memberId) {
        return findByMemberId(memberId, "lastName");
    }

    /** The member's addresses, ordered by the property. */
    private static Enumeration findByMemberId(Long memberId, final String property) {
        Vector found = new Vector();
        for (String key : StandInData.keys("AddressAccessBean", "memberId", String.valueOf(memberId))) {
            found.addElement(key);
        }
        // Sorting uses String.compareTo, so it is case-sensitive, and an address without the
        // property sorts as the text null.
        Collections.sort(found, new Comparator() {
            public int compare(Object a, Object b) {
                return String.valueOf(StandInData.get("AddressAccessBean." + a + "." + property))
                        .compareTo(String.valueOf(StandInData.get("AddressAccessBean." + b + "." + property)));
            }
        });
        for (int i = 0; i < found.size(); i++) {
            found.setElementAt(find((String) found.elementAt(i)), i);
        }
        return found.elements();
    }

    private static AddressAccessBean find(String key) {
        AddressAccessBean bean = new AddressAccessBean();
        StandInData.fill(bean, "AddressAccessBean", key);
        bean.addressId = key;
        return bean;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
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

    public String getEmail2() {
        return email2;
    }

    public Integer getPrimaryInEJBType() {
        return primary;
    }

    public AddressAccessBean findSelfAddressByMember(Long memberId) throws ObjectNotFoundException {
        for (String key : StandInData.keys("AddressAccessBean")) {
            // Only an address with the data entry selfAddress=1 counts, and the first such in
            // sorted key order is returned.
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

    public String getMiddleName() {
        return middleName;
    }

    public String getFax1() {
        return fax1;
    }
}
