/*
 * Stand-in for the commerce server's data bean of an address, named by its id and filled from the
 * stand-in data entries AddressAccessBean.<addressId>.<property>.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.user.objects.AddressAccessBean;

import standin.StandInData;

public class AddressDataBean extends AddressAccessBean {

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "AddressAccessBean", addressId)) {
            throw new ObjectNotFoundException("No address " + addressId);
        }
    }
}
