/*
 * Stand-in for the commerce server's search of a store's items: populate() finds, among the
 * stand-in data rows ItemSearchResultDataBean.<key>.<property>, those of the store whose part
 * number and short description match the criteria as SQL LIKE patterns do (% any text, _ any one
 * character); an empty or missing criterion matches all.
 */
package com.ibm.commerce.inventory.beans;

import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ItemSearchResultListDataBean implements DataBean {

    private String storeentId;
    private String languageId;
    private String partNumber;
    private String shortDescription;
    private ItemSearchResultDataBean[] itemSearchResultList = new ItemSearchResultDataBean[0];

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void populate() {
        List<ItemSearchResultDataBean> found = new ArrayList<ItemSearchResultDataBean>();
        for (String key : StandInData.keys("ItemSearchResultDataBean")) {
            ItemSearchResultDataBean item = new ItemSearchResultDataBean();
            StandInData.fill(item, key);
            if (String.valueOf(storeentId).equals(item.getStoreentId()) && like(item.getPartNumber(), partNumber)
                    && like(item.getShortDescription(), shortDescription)) {
                found.add(item);
            }
        }
        itemSearchResultList = found.toArray(new ItemSearchResultDataBean[found.size()]);
    }

    public ItemSearchResultDataBean[] getItemSearchResultList() {
        return itemSearchResultList;
    }

    private static boolean like(String value, String pattern) {
        if (pattern == null || pattern.length() == 0) {
            return true;
        }
        StringBuffer regex = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            regex.append(c == '%' ? ".*" : c == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        return value != null && value.matches(regex.toString());
    }
}
