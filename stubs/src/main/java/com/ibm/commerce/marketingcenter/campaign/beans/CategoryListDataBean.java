/*
 * Stand-in for the commerce server's list data bean of the categories: of the rows that the
 * stand-in data entry CategoryListDataBean.categories names, those from index begin up to (not
 * including) index end, and the count of all.
 */
package com.ibm.commerce.marketingcenter.campaign.beans;

import com.ibm.commerce.beans.DataBean;

import standin.StandInData;

public class CategoryListDataBean implements DataBean {

    private String indexBegin;
    private String indexEnd;
    private CategoryListResultsDataBean[] categories = new CategoryListResultsDataBean[0];
    private CategoryListResultsDataBean[] returnList;

    public void setIndexBegin(String indexBegin) {
        this.indexBegin = indexBegin;
    }

    public void setIndexEnd(String indexEnd) {
        this.indexEnd = indexEnd;
    }

    public void populate() {
        StandInData.fill(this, null);
        int begin = Math.min(Integer.parseInt(indexBegin), categories.length);
        int end = Math.max(begin, Math.min(Integer.parseInt(indexEnd), categories.length));
        returnList = java.util.Arrays.copyOfRange(categories, begin, end);
    }

    public CategoryListResultsDataBean[] getReturnList() {
        return returnList;
    }

    public int getResultSetSize() {
        return categories.length;
    }
}
