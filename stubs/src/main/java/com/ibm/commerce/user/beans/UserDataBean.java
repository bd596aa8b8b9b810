/*
 * Stand-in for the commerce server's data bean of a user: the access bean's values, read from the
 * stand-in data entries UserAccessBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.UserAccessBean;

public class UserDataBean extends UserAccessBean implements DataBean {

    private CommandContext commandContext;

    public void setDataBeanKeyMemberId(String memberId) {
        setInitKey_MemberId(memberId);
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() throws ObjectNotFoundException {
        refreshCopyHelper();
    }
}
