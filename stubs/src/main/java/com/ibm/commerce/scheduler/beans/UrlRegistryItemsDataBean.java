/*
 * Stand-in for the commerce server's data bean of the registered URLs a job can run, read from
 * the stand-in data entry UrlRegistryItemsDataBean.urls.
 */
package com.ibm.commerce.scheduler.beans;

import java.util.List;
import java.util.Vector;

public class UrlRegistryItemsDataBean {

    private List<String> urls = new Vector<String>();

    public int size() {
        return urls.size();
    }

    public String getURL(int i) {
        return urls.get(i);
    }
}
