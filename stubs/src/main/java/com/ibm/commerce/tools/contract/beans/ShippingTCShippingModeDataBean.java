/*
 * Stand-in for the commerce server's contract tools bean of the shipping mode terms of a contract,
 * read from the stand-in data entry ShippingTCShippingModeDataBean.<contractId>.shippingMode: a
 * list of rows name|policyId, each given as a Vector of its elements.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ShippingTCShippingModeDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private Vector<String> shippingMode = new Vector<String>();

    public ShippingTCShippingModeDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public Vector getShippingMode() {
        Vector rows = new Vector();
        for (int i = 0; i < shippingMode.size(); i++) {
            rows.add(getShippingMode(i));
        }
        return rows;
    }

    public Vector getShippingMode(int i) {
        return new Vector(Arrays.asList(shippingMode.elementAt(i).split("\\|", -1)));
    }
}
