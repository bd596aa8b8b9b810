/*
 * Stand-in for the commerce server's data bean of a member in an approval, read from the stand-in
 * data entries ApprovalMemberLightDataBean.<key>.<property>: memberId and name.
 */
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.approval.objimpl.ApprovalMemberLight;

public class ApprovalMemberLightDataBean extends ApprovalMemberLight {
}
