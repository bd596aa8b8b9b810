/*
 * Stand-in for the commerce server's tools data bean of an account, read from the stand-in data
 * entries AccountDataBean.<accountId>.<property>.
 */
package com.ibm.commerce.tools.contract.beans;

public class AccountDataBean {

    String accountId;
    private String accountName;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }
}
