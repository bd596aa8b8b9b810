/*
 * Stand-in for the commerce server's bean of the tools' store and language choice. The stores are
 * the keys of the stand-in data entries StoreLanguageBean.<storeId>.<property>: storeName,
 * storeType, languageIds and languageNames, defaultLanguage, and fulfillmentCenterIds and
 * fulfillmentCenterNames.
 */
package com.ibm.commerce.tools.common.ui;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class StoreLanguageBean {

    private Hashtable allStores = new Hashtable();
    private String selectedStoreId;
    private String storeType;
    private String[] languageIds = new String[0];
    private String[] languageNames = new String[0];
    private String defaultLanguage;
    private String[] fulfillmentCenterIds = new String[0];
    private String[] fulfillmentCenterNames = new String[0];

    /** Reads the stores: "SUCCEED", or the key "noStore" when there is none. */
    public String Init(CommandContext context) {
        for (String storeId : StandInData.keys("StoreLanguageBean")) {
            allStores.put(storeId, StandInData.get("StoreLanguageBean." + storeId + ".storeName"));
        }
        if (allStores.isEmpty()) {
            return "noStore";
        }
        String storeId = String.valueOf(context.getStoreId());
        setSelectedStoreId(allStores.containsKey(storeId) ? storeId : StandInData.keys("StoreLanguageBean").get(0));
        return "SUCCEED";
    }

    public String getSelectedStoreId() {
        return selectedStoreId;
    }

    /** Selects the store and reads its languages and fulfillment centers. */
    public void setSelectedStoreId(String storeId) {
        selectedStoreId = storeId;
        StandInData.fill(this, storeId);
    }

    public Hashtable getAllStores() {
        return allStores;
    }

    public String getStoreType() {
        return storeType;
    }

    /** The selected store's languages, id to name. */
    public Hashtable getLanguage() {
        Hashtable languages = new Hashtable();
        for (int i = 0; i < languageIds.length; i++) {
            languages.put(languageIds[i], languageNames[i]);
        }
        return languages;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public boolean hasFulfill() {
        return fulfillmentCenterIds.length > 0;
    }

    /** The selected store's fulfillment centers, each a Vector of its name and id. */
    public Vector getFulfill() {
        Vector centers = new Vector();
        for (int i = 0; i < fulfillmentCenterIds.length; i++) {
            Vector center = new Vector();
            center.addElement(fulfillmentCenterNames[i]);
            center.addElement(fulfillmentCenterIds[i]);
            centers.addElement(center);
        }
        return centers;
    }
}
