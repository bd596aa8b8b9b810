/*
 * Stand-in for the commerce server's data bean of a product, read when activated from the
 * stand-in data entries CatalogEntryAccessBean.<productId>.<property>.
 */
package com.ibm.commerce.tools.catalog.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ProductDataBean implements DataBean {

    private String productRefNum;
    private String url;
    private String manufacturerName;

    public void setProductRefNum(String productId) {
        productRefNum = productId;
    }

    public void populate() throws ObjectNotFoundException {
        if (productRefNum != null && !StandInData.fill(this, "CatalogEntryAccessBean", productRefNum)) {
            throw new ObjectNotFoundException("No product " + productRefNum);
        }
    }

    public String getUrl() {
        return url;
    }

    public String getMfName() {
        return manufacturerName;
    }
}
