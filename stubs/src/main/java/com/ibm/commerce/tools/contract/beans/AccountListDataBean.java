/*
 * Stand-in for the commerce server's contract tools list of the accounts (see AccountDataBean):
 * those in use, and those marked for delete apart.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;
import com.ibm.commerce.command.CommandContext;

public class AccountListDataBean implements DataBean {

    private List<AccountDataBean> accounts = new ArrayList<AccountDataBean>();
    private List<AccountDataBean> markedForDelete = new ArrayList<AccountDataBean>();
    private CommandContext commandContext;
    private AccountDataBean[] accountList;

    public void populate() {
        for (String key : StandInData.keys("AccountDataBean")) {
            AccountDataBean account = new AccountDataBean(Long.valueOf(key), null);
            account.populate();
            (account.isMarkForDelete() ? markedForDelete : accounts).add(account);
        }
    }

    public AccountDataBean[] getAccountList() {
        return accounts.toArray(new AccountDataBean[0]);
    }

    public AccountDataBean[] getMarkForDeleteAccountList() {
        return markedForDelete.toArray(new AccountDataBean[0]);
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }
}
