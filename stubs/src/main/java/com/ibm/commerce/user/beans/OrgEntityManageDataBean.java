/*
 * Stand-in for the commerce server's data bean for managing an organization; the pages only make
 * one.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;

public class OrgEntityManageDataBean implements DataBean {
}
