/*
 * Stand-in for the commerce server's access bean of a contract's term or condition, read from the
 * stand-in data entries TermConditionAccessBean.<key>.<property>.
 */
package com.ibm.commerce.contract.objects;

public class TermConditionAccessBean {

    private String tcSubType;

    public String getTcSubType() {
        return tcSubType;
    }
}
