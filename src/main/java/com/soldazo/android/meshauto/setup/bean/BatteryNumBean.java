/*
 * Holds a battery count, 1 by default, with a lower and an upper bound that default to 1 and 8.
 * All three have setters, and none of them checks a value against the bounds.
 */
package com.soldazo.android.meshauto.setup.bean;

public class BatteryNumBean {
    private int batteryNum = 1;
    private int batteryNumMin = 1;
    private int batteryNumMax = 8;

    public int getBatteryNumMin() {
        return batteryNumMin;
    }

    public void setBatteryNumMin(int batteryNumMin) {
        this.batteryNumMin = batteryNumMin;
    }

    public int getBatteryNumMax() {
        return batteryNumMax;
    }

    public void setBatteryNumMax(int batteryNumMax) {
        this.batteryNumMax = batteryNumMax;
    }

    public int getBatteryNum() {
        return batteryNum;
    }

    public void setBatteryNum(int batteryNum) {
        this.batteryNum = batteryNum;
    }
}
