/*
 * Stand-in for the commerce server's access bean of a return reason's description in a language,
 * read from the stand-in data entries
 * ReturnReasonDescriptionAccessBean.<rtnReasonId>.<languageId>.<property>; refreshCopyHelper()
 * throws ObjectNotFoundException when the data lacks it.
 */
package com.ibm.commerce.ordermanagement.objects;

import javax.ejb.ObjectNotFoundException;

import standin.StandInData;

public class ReturnReasonDescriptionAccessBean {

    private String initKey_rtnReasonId;
    private String initKey_languageId;
    private boolean loaded;
    private String description;

    public void setInitKey_rtnReasonId(String rtnReasonId) {
        initKey_rtnReasonId = rtnReasonId;
        loaded = false;
    }

    public void setInitKey_languageId(String languageId) {
        initKey_languageId = languageId;
        loaded = false;
    }

    public void refreshCopyHelper() throws ObjectNotFoundException {
        if (!StandInData.fill(this, initKey_rtnReasonId + "." + initKey_languageId)) {
            throw new ObjectNotFoundException("No description of return reason " + initKey_rtnReasonId
                    + " in language " + initKey_languageId);
        }
        loaded = true;
    }

    public String getDescription() throws ObjectNotFoundException {
        if (!loaded) {
            refreshCopyHelper();
        }
        return description;
    }
}
