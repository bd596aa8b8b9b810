/*
 * Stand-in for the commerce server's data bean of the values of an attribute (the request's
 * attributeId, unless set) in one language (the request's, unless set): those the request's
 * product (productrfnbr) offers when it names one, sorted by orderby: ATTRVALUE.VALUE, else the
 * sequence.
 */
package com.ibm.commerce.tools.catalog.beans;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;

import standin.StandInData;

public class AttributeValueListDataBean implements DataBean {

    private Long attributeId;
    private Integer languageId;
    private TypedProperty requestProperties = new TypedProperty();
    private AttributeValueDataBean[] attributeValueList = new AttributeValueDataBean[0];

    public void setAttributeId(Long attributeId) {
        this.attributeId = attributeId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public void setCommandContext(CommandContext commandContext) {
        if (languageId == null) {
            languageId = commandContext.getLanguageId();
        }
    }

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    public void populate() {
        String attribute = attributeId != null ? attributeId.toString() : requestProperties.getString("attributeId", null);
        String productId = requestProperties.getString("productrfnbr", null);
        List<AttributeValueDataBean> found = new Vector<AttributeValueDataBean>();
        for (String key : StandInData.keys("AttributeValueAccessBean")) {
            if (!key.endsWith("." + languageId)) {
                continue;
            }
            AttributeValueDataBean value = new AttributeValueDataBean();
            value.attributeValueId = Long.valueOf(key.substring(0, key.indexOf('.')));
            value.languageId = languageId;
            StandInData.fill(value, "AttributeValueAccessBean", key);
            if (value.attributeId != null && value.attributeId.equals(attribute)
                    && (productId == null || productId.equals(value.catalogEntryId))) {
                found.add(value);
            }
        }
        final boolean byValue = "ATTRVALUE.VALUE".equals(requestProperties.getString("orderby", null));
        Collections.sort(found, new Comparator<AttributeValueDataBean>() {
            public int compare(AttributeValueDataBean a, AttributeValueDataBean b) {
                if (byValue) {
                    return String.valueOf(a.attributeValue).compareTo(String.valueOf(b.attributeValue));
                }
                return Double.compare(a.attributeValueSequence == null ? 0 : a.attributeValueSequence.doubleValue(),
                        b.attributeValueSequence == null ? 0 : b.attributeValueSequence.doubleValue());
            }
        });
        attributeValueList = found.toArray(new AttributeValueDataBean[0]);
    }

    public AttributeValueDataBean[] getAttributeValueList() {
        return attributeValueList;
    }

    /** The values' texts, in the list's order. */
    public String[] getAttributeValues() {
        String[] values = new String[attributeValueList.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = attributeValueList[i].attributeValue;
        }
        return values;
    }
}
