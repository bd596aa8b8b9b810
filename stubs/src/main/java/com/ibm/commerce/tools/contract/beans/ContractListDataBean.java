/*
 * Stand-in for the commerce server's contract tools list of an account's contracts (see
 * ContractDataBean; account -1 lists every contract) in a state (a state number; any other value
 * lists every state), ordered by name, description, startdate, enddate, state or version.
 */
package com.ibm.commerce.tools.contract.beans;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class ContractListDataBean implements DataBean {

    private Long accountId;
    private String orderBy;
    private String state;
    private ContractDataBean[] contractList = new ContractDataBean[0];

    public ContractListDataBean(Long accountId, String orderBy, String state) {
        this.accountId = accountId;
        this.orderBy = orderBy;
        this.state = state;
    }

    public void populate() {
        List<ContractDataBean> contracts = new ArrayList<ContractDataBean>();
        for (String key : StandInData.keys("ContractDataBean")) {
            ContractDataBean contract = new ContractDataBean(Long.valueOf(key), null);
            contract.populate();
            if ((accountId.longValue() == -1 || accountId.equals(contract.getAccountId()))
                    && (state == null || !state.matches("-?\\d+") || state.equals(contract.getContractState()))) {
                contracts.add(contract);
            }
        }
        contracts.sort(Comparator.comparing(this::sortKey, Comparator.nullsLast(Comparator.naturalOrder())));
        contractList = contracts.toArray(new ContractDataBean[0]);
    }

    private Comparable sortKey(ContractDataBean contract) {
        if ("description".equals(orderBy)) {
            return contract.getContractTitle();
        } else if ("startdate".equals(orderBy)) {
            return contract.getStartDate();
        } else if ("enddate".equals(orderBy)) {
            return contract.getEndDate();
        } else if ("state".equals(orderBy)) {
            return contract.getContractState();
        } else if ("version".equals(orderBy)) {
            return contract.getMajorVersionNumber() + "." + contract.getMinorVersionNumber();
        }
        return contract.getContractName();
    }

    public ContractDataBean[] getContractList() {
        return contractList;
    }
}
