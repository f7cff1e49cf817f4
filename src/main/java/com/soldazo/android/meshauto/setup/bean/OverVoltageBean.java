/*
 * Holds a setting that defaults to 280, with a fixed floor of 250 and a fixed ceiling of 4000. The
 * setter enforces neither bound.
 */
package com.soldazo.android.meshauto.setup.bean;

public class OverVoltageBean {
    private int overVoltage = 280;
    private int overVoltageMin = 250;

    public int getOverVoltageMin() {
        return overVoltageMin;
    }

    public int getOverVoltage() {
        return overVoltage;
    }

    public void setOverVoltage(int overVoltage) {
        this.overVoltage = overVoltage;
    }

    public int getOverVoltageMax() {
        return 4000;
    }
}
