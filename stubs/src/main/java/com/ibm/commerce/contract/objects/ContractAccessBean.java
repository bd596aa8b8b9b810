/*
 * Stand-in for the commerce server's access bean of a contract, read from the stand-in data
 * entries ContractAccessBean.<referenceNumber>.<property>.
 */
package com.ibm.commerce.contract.objects;

public class ContractAccessBean {

    private String name;

    public String getName() {
        return name;
    }
}
