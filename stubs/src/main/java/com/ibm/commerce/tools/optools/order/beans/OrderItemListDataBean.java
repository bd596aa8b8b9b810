/*
 * Stand-in for the commerce server's tools list bean of the items of one or two orders, ordered by
 * product name (productName), estimated ship date (shipDate), address (shipAddress) or shipping
 * mode (shipMode), else by order and item id.
 */
package com.ibm.commerce.tools.optools.order.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;

public class OrderItemListDataBean {

    private String langId;
    private String logonId;
    private String orderBy;
    private String[] orders;
    private List<OrderItemDataBean> items = new ArrayList<OrderItemDataBean>();

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrders(String[] orders) {
        this.orders = orders;
    }

    public void populate() throws Exception {
        for (int i = 0; orders != null && i < orders.length; i++) {
            OrderDataBean order = new OrderDataBean();
            order.setOrderId(orders[i]);
            Collections.addAll(items, order.getOrderItemDataBeans());
        }
        final Hashtable keys = new Hashtable();
        for (OrderItemDataBean item : items) {
            Object key = null;
            if ("productName".equals(orderBy)) {
                CatalogEntryDataBean entry = new CatalogEntryDataBean();
                entry.setCatalogEntryID(item.getCatalogEntryId());
                entry.populate();
                key = entry.getDescription().getName();
            } else if ("shipDate".equals(orderBy)) {
                key = item.getEstimatedAvailableTimeInEJBType();
            } else if ("shipAddress".equals(orderBy)) {
                key = item.getAddressId();
            } else if ("shipMode".equals(orderBy)) {
                key = item.getShippingModeId();
            }
            if (key != null) {
                keys.put(item, key);
            }
        }
        Collections.sort(items, new Comparator<OrderItemDataBean>() {
            public int compare(OrderItemDataBean a, OrderItemDataBean b) {
                Comparable ka = (Comparable) keys.get(a);
                Comparable kb = (Comparable) keys.get(b);
                return ka == kb ? 0 : ka == null ? -1 : kb == null ? 1 : ka.compareTo(kb);
            }
        });
    }

    public int getResultSetSize() {
        return items.size();
    }

    public OrderItemDataBean getOrderItemListData(int index) {
        return items.get(index);
    }
}
