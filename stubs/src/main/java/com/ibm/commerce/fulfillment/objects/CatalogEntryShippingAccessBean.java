/*
 * Stand-in for the commerce server's access bean of a catalog entry's shipping data, read from
 * the stand-in data entries CatalogEntryShippingAccessBean.<catalogEntryId>.<property>.
 */
package com.ibm.commerce.fulfillment.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class CatalogEntryShippingAccessBean {

    private String initKey_catalogEntryId;
    private boolean loaded;
    private String weight;
    private String weightMeasure;
    private String quantityMeasure;
    private String quantityMultiple;
    private String nominalQuantity;

    public void setInitKey_catalogEntryId(String catalogEntryId) {
        initKey_catalogEntryId = catalogEntryId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_catalogEntryId)) {
            throw new ObjectNotFoundException("No catalog entry shipping " + initKey_catalogEntryId);
        }
        loaded = true;
    }

    public String getWeight() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return weight;
    }

    public String getWeightMeasure() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return weightMeasure;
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

    public String getNominalQuantity() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return nominalQuantity;
    }
}
