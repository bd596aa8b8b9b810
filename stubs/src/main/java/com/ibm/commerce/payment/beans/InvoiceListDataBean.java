/*
 * Stand-in for the commerce server's data bean of an order's invoices: the InvoiceDataBean
 * entries whose ordersId is the order's.
 */
package com.ibm.commerce.payment.beans;

import java.util.List;

import standin.StandInData;

public class InvoiceListDataBean {

    private String ordersId;
    private InvoiceDataBean[] invoiceList = new InvoiceDataBean[0];

    public void setDataBeanKeyOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public void populate() {
        List<String> keys = StandInData.keys("InvoiceDataBean", "ordersId", ordersId);
        invoiceList = new InvoiceDataBean[keys.size()];
        for (int i = 0; i < invoiceList.length; i++) {
            invoiceList[i] = new InvoiceDataBean();
            StandInData.fill(invoiceList[i], keys.get(i));
        }
    }

    public InvoiceDataBean[] getInvoiceList() {
        return invoiceList;
    }
}
