/*
 * Stand-in for the commerce server's contract tools bean of a contract, read from the stand-in
 * data entries ContractDataBean.<contractId>.<property>: accountId, contractName, contractTitle,
 * contractDescription, contractState (see ECContractConstants), startDate, endDate, createDate,
 * majorVersionNumber, minorVersionNumber, contractOrigin, contractUsage, creditLineAllowed,
 * contractComment, the buyer organizations' buyerName and buyerNumber lists and the
 * contractAttachments list of document paths.
 */
package com.ibm.commerce.tools.contract.beans;

import java.sql.Timestamp;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ContractDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private Long accountId;
    private String contractName;
    private String contractTitle;
    private String contractDescription;
    private String contractState;
    private Timestamp startDate;
    private Timestamp endDate;
    private Timestamp createDate;
    private String majorVersionNumber;
    private String minorVersionNumber;
    private String contractOrigin;
    private String contractUsage;
    private boolean creditLineAllowed;
    private String contractComment;
    private Vector<String> buyerName = new Vector<String>();
    private Vector<String> buyerNumber = new Vector<String>();
    private Vector<String> contractAttachments = new Vector<String>();

    public ContractDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public Long getContractId() {
        return contractId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public String getContractDescription() {
        return contractDescription;
    }

    public String getContractState() {
        return contractState;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public String getMajorVersionNumber() {
        return majorVersionNumber;
    }

    public String getMinorVersionNumber() {
        return minorVersionNumber;
    }

    public String getContractOrigin() {
        return contractOrigin;
    }

    public String getContractUsage() {
        return contractUsage;
    }

    public boolean getCreditLineAllowed() {
        return creditLineAllowed;
    }

    public String getContractComment() {
        return contractComment;
    }

    public Vector getBuyerName() {
        return buyerName;
    }

    public String getBuyerName(int i) {
        return buyerName.elementAt(i);
    }

    public String getBuyerNumber(int i) {
        return buyerNumber.elementAt(i);
    }

    public Vector getContractAttachments() {
        return contractAttachments;
    }
}
