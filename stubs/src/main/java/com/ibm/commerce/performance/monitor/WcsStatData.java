/*
 * Stand-in for the commerce server's statistics of a performance counter: the number of samples,
 * their sum, sum of squares, smallest, largest and last value, and the last access time.
 */
package com.ibm.commerce.performance.monitor;

public class WcsStatData {

    protected long count;
    protected double sum;
    protected double sumOfSquares;
    protected double min;
    protected double max;
    protected double lastValue;
    protected String lastAccessTime;

    public long getCount() {
        return count;
    }

    public double getSum() {
        return sum;
    }

    public double getSumOfSquares() {
        return sumOfSquares;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getLastValue() {
        return lastValue;
    }

    public String getLastAccessTime() {
        return lastAccessTime;
    }
}
