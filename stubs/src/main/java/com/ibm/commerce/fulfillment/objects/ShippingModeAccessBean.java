/*
 * Stand-in for the commerce server's access bean of a shipping mode, read from the stand-in data
 * entries ShippingModeAccessBean.<shippingModeId>.<property>; its description in a language is
 * the ShippingModeDescriptionAccessBean of the key <shippingModeId>_<languageId>.
 */
package com.ibm.commerce.fulfillment.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class ShippingModeAccessBean {

    protected String shippingModeId;
    protected String carrier;
    protected String code;

    public void setInitKey_shippingModeId(String shippingModeId) {
        this.shippingModeId = shippingModeId;
    }

    public String getShippingModeId() {
        return shippingModeId;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCode() {
        return code;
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
