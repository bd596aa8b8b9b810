/*
 * Stand-in for the commerce server's contract tools list of a member's addresses: the stand-in
 * data entries AddressAccessBean.<addressId> whose memberId is the member.
 */
package com.ibm.commerce.tools.contract.beans;

import javax.ejb.ObjectNotFoundException;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.user.beans.AddressDataBean;

import standin.StandInData;

public class AddressListDataBean implements DataBean {

    private Long memberId;
    private AddressDataBean[] addressList = new AddressDataBean[0];

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void populate() throws ObjectNotFoundException {
        List<AddressDataBean> addresses = new ArrayList<AddressDataBean>();
        for (String key : StandInData.keys("AddressAccessBean")) {
            if (String.valueOf(memberId).equals(StandInData.get("AddressAccessBean." + key + ".memberId"))) {
                AddressDataBean address = new AddressDataBean();
                address.setAddressId(key);
                address.populate();
                addresses.add(address);
            }
        }
        addressList = addresses.toArray(new AddressDataBean[0]);
    }

    public AddressDataBean[] getAddressList() {
        return addressList;
    }
}
