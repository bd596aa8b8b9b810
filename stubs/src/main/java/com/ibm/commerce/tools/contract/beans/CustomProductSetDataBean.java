/*
 * Stand-in for the commerce server's contract tools bean of a custom product set, read from the
 * stand-in data entries CustomProductSetDataBean.<productSetId>.<property>: the ids of its
 * catalogEntries and catalogGroups.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.Vector;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;

import standin.StandInData;

public class CustomProductSetDataBean implements DataBean {

    private String productSetId;
    private Vector<String> catalogEntries = new Vector<String>();
    private Vector<String> catalogGroups = new Vector<String>();

    CustomProductSetDataBean(String productSetId) {
        this.productSetId = productSetId;
        StandInData.fill(this, productSetId);
    }

    public Vector getCatalogEntries() {
        return catalogEntries;
    }

    public CatalogEntryAccessBean getCatalogEntry(int i) {
        CatalogEntryAccessBean entry = new CatalogEntryAccessBean();
        entry.setInitKey_catalogEntryReferenceNumber(catalogEntries.elementAt(i));
        return entry;
    }

    public Vector getCatalogGroups() {
        return catalogGroups;
    }

    public CatalogGroupAccessBean getCatalogGroup(int i) {
        CatalogGroupAccessBean group = new CatalogGroupAccessBean();
        group.setInitKey_catalogGroupReferenceNumber(catalogGroups.elementAt(i));
        return group;
    }
}
