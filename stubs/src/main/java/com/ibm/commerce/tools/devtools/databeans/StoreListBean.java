/*
 * Stand-in for the commerce server's list of the stores, read from the stand-in data entries
 * StoreListBean.<storeId>.name, .organization (the owner) and .directory, by store id.
 */
package com.ibm.commerce.tools.devtools.databeans;

import java.util.ArrayList;

import standin.StandInData;

public class StoreListBean extends ArrayList<StoreListBean.ListRow> {

    public void populate() {
        clear();
        for (String id : StandInData.keys("StoreListBean")) {
            ListRow row = new ListRow();
            StandInData.fill(row, "StoreListBean", id);
            row.id = Integer.valueOf(id);
            add(row);
        }
        sort((a, b) -> a.id.compareTo(b.id));
    }

    /** One store. */
    public static class ListRow {

        private Integer id;
        private String name;
        private String organization;
        private String directory;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrganization() {
            return organization;
        }

        public String getDirectory() {
            return directory;
        }
    }
}
