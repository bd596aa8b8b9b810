/*
 * Stand-in for the commerce server's data bean of a fulfillment center's description in a
 * language, read from the stand-in data entries
 * FulfillmentCenterDescriptionDataBean.<fulfillmentCenterId>.<languageId>.<property>. populate()
 * throws ObjectNotFoundException when the data has no description in that language.
 */
package com.ibm.commerce.fulfillment.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class FulfillmentCenterDescriptionDataBean implements DataBean {

    private CommandContext commandContext;
    private String dataBeanKeyFulfillmentCenterId;
    private String dataBeanKeyLanguageId;
    private String displayName;
    private String description;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void setDataBeanKeyFulfillmentCenterId(String dataBeanKeyFulfillmentCenterId) {
        this.dataBeanKeyFulfillmentCenterId = dataBeanKeyFulfillmentCenterId;
    }

    public void setDataBeanKeyLanguageId(String dataBeanKeyLanguageId) {
        this.dataBeanKeyLanguageId = dataBeanKeyLanguageId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, dataBeanKeyFulfillmentCenterId + "." + dataBeanKeyLanguageId)) {
            throw new ObjectNotFoundException("No description of fulfillment center "
                    + dataBeanKeyFulfillmentCenterId + " in language " + dataBeanKeyLanguageId);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }
}
