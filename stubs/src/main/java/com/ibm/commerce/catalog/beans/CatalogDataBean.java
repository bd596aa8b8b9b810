/*
 * Stand-in for the commerce server's data bean of a catalog; see CatalogAccessBean.
 */
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.catalog.objects.CatalogAccessBean;

public class CatalogDataBean extends CatalogAccessBean implements DataBean {

    public String getCatalogId() {
        return getCatalogReferenceNumber();
    }
}
