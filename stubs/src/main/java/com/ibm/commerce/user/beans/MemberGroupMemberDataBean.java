/*
 * Stand-in for the commerce server's data bean of a member's membership of a member group.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.MemberGroupMemberAccessBean;

public class MemberGroupMemberDataBean extends MemberGroupMemberAccessBean {
}
