/*
 * Stand-in for the commerce server's data bean of the store archives: the StoreInfoObjects whose
 * keys the stand-in data entry SARBean.sarsamplelist lists.
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.util.Vector;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.tools.devtools.util.manager.StoreInfoObject;

public class SARBean implements DataBean {

    private Vector<StoreInfoObject> sarsamplelist;

    public Vector getSARsamplelist() {
        return sarsamplelist;
    }

    public String getStoreFilename(int index) {
        return sarsamplelist.elementAt(index).getStoreFilename();
    }

    public String getStoreName(int index) {
        return sarsamplelist.elementAt(index).getStoreName();
    }
}
