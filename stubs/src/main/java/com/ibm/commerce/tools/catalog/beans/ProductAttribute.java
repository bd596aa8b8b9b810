/*
 * Stand-in for the commerce server's catalog tools bean of a product's attribute in one language
 * with its values, read from the stand-in data entries
 * AttributeDataBean.<attributeId>.<languageId>.<property>.
 */
package com.ibm.commerce.tools.catalog.beans;

public class ProductAttribute {

    Long attributeId;
    Integer languageId;
    String attributeName;
    String attributeDescription;
    String attributeType;
    String catalogEntryId;
    ProductAttributeValue[] attributeValues = new ProductAttributeValue[0];

    public Long getAttributeId() {
        return attributeId;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeDescription() {
        return attributeDescription;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public ProductAttributeValue[] getAttributeValues() {
        return attributeValues;
    }
}
