/*
 * Stand-in for the commerce server's data bean of a fulfillment center, read from the stand-in
 * data entries FulfillmentCenterDataBean.<fulfillmentCenterId>.<property>.
 */
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class FulfillmentCenterDataBean implements DataBean {

    private CommandContext commandContext;
    private String dataBeanKeyFulfillmentCenterId;
    private String name;
    private String memberId;

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void setDataBeanKeyFulfillmentCenterId(String dataBeanKeyFulfillmentCenterId) {
        this.dataBeanKeyFulfillmentCenterId = dataBeanKeyFulfillmentCenterId;
    }

    /**
     * A missing center throws nothing here and leaves name and memberId unset, while the commerce
     * server's populate fails instead.
     */
    public void populate() {
        StandInData.fill(this, dataBeanKeyFulfillmentCenterId);
    }

    public String getName() {
        return name;
    }

    public String getMemberId() {
        return memberId;
    }
}
