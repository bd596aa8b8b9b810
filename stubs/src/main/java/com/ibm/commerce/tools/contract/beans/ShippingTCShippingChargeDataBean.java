/*
 * Stand-in for the commerce server's contract tools bean of the shipping charge terms of a contract,
 * read from the stand-in data entry ShippingTCShippingChargeDataBean.<contractId>.shippingCharge: a
 * list of rows name|policyId, each given as a Vector of its elements.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ShippingTCShippingChargeDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private Vector<String> shippingCharge = new Vector<String>();

    public ShippingTCShippingChargeDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public Vector getShippingCharge() {
        Vector rows = new Vector();
        for (int i = 0; i < shippingCharge.size(); i++) {
            rows.add(getShippingCharge(i));
        }
        return rows;
    }

    public Vector getShippingCharge(int i) {
        return new Vector(Arrays.asList(shippingCharge.elementAt(i).split("\\|", -1)));
    }
}
