/*
 * Stand-in for the commerce server's data bean of an organization: the access bean's values, read
 * from the stand-in data entries OrgEntityDataBean.<memberId>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.OrganizationAccessBean;

public class OrganizationDataBean extends OrganizationAccessBean {

    public void setDataBeanKeyMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void populate() {
        load(memberId);
    }
}
