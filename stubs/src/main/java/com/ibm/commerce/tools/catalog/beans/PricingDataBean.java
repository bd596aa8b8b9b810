/*
 * Stand-in for the commerce server's data bean of a catalog entry's prices: the entry named by
 * the request's refNum, its part number (CatalogEntryAccessBean.<refNum>.partNumber) and name in
 * the request's language (CatalogEntryDescriptionAccessBean.<refNum>.<languageId>.name), its price
 * ranges (RangePricing.<refNum>.<range>.*, in the order of their keys), the store's currencies
 * (PricingDataBean.<storeId>.storeCurrencies) and the request's currency as the preferred one.
 */
package com.ibm.commerce.tools.catalog.beans;

import java.util.List;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.catalog.util.RangePricing;

import standin.StandInData;

public class PricingDataBean implements DataBean {

    private CommandContext commandContext;
    private String refNum;
    private String productName;
    private String productSKU;
    private String[] storeCurrencies = new String[0];
    private RangePricing[] priceRanges = new RangePricing[0];

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void setRequestProperties(TypedProperty requestProperties) {
        refNum = requestProperties.getString("refNum", null);
    }

    public void populate() throws ObjectNotFoundException {
        storeCurrencies = StandInData.list("PricingDataBean." + commandContext.getStoreId() + ".storeCurrencies");
        if (refNum == null) {
            return;
        }
        if (!StandInData.exists("CatalogEntryAccessBean", refNum)) {
            throw new ObjectNotFoundException("No catalog entry " + refNum);
        }
        productSKU = StandInData.get("CatalogEntryAccessBean." + refNum + ".partNumber");
        productName = StandInData.get("CatalogEntryDescriptionAccessBean." + refNum + "."
                + commandContext.getLanguageId() + ".name");
        List<RangePricing> ranges = new Vector<RangePricing>();
        for (String key : StandInData.keys("RangePricing")) {
            if (key.startsWith(refNum + ".")) {
                RangePricing range = new RangePricing();
                StandInData.fill(range, key);
                ranges.add(range);
            }
        }
        priceRanges = ranges.toArray(new RangePricing[0]);
    }

    public String getRefNum() {
        return refNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public String[] getStoreCurrencies() {
        return storeCurrencies;
    }

    public String getPreferredCurrency() {
        return commandContext.getCurrency();
    }

    public RangePricing[] getPriceRanges() {
        return priceRanges;
    }
}
