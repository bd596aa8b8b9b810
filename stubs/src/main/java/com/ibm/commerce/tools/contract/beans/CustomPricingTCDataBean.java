/*
 * Stand-in for the commerce server's contract tools bean of the custom price lists of a contract,
 * read from the stand-in data entries CustomPricingTCDataBean.<contractId>.<property>: the
 * customPricingReferenceNumber and parallel lists. Per price list: priceListName,
 * priceListDescription, priceListPrecedence, priceListReferenceNumber, priceListType and its
 * owner's priceListMemberType, priceListMemberDN, priceListMemberGroupName, priceListMemberGroupType
 * and priceListMemberGroupDN. Per offer: priceListId (the index of its price list), offerSkuNumber,
 * offerPublished, offerQuantityUnit and its owner's offerMemberType, offerMemberDN,
 * offerMemberGroupName, offerMemberGroupType and offerMemberGroupDN. Per price: offerId (the index
 * of its offer), offerPriceCurrency and offerPriceValue.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class CustomPricingTCDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private String customPricingReferenceNumber;
    private String[] priceListName = new String[0];
    private String[] priceListDescription = new String[0];
    private String[] priceListPrecedence = new String[0];
    private String[] priceListReferenceNumber = new String[0];
    private String[] priceListType = new String[0];
    private String[] priceListMemberType = new String[0];
    private String[] priceListMemberDN = new String[0];
    private String[] priceListMemberGroupName = new String[0];
    private String[] priceListMemberGroupType = new String[0];
    private String[] priceListMemberGroupDN = new String[0];
    private String[] priceListId = new String[0];
    private String[] offerSkuNumber = new String[0];
    private String[] offerPublished = new String[0];
    private String[] offerQuantityUnit = new String[0];
    private String[] offerMemberType = new String[0];
    private String[] offerMemberDN = new String[0];
    private String[] offerMemberGroupName = new String[0];
    private String[] offerMemberGroupType = new String[0];
    private String[] offerMemberGroupDN = new String[0];
    private String[] offerId = new String[0];
    private String[] offerPriceCurrency = new String[0];
    private String[] offerPriceValue = new String[0];

    public CustomPricingTCDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public String getCustomPricingReferenceNumber() {
        return customPricingReferenceNumber;
    }

    public String[] getPriceListName() {
        return priceListName;
    }

    public String[] getPriceListDescription() {
        return priceListDescription;
    }

    public String[] getPriceListPrecedence() {
        return priceListPrecedence;
    }

    public String[] getPriceListReferenceNumber() {
        return priceListReferenceNumber;
    }

    public String[] getPriceListType() {
        return priceListType;
    }

    public String[] getPriceListMemberType() {
        return priceListMemberType;
    }

    public String[] getPriceListMemberDN() {
        return priceListMemberDN;
    }

    public String[] getPriceListMemberGroupName() {
        return priceListMemberGroupName;
    }

    public String[] getPriceListMemberGroupType() {
        return priceListMemberGroupType;
    }

    public String[] getPriceListMemberGroupDN() {
        return priceListMemberGroupDN;
    }

    public String[] getPriceListId() {
        return priceListId;
    }

    public String[] getOfferSkuNumber() {
        return offerSkuNumber;
    }

    public String[] getOfferPublished() {
        return offerPublished;
    }

    public String[] getOfferQuantityUnit() {
        return offerQuantityUnit;
    }

    public String[] getOfferMemberType() {
        return offerMemberType;
    }

    public String[] getOfferMemberDN() {
        return offerMemberDN;
    }

    public String[] getOfferMemberGroupName() {
        return offerMemberGroupName;
    }

    public String[] getOfferMemberGroupType() {
        return offerMemberGroupType;
    }

    public String[] getOfferMemberGroupDN() {
        return offerMemberGroupDN;
    }

    public String[] getOfferId() {
        return offerId;
    }

    public String[] getOfferPriceCurrency() {
        return offerPriceCurrency;
    }

    public String[] getOfferPriceValue() {
        return offerPriceValue;
    }
}
