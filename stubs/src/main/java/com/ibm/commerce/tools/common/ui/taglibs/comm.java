/*
 * Stand-in for the commerce server's list tags: the HTML of the tools' lists, a table with a
 * heading row and rows of checkboxes and columns, and the control panel that starts a list.
 */
package com.ibm.commerce.tools.common.ui.taglibs;

import java.util.Hashtable;
import java.util.Locale;

import com.ibm.commerce.tools.common.ui.DynamicListBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

public class comm {

    /**
     * The list's title from its action XML file and bundle, and its page and row counts; in a list
     * frame, the script that opens the frame's scroll control with the row count (resultssize) and
     * the list page's parameters.
     */
    public static String addControlPanel(String xmlFile, int pages, int rows, Locale locale) {
        Hashtable file = (Hashtable) ResourceDirectory.lookup(xmlFile);
        Hashtable action = file == null ? null : (Hashtable) file.get("action");
        Hashtable bundle = action == null ? null
                : (Hashtable) ResourceDirectory.lookup((String) action.get("resourceBundle"), locale);
        Object title = bundle == null || action.get("title") == null ? null : bundle.get(action.get("title"));
        return "<div class=\"controlPanel\" data-pages=\"" + pages + "\" data-rows=\"" + rows + "\">"
                + (title == null ? "" : UIUtil.toHTML((String) title)) + "</div>\n"
                + "<script>if (parent.scrollcontrol) parent.scrollcontrol.location.replace('"
                + UIUtil.toJavaScript(DynamicListBean.scrollControlURL(xmlFile) + "resultssize=" + rows + "&")
                + "' + location.search.substring(1));</script>\n";
    }

    public static String startDlistTable(String summary) {
        return "<table class=\"list\" summary=\"" + UIUtil.toHTML(summary) + "\">\n";
    }

    public static String endDlistTable() {
        return "</table>\n";
    }

    public static String startDlistRowHeading() {
        return "<tr class=\"list_roles\">\n";
    }

    public static String endDlistRowHeading() {
        return "</tr>\n";
    }

    public static String addDlistCheckHeading() {
        return addDlistCheckHeading(true);
    }

    /** The heading of the checkbox column, with a select-all box or without. */
    public static String addDlistCheckHeading(boolean selectAll) {
        return addDlistCheckHeading(selectAll, "parent.selectDeselectAll();");
    }

    public static String addDlistCheckHeading(boolean selectAll, String onClick) {
        return selectAll
                ? "<th class=\"list_check\"><input type=\"checkbox\" name=\"select_deselect\" onclick=\""
                        + UIUtil.toHTML(onClick) + "\"></th>\n"
                : "<th class=\"list_check\"></th>\n";
    }

    /** A column heading of the page's HTML; a heading with a sort column links to sorting by it. */
    public static String addDlistColumnHeading(String text, String orderBy, boolean sorted) {
        return addDlistColumnHeading(text, orderBy, sorted, null);
    }

    public static String addDlistColumnHeading(String text, String orderBy, boolean sorted, String width) {
        String cell = orderBy == null ? text
                : "<a href=\"javascript:parent.sortList('" + UIUtil.toHTML(UIUtil.toJavaScript(orderBy)) + "');\">"
                        + text + "</a>";
        return "<th class=\"" + (sorted ? "list_header_sorted" : "list_header") + "\""
                + (width == null ? "" : " width=\"" + UIUtil.toHTML(width) + "\"") + ">" + cell + "</th>\n";
    }

    /** A row; rows alternate between the styles of 1 and 2. */
    public static String startDlistRow(int row) {
        return "<tr class=\"list_row" + row + "\">\n";
    }

    public static String endDlistRow() {
        return "</tr>\n";
    }

    public static String addDlistCheck(String value, String onClick) {
        return addDlistCheck(value, onClick, null);
    }

    /** A row's checkbox holding its key as the page gives it; "none" adds no click action. */
    public static String addDlistCheck(String value, String onClick, String title) {
        return "<td class=\"list_check\"><input type=\"checkbox\" name=\"" + value + "\""
                + (title == null ? "" : " title=\"" + UIUtil.toHTML(title) + "\"")
                + ("none".equals(onClick) ? "" : " onclick=\"" + UIUtil.toHTML(onClick) + "\"") + "></td>\n";
    }

    public static String addDlistColumn(String text, String action) {
        return addDlistColumn(text, action, null);
    }

    /**
     * A column of the page's HTML; an action other than "none" is the link the text opens, as the
     * page gives it.
     */
    public static String addDlistColumn(String text, String action, String heading) {
        String cell = "none".equals(action) ? text : "<a href=\"" + action + "\">" + text + "</a>";
        return "<td class=\"list_info\"" + (heading == null ? "" : " headers=\"" + UIUtil.toHTML(heading) + "\"")
                + ">" + cell + "</td>\n";
    }
}
