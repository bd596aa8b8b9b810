/*
 * Stand-in for the commerce server's data bean of a store entity, read from the stand-in data
 * entries StoreEntityDataBean.<storeEntityId>.<property> (memberId, identifier).
 */
package com.ibm.commerce.common.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;

import standin.StandInData;

public class StoreEntityDataBean extends StoreEntityAccessBean implements DataBean {

    private String storeEntityId;

    public void setDataBeanKeyStoreEntityId(String storeEntityId) {
        this.storeEntityId = storeEntityId;
    }

    public void populate() {
        StandInData.fill(this, storeEntityId);
    }
}
