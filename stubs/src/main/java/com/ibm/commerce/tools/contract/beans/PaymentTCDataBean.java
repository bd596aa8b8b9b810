/*
 * Stand-in for the commerce server's contract tools bean of the payment terms of an account or
 * contract, read from the stand-in data entries PaymentTCDataBean.<accountOrContractId>.<property>,
 * parallel lists with one item a payment method: policyName, displayName, referenceNumber, the
 * billing address's addrNickName, addrMemberID, addrMemberDN and addrMemberDNType, the policy's
 * store's storeMemberId, storeMemberDN, storeMemberDNType and storeIdentity, and attrs, each item
 * the method's attributes name=value joined by |.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.Hashtable;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PaymentTCDataBean implements DataBean {

    private Long id;
    private Integer languageId;
    private String[] policyName = new String[0];
    private String[] displayName = new String[0];
    private String[] referenceNumber = new String[0];
    private String[] addrNickName = new String[0];
    private String[] addrMemberID = new String[0];
    private String[] addrMemberDN = new String[0];
    private String[] addrMemberDNType = new String[0];
    private String[] storeMemberId = new String[0];
    private String[] storeMemberDN = new String[0];
    private String[] storeMemberDNType = new String[0];
    private String[] storeIdentity = new String[0];
    private String[] attrs = new String[0];

    public PaymentTCDataBean(Long id, Integer languageId) {
        this.id = id;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(id));
    }

    public String[] getPolicyName() {
        return policyName;
    }

    public String[] getDisplayName() {
        return displayName;
    }

    public String[] getReferenceNumber() {
        return referenceNumber;
    }

    public String[] getAddrNickName() {
        return addrNickName;
    }

    public String[] getAddrMemberID() {
        return addrMemberID;
    }

    public String[] getAddrMemberDN() {
        return addrMemberDN;
    }

    public String[] getAddrMemberDNType() {
        return addrMemberDNType;
    }

    public String[] getStoreMemberId() {
        return storeMemberId;
    }

    public String[] getStoreMemberDN() {
        return storeMemberDN;
    }

    public String[] getStoreMemberDNType() {
        return storeMemberDNType;
    }

    public String[] getStoreIdentity() {
        return storeIdentity;
    }

    /** Each method's attributes, name to value. */
    public Hashtable[] getAttrs() {
        Hashtable[] tables = new Hashtable[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            tables[i] = new Hashtable();
            for (String pair : attrs[i].split("\\|")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    tables[i].put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return tables;
    }
}
