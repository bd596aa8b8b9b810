/*
 * Stand-in for the commerce server's data bean of a return reason: its access bean, activated by
 * the reason's id.
 */
package com.ibm.commerce.ordermanagement.beans;

import javax.ejb.ObjectNotFoundException;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.ordermanagement.objects.ReturnReasonAccessBean;

public class ReturnReasonDataBean extends ReturnReasonAccessBean implements DataBean {

    public void setDataBeanKeyRtnReasonId(String rtnReasonId) {
        setInitKey_rtnReasonId(rtnReasonId);
    }

    public void populate() throws ObjectNotFoundException {
        refreshCopyHelper();
    }
}
