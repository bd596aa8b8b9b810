/*
 * Stand-in for the commerce server's access bean of a shipping mode; its description in a
 * language is the ShippingModeDescriptionAccessBean of the key <shippingModeId>_<languageId>.
 */
package com.ibm.commerce.fulfillment.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class ShippingModeAccessBean {

    private String shippingModeId;

    public void setInitKey_shippingModeId(String shippingModeId) {
        this.shippingModeId = shippingModeId;
    }

    public String getShippingModeId() {
        return shippingModeId;
    }

    public ShippingModeDescriptionAccessBean getDescription(Integer languageId, Integer shippingModeId)
            throws ObjectNotFoundException {
        ShippingModeDescriptionAccessBean description = new ShippingModeDescriptionAccessBean();
        if (!StandInData.fill(description, shippingModeId + "_" + languageId)) {
            throw new ObjectNotFoundException("No description of shipping mode " + shippingModeId);
        }
        return description;
    }
}
