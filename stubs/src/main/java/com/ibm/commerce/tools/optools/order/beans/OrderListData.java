/*
 * Stand-in for the commerce server's row of the tools' order list: an order with its member's
 * logon id, its account's name and its total.
 */
package com.ibm.commerce.tools.optools.order.beans;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class OrderListData {

    String orderId;
    String status;
    String paymentStatus;
    String memberId;
    String memberName;
    String accountId;
    String accountName;
    String currency;
    Timestamp timePlaced;
    Timestamp lastUpdate;
    BigDecimal orderTotal;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return status;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getOrderCurrency() {
        return currency;
    }

    public Timestamp getOrderPlacedAt() {
        return timePlaced;
    }

    public Timestamp getOrderUpdatedAt() {
        return lastUpdate;
    }

    public BigDecimal getOrderTotal() {
        return orderTotal;
    }
}
