/*
 * Stand-in for the commerce server's data bean of a contract, named by its reference number and
 * filled from the stand-in data entries ContractAccessBean.<referenceNumber>.<property>.
 */
package com.ibm.commerce.contract.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.contract.objects.ContractAccessBean;

import standin.StandInData;

public class ContractDataBean extends ContractAccessBean {

    private String referenceNumber;

    public void setDataBeanKeyReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "ContractAccessBean", referenceNumber)) {
            throw new ObjectNotFoundException("No contract " + referenceNumber);
        }
    }
}
