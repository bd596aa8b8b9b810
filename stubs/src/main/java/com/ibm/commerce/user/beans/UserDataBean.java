/*
 * Stand-in for the commerce server's data bean of a user, read from the stand-in data entries
 * UserDataBean.<memberId>.<property> (distinguishedName, displayName).
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.objects.UserAccessBean;

import standin.StandInData;

public class UserDataBean extends UserAccessBean implements DataBean {

    private String memberId;
    private CommandContext commandContext;

    public void setDataBeanKeyMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, memberId);
    }
}
