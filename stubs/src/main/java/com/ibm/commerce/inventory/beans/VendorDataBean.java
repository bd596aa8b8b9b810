/*
 * Stand-in for the commerce server's data bean of a vendor, read from the stand-in data entries
 * VendorDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class VendorDataBean implements DataBean {

    private String vendorId;
    private String vendorName;
    private String description;

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getDescription() {
        return description;
    }
}
