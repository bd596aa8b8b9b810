/*
 * Stand-in for the commerce server's data bean of the account names, from the stand-in data
 * entry SegmentAccountListDataBean.accounts.
 */
package com.ibm.commerce.tools.segmentation;

public class SegmentAccountListDataBean {

    private String[] accounts;

    public String[] getAccounts() {
        return accounts;
    }
}
