/*
 * Stand-in for the commerce server's data bean of a vendor's name, address and contact, read from
 * the stand-in data entries VendorInformationDataBean.<key>.<property>.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class VendorInformationDataBean implements DataBean {

    private String dataBeanKeyVendorName;
    private String dataBeanKeyDescription;
    private String dataBeanKeyAddress1;
    private String dataBeanKeyAddress2;
    private String dataBeanKeyAddress3;
    private String dataBeanKeyCity;
    private String dataBeanKeyState;
    private String dataBeanKeyZipCode;
    private String dataBeanKeyCountry;
    private String dataBeanKeyPersonTitle;
    private String dataBeanKeyFirstname;
    private String dataBeanKeyMiddlename;
    private String dataBeanKeyLastname;
    private String dataBeanKeyBusinessTitle;
    private String dataBeanKeyPhone1;
    private String dataBeanKeyEmail1;
    private String dataBeanKeyFax1;

    public String getDataBeanKeyVendorName() {
        return dataBeanKeyVendorName;
    }

    public String getDataBeanKeyDescription() {
        return dataBeanKeyDescription;
    }

    public String getDataBeanKeyAddress1() {
        return dataBeanKeyAddress1;
    }

    public String getDataBeanKeyAddress2() {
        return dataBeanKeyAddress2;
    }

    public String getDataBeanKeyAddress3() {
        return dataBeanKeyAddress3;
    }

    public String getDataBeanKeyCity() {
        return dataBeanKeyCity;
    }

    public String getDataBeanKeyState() {
        return dataBeanKeyState;
    }

    public String getDataBeanKeyZipCode() {
        return dataBeanKeyZipCode;
    }

    public String getDataBeanKeyCountry() {
        return dataBeanKeyCountry;
    }

    public String getDataBeanKeyPersonTitle() {
        return dataBeanKeyPersonTitle;
    }

    public String getDataBeanKeyFirstname() {
        return dataBeanKeyFirstname;
    }

    public String getDataBeanKeyMiddlename() {
        return dataBeanKeyMiddlename;
    }

    public String getDataBeanKeyLastname() {
        return dataBeanKeyLastname;
    }

    public String getDataBeanKeyBusinessTitle() {
        return dataBeanKeyBusinessTitle;
    }

    public String getDataBeanKeyPhone1() {
        return dataBeanKeyPhone1;
    }

    public String getDataBeanKeyEmail1() {
        return dataBeanKeyEmail1;
    }

    public String getDataBeanKeyFax1() {
        return dataBeanKeyFax1;
    }
}
