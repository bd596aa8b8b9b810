/*
 * Stand-in for the commerce server's bean of the tools' dialog frame; see UIPropertiesBean.
 */
package com.ibm.commerce.tools.common.ui;

public class DialogBean extends UIPropertiesBean {
}
