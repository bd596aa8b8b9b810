/*
 * Stand-in for the commerce server's data bean of a business account, read from the stand-in data
 * entries AccountDataBean.<accountId>.<property>.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class AccountDataBean implements DataBean {

    private Long accountId;
    private Integer languageId;
    private String accountName;

    public AccountDataBean(Long accountId, Integer languageId) {
        this.accountId = accountId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(accountId));
    }

    public String getAccountName() {
        return accountName;
    }

    private String customerName;

    /** The name of the account's customer. */
    public String getCustomerName() {
        return customerName;
    }

    public Long getAccountId() {
        return accountId;
    }
}
