/*
 * Stand-in for the commerce server's contract tools list of the accounts: every AccountDataBean
 * entry of the stand-in data, in key order.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class AccountListDataBean implements DataBean {

    private AccountDataBean[] accountList;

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
