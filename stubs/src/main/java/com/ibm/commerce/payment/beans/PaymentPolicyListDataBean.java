/*
 * Stand-in for the commerce server's list of a store's payment policies (see PaymentPolicyInfo),
 * those the payment server handles apart from the others, narrowed to a policy name when one is
 * set. No payment server is reached, so there is no payment system exception.
 */
package com.ibm.commerce.payment.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PaymentPolicyListDataBean implements DataBean {

    private Integer storeId;
    private String policyName;
    private List<PaymentPolicyInfo> pm = new ArrayList<PaymentPolicyInfo>();
    private List<PaymentPolicyInfo> nonPM = new ArrayList<PaymentPolicyInfo>();

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void populate() {
        for (String key : StandInData.keys("PaymentPolicyInfo")) {
            PaymentPolicyInfo info = new PaymentPolicyInfo();
            StandInData.fill(info, key);
            if (String.valueOf(storeId).equals(info.getStoreId())
                    && (policyName == null || policyName.equals(info.getPolicyName()))) {
                (info.isPaymentManager() ? pm : nonPM).add(info);
            }
        }
    }

    public PaymentPolicyInfo[] getPMPaymentPolicyInfo() {
        return pm.toArray(new PaymentPolicyInfo[0]);
    }

    public PaymentPolicyInfo[] getNonPMPaymentPolicyInfo() {
        return nonPM.toArray(new PaymentPolicyInfo[0]);
    }

    public Exception getPaymentSystemException() {
        return null;
    }
}
