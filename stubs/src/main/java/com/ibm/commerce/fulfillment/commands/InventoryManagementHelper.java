/*
 * Stand-in for the commerce server's inventory helper: an order is validly allocated when each of
 * its items has its quantity allocated (the stand-in data entry
 * OrderItemAccessBean.<orderItemId>.allocatedQuantity).
 */
package com.ibm.commerce.fulfillment.commands;

import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;

import standin.StandInData;

public class InventoryManagementHelper {

    public static boolean validlyAllocated(OrderDataBean order, StoreDataBean store) throws Exception {
        for (OrderItemDataBean item : order.getOrderItemDataBeans()) {
            String allocated = StandInData.get("OrderItemAccessBean." + item.getOrderItemId() + ".allocatedQuantity");
            if (allocated == null || Double.parseDouble(allocated) < item.getQuantityInEJBType().doubleValue()) {
                return false;
            }
        }
        return true;
    }
}
