/*
 * Stand-in for the commerce server's contract tools bean of an account, read from the stand-in
 * data entries AccountDataBean.<accountId>.<property>: accountName, customerId (the buying
 * organization) and customerName, customerContactId and customerContactName,
 * customerContactInformation, allowCatalogPurchases, representativeId (the selling organization or
 * unit) and representativeName, representativeContactId and representativeContactName,
 * sellingOrgName, accountRemarks, ownerReferenceNumber (the member that owns it) and markForDelete.
 * Its contracts are those of the entries ContractDataBean.<contractId>.accountId.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class AccountDataBean implements DataBean {

    private Long accountId;
    private Integer languageId;
    private String contractId;
    private String accountName;
    private String customerId;
    private String customerName;
    private String customerContactId;
    private String customerContactName;
    private String customerContactInformation;
    private boolean allowCatalogPurchases;
    private String representativeId;
    private String representativeName;
    private String representativeContactId;
    private String representativeContactName;
    private String sellingOrgName;
    private String accountRemarks;
    private String ownerReferenceNumber;
    private boolean markForDelete;

    /** The account of the id, found in the stand-in data; populate() reads it again. */
    public AccountDataBean(Long accountId, Integer languageId) {
        this.accountId = accountId;
        this.languageId = languageId;
        populate();
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(accountId));
    }

    boolean isMarkForDelete() {
        return markForDelete;
    }

    public String getAccountId() {
        return String.valueOf(accountId);
    }

    /** The count of the account's contracts. */
    public String getNumberOfContracts() {
        int count = 0;
        for (String key : StandInData.keys("ContractDataBean")) {
            if (getAccountId().equals(StandInData.get("ContractDataBean." + key + ".accountId"))) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerContactId() {
        return customerContactId;
    }

    public String getCustomerContactName() {
        return customerContactName;
    }

    public String getCustomerContactInformation() {
        return customerContactInformation;
    }

    public boolean getAllowCatalogPurchases() {
        return allowCatalogPurchases;
    }

    public String getRepresentativeId() {
        return representativeId;
    }

    public String getRepresentativeName() {
        return representativeName;
    }

    public String getRepresentativeContactId() {
        return representativeContactId;
    }

    public String getRepresentativeContactName() {
        return representativeContactName;
    }

    public String getSellingOrgName() {
        return sellingOrgName;
    }

    public String getAccountRemarks() {
        return accountRemarks;
    }

    public String getOwnerReferenceNumber() {
        return ownerReferenceNumber;
    }
}
