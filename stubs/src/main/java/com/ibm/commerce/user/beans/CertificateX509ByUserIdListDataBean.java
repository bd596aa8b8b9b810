/*
 * Stand-in for the commerce server's data bean of a user's client certificates: those of the
 * stand-in data entries CertificateX509AccessBean.<certificateId>.<property> whose userId it is,
 * in key order.
 */
package com.ibm.commerce.user.beans;

import java.util.Vector;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class CertificateX509ByUserIdListDataBean implements DataBean {

    private String userId;
    private CertificateX509DataBean[] certificates;

    public void setDataBeanKeyUserId(String userId) {
        this.userId = userId;
    }

    public void populate() {
        Vector found = new Vector();
        for (String key : StandInData.keys("CertificateX509AccessBean")) {
            if (String.valueOf(userId).equals(StandInData.get("CertificateX509AccessBean." + key + ".userId"))) {
                CertificateX509DataBean certificate = new CertificateX509DataBean();
                StandInData.fill(certificate, "CertificateX509AccessBean", key);
                found.addElement(certificate);
            }
        }
        certificates = (CertificateX509DataBean[]) found.toArray(new CertificateX509DataBean[found.size()]);
    }

    public CertificateX509DataBean[] getCertificateX509ByUserIdList() {
        return certificates;
    }
}
