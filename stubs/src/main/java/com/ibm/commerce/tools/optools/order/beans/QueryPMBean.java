/*
 * Stand-in for the commerce server's bean of the payment server's settings: the stand-in data
 * entries QueryPMBean.paymentManagerURL, QueryPMBean.paymentManagerWebPath,
 * QueryPMBean.useExternalPM and QueryPMBean.operational.
 */
package com.ibm.commerce.tools.optools.order.beans;

import standin.StandInData;

public class QueryPMBean {

    public static String getPaymentManagerURL() {
        return StandInData.get("QueryPMBean.paymentManagerURL");
    }

    public static String getPaymentManagerWebPath() {
        return StandInData.get("QueryPMBean.paymentManagerWebPath");
    }

    public static boolean getUseExternalPM() {
        return Boolean.parseBoolean(StandInData.get("QueryPMBean.useExternalPM"));
    }

    public static boolean isPMOperational() {
        return Boolean.parseBoolean(StandInData.get("QueryPMBean.operational"));
    }
}
