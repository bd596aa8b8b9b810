/*
 * Stand-in for the commerce server's data bean of an attribute in every language it has, each
 * with the values its product offers, sorted by sequence. A language's locale name is the
 * stand-in data entry ProductAttributeForAllLanguagesDataBean.<languageId>.languageLocaleName.
 */
package com.ibm.commerce.tools.catalog.beans;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ProductAttributeForAllLanguagesDataBean implements DataBean {

    private Long attributeId;
    private Hashtable attributeForAllLanguages = new Hashtable();

    public void setAttributeId(Long attributeId) {
        this.attributeId = attributeId;
    }

    public String getLanguageLocaleName(Integer languageId) {
        return StandInData.get("ProductAttributeForAllLanguagesDataBean." + languageId + ".languageLocaleName");
    }

    public void populate() {
        for (String key : StandInData.keys("AttributeDataBean")) {
            if (!key.startsWith(attributeId + ".")) {
                continue;
            }
            ProductAttribute attribute = new ProductAttribute();
            attribute.attributeId = attributeId;
            attribute.languageId = Integer.valueOf(key.substring(key.indexOf('.') + 1));
            StandInData.fill(attribute, "AttributeDataBean", key);
            attribute.attributeValues = values(attribute);
            attributeForAllLanguages.put(attribute.languageId, attribute);
        }
    }

    private ProductAttributeValue[] values(ProductAttribute attribute) {
        Vector<ProductAttributeValue> found = new Vector<ProductAttributeValue>();
        for (String key : StandInData.keys("AttributeValueAccessBean")) {
            if (!key.endsWith("." + attribute.languageId)) {
                continue;
            }
            ProductAttributeValue value = new ProductAttributeValue();
            value.attributeValueId = Long.valueOf(key.substring(0, key.indexOf('.')));
            StandInData.fill(value, "AttributeValueAccessBean", key);
            if (attributeId.toString().equals(value.attributeId)
                    && String.valueOf(attribute.catalogEntryId).equals(value.catalogEntryId)) {
                found.add(value);
            }
        }
        Collections.sort(found, new Comparator<ProductAttributeValue>() {
            public int compare(ProductAttributeValue a, ProductAttributeValue b) {
                return Double.compare(a.attributeValueSequence == null ? 0 : a.attributeValueSequence.doubleValue(),
                        b.attributeValueSequence == null ? 0 : b.attributeValueSequence.doubleValue());
            }
        });
        return found.toArray(new ProductAttributeValue[0]);
    }

    /** The attribute in each language, under the language id. */
    public Hashtable getAttributeForAllLanguages() {
        return attributeForAllLanguages;
    }
}
