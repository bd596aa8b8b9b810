/*
 * Stand-in for the commerce server's contract tools bean of the product set terms of a contract,
 * read from the stand-in data entries ProductSetTCDataBean.<contractId>.<property>, lists of rows
 * given as Vectors of their elements: customInclusionPS and customExclusionPS rows
 * referenceNumber|productSetName|customProductSetId (the last given as its
 * CustomProductSetDataBean), standardInclusionPS and standardExclusionPS rows
 * referenceNumber|policyId|policyName|shortDescription.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ProductSetTCDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private Vector<String> customInclusionPS = new Vector<String>();
    private Vector<String> customExclusionPS = new Vector<String>();
    private Vector<String> standardInclusionPS = new Vector<String>();
    private Vector<String> standardExclusionPS = new Vector<String>();

    public ProductSetTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    private static Vector row(Vector<String> rows, int i, boolean custom) {
        Vector row = new Vector(Arrays.asList(rows.elementAt(i).split("\\|", -1)));
        if (custom) {
            row.set(2, new CustomProductSetDataBean((String) row.elementAt(2)));
        }
        return row;
    }

    private static Vector rows(Vector<String> rows, boolean custom) {
        Vector all = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            all.add(row(rows, i, custom));
        }
        return all;
    }

    public Vector getCustomInclusionPS() {
        return rows(customInclusionPS, true);
    }

    public Vector getCustomInclusionPS(int i) {
        return row(customInclusionPS, i, true);
    }

    public Vector getCustomExclusionPS() {
        return rows(customExclusionPS, true);
    }

    public Vector getCustomExclusionPS(int i) {
        return row(customExclusionPS, i, true);
    }

    public Vector getStandardInclusionPS() {
        return rows(standardInclusionPS, false);
    }

    public Vector getStandardInclusionPS(int i) {
        return row(standardInclusionPS, i, false);
    }

    public Vector getStandardExclusionPS() {
        return rows(standardExclusionPS, false);
    }

    public Vector getStandardExclusionPS(int i) {
        return row(standardExclusionPS, i, false);
    }
}
