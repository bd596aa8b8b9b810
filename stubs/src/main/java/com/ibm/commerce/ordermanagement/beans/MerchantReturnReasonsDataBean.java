/*
 * Stand-in for the commerce server's data bean of a merchant return reason, read from the stand-in
 * data entries MerchantReturnReasonsDataBean.<key>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import com.ibm.commerce.beans.DataBean;

public class MerchantReturnReasonsDataBean implements DataBean {

    private String dataBeanKeyReasonId;
    private String dataBeanKeyReasonDescription;

    public String getDataBeanKeyReasonId() {
        return dataBeanKeyReasonId;
    }

    public String getDataBeanKeyReasonDescription() {
        return dataBeanKeyReasonDescription;
    }
}
