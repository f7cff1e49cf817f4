/*
 * Holds one integer setting that defaults to 50, with a lower bound of 0 and an upper bound of 100
 * that callers can also change. None of the setters checks the value against those bounds.
 */
package com.soldazo.android.meshauto.setup.bean;

public class L3PowerRangeBean {
    private int l3PowerRange = 50;
    private int l3PowerRangeMin = 0;
    private int l3PowerRangeMax = 100;

    public int getL3PowerRangeMin() {
        return l3PowerRangeMin;
    }

    public void setL3PowerRangeMin(int l3PowerRangeMin) {
        this.l3PowerRangeMin = l3PowerRangeMin;
    }

    public int getL3PowerRangeMax() {
        return l3PowerRangeMax;
    }

    public void setL3PowerRangeMax(int l3PowerRangeMax) {
        this.l3PowerRangeMax = l3PowerRangeMax;
    }

    public int getL3PowerRange() {
        return l3PowerRange;
    }

    public void setL3PowerRange(int l3PowerRange) {
        this.l3PowerRange = l3PowerRange;
    }
}
