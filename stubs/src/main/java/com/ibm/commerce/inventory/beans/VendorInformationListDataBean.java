/*
 * Stand-in for the commerce server's list bean of a vendor's name, address and contact: the
 * stand-in data entry VendorInformationListDataBean.<vendorId>.vendorInformationList holds the
 * keys of the VendorInformationDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class VendorInformationListDataBean implements DataBean {

    private String dataBeanKeyVendorId;
    private String dataBeanKeyLanguageId;
    private VendorInformationDataBean[] vendorInformationList = new VendorInformationDataBean[0];

    public void setDataBeanKeyVendorId(String dataBeanKeyVendorId) {
        this.dataBeanKeyVendorId = dataBeanKeyVendorId;
    }

    public void setDataBeanKeyLanguageId(String dataBeanKeyLanguageId) {
        this.dataBeanKeyLanguageId = dataBeanKeyLanguageId;
    }

    public void populate() {
        StandInData.fill(this, dataBeanKeyVendorId);
    }

    public VendorInformationDataBean[] getVendorInformationList() {
        return vendorInformationList;
    }
}
