/*
 * Stand-in for the commerce server's data bean of a return (RMA) item, read from the stand-in data
 * entries RMAItemDataBean.<rmaItemId>.<property>.
 */
package com.ibm.commerce.ordermanagement.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class RMAItemDataBean implements DataBean {

    private String rmaItemId;
    private String rmaId;
    private String comments;
    private String memberId;

    public void setRmaItemId(String rmaItemId) {
        this.rmaItemId = rmaItemId;
    }

    public void populate() throws ObjectNotFoundException {
        if (!StandInData.fill(this, rmaItemId)) {
            throw new ObjectNotFoundException("No return item " + rmaItemId);
        }
    }

    /** The return the item belongs to. */
    public String getRmaId() {
        return rmaId;
    }

    public String getComments() {
        return comments;
    }

    /** The customer returning the item. */
    public String getMemberId() {
        return memberId;
    }
}
