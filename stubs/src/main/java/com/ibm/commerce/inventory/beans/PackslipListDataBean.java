/*
 * Stand-in for the commerce server's list bean of a pick batch's pack slips: the stand-in data
 * entry PackslipListDataBean.<pickBatchId>.packslipList holds the keys of the PackslipDataBean
 * rows.
 */
package com.ibm.commerce.inventory.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class PackslipListDataBean implements DataBean {

    private String pickBatchId;
    private PackslipDataBean[] packslipList = new PackslipDataBean[0];

    public void setPickBatchId(String pickBatchId) {
        this.pickBatchId = pickBatchId;
    }

    public void populate() {
        StandInData.fill(this, pickBatchId);
    }

    public PackslipDataBean[] getPackslipList() {
        return packslipList;
    }
}
