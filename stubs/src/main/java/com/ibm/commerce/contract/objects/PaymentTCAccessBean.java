/*
 * Stand-in for the commerce server's access bean of a contract's payment term, read from the
 * stand-in data entries PaymentTCAccessBean.<referenceNumber>.<property>.
 */
package com.ibm.commerce.contract.objects;

public class PaymentTCAccessBean {

    protected String referenceNumber;
    protected String nickName;
    protected String memberId;

    public void setInitKey_referenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberId() {
        return memberId;
    }
}
