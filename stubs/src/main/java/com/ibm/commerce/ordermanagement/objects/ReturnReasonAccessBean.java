/*
 * Stand-in for the commerce server's access bean of a return reason, read from the stand-in data
 * entries ReturnReasonAccessBean.<rtnReasonId>.<property>; the getters throw
 * ObjectNotFoundException when the data lacks the reason.
 */
package com.ibm.commerce.ordermanagement.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class ReturnReasonAccessBean {

    private String initKey_rtnReasonId;
    private boolean loaded;
    private String code;
    private String reasonType;

    public void setInitKey_rtnReasonId(String rtnReasonId) {
        initKey_rtnReasonId = rtnReasonId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, "ReturnReasonAccessBean", initKey_rtnReasonId)) {
            throw new ObjectNotFoundException("No return reason " + initKey_rtnReasonId);
        }
        loaded = true;
    }

    public String getCode() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return code;
    }

    public String getReasonType() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return reasonType;
    }

    /** The reason's description in the language. */
    public ReturnReasonDescriptionAccessBean getDescription(Integer languageId) throws ObjectNotFoundException {
        ReturnReasonDescriptionAccessBean description = new ReturnReasonDescriptionAccessBean();
        description.setInitKey_rtnReasonId(initKey_rtnReasonId);
        description.setInitKey_languageId(String.valueOf(languageId));
        description.refreshCopyHelper();
        return description;
    }
}
