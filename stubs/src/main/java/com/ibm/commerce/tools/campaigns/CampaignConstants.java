/*
 * Stand-in for the commerce server's campaign constants: the choices the campaign pages offer, each
 * the suffix of its label's key in campaigns.campaignsRB. The sell types of initiatives come from
 * the stand-in data entry CampaignConstants.sellTypeArray.
 */
package com.ibm.commerce.tools.campaigns;

import java.sql.Timestamp;

import standin.StandInData;

public class CampaignConstants {

    /** The comparisons of a product attribute with a value. */
    public static final String[] operatorArray = {"lessthan", "greaterthan", "equalto"};

    public static final String[] sellTypeArray = StandInData.list("CampaignConstants.sellTypeArray");

    /** The store commands a collateral's URL can call. */
    public static final String[] collateralUrlArray = {"ProductDisplay", "CategoryDisplay", "OrderItemAdd",
        "OrderItemDisplay", "InterestItemAdd", "InterestItemDisplay", "AcceptCouponFromBA"};

    /** The customer behaviours that trigger an initiative. */
    public static final String[] whenArray = {"ShoppingCartContains", "ShoppingCartDoesNotContain",
        "PurchaseHistoryContains", "PurchaseHistoryDoesNotContain", "ShopCartTotalGreaterThan",
        "ShopCartTotalLessThan", "ShopCartTotalEqualTo", "BrowsingProduct"};

    /** The end of a schedule that never expires. */
    public static final Timestamp TIMESTAMP_END_OF_TIME = Timestamp.valueOf("9999-12-31 23:59:59");
}
