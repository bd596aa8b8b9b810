/*
 * Stand-in for the commerce server's data bean of a product's attribute in one language (the
 * request's, unless set), read from the stand-in data entries
 * AttributeDataBean.<attributeId>.<languageId>.<property>: attributeName, attributeDescription,
 * attributeType, attributeSequence and catalogEntryId (the product it describes).
 */
package com.ibm.commerce.tools.catalog.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class AttributeDataBean implements DataBean {

    Long attributeId;
    Integer languageId;
    String attributeName;
    String attributeDescription;
    String attributeType;
    Double attributeSequence;
    String catalogEntryId;

    public void setAttributeId(Long attributeId) {
        this.attributeId = attributeId;
    }

    public void setCommandContext(CommandContext commandContext) {
        if (languageId == null) {
            languageId = commandContext.getLanguageId();
        }
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, attributeId + "." + languageId)) {
            throw new ObjectNotFoundException("No attribute " + attributeId + " in language " + languageId);
        }
    }

    public Long getAttributeId() {
        return attributeId;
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

    public Double getAttributeSequence() {
        return attributeSequence;
    }
}
