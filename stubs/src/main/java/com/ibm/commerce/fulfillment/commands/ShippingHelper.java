/*
 * Stand-in for the commerce server's shipping helper: the shipping modes an order item may take
 * are those of its store (the stand-in data entries OrderItemAccessBean.<orderItemId>.storeId and
 * ShippingModeAccessBean.<shippingModeId>.storeId).
 */
package com.ibm.commerce.fulfillment.commands;

import java.util.List;

import com.ibm.commerce.fulfillment.beans.ShippingModeDataBean;
import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;
import com.ibm.commerce.order.beans.OrderItemDataBean;

import standin.StandInData;

public class ShippingHelper {

    public ShippingModeAccessBean[] getAllowableShippingModes(OrderItemDataBean item) throws Exception {
        String storeId = StandInData.get("OrderItemAccessBean." + item.getOrderItemId() + ".storeId");
        List<String> keys = StandInData.keys("ShippingModeAccessBean", "storeId", storeId);
        ShippingModeAccessBean[] modes = new ShippingModeAccessBean[keys.size()];
        for (int i = 0; i < modes.length; i++) {
            ShippingModeDataBean mode = new ShippingModeDataBean();
            mode.setInitKey_shippingModeId(keys.get(i));
            mode.populate();
            modes[i] = mode;
        }
        return modes;
    }
}
