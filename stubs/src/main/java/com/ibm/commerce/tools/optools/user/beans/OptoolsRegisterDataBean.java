/*
 * Stand-in for the commerce server's tools data bean of a user's registration.
 */
package com.ibm.commerce.tools.optools.user.beans;

import com.ibm.commerce.user.beans.UserRegistrationDataBean;

public class OptoolsRegisterDataBean extends UserRegistrationDataBean {
}
