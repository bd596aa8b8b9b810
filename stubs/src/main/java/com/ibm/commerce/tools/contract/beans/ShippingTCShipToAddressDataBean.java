/*
 * Stand-in for the commerce server's contract tools bean of the ship-to address terms of a contract,
 * read from the stand-in data entry ShippingTCShipToAddressDataBean.<contractId>.shippingAddress: a
 * list of rows addressId|nickName, each given as a Vector of its elements.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ShippingTCShipToAddressDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private Vector<String> shippingAddress = new Vector<String>();

    public ShippingTCShipToAddressDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public Vector getShippingAddress() {
        Vector rows = new Vector();
        for (int i = 0; i < shippingAddress.size(); i++) {
            rows.add(getShippingAddress(i));
        }
        return rows;
    }

    public Vector getShippingAddress(int i) {
        return new Vector(Arrays.asList(shippingAddress.elementAt(i).split("\\|", -1)));
    }
}
