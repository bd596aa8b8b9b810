/*
 * Stand-in for the commerce server's data bean of a shipping mode, filled from the stand-in data
 * entries ShippingModeAccessBean.<shippingModeId>.<property>.
 */
package com.ibm.commerce.fulfillment.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;

import standin.StandInData;

public class ShippingModeDataBean extends ShippingModeAccessBean {

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "ShippingModeAccessBean", shippingModeId)) {
            throw new ObjectNotFoundException("No shipping mode " + shippingModeId);
        }
    }
}
