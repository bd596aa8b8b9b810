/*
 * Stand-in for the commerce server's data bean of the business accounts: every AccountDataBean of
 * the stand-in data, in the language of the command context.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.List;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class AccountListDataBean implements DataBean {

    private CommandContext commandContext;
    private AccountDataBean[] accountList;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        List<String> ids = StandInData.keys("AccountDataBean");
        accountList = new AccountDataBean[ids.size()];
        for (int i = 0; i < accountList.length; i++) {
            accountList[i] = new AccountDataBean(Long.valueOf(ids.get(i)), commandContext.getLanguageId());
            accountList[i].populate();
        }
    }

    public AccountDataBean[] getAccountList() {
        return accountList;
    }
}
