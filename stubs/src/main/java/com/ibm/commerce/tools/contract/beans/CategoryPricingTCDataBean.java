/*
 * Stand-in for the commerce server's contract tools bean of the catalog pricing terms of a
 * contract, read from the stand-in data entries CategoryPricingTCDataBean.<contractId>.<property>,
 * lists of rows given as Vectors of their elements: masterCatalogAdjustments and customAdjustments
 * rows kind|referenceNumber|adjustment, selectiveAdjustments rows
 * kind|referenceNumber|adjustment|productSetName|customProductSetId|policyId, where kind
 * customPriceTC names a custom product set (given as its CustomProductSetDataBean) and
 * standardPriceTC a product set policy (given as its PolicyDataBean).
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.Arrays;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class CategoryPricingTCDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private Vector<String> masterCatalogAdjustments = new Vector<String>();
    private Vector<String> selectiveAdjustments = new Vector<String>();
    private Vector<String> customAdjustments = new Vector<String>();

    public CategoryPricingTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    private static Vector row(String line) {
        return new Vector(Arrays.asList(line.split("\\|", -1)));
    }

    private static Vector rows(Vector<String> lines) {
        Vector rows = new Vector();
        for (String line : lines) {
            rows.add(row(line));
        }
        return rows;
    }

    public Vector getMasterCatalogAdjustments() {
        return rows(masterCatalogAdjustments);
    }

    public Vector getMasterCatalogAdjustment(int i) {
        return row(masterCatalogAdjustments.elementAt(i));
    }

    public Vector getCustomAdjustments() {
        return rows(customAdjustments);
    }

    public Vector getSelectiveAdjustments() {
        Vector rows = new Vector();
        for (int i = 0; i < selectiveAdjustments.size(); i++) {
            rows.add(getSelectiveAdjustment(i));
        }
        return rows;
    }

    public Vector getSelectiveAdjustment(int i) {
        Vector row = row(selectiveAdjustments.elementAt(i));
        if ("customPriceTC".equals(row.elementAt(0))) {
            row.set(4, new CustomProductSetDataBean((String) row.elementAt(4)));
        } else if ("standardPriceTC".equals(row.elementAt(0))) {
            PolicyDataBean policy = new PolicyDataBean();
            policy.setId(Long.valueOf((String) row.elementAt(5)));
            policy.setLanguageId(languageId);
            policy.populate();
            row.set(5, policy);
        }
        return row;
    }
}
