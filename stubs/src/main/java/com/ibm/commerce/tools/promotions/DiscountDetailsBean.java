/*
 * Stand-in for the commerce server's data bean of the details of the discount named by the request
 * parameter calcodeId, filled from the stand-in data entries DiscountDetailsBean.<calcodeId>.
 * <property>. A discount the data lacks throws ObjectNotFoundException. A discount without start
 * and end dates is always in effect; one without member groups is for all shoppers.
 */
package com.ibm.commerce.tools.promotions;

import java.util.Vector;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class DiscountDetailsBean {

    private TypedProperty requestProperties;
    private String code;
    private String adminDescription;
    private String description;
    private String currency;
    private String discType;
    private String discSubType;
    private String rangeType;
    private String groupBy;
    private boolean importedDiscount;
    private String startDate;
    private String endDate;
    private Vector memberGroupVector = new Vector();
    private Vector memberGroupNameVector = new Vector();
    private Vector rangeStartVector = new Vector();
    private Vector discountValueVector = new Vector();

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() throws ObjectNotFoundException {
        String calcodeId = requestProperties.getString("calcodeId", null);
        if (calcodeId == null || !StandInData.fill(this, calcodeId)) {
            throw new ObjectNotFoundException("No discount " + calcodeId);
        }
    }

    public String getCode() {
        return code;
    }

    public String getAdminDescription() {
        return adminDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscType() {
        return discType;
    }

    public String getDiscSubType() {
        return discSubType;
    }

    public String getRangeType() {
        return rangeType;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public boolean isImportedDiscount() {
        return importedDiscount;
    }

    public boolean isAlwaysInEffect() {
        return startDate == null && endDate == null;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isAllShoppers() {
        return memberGroupVector.isEmpty();
    }

    public Vector getMemberGroupVector() {
        return memberGroupVector;
    }

    public Vector getMemberGroupNameVector() {
        return memberGroupNameVector;
    }

    public Vector getRangeStartVector() {
        return rangeStartVector;
    }

    public Vector getDiscountValueVector() {
        return discountValueVector;
    }
}
