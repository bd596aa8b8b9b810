/*
 * Stand-in for the commerce server's data bean of an invoice's details, read from the invoice's
 * XML; the order date is given as yyyy-mm-dd, and its month is answered counting from 0, as
 * Calendar does.
 */
package com.ibm.commerce.payment.beans;

import java.util.Hashtable;

public class InvoiceDetailDataBean {

    private final Hashtable details;

    InvoiceDetailDataBean(Hashtable details) {
        this.details = details;
    }

    public String getInvoiceNumber() {
        return (String) details.get("invoiceNumber");
    }

    public String getSellerName() {
        return (String) details.get("sellerName");
    }

    public String getReleaseNumber() {
        return (String) details.get("releaseNumber");
    }

    public String getCustomerPONumber() {
        return (String) details.get("customerPONumber");
    }

    public String getYearOfOrderDate() {
        return ((String) details.get("orderDate")).split("-")[0];
    }

    public String getMonthOfOrderDate() {
        return String.valueOf(Integer.parseInt(((String) details.get("orderDate")).split("-")[1]) - 1);
    }

    public String getDayOfOrderDate() {
        return ((String) details.get("orderDate")).split("-")[2];
    }

    public String getTax() {
        return (String) details.get("tax");
    }

    public String getTotalShipping() {
        return (String) details.get("totalShipping");
    }

    public String getTotalShippingTax() {
        return (String) details.get("totalShippingTax");
    }

    public String getTotalAdjustments() {
        return (String) details.get("totalAdjustments");
    }

    public String getTotalAmount() {
        return (String) details.get("totalAmount");
    }
}
