/*
 * Stand-in for the commerce server's data bean of a contract's payment term, filled from the
 * stand-in data entries PaymentTCAccessBean.<referenceNumber>.<property>.
 */
package com.ibm.commerce.contract.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.contract.objects.PaymentTCAccessBean;

import standin.StandInData;

public class PaymentTCDataBean extends PaymentTCAccessBean {

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "PaymentTCAccessBean", referenceNumber)) {
            throw new ObjectNotFoundException("No payment term " + referenceNumber);
        }
    }
}
