/*
 * Stand-in for the commerce server's data bean of a user's client certificate: the access bean's
 * values.
 */
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.user.objects.CertificateX509AccessBean;

public class CertificateX509DataBean extends CertificateX509AccessBean implements DataBean {
}
