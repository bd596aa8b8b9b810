/*
 * Stand-in for the commerce server's access bean of a base item, read from the stand-in data
 * entries BaseItemAccessBean.<baseItemId>.<property>.
 */
package com.ibm.commerce.inventory.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class BaseItemAccessBean {

    private String initKey_baseItemId;
    private boolean loaded;
    private String quantityMeasure;
    private String quantityMultiple;

    public void setInitKey_baseItemId(String baseItemId) {
        initKey_baseItemId = baseItemId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_baseItemId)) {
            throw new ObjectNotFoundException("No base item " + initKey_baseItemId);
        }
        loaded = true;
    }

    public String getQuantityMeasure() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return quantityMeasure;
    }

    public String getQuantityMultiple() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return quantityMultiple;
    }
}
