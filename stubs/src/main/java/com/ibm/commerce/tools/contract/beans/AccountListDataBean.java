/*
 * Stand-in for the commerce server's tools data bean of the accounts: every AccountDataBean entry
 * of the stand-in data.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.List;

import standin.StandInData;

public class AccountListDataBean {

    private AccountDataBean[] accountList = new AccountDataBean[0];

    public void populate() {
        List<String> keys = StandInData.keys("AccountDataBean");
        accountList = new AccountDataBean[keys.size()];
        for (int i = 0; i < accountList.length; i++) {
            accountList[i] = new AccountDataBean(Long.valueOf(keys.get(i)), null);
            accountList[i].populate();
        }
    }

    public AccountDataBean[] getAccountList() {
        return accountList;
    }
}
