/*
 * Stand-in for the commerce server's access bean of a contract, read from the stand-in data
 * entries ContractAccessBean.<referenceNumber>.<property>; its terms and conditions are the keys
 * of TermConditionAccessBean entries.
 */
package com.ibm.commerce.contract.objects;

import java.util.ArrayList;
import java.util.List;

public class ContractAccessBean {

    protected String name;
    protected TermConditionAccessBean[] termsAndConditions = new TermConditionAccessBean[0];

    public String getName() {
        return name;
    }

    /** The contract's terms and conditions of the subtype. */
    public TermConditionAccessBean[] getTCsByTCSubType(String subType) {
        List<TermConditionAccessBean> found = new ArrayList<TermConditionAccessBean>();
        for (TermConditionAccessBean tc : termsAndConditions) {
            if (subType.equals(tc.getTcSubType())) {
                found.add(tc);
            }
        }
        return found.toArray(new TermConditionAccessBean[found.size()]);
    }
}
