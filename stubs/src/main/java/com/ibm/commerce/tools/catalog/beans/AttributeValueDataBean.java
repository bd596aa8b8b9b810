/*
 * Stand-in for the commerce server's data bean of an attribute value in one language (the
 * request's, unless set), read from the stand-in data entries
 * AttributeValueAccessBean.<attributeValueId>.<languageId>.<property>.
 */
package com.ibm.commerce.tools.catalog.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class AttributeValueDataBean implements DataBean {

    Long attributeValueId;
    Integer languageId;
    String attributeId;
    String catalogEntryId;
    String attributeValue;
    String attributeValueType;
    Double attributeValueSequence;
    String image1;

    public void setAttributeValueId(Long attributeValueId) {
        this.attributeValueId = attributeValueId;
    }

    public void setCommandContext(CommandContext commandContext) {
        if (languageId == null) {
            languageId = commandContext.getLanguageId();
        }
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "AttributeValueAccessBean", attributeValueId + "." + languageId)) {
            throw new ObjectNotFoundException("No attribute value " + attributeValueId + " in language " + languageId);
        }
    }

    public Long getAttributeValueId() {
        return attributeValueId;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getAttributeValueType() {
        return attributeValueType;
    }

    public Double getAttributeValueSequence() {
        return attributeValueSequence;
    }

    public String getImage1() {
        return image1;
    }
}
