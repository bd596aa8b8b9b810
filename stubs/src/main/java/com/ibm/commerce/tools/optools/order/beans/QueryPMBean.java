/*
 * Stand-in for the commerce server's query of the payment server. No payment server is to be had
 * here: its address and state are read from the stand-in data entries QueryPMBean.<property>:
 * paymentManagerURL, paymentManagerWebPath, operational and useExternalPM.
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

    /** Whether the payment server answers. */
    public static boolean isPMOperational() {
        return Boolean.parseBoolean(StandInData.get("QueryPMBean.operational"));
    }

    /** Whether the payment server is one outside this commerce server. */
    public static boolean getUseExternalPM() {
        return Boolean.parseBoolean(StandInData.get("QueryPMBean.useExternalPM"));
    }
}
