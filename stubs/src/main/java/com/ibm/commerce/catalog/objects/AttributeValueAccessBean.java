/*
 * Stand-in for the commerce server's access bean of an attribute value, read from the stand-in
 * data entries AttributeValueAccessBean.<attributeValueId>.<languageId>.<property>: attributeId,
 * catalogEntryId (the product that offers the value, or the item that has it), attributeValue,
 * attributeValueType, attributeValueSequence and image1.
 */
package com.ibm.commerce.catalog.objects;

import java.util.Enumeration;
import java.util.Vector;

import standin.StandInData;

public class AttributeValueAccessBean {

    private String attributeId;
    private String catalogEntryId;
    private Object attributeValue;

    public Enumeration findByCatEntryIdLanguageIdAndAttributeId(Long catalogEntryId, Integer languageId,
            Long attributeId) {
        Vector found = new Vector();
        for (String key : StandInData.keys("AttributeValueAccessBean")) {
            AttributeValueAccessBean value = new AttributeValueAccessBean();
            StandInData.fill(value, key);
            if (key.endsWith("." + languageId) && catalogEntryId.toString().equals(value.catalogEntryId)
                    && attributeId.toString().equals(value.attributeId)) {
                found.addElement(value);
            }
        }
        return found.elements();
    }

    public Object getAttributeValue() {
        return attributeValue;
    }
}
