/*
 * Holds the L1 power range, 90 by default, with settable bounds that default to 0 and 100. No
 * setter compares its value with the bounds or with the other bound.
 */
package com.soldazo.android.meshauto.setup.bean;

public class L1PowerRangeBean {
    private int l1PowerRange = 90;
    private int l1PowerRangeMin = 0;
    private int l1PowerRangeMax = 100;

    public int getL1PowerRangeMin() {
        return l1PowerRangeMin;
    }

    public void setL1PowerRangeMin(int l1PowerRangeMin) {
        this.l1PowerRangeMin = l1PowerRangeMin;
    }

    public int getL1PowerRangeMax() {
        return l1PowerRangeMax;
    }

    public void setL1PowerRangeMax(int l1PowerRangeMax) {
        this.l1PowerRangeMax = l1PowerRangeMax;
    }

    public int getL1PowerRange() {
        return l1PowerRange;
    }

    public void setL1PowerRange(int l1PowerRange) {
        this.l1PowerRange = l1PowerRange;
    }
}
