/*
 * Stand-in for the commerce server's data bean of a user's registry entry: the access bean's
 * values, read from the stand-in data entries UserRegistryDataBean.<userId>.<property> (logonId,
 * and status, 1 for an enabled account).
 */
package com.ibm.commerce.user.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.user.objects.UserRegistryAccessBean;

public class UserRegistryDataBean extends UserRegistryAccessBean implements DataBean {

    public void setDataBeanKeyUserId(String userId) {
        setInitKey_UserId(userId);
    }

    public void populate() throws ObjectNotFoundException {
        refreshCopyHelper();
    }
}
