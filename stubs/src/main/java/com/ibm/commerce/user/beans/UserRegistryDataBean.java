/*
 * Stand-in for the commerce server's data bean of a user's account, read from the stand-in data
 * entries UserRegistryDataBean.<userId>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.UserRegistryAccessBean;

public class UserRegistryDataBean extends UserRegistryAccessBean {
}
