/*
 * Stand-in for the commerce server's data bean of a user search: the users of the stand-in data
 * (UserRegistrationDataBean.<memberId>.logonId, firstName, lastName and accountId) whose logon id
 * and names start with the given ones, ignoring case, and whose account is the given one, sorted
 * by LOGONID, FIRSTNAME or LASTNAME: all their count and the ids of one page of them.
 */
package com.ibm.commerce.tools.optools.user.beans;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class UserSearchDataBean implements DataBean {

    private String logonId;
    private String firstName;
    private String lastName;
    private String accountId;
    private String orderBy;
    private String startIndex;
    private String listSize;
    private CommandContext commandContext;
    private Vector userIds = new Vector();
    private int resultSize;

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    /** Searches the users who may join a collaborative workspace: every user of the data. */
    public void setCollaborativeSearch() {
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        List<String> found = new ArrayList<String>();
        for (String id : StandInData.keys("UserRegistrationDataBean")) {
            boolean ofAccount = accountId == null || accountId.length() == 0
                    || accountId.equals(value(id, "accountId"));
            if (ofAccount && startsWith(id, "logonId", logonId) && startsWith(id, "firstName", firstName)
                    && startsWith(id, "lastName", lastName)) {
                found.add(id);
            }
        }
        String field = "FIRSTNAME".equals(orderBy) ? "firstName"
                : "LASTNAME".equals(orderBy) ? "lastName" : "logonId";
        found.sort(Comparator.comparing(id -> value(id, field).toLowerCase()));
        resultSize = found.size();
        int start = Math.min(Integer.parseInt(startIndex), resultSize);
        userIds = new Vector(found.subList(start, Math.min(start + Integer.parseInt(listSize), resultSize)));
    }

    private static String value(String id, String property) {
        String value = StandInData.get("UserRegistrationDataBean." + id + "." + property);
        return value == null ? "" : value;
    }

    private static boolean startsWith(String id, String property, String start) {
        return start == null || value(id, property).toLowerCase().startsWith(start.toLowerCase());
    }

    public Vector getUserIds() {
        return userIds;
    }

    public String getResultSize() {
        return String.valueOf(resultSize);
    }
}
