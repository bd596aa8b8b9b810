/*
 * Stand-in for the commerce server's contract tools list of the business policies of a type
 * (see PolicyDataBean).
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PolicyListDataBean implements DataBean {

    private String policyType;
    private PolicyDataBean[] policyList = new PolicyDataBean[0];

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public void populate() {
        List<PolicyDataBean> policies = new ArrayList<PolicyDataBean>();
        for (String key : StandInData.keys("PolicyDataBean")) {
            PolicyDataBean policy = new PolicyDataBean();
            policy.setId(Long.valueOf(key));
            policy.populate();
            if (String.valueOf(policyType).equals(policy.getPolicyType())) {
                policies.add(policy);
            }
        }
        policyList = policies.toArray(new PolicyDataBean[0]);
    }

    public PolicyDataBean[] getPolicyList() {
        return policyList;
    }
}
