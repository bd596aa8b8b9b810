/*
 * Stand-in for the commerce server's access bean of a user's client certificate, read from the
 * stand-in data entries CertificateX509AccessBean.<certificateId>.<property>: userId and status
 * (V valid, E expired, R revoked).
 */
package com.ibm.commerce.user.objects;

public class CertificateX509AccessBean {

    protected String status;

    public String getStatus() {
        return status;
    }
}
