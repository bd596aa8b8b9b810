/*
 * Stand-in for the commerce server's data bean of a pick batch's pick ticket. parsePickSlipXml()
 * gives the ticket's details, read from the stand-in data entries
 * PickTicketDetailDataBean.<pickBatchId>.<property>, or null when the data has no ticket for the
 * batch.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PickTicketDataBean implements DataBean {

    private String dataBeanKeyPickBatchId;

    public void setDataBeanKeyPickBatchId(String dataBeanKeyPickBatchId) {
        this.dataBeanKeyPickBatchId = dataBeanKeyPickBatchId;
    }

    public PickTicketDetailDataBean parsePickSlipXml() {
        PickTicketDetailDataBean detail = new PickTicketDetailDataBean();
        return StandInData.fill(detail, dataBeanKeyPickBatchId) ? detail : null;
    }
}
