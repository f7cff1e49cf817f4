/*
 * Holds one integer setting that defaults to 70, with a lower bound of 0 and an upper bound of 100
 * that callers can also change. None of the setters checks the value against those bounds.
 */
package com.soldazo.android.meshauto.setup.bean;

public class L2PowerRangeBean {
    private int l2PowerRange = 70;
    private int l2PowerRangeMin = 0;
    private int l2PowerRangeMax = 100;

    public int getL2PowerRangeMin() {
        return l2PowerRangeMin;
    }

    public void setL2PowerRangeMin(int l2PowerRangeMin) {
        this.l2PowerRangeMin = l2PowerRangeMin;
    }

    public int getL2PowerRangeMax() {
        return l2PowerRangeMax;
    }

    public void setL2PowerRangeMax(int l2PowerRangeMax) {
        this.l2PowerRangeMax = l2PowerRangeMax;
    }

    public int getL2PowerRange() {
        return l2PowerRange;
    }

    public void setL2PowerRange(int l2PowerRange) {
        this.l2PowerRange = l2PowerRange;
    }

}
