/*
 * Stand-in for the commerce server's bean of a report's result, as the report that ran last left
 * it: the stand-in data entries ReportDataBean.<property> give its titleName, messageValue and
 * errorCode (0 when the report ran), its columnTitlesName and its rows (each row's values
 * separated by "|").
 */
package com.ibm.commerce.tools.reporting.reports;

import com.ibm.commerce.beans.DataBean;

public class ReportDataBean implements DataBean {

    private String titleName;
    private String messageValue;
    private int errorCode;
    private String[] columnTitlesName = new String[0];
    private String[] rows = new String[0];

    public String getTitleName() {
        return titleName;
    }

    public String getMessageValue() {
        return messageValue;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getNumberOfRows() {
        return rows.length;
    }

    public int getNumberOfColumns() {
        return columnTitlesName.length;
    }

    public String getColumnTitlesName(int column) {
        return columnTitlesName[column];
    }

    public String getValue(int row, int column) {
        return rows[row].split("\\|", -1)[column];
    }
}
