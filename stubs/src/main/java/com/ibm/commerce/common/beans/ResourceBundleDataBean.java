/*
 * Stand-in for the commerce server's data bean of a properties file among its resources; the pages
 * name the file and activate the bean.
 */
package com.ibm.commerce.common.beans;

import com.ibm.commerce.beans.DataBean;

public class ResourceBundleDataBean implements DataBean {

    private String propertyFileName;

    public void setPropertyFileName(String propertyFileName) {
        this.propertyFileName = propertyFileName;
    }
}
