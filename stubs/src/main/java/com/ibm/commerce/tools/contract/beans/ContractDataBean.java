/*
 * Stand-in for the commerce server's data bean of a contract, read from the stand-in data entries
 * ContractDataBean.<contractId>.<property>.
 */
package com.ibm.commerce.tools.contract.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ContractDataBean implements DataBean {

    private Long contractId;
    private Integer languageId;
    private String contractName;

    public ContractDataBean(Long contractId, Integer languageId) {
        this.contractId = contractId;
        this.languageId = languageId;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(contractId));
    }

    public String getContractName() {
        return contractName;
    }
}
