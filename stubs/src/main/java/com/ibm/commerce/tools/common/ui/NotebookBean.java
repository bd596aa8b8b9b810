/*
 * Stand-in for the commerce server's bean of the tools' notebook frame; see UIPropertiesBean.
 */
package com.ibm.commerce.tools.common.ui;

public class NotebookBean extends UIPropertiesBean {

    protected String getNavigationPage() {
        return "NotebookNavigation.jsp";
    }
}
