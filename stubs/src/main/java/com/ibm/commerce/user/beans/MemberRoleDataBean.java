/*
 * Stand-in for the commerce server's data bean of a member's roles: the access bean's finders over
 * the stand-in data entries MemberRoleAccessBean.<key>.<property>.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.MemberRoleAccessBean;

public class MemberRoleDataBean extends MemberRoleAccessBean {
}
