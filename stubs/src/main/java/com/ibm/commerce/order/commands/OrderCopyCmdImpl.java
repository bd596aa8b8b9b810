/*
 * Stand-in for the commerce server's command that copies an order: the order named by the request
 * property fromOrderId_1 and its items are copied in the stand-in data to new ids, for the member
 * forUserId where given, and the response property named by outOrderName holds the new order id.
 */
package com.ibm.commerce.order.commands;

import java.util.Enumeration;
import java.util.Properties;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.exception.ECException;

import standin.StandInData;

public class OrderCopyCmdImpl implements OrderCopyCmd {

    private TypedProperty requestProperties;
    private TypedProperty responseProperties = new TypedProperty();

    public void setCommandContext(CommandContext context) {
    }

    public void setRequestProperties(TypedProperty properties) {
        requestProperties = properties;
    }

    public TypedProperty getResponseProperties() {
        return responseProperties;
    }

    public void execute() throws ECException {
        String fromOrderId = requestProperties.getString("fromOrderId_1", null);
        if (!StandInData.exists("OrderAccessBean", fromOrderId)) {
            throw new ECException("_ERR_ORDER_NOT_FOUND");
        }
        String newOrderId = copy("OrderAccessBean", fromOrderId, null, null);
        if (requestProperties.getString("forUserId", null) != null) {
            StandInData.data().setProperty("OrderAccessBean." + newOrderId + ".memberId",
                    requestProperties.getString("forUserId", null));
        }
        for (String itemId : StandInData.keys("OrderItemAccessBean", "orderId", fromOrderId)) {
            copy("OrderItemAccessBean", itemId, "orderId", newOrderId);
        }
        responseProperties.put(requestProperties.getString("outOrderName", null), newOrderId);
    }

    /** Copies the entries of a key to the next free number, with the property set to the value. */
    private static synchronized String copy(String simpleClassName, String key, String property, String value) {
        long next = 1;
        for (String present : StandInData.keys(simpleClassName)) {
            next = Math.max(next, Long.parseLong(present) + 1);
        }
        Properties data = StandInData.data();
        String from = simpleClassName + "." + key + ".";
        String to = simpleClassName + "." + next + ".";
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String entry = (String) e.nextElement();
            if (entry.startsWith(from)) {
                data.setProperty(to + entry.substring(from.length()), data.getProperty(entry));
            }
        }
        if (property != null) {
            data.setProperty(to + property, value);
        }
        return String.valueOf(next);
    }
}
