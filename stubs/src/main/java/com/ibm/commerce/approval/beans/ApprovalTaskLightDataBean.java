/*
 * Stand-in for the commerce server's data bean of an approval task, read from the stand-in data
 * entries ApprovalTaskLightDataBean.<key>.<property>: flowTypeId and flowTypeDesc.
 */
package com.ibm.commerce.approval.beans;

import com.ibm.commerce.approval.objimpl.ApprovalTaskLight;

public class ApprovalTaskLightDataBean extends ApprovalTaskLight {
}
