/*
 * Stand-in for the commerce server's access bean of a user, read from the stand-in data entries
 * UserAccessBean.<userId>.<property>: siteAdministrator, and administratorForAllStores, the store
 * types of which the user administers every store.
 */
package com.ibm.commerce.user.objects;

import java.util.List;
import java.util.Vector;

public class UserAccessBean {

    private boolean siteAdministrator;
    private List<Long> administratorForAllStores = new Vector<Long>();

    public boolean isSiteAdministrator() {
        return siteAdministrator;
    }

    public boolean isAdministratorForAllStores(Long storeType) {
        return administratorForAllStores.contains(storeType);
    }
}
