/*
 * Stand-in for the commerce server's data bean of a package of an order release, read from the
 * stand-in data entries ReleasePackageDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class ReleasePackageDataBean implements DataBean {

    private String packageId;
    private String manifestId;
    private String description;
    private String dateShipped;

    public String getPackageId() {
        return packageId;
    }

    public String getManifestId() {
        return manifestId;
    }

    public String getDescription() {
        return description;
    }

    public String getDateShipped() {
        return dateShipped;
    }
}
