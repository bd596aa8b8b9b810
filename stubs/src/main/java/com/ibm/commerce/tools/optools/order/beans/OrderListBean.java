/*
 * Stand-in for the commerce server's tools list bean of orders: the orders of the stand-in data
 * that match the order id, the member's logon id, the member id, the account and the status (the
 * order type, "all" for any), ordered by orderId, logonId, ordate (time placed), updateDate or
 * ortotal, and cut to the page from the start index of the maximum length.
 */
package com.ibm.commerce.tools.optools.order.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.order.beans.OrderDataBean;

import standin.StandInData;

public class OrderListBean {

    private String orderBy;
    private String orderType;
    private String startIndex;
    private String maxLength;
    private String orderId;
    private String userLogon;
    private String userId;
    private String accountId;
    private int resultSetSize;
    private List<OrderListData> list = new ArrayList<OrderListData>();

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserLogon(String userLogon) {
        this.userLogon = userLogon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void populate() throws Exception {
        List<OrderListData> rows = new ArrayList<OrderListData>();
        for (String key : StandInData.keys("OrderAccessBean")) {
            OrderListData row = new OrderListData();
            StandInData.fill(row, "OrderAccessBean", key);
            row.orderId = key;
            row.memberName = StandInData.get("UserRegistrationDataBean." + row.memberId + ".logonId");
            row.accountName = StandInData.get("AccountDataBean." + row.accountId + ".accountName");
            if (given(orderId) && !orderId.equals(key) || given(userLogon) && !userLogon.equalsIgnoreCase(row.memberName)
                    || given(userId) && !userId.equals(row.memberId) || given(accountId) && !accountId.equals(row.accountId)
                    || given(orderType) && !orderType.equals("all") && !orderType.equals(row.status)) {
                continue;
            }
            OrderDataBean order = new OrderDataBean();
            order.setOrderId(key);
            order.populate();
            row.orderTotal = order.getGrandTotal().getAmount();
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<OrderListData>() {
            public int compare(OrderListData a, OrderListData b) {
                Comparable ka = sortKey(a);
                Comparable kb = sortKey(b);
                return ka == kb ? 0 : ka == null ? -1 : kb == null ? 1 : ka.compareTo(kb);
            }
        });
        resultSetSize = rows.size();
        int start = Math.min(Integer.parseInt(startIndex), resultSetSize);
        list = rows.subList(start, Math.min(start + Integer.parseInt(maxLength), resultSetSize));
    }

    private Comparable sortKey(OrderListData row) {
        if ("logonId".equals(orderBy)) {
            return row.memberName;
        } else if ("ordate".equals(orderBy)) {
            return row.timePlaced;
        } else if ("updateDate".equals(orderBy)) {
            return row.lastUpdate;
        } else if ("ortotal".equals(orderBy)) {
            return row.orderTotal;
        }
        return Long.valueOf(row.orderId);
    }

    private static boolean given(String value) {
        return value != null && value.length() != 0;
    }

    public int getResultSetSize() {
        return resultSetSize;
    }

    public int getListSize() {
        return list.size();
    }

    public OrderListData getOrderListData(int index) {
        return list.get(index);
    }
}
