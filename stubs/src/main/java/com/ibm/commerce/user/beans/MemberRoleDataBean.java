/*
 * Stand-in for the commerce server's data bean of a role that a member plays in an organization
 * entity.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.MemberRoleAccessBean;

public class MemberRoleDataBean extends MemberRoleAccessBean {
}
