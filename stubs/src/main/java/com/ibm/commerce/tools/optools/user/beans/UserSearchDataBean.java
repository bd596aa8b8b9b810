/*
 * Stand-in for the commerce server's data bean that searches users: those of the stand-in data
 * entries UserRegistrationDataBean.<userId>.<property> (see UserRegistrationDataBean) whose logon
 * id, first and last name, phone, email, city and zip code start with the given text in any letter
 * case, and that lie below the customer organization of the given account or below the given
 * organization and hold the given role, each condition applying only when given. They are ordered
 * by the given column (LOGONID, FIRSTNAME, LASTNAME, PHONE1, CITY or ZIPCODE), else by id; the ids
 * are those from the start index, at most the list size of them (all of them for a business search,
 * whose page shows its own part of them, or for no list size or 0), and the result size counts all
 * found.
 */
package com.ibm.commerce.tools.optools.user.beans;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.MemberRelationshipsAccessBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;

import standin.StandInData;

public class UserSearchDataBean implements DataBean {

    private static final String[] COLUMNS = {"LOGONID", "FIRSTNAME", "LASTNAME", "PHONE1", "CITY", "ZIPCODE"};

    private String logonId;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String city;
    private String zip;
    private String accountId;
    private String orgId;
    private String roleId;
    private boolean businessSearch;
    private CommandContext commandContext;
    private String orderBy;
    private String startIndex;
    private String listSize;
    private Vector userIds;
    private String resultSize;

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setBusinessSearch() {
        businessSearch = true;
    }

    /** Searches the users who may join a collaborative workspace: every user of the data. */
    public void setCollaborativeSearch() {
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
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

    public void populate() throws ObjectNotFoundException {
        Long customer = null;
        if (given(accountId)) {
            AccountDataBean account = new AccountDataBean(Long.valueOf(accountId), null);
            account.populate();
            customer = account.getCustomerId() == null ? null : Long.valueOf(account.getCustomerId());
        }
        Vector found = new Vector();
        final Hashtable sortValues = new Hashtable();
        int column = Arrays.asList(COLUMNS).indexOf(orderBy);
        for (String id : StandInData.keys("UserRegistrationDataBean")) {
            UserRegistrationDataBean user = new UserRegistrationDataBean();
            user.setUserId(id);
            user.populate();
            String[] values = {user.getLogonId(), user.getFirstName(), user.getLastName(), user.getPhone1(),
                user.getCity(), user.getZipCode()};
            if (matches(logonId, values[0]) && matches(firstName, values[1]) && matches(lastName, values[2])
                    && matches(phone, values[3]) && matches(email, user.getEmail1()) && matches(city, values[4])
                    && matches(zip, values[5]) && (!given(accountId) || user.getAncestors() != null
                    && Arrays.asList(user.getAncestors()).contains(customer))
                    && (!given(orgId) || new MemberRelationshipsAccessBean()
                            .findByAncestorsAndDescendants(Long.valueOf(orgId), Long.valueOf(id)).hasMoreElements())
                    && (!given(roleId) || new MemberRoleAccessBean()
                            .findByMemberIdRoleId(Long.valueOf(id), Integer.valueOf(roleId)).hasMoreElements())) {
                found.addElement(id);
                sortValues.put(id, column < 0 || values[column] == null ? "" : values[column]);
            }
        }
        if (column >= 0) {
            Collections.sort(found, new Comparator() {
                public int compare(Object a, Object b) {
                    return ((String) sortValues.get(a)).compareToIgnoreCase((String) sortValues.get(b));
                }
            });
        }
        resultSize = String.valueOf(found.size());
        if (businessSearch || !given(listSize) || Integer.parseInt(listSize) == 0) {
            userIds = found;
            return;
        }
        int start = given(startIndex) ? Integer.parseInt(startIndex) : 0;
        int end = Math.min(found.size(), start + Integer.parseInt(listSize));
        userIds = new Vector(found.subList(Math.min(start, end), end));
    }

    /** The ids of the users found, from the start index; all of them for a business search. */
    public Vector getUserIds() {
        return userIds;
    }

    /** The count of all users found. */
    public String getResultSize() {
        return resultSize;
    }

    private static boolean given(String value) {
        return value != null && value.length() > 0;
    }

    private static boolean matches(String criterion, String value) {
        return !given(criterion) || value != null && value.toLowerCase().startsWith(criterion.toLowerCase());
    }
}
