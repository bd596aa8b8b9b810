/*
 * Stand-in for the commerce server's catalog tools bean of an attribute value in one language,
 * read from the stand-in data entries
 * AttributeValueAccessBean.<attributeValueId>.<languageId>.<property>.
 */
package com.ibm.commerce.tools.catalog.beans;

public class ProductAttributeValue {

    Long attributeValueId;
    String attributeId;
    String catalogEntryId;
    String attributeValue;
    Double attributeValueSequence;
    String image1;

    public Long getAttributeValueId() {
        return attributeValueId;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public Double getDisplaySequence() {
        return attributeValueSequence;
    }

    public String getImage1() {
        return image1;
    }
}
