/*
 * Stand-in for the commerce server's search of a store's items: populate() finds, among the
 * stand-in data rows ItemSearchResultDataBean.<key>.<property>, those of the store whose part
 * number and short description match the criteria. A criterion of type "1" matches the exact
 * phrase, any other type a value containing it, letter case aside; an empty criterion matches all.
 */
package com.ibm.commerce.inventory.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ItemSpecSearchResultListDataBean implements DataBean {

    private Locale locale;
    private String languageId;
    private String storeentId;
    private String shortDescription;
    private String shortDescriptionType;
    private String partNumber;
    private String partNumberType;
    private ItemSearchResultDataBean[] itemSearchResultList = new ItemSearchResultDataBean[0];

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setStoreentId(String storeentId) {
        this.storeentId = storeentId;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShortDescriptionType(String shortDescriptionType) {
        this.shortDescriptionType = shortDescriptionType;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPartNumberType(String partNumberType) {
        this.partNumberType = partNumberType;
    }

    public void populate() {
        List<ItemSearchResultDataBean> found = new ArrayList<ItemSearchResultDataBean>();
        for (String key : StandInData.keys("ItemSearchResultDataBean")) {
            ItemSearchResultDataBean item = new ItemSearchResultDataBean();
            StandInData.fill(item, key);
            if (String.valueOf(storeentId).equals(item.getStoreentId())
                    && matches(item.getPartNumber(), partNumber, partNumberType)
                    && matches(item.getShortDescription(), shortDescription, shortDescriptionType)) {
                found.add(item);
            }
        }
        itemSearchResultList = found.toArray(new ItemSearchResultDataBean[found.size()]);
    }

    public ItemSearchResultDataBean[] getItemSearchResultList() {
        return itemSearchResultList;
    }

    private static boolean matches(String value, String criterion, String type) {
        if (criterion == null || criterion.trim().length() == 0) {
            return true;
        }
        String v = value == null ? "" : value.toLowerCase();
        String c = criterion.trim().toLowerCase();
        return "1".equals(type) ? v.equals(c) : v.indexOf(c) >= 0;
    }
}
