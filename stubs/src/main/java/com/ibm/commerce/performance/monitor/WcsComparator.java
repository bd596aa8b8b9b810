/*
 * Stand-in for the commerce server's order of performance counters by a column: 0 type, 1 name,
 * 2 store, 3 count, 4 last value, 5 last access time, 6 mean, 7 smallest, 8 largest, 9 sum and
 * 10 standard deviation; a negative column sorts by the same column in descending order.
 */
package com.ibm.commerce.performance.monitor;

import java.util.Comparator;

public class WcsComparator implements Comparator {

    private final int column;

    public WcsComparator(int column) {
        this.column = column;
    }

    public int compare(Object a, Object b) {
        int order = compare((WcsPerfType) a, (WcsPerfType) b, Math.abs(column));
        return column < 0 ? -order : order;
    }

    private static int compare(WcsPerfType a, WcsPerfType b, int column) {
        switch (column) {
            case 0: return Integer.compare(a.getType(), b.getType());
            case 1: return String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
            case 2: return Integer.compare(a.getStoreId(), b.getStoreId());
            case 3: return Long.compare(a.getCount(), b.getCount());
            case 4: return Double.compare(a.getLastValue(), b.getLastValue());
            case 5: return String.valueOf(a.getLastAccessTime()).compareTo(String.valueOf(b.getLastAccessTime()));
            case 6: return Double.compare(mean(a), mean(b));
            case 7: return Double.compare(a.getMin(), b.getMin());
            case 8: return Double.compare(a.getMax(), b.getMax());
            case 9: return Double.compare(a.getSum(), b.getSum());
            default: return Double.compare(deviation(a), deviation(b));
        }
    }

    private static double mean(WcsStatData s) {
        return s.getCount() == 0 ? 0 : s.getSum() / s.getCount();
    }

    private static double deviation(WcsStatData s) {
        return s.getCount() <= 1 ? 0 : Math.sqrt((s.getSumOfSquares() - s.getCount() * mean(s) * mean(s)) / (s.getCount() - 1));
    }
}
