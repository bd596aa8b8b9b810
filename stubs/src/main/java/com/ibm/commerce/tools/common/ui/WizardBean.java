/*
 * Stand-in for the commerce server's bean of the tools' wizard frame; see UIPropertiesBean.
 */
package com.ibm.commerce.tools.common.ui;

public class WizardBean extends UIPropertiesBean {

    protected String getNavigationPage() {
        return "WizardNavigation.jsp";
    }
}
