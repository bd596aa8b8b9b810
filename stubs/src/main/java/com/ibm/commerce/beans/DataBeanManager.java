/*
 * Stand-in for the commerce server's data bean manager. Activation hands the bean the request's
 * CommandContext and its RequestProperties where it takes them, then calls its populate(), which
 * fills it from the stand-in data; a bean without populate() is filled from its entries without
 * a key.
 */
package com.ibm.commerce.beans;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletRequest;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class DataBeanManager {

    public static void activate(Object bean, ServletRequest request) throws Exception {
        activate(bean, (CommandContext) request.getAttribute("CommandContext"));
    }

    public static void activate(Object bean, CommandContext context) throws Exception {
        hand(bean, "setCommandContext", context);
        hand(bean, "setRequestProperties", context == null ? null : context.getRequestProperties());
        Method populate;
        try {
            populate = bean.getClass().getMethod("populate");
        } catch (NoSuchMethodException e) {
            StandInData.fill(bean, null);
            return;
        }
        try {
            populate.invoke(bean);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static void hand(Object bean, String setter, Object value) throws Exception {
        if (value == null) {
            return;
        }
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isInstance(value)) {
                m.invoke(bean, value);
                return;
            }
        }
    }
}
