/*
 * Stand-in for the commerce server's data bean of an item, read when activated from the stand-in
 * data entries CatalogEntryAccessBean.<itemId>.<property>.
 */
package com.ibm.commerce.tools.catalog.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ItemDataBean implements DataBean {

    private String itemRefNum;
    private String url;
    private String manufacturerPartNumber;
    private String manufacturerName;

    public void setItemRefNum(String itemId) {
        itemRefNum = itemId;
    }

    public void populate() throws ObjectNotFoundException {
        if (itemRefNum != null && !StandInData.fill(this, "CatalogEntryAccessBean", itemRefNum)) {
            throw new ObjectNotFoundException("No item " + itemRefNum);
        }
    }

    public String getUrl() {
        return url;
    }

    public String getMfPartNumber() {
        return manufacturerPartNumber;
    }

    public String getMfName() {
        return manufacturerName;
    }
}
