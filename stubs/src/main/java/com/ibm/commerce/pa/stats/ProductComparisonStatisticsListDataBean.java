/*
 * Stand-in for the commerce server's list data bean of a store's product comparison statistics: the
 * store's name and the rows that the stand-in data entries
 * ProductComparisonStatisticsListDataBean.<storeId>.<property> name, for the store of the request.
 */
package com.ibm.commerce.pa.stats;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.command.CommandContext;

import standin.StandInData;

public class ProductComparisonStatisticsListDataBean implements DataBean {

    private CommandContext commandContext;
    private String storeName;
    private ProductComparisonStatisticsBean[] statsDataBeanList = new ProductComparisonStatisticsBean[0];

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public void populate() {
        StandInData.fill(this, String.valueOf(commandContext.getStoreId()));
    }

    public String getStoreName() {
        return storeName;
    }

    public ProductComparisonStatisticsBean[] getStatsDataBeanList() {
        return statsDataBeanList;
    }
}
