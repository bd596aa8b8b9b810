/*
 * Stand-in for the commerce server's tools list bean of the products a customer can order: the
 * stand-in data entries ProductListData.<catentryId>.<property> whose name and part number hold
 * the searched texts (in any letter case), ordered by name where asked. For a shopper, each row
 * keeps only the trading agreements among the shopper's contracts (the stand-in data entry
 * UserRegistrationDataBean.<shopperId>.contracts), and a row with none of them is left out.
 */
package com.ibm.commerce.tools.optools.order.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import standin.StandInData;

public class ProductListBean extends SmartDataBeanImpl {

    private String nameLike;
    private String skuLike;
    private String orderBy;
    private String shopperId;
    private String currency;
    private List<ProductListData> list = new ArrayList<ProductListData>();

    public void setNameLike(String nameLike) {
        this.nameLike = nameLike;
    }

    public void setSKULike(String skuLike) {
        this.skuLike = skuLike;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setShopperId(String shopperId) {
        this.shopperId = shopperId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void populate() {
        for (String key : StandInData.keys("ProductListData")) {
            ProductListData row = new ProductListData();
            StandInData.fill(row, key);
            row.catentryId = key;
            row.currency = currency;
            if (holds(row.name, nameLike) && holds(row.partNumber, skuLike) && offered(row)) {
                list.add(row);
            }
        }
        if ("name".equals(orderBy)) {
            Collections.sort(list, new Comparator<ProductListData>() {
                public int compare(ProductListData a, ProductListData b) {
                    return String.valueOf(a.name).compareTo(String.valueOf(b.name));
                }
            });
        }
    }

    /** Narrows the row's trading agreements to the shopper's contracts; false when none is left. */
    private boolean offered(ProductListData row) {
        if (shopperId == null || shopperId.length() == 0) {
            return true;
        }
        List<String> contracts =
                Arrays.asList(StandInData.list("UserRegistrationDataBean." + shopperId + ".contracts"));
        List<Long> ids = new ArrayList<Long>();
        List<BigDecimal> prices = new ArrayList<BigDecimal>();
        for (int i = 0; row.tradingIds != null && i < row.tradingIds.length; i++) {
            if (contracts.contains(String.valueOf(row.tradingIds[i]))) {
                ids.add(row.tradingIds[i]);
                prices.add(row.tradingUnitPrices[i]);
            }
        }
        row.tradingIds = ids.toArray(new Long[ids.size()]);
        row.tradingUnitPrices = prices.toArray(new BigDecimal[prices.size()]);
        return !ids.isEmpty();
    }

    private static boolean holds(String value, String searched) {
        return searched == null || searched.length() == 0
                || value != null && value.toLowerCase().contains(searched.toLowerCase());
    }

    public int getListSize() {
        return list.size();
    }

    public ProductListData getProductListData(int index) {
        return list.get(index);
    }
}
