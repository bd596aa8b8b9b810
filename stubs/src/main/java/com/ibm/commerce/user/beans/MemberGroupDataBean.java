/*
 * Stand-in for the commerce server's data bean of a member group.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.MemberGroupAccessBean;

public class MemberGroupDataBean extends MemberGroupAccessBean {
}
