/*
 * Stand-in for the commerce server's campaign utilities.
 */
package com.ibm.commerce.tools.campaigns;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.function.Function;

import com.ibm.commerce.datatype.TypedProperty;

public class CampaignUtil {

    /**
     * Sorts a list's rows by the column that the request parameter orderby names: of the columns
     * given, each with the value a row shows in it, compared as numbers where both are numbers, else
     * as text in any letter case. No request or another column keeps the rows in data order.
     */
    public static <T> void sort(T[] rows, TypedProperty request, Map<String, Function<T, Object>> columns) {
        Function<T, Object> column = request == null ? null : columns.get(request.getString("orderby", ""));
        if (rows != null && column != null) {
            Arrays.sort(rows, Comparator.comparing(column, (a, b) -> a instanceof Number && b instanceof Number
                    ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                    : String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a), String.valueOf(b))));
        }
    }

    /** Whether the text is "true", in any case. */
    public static boolean toBoolean(String value) {
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    /** The text with its placeholder {0} replaced by the value. */
    public static String substitute(String text, String value) {
        return text.replace("{0}", String.valueOf(value));
    }
}
