/*
 * Stand-in for the commerce server's report of a rule service's status on one server clone, read
 * from the stand-in data entries RuleServiceStatusCloneReport.<key>.<property>: cloneName and
 * statusCode.
 */
package com.ibm.commerce.rules;

import com.ibm.commerce.services.EnumeratedType;

public class RuleServiceStatusCloneReport {

    private String cloneName;
    private String statusCode;

    public String getCloneName() {
        return cloneName;
    }

    public EnumeratedType getStatusCode() {
        return new EnumeratedType(statusCode);
    }
}
