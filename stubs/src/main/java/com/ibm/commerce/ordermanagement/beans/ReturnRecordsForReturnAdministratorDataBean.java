/*
 * Stand-in for the commerce server's data bean of a return (RMA) shown to a return administrator,
 * read from the stand-in data entries
 * ReturnRecordsForReturnAdministratorDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

public class ReturnRecordsForReturnAdministratorDataBean implements DataBean {

    private String dataBeanKeyRmaId;
    private String dataBeanKeyRmaDate;
    private String dataBeanKeyFirstname;
    private String dataBeanKeyMiddlename;
    private String dataBeanKeyLastname;
    private String dataBeanKeyRowStatus;

    public String getDataBeanKeyRmaId() {
        return dataBeanKeyRmaId;
    }

    public String getDataBeanKeyRmaDate() {
        return dataBeanKeyRmaDate;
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

    public String getDataBeanKeyRowStatus() {
        return dataBeanKeyRowStatus;
    }
}
