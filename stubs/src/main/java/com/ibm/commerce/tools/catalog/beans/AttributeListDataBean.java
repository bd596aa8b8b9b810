/*
 * Stand-in for the commerce server's data bean of the attributes of the request's product
 * (productrfnbr) in one language (the request's, unless set), sorted by orderby: ATTRIBUTE.NAME,
 * ATTRIBUTE.DESCRIPTION, else the sequence.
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

public class AttributeListDataBean implements DataBean {

    private Integer languageId;
    private TypedProperty requestProperties = new TypedProperty();
    private AttributeDataBean[] attributeList = new AttributeDataBean[0];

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
        String productId = requestProperties.getString("productrfnbr", null);
        List<AttributeDataBean> found = new Vector<AttributeDataBean>();
        for (String key : StandInData.keys("AttributeDataBean")) {
            if (!key.endsWith("." + languageId)) {
                continue;
            }
            AttributeDataBean attribute = new AttributeDataBean();
            attribute.attributeId = Long.valueOf(key.substring(0, key.indexOf('.')));
            attribute.languageId = languageId;
            StandInData.fill(attribute, key);
            if (productId == null || productId.equals(attribute.catalogEntryId)) {
                found.add(attribute);
            }
        }
        final String orderBy = requestProperties.getString("orderby", null);
        Collections.sort(found, new Comparator<AttributeDataBean>() {
            public int compare(AttributeDataBean a, AttributeDataBean b) {
                if ("ATTRIBUTE.NAME".equals(orderBy)) {
                    return String.valueOf(a.attributeName).compareTo(String.valueOf(b.attributeName));
                }
                if ("ATTRIBUTE.DESCRIPTION".equals(orderBy)) {
                    return String.valueOf(a.attributeDescription).compareTo(String.valueOf(b.attributeDescription));
                }
                return Double.compare(a.attributeSequence == null ? 0 : a.attributeSequence.doubleValue(),
                        b.attributeSequence == null ? 0 : b.attributeSequence.doubleValue());
            }
        });
        attributeList = found.toArray(new AttributeDataBean[0]);
    }

    public AttributeDataBean[] getAttributeList() {
        return attributeList;
    }
}
