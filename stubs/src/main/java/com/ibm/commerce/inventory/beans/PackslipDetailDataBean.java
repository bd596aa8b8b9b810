/*
 * Stand-in for the commerce server's pack slip of an order release, read from the stand-in data
 * entries PackslipDetailDataBean.<ordersId>.<releaseNum>.<property>; packslipOrderItemList holds
 * the keys of the PackslipOrderItemDataBean rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

public class PackslipDetailDataBean implements DataBean {

    private String storeName;
    private String fulfillmentCenter;
    private String pickbatchNumber;
    private String orderDate;
    private String shippingProvider;
    private String customerNumber;
    private String invoiceMethod;
    private String firstName;
    private String middleName;
    private String lastName;
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String state;
    private String zip;
    private String country;
    private PackslipOrderItemDataBean[] packslipOrderItemList = new PackslipOrderItemDataBean[0];

    public String getStoreName() {
        return storeName;
    }

    public String getFulfillmentCenter() {
        return fulfillmentCenter;
    }

    public String getPickbatchNumber() {
        return pickbatchNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getShippingProvider() {
        return shippingProvider;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getInvoiceMethod() {
        return invoiceMethod;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public PackslipOrderItemDataBean[] getPackslipOrderItemList() {
        return packslipOrderItemList;
    }
}
