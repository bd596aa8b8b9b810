/*
 * Stand-in for the commerce server's data bean of a catalog entry's description in one language:
 * the access bean's data, loaded when the bean is activated for a catalog entry.
 */
package com.ibm.commerce.tools.catalog.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;

public class CatalogEntryDescriptionDataBean extends CatalogEntryDescriptionAccessBean implements DataBean {

    public void populate() throws ObjectNotFoundException {
        if (initKey_catalogEntryReferenceNumber != null) {
            refreshCopyHelper();
        }
    }
}
