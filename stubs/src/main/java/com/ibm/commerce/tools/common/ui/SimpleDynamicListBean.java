/*
 * Stand-in for the commerce server's simple list bean, which a list's action XML names as its
 * beanClass. Its rows are the stand-in data entries SimpleDynamicListBean.<property> (for a
 * subclass, its own simple name): headings (keys of the list's bundle) with orderBy (the column
 * each heading sorts by), rows (each row's columns separated by "|"), checkBoxNames (a row's
 * key) and defaultAction (the script function a row's first column calls with its key). The rows
 * are sorted by the column whose orderBy the parameter orderby names, in any letter case.
 */
package com.ibm.commerce.tools.common.ui;

import java.util.Enumeration;
import java.util.Hashtable;

import com.ibm.commerce.beans.DataBean;
import com.ibm.commerce.tools.util.UIUtil;

import standin.StandInData;

public class SimpleDynamicListBean implements DataBean {

    private Hashtable parms = new Hashtable();
    private String[] headings = new String[0];
    private String[] orderBy = new String[0];
    private String[] rows = new String[0];
    private String[] checkBoxNames = new String[0];
    private String defaultAction;

    public void setParm(String name, String value) {
        parms.put(name, value);
    }

    public void populate() {
        StandInData.fill(this, null);
        int column = java.util.Arrays.asList(orderBy).indexOf(parms.get("orderby"));
        if (column < 0) {
            return;
        }
        String[][] pairs = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            pairs[i] = new String[] {rows[i], checkBoxNames[i]};
        }
        java.util.Arrays.sort(pairs, java.util.Comparator.comparing(
                (String[] pair) -> pair[0].split("\\|", -1)[column], String.CASE_INSENSITIVE_ORDER));
        for (int i = 0; i < rows.length; i++) {
            rows[i] = pairs[i][0];
            checkBoxNames[i] = pairs[i][1];
        }
    }

    public int getListSize() {
        return rows.length;
    }

    /** Each heading's bundle key and the column it sorts by. */
    public String[][] getHeadings() {
        String[][] result = new String[headings.length][];
        for (int i = 0; i < headings.length; i++) {
            result[i] = new String[] {headings[i], i < orderBy.length ? orderBy[i] : null};
        }
        return result;
    }

    public String[] getColumns(int row) {
        return rows[row].split("\\|", -1);
    }

    public String getCheckBoxName(int row) {
        return checkBoxNames[row];
    }

    public String getDefaultAction(int row) {
        return defaultAction == null ? "none"
                : "javascript:" + defaultAction + "('" + UIUtil.toJavaScript(checkBoxNames[row]) + "')";
    }

    /** The script that gives the list's functions its texts: listMessages[key]. */
    public String getUserJSfnc(Hashtable texts) {
        StringBuffer js = new StringBuffer("var listMessages = new Object();\n");
        for (Enumeration keys = texts.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            js.append("listMessages['").append(UIUtil.toJavaScript(key)).append("'] = '")
                    .append(UIUtil.toJavaScript((String) texts.get(key))).append("';\n");
        }
        return js.toString();
    }
}
