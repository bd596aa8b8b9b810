/*
 * Stand-in for the commerce server's access bean of a store, read from the stand-in data entries
 * StoreAccessBean.<storeEntityId>.<property>: identifier and owner, the member id of the
 * organization that owns the store.
 */
package com.ibm.commerce.common.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class StoreAccessBean {

    private String storeEntityId;
    private String identifier;
    private Long owner;

    /** Every store, in key order. */
    public Enumeration findAll() {
        Vector stores = new Vector();
        for (String key : StandInData.keys("StoreAccessBean")) {
            StoreAccessBean store = new StoreAccessBean();
            StandInData.fill(store, key);
            store.storeEntityId = key;
            stores.addElement(store);
        }
        return stores.elements();
    }

    public String getStoreEntityId() {
        return storeEntityId;
    }

    public Integer getStoreEntityIdInEJBType() {
        return Integer.valueOf(storeEntityId);
    }

    public String getIdentifier() {
        return identifier;
    }

    public Long getOwner() {
        return owner;
    }
}
