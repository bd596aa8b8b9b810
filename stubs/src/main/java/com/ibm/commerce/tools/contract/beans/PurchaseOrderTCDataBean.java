/*
 * Stand-in for the commerce server's contract tools bean of the purchase order terms of an
 * account, read from the stand-in data entries PurchaseOrderTCDataBean.<accountId>.<property>:
 * POIndividual (1 individual purchase orders that must be unique, 0 ones that need not be, any
 * other value none) and its POIReferenceNumber, the blanket purchase orders' parallel lists
 * POBNumber and POBReferenceNumber, and the limited ones' POLNumber, POLCurrency, POLValue and
 * POLReferenceNumber.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PurchaseOrderTCDataBean implements DataBean {

    private Long accountId;
    private Integer languageId;
    private int POIndividual;
    private String POIReferenceNumber;
    private String[] POBNumber = new String[0];
    private String[] POBReferenceNumber = new String[0];
    private String[] POLNumber = new String[0];
    private String[] POLCurrency = new String[0];
    private String[] POLValue = new String[0];
    private String[] POLReferenceNumber = new String[0];

    public PurchaseOrderTCDataBean(Long accountId, Integer languageId) {
        this.accountId = accountId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(accountId));
    }

    public int getPOIndividual() {
        return POIndividual;
    }

    public String getPOIReferenceNumber() {
        return POIReferenceNumber;
    }

    public String[] getPOBNumber() {
        return POBNumber;
    }

    public String[] getPOBReferenceNumber() {
        return POBReferenceNumber;
    }

    public String[] getPOLNumber() {
        return POLNumber;
    }

    public String[] getPOLCurrency() {
        return POLCurrency;
    }

    public String[] getPOLValue() {
        return POLValue;
    }

    public String[] getPOLReferenceNumber() {
        return POLReferenceNumber;
    }
}
